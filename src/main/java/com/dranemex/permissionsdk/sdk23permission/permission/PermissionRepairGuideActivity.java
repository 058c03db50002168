/*
 * Dialog-style repair guide that tells the user which permission to switch on. initData runs
 * ARouter injection, reads the repair and function keys from the intent, and binds the title, the
 * repair label, the info text and two close targets. It then picks the texts from the repair key:
 * 1003 calendar, 1005 fitness, 1012 camera, and any other key storage. For camera and storage, two
 * package types get short plain text; others get the shared folder text plus a font-wrapped
 * highlight, which is rendered as HTML. Tapping the close icon or the main layout finishes the
 * screen.
 */
package com.dranemex.permissionsdk.sdk23permission.permission;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.jess.arms.base.BaseActivity;
import com.dranemex.permissionsdk.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import unnamed.AppComponent;
import unnamed.GeneralSwitchService;
import unnamed.RouterManager;

/**
 * 权限修复指导页
 */
public class PermissionRepairGuideActivity extends BaseActivity implements View.OnClickListener {

    private ImageView closeButton;
    private RelativeLayout mainLayout;


    /**
     * Filled by PermissionRepairGuideActivity$$ARouter$$Autowired during inject; it is
     * package-private so that class can assign it.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    private boolean flag = false;

    private TextView titleText; //标题
    private TextView repairTitle; //修复标题
    private TextView infoText;

    /**
     * 0 when the extra is missing, which falls to the final else and shows the storage texts.
     */
    private int repairKey;//修复页点击 =[存储 相机]

    private int functionKey;//功能类型

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {


        //添加ARouter注入
        RouterManager.getInstance().inject(this);

        // Both keys keep 0 when the intent has no extras.
        if (getIntent() != null && getIntent().getExtras() != null) {
            repairKey = getIntent().getIntExtra("permission_repair_key", 0);

            functionKey = getIntent().getIntExtra("permission_function_key", 0);

        }

        titleText = findViewById(R.id.pic_permission_dialog_text);

        repairTitle = findViewById(R.id.repair_permission_tv);

        closeButton = findViewById(R.id.pic_permission_dialog_close);
        closeButton.setOnClickListener(this);

        mainLayout = findViewById(R.id.pic_permission_dialog_main);
        mainLayout.setOnClickListener(this);

        infoText = findViewById(R.id.pic_permission_dialog_info_tv);


        String info="";

        if (repairKey == 1003) {
            titleText.setText("开启日历权限");
            repairTitle.setText("[日历]");

            String msg = AppUtils.getString(R.string.perssion_folder_calendar_info1);
            // The font tag highlights the message and makes the contains check below send info
            // through Html.fromHtml.
            msg= "<font color='#EB5757'>" + msg + "</font>";
           info = AppUtils.getString(R.string.perssion_folder_info) + msg;

        } else if (repairKey == 1005) {
            titleText.setText("开启健身运动权限");
            repairTitle.setText("[健身运动]");

            String msg = AppUtils.getString(R.string.perssion_folder_calendar_info1);
            msg= "<font color='#EB5757'>" + msg + "</font>";
            info = AppUtils.getString(R.string.perssion_folder_info) + msg;


        } else if (repairKey == 1012) {
            // Two package types get a short plain sentence; every other package gets the folder
            // text plus the highlighted camera string.
            if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_DOCMANAGER ||
                    AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_LEMONSCAN) {
                titleText.setText("开启相机权限");
                repairTitle.setText("[相机权限]");

                info = "开启后即可拍摄需处理的图片";

            } else {
                titleText.setText("开启相机权限");
                repairTitle.setText("[相机权限]");

                String msg = AppUtils.getString(R.string.perssion_camera_for_all_info);
                msg= "<font color='#EB5757'>" + msg + "</font>";
                info = AppUtils.getString(R.string.perssion_folder_info) + msg;
            }
        } else {
            // Any key other than 1003, 1005 or 1012, including the default 0, shows the storage
            // texts.
            if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_DOCMANAGER ||
                    AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_LEMONSCAN) {
                titleText.setText("开启存储权限");
                repairTitle.setText("[存储]");

                info = "开启后即可读取和生成文件和图片";

            } else {
                titleText.setText("开启存储权限");
                repairTitle.setText("[存储]");

                String msg = AppUtils.getString(R.string.perssion_storage_for_all_info);
                msg= "<font color='#EB5757'>" + msg + "</font>";
                info = AppUtils.getString(R.string.perssion_folder_info) + msg;
            }
        }
        if (!TextUtils.isEmpty(info)){
            // This is a plain substring test, so any info containing font goes through
            // Html.fromHtml.
            if (info.contains("font")) {
                infoText.setText(Html.fromHtml(info));//info中带有html标签时
            } else {
                infoText.setText(info);
            }

        }

    }

    @Override
    public void onClick(View v) {

        int viewId = v.getId();
        // The close icon and the background layout both dismiss the dialog.
        if (viewId == R.id.pic_permission_dialog_close) {
            finish();

        } else if (viewId == R.id.pic_permission_dialog_main) {
            finish();

        }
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
        // Styled before super.onResume on each resume: fit system windows, use a translucent
        // status bar colour and dark status bar text.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_transparent_80)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.permission_activity_repairguide_dialog;
    }


}
