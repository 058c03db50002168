/*
 * Relays the result of a one-time AliPay payment to the caller's PayCallback2. Cancel and failure
 * are reported through the presenter with status 2 or 0 and the order number, and each shows a
 * toast. Success is handed to AliPaySuccessRunnable after a 500 ms delay.
 */
package unnamed;

import android.os.Handler;

import com.blankj.utilcode.util.ToastUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;

class AliPayCallback implements PayCallback3 {
    final VipPayPresenter presenter;
    final PayCallback2 callback;
    final PayList.PayListBean bean;

    AliPayCallback(VipPayPresenter presenter, PayCallback2 callback, PayList.PayListBean bean) {
        this.presenter = presenter;
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void cancel() {
        if (callback != null) {
            callback.cancel();//非签约-支付过程取消
        }
        //支付取消上报
        presenter.reportPayResult("VipPayFail", "2", "取消支付", bean.getOrderNo() + "");
        ToastUtils.showShort("取消支付");
    }

    @Override
    public void failed(int errCode, String errMsg) {
        if (callback != null) {
            // A failure reaches the caller as cancel(), so the error message only goes into the
            // report.
            callback.cancel();//非签约-支付失败过程
        }
        //支付失败上报
        presenter.reportPayResult("VipPayFail", "0", errMsg.toString(), bean.getOrderNo() + "");
        ToastUtils.showShort("支付失败");
    }

    @Override
    public void success() {
        //延迟500毫秒
        Handler handler = new Handler();
        handler.postDelayed(new AliPaySuccessRunnable(this), 500L);
    }
}
