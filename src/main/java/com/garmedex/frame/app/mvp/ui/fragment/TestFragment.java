/*
 * A routed fragment that inflates the frame_activity_main layout and reapplies ImmersionBar
 * status-bar settings each time it resumes. Its lazy-load, component and data hooks are left
 * empty.
 */
package com.garmedex.frame.app.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseLazyLoadFragment;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.frame.app.R;

import unnamed.AppComponent;

@Route(path = "/frame/TestFragment")
public class TestFragment extends BaseLazyLoadFragment {

    @Override
    public void onResume() {
        // This runs on every resume before super.onResume, so the status-bar color and dark-font
        // settings are applied again whenever the fragment comes back.
        ImmersionBar.with(getActivity())
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_colorPrimaryDark)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup
            container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot set to false, the inflated view is returned without being added to
        // container.
        return inflater.inflate(R.layout.frame_activity_main, container,
                false);
    }

    @Override
    protected void lazyLoadData() {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }
}
