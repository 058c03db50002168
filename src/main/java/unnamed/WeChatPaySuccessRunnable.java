/*
 * Performs the delayed success step for WeChatPayCallback: it passes the paid bean to the caller,
 * reports status 1 with no reason or order number, then shows a toast.
 */
package unnamed;

import com.blankj.utilcode.util.ToastUtils;

class WeChatPaySuccessRunnable implements Runnable {
    private final WeChatPayCallback outer;

    WeChatPaySuccessRunnable(WeChatPayCallback outerClass) {
        this.outer = outerClass;
    }

    @Override
    public void run() {
        PayCallback2 callback2 = outer.callback;
        if (callback2 != null) {
            callback2.success(outer.bean);
        }
        //支付成功上报
        outer.presenter.reportPayResult("VipPaySuccess", "1", null, null);
        ToastUtils.showShort("支付成功");
    }
}
