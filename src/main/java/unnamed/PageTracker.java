package unnamed;

import android.app.Activity;

/**
 * Opens the camera page of a home function: the scan screen, told by its key which job the
 * pictures are for ("from_scan_doc", "from_scan_paper", "from_pic_trans"...) and that it comes
 * from home, as the home's other function routes tell theirs.
 */
public class PageTracker {
    private final Activity activity;

    public PageTracker(Activity activity) {
        this.activity = activity;
    }

    public void launch(String functionKey) {
        RouterManager.getInstance().build("/pdfocr/ScanActivity")
                .withString("form_page_Key", functionKey)
                .withString("comeFrom", "home_page")
                .navigation(activity);
    }
}
