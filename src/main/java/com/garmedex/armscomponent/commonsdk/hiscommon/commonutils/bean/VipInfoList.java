package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

/**
 * The backend's answer about the user's VIP (normal or per consumable function).
 */
public class VipInfoList {
    private String code;
    private String expand;
    private VipInfoListBean data;

    public String getCode() {
        return code;
    }

    public String getExpand() {
        return expand;
    }

    public VipInfoListBean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "VipInfoList{code=" + code + ", expand=" + expand + ", data=" + data + '}';
    }

    /** vip: "1" member, "2" expired; vipTime: end of membership ("yyyy-MM-dd HH:mm:ss"). */
    public static class VipInfoListBean {
        private String id;
        private String vip;
        private String avatar;
        private String vipTime;
        private String nickName;
        private String activationTime;
        private String activationChannel;
        private String attrChannel;
        private int advertIsAppear;
        private int advertAppearType;
        private int vipNum;
        private int vipAllNum;
        private int sideFunction;
        private String functionName;

        public String getId() {
            return id;
        }

        public String getVip() {
            return vip;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getVipTime() {
            return vipTime;
        }

        public String getNickName() {
            return nickName;
        }

        public String getActivationTime() {
            return activationTime;
        }

        public String getActivationChannel() {
            return activationChannel;
        }

        public String getAttrChannel() {
            return attrChannel;
        }

        public int getAdvertIsAppear() {
            return advertIsAppear;
        }

        public int getAdvertAppearType() {
            return advertAppearType;
        }

        public int getVipNum() {
            return vipNum;
        }

        public int getVipAllNum() {
            return vipAllNum;
        }

        public int getSideFunction() {
            return sideFunction;
        }

        public String getFunctionName() {
            return functionName;
        }

        @Override
        public String toString() {
            return "VipInfoListBean{id=" + id + ", vip=" + vip + ", vipTime=" + vipTime + ", vipNum=" + vipNum
                    + ", vipAllNum=" + vipAllNum + ", functionName=" + functionName + '}';
        }
    }
}
