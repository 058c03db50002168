/*
 * Maps three layout resource ids to their binding classes, and maps binding tags and variable ids
 * back to ids and names. getDataBinder first turns the resource id into a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag before it builds the binding.
 * getLayoutId and convertBrIdToString read the two nested lookup tables. collectDependencies lists
 * the mappers of library modules whose layouts this one does not cover.
 */
package com.garmedex.frame.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garmedex.frame.app.databinding.FrameActivityNormalSplashBindingImpl;
import com.garmedex.frame.app.databinding.FrameActivityProtocolBindingImpl;
import com.garmedex.frame.app.databinding.FrameMainentryActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must
   * mean "not a layout of this module".
   */
  private static final int LAYOUT_FRAMEACTIVITYNORMALSPLASH = 1;

  private static final int LAYOUT_FRAMEACTIVITYPROTOCOL = 2;

  private static final int LAYOUT_FRAMEMAINENTRYACTIVITY = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frame_activity_normal_splash, LAYOUT_FRAMEACTIVITYNORMALSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frame_activity_protocol, LAYOUT_FRAMEACTIVITYPROTOCOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frame_mainentry_activity, LAYOUT_FRAMEMAINENTRYACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id absent from the table gives 0, which skips the switch and falls through to return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view must carry a tag of the form "layout/<layout name>_0"; for example,
      // "layout/frame_activity_protocol_0" selects FrameActivityProtocolBindingImpl, and any other
      // value throws.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAMEACTIVITYNORMALSPLASH: {
          if ("layout/frame_activity_normal_splash_0".equals(tag)) {
            return new FrameActivityNormalSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frame_activity_normal_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMEACTIVITYPROTOCOL: {
          if ("layout/frame_activity_protocol_0".equals(tag)) {
            return new FrameActivityProtocolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frame_activity_protocol is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMEMAINENTRYACTIVITY: {
          if ("layout/frame_mainentry_activity_0".equals(tag)) {
            return new FrameMainentryActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frame_mainentry_activity is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below, so a null or empty array returns null instead of throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked here, and no multi-view binding is built for these
      // layouts, so a tagged view still yields null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0; the null check on tmpVal keeps the unboxing from
    // throwing.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 4.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dranemex.basemvvmlibrary.DataBinderMapperImpl());
    result.add(new com.dranemex.imagepicker.DataBinderMapperImpl());
    // waits in pending with its module's bindings: result.add(new com.dranemex.permissionsdk.DataBinderMapperImpl());
    result.add(new com.zhpan.bannerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding variable ids 0 to 4 paired with their names; id 0 is "_all".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "mainEntryViewModel");
      sKeys.put(2, "normalSplashViewModel");
      sKeys.put(3, "permissionDeniedViewModel");
      sKeys.put(4, "protocolViewModel");
    }
  }

  /**
   * Keys must match the tag strings that getDataBinder compares against, so adding a layout means
   * updating both this table and the switch.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/frame_activity_normal_splash_0", R.layout.frame_activity_normal_splash);
      sKeys.put("layout/frame_activity_protocol_0", R.layout.frame_activity_protocol);
      sKeys.put("layout/frame_mainentry_activity_0", R.layout.frame_mainentry_activity);
    }
  }
}
