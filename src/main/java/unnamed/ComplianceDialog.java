package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A notice with a title, a text and one button that closes it.
 */
public class ComplianceDialog {
    private final AlertDialog dialog;

    public ComplianceDialog(Context context, String title, String content) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton("我知道了", (d, which) -> d.dismiss())
                .create();
    }

    public void show() {
        dialog.show();
    }
}
