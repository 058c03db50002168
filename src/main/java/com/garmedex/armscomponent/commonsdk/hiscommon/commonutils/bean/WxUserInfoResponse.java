package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

/**
 * The WeChat user's profile, as WeChat's user-info answer names its fields.
 */
public class WxUserInfoResponse {
    public String openid;
    public String nickname;
    public String headimgurl;
}
