/*
 * Request that lists the switches to look up, each with a name, a code and a default status, on
 * top of the common fields from HttpCommentBean. The list is stored as given and is null until
 * set.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

import java.util.List;

/**
 * Switch config request: each switch with its default value.
 */
public class SwitchBean extends HttpCommentBean {
    private List<SwitchBeanInfo> switchInfos;

    /**
     * Returns the stored list itself, so changes to it are seen by this request.
     */
    public List<SwitchBeanInfo> getSwitchInfos() {
        return switchInfos;
    }

    public void setSwitchInfos(List<SwitchBeanInfo> switchInfos) {
        this.switchInfos = switchInfos;
    }

    /**
     * One switch: label, key and default value ("1" on, "0" off).
     */
    public static class SwitchBeanInfo {
        private String name;
        private String code;
        private String status;

        /**
         * The only constructor takes all three values, so each switch is built complete; status is
         * text, not a boolean.
         */
        public SwitchBeanInfo(String name, String code, String status) {
            this.name = name;
            this.code = code;
            this.status = status;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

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
    }
}
