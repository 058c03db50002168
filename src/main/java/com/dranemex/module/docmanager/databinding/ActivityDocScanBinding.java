/*
 * Gives code typed access to the twenty-seven views of the activity_doc_scan layout, plus a
 * bindable ScanViewModel slot. Among the views are a CameraX PreviewView, a Material TabLayout and
 * a ViewPager2. The constructor receives the views in one fixed order and keeps each in a public
 * final field, so every reference is set once and stays for the life of the binding. The view
 * model field starts null and can be written by subclasses or code in this package.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.dranemex.module.docmanager.docdetect.model.ScanViewModel;
import com.google.android.material.tabs.TabLayout;

/**
 * The views and variables of the activity_doc_scan layout that code reaches by name.
 * ActivityDocScanBindingImpl finds the views and passes them in, in this order.
 */
public abstract class ActivityDocScanBinding extends ViewDataBinding {
  @NonNull
  public final ImageView autoIdentify;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final TextView cameraPermissionBtn;

  @NonNull
  public final TextView cameraPermissionContentTv;

  @NonNull
  public final LinearLayout cameraPermissionLlyt;

  @NonNull
  public final TextView cameraPermissionTitleTv;

  @NonNull
  public final FrameLayout cameraPreviewContainer;

  @NonNull
  public final TextView cameraToastTv;

  @NonNull
  public final ImageView flash;

  @NonNull
  public final LinearLayout importGalleryLy;

  @NonNull
  public final LinearLayout importPdfLy;

  /**
   * Declared as AppCompatImageView rather than ImageView, so AppCompat methods are available
   * without a cast.
   */
  @NonNull
  public final AppCompatImageView ivBoundingBox;

  @NonNull
  public final LinearLayout languageRlyt;

  @NonNull
  public final ImageView multiGalleryIv;

  @NonNull
  public final TextView multiGalleryNum;

  @NonNull
  public final FrameLayout multiGalleryRlyt;

  @NonNull
  public final LinearLayout multiImageBack;

  @NonNull
  public final ImageView publicToolbarBack;

  @NonNull
  public final ConstraintLayout publicToolbarRlyt;

  @NonNull
  public final ImageView shut;

  /**
   * A CameraX PreviewView; no frames appear until a Preview use case is given this view's surface
   * provider.
   */
  @NonNull
  public final PreviewView svCamera;

  /**
   * The TabLayout and viewPager are separate fields that nothing here links. Tabs follow page
   * changes only if something attaches a mediator or listener.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final TextView tvArrow;

  @NonNull
  public final TextView tvLeftLanguage;

  @NonNull
  public final TextView tvRightLanguage;

  /**
   * A ViewPager2 shows no page until it has an adapter.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected ScanViewModel mScanViewModel;

  /**
   * Eight TextView, five ImageView and five LinearLayout parameters sit in this list, so swapping
   * two of one type still compiles but wires views to the wrong fields.
   */
  protected ActivityDocScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView autoIdentify,
      ConstraintLayout bottomPanel,
      TextView cameraPermissionBtn,
      TextView cameraPermissionContentTv,
      LinearLayout cameraPermissionLlyt,
      TextView cameraPermissionTitleTv,
      FrameLayout cameraPreviewContainer,
      TextView cameraToastTv,
      ImageView flash,
      LinearLayout importGalleryLy,
      LinearLayout importPdfLy,
      AppCompatImageView ivBoundingBox,
      LinearLayout languageRlyt,
      ImageView multiGalleryIv,
      TextView multiGalleryNum,
      FrameLayout multiGalleryRlyt,
      LinearLayout multiImageBack,
      ImageView publicToolbarBack,
      ConstraintLayout publicToolbarRlyt,
      ImageView shut,
      PreviewView svCamera,
      TabLayout tabLayout,
      FrameLayout topLayout,
      TextView tvArrow,
      TextView tvLeftLanguage,
      TextView tvRightLanguage,
      ViewPager2 viewPager) {
    // _localFieldCount tells the base class how many observable fields to keep listeners for.
    super(_bindingComponent, _root, _localFieldCount);
    this.autoIdentify = autoIdentify;
    this.bottomPanel = bottomPanel;
    this.cameraPermissionBtn = cameraPermissionBtn;
    this.cameraPermissionContentTv = cameraPermissionContentTv;
    this.cameraPermissionLlyt = cameraPermissionLlyt;
    this.cameraPermissionTitleTv = cameraPermissionTitleTv;
    this.cameraPreviewContainer = cameraPreviewContainer;
    this.cameraToastTv = cameraToastTv;
    this.flash = flash;
    this.importGalleryLy = importGalleryLy;
    this.importPdfLy = importPdfLy;
    this.ivBoundingBox = ivBoundingBox;
    this.languageRlyt = languageRlyt;
    this.multiGalleryIv = multiGalleryIv;
    this.multiGalleryNum = multiGalleryNum;
    this.multiGalleryRlyt = multiGalleryRlyt;
    this.multiImageBack = multiImageBack;
    this.publicToolbarBack = publicToolbarBack;
    this.publicToolbarRlyt = publicToolbarRlyt;
    this.shut = shut;
    this.svCamera = svCamera;
    this.tabLayout = tabLayout;
    this.topLayout = topLayout;
    this.tvArrow = tvArrow;
    this.tvLeftLanguage = tvLeftLanguage;
    this.tvRightLanguage = tvRightLanguage;
    this.viewPager = viewPager;
  }
}
