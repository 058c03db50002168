/*
 * Runs a polling loop on the IntentService worker thread, once per second, that watches two stored
 * preferences: when the preferential page was closed and a delay in seconds. onCreate registers
 * with the event bus and sets running before onHandleIntent starts the loop. Once the delay has
 * passed since a nonzero close time, and the stored coupon price id has not yet been marked, the
 * loop marks that id, posts a free-VIP event tagged "free_vip_message" and stops. onDestroy
 * unregisters and clears running.
 */
package com.dranemex.module.vip.di.component.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import unnamed.EventMessage;
import unnamed.EventBusManager;

public class VipFreeService extends IntentService {
    /**
     * Loop flag read by pollVipFreePopup on the worker thread; onCreate, onDestroy and the loop
     * itself all write it.
     */
    public boolean running = false;// 是否还在运行
    private long lastCheckTime;
    private String couponPriceId;

    public VipFreeService() {
        super("VipFreeService");
    }

    private void pollVipFreePopup(){
        while (running){
            long closeTime = PrefsUtil.getInstance().getLong("vip_closeEasypayPreferentialActivityTime", 0L);
            int silentMillSeconds = PrefsUtil.getInstance().getInt("vip_showVipFreePopupActivityTime", 0);

            lastCheckTime = System.currentTimeMillis();
            // A close time of 0 means there is nothing to wait for. The delay value is multiplied
            // by 1000, so it is read as seconds: with a delay of 5 and a close at time t, the
            // first tick after t+5000 ms passes. The close time is reset to 0 before the coupon
            // check, so later ticks do not fire again until it is rewritten.
            if (lastCheckTime - closeTime > silentMillSeconds * 1000 && closeTime != 0L) {
                // 优惠页关闭已超过设定的秒数，发送免费会员消息
                PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime", 0L);

                couponPriceId = PrefsUtil.getInstance().getString("vip_CouponPriceId", null);
                // The flag is keyed by the coupon id itself, so each coupon pops at most once. A
                // null or already-marked id leaves the loop running.
                if (couponPriceId != null && !PrefsUtil.getInstance().getBoolean(couponPriceId, false)) {
                    // 该优惠尚未弹出过
                    PrefsUtil.getInstance().putBoolean(couponPriceId, true);
                    postFreeVipMessage();
                    running = false;
                }
            }
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBusManager.getInstance().register(this);
        running = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
        running = false;
    }

    private void postFreeVipMessage() {
        EventMessage message = new EventMessage(1);
        EventBusManager.getInstance().post(message, "free_vip_message");
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // 轮询免费会员弹窗
            pollVipFreePopup();
        } catch (Exception e) {
        }

    }
}
