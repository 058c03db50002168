/*
 * Hosts a photo picker inside a bottom sheet: an album list and a three-column photo grid, both
 * filled by an AlbumLoader whose config names this view as its result receiver. The host calls
 * setOnBottomSheetListener, then loadClassify; albums arrive in loadClassyDataSuccess, and tapping
 * an album resets the loader, clears the grid and requests that album, whose pages are appended in
 * loadListDataSuccess. Tapping a photo whose file exists reports its path to the listener and
 * collapses the sheet. expanded and collapsed set the sheet state and report it, while onStop and
 * onDestroy pause and release the loader.
 */
package com.cyranor.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyranor.adapter.CommonGalleryGrideLayoutManager;
import com.cyranor.adapter.CommonGalleryLayoutManager;
import com.cyranor.adapter.EditorGalleryItemAdapter;
import com.cyranor.adapter.EditorGalleryListAdapter;
import com.cyranor.adapter.FunctionGridSpaceItemDecoration;
import com.cyranor.albumloader.AlbumLoader;
import com.cyranor.albumloader.entity.AlbumData;
import com.cyranor.albumloader.entity.GalleryInfoEntity;
import com.cyranor.design.R;
import com.cyranor.scrawl.CommonBottomSheetBehavior;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

import java.io.File;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.AlbumConfigBuilder;
import unnamed.AlbumLoadView;
import unnamed.Logger2;
import unnamed.AppUtils2;

/**
 * 滑动菜单
 */
public class BottomSheetGalleryLayout extends RelativeLayout implements AlbumLoadView, View.OnClickListener {

    public static final String TAG = BottomSheetGalleryLayout.class.getSimpleName();
    private FrameLayout backLayout;
    private RecyclerView recyclerView;
    private EditorGalleryItemAdapter editorGalleryItemAdapter;
    private RecyclerView recyclerViewList;
    private EditorGalleryListAdapter editorGalleryListAdapter;
    private RelativeLayout rlListLayout;
    private ImageView ivCenter;
    private TextView tvContent;
    private CoordinatorLayout coordinatorLayout;
    private RelativeLayout linearLayout;
    /**
     * Attached to linearLayout in initView with dragging turned off, so its state is set from
     * collapsed, expanded and showExpanded.
     */
    private CommonBottomSheetBehavior<RelativeLayout> commonBottomSheetBehavior;
    private ImageView ivResize;
    /**
     * Optional; every call site checks it for null, so events raised before
     * setOnBottomSheetListener are dropped.
     */
    private OnBottomSheetListener listener;
    /**
     * Size of the last non-empty page appended by loadListDataSuccess, or 0 after a null page.
     */
    private int mPageSize;
    private CommonGalleryGrideLayoutManager manager;
    private AlbumLoader albumLoader;
    private int lastVisiblePosition = 0;

    public interface OnBottomSheetListener {

        /**
         * collapsed sends (false, false), expanded sends (false, true) when moving to state 6 and
         * (true, true) when moving to state 3.
         */
        void bottomSheetState(boolean toggleBottomSheet, boolean isShow);

        /**
         * Receives a path only after it was checked to be non-empty and to point to an existing
         * file.
         */
        void selectedPicture(String path);
    }

    /**
     * All three constructors end in initView, so the views, adapters and loader exist once
     * construction returns.
     */
    public BottomSheetGalleryLayout(Context context) {
        super(context);
        initView(context);
    }

