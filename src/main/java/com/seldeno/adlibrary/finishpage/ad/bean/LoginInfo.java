/*
 * Body of a sign-in report: the common request fields inherited from HttpCommentBean, plus the
 * account's id and kind as plain strings that stay null until set.
 */
package com.seldeno.adlibrary.finishpage.ad.bean;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.HttpCommentBean;

/** Report of a sign-in: the account id and its kind. */
public class LoginInfo extends HttpCommentBean {
    private String openId;
    private String accountType;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }
}
