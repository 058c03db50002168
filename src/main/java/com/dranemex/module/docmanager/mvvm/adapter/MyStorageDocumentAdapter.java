/*
 * Binds a list of stored documents into RecyclerView rows, each showing a name, a type icon, a
 * modified-time and source line, and a radio button that reflects selection. The adapter holds the
 * caller's list and set by reference, so it shares that state with the caller. Rows read their
 * checked state from the shared set. A click only reports the document to the listener and then
 * rebinds that row. The two setters refill those same collections in place and then refresh every
 * row.
 */
package com.dranemex.module.docmanager.mvvm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.database.Document;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class MyStorageDocumentAdapter extends RecyclerView.Adapter<MyStorageDocumentAdapter.DocumentViewHolder> {

    /**
     * Owned by the caller; setDocuments changes this same list in place, so the caller sees the
     * new contents too.
     */
    private final List<Document> documents;
    /**
     * Membership is tested by originalPdfPath, not object identity, so a different Document object
     * for the same file still shows as checked.
     */
    private final Set<Document> selectedDocuments;
    private final DocumentActionListener listener;

    public MyStorageDocumentAdapter(List<Document> documents, Set<Document> selectedDocuments, DocumentActionListener listener) {
        this.documents = documents;
        this.selectedDocuments = selectedDocuments;
        this.listener = listener;
    }

    @NonNull
    @Override
    public DocumentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_storage_document_adapter, parent, false);
        return new DocumentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DocumentViewHolder holder, int position) {
        Document document = documents.get(position);

        holder.nameText.setText(document.name);
        // Scans the whole selected set on each bind, so the cost grows with the size of the
        // selection.
        boolean isChecked = selectedDocuments.stream()
            .anyMatch(selectedDoc -> isSameDocument(document, selectedDoc));
        holder.optionsButton.setChecked(isChecked);

        // Only the exact strings "pdf" and "word" set an icon here.
        if ("pdf".equals(document.documentType)) {
            holder.previewImage.setImageResource(R.drawable.pdf_list_item_icon);
        } else if ("word".equals(document.documentType)) {
            holder.previewImage.setImageResource(R.drawable.pdf_to_word_list_item_icon);
        }

        // The source label is "Download" when the path contains that word anywhere,
        // case-sensitive: "/sdcard/Download/a.pdf" gives "Download", while "/sdcard/docs/a.pdf"
        // gets the other-location label. originalPdfPath must not be null.
        String fileInfoString = formatDate(new Date(document.lastModified)) + " 来自 " + (!document.originalPdfPath.contains("Download") ? "其他位置" : "Download");
        holder.infoText.setText(fileInfoString);

        // 设置点击事件
        holder.itemView.setOnClickListener(view -> onItemClicked(document, position, view));
        holder.optionsButton.setOnClickListener(view -> onOptionClicked(document, position, view));
    }

    private String formatDate(Date date) {
        // Formats the time as year-month-day hours:minutes in the device's default locale.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
    }

    /**
     * The listener is expected to update the selected set, and rebinding the row afterwards
     * re-reads that set so the radio button follows.
     */
    private void onItemClicked(Document document, int position, View view) {
        listener.onDocumentAction(document);
        notifyItemChanged(position); // 刷新当前项
    }

    private void onOptionClicked(Document document, int position, View view) {
        listener.onDocumentAction(document);
        notifyItemChanged(position); // 刷新当前项
    }

    /**
     * Compares paths only; d2's originalPdfPath must be non-null because equals is called on it.
     */
    private static boolean isSameDocument(Document d1, Document d2) {
        return d2.originalPdfPath.equals(d1.originalPdfPath);
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    public void setSelectedDocuments(Set<Document> selectedDocuments) {
        // Skips the copy when handed the same set, because clearing it first would also empty the
        // source and leave nothing to add back.
        if (this.selectedDocuments != selectedDocuments) {
            this.selectedDocuments.clear();
            this.selectedDocuments.addAll(selectedDocuments);
        }
        notifyDataSetChanged();
    }

    public void setDocuments(List<Document> newDocuments) {
        // Same guard as above: refilling the list from itself would clear it first and leave it
        // empty.
        if (documents != newDocuments) {
            documents.clear();
            documents.addAll(newDocuments);
        }
        notifyDataSetChanged();
    }

    /**
     * Caches the four child views once per inflated row, so binding does not repeat the
     * findViewById lookups.
     */
    static class DocumentViewHolder extends RecyclerView.ViewHolder {
        RadioButton optionsButton;
        TextView nameText;
        TextView infoText;
        ImageView previewImage;

        DocumentViewHolder(@NonNull View itemView) {
            super(itemView);
            optionsButton = itemView.findViewById(R.id.options_button);
            nameText = itemView.findViewById(R.id.document_name);
            infoText = itemView.findViewById(R.id.document_info);
            previewImage = itemView.findViewById(R.id.document_preview_image);
        }
    }

    public interface DocumentActionListener {
        void onDocumentAction(Document document);
    }
}
