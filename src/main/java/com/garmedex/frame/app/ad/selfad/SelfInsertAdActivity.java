/*
 * Shows a promotion for one app, filled from an item that SelfAdLoader loads for a package taken
 * from the launching intent's string extra. initData binds the views and injects
 * generalSwitchService through RouterManager. Only when that service exists and the extra is
 * non-empty does it pass the string through splitPackages and firstUninstalledPackage and load the
 * result; otherwise the activity finishes at once. The load callback fills the views and records
 * packageName, which the jump button later uses to open the app market and report the click. The
 * close image finishes the activity, and the button's heartbeat animation runs from onResume to
 * onPause.
 */
package com.garmedex.frame.app.ad.selfad;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.jess.arms.base.BaseActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.GlideRoundCornerTransform;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.market.AppJumpUtils;
import com.garmedex.frame.app.R;

import unnamed.AdItem;
import unnamed.AppComponent;
import unnamed.GeneralSwitchService;
import unnamed.HeartbeatAnimator;
import unnamed.ItemCallback;
import unnamed.RouterManager;
import unnamed.SelfAdLoader;

@Route(path = "/frame/SelfInsertAdActivity")
public class SelfInsertAdActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The generated injector assigns this directly, so it must stay non-private; it is null until
     * RouterManager.inject runs in initData.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    /**
     * Set only by the load callback; while it is null or empty, taps on the jump button do
     * nothing.
     */
    private String packageName;
    private String insertPkgName;
    private TextView jumpButton;
    private TextView contentTextView, titleTextView;
    private ImageView headImageView, bgImageView;
    private ImageView closeImageView;
    private HeartbeatAnimator heartbeatAnimator;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.frame_self_ad_insert_activity;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A missing intent or extras leaves insertPkgName null, which sends the check below to
        // finish().
        if (getIntent() != null && getIntent().getExtras() != null) {
            insertPkgName = getIntent().getStringExtra("key_for_insert_self_ad_pkg");
            LogUtils.i("MainAd", "SelfInsertAdActivity initData insertPkgNames " + insertPkgName);
        }
        // onResume and onPause call this without a null check, so it must exist before they run.
        heartbeatAnimator = new HeartbeatAnimator();
        closeImageView = findViewById(R.id.close_img);
        closeImageView.setOnClickListener(this);
        bgImageView = findViewById(R.id.self_ad_insert_bg_iv);
        headImageView = findViewById(R.id.app_head_image);
        contentTextView = findViewById(R.id.self_ad_insert_content);
        titleTextView = findViewById(R.id.app_head_title);
        jumpButton = findViewById(R.id.jump_button);
        jumpButton.setOnClickListener(this);
        // Injection must come before the service check below, which would otherwise always see
        // null and finish.
        RouterManager.getInstance().inject(this);
        if (generalSwitchService != null && !TextUtils.isEmpty(insertPkgName)) {
            SelfAdLoader selfAdLoader = new SelfAdLoader();
            // The views are filled only if the callback fires; until then they keep the layout's
            // defaults and packageName stays null.
            selfAdLoader.loadItem(selfAdLoader.firstUninstalledPackage(selfAdLoader.splitPackages(insertPkgName)), new ItemCallback() {
                @Override
                public void onItemLoaded(AdItem adItem) {
                    // Kept for onClick, which uses it to pick the market page and the reported
                    // package.
                    packageName = adItem.getPackageName();
                    headImageView.setBackground(adItem.getAppIcon());
                    contentTextView.setText(adItem.getDescription());
                    titleTextView.setText(adItem.getAppName());
                    jumpButton.setText(adItem.getButtonText());
                    jumpButton.setBackground(adItem.getButtonBackground());
                    Glide.with(SelfInsertAdActivity.this).load(adItem.getFrameBackground())
                            .transform(new GlideRoundCornerTransform(SelfInsertAdActivity.this, 20, 20, 0, 0))
                            .into(bgImageView);
                }
            });
        } else {
            // Reached when the service could not be injected or no package string was passed.
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.jump_button) {
            if (!TextUtils.isEmpty(packageName)) {
                // For this one package the click also copies AppUtils.PDF_FREE_USE_VIP_KEY as text
                // and shows a short toast before the market opens.
                if ("com.fenretia.docmanager".equals(packageName)) {
                    AppUtils.copyText(SelfInsertAdActivity.this, AppUtils.PDF_FREE_USE_VIP_KEY);
                    ToastUtils.showShort("已获取赠送机会");
                }
                AppJumpUtils.getInstance().goToApplicationMarket(SelfInsertAdActivity.this, packageName);
                // The installed flag is checked at click time with the application context, not
                // when the item was loaded.
                FunctionReportUtils.getInstance().reportInfusionInfo("function_page", "advert", packageName, AppUtils.isAppInstalled(CommonApplication.getAppContext(), packageName));
            }
        } else if (id == R.id.close_img) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        // Stops the animation while the activity is not in front; onResume restarts it.
        heartbeatAnimator.stopHeartbeat();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The status bar style is reapplied on every resume, before the heartbeat starts on the
        // jump button.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.public_transparent_80).statusBarDarkFont(true, 0.2F).init();
        heartbeatAnimator.startHeartbeat(jumpButton);
        super.onResume();
    }
}
