/*
 * Dialog-style screen that asks the user to grant all-files access before a feature can run.
 * `initData` reads the function type, an analytics show type and a retain flag from the intent. It
 * then picks the explanatory text from the function type and the current app package. Pressing the
 * open button logs a click and returns `RESULT_OK`. The close icon finishes without setting a
 * result, so the caller sees the default `RESULT_CANCELED`.
 */
package com.dranemex.permissionsdk.sdk23permission.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.jess.arms.base.BaseActivity;
import com.dranemex.permissionsdk.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.open.umeng.push.UMengAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.GeneralSwitchService;
import unnamed.PermissionConstants;
import unnamed.RouterManager;
import unnamed.AppComponent;

public class PermissionAllFileAccessGuideActivity extends BaseActivity implements View.OnClickListener{

    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService switchService;

    private TextView tipText, dialogText;
    private ImageView closeButton, fileAccessImage;
    private Button openButton;
    private int permissionType;
    private String  umengShowType;
    private boolean retainPage;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.permission_all_file_access_dialog;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Fills `switchService` through the generated injection class; it must run before anything
        // reads that field.
        RouterManager.getInstance().inject(this);

        // Without extras the fields keep their defaults: type 0, null show type, and retain false.
        if (getIntent() != null && getIntent().getExtras() != null) {
            permissionType = getIntent().getIntExtra("permission_function_key", 0);
            umengShowType = getIntent().getStringExtra("permission_function_umeng_showtype_key");
            retainPage = getIntent().getBooleanExtra("permission_function_retain_key", false);
        }

        dialogText = findViewById(R.id.pic_permission_dialog_text);
        tipText = findViewById(R.id.file_aceess_tip);
        fileAccessImage = findViewById(R.id.file_access_iv);
        closeButton = findViewById(R.id.pic_permission_dialog_close);
        openButton = findViewById(R.id.file_access_open_button);

        closeButton.setOnClickListener(this);
        openButton.setOnClickListener(this);

        String tipStr = "";
        // Every branch except the two-package OCR branch centres the tip text and builds an HTML
        // string with the second part in red.
        if (permissionType == PermissionConstants.FUNCTION_PIC) {
            tipStr = AppUtils.getString(R.string.perssion_folder_info) + "<font color='#EB5757'>" + AppUtils.getString(R.string.perssion_file_access_for_pic_info) + "</font>";
            tipText.setGravity(Gravity.CENTER);
        } else if (permissionType == PermissionConstants.FUNCTION_OCR) {
            // For these two packages the text is plain and the layout's own gravity is kept. Every
            // other package falls through to the HTML wording.
            if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_DOCMANAGER || AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_LEMONSCAN) {
                // The retain flag marks a repeat showing: the image is hidden, the title changes,
                // and a show event is logged, but only when a show type was supplied.
                if (retainPage) {
                    fileAccessImage.setVisibility(View.GONE);
                    dialogText.setText("无法打开文件");
                    if (!TextUtils.isEmpty(umengShowType)) {
                        Map<String, String> map = new HashMap<>();
                        map.put("showType", umengShowType);
                        UMengAgent.onEventCount(CommonApplication.getContext(), "storage_ApplyFor2_show2", map);
                    }

                    // This text contains no "font", so it is set as plain text and its newline
                    // survives; `Html.fromHtml` would collapse it.
                    tipStr = "1、只有开启【文件权限】才能查询到PDF\n" +
                            "2、只会获取本机保存的PDF文档";
                } else {
                    fileAccessImage.setImageResource(R.drawable.permission_file_pdf_switch);
                    tipStr = "为了保证正常使用转Word、转图、转PDF、PDF合并、打印、文字提取功能，读取和生成文件和图片";
                }
            } else {
                tipText.setGravity(Gravity.CENTER);
                tipStr = AppUtils.getString(R.string.perssion_folder_info) + "<font color='#EB5757'>" + AppUtils.getString(R.string.perssion_file_access_for_ocr_info) + "</font>";
            }
        } else {
            tipText.setGravity(Gravity.CENTER);
            tipStr = AppUtils.getString(R.string.perssion_folder_info) + "<font color='#EB5757'>" + AppUtils.getString(R.string.perssion_folder_info2_huawei) + "</font>";
        }

        // Guards against an empty tip, although every branch above assigns a non-empty string.
        if(!TextUtils.isEmpty(tipStr)) {
            // HTML parsing is chosen by the substring "font", so any plain text containing that
            // word would also be parsed as HTML.
            if(tipStr.contains("font")) {
                tipText.setText(Html.fromHtml(tipStr));
            } else {
                tipText.setText(tipStr);
            }
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.pic_permission_dialog_close) {
            finish();
        } else if (viewId == R.id.file_access_open_button) {
            if (!TextUtils.isEmpty(umengShowType)) {
                Map<String, String> map = new HashMap<>();
                map.put("showType", umengShowType);
                // The click event name follows the retain flag: "click_ok1" on a first showing,
                // "click_ok2" on a repeat showing.
                UMengAgent.onEventCount(CommonApplication.getContext(), retainPage ? "storage_ApplyFor2_click_ok2" : "storage_ApplyFor2_click_ok1", map);
            }
            // `RESULT_OK` with an empty intent tells the caller the user chose to open access; the
            // caller decides what to launch.
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void onResume() {
        // The status bar is made semi-transparent with dark icons on every resume, before the
        // superclass resume runs.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_transparent_80)
                .statusBarDarkFont(true,0.2f)
                .init();
        super.onResume();
    }
}
