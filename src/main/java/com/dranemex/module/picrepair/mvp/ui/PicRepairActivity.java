/*
 * Hosts the picture-repair screen. It inflates a container layout and, on a fresh start, adds a
 * PicRepairFragment built with newInstance(true) to fragmentContainer. On each resume it styles
 * the status bar before calling the base class. setupActivityComponent is left empty, so this
 * activity injects nothing itself.
 */
package com.dranemex.module.picrepair.mvp.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.dranemex.module.picrepair.R;
import com.dranemex.module.picrepair.mvp.ui.fragment.PicRepairFragment;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import unnamed.AppComponent;

@Route(path = "/pricepair/PicRepairActivity")
public class PicRepairActivity extends BaseActivity {



  @Override
  public void onResume() {
    ImmersionBar.with(this)
        .fitsSystemWindows(true)
        .statusBarColor(R.color.public_color_systemwindows_colors)
        .statusBarDarkFont(true, 0.2f)
        .init();
    super.onResume();
  }
  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.pic_container_activity;
  }

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {



  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    // After a recreation the fragment manager restores the earlier fragment, so adding another one
    // here would stack a duplicate in the same container.
    if (savedInstanceState != null) {
      return;
    }
    FragmentTransaction fragmentTransaction =
        getSupportFragmentManager().beginTransaction();
    fragmentTransaction.add(R.id.fragmentContainer, PicRepairFragment.newInstance(true));
    fragmentTransaction.commit();
  }


}
