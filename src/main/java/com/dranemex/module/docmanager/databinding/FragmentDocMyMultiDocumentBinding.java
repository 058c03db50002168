/*
 * Declares typed references to the views of the multi-document fragment layout, plus a bindable
 * slot for its view model, and leaves view lookup and data updates to a subclass. The subclass
 * resolves each view from a fixed array index and passes them all through the protected
 * constructor. The constructor only stores them in final fields, so callers can reach any view
 * directly after inflation. The viewModel field is the one piece of shared state: the subclass
 * writes it in its setter and reads it in its binding pass to set the MagicIndicator position.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dranemex.module.docmanager.mvvm.model.MyDocumentMultiViewModel;
import com.garmedex.armscomponent.commonres.widget.cornerview.CommonLoadingView;
import com.garmedex.armscomponent.commonres.widget.indicator.MagicIndicator;

/**
 * Callers hold this abstract type; instances come from the subclass, whose constructor decides
 * which inflated view lands in each field.
 */
public abstract class FragmentDocMyMultiDocumentBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout addWeixinDocumentLayout;

    @NonNull
    public final LinearLayout appListContainer;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView bigFileIntroduceCloseIcon;

    @NonNull
    public final ConstraintLayout bigFileIntroduceContainer;

    @NonNull
    public final ImageView bigFileIntroduceTopIcon;

    @NonNull
    public final ImageView browserIcon;

    @NonNull
    public final TextView browserTitle;

    @NonNull
    public final LottieAnimationView convertAnimation;

    @NonNull
    public final ConstraintLayout convertLoadingLayout;

    @NonNull
    public final ConstraintLayout defaultTopTitleLayout;

    @NonNull
    public final ImageView documentCategoryIcon;

    @NonNull
    public final RelativeLayout documentCategoryLayout;

    /**
     * Held only as a handle; the subclass binding pass never touches it, so any paging on it is
     * driven from outside this class.
     */
    @NonNull
    public final ViewPager2 documentViewPager;

    @NonNull
    public final LinearLayout filterSortButtonLayout;

    @NonNull
    public final RelativeLayout filterToolbarBackLayout;

    @NonNull
    public final TextView freeConvertDescription;

    @NonNull
    public final CommonLoadingView loading;

    /**
     * The only view the subclass binding pass writes to: it receives the view model's current
     * position, or 0 when there is no view model or the position is empty.
     */
    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ImageView myDocumentSearchButton;

    @NonNull
    public final RelativeLayout myDocumentSearchButtonLayout;

    @NonNull
    public final LinearLayout qqBrowserContainer;

    @NonNull
    public final CollapsingToolbarLayout scrollableContent;

    @NonNull
    public final ConstraintLayout scrollableContentCy;

    @NonNull
    public final ImageView searchButton;

    @NonNull
    public final RelativeLayout searchButtonLayout;

    @NonNull
    public final ImageView sortButton;

    @NonNull
    public final ConstraintLayout tabIndicatorCy;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View topHeaderLine;

    @NonNull
    public final ImageView weixinIcon;

    @NonNull
    public final TextView weixinTitle;

    @NonNull
    public final LinearLayout wpsContainer;

    @NonNull
    public final ImageView wpsIcon;

    @NonNull
    public final TextView wpsTitle;

    @NonNull
    public final LottieAnimationView wxImportLoading;

    @NonNull
    public final LinearLayout wxImportLoadingLayout;

    /**
     * Written by the subclass setViewModel, which also marks the binding dirty; null is allowed,
     * and the binding pass then falls back to position 0. Being bindable lets property-change
     * notices carry its id.
     */
    @Bindable
    protected MyDocumentMultiViewModel viewModel;

    /**
     * Parameters after _localFieldCount follow field declaration order, and the subclass passes
     * its casted array entries in exactly this order; swapping two views of the same type would
     * still compile but would put the wrong view in a field. _localFieldCount is the number of
     * observable fields the subclass tracks, which is one for this layout.
     */
    protected FragmentDocMyMultiDocumentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout addWeixinDocumentLayout, LinearLayout appListContainer, AppBarLayout appBarLayout, ImageView backIcon, ImageView bigFileIntroduceCloseIcon, ConstraintLayout bigFileIntroduceContainer, ImageView bigFileIntroduceTopIcon, ImageView browserIcon, TextView browserTitle, LottieAnimationView convertAnimation, ConstraintLayout convertLoadingLayout, ConstraintLayout defaultTopTitleLayout, ImageView documentCategoryIcon, RelativeLayout documentCategoryLayout, ViewPager2 documentViewPager, LinearLayout filterSortButtonLayout, RelativeLayout filterToolbarBackLayout, TextView freeConvertDescription, CommonLoadingView loading, MagicIndicator magicIndicator, ImageView myDocumentSearchButton, RelativeLayout myDocumentSearchButtonLayout, LinearLayout qqBrowserContainer, CollapsingToolbarLayout scrollableContent, ConstraintLayout scrollableContentCy, ImageView searchButton, RelativeLayout searchButtonLayout, ImageView sortButton, ConstraintLayout tabIndicatorCy, TextView titleText, Toolbar toolbar, View topHeaderLine, ImageView weixinIcon, TextView weixinTitle, LinearLayout wpsContainer, ImageView wpsIcon, TextView wpsTitle, LottieAnimationView wxImportLoading, LinearLayout wxImportLoadingLayout) {
        // Must run first; the base class keeps the root view and the binding component, and sizes
        // its observer table from the count.
        super(_bindingComponent, _root, _localFieldCount);
        // These assignments only copy the given references; the @NonNull markers are not checked
        // here, so a null argument would simply leave that field null.
        this.addWeixinDocumentLayout = addWeixinDocumentLayout;
        this.appListContainer = appListContainer;
        this.appBarLayout = appBarLayout;
        this.backIcon = backIcon;
        this.bigFileIntroduceCloseIcon = bigFileIntroduceCloseIcon;
        this.bigFileIntroduceContainer = bigFileIntroduceContainer;
        this.bigFileIntroduceTopIcon = bigFileIntroduceTopIcon;
        this.browserIcon = browserIcon;
        this.browserTitle = browserTitle;
        this.convertAnimation = convertAnimation;
        this.convertLoadingLayout = convertLoadingLayout;
        this.defaultTopTitleLayout = defaultTopTitleLayout;
        this.documentCategoryIcon = documentCategoryIcon;
        this.documentCategoryLayout = documentCategoryLayout;
        this.documentViewPager = documentViewPager;
        this.filterSortButtonLayout = filterSortButtonLayout;
        this.filterToolbarBackLayout = filterToolbarBackLayout;
        this.freeConvertDescription = freeConvertDescription;
        this.loading = loading;
        this.magicIndicator = magicIndicator;
        this.myDocumentSearchButton = myDocumentSearchButton;
        this.myDocumentSearchButtonLayout = myDocumentSearchButtonLayout;
        this.qqBrowserContainer = qqBrowserContainer;
        this.scrollableContent = scrollableContent;
        this.scrollableContentCy = scrollableContentCy;
        this.searchButton = searchButton;
        this.searchButtonLayout = searchButtonLayout;
        this.sortButton = sortButton;
        this.tabIndicatorCy = tabIndicatorCy;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.topHeaderLine = topHeaderLine;
        this.weixinIcon = weixinIcon;
        this.weixinTitle = weixinTitle;
        this.wpsContainer = wpsContainer;
        this.wpsIcon = wpsIcon;
        this.wpsTitle = wpsTitle;
        this.wxImportLoading = wxImportLoading;
        this.wxImportLoadingLayout = wxImportLoadingLayout;
    }
}
