/*
 * Screen shown after a VIP purchase for repair features succeeds. On setup it runs router
 * injection, posts a repair-success event, wires the close and confirm clicks, and reads page
 * function, scene, style and function name from the intent. Either click, when functionName is
 * "hdRestoration", may create a picture-repair task from a repair type and photo URL stored in
 * preferences. A successful task opens the enhance result screen and posts an upload event. finish
 * is called right after jumpToVipTask returns, whatever it did.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.dranemex.module.vip.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import unnamed.AppComponent;
import unnamed.EventBusManager;
import unnamed.GeneralSwitchService;
import unnamed.Logger2;
import unnamed.PicRepairCreateTaskService;
import unnamed.RepairVipSuccessEvent;
import unnamed.RouterManager;
import unnamed.UploadCreateTaskEvent;

@Route(path = "/vip/ConsumableVipSuccessActivity")
public class ConsumableVipSuccessActivity extends BaseActivity implements View.OnClickListener {
    private String vipTime = "";
    private String vipType = "1";
    private String payType = "1";
    private String pageType = "1";
    private String functionName;
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    private String pageFunction=null;
    private String pageScene=null;
    /**
     * initData overwrites this with the intent extra, which is null when that extra is absent.
     */
    private String pageStyle="default";
    @Autowired(name = "/pricepair/service/PicRepairCreateTaskService")
    PicRepairCreateTaskService picRepairCreateTaskService;
    private void jumpToVipTask(){
        Logger2.tag(Logger.zhp).info("jumpToVipTask----");
        // && binds tighter than ||, so a task is attempted in three cases: pageFunction is
        // FUNCTION_HD_HOME_UNPAID, pageScene is FUNCTION_HD_UNPAID, or pageScene is
        // PAGE_TRIAL_RETENTION_POPUP. For example, pageScene "PAGE_TRIAL_RETENTION_POPUP"
        // qualifies whatever pageFunction holds.
        if(!TextUtils.isEmpty(pageFunction) && "FUNCTION_HD_HOME_UNPAID".equals(pageFunction) || !TextUtils.isEmpty(pageScene) && "FUNCTION_HD_UNPAID".equals(pageScene) || !TextUtils.isEmpty(pageScene) && "PAGE_TRIAL_RETENTION_POPUP".equals(pageScene)){
            String repairType = PrefsUtil.getInstance().getString("KEY_REPAIRTYPE_PICPAIR_UPLOAD_DATA");
            String photoUrl = PrefsUtil.getInstance().getString("KEY_PHOTOURL_PICPAIR_UPLOAD_DATA");
            Logger2.tag(Logger.zhp).info("createUploadImageRepairTask----");
            // Both stored values must be non-empty. Otherwise only a log line is written, and no
            // task or navigation follows. A null service also does nothing, silently.
            if (!TextUtils.isEmpty(repairType) && !TextUtils.isEmpty(photoUrl)) {
                // 直接调用Service创建任务
                if (picRepairCreateTaskService != null) {
                    picRepairCreateTaskService.createRepairTask(
                        repairType,
                        photoUrl,
                        this::handleRepairTaskResult // 使用方法引用处理结果
                    );
                }
            } else {
                Logger2.tag(Logger.zhp).info("任务数据不完整");
            }
        }
    }
    /**
     * Result handler for createRepairTask. On success it opens the enhance result page using this
     * activity as context and posts an UploadCreateTaskEvent under the upload tag. On failure it
     * only shows a retry toast.
     */
    private void handleRepairTaskResult(boolean success) {
        Logger2.tag(Logger.zhp).info("createUploadImageRepairTask------" + success);
        if (success) {
            RouterManager.getInstance()
                    .build("/pricepair/PicEnhanceResultActivity")
                    .navigation(this);

            // 发送任务创建成功事件
            EventBusManager.getInstance().post(new UploadCreateTaskEvent(true), "upload_create_task_success_message");
        } else {
            ToastUtils.showShort("创建任务失败，请重试");
        }
    }

    private LinearLayout closeLayout;
    private ImageView closeImageView;
    private Button successButton;
    private TextView x1Text;
    private TextView x2Text;
    private TextView x3Text;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Registration happens here, before initData runs, so this activity is already subscribed
        // when initData posts its success event. onDestroy undoes it.
        EventBusManager.getInstance().register(this);
        return R.layout.easypay_vip_for_repair_succsee_activity;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must come before any use of the two services. Their only user is jumpToVipTask, which
        // runs from the click handler.
        RouterManager.getInstance().inject(this);

        // Every subscriber on this tag receives the event, including onVipSuccessEvent in this
        // activity.
        EventBusManager.getInstance().post(new RepairVipSuccessEvent(RepairVipSuccessEvent.TYPE_SUCCESS),"repair_vip_success_message");

        closeLayout = findViewById(R.id.easypay_vip_success_top_close_linearLayout);
        successButton = findViewById(R.id.easypay_vip_success_button);
        x1Text = findViewById(R.id.easypay_vip_successt_x1);
        x2Text = findViewById(R.id.easypay_vip_successt_x2);
        x3Text = findViewById(R.id.easypay_vip_successt_x3);
        closeImageView = findViewById(R.id.easypay_vip_success_top_close_imageView);
        closeImageView.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        successButton.setOnClickListener(this);
        // The intent extras replace the field defaults. Any extra that is missing becomes null,
        // including pageStyle.
        if (getIntent() != null) {
            vipTime = getIntent().getStringExtra("vipTime");
            if (!TextUtils.isEmpty(vipTime)) {
                DateUtil.geDataToYMD(vipTime);
            }
            pageFunction = getIntent().getStringExtra("pageFunction");
            pageScene = getIntent().getStringExtra("pageScene");
            pageStyle = getIntent().getStringExtra("pageStyle");
            functionName = getIntent().getStringExtra("functionName");

        }


    }

    @Override
    public void onClick(View v) {
        // The close area and the close icon act exactly like the success button: optionally start
        // the repair task, then finish.
        if (v.getId() == R.id.easypay_vip_success_top_close_linearLayout || v.getId() == R.id.easypay_vip_success_top_close_imageView) {
            if("hdRestoration".equals(functionName)){
                jumpToVipTask();
            }
            finish();
        } else if (v.getId() == R.id.easypay_vip_success_button) {
            if("hdRestoration".equals(functionName)){
                jumpToVipTask();
            }
            finish();
        }
    }


    /**
     * Left empty because this activity takes nothing from the Dagger component. Its services come
     * from the router injection in initData.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering is paired with the register call in initView, so the bus holds no
        // reference to this activity after it is destroyed.
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        // Status bar styling is applied before super.onResume on every resume, not just once at
        // creation.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_transparent_80)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
        // The close icon is tinted black only for the MYMV package type. The other package types
        // keep its default color.
        if(AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_MYMV){
            closeImageView.setColorFilter(getResources().getColor(R.color.public_black));
        }
    }

    /**
     * Delivered on the main thread for events posted with the repair_vip_success_message tag,
     * including the one this activity posts in initData.
     */
    @Subscriber(tag = "repair_vip_success_message", mode = ThreadMode.MAIN)
    public void onVipSuccessEvent(RepairVipSuccessEvent event) {
        if (event != null) {
            // 使用内容字段判断，而不是使用tag
            if (RepairVipSuccessEvent.TYPE_SUCCESS.equals(event.type)) {
            }
        }
    }
}
