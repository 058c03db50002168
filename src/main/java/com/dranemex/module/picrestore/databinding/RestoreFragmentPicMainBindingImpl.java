/*
 * Binds the picture main screen to a PicMainViewModel: the main grid list and the scroll list each
 * get an adapter and a layout manager from four ObservableFields on the model, and one button
 * forwards clicks to onScrollButtonClick. All pending work lives in the mDirtyFlags bitmask under
 * this object's lock, with bits 0x1 adapter, 0x2 layout manager, 0x4 scroll layout manager, 0x8
 * scroll adapter, 0x10 view model and 0x20 full refresh. Setters, field handlers and invalidateAll
 * set bits and request a rebind; executeBindings takes and clears them and applies only the
 * selected fields.
 */
package com.dranemex.module.picrestore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.BR;
import unnamed.BindingClickListener;
import unnamed.RecyclerViewBindings;

public class RestoreFragmentPicMainBindingImpl extends RestoreFragmentPicMainBinding implements BindingClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Places the three views that have no binding expression at slots 4 to 6 of the array
     * mapBindings fills; slot 0 is the root and slots 1 to 3 are the bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    // dirty flag bits of the pending bindings
    private long mDirtyFlags = -1;

    public RestoreFragmentPicMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // Seven slots: the root plus six child views, filled by mapBindings from the layout's
      // binding tags and sViewsWithIds.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private RestoreFragmentPicMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 4 is the number of observed fields, matching the local ids 0 to 3 used with
      // updateRegistration and onFieldChange.
      super(bindingComponent, root, 4
                  , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                  , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                  , (android.widget.Button) bindings[6]
                  , (android.widget.TextView) bindings[2]
                  , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                  , (android.widget.LinearLayout) bindings[5]
              );
      // initialize components
      this.picRecyclerView.setTag(null);
        // Clears the tags the layout used to mark these views for binding lookup, leaving the tags
        // free for other use.
        this.scrollRecyclerView.setTag(null);
        this.scrollRecyclerViewButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
      setRootTag(root);
      // set listeners
      this.mCallback5 = new BindingClickListener(this, 1);
      // Queues the first full bind; the 0x20 bit selects every update, including attaching the
      // click listener.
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
        // Replaces rather than ORs: 0x20 alone falls inside every mask in executeBindings, so all
        // four fields are reread and the listener is reattached.
        mDirtyFlags = 32;
      }
      requestRebind();
    }

    private static final int INDEX_ADAPTER_SET = 0;

    /**
     * Called when an observed field notifies; routes by the local id given to updateRegistration
     * and returns true to ask for a rebind, or false for an unknown id.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch (localFieldId) {
        case INDEX_ADAPTER_SET:
          return onAdapterChanged((androidx.databinding.ObservableField<com.dranemex.module.picrestore.home.picmainpage.PicMainAdapter>) object, fieldId);
        case INDEX_LAYOUT_MANAGER_SET:
          return onLayoutManagerChanged((androidx.databinding.ObservableField<androidx.recyclerview.widget.GridLayoutManager>) object, fieldId);
        case INDEX_SCROLL_LAYOUT_MANAGER_SET:
          return onScrollLayoutManagerChanged((androidx.databinding.ObservableField<com.dranemex.module.picrestore.home.picmainpage.scroll.ScollLinearLayoutManager>) object, fieldId);
        case INDEX_SCROLL_ADAPTER_SET:
          return onScrollAdapterChanged((androidx.databinding.ObservableField<com.dranemex.module.picrestore.home.picmainpage.PicScrollViewAdapter>) object, fieldId);
      }
      return false;
    }

    private boolean onAdapterChanged(androidx.databinding.ObservableField<com.dranemex.module.picrestore.home.picmainpage.PicMainAdapter> adapter, int fieldId) {
      // Only a whole-value change counts; ObservableField.set reports as BR._all, so any other
      // field id is ignored and no rebind follows.
      if (fieldId == BR._all) {
        synchronized (this) {
          // Marks just the adapter; 0x1 lies only in mask 0x31, so the layout managers and the
          // scroll adapter are left as they are on the next pass.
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
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
      return false;
    }
  
    private static final int INDEX_SCROLL_LAYOUT_MANAGER_SET = 2;

    private boolean onScrollLayoutManagerChanged(androidx.databinding.ObservableField<com.dranemex.module.picrestore.home.picmainpage.scroll.ScollLinearLayoutManager> scrollLayoutManager, int fieldId) {
      if (fieldId == BR._all) {
        synchronized (this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
      return false;
    }
  
    private static final int INDEX_SCROLL_ADAPTER_SET = 3;

    private boolean onScrollAdapterChanged(androidx.databinding.ObservableField<com.dranemex.module.picrestore.home.picmainpage.PicScrollViewAdapter> scrollAdapter, int fieldId) {
      if (fieldId == BR._all) {
        synchronized (this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
      return false;
    }

    /**
     * Takes the whole mask and clears it under the lock before any work, so a change arriving
     * mid-bind sets fresh bits and triggers another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
      long dirtyFlags = 0;
      synchronized (this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
      }
      com.dranemex.module.picrestore.home.picmainpage.PicMainViewModel viewModel = mViewModel;
      com.dranemex.module.picrestore.home.picmainpage.PicMainAdapter adapterGet = null;
      androidx.recyclerview.widget.GridLayoutManager layoutManagerGet = null;
      com.dranemex.module.picrestore.home.picmainpage.scroll.ScollLinearLayoutManager scrollLayoutManagerGet = null;
      com.dranemex.module.picrestore.home.picmainpage.PicScrollViewAdapter scrollAdapterGet = null;
      androidx.databinding.ObservableField<com.dranemex.module.picrestore.home.picmainpage.PicMainAdapter> adapterField = null;
      androidx.databinding.ObservableField<androidx.recyclerview.widget.GridLayoutManager> layoutManagerField = null;
      androidx.databinding.ObservableField<com.dranemex.module.picrestore.home.picmainpage.scroll.ScollLinearLayoutManager> scrollLayoutManagerField = null;
      androidx.databinding.ObservableField<com.dranemex.module.picrestore.home.picmainpage.PicScrollViewAdapter> scrollAdapterField = null;

      // 0x3f covers all six bits, so any pending change enters the read phase. Example: after
      // setViewModel the mask is 0x10, which lies inside 0x31, 0x32, 0x34 and 0x38, so all four
      // fields are reread.
      if ((dirtyFlags & 0x3fL) != 0) {

        if ((dirtyFlags & 0x31L) != 0) {
            if (viewModel != null) {
              // read viewModel.adapter
              adapterField = viewModel.adapter;
            }
            // Moves the slot 0 listener onto the current field, or drops it when the model or
            // field is null, so set calls on a replaced field no longer reach onFieldChange.
            updateRegistration(INDEX_ADAPTER_SET, adapterField);
    
            if (adapterField != null) {
              // read viewModel.adapter.get()
              adapterGet = adapterField.get();
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
          if (viewModel != null) {
            // read viewModel.layoutManager
            layoutManagerField = viewModel.layoutManager;
          }
          updateRegistration(INDEX_LAYOUT_MANAGER_SET, layoutManagerField);
    
          if (layoutManagerField != null) {
            // read viewModel.layoutManager.get()
            layoutManagerGet = layoutManagerField.get();
          }
        }
        if ((dirtyFlags & 0x34L) != 0) {
          if (viewModel != null) {
            // read viewModel.scrollLayoutManager
            scrollLayoutManagerField = viewModel.scrollLayoutManager;
          }
          updateRegistration(INDEX_SCROLL_LAYOUT_MANAGER_SET, scrollLayoutManagerField);
    
          if (scrollLayoutManagerField != null) {
            // read viewModel.scrollLayoutManager.get()
            scrollLayoutManagerGet = scrollLayoutManagerField.get();
          }
        }
        if ((dirtyFlags & 0x38L) != 0) {
          if (viewModel != null) {
            // read viewModel.scrollAdapter
            scrollAdapterField = viewModel.scrollAdapter;
          }
          updateRegistration(INDEX_SCROLL_ADAPTER_SET, scrollAdapterField);
    
          if (scrollAdapterField != null) {
            // read viewModel.scrollAdapter.get()
            scrollAdapterGet = scrollAdapterField.get();
          }
        }
      }
        // Writes come after all reads and each reuses its read mask, so a view only gets a value
        // fetched in this pass. With a mask of 0x1, only setPicAdapter below runs; a null model or
        // field passes null along.
        if ((dirtyFlags & 0x32L) != 0) {
            RecyclerViewBindings.setGridLayoutManager(this.picRecyclerView, layoutManagerGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            RecyclerViewBindings.setPicAdapter(this.picRecyclerView, adapterGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            RecyclerViewBindings.setScrollLayoutManager(this.scrollRecyclerView, scrollLayoutManagerGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            RecyclerViewBindings.setScrollAdapter(this.scrollRecyclerView, scrollAdapterGet);
        }
        // Attached only on a full refresh, since mCallback5 is created once in the constructor and
        // never replaced.
        if ((dirtyFlags & 0x20L) != 0) {
            this.scrollRecyclerViewButton.setOnClickListener(mCallback5);
        }
    }

    // callbacks
    @Override
    public final void onCallbackClick(int sourceId , android.view.View view) {
      // Reached through mCallback5, created with id 1; sourceId is not checked. A null view model
      // makes the click do nothing.
      com.dranemex.module.picrestore.home.picmainpage.PicMainViewModel viewModel = mViewModel;
      boolean viewModelJavaLangObjectNull = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        viewModel.onScrollButtonClick();
      }
    }

    /**
     * Stores the model and sets 0x10, which lies in all four field masks, so the next pass rereads
     * every field from the new model and moves all four registrations. Passing null sends null
     * values to RecyclerViewBindings.
     */
    public void setViewModel(@Nullable com.dranemex.module.picrestore.home.picmainpage.PicMainViewModel ViewModel) {
      this.mViewModel = ViewModel;
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      notifyPropertyChanged(BR.picMainViewModel);
      super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
      // Any variable id other than BR.picMainViewModel returns false and the value is not used.
      if (BR.picMainViewModel == variableId) {
        setViewModel((com.dranemex.module.picrestore.home.picmainpage.PicMainViewModel) variable);
      }
      else {
        variableSet = false;
      }
      return variableSet;
    }

  static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
          sViewsWithIds.put(com.dranemex.module.picrestore.R.id.scroll_view, 4);
          sViewsWithIds.put(com.dranemex.module.picrestore.R.id.top_title_llyt, 5);
          sViewsWithIds.put(com.dranemex.module.picrestore.R.id.mScrollRecyclerViewButton, 6);
      }
}
