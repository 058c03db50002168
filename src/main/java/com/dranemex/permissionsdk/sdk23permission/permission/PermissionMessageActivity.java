/*
 * Full-screen message dialog that explains why a permission is needed. initData registers with the
 * event bus, runs ARouter injection and reads the repair, soft and function keys from the intent.
 * It then picks a title and info text from the repair key, and for some keys from the current
 * package type or the function key. Info that contains font markup is rendered as HTML. The screen
 * closes on a tap on its root layout, on a pic_picmainviewmodel_message bus event, or at once when
 * it is recreated from saved state. The bus registration is undone in both finish and onDestroy.
 */
package com.dranemex.permissionsdk.sdk23permission.permission;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.jess.arms.base.BaseActivity;
import com.dranemex.permissionsdk.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import unnamed.AppComponent;
import unnamed.EventBusManager;
import unnamed.GeneralSwitchService;
import unnamed.IntHolder;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.RouterManager;

/**
 * 权限说明页推荐
 */
public class PermissionMessageActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Selects the message branch in initData; it is 0 when the extra is missing.
     */
    private int repairKey;//修复页点击 =[存储 相机]

    private boolean flag = false;

    private LinearLayout messageLayout; //全部布局

    /**
     * Filled by PermissionMessageActivity$$ARouter$$Autowired during RouterManager.inject; it is
     * package-private so that the injector can assign it.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    private TextView messageInfo; //信息说明

    private LinearLayout storageLayout; //存储布局

    private TextView messageText;


    /**
     * Read only in the storage branch, where it chooses between two highlighted messages.
     */
    private int functionKey;//功能类型
    private int softKey;


    @Override
    public void finish() {
        // Unregistering here stops bus events from reaching a screen that is already finishing,
        // before onDestroy runs.
        super.finish();
        Logger2.tag("hbq6").log("PermissionMessageActivity-finish");

        EventBusManager.getInstance().unregister(this);
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Registered first so that the finish event can arrive while the screen is showing.
        EventBusManager.getInstance().register(this);
        //添加ARouter注入
        RouterManager.getInstance().inject(this);

        // Every key keeps 0 when the intent has no extras.
        if (getIntent() != null && getIntent().getExtras() != null) {
            repairKey = getIntent().getIntExtra("permission_repair_key", 0);
            softKey = getIntent().getIntExtra("permission_soft_key", 0);

            functionKey = getIntent().getIntExtra("permission_function_key", 0);

        }

        storageLayout = findViewById(R.id.permission_storage_llyt);

        messageText = findViewById(R.id.permission_msg_text);
        messageLayout = findViewById(R.id.pic_permission_message_relativeLayout);
        messageLayout.setOnClickListener(this);

        messageInfo = findViewById(R.id.pic_permission_message_info_tv);


        // For 1003 the title is set here first, but every branch of the chain below sets the title
        // again, so that later write is what shows.
        if (repairKey == 1003) {
            messageText.setText("日历权限说明");

            AppUtils.getString(R.string.perssion_folder_info);

            AppUtils.getString(R.string.perssion_folder_calendar_info1);
        }


        // If info ends empty, messageInfo keeps whatever text the layout gave it.
        String info = "";

        LogUtils.d("");

        // Storage: a particular PermissionConstants function key selects one highlighted string,
        // and any other value selects the other. Both append the highlight to the common folder
        // text.
        if (repairKey == PermissionConstants.STORAGE) {

            messageText.setText("存储权限说明");
            if (functionKey == PermissionConstants.FUNCTION_KEY_HUAWEI) {
                //华为定制提示
                String msg = AppUtils.getString(R.string.perssion_folder_info2_huawei);
                // The font tag highlights the message and makes the contains("font") check below
                // render info through Html.fromHtml.
                msg= "<font color='#EB5757'>" + msg + "</font>";
                info = AppUtils.getString(R.string.perssion_folder_info) +msg;
            } else {
                //华为定制提示
                String msg = AppUtils.getString(R.string.perssion_folder_info1_huawei);
                msg= "<font color='#EB5757'>" + msg + "</font>";
                info = AppUtils.getString(R.string.perssion_folder_info) + msg;

            }

        } else if (repairKey == 1005) {
            messageText.setText("健身运动权限");
            String msg = AppUtils.getString(R.string.perssion_folder_calendar_info1);
            msg= "<font color='#EB5757'>" + msg + "</font>";
            info = AppUtils.getString(R.string.perssion_folder_info) + msg;

        } else if (repairKey == 1012) {
            // Two package types get a plain camera sentence, shown as is; every other package gets
            // the folder text plus a highlighted camera string.
            if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_DOCMANAGER
                    || AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_LEMONSCAN) {
                messageText.setText("相机权限");
                info = "用于转PDF、转Word、导出图片、文字提取、试卷擦除、翻译等场景启用相机拍摄需处理的图片";
            } else {
                messageText.setText("相机权限");
                String msg = AppUtils.getString(R.string.perssion_folder_no_scan_camera_info);
                msg= "<font color='#EB5757'>" + msg + "</font>";
                info = AppUtils.getString(R.string.perssion_folder_info) + msg;

            }

        } else if (repairKey == 1003) {
            messageText.setText("日历权限说明");
            String msg = AppUtils.getString(R.string.perssion_folder_calendar_info1);
            msg= "<font color='#EB5757'>" + msg + "</font>";
            info = AppUtils.getString(R.string.perssion_folder_info) + msg;
        } else {

            // Fallback for any other key: the storage title, with plain text for the two package
            // types and highlighted text otherwise.
            if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_DOCMANAGER
                    || AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_LEMONSCAN) {
                messageText.setText("存储权限说明");
                info = "用于转Word、转图、转PDF、PDF合并、打印、阅读、文字提取等场景读取和生成文件和图片";
            } else {
                messageText.setText("存储权限说明");

                String msg = AppUtils.getString(R.string.perssion_storage_for_all_info);
                msg= "<font color='#EB5757'>" + msg + "</font>";
                info = AppUtils.getString(R.string.perssion_folder_info) + msg;

            }
        }

        if (!TextUtils.isEmpty(info)) {
            // This is a plain substring test, so any info that contains the word font is parsed as
            // HTML.
            if (info.contains("font")) {
                messageInfo.setText(Html.fromHtml(info));//info中带有html标签时
            } else {
                messageInfo.setText(info);
            }
        }
    }


    @Override
    public void onClick(View v) {

        int viewId = v.getId();
        // Only the root layout has a listener here, so tapping it closes the dialog.
        if (viewId == R.id.pic_permission_message_relativeLayout) {
            finish();

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onResume() {
        // Same status bar styling as the repair guide screens, applied before super.onResume.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_transparent_80)
                .statusBarDarkFont(true, 0.2f)
                .init();

        super.onResume();
    }


    @Override
    public void onStart() {
        super.onStart();
        Logger2.tag("hbq6").log("PermissionMessageActivity-onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.permission_activity_mseeage_dialog;
    }


    /**
     * Other screens close this one by posting to this tag; the handler runs on the main thread and
     * finishes whatever IntHolder value it gets.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "pic_picmainviewmodel_message")
    public void onPicFinishMessageEvent(IntHolder info) {
        Logger2.tag("hbq6").log("PermissionMessageEvent-finish");
        finish();

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // A screen recreated from saved state finishes at once, but super.onCreate must still be
        // called or the platform throws.
        if (savedInstanceState != null) {
            finish();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Unregisters again because the activity can be destroyed without finish being called, as
        // on a configuration change.
        Logger2.tag("hbq6").log("PermissionMessageActivity-onDestroy");
        EventBusManager.getInstance().unregister(this);

        super.onDestroy();
    }
}
