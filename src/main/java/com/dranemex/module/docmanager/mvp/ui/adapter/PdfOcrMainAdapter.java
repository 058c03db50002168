/*
 * List adapter that binds each Document to a row with a preview, its name, a date-and-size line,
 * and a radio button for selection. Selection is kept in selectedIds by document id rather than by
 * position, so it survives rebinding. convert restores each button's state from that set. Clicks
 * toggle it through onOptionClicked, which tells an optional OptionListener. clearSelection
 * empties the set and rebinds every row.
 */
package com.dranemex.module.docmanager.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.database.Document;
import com.dranemex.module.docmanager.util.ImageLoader;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

public class PdfOcrMainAdapter extends BaseQuickAdapter<Document, BaseViewHolder> {

    private HashSet<Integer> selectedIds=new HashSet<>();

    public PdfOcrMainAdapter(int layoutId) {
        super(layoutId);
    }

    private String formatSize(long size) {
        // Below 1024 the raw byte count is shown, which also keeps zero and negative sizes away
        // from log10.
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB", "PB", "EB"};
        // digitGroups is the largest power of 1024 not above size: for 1,536,000 bytes, 6.19 /
        // 3.01 truncates to 2, and 1,536,000 / 1024^2 ≈ 1.46 formats as "1.5 MB".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        DecimalFormat df = new DecimalFormat("#,##0.#");
        return df.format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    private String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return sdf.format(date);
    }

    private void onOptionClicked(Document document, RadioButton optionsButton, View view) {
        // The new state is the inverse of set membership, not the button's own state, so the set
        // stays the source of truth and setChecked makes the button match it.
        boolean checked=!selectedIds.contains(document.id);
        if (checked){
            selectedIds.add(document.id);
        }else{
            selectedIds.remove(document.id);
        }
        optionsButton.setChecked(checked);
        if (listener!=null){
            listener.onOptionChanged(document.id, checked);
        }
    }

    public void clearSelection() {
        selectedIds.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Document data) {
        ImageView preImageView=helper.getView(R.id.document_preview_image);
        TextView logoTv=helper.getView(R.id.draft_logo_tv);
        if("image".equals(data.documentType)){
            logoTv.setVisibility(View.VISIBLE);
            ImageLoader.Companion.displayUrlWithRadius(getContext(),data.hdCroppedImagePath , preImageView, 8);
        }else if("pdf".equals(data.documentType)){
            logoTv.setVisibility(View.GONE);
            ImageLoader.Companion.displayResourceRounded(getContext(),R.drawable.pdf_item_icon, preImageView, 8);
        }
        helper.setText(R.id.document_name, data.name);
        String formattedDate = formatDate(new Date(data.lastModified)); // 格式化为日期字符串
        String formattedSize = formatSize(data.size); // 转换为可读的大小
        String documentInfo = formattedDate + " | " + formattedSize; // 使用 " | " 作为分隔符
        helper.setText(R.id.document_info, documentInfo);

        RadioButton optionsButton=helper.getView(R.id.options_button);
        optionsButton.setChecked(selectedIds.contains(data.id));
        // The click listener is replaced on every bind, so a recycled button always acts on the
        // document it currently shows.
        optionsButton.setOnClickListener(v->onOptionClicked(data,optionsButton,v));
    }

    private OptionListener listener;

    public void setOptionListener(OptionListener listener) {
        this.listener = listener;
    }

    public interface OptionListener{
        void onOptionChanged(int id,boolean checked);
    }

}