    public BottomSheetGalleryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BottomSheetGalleryLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Every constructor inflates the layout and creates the loader, so the view fields are set
     * whichever constructor is used.
     */
    private void initRecycler(Context context) {
        recyclerView.setHasFixedSize(false);
        // Three columns here match the span count of 3 given to the spacing decoration, which adds
        // 5 dp between items both ways.
        manager = new CommonGalleryGrideLayoutManager(context, 3);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new FunctionGridSpaceItemDecoration(3, DisplayUtil.dip2px(context, 5.0F)
                , DisplayUtil.dip2px(context, 5.0F)));
        editorGalleryItemAdapter = new EditorGalleryItemAdapter(R.layout.editor_item_gallery_layout, context);
        editorGalleryItemAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Taps are ignored when there is no listener or the position is outside the adapter's
            // current data.
            if (listener != null && baseQuickAdapter.getData().size() > position) {
                GalleryInfoEntity item = (GalleryInfoEntity) baseQuickAdapter.getData().get(position);
                if (item != null) {
                    // A path that is empty or whose file is gone shows a damaged-image notice and
                    // leaves the sheet as it is.
                    if (!TextUtils.isEmpty(item.getImgPath()) && AppUtils.existsFile(new File(item.getImgPath()))) {
                        // Shows the back layout, whose click also calls collapsed, before handing
                        // the path on and collapsing the sheet.
                        setBackStatus(true);
                        Logger2.tag(Logger.acan).log("选择图片的路径===" + item.getImgPath());
                        listener.selectedPicture(item.getImgPath());
                        collapsed();
                    } else {
                        AppUtils2.showNotice("图片已损坏");
                    }
                }
            }
        });
        recyclerView.setAdapter(editorGalleryItemAdapter);
    }

    private void initClassifyList(Context context) {
        CommonGalleryLayoutManager galleryLayoutManager = new CommonGalleryLayoutManager(context);
        recyclerViewList.setLayoutManager(galleryLayoutManager);

        recyclerViewList.setNestedScrollingEnabled(false);
        editorGalleryListAdapter = new EditorGalleryListAdapter(R.layout.editor_item_gallery_list_layout);
        editorGalleryListAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            AlbumData albumData = (AlbumData) baseQuickAdapter.getData().get(position);
            if (albumData != null) {
                // The album list is hidden on every tap; tapping the album already shown in the
                // title stops here without reloading.
                setClassifyStatus(false);
                if (!TextUtils.isEmpty(tvContent.getText())
                        && tvContent.getText().equals(albumData.getAlbumName())) {
                    return;
                }
                tvContent.setText(albumData.getAlbumName());
                // The loader is reset and the grid emptied before the new request, so the new
                // album's pages are appended to an empty grid; the request itself runs 150 ms
                // later on this view's handler.
                albumLoader.reset();
                editorGalleryItemAdapter.setNewInstance(null);
                postDelayed(() -> albumLoader.loadAlbumData(context, albumData.getAlbumName(), albumData.getId()), 150);
            }
        });

        recyclerViewList.setAdapter(editorGalleryListAdapter);
    }


    private void initView(Context context) {
        // Views are looked up first because setPeekHeight, showExpanded and setClassifyStatus use
        // them; the loader is created last, after both adapters exist to receive its callbacks.
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_gallery_layout, this, true);
        backLayout = view.findViewById(R.id.iv_back_layout);
        ivResize = view.findViewById(R.id.iv_resize);
        view.findViewById(R.id.center_bg).setOnClickListener(this);
        view.findViewById(R.id.iv_resize_close).setOnClickListener(this);
        backLayout.setOnClickListener(this);
        coordinatorLayout = view.findViewById(R.id.coordinator);
        ivCenter = view.findViewById(R.id.iv_center);
        tvContent = view.findViewById(R.id.tv_content);
        rlListLayout = view.findViewById(R.id.rl_list_layout);
        recyclerViewList = view.findViewById(R.id.recycler_list);
        recyclerView = view.findViewById(R.id.recycler);
        linearLayout = view.findViewById(R.id.layout);
        commonBottomSheetBehavior = CommonBottomSheetBehavior.from(linearLayout);
        commonBottomSheetBehavior.setDraggable(false);
        commonBottomSheetBehavior
                .addBottomSheetCallback(new CommonBottomSheetBehavior.SlideCallback() {
                    @Override
                    public void onStateChanged(@NonNull @NotNull View bottomSheet, int newState) {

                    }

                    @Override
                    public void onSlide(@NonNull @NotNull View bottomSheet, float slideOffset) {
                        // The sheet content is hidden when the offset is exactly 0 and shown for
                        // any other offset.
                        linearLayout.setVisibility(slideOffset == 0.0F ? View.GONE : View.VISIBLE);
                        Logger.exi(Logger.ljl, "BottomSheetGalleryLayout-onSlide-116-", slideOffset);
                    }
                });
        // The sheet starts with a peek height of 0 in state 6, with the album list and back button
        // hidden.
        setPeekHeight(context);
        showExpanded();
        initRecycler(context);
        initClassifyList(context);
        setClassifyStatus(false);
        setBackStatus(false);
        albumLoader = new AlbumLoader();
        // Pages of 50 items with caching on and videos off.
        albumLoader.setConfig(new AlbumConfigBuilder().setView(this).setPageSize(50).setCacheEnabled(true).setVideoEnabled(false));
        albumLoader.init(context);
    }


    public void collapsed() {
        // Does nothing while the behavior reports state 2; otherwise moves to state 4 with a peek
        // height of 0, restores the resize icon and reports (false, false).
        if (commonBottomSheetBehavior != null && commonBottomSheetBehavior.getState() != 2) {
            commonBottomSheetBehavior.setState(4);
            commonBottomSheetBehavior.setPeekHeight(0);
            ivResize.setBackgroundResource(R.drawable.white_resize_selector);
            if (listener != null) {
                listener.bottomSheetState(false, false);
            }
        }
    }

    public void expanded() {
        if (commonBottomSheetBehavior != null && commonBottomSheetBehavior.getState() != 2) {
            // Toggles between two states: from 3 it goes to 6, and from any other state but 2 it
            // goes to 3 with the close icon. E.g. after showExpanded leaves state 6, the first
            // resize tap goes to 3, the second back to 6.
            if (commonBottomSheetBehavior.getState() == 3) {
                commonBottomSheetBehavior.setState(6);
                ivResize.setBackgroundResource(R.drawable.white_resize_selector);
                if (listener != null) {
                    listener.bottomSheetState(false, true);
                }
            } else {
                ivResize.setBackgroundResource(R.drawable.white_resize_close_selector);
                commonBottomSheetBehavior.setState(3);
                if (listener != null) {
                    listener.bottomSheetState(true, true);
                }
            }

        }
    }


    @Override
    public void loadClassyDataSuccess(List<AlbumData> list) {
        // A null or empty album list leaves the current list unchanged.
        if (list != null && list.size() > 0) {
            editorGalleryListAdapter.setNewInstance(list);
        }
    }

    @Override
    public void loadListDataSuccess(List<GalleryInfoEntity> used, List<GalleryInfoEntity> restartUsed) {
        // Pages accumulate at the grid's end: a first page of 50 is inserted at position 0 and
        // sets mPageSize to 50, a next page of 20 goes in at 50 and sets it to 20. An empty page
        // changes neither the grid nor mPageSize.
        if (used == null) {
            mPageSize = 0;
        }
        if (editorGalleryItemAdapter != null && used != null && used.size() > 0) {
            Logger.exi(Logger.ljl, "BottomSheetGalleryLayout-loadClassyDataSuccess-168-", "list", used.size());
            mPageSize = used.size();
            editorGalleryItemAdapter.addData(editorGalleryItemAdapter.getItemCount(), used);
        }
    }

    @Override
    public void clearData() {
        // Empties the photo grid the same way an album switch does.
        editorGalleryItemAdapter.setNewInstance(null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_resize_close) {
            expanded();
        } else if (v.getId() == R.id.iv_back_layout) {
            collapsed();
        } else if (v.getId() == R.id.center_bg) {
            // GONE shows the list; any other visibility hides it, which sets GONE again.
            boolean visible = rlListLayout.getVisibility() == View.GONE;
            setClassifyStatus(visible);
        }
    }

    public void onDestroy() {
        if (albumLoader != null) {
            // Releases the loader; the host calls this when the screen is destroyed.
            albumLoader.release();
        }
    }

    public void onResume() {
    }

    public void onStop() {
        if (albumLoader != null) {
            // Pauses the loader while the screen is stopped.
            albumLoader.pause();
        }
    }

    public void setBackStatus(boolean visible) {
        if (backLayout != null) {
            // INVISIBLE rather than GONE keeps the back button's space in the layout.
            backLayout.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }

    public void setClassifyStatus(boolean visible) {
        if (rlListLayout != null) {
            rlListLayout.setVisibility(visible ? VISIBLE : GONE);
        }
        // ivCenter is not null-checked, so this needs initView to have found it; its selected
        // state mirrors whether the list is shown.
        ivCenter.setSelected(visible);
    }

    public void setPeekHeight(Context context) {
        if (commonBottomSheetBehavior != null && context != null) {
            // The context is only null-checked; the peek height becomes 0 whenever both are
            // non-null.
            commonBottomSheetBehavior.setPeekHeight(0);
        }
    }

    public void setOnBottomSheetListener(OnBottomSheetListener listener) {
        this.listener = listener;
    }

    /**
     * 打开加载相册
     */
    public void loadClassify(FragmentActivity activity) {
        // Album results come back through loadClassyDataSuccess.
        albumLoader.loadAlbums(activity);
    }


    public void showExpanded() {
        // Sets state 6 and the normal resize icon without notifying the listener, unlike expanded.
        ivResize.setBackgroundResource(R.drawable.white_resize_selector);
        commonBottomSheetBehavior.setState(6);
    }
}
