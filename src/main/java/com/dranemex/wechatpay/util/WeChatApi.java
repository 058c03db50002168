package com.dranemex.wechatpay.util;

import android.content.Context;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's WeChat OpenSDK handle, registered once with the app's WeChat app id.
 */
public final class WeChatApi {
    /** The app's WeChat app id (placeholder of the open platform registration). */
    public static final String APP_ID = "wx00000000000000aa";

    private static WeChatApi instance;
    private IWXAPI api;

    public static synchronized WeChatApi getInstance() {
        if (instance == null) {
            instance = new WeChatApi();
        }
        return instance;
    }

    public synchronized IWXAPI getWXApi() {
        if (api == null) {
            Context context = CommonApplication.getAppContext();
            api = WXAPIFactory.createWXAPI(context, APP_ID, true);
            api.registerApp(APP_ID);
        }
        return api;
    }

    /**
     * Opens the file-export mini program: it lets the user pick files of fileTypes (at most
     * maxCount) and sends them back for pageKey. False when the chat app is missing.
     */
    public boolean launchMiniProgram(Context context, String originalId, String path, String fileType, String pageKey,
                                     String fileTypes, int maxCount, int miniProgramType) {
        IWXAPI wxApi = getWXApi();
        if (!wxApi.isWXAppInstalled()) {
            return false;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originalId;
        req.path = path + "?type=" + fileType + "&pageKey=" + pageKey + "&fileTypes=" + fileTypes + "&maxCount=" + maxCount;
        req.miniprogramType = miniProgramType;
        return wxApi.sendReq(req);
    }
}
