/*
 * Declares typed references to the views of the native-document fragment layout, along with a
 * bindable slot for its view model. A subclass looks each view up by a fixed array index and
 * passes them through the protected constructor, which stores them in final fields. Nothing in
 * this class reads or writes view state. Unlike the multi-document binding, no view here is tied
 * to a view-model value, so the fields serve only as direct view handles for the code that holds
 * the binding.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dranemex.module.docmanager.mvvm.model.MyNativeDocumentViewModel;
import com.garmedex.armscomponent.commonres.widget.cornerview.CommonLoadingView;

/**
 * Callers use this abstract type; the concrete subclass decides which inflated view fills each
 * field.
 */
public abstract class FragmentDocMyNativeDocumentBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout addDocumentsLayout;

    @NonNull
    public final TextView addStorageContent;

    @NonNull
    public final ConstraintLayout addStorageDocumentLayout;

    @NonNull
    public final ImageView addStorageIcon;

    @NonNull
    public final TextView addStorageTitle;

    @NonNull
    public final TextView addWeixinContent;

    @NonNull
    public final ConstraintLayout addWeixinDocumentLayout;

    @NonNull
    public final ImageView addWeixinIcon;

    @NonNull
    public final TextView addWeixinTitle;

    @NonNull
    public final LinearLayout bottomFunctionLayout;

    @NonNull
    public final LottieAnimationView convertAnimation;

    @NonNull
    public final ConstraintLayout convertLoadingLayout;

    @NonNull
    public final TextView cropAutoLayoutText;

    @NonNull
    public final LinearLayout documentDeleteLayout;

    @NonNull
    public final TextView emptyAddBottom;

    @NonNull
    public final View lineBottom;

    @NonNull
    public final View lineTop;

    /**
     * One of three loading views (with the two Lottie animations) held only as handles; no binding
     * expression toggles them from the view model.
     */
    @NonNull
    public final CommonLoadingView loading;

    @NonNull
    public final ImageView myDocumentsEmpty;

    @NonNull
    public final ConstraintLayout myDocumentsEmptyCy;

    /**
     * Held as a plain handle; the subclass binding pass never sets an adapter or items on it.
     */
    @NonNull
    public final RecyclerView myDocumentsRecyclerView;

    @NonNull
    public final ImageView printPdfImage;

    @NonNull
    public final LinearLayout printPdfLayout;

    @NonNull
    public final TextView printPdfText;

    @NonNull
    public final ImageView renameImage;

    @NonNull
    public final TextView renameText;

    @NonNull
    public final ConstraintLayout selectTopTitleLayout;

    @NonNull
    public final LinearLayout textExportDocxLayout;

    @NonNull
    public final LinearLayout textExportImageLayout;

    @NonNull
    public final LinearLayout textExportPdfLayout;

    @NonNull
    public final LinearLayout textRenameImageLayout;

    /**
     * These three text fields come last in constructor order, after the export and rename layouts;
     * the subclass passes slots 4, 2 and 3 for them, so reordering either side would swap the
     * views.
     */
    @NonNull
    public final TextView selectAllText;

    @NonNull
    public final TextView closeText;

    @NonNull
    public final TextView selectInfoText;

    @NonNull
    public final LottieAnimationView wxImportLoading;

    @NonNull
    public final LinearLayout wxImportLoadingLayout;

    /**
     * Stored by the subclass setter; the binding pass reads nothing from it, and setting it
     * schedules no rebind.
     */
    @Bindable
    protected MyNativeDocumentViewModel viewModel;

    /**
     * Parameters after _localFieldCount follow field declaration order, and the subclass passes
     * its array entries in exactly this order, so any change here must be mirrored there.
     * _localFieldCount is 0 for this layout because no observable is tracked.
     */
    protected FragmentDocMyNativeDocumentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout addDocumentsLayout, TextView addStorageContent, ConstraintLayout addStorageDocumentLayout, ImageView addStorageIcon, TextView addStorageTitle, TextView addWeixinContent, ConstraintLayout addWeixinDocumentLayout, ImageView addWeixinIcon, TextView addWeixinTitle, LinearLayout bottomFunctionLayout, LottieAnimationView convertAnimation, ConstraintLayout convertLoadingLayout, TextView cropAutoLayoutText, LinearLayout documentDeleteLayout, TextView emptyAddBottom, View lineBottom, View lineTop, CommonLoadingView loading, ImageView myDocumentsEmpty, ConstraintLayout myDocumentsEmptyCy, RecyclerView myDocumentsRecyclerView, ImageView printPdfImage, LinearLayout printPdfLayout, TextView printPdfText, ImageView renameImage, TextView renameText, ConstraintLayout selectTopTitleLayout, LinearLayout textExportDocxLayout, LinearLayout textExportImageLayout, LinearLayout textExportPdfLayout, LinearLayout textRenameImageLayout, TextView selectAllText, TextView closeText, TextView selectInfoText, LottieAnimationView wxImportLoading, LinearLayout wxImportLoadingLayout) {
        // Must come first; the base class stores the root and the binding component, and sizes an
        // observer table from the count, here empty.
        super(_bindingComponent, _root, _localFieldCount);
        // Only reference copies; the @NonNull markers are declarations and are not enforced here.
        this.addDocumentsLayout = addDocumentsLayout;
        this.addStorageContent = addStorageContent;
        this.addStorageDocumentLayout = addStorageDocumentLayout;
        this.addStorageIcon = addStorageIcon;
        this.addStorageTitle = addStorageTitle;
        this.addWeixinContent = addWeixinContent;
        this.addWeixinDocumentLayout = addWeixinDocumentLayout;
        this.addWeixinIcon = addWeixinIcon;
        this.addWeixinTitle = addWeixinTitle;
        this.bottomFunctionLayout = bottomFunctionLayout;
        this.convertAnimation = convertAnimation;
        this.convertLoadingLayout = convertLoadingLayout;
        this.cropAutoLayoutText = cropAutoLayoutText;
        this.documentDeleteLayout = documentDeleteLayout;
        this.emptyAddBottom = emptyAddBottom;
        this.lineBottom = lineBottom;
        this.lineTop = lineTop;
        this.loading = loading;
        this.myDocumentsEmpty = myDocumentsEmpty;
        this.myDocumentsEmptyCy = myDocumentsEmptyCy;
        this.myDocumentsRecyclerView = myDocumentsRecyclerView;
        this.printPdfImage = printPdfImage;
        this.printPdfLayout = printPdfLayout;
        this.printPdfText = printPdfText;
        this.renameImage = renameImage;
        this.renameText = renameText;
        this.selectTopTitleLayout = selectTopTitleLayout;
        this.textExportDocxLayout = textExportDocxLayout;
        this.textExportImageLayout = textExportImageLayout;
        this.textExportPdfLayout = textExportPdfLayout;
        this.textRenameImageLayout = textRenameImageLayout;
        this.selectAllText = selectAllText;
        this.closeText = closeText;
        this.selectInfoText = selectInfoText;
        this.wxImportLoading = wxImportLoading;
        this.wxImportLoadingLayout = wxImportLoadingLayout;
    }
}
