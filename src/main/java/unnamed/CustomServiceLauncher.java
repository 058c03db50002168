/*
 * Opens a WeChat customer-service chat through the app's shared WeChat API object. launch first
 * checks that WeChat is installed, and otherwise only shows a toast. If it is installed, launch
 * sends a single open-chat request. The class holds no state: the enterprise id is fixed and only
 * the chat link depends on the type passed in.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.dranemex.wechatpay.util.WeChatApi;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.WeChatCustomersType;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Opens the WeChat customer service chat of a service type (WeChatCustomersType).
 */
public final class CustomServiceLauncher {
    /** The enterprise and its service chats (placeholders of the WeChat Work registration). */
    private static final String CORP_ID = "ww00000000000000aa";
    private static final String VIP_SERVICE_URL = "https://work.weixin.qq.com/kfid/kf_vip_service";
    private static final String HD_SERVICE_URL = "https://work.weixin.qq.com/kfid/kf_hd_recovery";

    private CustomServiceLauncher() {
    }

    public static void launch(Context context, int type) {
        IWXAPI api = WeChatApi.getInstance().getWXApi();
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("未安装微信，无法联系客服");
            return;
        }
        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = CORP_ID;
        // Only the high-definition recovery type has its own chat; every other value, unknown ones
        // included, opens the VIP chat.
        req.url = type == WeChatCustomersType.HIGH_DEFINITION_RECOVERY ? HD_SERVICE_URL : VIP_SERVICE_URL;
        api.sendReq(req);
    }
}
