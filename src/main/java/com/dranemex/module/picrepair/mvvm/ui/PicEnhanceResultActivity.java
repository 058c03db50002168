/*
 * Shows repair results split into three tabs, each tied to a ViewPager2 page that PicResultAdapter
 * fills from the same PicResult list. initViewObservable runs in order: inject, build the
 * three-entry list, set the pager adapter, then create the tabs. The tabs and pages stay in step
 * in both directions. Choosing a tab moves the pager and bolds that tab's title, and swiping the
 * pager selects the matching tab. The tab listener is kept in a field so it can be applied by hand
 * to the first tab and removed in onDestroy.
 */
package com.dranemex.module.picrepair.mvvm.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.module.picrepair.R;
import com.dranemex.module.picrepair.bean.FeatureType;
import com.dranemex.module.picrepair.bean.PicResult;
import com.dranemex.module.picrepair.databinding.PicResultFragmentBinding;
import com.dranemex.module.picrepair.mvvm.adapter.PicResultAdapter;
import com.dranemex.module.picrepair.mvvm.model.PicResultViewModel;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import java.util.ArrayList;

import unnamed.BR;
import unnamed.GeneralSwitchService;
import unnamed.RouterManager;

@Route(path = "/pricepair/PicEnhanceResultActivity")
public class PicEnhanceResultActivity extends BaseActivity<PicResultFragmentBinding, PicResultViewModel> {

    /**
     * List order fixes both tab order and page order: index 0 is processing, 1 is completed and 2
     * is exception.
     */
    private ArrayList<PicResult> picResults;
    private PicResultAdapter resultAdapter;
    /**
     * Kept in a field so it can be called by hand for the first tab and removed in onDestroy.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    private TextView titleView;
    private View toolbarView;

    /**
     * Set by RouterManager.inject through the companion injector class.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    private void initPicResults() {
        picResults = new ArrayList<>();
        // Each entry starts with an empty list and is passed to the adapter as is.
        picResults.add(new PicResult("修复中", FeatureType.PROCESSING, new ArrayList<>()));
        picResults.add(new PicResult("已完成", FeatureType.COMPLETED, new ArrayList<>()));
        picResults.add(new PicResult("异常", FeatureType.EXCEPTION, new ArrayList<>()));
    }

    private void initTabs() {
        for (PicResult item : picResults) {
            LayoutInflater inflater = LayoutInflater.from(this);
            // attachToRoot is false because the view is attached through setCustomView, not added
            // directly to the TabLayout.
            View tabItem = inflater.inflate(R.layout.custom_tab_feature_layout, binding.albumTabLayout, false);
            TextView featureTitleTv = tabItem.findViewById(R.id.tab_feature_title);
            featureTitleTv.setText(item.getTitle());
            // Tabs are added in list order, so a tab's position equals its page index.
            TabLayout.Tab tab = binding.albumTabLayout.newTab().setCustomView(tabItem);
            binding.albumTabLayout.addTab(tab);
        }

        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //用于viewPager2联动
                binding.albumViewPager.setCurrentItem(tab.getPosition());

                //用来设置tabItem标题字体
                TextView textView = tab.getCustomView().findViewById(R.id.tab_feature_title);
                textView.setTypeface(null, Typeface.BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.tab_feature_title);
                textView.setTypeface(null, Typeface.NORMAL);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        // TabLayout selects the first tab when it is added to an empty layout, but that happened
        // before this listener was attached. The listener therefore never saw that selection.
        binding.albumTabLayout.addOnTabSelectedListener(tabSelectedListener);

        //用于第一次的选中状态
        TabLayout.Tab tab = binding.albumTabLayout.getTabAt(0);
        if (tab != null) {
            // Applies the first tab's bold title and page 0 by hand, since the initial selection
            // was missed.
            tabSelectedListener.onTabSelected(tab);
        }
    }

    private void initViewPager() {
        // The adapter is built from the same picResults list as the tabs, so page count and tab
        // order match it.
        resultAdapter = new PicResultAdapter(getSupportFragmentManager(), getLifecycle(), picResults);
        binding.albumViewPager.setAdapter(resultAdapter);

        binding.albumViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // getTabAt returns null for a position with no tab, so this relies on the pager
                // having no more pages than the three tabs.
                binding.albumTabLayout.getTabAt(position).select();
            }
        });
    }

    private void initViews() {
        titleView = findViewById(R.id.public_toolbar_title);
        titleView.setText(getString(R.string.result_top_title));

        toolbarView = findViewById(R.id.public_toolbar_view);
        // Hides the shared toolbar view while leaving its title set.
        toolbarView.setVisibility(View.GONE);

        // The pager gets its adapter before initTabs, so the manual first-tab selection can call
        // setCurrentItem on a populated pager.
        initViewPager();
        initTabs();
    }

    @Override
    public void initViewObservable() {
        RouterManager.getInstance().inject(this);

        // picResults must exist before initViews, because both the adapter and the tab loop read
        // it.
        initPicResults();
        initViews();
        initExtras();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches the tab listener that initTabs added.
        binding.albumTabLayout.removeOnTabSelectedListener(tabSelectedListener);
    }

    @Override
    protected void onResume() {
        // Reapplies a white status bar with dark icons on every resume, before the superclass
        // resume runs.
        ImmersionBar.with(this)
                .statusBarColor(R.color.public_white)
                .statusBarDarkFont(true, 0.2f).init();
        super.onResume();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.pic_result_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.picResultViewModel;
    }

    private void initExtras() {
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
