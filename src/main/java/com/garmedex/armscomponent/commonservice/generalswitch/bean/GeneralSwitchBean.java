package com.garmedex.armscomponent.commonservice.generalswitch.bean;

import java.util.List;

/**
 * The backend's answer with the general switches; stored under "key_switch_info".
 */
public class GeneralSwitchBean {
    private String code;
    private String expand;
    private List<GeneralSwitchBeanInfo> data;

    public String getCode() {
        return code;
    }

    public String getExpand() {
        return expand;
    }

    public List<GeneralSwitchBeanInfo> getData() {
        return data;
    }

    /** One switch: its code, status ("1" on) and an optional JSON attachment. */
    public static class GeneralSwitchBeanInfo {
        private String code;
        private String status;
        private String attach;

        public String getCode() {
            return code;
        }

        public String getStatus() {
            return status;
        }

        public String getAttach() {
            return attach;
        }
    }
}
