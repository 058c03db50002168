/*
 * Request that carries an exchange code on top of the common fields it inherits from
 * HttpCommentBean.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

/**
 * Exchange code request.
 */
public class ExchangeCodeBean extends HttpCommentBean {
    private String exchangeCode;

    public String getExchangeCode() {
        return exchangeCode;
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }
}
