/*
 * Relays the result of a WeChat payment started by startWxPay to the caller's PayCallback2,
 * showing a toast for each outcome. Cancel is reported as status 2 and failure as status 0, each
 * with the bean's order number.
 */
package unnamed;

import android.os.Handler;

import com.blankj.utilcode.util.ToastUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;

class WeChatPayCallback implements PayCallback3 {
    final VipPayPresenter presenter;
    final PayCallback2 callback;
    final PayList.PayListBean bean;

    WeChatPayCallback(VipPayPresenter presenter, PayCallback2 callback, PayList.PayListBean bean) {
        this.presenter = presenter;
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void cancel() {
        if (callback != null) {
            callback.cancel();
        }
        ToastUtils.showShort("支付取消");
        //支付取消上报
        presenter.reportPayResult("VipPayFail", "2", "取消支付", bean.getOrderNo() + "");
    }

    @Override
    public void failed(int errCode, String errMsg) {
        if (callback != null) {
            // The error code and message are forwarded unchanged, unlike in AliPayCallback.
            callback.failed(errCode, errMsg);
        }
        ToastUtils.showShort("支付失败");
        //支付失败上报
        presenter.reportPayResult("VipPayFail", "0", errMsg.toString(), bean.getOrderNo() + "");
    }

    @Override
    public void success() {
        //延迟500毫秒
        Handler handler = new Handler();
        // Success waits 500 ms on this thread's Looper before WeChatPaySuccessRunnable notifies
        // the caller.
        handler.postDelayed(new WeChatPaySuccessRunnable(this), 500L);
    }
}
