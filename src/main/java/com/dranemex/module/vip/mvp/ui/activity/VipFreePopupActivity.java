/*
 * Shows a free-membership popup whose title and info texts come from preferences. initView
 * registers the page on the event bus, and initData binds the views and listeners. Tapping the
 * close icon or the popup body stores 0 under "vip_closeEasypayPreferentialActivityTime" and
 * finishes; the body tap first routes to "/vip/EasypayPreferentialActivity" with coupon extras.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.base.BaseActivity;
import com.dranemex.module.vip.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import unnamed.AppComponent;
import unnamed.EventBusManager;
import unnamed.RouterManager;

public class VipFreePopupActivity extends BaseActivity implements View.OnClickListener {

    private ImageView closeImage;
    private TextView titleText;
    private TextView infoText;
    private LinearLayout mainLayout;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        closeImage = findViewById(R.id.vip_freepopup_top_close);
        titleText = findViewById(R.id.vip_freepopup_title_tv);
        infoText = findViewById(R.id.vip_freepopup_info_tv);
        mainLayout = findViewById(R.id.vip_freepopup_main_linearLayout);
        mainLayout.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        // Each text is replaced only when a value is stored; the null default keeps the layout's
        // own text.
        String title = PrefsUtil.getInstance().getString("vip_showVipFreePopupActivityTitle", null);
        String titInfo = PrefsUtil.getInstance().getString("vip_showVipFreePopupActivityTitInfo", null);
        if (title != null) {
            titleText.setText(title);
        }
        if (titInfo != null) {
            infoText.setText(titInfo);
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        EventBusManager.getInstance().register(this);
        return R.layout.vip_free_dialog;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.vip_freepopup_top_close) {
            // Both exits write the same 0 before finishing, so closing the popup and opening the
            // offer leave the same stored time.
            PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime", 0);
            finish();
        } else if (id == R.id.vip_freepopup_main_linearLayout) {
            PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime", 0);
            // The extras mark the preferential page as opened from this coupon popup and pass
            // showVideoAds false; navigation uses the application context rather than this
            // activity.
            RouterManager.getInstance().build("/vip/EasypayPreferentialActivity").withString("uMengStr", "coupon")
                    .withString("pageFunction", "FUNCTION_PREFERETIA_MESSAGE")
                    .withString("toType", "vip_pop_comefrom_coupon_popup")
                    .withBoolean("showVideoAds", false)
                    .withString("pageScene", "FUNCTIONINFOTYPE_PREFERETIA")
                    .withString("pageStyle", "coupon")
                    .navigation(CommonApplication.getContext());
            // The popup closes right after the route starts.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_transparent_80)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        // Only defers to the base implementation.
        super.onPointerCaptureChanged(hasCapture);
    }
}
