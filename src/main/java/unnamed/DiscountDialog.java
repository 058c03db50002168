/*
 * Shows a dialog that cannot be cancelled, with the package's name and price. While the package's
 * coupon has time left, a text counts down each second to the coupon's failure time. Both buttons
 * go through select, which stops the countdown, dismisses the dialog and only then reports the
 * choice to the listener, if one is set.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.dranemex.module.vip.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;

/**
 * The discount package offered when a VIP page is closed: take it (true) or close (false).
 */
public class DiscountDialog extends Dialog {
    private final VipTypeList.VipTypeListBean discountPackage;
    private OnSelectListener listener;
    private CountDownTimer countDownTimer;

    public DiscountDialog(Context context, VipTypeList.VipTypeListBean discountPackage) {
        super(context);
        this.discountPackage = discountPackage;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.easypay_vip_discount_dialog);
        // The back key and outside taps do not close it, so only the two buttons end the dialog.
        setCancelable(false);
        TextView content = findViewById(R.id.easy_discount_content);
        TextView price = findViewById(R.id.easy_discount_price);
        TextView countdown = findViewById(R.id.easy_discount_countdowm_time_tv);
        content.setText(discountPackage.getProductName());
        price.setText("¥" + discountPackage.getPresentPrice());
        // left stays 0 when there is no coupon or no failure time, and it is negative once the
        // failure time has passed; both cases hide the countdown. Example: a failure time 90
        // seconds ahead gives left of about 90000 ms, so the text updates each second for about 90
        // seconds.
        long left = 0;
        if (discountPackage.getCouponUser() != null && discountPackage.getCouponUser().getFailureTime() != null) {
            left = DateUtil.getStringToDate(discountPackage.getCouponUser().getFailureTime(), "yyyy-MM-dd HH:mm:ss") - System.currentTimeMillis();
        }
        if (left > 0) {
            countDownTimer = new CountDownTimer(left, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    countdown.setText(DateUtil.formatDateTime(millisUntilFinished) + " 后失效");
                }

                @Override
                public void onFinish() {
                    // At expiry only the countdown text is hidden; the dialog stays open until a
                    // button is pressed.
                    countdown.setVisibility(View.GONE);
                }
            }.start();
        } else {
            countdown.setVisibility(View.GONE);
        }
        findViewById(R.id.easy_discount_comfirm_tv).setOnClickListener(v -> select(true));
        findViewById(R.id.easy_discount_close_iv).setOnClickListener(v -> select(false));
    }

    private void select(boolean isSelect) {
        // countDownTimer is null when no countdown was started, so the check is needed before
        // cancel.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        dismiss();
        if (listener != null) {
            listener.onSelect(isSelect);
        }
    }

    public interface OnSelectListener {
        void onSelect(boolean isSelect);
    }
}
