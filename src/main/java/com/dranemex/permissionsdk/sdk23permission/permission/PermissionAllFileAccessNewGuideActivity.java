/*
 * Full-screen guide overlay that shows an image of the settings switch to look for. `initData`
 * reads the function type and analytics show type from the intent. It wires the overlay's click
 * and positions the image with a top margin chosen from the device manufacturer. A show event is
 * logged only for OCR in the two document packages. Tapping the overlay logs a click and closes
 * the screen without setting a result.
 */
package com.dranemex.permissionsdk.sdk23permission.permission;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.base.BaseActivity;
import com.dranemex.permissionsdk.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.open.umeng.push.UMengAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.PermissionConstants;
import unnamed.AppComponent;

public class PermissionAllFileAccessNewGuideActivity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout guideLayout;
    private ImageView fileAccessImage;
    private int functionType;
    private String showType;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.permission_all_file_access_new_dialog;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Without extras, `functionType` stays 0 and `showType` stays null, so no events are
        // logged.
        if (getIntent() != null && getIntent().getExtras() != null) {
            functionType = getIntent().getIntExtra("permission_function_key", 0);
            showType = getIntent().getStringExtra("permission_function_umeng_showtype_key");
        }

        fileAccessImage = findViewById(R.id.file_access_iv);
        guideLayout = findViewById(R.id.permission_guide_file_rlyt);

        // The click listener and the image placement both depend on the layout being found; the
        // image is positioned only in that case.
        if (guideLayout != null) {
            guideLayout.setOnClickListener(this);
            setImageTopMargin();
        }

        // Unlike the click event, the show event needs both the OCR function and one of the two
        // packages, plus a non-empty show type.
        if (functionType == PermissionConstants.FUNCTION_OCR) {
            if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_DOCMANAGER || AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_LEMONSCAN) {
                if (!TextUtils.isEmpty(showType)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("showType", showType);
                    UMengAgent.onEventCount(CommonApplication.getContext(), "storage_ApplyFor2_show1", map);
                }
            }
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the overlay itself is wired, so any other clicked view is ignored.
        if (viewId == R.id.permission_guide_file_rlyt) {
            if (!TextUtils.isEmpty(showType)) {
                Map<String, String> map = new HashMap<>();
                map.put("showType", showType);
                UMengAgent.onEventCount(CommonApplication.getContext(), "storage_ApplyFor2_click_ok1", map);
            }
            finish();
        }
    }

    @Override
    public void onResume() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.alpha_70_black)
                .statusBarDarkFont(true,0.2f)
                .init();
        super.onResume();
    }

    /**
     * Converts by screen density and rounds to the nearest pixel; for example, 108 dp at density
     * 2.75 gives 297 px.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /** Positions the guide image according to the device manufacturer. */
    private void setImageTopMargin() {
        int topMargin;
        // Lower-casing lets "HUAWEI" or "Xiaomi" match the cases. Any other manufacturer gets the
        // 108 dp default.
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        switch (manufacturer) {
            case "huawei":
            case "honor":
                topMargin = dpToPx(133);
                break;
            case "xiaomi":
                topMargin = dpToPx(98);
                break;
            case "oppo":
                topMargin = dpToPx(228);
                break;
            case "vivo":
                topMargin = dpToPx(208);
                break;
            default:
                topMargin = dpToPx(108);
                break;
        }

        // The new params replace any layout params from XML, so only horizontal centring and this
        // top margin apply afterwards.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.topMargin = topMargin;
        fileAccessImage.setLayoutParams(params);
    }
}
