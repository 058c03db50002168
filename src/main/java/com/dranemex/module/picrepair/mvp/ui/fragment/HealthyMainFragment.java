/*
 * Screen fragment that ARouter can open by path. The base fragment calls the setup methods below:
 * Dagger wires in the HealthyMainFragmentPresenter, initView returns the healthy_main_fragment
 * layout, and initData has RouterManager inject this instance. The fragment implements
 * HealthyMainView, which lets the presenter call back into it.
 */
package com.dranemex.module.picrepair.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseFragment;
import com.dranemex.module.picrepair.R;
import com.dranemex.module.picrepair.mvp.presenter.HealthyMainFragmentPresenter;

import unnamed.DaggerHealthyMainComponentImpl;
import unnamed.HealthyMainView;
import unnamed.RouterManager;
import unnamed.AppComponent;

/**
 * Other modules open this fragment through ARouter by this path string, so they need no
 * compile-time reference to the class.
 */
@Route(path = "/healthy/HealthyMainFragment")
public class HealthyMainFragment extends BaseFragment<HealthyMainFragmentPresenter>
        implements View.OnClickListener, HealthyMainView {


    /**
     * Android recreates fragments by reflection, for example after a configuration change, so a
     * public no-argument constructor is required.
     */
    public HealthyMainFragment() {
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // The component takes the app-wide AppComponent and this fragment as the module's view,
        // then injects this fragment's dependencies.
        DaggerHealthyMainComponentImpl//如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .healthyMainModule(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.healthy_main_fragment, container, false);
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        RouterManager.getInstance().inject(this);

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    @Override
    public void onStart() {
        super.onStart();

    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


}
