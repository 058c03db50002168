/*
 * Shows the About screen. initData binds the rows and toolbar, makes this activity their click
 * handler, shows the version name and picks a clickable registration-number line by package type.
 * onClick sends row taps to a phone dialer, an in-app web page or the customer-service route. In
 * debuggable builds the logo also gets a touch listener whose delayed task turns on the backdoor
 * flags; the shared handler and longPressRunnable fields link the press and release events.
 * onResume reapplies the status bar styling each time the screen comes back.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.WeChatCustomersType;
import com.garmedex.armscomponent.commonsdk.utils.Utils;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.webview.SimpleWebActivity;

import unnamed.AppComponent;
import unnamed.GeneralSwitchService;
import unnamed.PrefKeys;
import unnamed.RouterManager;
import unnamed.VipService;

/**
 * Description : 关于界面
 */
public class FrameAboutActivity extends BaseActivity implements View.OnClickListener {
    
    private RelativeLayout agreementLayout;
    private RelativeLayout privacyLayout;
    private RelativeLayout updateLayout;
    private RelativeLayout customLayout;
    private RelativeLayout customerServiceLayout;
    private TextView versionNameView;
    private TextView backupNetworkText;
    private TextView toolbarTitle;
    private View toolbarView;
    private ImageView backImage;
    private ImageView logoImage;

