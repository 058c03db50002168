/*
 * Lets the user pick stored documents across three tabs labelled all, PDF and DOC, then import
 * them. The selection lives in a MyStorageShareViewModel scoped to this activity, so fragments
 * that fetch it from the activity share the same set. Each change to that set goes through
 * updateExportButton, which copies it into documents and refreshes the button's count and
 * background. Tapping the button disables it, logs the selected count, and observes the export
 * LiveData with ExportObserver. ExportObserver reads documents and then finishes the activity or
 * re-enables the button.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jess.arms.base.BaseActivity;
import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.database.Document;
import com.dranemex.module.docmanager.mvvm.adapter.MyStorageDocumentPagerAdapter;
import com.dranemex.module.docmanager.mvvm.model.MyStorageShareViewModel;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.open.umeng.push.UMengAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppComponent;

@Route(path = "/pdfocr/MyStorageDocumentActivity")
public class MyStorageDocumentActivity extends BaseActivity {

    private RelativeLayout toolbarLayout;
    private TextView titleView;
    private View toolbarView;

    private MyStorageShareViewModel shareViewModel;

    /**
     * A list copy of the current selection, refilled on every selection change. ExportObserver
     * reads its size and first element, and the analytics count also comes from it.
     */
    List<Document> documents = new ArrayList<>();

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        UMengAgent.onEvent(CommonApplication.getAppContext(), "import_local_home_display");

        // Scoped to the activity rather than a fragment, so every tab sees the same selection.
        shareViewModel = new ViewModelProvider(this).get(MyStorageShareViewModel.class);
        ViewPager2 viewPager2 = findViewById(R.id.viewPager);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.public_color_d93801));
        tabLayout.setTabIndicatorFullWidth(false); // 设置指示线为不填充整个标签宽度
        toolbarLayout = findViewById(R.id.public_toolbar_rl);
        toolbarLayout.setBackgroundColor(getResources().getColor(R.color.public_white));
        titleView = findViewById(R.id.public_toolbar_title);
        toolbarView = findViewById(R.id.public_toolbar_view);
        titleView.setText("全部文档");
        toolbarView.setVisibility(View.GONE);
        // 设置 FragmentStateAdapter
        MyStorageDocumentPagerAdapter pagerAdapter = new MyStorageDocumentPagerAdapter(this);
        viewPager2.setAdapter(pagerAdapter);
        // With three pages, a limit of two neighbours on each side keeps all of them alive once
        // created; from page 0, pages 1 and 2 both fall within the limit.
        viewPager2.setOffscreenPageLimit(2);// 预加载相邻的页面
        // 创建 TabLayoutMediator
        new TabLayoutMediator(tabLayout, viewPager2, (tab, position) -> {
            // 根据 position 来设置标题
            setTabText(tab,position);
        }).attach();


        TextView exportButton = findViewById(R.id.exportButton);
        exportButton.setOnClickListener(v -> exportDocuments(exportButton, v));


        shareViewModel.getSelectedDocumentsLiveData().observe(this, selectedDocuments -> {
            updateExportButton(exportButton, selectedDocuments);
        });

    }

    /**
     * Labels positions 0 to 2. Any other position is left without text.
     */
    private static void setTabText(TabLayout.Tab tab, int position) {
        switch (position) {
            case 0:
                tab.setText("全部");
                break;
            case 1:
                tab.setText("PDF");
                break;
            case 2:
                tab.setText("DOC");
                break;
        }
    }

    private void exportDocuments(TextView exportButton, View v) {
        // Disabling the button first blocks repeated taps until ExportObserver re-enables it after
        // a failure. On success the activity finishes instead.
        exportButton.setEnabled(false);
        exportButton.setText("正在导出...");
        Map<String, String> map = new HashMap<>();
        // The count comes from documents at click time. For example, three selected items send
        // "3".
        map.put("number",""+documents.size() );
        UMengAgent.onEventCount(CommonApplication.getAppContext(), "import_local_home_click_select_document", map);
        // Each tap calls exportSelectedDocuments again and attaches a new ExportObserver to the
        // LiveData it returns.
        shareViewModel.exportSelectedDocuments().observe(this, new ExportObserver(this, exportButton));
    }

    private void updateExportButton(TextView exportButton, Set<Document> selectedDocuments) {
        // The list is cleared and refilled rather than replaced, so ExportObserver, which reads
        // activity.documents, always sees the same object.
        documents.clear();
        documents.addAll(selectedDocuments);
        exportButton.setText("导入(" + selectedDocuments.size() + ")");
        // Picks the background by whether anything is selected. Zero items shows "导入(0)" on the
        // light background; three items shows "导入(3)" on the darker one.
        exportButton.setBackgroundResource(selectedDocuments.size() > 0 ? R.drawable.public_solid_d93801_corners_middle : R.drawable.public_solid_f5cdbf_corners_big);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_white)
                .statusBarDarkFont(true,0.2f)
                .init();
    }

    @Override

    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_storage_document;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
