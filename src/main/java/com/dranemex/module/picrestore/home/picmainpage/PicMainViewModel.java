/*
 * Builds the adapters and layout managers for a two-column grid of three titled rows and for a
 * horizontal scan strip, and exposes them through ObservableFields. Bound layouts read them from
 * these fields. The scroll button handler advances the strip by reading its own layout manager
 * back.
 */
package com.dranemex.module.picrestore.home.picmainpage;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.dranemex.module.picrestore.R;
import com.dranemex.module.picrestore.home.picmainpage.scroll.ScollLinearLayoutManager;

import java.util.Arrays;

/** View model of the old MVVM recovery home (restore_fragment_pic_main[_use_banner]). */
public class PicMainViewModel extends BaseViewModel<Object> {
    public final ObservableField<PicMainAdapter> adapter = new ObservableField<>();
    public final ObservableField<GridLayoutManager> layoutManager = new ObservableField<>();
    public final ObservableField<ScollLinearLayoutManager> scrollLayoutManager = new ObservableField<>();
    public final ObservableField<PicScrollViewAdapter> scrollAdapter = new ObservableField<>();

    public PicMainViewModel(@NonNull Application application) {
        super(application);
        // The adapter gets this view model before the constructor ends; the adapter only stores
        // the reference here.
        adapter.set(new PicMainAdapter(this, Arrays.asList(R.string.restore_pic_title, R.string.restore_video_title, R.string.restore_delete_pic_title)));
        layoutManager.set(new GridLayoutManager(application, 2));
        scrollLayoutManager.set(new ScollLinearLayoutManager(application));
        scrollAdapter.set(new PicScrollViewAdapter(application));
    }

    /** The scan strip's button moves the strip on by one scan. */
    public void onScrollButtonClick() {
        ScollLinearLayoutManager manager = scrollLayoutManager.get();
        if (manager != null) {
            // findFirstVisibleItemPosition is -1 (NO_POSITION) when nothing is laid out, so the
            // jump goes to 0. scrollToPosition moves without animation.
            manager.scrollToPosition(manager.findFirstVisibleItemPosition() + 1);
        }
    }
}
