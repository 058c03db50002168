/*
 * Pages through a list of items full screen and lets the user add or remove the shown item from a
 * working copy of the selection. start packs the items, the selection, the config and the
 * presenter into the intent, and registers a result callback through PickerLauncher. onCreate
 * unpacks them and builds the pager and the controller bar. Each page change updates the shared
 * index current and redraws through refresh. Both back and the complete button end in finishWith,
 * which returns the edited selection with a cancel flag that tells the callback which of the two
 * ended the screen.
 */
package com.dranemex.imagepicker.activity.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dranemex.imagepicker.R;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.ImageSet;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.helper.launcher.PickerLauncher;
import com.dranemex.imagepicker.presenter.IPickerPresenter;
import com.dranemex.imagepicker.views.base.PreviewControllerView;

import java.util.ArrayList;

import unnamed.SelectionUtils;

/**
 * Pages through a set (or the selection) full size; the user may select and unselect the shown
 * item. Back returns the selection as a cancel, the complete button returns it to complete the pick.
 */
public class EditorImagePreviewActivity extends FragmentActivity {
    private static final String KEY_ITEMS = "previewItems";
    private static final String KEY_SELECTED = "selectedList";
    private static final String KEY_CONFIG = "selectConfig";
    private static final String KEY_PRESENTER = "presenter";
    private static final String KEY_POSITION = "position";
    private static final String KEY_CANCEL = "isCancel";

    /**
     * items and selectedList are read back from the intent extras, so edits made here reach the
     * caller only through the result.
     */
    private ArrayList<ImageItem> items;
    private ArrayList<ImageItem> selectedList;
    private BaseSelectConfig config;
    private IPickerPresenter presenter;
    private PreviewControllerView controllerView;
    private TextView indexView;
    /**
     * Index into items of the page on screen. It is clamped in onCreate and then set only by the
     * pager, so refresh and toggleSelect index items without a check.
     */
    private int current;

    public interface PreviewCallback {
        void onPreviewResult(ArrayList<ImageItem> selectedItems, boolean isCancel);
    }

    /**
     * @param set the set to page through; null pages through the selection
     */
    public static void start(Activity activity, @Nullable ImageSet set, ArrayList<ImageItem> selectedList,
                             BaseSelectConfig config, IPickerPresenter presenter, int position, final PreviewCallback callback) {
        if (activity == null) return;
        Intent intent = new Intent(activity, EditorImagePreviewActivity.class);
        // Pages the set's items when the set has a list, else the selection itself; both lists are
        // wrapped in new ArrayLists so the extras are serializable ArrayList instances.
        intent.putExtra(KEY_ITEMS, new ArrayList<>(set != null && set.imageItems != null ? set.imageItems : selectedList));
        intent.putExtra(KEY_SELECTED, new ArrayList<>(selectedList));
        intent.putExtra(KEY_CONFIG, config);
        intent.putExtra(KEY_PRESENTER, presenter);
        intent.putExtra(KEY_POSITION, position);
        // The result code is ignored and the callback runs only when the result carries the
        // selection, so a screen that closes without finishWith, such as one that finishes at once
        // in onCreate, reports nothing.
        PickerLauncher.of(activity).startActivityForResult(intent, (resultCode, data) -> {
            if (data != null && data.hasExtra(KEY_SELECTED) && callback != null) {
                @SuppressWarnings("unchecked")
                ArrayList<ImageItem> result = (ArrayList<ImageItem>) data.getSerializableExtra(KEY_SELECTED);
                // A result without the cancel flag counts as a cancel.
                callback.onPreviewResult(result, data.getBooleanExtra(KEY_CANCEL, true));
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_activity_preview);
        Intent intent = getIntent();
        items = (ArrayList<ImageItem>) intent.getSerializableExtra(KEY_ITEMS);
        selectedList = (ArrayList<ImageItem>) intent.getSerializableExtra(KEY_SELECTED);
        config = (BaseSelectConfig) intent.getSerializableExtra(KEY_CONFIG);
        presenter = (IPickerPresenter) intent.getSerializableExtra(KEY_PRESENTER);
        // Any missing extra or an empty item list closes the screen at once; the return keeps the
        // code below from touching null fields.
        if (items == null || selectedList == null || config == null || presenter == null || items.isEmpty()) {
            finish();
            return;
        }
        indexView = findViewById(R.id.tv_title);
        // The bottom bar comes from the presenter's ui config, so its select and complete views
        // are whatever that factory builds.
        controllerView = presenter.getUiConfig(this, config).getControllerViewFactory().createPreviewView(this);
        ((FrameLayout) findViewById(R.id.bottomBarContainer)).addView(controllerView);
        controllerView.getSelectView().setOnClickListener(v -> toggleSelect());
        controllerView.getCompleteView().setOnClickListener(v -> finishWith(false));
        findViewById(R.id.iv_back).setOnClickListener(v -> finishWith(true));

        ViewPager2 pager = findViewById(R.id.viewpager);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView view = new ImageView(parent.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                presenter.displayImage(holder.itemView, items.get(position), 0, false);
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The page index is stored before refresh, which reads it.
                current = position;
                refresh();
            }
        });
        // Clamps the requested start page into range: with 5 items, 7 becomes 4 and -2 becomes 0.
        current = Math.max(0, Math.min(intent.getIntExtra(KEY_POSITION, 0), items.size() - 1));
        pager.setCurrentItem(current, false);
        // Called directly so the title and bar show the start page without depending on a
        // page-change callback.
        refresh();
    }

    private void refresh() {
        // One-based counter: current 2 of 10 items shows "3/10".
        indexView.setText((current + 1) + "/" + items.size());
        controllerView.onPageSelected(items.get(current), selectedList, config);
    }

    private void toggleSelect() {
        ImageItem item = items.get(current);
        // Membership uses ImageItem.equals, so an item matches by path, or by uri when neither
        // item has a path.
        if (selectedList.contains(item)) {
            selectedList.remove(item);
        } else {
            int type = SelectionUtils.getDisableType(item, config, selectedList);
            // A blocked item is not added and nothing is redrawn; the tip is shown only when the
            // helper returns non-empty text.
            if (type != SelectionUtils.ENABLED) {
                String tip = SelectionUtils.getDisableItemTip(this, type, presenter, config);
                if (tip.length() > 0) presenter.tip(this, tip);
                return;
            }
            selectedList.add(item);
        }
        refresh();
    }

    private void finishWith(boolean isCancel) {
        // Both outcomes use RESULT_OK and carry the selection, and only the cancel flag tells them
        // apart, so selection changes made here reach the callback even on back.
        setResult(RESULT_OK, new Intent().putExtra(KEY_SELECTED, selectedList).putExtra(KEY_CANCEL, isCancel));
        finish();
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the back icon.
        finishWith(true);
    }
}
