/*
 * Sends a WeChat Pay request built from an ItemInfo order and routes the payment result back to a
 * PayCallback3. The single instance creates and registers the IWXAPI lazily on the first valid
 * order. pay stores the callback in a static field, and onPayResult later maps a result code onto
 * it and clears it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatPay  implements PayHandler<ItemInfo> {

    /** 微信支付handler */
    private static WeChatPay instance;

    /**
     * Creates the single instance lazily, with a second check inside the class lock.
     */
    public static WeChatPay getInstance() {
        if (instance == null) {
            synchronized (WeChatPay.class) {
                if (instance == null) {
                    instance = new WeChatPay();
                }
            }
        }

        return instance;
    }

    private IWXAPI api;
    private boolean registered;
    // 支付订单
    private ItemInfo payOrder;
    // 支付结果回调
    private static PayCallback3 payCallback;

    private WeChatPay() {

    }

    /**
     * Both conditions must hold: the app is installed, and its reported API level is at least the
     * fixed threshold.
     */
    private boolean isWeChatSupported() {
        return api.isWXAppInstalled()
                && api.getWXAppSupportAPI() >= 570425345;
    }

    public IWXAPI getApi() {
        return api;
    }


    private void registerApp2(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId);
        api.registerApp(appId);
        registered = true;
    }

    /**
     * OK goes to success, user cancel goes to cancel, and every other code goes to failed with the
     * code and message. Clearing the callback makes a second result for the same payment do
     * nothing.
     */
    public void onPayResult(int errCode, String errMsg) {
        if (payCallback == null) {
            return;
        }

        if (errCode == BaseResp.ErrCode.ERR_OK) {
            payCallback.success();
        } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            payCallback.cancel();
        } else if (errCode == BaseResp.ErrCode.ERR_COMM) {
            payCallback.failed(errCode, errMsg);
        } else {
            payCallback.failed(errCode, errMsg);
        }
        // 释放引用
        payCallback = null;
    }



    @Override
    public void pay(Activity context, ItemInfo payOrder, PayCallback3 payCallback) {
        this.payOrder = payOrder;
        // The callback is stored before validation, so it stays set even when this call returns
        // early with a failure.
        WeChatPay.payCallback = payCallback;
        if (payOrder == null ||
                TextUtils.isEmpty(this.payOrder.getVersion()) ||
                TextUtils.isEmpty(this.payOrder.getMime()) ||
                TextUtils.isEmpty(this.payOrder.getChecksum()) ||
                TextUtils.isEmpty(this.payOrder.getSize()) ||
                TextUtils.isEmpty(this.payOrder.getAuthor()) ||
                TextUtils.isEmpty(this.payOrder.getPath()) ||
                TextUtils.isEmpty(this.payOrder.getTitle())
        ) {
            if (payCallback != null) {
                payCallback.failed(1001, PayErrorMessages.getMessage(1001));
            }
            return;
        }
        // The app id registered is the version of the first order that gets this far. Later orders
        // reuse that registration.
        if (!registered) {
            registerApp2(context.getApplicationContext(), this.payOrder.getVersion());
        }
        if (!isWeChatSupported()) {
            if (payCallback != null) {
                payCallback.failed(1000, PayErrorMessages.getMessage(1000));
            }
            return;
        }
        // Each order field fills one request field: version as appId, mime as partnerId, checksum
        // as prepayId, size as packageValue, author as nonceStr, path as timeStamp and title as
        // sign.
        PayReq req = new PayReq();
        req.appId = this.payOrder.getVersion();
        req.partnerId = this.payOrder.getMime();
        req.prepayId = this.payOrder.getChecksum();
        req.packageValue = this.payOrder.getSize();
        req.nonceStr = this.payOrder.getAuthor();
        req.timeStamp = this.payOrder.getPath();
        req.sign = this.payOrder.getTitle();
        api.sendReq(req);
    }




}
