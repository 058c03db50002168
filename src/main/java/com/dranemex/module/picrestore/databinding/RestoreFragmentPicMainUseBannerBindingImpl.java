/*
 * Binds the banner variant of the picture main screen to a PicMainViewModel: only the RecyclerView
 * is bound, taking its adapter and grid layout manager from two ObservableFields on the model,
 * while the app bar, toolbar, banner and indicator are only looked up. mDirtyFlags holds bits 0x1
 * adapter, 0x2 layout manager, 0x4 view model and 0x10 full refresh; setters and field handlers
 * set them under the lock, and executeBindings takes and clears them, rereading and applying only
 * the selected fields.
 */
package com.dranemex.module.picrestore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.BR;
import unnamed.RecyclerViewBindings;

public class RestoreFragmentPicMainUseBannerBindingImpl extends RestoreFragmentPicMainUseBannerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Places the four unbound views at slots 2 to 5; slot 0 is the root and slot 1 the
     * RecyclerView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    // dirty flag bits of the pending bindings
    private long mDirtyFlags = -1;

    public RestoreFragmentPicMainUseBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // Six slots: the root, the RecyclerView and the four views listed in sViewsWithIds.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RestoreFragmentPicMainUseBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Two observed fields, using local ids 0 and 1.
      super(bindingComponent, root, 2
                  , (com.google.android.material.appbar.AppBarLayout) bindings[2]
                  , (com.zhpan.bannerview.BannerViewPager) bindings[4]
                  , (com.zhpan.indicator.IndicatorView) bindings[5]
                  , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                  , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
              );
      // initialize components
        this.recyclerView.setTag(null);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
      setRootTag(root);
      // Starts with a full refresh; 0x10 lies in masks 0x15 and 0x16, so both fields are read on
      // the first pass.
      invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
      synchronized (this) {
        if (mDirtyFlags != 0) {
          return true;
        }
      }
      return false;
    }

    @Override
    public void invalidateAll() {
      synchronized(this) {
        // Replaces the mask; 0x10 alone selects every update in executeBindings, so no other bit
        // is needed.
        mDirtyFlags = 16;
      }
      requestRebind();
    }

    private static final int INDEX_ADAPTER_SET = 0;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch (localFieldId) {
        case INDEX_ADAPTER_SET:
          return onAdapterChanged((androidx.databinding.ObservableField<com.dranemex.module.picrestore.home.picmainpage.PicMainAdapter>) object, fieldId);
        case INDEX_LAYOUT_MANAGER_SET:
          return onLayoutManagerChanged((androidx.databinding.ObservableField<androidx.recyclerview.widget.GridLayoutManager>) object, fieldId);
      }
      return false;
    }

    private boolean onAdapterChanged(androidx.databinding.ObservableField<com.dranemex.module.picrestore.home.picmainpage.PicMainAdapter> adapter, int fieldId) {
      // Only BR._all, the id ObservableField.set reports, marks the adapter dirty; other ids
      // return false and request no rebind.
      if (fieldId == BR._all) {
        synchronized (this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
      return false;
    }
  
    private static final int INDEX_LAYOUT_MANAGER_SET = 1;

    private boolean onLayoutManagerChanged(androidx.databinding.ObservableField<androidx.recyclerview.widget.GridLayoutManager> LayoutManager, int fieldId) {
      if (fieldId == BR._all) {
        synchronized (this) {
          // Bit 0x2 lies only in mask 0x16, so only the layout manager is reread and applied.
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
      return false;
    }

    @Override
    protected void executeBindings() {
      long dirtyFlags = 0;
      // Snapshot and clear under the lock, so changes made during the bind set new bits for a
      // later pass.
      synchronized (this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
      }
      com.dranemex.module.picrestore.home.picmainpage.PicMainViewModel viewModel = mViewModel;
      androidx.databinding.ObservableField<androidx.recyclerview.widget.GridLayoutManager> layoutManagerField = null;
      com.dranemex.module.picrestore.home.picmainpage.PicMainAdapter adapterGet = null;
      androidx.recyclerview.widget.GridLayoutManager layoutManagerGet = null;
      androidx.databinding.ObservableField<com.dranemex.module.picrestore.home.picmainpage.PicMainAdapter> adapterField = null;
      com.dranemex.module.picrestore.home.picmainpage.PicMainAdapter adapterGet1 = null;
      androidx.recyclerview.widget.GridLayoutManager layoutManagerGet1 = null;

      // 0x17 is the union of the adapter, layout manager, view model and refresh bits. Example:
      // mask 0x2 fails 0x15 and passes 0x16, so only the layout manager is read and applied.
      if ((dirtyFlags & 0x17L) != 0) {

        if ((dirtyFlags & 0x15L) != 0) {
          if (viewModel != null) {
            // read viewModel.adapter
            adapterField = viewModel.adapter;
          }
            // Moves the slot 0 listener onto the model's current adapter field, or removes it when
            // the model is null.
            updateRegistration(INDEX_ADAPTER_SET, adapterField);
    
          if (adapterField != null) {
            // read viewModel.adapter.get()
            adapterGet1 = adapterField.get();
          }
          // Stays null when the model or field is null, and that null is then passed to
          // setPicAdapter.
          adapterGet = adapterGet1;
        }
        if ((dirtyFlags & 0x16L) != 0) {
          if (viewModel != null) {
            // read viewModel.layoutManager
            layoutManagerField = viewModel.layoutManager;
          }
            updateRegistration(INDEX_LAYOUT_MANAGER_SET, layoutManagerField);
    
          if (layoutManagerField != null) {
            // read viewModel.layoutManager.get()
            layoutManagerGet1 = layoutManagerField.get();
          }
          layoutManagerGet = layoutManagerGet1;
        }
      }
        // Writes follow all reads and reuse the read masks; the layout manager is set before the
        // adapter.
        if ((dirtyFlags & 0x16L) != 0) {
            RecyclerViewBindings.setGridLayoutManager(this.recyclerView, layoutManagerGet);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            RecyclerViewBindings.setPicAdapter(this.recyclerView, adapterGet);
        }
    }

    /**
     * Sets 0x4, inside both field masks, so the next pass rereads both fields from the new model.
     */
    public void setViewModel(@Nullable com.dranemex.module.picrestore.home.picmainpage.PicMainViewModel ViewModel) {
      this.mViewModel = ViewModel;
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(BR.picMainViewModel);
      super.requestRebind();
    }

    @Override
    public boolean setVariable( int variableId, @Nullable Object variable) {
      boolean variableSet = true;
      // Returns false only for ids other than the view model and the banner config.
      if (BR.picMainViewModel == variableId) {
        setViewModel((com.dranemex.module.picrestore.home.picmainpage.PicMainViewModel) variable);
      }
      else if (BR.bannerViewConfig == variableId) {
        setBannerView((com.zhpan.bannerview.BannerViewPager) variable);
      }
      else {
        variableSet = false;
      }
      return variableSet;
    }

    /**
     * Stores the banner only: no dirty bit is set, no rebind is requested and executeBindings does
     * not read it.
     */
    public void setBannerView(@Nullable com.zhpan.bannerview.BannerViewPager BannerView) {
        this.mBannerView = BannerView;
    }

  static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
          sViewsWithIds.put(com.dranemex.module.picrestore.R.id.app_bar, 2);
          sViewsWithIds.put(com.dranemex.module.picrestore.R.id.toolbar_layout, 3);
          sViewsWithIds.put(com.dranemex.module.picrestore.R.id.banner_view, 4);
          sViewsWithIds.put(com.dranemex.module.picrestore.R.id.frame_pic_main_indicator_view, 5);
      }
}
