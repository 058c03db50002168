/*
 * Abstract binding for submit_status_activity that exposes nineteen named views and one included
 * layout's binding as final fields, plus a bindable PicEnhanceViewModel. The concrete class finds
 * each view and calls the constructor once. The constructor stores every argument in the field of
 * the same name. Nothing in this class inflates or binds, so an instance only comes from the
 * concrete side.
 */
package com.dranemex.module.picrepair.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.dranemex.module.picrepair.mvvm.model.PicEnhanceViewModel;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * The views and variables of the submit_status_activity layout that code reaches by name.
 * SubmitStatusActivityBindingImpl finds the views and passes them in, in this order.
 */
public abstract class SubmitStatusActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSpeedupAd;

  @NonNull
  public final ConstraintLayout cyImageQueueFlow;

  @NonNull
  public final LottieAnimationView imageProgressBarAnimation;

  /**
   * This is a nested binding rather than a view: the included layout is reached through this
   * object, for example its root through getRoot().
   */
  @NonNull
  public final ImageProgressBarLayoutBinding imageProgressBarLayout;

  @NonNull
  public final RelativeLayout imageProgressBarRy;

  @NonNull
  public final ImageView imgFlow;

  @NonNull
  public final ShapeableImageView ivProcessing;

  @NonNull
  public final ConstraintLayout layoutBlueBackground;

  /**
   * payBtnSpeedup and btnSpeedupAd are two separate Button fields; a listener set on one does not
   * reach the other.
   */
  @NonNull
  public final Button payBtnSpeedup;

  @NonNull
  public final RelativeLayout publicToolbarBack;

  @NonNull
  public final ImageView publicToolbarImgBack;

  @NonNull
  public final LinearLayout speedBottomCy;

  /**
   * Three label TextViews each have a separate Status partner (image submitted, queue reviewing,
   * expert handling), so updating a label leaves its status text untouched.
   */
  @NonNull
  public final TextView tvExpertHandling;

  @NonNull
  public final TextView tvExpertHandlingStatus;

  @NonNull
  public final TextView tvImageSubmitted;

  @NonNull
  public final TextView tvImageSubmittedStatus;

  @NonNull
  public final TextView tvQueueProcessingMsg;

  @NonNull
  public final TextView tvQueueReviewing;

  @NonNull
  public final TextView tvQueueReviewingStatus;

  @NonNull
  public final TextView tvSubmitMsg;

  /**
   * Starts null until a view model is bound.
   */
  @Bindable
  protected PicEnhanceViewModel viewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the concrete class tracks.
   * The view arguments must come in the listed order, matching what the concrete class passes.
   */
  protected SubmitStatusActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSpeedupAd,
      ConstraintLayout cyImageQueueFlow,
      LottieAnimationView imageProgressBarAnimation,
      ImageProgressBarLayoutBinding imageProgressBarLayout,
      RelativeLayout imageProgressBarRy,
      ImageView imgFlow,
      ShapeableImageView ivProcessing,
      ConstraintLayout layoutBlueBackground,
      Button payBtnSpeedup,
      RelativeLayout publicToolbarBack,
      ImageView publicToolbarImgBack,
      LinearLayout speedBottomCy,
      TextView tvExpertHandling,
      TextView tvExpertHandlingStatus,
      TextView tvImageSubmitted,
      TextView tvImageSubmittedStatus,
      TextView tvQueueProcessingMsg,
      TextView tvQueueReviewing,
      TextView tvQueueReviewingStatus,
      TextView tvSubmitMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSpeedupAd = btnSpeedupAd;
    this.cyImageQueueFlow = cyImageQueueFlow;
    this.imageProgressBarAnimation = imageProgressBarAnimation;
    this.imageProgressBarLayout = imageProgressBarLayout;
    this.imageProgressBarRy = imageProgressBarRy;
    this.imgFlow = imgFlow;
    this.ivProcessing = ivProcessing;
    this.layoutBlueBackground = layoutBlueBackground;
    this.payBtnSpeedup = payBtnSpeedup;
    this.publicToolbarBack = publicToolbarBack;
    this.publicToolbarImgBack = publicToolbarImgBack;
    this.speedBottomCy = speedBottomCy;
    this.tvExpertHandling = tvExpertHandling;
    this.tvExpertHandlingStatus = tvExpertHandlingStatus;
    this.tvImageSubmitted = tvImageSubmitted;
    this.tvImageSubmittedStatus = tvImageSubmittedStatus;
    this.tvQueueProcessingMsg = tvQueueProcessingMsg;
    this.tvQueueReviewing = tvQueueReviewing;
    this.tvQueueReviewingStatus = tvQueueReviewingStatus;
    this.tvSubmitMsg = tvSubmitMsg;
  }
}