    @Autowired(name = "/vip/service/VipInfoService")
    VipService vipInfoService;

    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    /**
     * Makes the whole title, from 0 to title.length(), one clickable span whose tap opens the
     * registration lookup page through Utils.navigation. If building it throws, the stack trace is
     * printed and null is returned, so the view gets no text.
     */
    private SpannableString createBeianSpan(String title) {
        SpannableString spannableString = null;

        try {
            spannableString = new SpannableString(title);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // While AppUtils.isFastClick() returns true the tap is dropped and no page
                    // opens.
                    if (AppUtils.isFastClick()) {
                        return;
                    }

                    Utils.navigation(FrameAboutActivity.this, "备案号", "https://beian.miit.gov.cn/", "/frame/SimpleWebActivity");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Keeps the default link styling, then replaces the color with the protocol
                    // URL color and forces an underline.
                    super.updateDrawState(ds);
                    ds.setColor(getApplication().getResources().getColor(R.color.public_color_protovol_url));
                    ds.setUnderlineText(true);
                }
            }, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return spannableString;
    }


    /**
     * LinkMovementMethod is what lets the ClickableSpan receive taps; the transparent highlight
     * keeps the text from flashing a selection color while pressed.
     */
    private void setIcpText(String num, TextView view) {
        view.setText(createBeianSpan(num));
        view.setHighlightColor(Color.TRANSPARENT);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.frame_activity_about;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // These lookups assume the ids exist in frame_activity_about; a missing id yields null,
        // and the setOnClickListener or setText calls below then throw NullPointerException.
        backupNetworkText = findViewById(R.id.backup_network_tv);
      
        customLayout = findViewById(R.id.frame_about_custom);
        customerServiceLayout = findViewById(R.id.frame_about_customer_service);
        versionNameView = findViewById(R.id.frame_about_version_name);

        updateLayout = findViewById(R.id.frame_about_update);
        agreementLayout = findViewById(R.id.frame_about_agreement);
        privacyLayout = findViewById(R.id.frame_about_privacy);

        toolbarTitle = findViewById(R.id.public_toolbar_title);
        toolbarView = findViewById(R.id.public_toolbar_view);
        // Six views share this activity as listener, and onClick tells them apart by id; an id
        // with no branch, such as the version name, does nothing.
        customLayout.setOnClickListener(this);
        customerServiceLayout.setOnClickListener(this);
        versionNameView.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        agreementLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        backImage = findViewById(R.id.public_toolbar_img_back);
        
        toolbarTitle.setText(getResources().getString(R.string.frame_about));
        toolbarView.setVisibility(View.GONE);
        versionNameView.setText("版本名：" + getResources().getString(R.string.version_name));
        logoImage = findViewById(R.id.frame_about_logo_img);
        // Must come after the logoImage lookup above, because setupBackdoorTouch attaches its
        // listener to that view.
        setupBackdoorTouch();
        // Each branch re-reads the package type and shows the registration number for that build.
        // The first match wins, and any other type hides the line with GONE so it takes no space.
        if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_LEMONSCAN) {
            setIcpText("粤ICP备2023158060号-5A", backupNetworkText);
        } else if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_SCANMASTER) {
            setIcpText("粤ICP备2023014847号-8A", backupNetworkText);
        } else if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_PICTOMATO) {
            setIcpText("粤ICP备2023158060号-4A", backupNetworkText);
        } else if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_DOCMANAGER) {
            setIcpText("粤ICP备2023014847号-14A", backupNetworkText);
        } else if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_PIC) {
            setIcpText("粤ICP备2023014847号-5A", backupNetworkText);
        } else if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_PICMONKEY) {
            setIcpText("粤ICP备2023014847号-6A", backupNetworkText);
        } else {
            backupNetworkText.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // 检查更新
        if (viewId == R.id.frame_about_update) {
        }       // 客服
        else if (viewId == R.id.frame_about_custom) {
            // ACTION_DIAL only prefills the dialer and needs no call permission.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // 客服电话
            Uri data = Uri.parse("tel:12345678900");
            intent.setData(data);
            // On a device with no dialer, startActivity would throw ActivityNotFoundException, so
            // the launch is skipped there.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }       // 用户协议
        else if (viewId == R.id.frame_about_agreement) {
            // The URL comes from string resources, so each build can supply its own. It is sent in
            // the webView extra and the heading in title.
            String url = getApplication().getString(R.string.app_user_agreement_url);
            Intent intent = new Intent(this, SimpleWebActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("webView", url);
            intent.putExtra("title", getResources().getString(R.string.frame_about_agreement));
            startActivity(intent);
        }       // 隐私政策
        else if (viewId == R.id.frame_about_privacy) {
            String url = getApplication().getString(R.string.user_privacy_policy_default_url);
            Intent intent = new Intent(this, SimpleWebActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("webView", url);
            intent.putExtra("title", getResources().getString(R.string.frame_my_privacy_policy));
            startActivity(intent);
        } else if (viewId == R.id.frame_about_customer_service) {
            if (AppUtils.isFastClick()) {
                return;
            }
            // Navigates by route path with the type extra set to WeChatCustomersType.VIP_PACKAGE,
            // using this activity as the navigation context.
            RouterManager.getInstance().build("/vip/EasypayWxCustomServiceActivity")
                    .withInt("type", WeChatCustomersType.VIP_PACKAGE).navigation(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the status bar color and dark icons are reapplied after other
        // screens have changed them.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_systemwindows_colors)
                .statusBarDarkFont(true, 0.2f)
                .init();

        // For the MYMV package the back arrow is tinted white, and the decor view is laid out
        // fullscreen and stable so content can draw behind the status bar.
        if(AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_MYMV){
            backImage.setColorFilter(this.getResources().getColor(R.color.public_white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

    }

    /**
     * Created while the activity is built on the main thread, so the delayed task runs there.
     * longPressRunnable holds the task posted by the latest press so that a release can cancel it.
     */
    Handler handler = new Handler();
    Runnable longPressRunnable = null;
    private void setupBackdoorTouch() {
        // Non-debuggable builds return here, and the logo gets no touch listener.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
            return;
        }
        logoImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press posts a new task to run after 5000 ms, and releasing or cancelling
                // before then removes it. Only a hold of at least five seconds sets
                // Logger.BACKDOOR_LOG and the BACKDOOR_ENABLED preference and shows a toast.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    longPressRunnable = new Runnable() {
                        @Override
                        public void run() {
                            Logger.BACKDOOR_LOG = true;
                            PrefsUtil.getInstance().putBoolean(PrefKeys.BACKDOOR_ENABLED, true);

                            ToastUtils.showShort("已为你开启会员功能");
                        }
                    };
                    handler.postDelayed(longPressRunnable, 5000);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    handler.removeCallbacks(longPressRunnable);
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still sees it.
                return false;
            }
        });
    }
}
