/*
 * Shows a PDF outline passed in the intent extras and returns the page of the entry the user taps.
 * initData builds the list and back button, loads the data, then attaches the click listener to
 * the adapter initViews created. loadOutline puts the "OUTLINE" items into the adapter and scrolls
 * to the first entry at or after the "POSITION" page. A tap finishes the activity with that
 * entry's page as an OK result.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseActivity;
import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.bean.OutlineItem;
import com.dranemex.module.docmanager.mvvm.adapter.PdfOutlineAdapter;
import com.dranemex.module.docmanager.util.LinearItemDecoration;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppComponent;

public class OutlineActivity extends BaseActivity {
    
    private RecyclerView recyclerView;
    private PdfOutlineAdapter adapter;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initViews();
        loadIntentData();
        setupListeners();
    }

    private void initViews() {
        recyclerView = findViewById(R.id.list);
        // The toolbar back button finishes without setting a result, so the caller receives the
        // default cancelled result.
        findViewById(R.id.pdfdetail_toolbar_back_rlyt).setOnClickListener(this::onBackClick);
        
        adapter = new PdfOutlineAdapter(R.layout.item_out_line);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new LinearItemDecoration());
    }

    private void loadIntentData() {
        Bundle data = getIntent().getExtras();
        // Without extras the list stays empty and no scroll happens.
        if (data != null) {
            loadOutline(data);
        }
    }

    @Override
    protected void onResume() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_white)
                .statusBarDarkFont(true,0.2f)
                .init();
        super.onResume();
    }

    private void loadOutline(Bundle data) {
        List<OutlineItem> outlineList = new ArrayList<>();
        // -1 means no entry has been found at or after the current page yet.
        int index = -1;
        // getInt yields 0 when "POSITION" is missing, so the first entry whose page is 0 or more
        // would be chosen.
        int pageNum = data.getInt("POSITION");
        ArrayList<OutlineItem> outlineItems = (ArrayList<OutlineItem>) data.getSerializable("OUTLINE");
        if (outlineItems != null) {
            for (int i = 0; i < outlineItems.size(); i++) {
                OutlineItem item = outlineItems.get(i);
                // Only the first match is kept. With pages 1, 5, 9 and POSITION 6, index becomes
                // 2. With POSITION 10, no entry matches and no scroll happens.
                if (index < 0 && item.getPage() >= pageNum)
                    index = i;
                outlineList.add(item);
            }
            // The adapter receives the whole list every time; the loop only decides where to
            // scroll.
            adapter.setNewInstance(outlineList);
            if (index >= 0)
                recyclerView.scrollToPosition(index);
        }
        
    }

    private void onBackClick(View view) {
        finish();
    }

    private void setupListeners() {
        adapter.setOnItemClickListener(this::onOutlineItemClick);
    }

    private void onOutlineItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        OutlineItem item = (OutlineItem) adapter.getItem(position);
        if (item != null) {
            // putExtra returns the same launching intent, so the result carries "PAGE" alongside
            // the original "POSITION" and "OUTLINE" extras.
            setResult(Activity.RESULT_OK, getIntent().putExtra("PAGE", item.getPage()));
            finish();
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_outline;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }
    
}
