/*
 * Binds DocumentEntity rows in list or grid form. showListStyle serves both as the binding choice
 * in convert and as the view type, so onCreateDefViewHolder inflates the matching layout. Each
 * bind sets the file name with its extension, a preview, a conversion status area, the options
 * button's visibility and, in select mode, the row's highlight and click handler. Grid PDF
 * previews are decoded in a background task and applied only if the ImageView, tracked in
 * previewPaths, still awaits that path. The host page owns selection: taps go out through
 * SelectListener, and the page returns the resulting IDs through setSelectedItems.
 */
package com.dranemex.module.docmanager.mvvm.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.util.ImageLoader;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadTaskUtil;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.WeakHashMap;

import unnamed.DocumentEntity;
import unnamed.ImageDecoder;
import unnamed.Logger2;

/**
 * 我的文档原生列表适配器
 */
public class MyNativeDocumentAdapter extends BaseQuickAdapter<DocumentEntity, BaseViewHolder> {
    // 数据相关
    private LinkedHashMap<Integer, Integer> selectedItems = new LinkedHashMap<>();
    /**
     * 1 means list and any other value means grid; the same number is returned as the view type.
     */
    private int showListStyle = 1;//页面的list样式 1:列表，2：网格
    private int resourceType = 1;//内容类型
    /**
     * Used only together with resourceType, to decide whether the options button shows.
     */
    private int documentUseType = 2;// 我的文档 页面使用的位置
    private boolean selectMode = false;

    private int listLayoutId;
    private int gridLayoutId;


    private ImageDecoder imageDecoder = new ImageDecoder();
    /**
     * Holds the latest PDF path requested for each preview view; weak keys let views that are no
     * longer referenced drop out without explicit removal.
     */
    private final WeakHashMap<ImageView, String> previewPaths = new WeakHashMap<>();
    private ItemClickListener itemClickListener;
    private SelectListener selectListener;

    /**
     * The first layout is also the default passed to the base class, and it is kept as the list
     * layout.
     */
    public MyNativeDocumentAdapter(int layoutId, int gridLayoutId) {
        super(layoutId);
        listLayoutId = layoutId;
        this.gridLayoutId = gridLayoutId;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View view;
        // viewType is showListStyle, so 1 inflates the list layout and every other value the grid
        // layout.
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(listLayoutId, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(gridLayoutId, parent, false);
        }
        return createBaseViewHolder(view);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DocumentEntity item) {
        // 绑定数据
        Logger2.tag("MyDocumentTest").log("MyDocumentAdapter  convert  showListStyle : " + showListStyle);
        // Binding follows the same field as the view type, so a style change must go through
        // setShowListStyle, whose full refresh rebuilds the holders with the matching layout.
        if (showListStyle == 1) {
            bindListItem(holder, item);
        } else {
            bindGridItem(holder, item);
        }
    }

