package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

import java.util.List;

/**
 * Request for the general switches: the common fields and each switch with its default value.
 */
public class SwitchBean extends HttpCommentBean {
    private List<SwitchBeanInfo> switchInfos;

    public void setSwitchInfos(List<SwitchBeanInfo> switchInfos) {
        this.switchInfos = switchInfos;
    }

    /** One switch: its label, its key and its value ("1" on, "0" off). */
    public static class SwitchBeanInfo {
        private String name;
        private String code;
        private String status;

        public SwitchBeanInfo(String name, String code, String status) {
            this.name = name;
            this.code = code;
            this.status = status;
        }
    }
}
