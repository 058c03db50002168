/*
 * A dialog that cannot be cancelled and has confirm and cancel buttons. Either button dismisses it
 * and passes the choice to the listener. Because back presses cannot close it, a button is the
 * only way out.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.garmedex.frame.app.R;

/** Asks whether to redeem the exchange code found on the clipboard; tells the answer once. */
public class ExchangeCodeDialog extends Dialog {
    private OnConfirmListener onConfirmListener;

    public ExchangeCodeDialog(Context context) {
        super(context);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_dialog_exchange_code);
        if (getWindow() != null) {
            // The transparent window background lets the layout's own background show as the
            // dialog's shape.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(false);
        findViewById(R.id.exchange_code_confirm).setOnClickListener(v -> answer(true));
        findViewById(R.id.exchange_code_cancel).setOnClickListener(v -> answer(false));
    }

    /**
     * Dismisses before calling back. The listener is read at tap time, so it can be set any time
     * before a tap; with none set the answer is dropped.
     */
    private void answer(boolean confirmed) {
        dismiss();
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm(confirmed);
        }
    }

    public interface OnConfirmListener {
        void onConfirm(boolean confirmed);
    }
}
