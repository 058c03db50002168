/*
 * Declares the document list screen's 52 view references as public final fields, plus a protected
 * bindable slot for the document view model. A concrete subclass resolves the views and passes
 * them to the single protected constructor, which only stores them. The root view is not among
 * these fields, so callers reach it through the base class's getRoot().
 */
package com.dranemex.module.docmanager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dranemex.module.docmanager.mvvm.model.MyDocumentViewModel;

public abstract class FragmentDocMyDocumentBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected MyDocumentViewModel mMyDocumentViewModel;

    //region fields
    @NonNull
    public final TextView addWeixinContentTv;
    /**
     * Filled from slot 7, whose id is R.id.add_weixin_document_llyt. Several fields here have
     * names that differ from their layout ids, so trace a view back to the layout by the Impl's id
     * table rather than by the field name.
     */
    @NonNull
    public final ConstraintLayout addWeixinDocumentLayout;
    @NonNull
    public final ImageView addWeixinIcon;
    @NonNull
    public final TextView addWeixinTitleTv;
    @NonNull
    public final LinearLayout bottomFunctionLayout;
    @NonNull
    public final LinearLayout contactCustomerServiceLayout;
    /**
     * contactCustomerServiceTv1 and contactCustomerServiceTv2 come from slots 34 and 35, right
     * after contactCustomerServiceLayout at slot 33.
     */
    @NonNull
    public final TextView contactCustomerServiceTv1;
    @NonNull
    public final TextView contactCustomerServiceTv2;
    /**
     * One of three LottieAnimationView fields, along with loadingAnimationView and
     * wxImportLoading. Each is paired with a container field (convertLoadingLayout, loading,
     * wxImportLoadingLayout) that the Impl maps to the slot just before the animation's: 16 and
     * 17, 12 and 13, 14 and 15.
     */
    @NonNull
    public final LottieAnimationView convertAnimation;
    @NonNull
    public final ConstraintLayout convertLoadingLayout;
    @NonNull
    public final TextView cropAutoLyText;
    @NonNull
    public final LinearLayout documentDeleteLayout;
    /**
     * Filled from R.id.document_empty_content_ly (slot 30), and documentEmptyTitle from
     * R.id.document_empty_title_ly (slot 29); despite the _ly suffix, both are typed TextView.
     */
    @NonNull
    public final TextView documentEmptyContent;
    @NonNull
    public final TextView documentEmptyTitle;
    @NonNull
    public final ImageView emptyAddBottomIv;
    /**
     * The only NestedScrollView field, resolved from slot 18.
     */
    @NonNull
    public final NestedScrollView emptyStateScrollView;
    @NonNull
    public final TextView emptySubtitle;
    @NonNull
    public final TextView emptyTitle;
    @NonNull
    public final LinearLayout importDocContainer;
    /**
     * lineBottom, lineTop and unzipFolderView are typed as plain View, so only View methods are
     * available on them without a cast.
     */
    @NonNull
    public final View lineBottom;
    @NonNull
    public final View lineTop;
    @NonNull
    public final RelativeLayout loading;
    @NonNull
    public final LottieAnimationView loadingAnimationView;
    @NonNull
    public final ImageView myDocumentsEmpty;
    @NonNull
    public final ConstraintLayout myDocumentsEmptyLayout;
    @NonNull
    public final LinearLayout myDocumentsEmptyMsg;
    @NonNull
    public final ImageView myDocumentsEmptyTips;
    /**
     * The only RecyclerView, from slot 11 (R.id.my_documents_recyclerview). Nothing here sets an
     * adapter or layout manager, so the owner must set both before it shows items.
     */
    @NonNull
    public final RecyclerView myDocumentsRecyclerView;
    /**
     * The empty-state ConstraintLayouts myDocumentsEmptyLayout, noRecentDocumentEmptyLayout and
     * noLocalDocumentEmptyLayout come from slots 19, 20 and 26, whose ids end in _cy.
     */
    @NonNull
    public final ConstraintLayout noLocalDocumentEmptyLayout;
    @NonNull
    public final ConstraintLayout noRecentDocumentEmptyLayout;
    @NonNull
    public final ImageView printPdfImg;
    @NonNull
    public final LinearLayout printPdfLayout;
    @NonNull
    public final TextView printPdfTv;
    @NonNull
    public final ImageView renameImg;
    @NonNull
    public final TextView renameTv;
    @NonNull
    public final LinearLayout scanCameraContainer;
    @NonNull
    public final LinearLayout selectAlbumContainer;
    @NonNull
    public final ConstraintLayout selectTopTitleLayout;
    /**
     * The four export LinearLayouts are stored in alphabetical order (Docx, Image, Pdf, Share).
     * The Impl resolves them from slots 39, 40, 38 and 41, so argument order differs from slot
     * order.
     */
    @NonNull
    public final LinearLayout textExportDocxLayout;
    @NonNull
    public final LinearLayout textExportImageLayout;
    @NonNull
    public final LinearLayout textExportPdfLayout;
    @NonNull
    public final LinearLayout textExportShareLayout;
    @NonNull
    public final ImageView textMergePdfImage;
    @NonNull
    public final LinearLayout textMergePdfLayout;
    @NonNull
    public final TextView textMergePdfTv;
    @NonNull
    public final LinearLayout textRenameImageLayout;
    /**
     * Filled from R.id.tv_all_seletc at slot 5; tvClose and tvSelectInfo come from slots 3 and 4,
     * and selectTopTitleLayout comes from slot 2.
     */
    @NonNull
    public final TextView tvAllSelect;
    @NonNull
    public final TextView tvClose;
    @NonNull
    public final TextView tvSelectInfo;
    /**
     * Plain View from R.id.unzip_folder_cy, slot 1, the first entry in the Impl's id table.
     */
    @NonNull
    public final View unzipFolderView;
    @NonNull
    public final LottieAnimationView wxImportLoading;
    @NonNull
    public final LinearLayout wxImportLoadingLayout;
    //endregion

    //region constructor
    protected FragmentDocMyDocumentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView addWeixinContentTv, ConstraintLayout addWeixinDocumentLayout, ImageView addWeixinIcon, TextView addWeixinTitleTv, LinearLayout bottomFunctionLayout, LinearLayout contactCustomerServiceLayout, TextView contactCustomerServiceTv1, TextView contactCustomerServiceTv2, LottieAnimationView convertAnimation, ConstraintLayout convertLoadingLayout, TextView cropAutoLyText, LinearLayout documentDeleteLayout, TextView documentEmptyContent, TextView documentEmptyTitle, ImageView emptyAddBottomIv, NestedScrollView emptyStateScrollView, TextView emptySubtitle, TextView emptyTitle, LinearLayout importDocContainer, View lineBottom, View lineTop, RelativeLayout loading, LottieAnimationView loadingAnimationView, ImageView myDocumentsEmpty, ConstraintLayout myDocumentsEmptyLayout, LinearLayout myDocumentsEmptyMsg, ImageView myDocumentsEmptyTips, RecyclerView myDocumentsRecyclerView, ConstraintLayout noLocalDocumentEmptyLayout, ConstraintLayout noRecentDocumentEmptyLayout, ImageView printPdfImg, LinearLayout printPdfLayout, TextView printPdfTv, ImageView renameImg, TextView renameTv, LinearLayout scanCameraContainer, LinearLayout selectAlbumContainer, ConstraintLayout selectTopTitleLayout, LinearLayout textExportDocxLayout, LinearLayout textExportImageLayout, LinearLayout textExportPdfLayout, LinearLayout textExportShareLayout, ImageView textMergePdfImage, LinearLayout textMergePdfLayout, TextView textMergePdfTv, LinearLayout textRenameImageLayout, TextView tvAllSelect, TextView tvClose, TextView tvSelectInfo, View unzipFolderView, LottieAnimationView wxImportLoading, LinearLayout wxImportLoadingLayout) {
        // _localFieldCount is forwarded to the base class; the Impl passes 0 because it observes
        // no fields.
        super(_bindingComponent, _root, _localFieldCount);
        // Each of the 52 parameters goes to the field of the same name, in alphabetical field
        // order. Swapping two views of the same type in a call, such as tvClose and tvSelectInfo,
        // which are both TextView, would compile but store each in the other's field.
        this.addWeixinContentTv = addWeixinContentTv;
        this.addWeixinDocumentLayout = addWeixinDocumentLayout;
        this.addWeixinIcon = addWeixinIcon;
        this.addWeixinTitleTv = addWeixinTitleTv;
        this.bottomFunctionLayout = bottomFunctionLayout;
        this.contactCustomerServiceLayout = contactCustomerServiceLayout;
        this.contactCustomerServiceTv1 = contactCustomerServiceTv1;
        this.contactCustomerServiceTv2 = contactCustomerServiceTv2;
        this.convertAnimation = convertAnimation;
        this.convertLoadingLayout = convertLoadingLayout;
        this.cropAutoLyText = cropAutoLyText;
        this.documentDeleteLayout = documentDeleteLayout;
        this.documentEmptyContent = documentEmptyContent;
        this.documentEmptyTitle = documentEmptyTitle;
        this.emptyAddBottomIv = emptyAddBottomIv;
        this.emptyStateScrollView = emptyStateScrollView;
        this.emptySubtitle = emptySubtitle;
        this.emptyTitle = emptyTitle;
        this.importDocContainer = importDocContainer;
        this.lineBottom = lineBottom;
        this.lineTop = lineTop;
        this.loading = loading;
        this.loadingAnimationView = loadingAnimationView;
        this.myDocumentsEmpty = myDocumentsEmpty;
        this.myDocumentsEmptyLayout = myDocumentsEmptyLayout;
        this.myDocumentsEmptyMsg = myDocumentsEmptyMsg;
        this.myDocumentsEmptyTips = myDocumentsEmptyTips;
        this.myDocumentsRecyclerView = myDocumentsRecyclerView;
        this.noLocalDocumentEmptyLayout = noLocalDocumentEmptyLayout;
        this.noRecentDocumentEmptyLayout = noRecentDocumentEmptyLayout;
        this.printPdfImg = printPdfImg;
        this.printPdfLayout = printPdfLayout;
        this.printPdfTv = printPdfTv;
        this.renameImg = renameImg;
        this.renameTv = renameTv;
        this.scanCameraContainer = scanCameraContainer;
        this.selectAlbumContainer = selectAlbumContainer;
        this.selectTopTitleLayout = selectTopTitleLayout;
        this.textExportDocxLayout = textExportDocxLayout;
        this.textExportImageLayout = textExportImageLayout;
        this.textExportPdfLayout = textExportPdfLayout;
        this.textExportShareLayout = textExportShareLayout;
        this.textMergePdfImage = textMergePdfImage;
        this.textMergePdfLayout = textMergePdfLayout;
        this.textMergePdfTv = textMergePdfTv;
        this.textRenameImageLayout = textRenameImageLayout;
        this.tvAllSelect = tvAllSelect;
        this.tvClose = tvClose;
        this.tvSelectInfo = tvSelectInfo;
        this.unzipFolderView = unzipFolderView;
        this.wxImportLoading = wxImportLoading;
        this.wxImportLoadingLayout = wxImportLoadingLayout;
    }
    //endregion
}
