/*
 * Answers VIP questions from one bean stored under "key_normal_vip_info". getVipInfo copies that
 * bean into a fresh VipInfo on every call, so each check re-reads preferences. isVip combines a
 * force-VIP switch, the split between main and side functions, and the vip field. isAdVip builds
 * on isVip and the advert flags, and both methods write the advert appear type to preferences as a
 * side effect. startFreeService launches VipFreeService on the application context.
 */
package com.dranemex.module.vip.mvp.model.service;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dranemex.module.vip.di.component.service.VipFreeService;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

import unnamed.PrefKeys;
import unnamed.Logger2;
import unnamed.VipInfo;
import unnamed.VipService;

/**
 * 会员信息服务
 */
@Route(path = "/vip/service/VipInfoService", name = "会员信息服务")
public class VipInfoServiceImpl implements VipService {

    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    /**
     * A main function counts as VIP only when vip equals "1". Any other function needs a stored
     * record with a non-null vip and sideFunction equal to 1, whatever vip holds. With no record,
     * both paths give false.
     */
    @Override
    public boolean isVip(String functionName) {
        // 该开关打开时直接视为会员
        if(PrefsUtil.getInstance().getBoolean(PrefKeys.KEY_FORCE_VIP,false)){
            return true;
        }
        boolean isVip = false;
        // 主功能看会员状态，附属功能看附属功能权益
        if (AppUtils.isMainFunc(functionName))
        {
            // Every main-function check refreshes the stored advert appear type, writing 0 when no
            // record exists.
            if (getVipInfo() != null) {
                PrefsUtil.getInstance().putInt(PrefKeys.KEY_AD_APPEAR_TYPE, getVipInfo().getAdvertAppearType());
            } else {
                PrefsUtil.getInstance().putInt(PrefKeys.KEY_AD_APPEAR_TYPE, 0);
            }
            if (getVipInfo() != null && getVipInfo().getVip() != null &&
                    getVipInfo().getVip().equals("1")) {
                isVip = true;
            }
        } else {
            Logger2.tag("wocao").info("VipInfoServiceImpl  isVip 附属功能 funcName : " + functionName);
            if (getVipInfo() != null && getVipInfo().getVip() != null &&
                    getVipInfo().getSideFunction() == 1) {
                isVip = true;
            }

        }

        return isVip;
    }

    /**
     * Uses the application context, so the start does not depend on any activity; the service then
     * polls until its popup fires.
     */
    @Override
    public void startFreeService() {
        Intent intent = new Intent(CommonApplication.getAppContext(), VipFreeService.class);
        CommonApplication.getAppContext().startService(intent);
    }

    /**
     * Starts from true, so a non-VIP result returns true. For a VIP the answer is whether
     * advertIsAppear equals 1, and only in that case is the appear type stored again.
     */
    @Override
    public boolean isAdVip() {
        boolean isAdVip = true;

        if (isVip("ad_vip")) {
            isAdVip = getVipInfo().getAdvertIsAppear() == 1;

            if(isAdVip){
                if (getVipInfo() != null) {
                    PrefsUtil.getInstance().putInt(PrefKeys.KEY_AD_APPEAR_TYPE, getVipInfo().getAdvertAppearType());
                } else {
                    PrefsUtil.getInstance().putInt(PrefKeys.KEY_AD_APPEAR_TYPE, 0);
                }

                Logger2.tag("VipAd").info("VipInfoServiceImpl  isAdVip  !!!当前属于会员非签约状态!!! : ");
            }else{
                Logger2.tag("VipAd").info("VipInfoServiceImpl  isAdVip  ##当前属于会员签约状态### : ");
            }

        } else {
            Logger2.tag("VipAd").info("VipInfoServiceImpl  isAdVip 当前非会员状态  : ");
        }

        return isAdVip;
    }


    @Override
    public VipInfo getVipInfo() {
        VipInfoList.VipInfoListBean vipInfoBean = PrefsUtil.getInstance().getObject("key_normal_vip_info", VipInfoList.VipInfoListBean.class);
        VipInfo vipInfo = null;
        if (vipInfoBean != null) {
            vipInfo = new VipInfo();
            vipInfo.setId(vipInfoBean.getId());
            vipInfo.setVip(vipInfoBean.getVip());
            vipInfo.setAvatar(vipInfoBean.getAvatar());
            vipInfo.setVipTime(vipInfoBean.getVipTime());
            vipInfo.setNickName(vipInfoBean.getNickName());
            vipInfo.setActivationTime(vipInfoBean.getActivationTime());
            vipInfo.setActivationTime(vipInfoBean.getId());
            vipInfo.setAdvertIsAppear(vipInfoBean.getAdvertIsAppear());
            vipInfo.setAdvertAppearType(vipInfoBean.getAdvertAppearType());
            vipInfo.setVipNum(vipInfoBean.getVipNum());
            vipInfo.setSideFunction(vipInfoBean.getSideFunction());
        }
        return vipInfo;
    }

    /**
     * Expired status means the vip field equals "2"; any other value, a null field or no record
     * gives false.
     */
    @Override
    public boolean isOverdueVip() {
        return getVipInfo() != null && getVipInfo().getVip() != null &&
                getVipInfo().getVip().equals("2");
    }
}
