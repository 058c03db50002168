/*
 * Carries a parsed switch-config answer as plain fields with getters and setters and no logic. It
 * holds top-level code, msg and expand strings plus a list of entries. Each entry has its own
 * code, its status and an attach string that holds the JSON attachment.
 */
package com.garmedex.armscomponent.commonservice.generalswitch.bean;

import java.util.List;

/**
 * Switch config answer: each switch with its status ("1" on) and optional JSON attachment.
 */
public class GeneralSwitchBean {
    private String code;
    private String msg;
    private String expand;
    /**
     * Null until set, so callers must check it before iterating. Nothing here keeps entry codes
     * unique.
     */
    private List<GeneralSwitchBeanInfo> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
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

    public List<GeneralSwitchBeanInfo> getData() {
        return data;
    }

    public void setData(List<GeneralSwitchBeanInfo> data) {
        this.data = data;
    }

    /**
     * One switch.
     */
    public static class GeneralSwitchBeanInfo {
        private String code;
        /**
         * Kept as text, so a check for on must compare against the string "1", not a number. It is
         * null when absent.
         */
        private String status;
        private String attach;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAttach() {
            return attach;
        }

        public void setAttach(String attach) {
            this.attach = attach;
        }
    }
}
