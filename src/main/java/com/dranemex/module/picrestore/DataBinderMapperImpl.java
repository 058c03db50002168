/*
 * Resolves this module's three data-binding layouts to their generated binding classes. A layout
 * resource ID is first mapped to a local index 1–3, and the root view's tag must then match that
 * layout's expected tag string. Layouts not found here return null. The mappers of six dependency
 * modules are listed separately, so those modules' layouts can be resolved too. Lookups from tag
 * to layout ID and from binding-variable ID to name use static tables.
 */
package com.dranemex.module.picrestore;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.picrestore.databinding.RestoreFragmentPicMainBindingImpl;
import com.dranemex.module.picrestore.databinding.RestoreFragmentPicMainUseBannerBindingImpl;
import com.dranemex.module.picrestore.databinding.RestorePicMainRcvItemviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for a missing key, so 0 means the layout does not belong to this
   * module.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranemex.module.picrestore.R.layout.restore_fragment_pic_main, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranemex.module.picrestore.R.layout.restore_fragment_pic_main_use_banner, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranemex.module.picrestore.R.layout.restore_pic_main_rcv_itemview, 3);
  }

  private static class InnerBrLookup {
    /**
     * Binding-variable ID to name; ID 0 is "_all".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bannerViewConfig");
      sKeys.put(2, "permissionDeniedViewModel");
      sKeys.put(3, "picMainViewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Root-view tag to layout resource ID, used by getLayoutId.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/restore_fragment_pic_main_0", com.dranemex.module.picrestore.R.layout.restore_fragment_pic_main);
      sKeys.put("layout/restore_fragment_pic_main_use_banner_0", com.dranemex.module.picrestore.R.layout.restore_fragment_pic_main_use_banner);
      sKeys.put("layout/restore_pic_main_rcv_itemview_0", com.dranemex.module.picrestore.R.layout.restore_pic_main_rcv_itemview);
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dranemex.basemvvmlibrary.DataBinderMapperImpl());
    result.add(new com.dranemex.imagepicker.DataBinderMapperImpl());
    result.add(new com.dranemex.permissionsdk.DataBinderMapperImpl());
    result.add(new com.zhpan.bannerview.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout from another module, the local index is 0 and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The generated root tag is required to pick and check the binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // For example, a root inflated from restore_pic_main_rcv_itemview must carry
          // "layout/restore_pic_main_rcv_itemview_0"; any other tag throws with the tag in the
          // message.
          if("layout/restore_fragment_pic_main_0".equals(tag)) {
            return new RestoreFragmentPicMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for restore_fragment_pic_main is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/restore_fragment_pic_main_use_banner_0".equals(tag)) {
            return new RestoreFragmentPicMainUseBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for restore_fragment_pic_main_use_banner is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/restore_pic_main_rcv_itemview_0".equals(tag)) {
            return new RestorePicMainRcvItemviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for restore_pic_main_rcv_itemview is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here has multiple roots, so a known layout passes the tag check and then falls
      // through to null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both map to 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // IDs outside 0–3 return null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }
}
