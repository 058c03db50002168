/*
 * Holds typed references to sixteen views of one layout, plus a bindable InvoicePrintViewModel
 * slot. That is the same view-model class used by ActivityInvoicePrintBinding, and a subclass must
 * supply the views through the protected constructor, which stores each unchanged. The fields
 * include a ViewPager, a RadioGroup, a Button and a CommonLoadingView.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dranemex.module.docmanager.mvvm.model.InvoicePrintViewModel;
import com.garmedex.armscomponent.commonres.widget.cornerview.CommonLoadingView;

public abstract class ActivityPdfPrintBinding extends ViewDataBinding {
  /**
   * Unlike the other bindings in this package, the root ConstraintLayout is exposed as a field
   * here.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RelativeLayout topRelativeLayout;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final LinearLayout thirdLinearLayout;

  @NonNull
  public final CommonLoadingView loadingView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout firstRelativeLayout;

  @NonNull
  public final RelativeLayout secondRelativeLayout;

  @NonNull
  public final TextView descText;

  /**
   * This is the older androidx.viewpager ViewPager, not ViewPager2, so it needs a PagerAdapter
   * rather than a RecyclerView adapter.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final Button confirmButton;

  /**
   * Gives access to the group as a whole; no RadioButton children are exposed as separate fields,
   * so code reaches them through the group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView footerText;

  /**
   * Starts as null and has no setter in this class.
   */
  @Bindable
  protected InvoicePrintViewModel invoicePrintViewModel;

  /**
   * Many parameters share a type, such as five layouts with similar names and three TextViews.
   * Passing them out of order still compiles but puts the wrong view in a field.
   */
  protected ActivityPdfPrintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, RelativeLayout topRelativeLayout,
      LinearLayout firstLinearLayout, LinearLayout secondLinearLayout,
      LinearLayout thirdLinearLayout, CommonLoadingView loadingView, ImageView iconImage,
      TextView titleText, RelativeLayout firstRelativeLayout, RelativeLayout secondRelativeLayout,
      TextView descText, ViewPager viewPager, ImageView actionIcon, Button confirmButton,
      RadioGroup radioGroup, TextView footerText) {
    // The superclass is built with the root and field count before any view field is assigned, and
    // every final field below must be set exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.topRelativeLayout = topRelativeLayout;
    this.firstLinearLayout = firstLinearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.thirdLinearLayout = thirdLinearLayout;
    this.loadingView = loadingView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.firstRelativeLayout = firstRelativeLayout;
    this.secondRelativeLayout = secondRelativeLayout;
    this.descText = descText;
    this.viewPager = viewPager;
    this.actionIcon = actionIcon;
    this.confirmButton = confirmButton;
    this.radioGroup = radioGroup;
    this.footerText = footerText;
  }
}
