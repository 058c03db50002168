/*
 * Builds a small confirm dialog entirely in code, with a centred message and two equal-width
 * buttons, and reports the user's choice through ChooseDialogListener. Either button closes the
 * dialog before it calls the listener. The dismiss listener set in onCreate also reports
 * onDismiss, so a button tap leads to onCancel or onConfirm and also to onDismiss.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asked when the user leaves during a scan: stop it (confirm) or keep scanning (cancel). The
 * delete page (pageType 2) words it for deleting.
 */
public class StopScanDialog extends Dialog {
    /**
     * Only the value 2 changes anything: it picks the delete wording in onCreate, and every other
     * value gets the recovery wording.
     */
    private final int pageType;
    private final ChooseDialogListener listener;

    public StopScanDialog(Activity activity, int pageType, ChooseDialogListener listener) {
        super(activity);
        this.pageType = pageType;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // Padding is given in raw pixels, so 48 px looks smaller on denser screens; the colours
        // are ARGB literals.
        root.setPadding(48, 48, 48, 48);
        root.setBackgroundColor(0xFFFFFFFF);
        TextView message = new TextView(getContext());
        message.setText(pageType == 2 ? "正在查找可删除的照片，确定停止吗？" : "正在查找可恢复的照片，确定停止吗？");
        message.setTextColor(0xFF333333);
        message.setGravity(Gravity.CENTER);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(getContext());
        Button cancel = new Button(getContext());
        cancel.setText("继续扫描");
        // The platform ids button2 and button1 are the ones a dialog uses for its negative and
        // positive buttons, so keep-scanning is the negative choice and stop is the positive one.
        cancel.setId(android.R.id.button2);
        cancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel(this);
            }
        });
        Button confirm = new Button(getContext());
        confirm.setText("停止扫描");
        confirm.setId(android.R.id.button1);
        confirm.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm(this);
            }
        });
        // Width 0 with weight 1 on both buttons splits the row in half; -2 is WRAP_CONTENT for the
        // height.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(buttons);
        setContentView(root);
        // Registered in onCreate, so it covers any dismissal, such as the back key, and not only
        // the two buttons; each one ends in listener.onDismiss when a listener exists.
        setOnDismissListener(d -> {
            if (listener != null) {
                listener.onDismiss(this);
            }
        });
    }
}
