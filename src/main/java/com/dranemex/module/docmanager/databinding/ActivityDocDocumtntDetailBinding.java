/*
 * Abstract binding that exposes each named view of a document detail layout as a public final
 * field. These include a PDFView with a PDocSelection, a PhotoView, a RecyclerView of thumbnails,
 * a WebView from the smtt SDK, and the toolbars, buttons and icons for editing, annotation, search
 * and export. The constructor takes each view in field order after the binding component, root and
 * observed-field count, and stores it unchanged. A protected bindable DocumentDetailViewModel
 * field is left for a subclass to fill.
 */
package com.dranemex.module.docmanager.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.docmanager.mvvm.model.DocumentDetailViewModel;
import com.dranemex.module.docmanager.newpdfviewer.PDFView;
import com.dranemex.module.docmanager.newpdfviewer.PDocSelection;
import com.dranemex.module.docmanager.photoview.PhotoView;
import com.garmedex.armscomponent.commonres.widget.cornerview.CommonLoadingView;
import com.tencent.smtt.sdk.WebView;

public abstract class ActivityDocDocumtntDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout leftLayout;

  /**
   * Typed as plain View, so any view class in the layout can fill this slot, as can originalLayout
   * and convertedLayout.
   */
  @NonNull
  public final View bottomMenuLayout;

  @NonNull
  public final ConstraintLayout pdfLayout;

  /**
   * A FrameLayout, so children added here are drawn in the order they are added, with later ones
   * on top.
   */
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ConstraintLayout editToolLayout;

  @NonNull
  public final ImageView scanIcon;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView pageCountText;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final LinearLayout cropLayout;

  @NonNull
  public final LinearLayout rotateLayout;

  @NonNull
  public final ImageView rotateIcon;

  @NonNull
  public final ImageView signCloseIcon;

  @NonNull
  public final ConstraintLayout signLayout;

  @NonNull
  public final TextView signText;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final LinearLayout exportLayout;

  @NonNull
  public final Button saveButton;

  /**
   * Typed as Button despite the Layout suffix, so it offers Button and TextView methods, not
   * ViewGroup ones such as addView.
   */
  @NonNull
  public final Button imageToWordLayout;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final LinearLayout exportBarLayout;

  @NonNull
  public final TextView searchHint;

  @NonNull
  public final TextView emptyText;

  /**
   * Declared with its concrete PhotoView type, the same class the chat preview binding uses, so
   * its own methods are reachable without a cast.
   */
  @NonNull
  public final PhotoView imagePreview;

  @NonNull
  public final View originalLayout;

  @NonNull
  public final TextView statusText;

  /**
   * CommonLoadingView comes from the commonres widget package rather than from this module's own
   * packages.
   */
  @NonNull
  public final CommonLoadingView loadingView;

  /**
   * A RecyclerView shows nothing until an adapter and a layout manager are set on it, and nothing
   * in this class sets either.
   */
  @NonNull
  public final RecyclerView thumbnailList;

  @NonNull
  public final ImageView thumbnailIcon;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final AppCompatImageButton backButton;

  /**
   * This is the WebView class from the smtt SDK package imported above, not
   * android.webkit.WebView, so code calling it works against that SDK's API rather than the
   * platform one.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final FrameLayout pdfToolbarLayout;

  /**
   * pdfToolbarLayout and pageContainer are both FrameLayouts, so whatever is placed in them stacks
   * rather than lining up.
   */
  @NonNull
  public final FrameLayout pageContainer;

  @NonNull
  public final ConstraintLayout annotationLayout;

  @NonNull
  public final LinearLayout annotationBar;

  @NonNull
  public final LinearLayout bookmarkLayout;

  @NonNull
  public final Button exportButton;

  /**
   * PDFView and the PDocSelection below are typed with their own newpdfviewer classes, so callers
   * reach their methods straight from the binding.
   */
  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final LinearLayout selectionLayout;

  @NonNull
  public final PDocSelection pdocSelection;

  @NonNull
  public final LinearLayout pageListLayout;

  /**
   * Despite its name this is a TextView, so it shows text and compound drawables rather than
   * acting as an ImageView.
   */
  @NonNull
  public final TextView renameIcon;

  /**
   * The only RelativeLayout among these fields, so its children are placed by relative layout
   * rules.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ConstraintLayout bottomBarLayout;

  /**
   * backButton and menuButton are the two AppCompatImageButton fields; the other Icon fields are
   * ImageView, AppCompatImageView or, for renameIcon, TextView.
   */
  @NonNull
  public final AppCompatImageButton menuButton;

  @NonNull
  public final LinearLayout searchNavLayout;

  @NonNull
  public final ImageView zoomInIcon;

  @NonNull
  public final LinearLayout topMenuLayout;

  @NonNull
  public final TextView zoomText;

  @NonNull
  public final View convertedLayout;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final ImageView editIcon;

  /**
   * The only EditText here; its current text is read through getText(), which returns an Editable.
   */
  @NonNull
  public final EditText keywordEdit;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final LinearLayout saveImageLayout;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final LinearLayout noticeLayout;

  @NonNull
  public final LinearLayout sidebarLayout;

  @NonNull
  public final TextView sidebarText;

  @NonNull
  public final ImageView undoIcon;

  @NonNull
  public final ImageView redoIcon;

  /**
   * The tool icons from penIcon to shapeIcon are AppCompatImageView, while undoIcon and redoIcon
   * just above are plain ImageView.
   */
  @NonNull
  public final AppCompatImageView penIcon;

  @NonNull
  public final AppCompatImageView eraserIcon;

  @NonNull
  public final AppCompatImageView styleIcon;

  @NonNull
  public final AppCompatImageView textIcon;

  @NonNull
  public final AppCompatImageView shapeIcon;

  /**
   * Another name that does not match its type: hintLayout is a TextView, not a layout container.
   */
  @NonNull
  public final TextView hintLayout;

  @NonNull
  public final ConstraintLayout freeConvertLayout;

  /**
   * Unlike the viewModel fields of the chat preview and tab detail bindings, this bindable field
   * is named mDocumentDetailViewModel, so a subclass setter must assign this exact name.
   */
  @Bindable
  protected DocumentDetailViewModel mDocumentDetailViewModel;

  /**
   * Parameter order matches field order, and each argument is assigned to the field of the same
   * name. A subclass passes its cast views by position, so adding, removing or reordering a
   * parameter means changing every caller's argument list to match; otherwise views of compatible
   * types land silently in the wrong fields.
   */
  protected ActivityDocDocumtntDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout topLayout, ConstraintLayout contentLayout,
      LinearLayout leftLayout, View bottomMenuLayout, ConstraintLayout pdfLayout,
      FrameLayout frameContainer, ConstraintLayout editToolLayout, ImageView scanIcon,
      Button confirmButton, TextView titleText, ImageView closeIcon, LinearLayout bottomLayout,
      TextView pageCountText, LinearLayout toolbarLayout, LinearLayout filterLayout,
      LinearLayout cropLayout, LinearLayout rotateLayout, ImageView rotateIcon,
      ImageView signCloseIcon, ConstraintLayout signLayout, TextView signText,
      LinearLayout editLayout, LinearLayout exportLayout, Button saveButton, Button imageToWordLayout,
      Button nextButton, ConstraintLayout searchLayout, LinearLayout exportBarLayout,
      TextView searchHint, TextView emptyText, PhotoView imagePreview, View originalLayout,
      TextView statusText, CommonLoadingView loadingView, RecyclerView thumbnailList,
      ImageView thumbnailIcon, LinearLayout moreLayout, TextView moreText,
      AppCompatImageButton backButton, WebView webView, FrameLayout pdfToolbarLayout,
      FrameLayout pageContainer, ConstraintLayout annotationLayout, LinearLayout annotationBar,
      LinearLayout bookmarkLayout, Button exportButton, PDFView pdfView,
      LinearLayout selectionLayout, PDocSelection pdocSelection, LinearLayout pageListLayout,
      TextView renameIcon, RelativeLayout headerLayout, ConstraintLayout footerLayout,
      ConstraintLayout bottomBarLayout, AppCompatImageButton menuButton,
      LinearLayout searchNavLayout, ImageView zoomInIcon, LinearLayout topMenuLayout,
      TextView zoomText, View convertedLayout, TextView fileNameText, ImageView editIcon,
      EditText keywordEdit, ImageView clearIcon, ImageView searchIcon, LinearLayout saveImageLayout,
      LinearLayout progressLayout, LinearLayout noticeLayout, LinearLayout sidebarLayout,
      TextView sidebarText, ImageView undoIcon, ImageView redoIcon, AppCompatImageView penIcon,
      AppCompatImageView eraserIcon, AppCompatImageView styleIcon, AppCompatImageView textIcon,
      AppCompatImageView shapeIcon, TextView hintLayout, ConstraintLayout freeConvertLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topLayout = topLayout;
    this.contentLayout = contentLayout;
    this.leftLayout = leftLayout;
    this.bottomMenuLayout = bottomMenuLayout;
    this.pdfLayout = pdfLayout;
    this.frameContainer = frameContainer;
    this.editToolLayout = editToolLayout;
    this.scanIcon = scanIcon;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.closeIcon = closeIcon;
    this.bottomLayout = bottomLayout;
    this.pageCountText = pageCountText;
    this.toolbarLayout = toolbarLayout;
    this.filterLayout = filterLayout;
    this.cropLayout = cropLayout;
    this.rotateLayout = rotateLayout;
    this.rotateIcon = rotateIcon;
    this.signCloseIcon = signCloseIcon;
    this.signLayout = signLayout;
    this.signText = signText;
    this.editLayout = editLayout;
    this.exportLayout = exportLayout;
    this.saveButton = saveButton;
    this.imageToWordLayout = imageToWordLayout;
    this.nextButton = nextButton;
    this.searchLayout = searchLayout;
    this.exportBarLayout = exportBarLayout;
    this.searchHint = searchHint;
    this.emptyText = emptyText;
    this.imagePreview = imagePreview;
    this.originalLayout = originalLayout;
    this.statusText = statusText;
    this.loadingView = loadingView;
    this.thumbnailList = thumbnailList;
    this.thumbnailIcon = thumbnailIcon;
    this.moreLayout = moreLayout;
    this.moreText = moreText;
    this.backButton = backButton;
    this.webView = webView;
    this.pdfToolbarLayout = pdfToolbarLayout;
    this.pageContainer = pageContainer;
    this.annotationLayout = annotationLayout;
    this.annotationBar = annotationBar;
    this.bookmarkLayout = bookmarkLayout;
    this.exportButton = exportButton;
    this.pdfView = pdfView;
    this.selectionLayout = selectionLayout;
    this.pdocSelection = pdocSelection;
    this.pageListLayout = pageListLayout;
    this.renameIcon = renameIcon;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.bottomBarLayout = bottomBarLayout;
    this.menuButton = menuButton;
    this.searchNavLayout = searchNavLayout;
    this.zoomInIcon = zoomInIcon;
    this.topMenuLayout = topMenuLayout;
    this.zoomText = zoomText;
    this.convertedLayout = convertedLayout;
    this.fileNameText = fileNameText;
    this.editIcon = editIcon;
    this.keywordEdit = keywordEdit;
    this.clearIcon = clearIcon;
    this.searchIcon = searchIcon;
    this.saveImageLayout = saveImageLayout;
    this.progressLayout = progressLayout;
    this.noticeLayout = noticeLayout;
    this.sidebarLayout = sidebarLayout;
    this.sidebarText = sidebarText;
    this.undoIcon = undoIcon;
    this.redoIcon = redoIcon;
    this.penIcon = penIcon;
    this.eraserIcon = eraserIcon;
    this.styleIcon = styleIcon;
    this.textIcon = textIcon;
    this.shapeIcon = shapeIcon;
    this.hintLayout = hintLayout;
    this.freeConvertLayout = freeConvertLayout;
  }
}
