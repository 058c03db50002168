/*
 * Carries the code, message and extra string that AdConfigApi.uploadAdReport answers with: the
 * same outer fields as AdControllerInfo, without a data part.
 */
package com.seldeno.adlibrary.finishpage.ad.bean;

/**
 * Plain answer of the report and exchange code endpoints.
 */
public class BaseResponseInfo {
    private int code;
    private String msg;
    private String expand;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }
}
