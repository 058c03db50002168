/*
 * Lays out the dialog in code, 300dp wide on a transparent window: the title, an optional message,
 * then a right-aligned row with cancel before confirm. All spacing derives from one 20dp padding.
 * A button tap dismisses the dialog and calls onCancel or onConfirm with null. A back press, or
 * any other cancel, calls close instead. The callback may be null.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title, a message and cancel and confirm buttons; a button closes the dialog, then tells the
 * callback. Type 0 marks the confirm button as destructive (red).
 */
public class ConfirmDialog extends Dialog {

    /**
     * The exit dialogs' form: cancel on the left, confirm on the right; the colour is the dim
     * behind the dialog.
     */
    public ConfirmDialog(Context context, String title, String content, String cancelText, String confirmText,
                         int dimColorRes, boolean cancelable, final DialogCallback callback) {
        // Reorders the arguments into the main constructor's order, where confirm text comes
        // before cancel text, and passes type 1, so the confirm button gets the accent colour
        // rather than red.
        this(context, 1, confirmText, cancelText, title, content, callback);
        // This must follow this(), which has to be the first statement. With false, a back press
        // no longer cancels the dialog, so close is not called.
        setCancelable(cancelable);
    }

    public ConfirmDialog(Context context, int type, String confirmText, String cancelText, String title, String content,
                         final DialogCallback callback) {
        super(context);
        // density turns dp into pixels. At a density of 3, pad is 60 px, the bottom and half
        // paddings are 30 px and the width is 900 px.
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = (int) (20 * dp);
        root.setPadding(pad, pad, pad, pad / 2);
        TextView titleView = text(context, title, 17, Color.BLACK);
        root.addView(titleView);
        // A null or empty message leaves its view out, so the buttons follow the title directly.
        if (!TextUtils.isEmpty(content)) {
            TextView contentView = text(context, content, 14, Color.DKGRAY);
            contentView.setPadding(0, pad / 2, 0, 0);
            root.addView(contentView);
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(0, pad, 0, 0);
        TextView cancel = text(context, cancelText, 15, Color.GRAY);
        TextView confirm = text(context, confirmText, 15, type == 0 ? Color.RED : Color.rgb(0x80, 0x7E, 0xFF));
        cancel.setPadding(pad, pad / 2, pad, pad / 2);
        // Confirm gets only half padding on its right, which keeps its text nearer the dialog's
        // edge than a full pad would.
        confirm.setPadding(pad, pad / 2, pad / 2, pad / 2);
        buttons.addView(cancel);
        buttons.addView(confirm);
        root.addView(buttons);
        setContentView(root, new ViewGroup.LayoutParams((int) (300 * dp), ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cancel.setOnClickListener(v -> {
            dismiss();
            if (callback != null) callback.onCancel(null);
        });
        confirm.setOnClickListener(v -> {
            dismiss();
            if (callback != null) callback.onConfirm(null);
        });
        // This fires only when the dialog is cancelled. The button taps call dismiss, not cancel,
        // so a tap does not also call close.
        setOnCancelListener(d -> {
            if (callback != null) callback.close(null);
        });
    }

    /**
     * setTextSize reads the size in scaled pixels, so 17 here means 17sp.
     */
    private static TextView text(Context context, String text, int sp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(color);
        return view;
    }
}
