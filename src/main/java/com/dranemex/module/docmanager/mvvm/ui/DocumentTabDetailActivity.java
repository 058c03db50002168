/*
 * Shows two tabs, each backed by its own DocumentTabDetailFragment in a ViewPager, and keeps the
 * tab strip and the pager on the same index in both directions. The route annotation lets other
 * code open the screen by path, and formPage is filled from the "form_page_Key" extra.
 * initContentView must run before initView, because it creates the tab titles that initView loops
 * over.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.databinding.ActivityDocDocumentTabDetailBinding;
import com.dranemex.module.docmanager.mvp.ui.fragment.DocumentTabDetailFragment;
import com.dranemex.module.docmanager.mvvm.adapter.DocumentFragmentAdapter;
import com.dranemex.module.docmanager.mvvm.model.DocumentDetailViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BR;
import com.blankj.utilcode.util.ObjectUtils;

@Route(path = "/pdfocr/DocumentTabDetailActivity")
public class DocumentTabDetailActivity extends BaseActivity<ActivityDocDocumentTabDetailBinding, DocumentDetailViewModel>
        implements ViewPager.OnPageChangeListener, View.OnClickListener, TabLayout.BaseOnTabSelectedListener {
    private String[] tabTitles;
    private int currentTab=0;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_anim_delay_180);
        // This array sets the tab count: initView builds one fragment and one tab for each entry.
        tabTitles = new String[]{"Item1", "Item2"};
        return R.layout.activity_doc_document_tab_detail;
    }

    @Override
    public void initView() {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            fragments.add(new DocumentTabDetailFragment());
            TabLayout.Tab  tab= binding.tabLayout.newTab();
            tab.setText(tabTitles[i]);
            binding.tabLayout.addTab(tab);
        }

        DocumentFragmentAdapter adapter = new DocumentFragmentAdapter(getSupportFragmentManager(), fragments);
        adapter.setTitles(Arrays.asList(tabTitles));
        // A limit equal to the page count keeps every page's fragment alive while the user swipes.
        binding.documentViewPager.setOffscreenPageLimit(fragments.size());
        binding.tabLayout.setupWithViewPager(binding.documentViewPager);
        binding.documentViewPager.setAdapter(adapter);
        // currentTab starts at 0, so the first tab is shown on open.
        binding.documentViewPager.setCurrentItem(currentTab);
        binding.documentViewPager.addOnPageChangeListener(this);
        binding.tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public int initVariableId() {
        // Returns the binding variable id BR.documentDetailViewModel.
        return BR.documentDetailViewModel;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        TabLayout.Tab tab = binding.tabLayout.getTabAt(position);
        if (ObjectUtils.isNotEmpty(tab)) {
            tab.select();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        binding.documentViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Filled by the router injector from the "form_page_Key" extra.
     */
    @Autowired(name = "form_page_Key")
    String formPage;
}
