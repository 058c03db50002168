/*
 * Shows the user's restore history as a four-column image grid and opens a preview dialog when an
 * image is tapped. The framework-facing initView(Bundle) sets the status bar and returns the
 * layout that the later findViewById calls depend on. initData then finds the views, builds the
 * adapter over an empty list, wires the grid and the tap handler, and finally asks the injected
 * presenter to load history. The presenter answers through the PicHistoryView callbacks:
 * showHistoryList puts the list in and reveals the grid, while showEmptyView reveals the empty
 * layout instead.
 */
package com.dranemex.module.picrestore.mvp.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseActivity;
import com.dranemex.module.picrestore.GridSpaceItemDecoration;
import com.dranemex.module.picrestore.R;
import com.dranemex.module.picrestore.mvp.presenter.PicRestoreHistoryPresenter;
import com.dranemex.module.picrestore.mvp.ui.adapter.PicRestoreHistoryAdapter;
import com.dranemex.module.picrestore.mvp.ui.bean.ImgInfo;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import java.util.ArrayList;

import unnamed.AppComponent;
import unnamed.ChooseDialogListener;
import unnamed.Logger2;
import unnamed.OnItemClickHandler;
import unnamed.PicRestoreHistoryComponent;
import unnamed.PicHistoryView;
import unnamed.PreviewDialog;

/**
 * The route path is how other modules open this screen through ARouter.
 */
@Route(path = "/restore/PicRestoreHistoryActivity")
public class PicRestoreHistoryActivity extends BaseActivity<PicRestoreHistoryPresenter> implements PicHistoryView {
    private RecyclerView recyclerView;

    PicRestoreHistoryAdapter adapter;


    /**
     * The empty layout and the pair of notice bar and grid are shown or hidden together, so only
     * one of the two states is visible at a time.
     */
    private RelativeLayout emptyLayout;
    private LinearLayout noticeLayout;

    private TextView toolbarTitle;


    /**
     * This is the initial, empty backing list given to the adapter; setList swaps in the
     * presenter's list later.
     */
    private ArrayList imgList = new ArrayList();
    /**
     * A new dialog is built on every tap and kept here, replacing the previous one.
     */
    PreviewDialog previewDialog;
    @Override
    public void showHistoryList(ArrayList<ImgInfo> list) {
        // The list's size is read before anything else, so a null list throws here.
        Logger2.tag(Logger.acan).log("PicRestoreHistoryActivity showList == " + list.size());
        emptyLayout.setVisibility(View.GONE);
        noticeLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        // setList replaces the adapter's data. With change animations and all durations turned off
        // in initData, the full refresh redraws without visible fades.
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, so the presenter and the preview dialog get a context tied
        // to this screen.
        return this;
    }


    /**
     * This no-argument overload is separate from the framework's initView(Bundle). It only works
     * once the layout returned there has been set.
     */
    private void initView() {
        // The cast assumes the default item animator is a SimpleItemAnimator. Turning off change
        // animations keeps cells from cross-fading when data is refreshed.
        recyclerView = (RecyclerView)findViewById(R.id.rv_list);
        ((SimpleItemAnimator) recyclerView.getItemAnimator())
                .setSupportsChangeAnimations(false);
        emptyLayout = findViewById(R.id.rl_empty_detial);
        noticeLayout = findViewById(R.id.ll_notice);

        toolbarTitle = findViewById(R.id.public_toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.restore_pic_history));
    }

    @Override
    public void showEmptyView() {
        emptyLayout.setVisibility(View.VISIBLE);
        noticeLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        initView();

        // The adapter gets this activity as context, which it uses to size cells and load
        // thumbnails.
        adapter = new PicRestoreHistoryAdapter(R.layout.restore_item_pic_history, this, imgList);

        // 8dp is converted to pixels for the grid decoration. For example, on a screen with
        // density 3 this is 24px.
        int spacing = DisplayUtil.dp2px(this, 8.0f);
        GridSpaceItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration(spacing);
        recyclerView.addItemDecoration(gridSpaceItemDecoration);

        // The grid has four columns. Vertical scrolling is always allowed by this override.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return true;

            }
        });

        adapter.setOnItemClickListener(new OnItemClickHandler() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                previewDialog = new PreviewDialog(getContext(), new ChooseDialogListener() {
                    @Override
                    public void onConfirm(Object obj) {

                    }

                    @Override
                    public void onCancel(Object obj) {

                    }

                    @Override
                    public void onDismiss(Object obj) {

                    }
                });

                // The dialog receives the adapter's whole current list and the tapped index, so it
                // can open at that image.
                previewDialog.show(adapter.getData(), i);
            }
        });
        recyclerView.setAdapter(adapter);

        // Zero durations make insert, change, move and remove updates apply instantly.
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        // This call comes last so that the adapter exists and is attached before a result can
        // reach showHistoryList.
        mPresenter.loadHistory();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The status bar color and dark icons are applied before the layout is returned.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_F8F8FF)
                .statusBarDarkFont(true, 0.2f)
                .init();
        return R.layout.restore_activity_pic_restore_history;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Building the Dagger component injects mPresenter. initData's loadHistory call depends on
        // this having run.
        PicRestoreHistoryComponent.builder()
                .appComponent(appComponent)
                .activity(this)
                .build()
                .inject(this);
    }


}
