/*
 * Hosts SettingFragment.newInstance(true) in the frame_container_activity layout, reached by the
 * /frame/FrameSettingActivity route, and restyles the status bar each time it resumes.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.ui.fragment.SettingFragment;

import unnamed.AppComponent;

@Route(path = "/frame/FrameSettingActivity")
public class FrameSettingActivity extends BaseActivity {
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // On re-creation the FragmentManager restores the fragment it already holds, so adding
        // another would stack a second copy in fragmentContainer.
        if (savedInstanceState != null) return;
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.add(R.id.fragmentContainer, SettingFragment.newInstance(true));
        mFragmentTransaction.commit();
    }

    @Override
    public void onResume() {

        // Styling runs before super.onResume on every resume: fitted to system windows,
        // public_color_systemwindows_colors behind the bar, dark icons.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_systemwindows_colors)
                .statusBarDarkFont(true, 0.2F)
                .init();

        super.onResume();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // This layout must provide the fragmentContainer id used in initData.
        return R.layout.frame_container_activity;
    }
}
