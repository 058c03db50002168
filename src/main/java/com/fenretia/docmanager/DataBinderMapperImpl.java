/*
 * Serves as the data-binding mapper for this module: it provides no layout bindings of its own and
 * instead lists seven mappers from dependent modules, plus a table that turns binding-variable ids
 * into names. Both getDataBinder overloads look up tagRequiredIds and getLayoutId looks up
 * InnerLayoutIdLookup. Both tables are empty, so the view overloads return null and getLayoutId
 * returns 0 for every input. Only convertBrIdToString has real data to read, from InnerBrLookup.
 */
package com.fenretia.docmanager;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Created with capacity 0 and never filled, so get returns the default 0 for any layout id.
   */
  private static final SparseIntArray tagRequiredIds;

  static {
    SparseIntArray tmpTagRequiredIds = new SparseIntArray(0);
    tagRequiredIds = tmpTagRequiredIds;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 matches the seven mappers added below, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dranemex.basemvvmlibrary.DataBinderMapperImpl());
    result.add(new com.dranemex.module.docmanager.DataBinderMapperImpl());
    result.add(new com.dranemex.module.picrepair.DataBinderMapperImpl());
    result.add(new com.dranemex.module.picrestore.DataBinderMapperImpl());
    result.add(new com.garmedex.frame.app.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The table is empty, so the value is 0 and the tag check is skipped. The method then returns
    // null for every layout id and view.
    int localizedLayoutId = tagRequiredIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag short-circuits to 0, the same answer an unknown tag gets from the empty map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // The guard runs before views[0] is read, so a null or empty array yields null instead of an
    // exception.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = tagRequiredIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for absent keys, so any id outside 0 to 34 converts to null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds 35 entries under keys 0 to 34, matching the initial capacity. Key 0 maps to the
   * catch-all name.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(35);
    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bannerViewConfig");
      sKeys.put(2, "chatDocViewModel");
      sKeys.put(3, "cropViewModel");
      sKeys.put(4, "documentDetailViewModel");
      sKeys.put(5, "documentSearchViewModel");
      sKeys.put(6, "documentTabDetailViewModel");
      sKeys.put(7, "filterImgToPDFViewModel");
      sKeys.put(8, "filterMultipleViewModel");
      sKeys.put(9, "filterViewModel");
      sKeys.put(10, "imageViewerViewModel");
      sKeys.put(11, "invoicePrintViewModel");
      sKeys.put(12, "localDocumentViewModel");
      sKeys.put(13, "mainEntryViewModel");
      sKeys.put(14, "myDocumentMultiViewModel");
      sKeys.put(15, "myDocumentViewModel");
      sKeys.put(16, "myNativeDocumentViewModel");
      sKeys.put(17, "normalSplashViewModel");
      sKeys.put(18, "pdfDocumentViewModel");
      sKeys.put(19, "pdfMergeDocumentViewModel");
      sKeys.put(20, "pdfThumbnailViewModel");
      sKeys.put(21, "permissionDeniedViewModel");
      sKeys.put(22, "picEnhanceViewModel");
      sKeys.put(23, "picMainViewModel");
      sKeys.put(24, "picResultViewModel");
      sKeys.put(25, "protocolViewModel");
      sKeys.put(26, "resumeImageViewerViewModel");
      sKeys.put(27, "resumeViewModel");
      sKeys.put(28, "scanUploadStatusViewModel");
      sKeys.put(29, "scanViewModel");
      sKeys.put(30, "showPicResultViewModel");
      sKeys.put(31, "textOCRViewModel");
      sKeys.put(32, "translationViewModel");
      sKeys.put(33, "viewModel");
      sKeys.put(34, "zipFileViewerViewModel");
    }
  }

  /**
   * Never filled, so getLayoutId answers 0 for every tag string.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
