/*
 * Lets the user reorder a list of image paths by dragging thumbnails in a three-column grid.
 * initData takes the list from the ImageItem_list extra, wires up the buttons and then builds the
 * grid. The grid's adapter holds the same list object, so each drag swaps entries in the very list
 * that is later returned. The finish button sends the list back under the same extra with
 * ARouterUtil.SELECT_IMG_RESULT_CODE only when a drag happened, then leaves the same way the back
 * button does.
 */
package com.dranemex.module.docmanager.docdetect;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.dranemex.module.docmanager.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ARouterUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.AppComponent;
import unnamed.Logger2;

@Route(path = "/pdfocr/SelectPicMoveActivity")
public class SelectPicMoveActivity extends BaseActivity {

    private RelativeLayout toolbarBack;
    private RecyclerView recyclerView;
    private SelectPicSortAdapter adapter;
    private TextView finishText;

    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Set by any move, even one that ends in the starting order; it decides whether a result is
     * sent.
     */
    private boolean sortChanged = false;

    /**
     * Drags are allowed in all four directions; the swipe directions are 0, so swiping is
     * disabled.
     */
    ItemTouchHelper.SimpleCallback dragCallback = new ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            // Moves the item by swapping adjacent entries along the way. It then reports the move
            // and rebinds the spanned range, since each cell's number comes from its position. For
            // example, moving from 0 to 2 over [A, B, C]: swap(0,1) gives [B, A, C], swap(1,2)
            // gives [B, C, A], and cells 0 to 2 are rebound as 1, 2, 3.
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();

            // Move the item in the data set
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(adapter.imagePaths, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(adapter.imagePaths, i, i - 1);
                }
            }
            // Notify the adapter of the move
            adapter.notifyItemMoved(fromPosition, toPosition);
            // Update the range of items that have been moved
            adapter.notifyItemRangeChanged(Math.min(fromPosition, toPosition), Math.abs(fromPosition - toPosition) + 1);
            sortChanged = true;
            return true;
        }

        @Override
        public void onSelectedChanged(@androidx.annotation.Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }
    };

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView);
        int columnCount = 3;
        GridLayoutManager layoutManager = new GridLayoutManager(this, columnCount);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter keeps this list object itself, so swaps through adapter.imagePaths reorder
        // imagePaths too.
        adapter = new SelectPicSortAdapter(this, imagePaths);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override public void setupActivityComponent(@NonNull AppComponent appComponent) {}
    @Override public void initData(@Nullable Bundle savedInstanceState) {
        // The field is replaced by the extra's list here, which is why initRecyclerView runs last
        // in this method; built any earlier, the adapter would hold the initial empty list.
        ArrayList<String> stringArrayListExtra = getIntent().getStringArrayListExtra("ImageItem_list");
        imagePaths = stringArrayListExtra;

        if (imagePaths != null && imagePaths.size() > 0) {
            for (int i  = 0; i  < imagePaths.size() ; i ++) {
                Logger2.tag("mysort").d("SelectPicMoveActivity  onClick 进入排序页的顺序 i  : " + i + " imagePath " + imagePaths.get(i));
            }
        }
        toolbarBack = findViewById(R.id.select_toolbar_back_rlyt);
        finishText = findViewById(R.id.sort_img_finish_tv);
        finishText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortChanged) {
                    Intent intent = new Intent();
                    // imagePaths now holds the dragged order, because the adapter shares this
                    // list.
                    intent.putExtra("ImageItem_list", imagePaths);
                    setResult(ARouterUtil.SELECT_IMG_RESULT_CODE, intent);
                }
                // Without a drag, no result is set before leaving.
                onBackPressed();
            }
        });
        toolbarBack.setOnClickListener(v -> onBackClick(v));
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_white)
                .statusBarDarkFont(false, 0.2f)
                .init();
        super.onResume();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_select_pic_move;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
