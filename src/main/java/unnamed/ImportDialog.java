/*
 * A dialog built in code that the user cannot cancel. It shows a title with the item count, an
 * info line, and a row of two equal buttons. Each button dismisses the dialog and then passes the
 * dialog's type to the callback: cancel to onSkip, ok to onConfirm.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shown after items were picked for the safe box: the ok button imports and deletes the
 * originals (onConfirm), the cancel button imports and keeps them (onSkip).
 */
public class ImportDialog extends Dialog {
    private final int type;
    private final String okText;
    private final String cancelText;
    private final String title;
    private final String info;
    private final int count;
    private final ImportCallback callback;

    public ImportDialog(Context context, int type, String okText, String cancelText, String title, String info, int count, ImportCallback callback) {
        super(context);
        this.type = type;
        this.okText = okText;
        this.cancelText = cancelText;
        this.title = title;
        this.info = info;
        this.count = count;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps cannot close it, so the user can close it only with one of
        // the two buttons, and each button reports an answer.
        setCancelable(false);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // This padding is in raw pixels, not dp.
        root.setPadding(48, 48, 48, 48);
        root.setBackgroundColor(0xFFFFFFFF);
        TextView titleView = new TextView(getContext());
        // With the title Import and a count of 3, this shows "Import (3)".
        titleView.setText(title + " (" + count + ")");
        titleView.setTextColor(0xFF222222);
        titleView.setTextSize(18);
        root.addView(titleView);
        TextView infoView = new TextView(getContext());
        infoView.setText(info);
        infoView.setTextColor(0xFF666666);
        root.addView(infoView);
        LinearLayout buttons = new LinearLayout(getContext());
        Button cancel = new Button(getContext());
        cancel.setText(cancelText);
        cancel.setId(android.R.id.button2);
        cancel.setOnClickListener(v -> {
            dismiss();
            // The int type is boxed to an Integer to fit the Object parameter.
            callback.onSkip(type);
        });
        Button ok = new Button(getContext());
        ok.setText(okText);
        ok.setId(android.R.id.button1);
        ok.setOnClickListener(v -> {
            dismiss();
            callback.onConfirm(type);
        });
        // Each button gets width 0, height -2 (wrap content) and weight 1, so the two buttons
        // split the row's width equally.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(buttons);
        setContentView(root);
    }
}
