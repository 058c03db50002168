package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.ui.activity.MainEntryActivity;

import java.util.Collections;

/**
 * The launcher shortcut of the document manager: scan a document into a PDF. It starts the app's
 * entry page with the route to open (extra "arouter_path").
 */
public class ShortcutHelper {
    public static final String SCAN_ROUTE = "/pdfocr/ScanActivity";

    public void createShortcuts(Context context, ShortcutManager shortcutManager) {
        if (shortcutManager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return;
        }
        Intent intent = new Intent(context, MainEntryActivity.class)
                .setAction(Intent.ACTION_VIEW)
                .putExtra("arouter_path", SCAN_ROUTE);
        ShortcutInfo scan = new ShortcutInfo.Builder(context, "scan_to_pdf")
                .setShortLabel(context.getString(R.string.frame_shortcut_scan))
                .setIcon(Icon.createWithResource(context, R.drawable.frame_scan_to_pdf))
                .setIntent(intent)
                .build();
        shortcutManager.setDynamicShortcuts(Collections.singletonList(scan));
    }
}
