/*
 * Maps this module's binding layouts to their binding classes for the data binding library.
 * getDataBinder turns a layout resource id into a local code through INTERNAL_LAYOUT_ID_LOOKUP,
 * then checks the root view's tag and builds the matching binding. getLayoutId goes the other way,
 * from tag to layout id, through InnerLayoutIdLookup, and convertBrIdToString names binding
 * variable ids. Both tables list the same thirteen layouts with matching tag strings; a layout
 * added to one but not the other makes the lookup by id and the lookup by tag disagree. Ids not
 * found here give null or 0, so the mappers returned by collectDependencies get to answer them.
 */
package com.dranemex.module.picrepair;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.picrepair.databinding.AlbumDataFragmentBindingImpl;
import com.dranemex.module.picrepair.databinding.AlbumDetailFragmentBindingImpl;
import com.dranemex.module.picrepair.databinding.AlbumEmptyFragmentBindingImpl;
import com.dranemex.module.picrepair.databinding.AlbumResultDataFragmentBindingImpl;
import com.dranemex.module.picrepair.databinding.DialogAiUploadPhotoTipsBindingImpl;
import com.dranemex.module.picrepair.databinding.DialogKeepPaymentPackBindingImpl;
import com.dranemex.module.picrepair.databinding.ImageCompareSliderBindingImpl;
import com.dranemex.module.picrepair.databinding.LoadingDataViewBindingImpl;
import com.dranemex.module.picrepair.databinding.NewImageCompareSliderBindingImpl;
import com.dranemex.module.picrepair.databinding.ImageProgressBarLayoutBindingImpl;
import com.dranemex.module.picrepair.databinding.PicResultFragmentBindingImpl;
import com.dranemex.module.picrepair.databinding.ShowPicReslutActivityBindingImpl;
import com.dranemex.module.picrepair.databinding.SubmitStatusActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binds the layouts of the photo repair module; layouts of other modules are left to the
 * mappers in collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as "not a layout of this module".
   */
  private static final int LAYOUT_IMAGEPROGRESSBARLAYOUT = 1;

  private static final int LAYOUT_PICRESULTFRAGMENT = 2;

  private static final int LAYOUT_SHOWPICRESLUTACTIVITY = 3;

  private static final int LAYOUT_SUBMITSTATUSACTIVITY = 4;

  private static final int LAYOUT_ALBUMDATAFRAGMENT = 5;

  private static final int LAYOUT_ALBUMDETAILFRAGMENT = 6;

  private static final int LAYOUT_ALBUMEMPTYFRAGMENT = 7;

  private static final int LAYOUT_ALBUMRESULTDATAFRAGMENT = 8;

  private static final int LAYOUT_DIALOGAIUPLOADPHOTOTIPS = 9;

  private static final int LAYOUT_DIALOGKEEPPAYMENTPACK = 10;

  private static final int LAYOUT_IMAGECOMPARESLIDER = 11;

  private static final int LAYOUT_LOADINGDATAVIEW = 12;

  private static final int LAYOUT_NEWIMAGECOMPARESLIDER = 13;

  /**
   * This has room for the thirteen layouts. The keys are R.layout ids and the values the local
   * codes above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_progress_bar_layout, LAYOUT_IMAGEPROGRESSBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pic_result_fragment, LAYOUT_PICRESULTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.show_pic_reslut_activity, LAYOUT_SHOWPICRESLUTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.submit_status_activity, LAYOUT_SUBMITSTATUSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.album_data_fragment, LAYOUT_ALBUMDATAFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.album_detail_fragment, LAYOUT_ALBUMDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.album_empty_fragment, LAYOUT_ALBUMEMPTYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.album_result_data_fragment, LAYOUT_ALBUMRESULTDATAFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ai_upload_photo_tips, LAYOUT_DIALOGAIUPLOADPHOTOTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_keep_payment_pack, LAYOUT_DIALOGKEEPPAYMENTPACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_compare_slider, LAYOUT_IMAGECOMPARESLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_data_view, LAYOUT_LOADINGDATAVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_image_compare_slider, LAYOUT_NEWIMAGECOMPARESLIDER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.pic_result_fragment gives 2, while an id from another module gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root inflated from one of these layouts carries its layout tag. Without a tag no binding
      // can be chosen, so this throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its exact tag string. For example, a view inflated for
      // pic_result_fragment but tagged with another layout's string throws
      // IllegalArgumentException naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_IMAGEPROGRESSBARLAYOUT: {
          if ("layout/image_progress_bar_layout_0".equals(tag)) {
            return new ImageProgressBarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_progress_bar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PICRESULTFRAGMENT: {
          if ("layout/pic_result_fragment_0".equals(tag)) {
            return new PicResultFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pic_result_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOWPICRESLUTACTIVITY: {
          if ("layout/show_pic_reslut_activity_0".equals(tag)) {
            return new ShowPicReslutActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for show_pic_reslut_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBMITSTATUSACTIVITY: {
          if ("layout/submit_status_activity_0".equals(tag)) {
            return new SubmitStatusActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for submit_status_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ALBUMDATAFRAGMENT: {
          if ("layout/album_data_fragment_0".equals(tag)) {
            return new AlbumDataFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for album_data_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ALBUMDETAILFRAGMENT: {
          if ("layout/album_detail_fragment_0".equals(tag)) {
            return new AlbumDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for album_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ALBUMEMPTYFRAGMENT: {
          if ("layout/album_empty_fragment_0".equals(tag)) {
            return new AlbumEmptyFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for album_empty_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ALBUMRESULTDATAFRAGMENT: {
          if ("layout/album_result_data_fragment_0".equals(tag)) {
            return new AlbumResultDataFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for album_result_data_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAIUPLOADPHOTOTIPS: {
          if ("layout/dialog_ai_upload_photo_tips_0".equals(tag)) {
            return new DialogAiUploadPhotoTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ai_upload_photo_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGKEEPPAYMENTPACK: {
          if ("layout/dialog_keep_payment_pack_0".equals(tag)) {
            return new DialogKeepPaymentPackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_keep_payment_pack is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGECOMPARESLIDER: {
          if ("layout/image_compare_slider_0".equals(tag)) {
            return new ImageCompareSliderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_compare_slider is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADINGDATAVIEW: {
          if ("layout/loading_data_view_0".equals(tag)) {
            return new LoadingDataViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loading_data_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWIMAGECOMPARESLIDER: {
          if ("layout/new_image_compare_slider_0".equals(tag)) {
            return new NewImageCompareSliderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_image_compare_slider is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids not in the table; null lets other mappers try.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No case here builds a binding from several root views. Every call that does not throw above
    // ends with null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, or a tag not in the table, gives 0, meaning "no layout of this module".
    if (tag == null) {
      return 0;
    }
    // This is a plain HashMap lookup, so the tag must match exactly, including the "_0" ending.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not listed; for example 4 gives null, and 1 gives
    // "picEnhanceViewModel".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // These three mappers are consulted for layouts and ids that this class does not know.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dranemex.basemvvmlibrary.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * This holds the variable ids 0 to 3. Id 0 is "_all", and the other three are the view models
     * these layouts bind.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "picEnhanceViewModel");
      sKeys.put(2, "picResultViewModel");
      sKeys.put(3, "showPicResultViewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * This is the reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string, and sized for the
     * same thirteen layouts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/image_progress_bar_layout_0", R.layout.image_progress_bar_layout);
      sKeys.put("layout/pic_result_fragment_0", R.layout.pic_result_fragment);
      sKeys.put("layout/show_pic_reslut_activity_0", R.layout.show_pic_reslut_activity);
      sKeys.put("layout/submit_status_activity_0", R.layout.submit_status_activity);
      sKeys.put("layout/album_data_fragment_0", R.layout.album_data_fragment);
      sKeys.put("layout/album_detail_fragment_0", R.layout.album_detail_fragment);
      sKeys.put("layout/album_empty_fragment_0", R.layout.album_empty_fragment);
      sKeys.put("layout/album_result_data_fragment_0", R.layout.album_result_data_fragment);
      sKeys.put("layout/dialog_ai_upload_photo_tips_0", R.layout.dialog_ai_upload_photo_tips);
      sKeys.put("layout/dialog_keep_payment_pack_0", R.layout.dialog_keep_payment_pack);
      sKeys.put("layout/image_compare_slider_0", R.layout.image_compare_slider);
      sKeys.put("layout/loading_data_view_0", R.layout.loading_data_view);
      sKeys.put("layout/new_image_compare_slider_0", R.layout.new_image_compare_slider);
    }
  }
}
