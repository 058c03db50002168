package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

/**
 * description: 要转发到的微信客户类型
 */
public class WeChatCustomersType {
    /**
     * description:会员服务
     */
    public static final int VIP_PACKAGE = 1;

    /**
     * description:高清恢复服务
     */
    public static final int HIGH_DEFINITION_RECOVERY = 2;
}
