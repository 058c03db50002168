package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

/**
 * Request to redeem an exchange code for VIP.
 */
public class ExchangeCodeBean extends HttpCommentBean {
    private String exchangeCode;

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }
}
