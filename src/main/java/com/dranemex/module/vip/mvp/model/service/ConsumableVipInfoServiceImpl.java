/*
 * Reads consumable-VIP records from preferences, one per function name, each stored under
 * "key_consume_vip_info" plus that name, and copies the stored bean into a ConsumableVipInfo. Each
 * getter rebuilds that object from preferences and falls back to null or 0 when nothing is stored.
 * The two boolean checks compare the remaining or total count against zero. The class is
 * registered with ARouter so callers reach it by route path; init only keeps the context.
 */
package com.dranemex.module.vip.mvp.model.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

import unnamed.ConsumableVipInfo;
import unnamed.ConsumableVipInfoService;

/**
 * 消耗型会员服务
 */
@Route(path = "/vip/service/ConsumableVipInfoService", name = "消耗型会员信息服务")
public class ConsumableVipInfoServiceImpl implements ConsumableVipInfoService {

    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    /**
     * Returns null when no record is stored for the name; otherwise the copy holds the id, nick
     * name, function name and both counts.
     */
    public ConsumableVipInfo getConsumableInfo(String functionName) {
        VipInfoList.VipInfoListBean vipInfoBean = PrefsUtil.getInstance().getObject("key_consume_vip_info" + functionName, VipInfoList.VipInfoListBean.class);
        ConsumableVipInfo consumableVipInfo = null;
        if (vipInfoBean != null){
            consumableVipInfo = new ConsumableVipInfo();
            consumableVipInfo.setId(vipInfoBean.getId());
            consumableVipInfo.setNickName(vipInfoBean.getNickName());
            consumableVipInfo.setFunctionName(vipInfoBean.getFunctionName());
            consumableVipInfo.setVipNum(vipInfoBean.getVipNum());
            consumableVipInfo.setVipAllNum(vipInfoBean.getVipAllNum());
        }
        return consumableVipInfo;
    }

    public String getFunctionName(String functionName) {
        ConsumableVipInfo info = getConsumableInfo(functionName);
        String functionNames = null;
        if (info != null){
            functionNames = getConsumableInfo(functionName).getFunctionName();
        }
        return functionNames;
    }

    public int getVipAllNum(String functionName) {
        ConsumableVipInfo info = getConsumableInfo(functionName);
        int allNum = 0;
        if (info != null){
            allNum = getConsumableInfo(functionName).getVipAllNum();
        }
        return allNum;
    }

    public int getVipResidueNum(String functionName) {
        ConsumableVipInfo info = getConsumableInfo(functionName);
        int residueNum = 0;
        if (info != null){
            residueNum = getConsumableInfo(functionName).getVipNum();
        }
        return residueNum;
    }

    /**
     * True only when the remaining count is positive; a missing record gives 0 and so false.
     */
    @Override
    public boolean hasConsumableCount(String functionName) {
        return getVipResidueNum(functionName) > 0;
    }

    /**
     * Treats the total count as the sign of a purchase: a record with total 3 and remaining 0
     * still counts as paid.
     */
    @Override
    public boolean hasPay(String functionName) {
        return getVipAllNum(functionName) > 0;
    }

}