    private void bindListItem(@NonNull BaseViewHolder holder, DocumentEntity document) {
        ImageView previewImage = holder.getView(R.id.document_preview_image);
        ConstraintLayout root_view = holder.getView(R.id.root_view);
        TextView sizeAndDate = holder.getView(R.id.document_info);

        LinearLayout animationProcessing_ly = holder.getView(R.id.animationProcessing_ly);
        LottieAnimationView animationProcessing = holder.getView(R.id.animationProcessing);
        LogUtils.d("loadDocuments--bindListView---" + document.documentType);
        // Name and preview are set only while the context is a live Activity; otherwise both stay
        // as they were.
        if (previewImage.getContext() instanceof Activity && !((Activity) previewImage.getContext()).isDestroyed()) {
            if ("image".equals(document.documentType)) {
                //直接显示croppedImagePath
                ImageLoader.Companion.displayUrlWithRadius(getContext(), document.hdCroppedImagePath, previewImage, 8);
                // The extension is added unless the name already contains it anywhere: "scan"
                // becomes "scan.png", while "a.png.bak" is left as is.
                holder.setText(R.id.document_name, document.name.contains(".png") ? document.name : document.name + ".png");
            } else if ("pdf".equals(document.documentType)) {
                holder.setText(R.id.document_name, document.name.contains(".pdf") ? document.name : document.name + ".pdf");
                previewImage.setImageResource(R.drawable.pdf_list_item_icon);


            } else if ("word".equals(document.documentType)) {
                holder.setText(R.id.document_name, document.name.contains(".docx") ? document.name : document.name + ".docx");
                previewImage.setImageResource(R.drawable.pdf_to_word_list_item_icon);
            }
        }
        // The last-modified time in yyyy-MM-dd HH:mm and the size from formatFileSize, joined by "
        // | ". It is shown only when the status is empty or COMPLETED.
        String string = formatDate(new Date(document.lastModified)) + " | " + formatFileSize(document.size);
        // 更多操作点击
        TextView optionsButton = holder.getView(R.id.options_button);
        Logger2.tag("MyDocumentTest").log("MyDocumentAdapter bindListView resourceType: " + resourceType + "  documentUseType " + documentUseType);
        // && binds tighter than ||, so the button shows for use type 4 with any resource type, or
        // for use type 1 with a resource type other than 2. Use type 1 with resource type 2 hides
        // it, as does every other use type.
        if (documentUseType == 4 || documentUseType == 1 && resourceType != 2) {
            optionsButton.setVisibility(View.VISIBLE);
        } else {
            optionsButton.setVisibility(View.GONE);
        }

        // A null or empty status shows the date and size line. IN_PROGRESS hides that line and
        // plays the processing animation, COMPLETED shows it again and stops the animation, and
        // FAILED replaces it with the failure text in the warning colour.
        if (!TextUtils.isEmpty(document.conversionStatus)) {
            if (Objects.equals(document.conversionStatus, "IN_PROGRESS")) {
                sizeAndDate.setVisibility(View.GONE);
                animationProcessing_ly.setVisibility(View.VISIBLE);
                animationProcessing.playAnimation();
            } else if (Objects.equals(document.conversionStatus, "COMPLETED")) { // 转换成功
                sizeAndDate.setText(string);
                sizeAndDate.setVisibility(View.VISIBLE);
                animationProcessing_ly.setVisibility(View.GONE);
                animationProcessing.cancelAnimation();
            } else if (Objects.equals(document.conversionStatus, "FAILED")) {
                sizeAndDate.setText("转换失败");
                sizeAndDate.setTextColor(getContext().getColor(R.color.convert_word_tips_bg));
                sizeAndDate.setVisibility(View.VISIBLE);
                animationProcessing_ly.setVisibility(View.GONE);
                animationProcessing.cancelAnimation();// 转换失败
            }
        } else {
            sizeAndDate.setText(string);
            sizeAndDate.setVisibility(View.VISIBLE);
            animationProcessing_ly.setVisibility(View.GONE);
            animationProcessing.cancelAnimation();
        }

        // 多选模式
        if (selectMode) {
            // isSelected is captured at bind time and the click reports its inverse. The host's
            // setSelectedItems call refreshes every row, so the captured value is renewed after
            // each change.
            boolean isSelected = selectedItems.containsKey(document.id);
            root_view.setBackgroundColor(ContextCompat.getColor(getContext(), isSelected ?
                    R.color.my_documeny_select_color_EBF2FF : R.color.public_transparent));
            root_view.setOnClickListener(v -> onListSelectClick(document, isSelected, v));
        } else {
            root_view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.public_transparent));
            root_view.setOnClickListener(v -> onListItemClick(document, v));
        }
        // Options taps are reported through SelectListener with isSelected false, not through
        // ItemClickListener.
        optionsButton.setOnClickListener(v -> onListOptionsClick(document, v));
    }

    private void bindGridItem(@NonNull BaseViewHolder holder, DocumentEntity document) {
        ImageView previewImage = holder.getView(R.id.document_preview_image);
        CardView root_view = holder.getView(R.id.root_view);
        // This view's entry is dropped first, so a decode still running for a document previously
        // bound here finds no match and is discarded. PDF rows add a fresh entry in loadPreview.
        previewPaths.remove(previewImage);
        ImageView document_type = holder.getView(R.id.document_type);
        TextView sizeAndDate = holder.getView(R.id.document_info);

        LinearLayout animationProcessing_ly = holder.getView(R.id.animationProcessing_ly);
        LottieAnimationView animationProcessing = holder.getView(R.id.animationProcessing);


        String string = formatFileSize(document.size);
        // 加载预览图
        if (previewImage.getContext() instanceof Activity && !((Activity) previewImage.getContext()).isDestroyed()) {
            if ("image".equals(document.documentType)) {
                //直接显示croppedImagePath
                holder.setText(R.id.document_name, document.name.contains(".png") ? document.name : document.name + ".png");
                ImageLoader.Companion.displayUrlWithRadius(getContext(), document.hdCroppedImagePath, previewImage, 8);

                // Images show their own picture as the preview, so the small type badge is hidden;
                // PDF and Word rows show it.
                document_type.setVisibility(View.GONE);
            } else if ("pdf".equals(document.documentType)) {

                holder.setText(R.id.document_name, document.name.contains(".pdf") ? document.name : document.name + ".pdf");

                // The placeholder id is passed along and applied with the bitmap once the decode
                // finishes.
                loadPreview(document.originalPdfPath, previewImage, R.drawable.item_gridview_img_loading);
                document_type.setVisibility(View.VISIBLE);
                ImageLoader.Companion.displayResourceRounded(getContext(), R.drawable.pdf_list_item_icon, document_type, 8);
            } else if ("word".equals(document.documentType)) {
                document_type.setVisibility(View.VISIBLE);
                ImageLoader.Companion.displayResourceRounded(getContext(), R.drawable.pdf_to_word_list_item_icon, document_type, 8);
                ImageLoader.Companion.displayResourceRounded(getContext(), R.drawable.pdf_grid_to_word_item_icon, previewImage, 8);
                holder.setText(R.id.document_name, document.name.contains(".docx") ? document.name : document.name + ".docx");
            }

        }


        // 更多操作点击
        TextView optionsButton = holder.getView(R.id.options_button);
        // Same visibility rule as the list form.
        if (documentUseType == 4 || documentUseType == 1 && resourceType != 2) {
            optionsButton.setVisibility(View.VISIBLE);
        } else {
            optionsButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(document.conversionStatus)) {
            if (Objects.equals(document.conversionStatus, "IN_PROGRESS")) {
                sizeAndDate.setVisibility(View.GONE);
                animationProcessing_ly.setVisibility(View.VISIBLE);
                animationProcessing.playAnimation();
            } else if (Objects.equals(document.conversionStatus, "COMPLETED")) { // 转换成功
                // The grid form leaves the info line empty in the completed and normal states, so
                // only the failure text is ever shown there.
                sizeAndDate.setText("");
                sizeAndDate.setVisibility(View.VISIBLE);
                animationProcessing_ly.setVisibility(View.GONE);
                animationProcessing.cancelAnimation();
            } else if (Objects.equals(document.conversionStatus, "FAILED")) {
                sizeAndDate.setText("转换失败");
                sizeAndDate.setTextColor(getContext().getColor(R.color.convert_word_tips_bg));
                sizeAndDate.setVisibility(View.VISIBLE);
                animationProcessing_ly.setVisibility(View.GONE);
                animationProcessing.cancelAnimation();// 转换失败
            }
        } else { // 正常就显示内容
            sizeAndDate.setText("");
            sizeAndDate.setVisibility(View.VISIBLE);
            animationProcessing_ly.setVisibility(View.GONE);
            animationProcessing.cancelAnimation();
        }


        // 多选模式
        if (selectMode) {
            boolean isSelected = selectedItems.containsKey(document.id);
            root_view.setBackgroundColor(ContextCompat.getColor(getContext(), isSelected ?
                    R.color.my_documeny_select_color_EBF2FF : R.color.public_transparent));
            root_view.setOnClickListener(v -> onSelectClick(document, isSelected, v));
        } else {
            root_view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.public_transparent));
            root_view.setOnClickListener(v -> onGridItemClick(document, v));
        }
        optionsButton.setOnClickListener(v -> onGridOptionsClick(document, v));
    }


    // 工具方法

    private String formatFileSize(long size) {
        // Sizes below 1024 are shown in bytes as they are. Otherwise unitIndex is the whole part
        // of the size's log base 1024, and the size divided by 1024 to that power is printed with
        // at most one decimal. For example, 1536 gives index 1 and "1.5 KB", and 3,000,000 gives
        // index 2 and "2.9 MB". The largest long stays below 1024 to the 7th power, so the index
        // never goes past EB.
        if (size < 1024) {
            return size + " B";
        }

        // 定义单位数组
        String[] units = new String[]{"B", "KB", "MB", "GB", "TB", "PB", "EB"};
        // 计算数值对应的单位索引
        int unitIndex = (int) (Math.log10(size) / Math.log10(1024));

        // 格式化数值，保留一位小数
        return new DecimalFormat("#,##0.#")
                .format(size / Math.pow(1024, unitIndex))
                + " " + units[unitIndex];
    }


    /**
     * A new SimpleDateFormat is made on each call, using the device's default locale and time
     * zone.
     */
    private String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return sdf.format(date);
    }


    /**
     * Reports the inverse of the state seen at bind time and leaves selectedItems untouched; the
     * highlight changes only when the host calls setSelectedItems.
     */
    private void onSelectClick(DocumentEntity document, boolean isSelected, View v) {
        if (selectListener != null) {
            selectListener.onSelectChanged(document.id, document.name, !isSelected);
        }
    }

    private void onGridItemClick(DocumentEntity document, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(document);
        }
    }

    private void onGridOptionsClick(DocumentEntity document, View v) {
        if (selectListener != null) {
            selectListener.onSelectChanged(document.id, document.name, false);
        }
    }

    private void onListSelectClick(DocumentEntity document, boolean isSelected, View v) {
        if (selectListener != null) {
            selectListener.onSelectChanged(document.id, document.name, !isSelected);
        }
    }

    private void onListItemClick(DocumentEntity document, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(document);
        }
    }

    private void onListOptionsClick(DocumentEntity document, View v) {
        if (selectListener != null) {
            selectListener.onSelectChanged(document.id, document.name, false);
        }
    }

    /**
     * The Activity is checked again because the decode finishes later, and the screen may have
     * closed in the meantime.
     */
    private void setPreviewBitmap(ImageView imageView, Bitmap bitmap, int placeholderResId) {
        if (!(imageView.getContext() instanceof Activity) || ((Activity) imageView.getContext()).isDestroyed()) {
            return;
        }
        ImageLoader.Companion.displayBitmapRounded(getContext(), bitmap, placeholderResId, imageView, 8);
    }

    /**
     * Runs inside the task started by loadPreview. On IOException nothing is posted, and the view
     * keeps its current image.
     */
    private void loadPreviewAsync(String pdfPath, ImageView imageView, int placeholderResId) {
        try {
            Bitmap decode = imageDecoder.decode(pdfPath);
            ThreadUtils.runOnUiThread(() -> {
                // The bitmap is applied only if this view still awaits the same path. If the row
                // was rebound to another document, bindGridItem removed or replaced the entry, and
                // the result is dropped.
                if (previewPaths.containsKey(imageView) && Objects.equals(previewPaths.get(imageView), pdfPath)) {
                    setPreviewBitmap(imageView, decode, placeholderResId);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void loadPreview(String pdfPath, ImageView imageView, int placeholderResId) {
        // The path is recorded before the task starts, so the check in the posted callback can
        // already see it.
        previewPaths.put(imageView, pdfPath);
        ThreadTaskUtil.executeNormalTask("mydocumentAdapter", () -> loadPreviewAsync(pdfPath, imageView, placeholderResId));
    }

    /**
     * The page's selection, which the page hands over on each change. Needs a full refresh
     * because the background colour and click handler of each row depend on it.
     */
    public void setSelectedItems(Collection<Integer> ids) {
        selectedItems.clear();
        for (Integer id : ids) {
            // The map is used as an ordered set of IDs, so a repeated ID leaves only one entry;
            // ids must be non-null.
            selectedItems.put(id, id);
        }
        notifyDataSetChanged();
    }

    public void setSelectMode(boolean isSelectMode) {
        // Needs a full refresh, because every row's highlight and click handler depend on this
        // flag.
        selectMode = isSelectMode;
        notifyDataSetChanged();
    }

    public void setShowListStyle(int newStyle) {
        // This also changes the view type, so the refresh recreates holders with the other layout
        // instead of rebinding the old ones.
        showListStyle = newStyle;

        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setSelectListener(SelectListener listener) {
        selectListener = listener;
    }

    // 接口定义
    public interface ItemClickListener {
        void onItemClick(DocumentEntity document);
    }

    public interface SelectListener {
        /**
         * The second argument receives the document's name.
         */
        void onSelectChanged(int id, String imgPath, boolean isSelected);
    }


    /**
     * No refresh follows; the new value applies from the next bind.
     */
    public void setDocumentUseType(int documentUseType) {
        this.documentUseType = documentUseType;
    }


    /**
     * Like setDocumentUseType, this takes effect on the next bind.
     */
    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }


    @Override
    public int getItemViewType(int position) {


        // Returning the style as the view type keeps list and grid holders in separate recycling
        // pools.
        return showListStyle;// 1:列表，2：网格
    }
}
