/*
 * Builds its layout in code: a centred warning above a row of two equally wide buttons. Each
 * button first dismisses the dialog and then reports to the listener, passing the dialog itself as
 * the data. Dismissing also fires the dismiss listener set at the end of onCreate, so a tap
 * reaches onDismiss as well as onConfirm or onCancel. A back press reaches only onDismiss. With a
 * null listener nothing is reported.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks before the selected pictures are deleted for good: confirm deletes, cancel keeps them.
 */
public class ChooseDeleteDialog extends Dialog {
    private final ChooseDialogListener listener;

    public ChooseDeleteDialog(Context context, ChooseDialogListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 48);
        root.setBackgroundColor(0xFFFFFFFF);
        TextView message = new TextView(getContext());
        message.setText("删除后无法恢复，确定彻底删除选中的照片吗？");
        message.setTextColor(0xFF333333);
        message.setGravity(Gravity.CENTER);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(getContext());
        Button cancel = new Button(getContext());
        cancel.setText("取消");
        // button2 and button1 are the ids that AlertDialog gives to its negative and positive
        // buttons.
        cancel.setId(android.R.id.button2);
        cancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel(this);
            }
        });
        Button confirm = new Button(getContext());
        confirm.setText("彻底删除");
        confirm.setId(android.R.id.button1);
        confirm.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm(this);
            }
        });
        // A width of 0 with weight 1 splits the row evenly between the two buttons; -2 is
        // WRAP_CONTENT for the height.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(buttons);
        setContentView(root);
        // onCreate runs on the first show, so this listener is in place before either button can
        // be tapped.
        setOnDismissListener(d -> {
            if (listener != null) {
                listener.onDismiss(this);
            }
        });
    }
}
