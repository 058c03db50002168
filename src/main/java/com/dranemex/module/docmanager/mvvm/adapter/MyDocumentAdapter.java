/*
 * Builds the positions of the document list. Position 0 holds the import row when that is on;
 * after it comes either a single empty-state row or one row per document, with listStyle choosing
 * the list or grid layout. bindDocument fills each document row from its Document: the name with
 * the search keyword marked, the conversion status, date and size, the selection checkbox and
 * highlight, and the home action buttons. Clicks are handed to whichever listeners are set; none
 * is required, and each is checked for null at click time. Selection lives in two sets that become
 * shared with the caller once passed in; the adapter only reads them, except that leaving
 * selection mode clears them.
 */
package com.dranemex.module.docmanager.mvvm.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.database.Document;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The document list of the document pages: rows (style 1) or cards (style 2), an import row for
 * the local-files tab of the home page, and an empty state with the home's quick functions.
 * Documents from the database are selected by id, files found on the device by path.
 */
public class MyDocumentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The view types; the import row and the empty state span the whole grid. */
    public static final int TYPE_IMPORT = 0;
    public static final int TYPE_LIST = 1;
    public static final int TYPE_GRID = 2;
    public static final int TYPE_EMPTY = 4;

    /**
     * Caller-supplied row layouts for the list and grid styles; each must contain every view id
     * that bindDocument looks up.
     */
    private final int listLayoutId;
    private final int gridLayoutId;
    private final List<Document> documentList = new ArrayList<>();
    /**
     * Ids of selected database documents; a set passed to setSelectedIds is kept as is, so the
     * caller and the adapter share it.
     */
    private Set<Integer> selectedIds = new HashSet<>();
    /**
     * Paths of selected device files, matched against originalPdfPath.
     */
    private Set<String> selectedPaths = new LinkedHashSet<>();
    /**
     * The value 2 picks the grid layout; any other value picks the list layout.
     */
    private int listStyle = 1;
    /**
     * The value 1 marks the home list, where the convert, share and options buttons can show.
     */
    private int useDocumentFrom = 1;
    private int resourceType = 1;
    private boolean selectionMode;
    private boolean showImportEntry;
    private boolean showFolder;
    private boolean recentSort = true;
    private boolean searchMode;
    private String searchKeyword;

    private OnDocumentSelectListener selectListener;
    private OnDocumentActionListener actionListener;
    private OnDocumentClickListener clickListener;
    private OnHomeActionListener homeActionListener;
    private OnRetryListener retryListener;
    private OnImportSourceListener importSourceListener;

    public MyDocumentAdapter(int listLayoutId, int gridLayoutId) {
        this.listLayoutId = listLayoutId;
        this.gridLayoutId = gridLayoutId;
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the passed list do not
     * show; null leaves the list empty.
     */
    public void setDocuments(List<Document> documents) {
        documentList.clear();
        if (documents != null) {
            documentList.addAll(documents);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so anyone who changes it must notify the adapter.
     */
    public List<Document> getDocumentList() {
        return documentList;
    }

    /** No documents and no folder of unpacked files above the list: the empty state shows. */
    public boolean isEmptyState() {
        // Search mode also keeps the empty state away, so a search with no hits shows no document
        // rows instead of the quick functions.
        return documentList.isEmpty() && !showFolder && !searchMode;
    }

    public void setListStyle(int listStyle) {
        this.listStyle = listStyle;
        notifyDataSetChanged();
    }

    /**
     * Read only at bind time, so rows change at the next rebind; setSearchMode works the same way.
     */
    public void setUseDocumentFrom(int useDocumentFrom) {
        this.useDocumentFrom = useDocumentFrom;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    /**
     * Leaving selection mode clears both sets in place, which also empties any sets the caller
     * handed over.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        if (!selectionMode) {
            selectedIds.clear();
            selectedPaths.clear();
        }
        notifyDataSetChanged();
    }

    public void setSelectedIds(Set<Integer> ids) {
        // The given set itself is stored, not a copy, so the caller's later changes show at the
        // next bind.
        selectedIds = ids == null ? new HashSet<>() : ids;
        notifyDataSetChanged();
    }

    public void setSelectedPaths(Set<String> paths) {
        selectedPaths = paths == null ? new LinkedHashSet<>() : paths;
        notifyDataSetChanged();
    }

    public Set<Integer> getSelectedIds() {
        return selectedIds;
    }

    public Set<String> getSelectedPaths() {
        return selectedPaths;
    }

    public void setShowImportEntry(boolean show) {
        // Notifies only on a real change, since the header shifts every position below it.
        if (showImportEntry != show) {
            showImportEntry = show;
            notifyDataSetChanged();
        }
    }

    public void setShowFolder(boolean show) {
        if (showFolder != show) {
            showFolder = show;
            notifyDataSetChanged();
        }
    }

    /** Recent order shows each document's date first, the other orders its size. */
    public void setRecentSort(boolean recentSort) {
        this.recentSort = recentSort;
        notifyDataSetChanged();
    }

    public void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
    }

    /** Marks the keyword in the names. */
    public void setSearchKeyword(String keyword) {
        searchKeyword = keyword;
        notifyDataSetChanged();
    }

    public void setOnDocumentSelectListener(OnDocumentSelectListener listener) {
        selectListener = listener;
    }

    public void setOnDocumentActionListener(OnDocumentActionListener listener) {
        actionListener = listener;
    }

    public void setOnDocumentClickListener(OnDocumentClickListener listener) {
        clickListener = listener;
    }

    public void setOnHomeActionListener(OnHomeActionListener listener) {
        homeActionListener = listener;
    }

    public void setOnRetryListener(OnRetryListener listener) {
        retryListener = listener;
    }

    public void setOnImportSourceListener(OnImportSourceListener listener) {
        importSourceListener = listener;
    }

    private int headerCount() {
        return showImportEntry ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // Example: with the import row on, no documents and no search, the count is 2 (the import
        // row plus the empty state); with 5 documents it is 6.
        return headerCount() + (isEmptyState() ? 1 : documentList.size());
    }

    @Override
    public int getItemViewType(int position) {
        // The import row is checked first, so it stays at position 0 even above the empty state.
        if (showImportEntry && position == 0) {
            return TYPE_IMPORT;
        }
        if (isEmptyState()) {
            return TYPE_EMPTY;
        }
        return listStyle == 2 ? TYPE_GRID : TYPE_LIST;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layout;
        if (viewType == TYPE_IMPORT) {
            layout = R.layout.item_document_import_entry;
        } else if (viewType == TYPE_EMPTY) {
            layout = R.layout.item_document_empty;
        } else {
            layout = viewType == TYPE_GRID ? gridLayoutId : listLayoutId;
        }
        // A plain holder is enough because the bind methods look up their views on itemView every
        // time.
        return new RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        View view = holder.itemView;
        if (viewType == TYPE_IMPORT) {
            bindImportEntry(view);
        } else if (viewType == TYPE_EMPTY) {
            bindEmptyState(view);
        } else if (viewType == TYPE_LIST || viewType == TYPE_GRID) {
            // Document rows come after the header, so position 1 with the import row on shows
            // document 0.
            bindDocument(view, documentList.get(position - headerCount()));
        }
    }

    private void bindImportEntry(View view) {
        // The two app rows pass fixed package names to onAppClick, while the first row has its own
        // callback.
        view.findViewById(R.id.add_weixin_document_llyt).setOnClickListener(v -> {
            if (importSourceListener != null) {
                importSourceListener.onWechatClick();
            }
        });
        view.findViewById(R.id.wps_container).setOnClickListener(v -> {
            if (importSourceListener != null) {
                importSourceListener.onAppClick("cn.wps.moffice_eng");
            }
        });
        view.findViewById(R.id.qq_browser_container).setOnClickListener(v -> {
            if (importSourceListener != null) {
                importSourceListener.onAppClick("com.tencent.mtt");
            }
        });
    }

    private void bindEmptyState(View view) {
        view.findViewById(R.id.select_album_container).setOnClickListener(v -> {
            if (homeActionListener != null) {
                homeActionListener.onPicToPdfClick();
            }
        });
        view.findViewById(R.id.import_doc_container).setOnClickListener(v -> {
            if (homeActionListener != null) {
                homeActionListener.onPdfReadingClick();
            }
        });
        view.findViewById(R.id.scan_camera_container).setOnClickListener(v -> {
            if (homeActionListener != null) {
                homeActionListener.onScanClick();
            }
        });
        view.findViewById(R.id.empty_add_bottom).setOnClickListener(v -> {
            if (homeActionListener != null) {
                homeActionListener.onAddClick();
            }
        });
    }

    private boolean isSelected(Document document) {
        // Documents with a non-zero id are matched by id. Id 0 marks a file found on the device,
        // which is matched by its path; such a file without a path is never selected.
        if (document.id != 0) {
            return selectedIds.contains(document.id);
        }
        return document.originalPdfPath != null && selectedPaths.contains(document.originalPdfPath);
    }

    private void bindDocument(View view, Document document) {
        TextView name = view.findViewById(R.id.document_name);
        name.setText(highlight(displayName(document)));
        ImageView preview = view.findViewById(R.id.document_preview_image);
        preview.setImageResource(iconOf(document.documentType));
        TextView info = view.findViewById(R.id.document_info);
        View processing = view.findViewById(R.id.animationProcessing_ly);
        View retry = view.findViewById(R.id.btnRetry);
        // conversionStatus is compared with fixed strings; any other value, null included, shows
        // the normal info line.
        boolean inProgress = "IN_PROGRESS".equals(document.conversionStatus);
        boolean failed = "FAILED".equals(document.conversionStatus);
        // While a conversion runs, the animation replaces the info line; a failure shows a fixed
        // message in the warning color together with the retry button.
        processing.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        info.setVisibility(inProgress ? View.GONE : View.VISIBLE);
        if (failed) {
            info.setText("转换失败");
            info.setTextColor(ContextCompat.getColor(view.getContext(), R.color.convert_word_tips_bg));
        } else {
            info.setText(infoOf(document));
            info.setTextColor(ContextCompat.getColor(view.getContext(), R.color.public_color_999999));
        }
        retry.setVisibility(failed ? View.VISIBLE : View.GONE);
        // Listeners are set again on every bind, because a recycled view would otherwise act on
        // the document last bound to it.
        retry.setOnClickListener(v -> {
            if (retryListener != null) {
                retryListener.onRetry(document);
            }
        });

        boolean selected = isSelected(document);
        CheckBox checkBox = view.findViewById(R.id.checkbox);
        checkBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        checkBox.setChecked(selected);
        // The highlight needs both selection mode and a selected document, so selections kept
        // outside selection mode stay hidden.
        view.findViewById(R.id.root_view).setBackgroundColor(ContextCompat.getColor(view.getContext(),
                selectionMode && selected ? R.color.my_documeny_select_color_EBF2FF : R.color.public_transparent));

        // The actions show on the home list only, outside selection and search.
        View actions = view.findViewById(R.id.document_item_info_cy);
        boolean showActions = useDocumentFrom == 1 && !selectionMode && !searchMode;
        actions.setVisibility(showActions ? View.VISIBLE : View.GONE);
        TextView convert = view.findViewById(R.id.convert_to_document_tv);
        // Only PDFs offer conversion to Word; every other type, such as word or ppt, offers
        // conversion to PDF.
        String targetType = "pdf".equals(document.documentType) ? "word" : "pdf";
        convert.setText("word".equals(targetType) ? "转Word" : "转PDF");
        view.findViewById(R.id.convert_to_document_button).setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onConvertClick(document, targetType);
            }
        });
        view.findViewById(R.id.btnShare).setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onShareClick(document);
            }
        });
        view.findViewById(R.id.options_button).setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onCheckClick(document);
            }
        });

        // In selection mode a tap goes only to the select listener; otherwise both the action
        // listener and the click listener receive it, if they are set.
        view.setOnClickListener(v -> {
            if (selectionMode) {
                if (selectListener != null) {
                    selectListener.onDocumentSelected(document);
                }
                return;
            }
            if (actionListener != null) {
                actionListener.onItemClick(document);
            }
            if (clickListener != null) {
                clickListener.onItemClick(document);
            }
        });
        view.setOnLongClickListener(v -> {
            // Returning false in search mode, or when there is no select listener, leaves the long
            // press unconsumed.
            if (searchMode || selectListener == null) {
                return false;
            }
            selectListener.onDocumentSelected(document);
            return true;
        });
    }

    /**
     * Appends the extension the type implies unless the name already contains it anywhere: a pdf
     * named "report" becomes "report.pdf", while "a.pdf.bak" stays as it is. For word, ".doc" also
     * matches ".docx". A null name counts as empty.
     */
    private static String displayName(Document document) {
        String name = document.name == null ? "" : document.name;
        if ("pdf".equals(document.documentType) && !name.contains(".pdf")) {
            return name + ".pdf";
        }
        if ("word".equals(document.documentType) && !name.contains(".doc")) {
            return name + ".docx";
        }
        return name;
    }

    /**
     * Marks only the first case-insensitive match, and lowercasing with Locale.ROOT makes the
     * match independent of the device language. Example: "Report" with keyword "port" colors
     * characters 2 to 5.
     */
    private CharSequence highlight(String name) {
        if (TextUtils.isEmpty(searchKeyword)) {
            return name;
        }
        int start = name.toLowerCase(Locale.ROOT).indexOf(searchKeyword.toLowerCase(Locale.ROOT));
        if (start < 0) {
            return name;
        }
        SpannableString spannable = new SpannableString(name);
        spannable.setSpan(new ForegroundColorSpan(0xFF3D7BF7), start, start + searchKeyword.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Any other type, null included, gets the generic icon.
     */
    private static int iconOf(String documentType) {
        if ("pdf".equals(documentType)) {
            return R.drawable.pdf_list_item_icon;
        } else if ("word".equals(documentType)) {
            return R.drawable.pdf_to_word_list_item_icon;
        } else if ("ppt".equals(documentType)) {
            return R.drawable.ppt_icon;
        }
        return R.drawable.pdf_item_icon;
    }

    private String infoOf(Document document) {
        // lastModified is read as epoch milliseconds and shown in the device's default time zone
        // and locale.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(document.lastModified));
        String size = formatFileSize(document.size);
        return recentSort ? date + " | " + size : size + " | " + date;
    }

    static String formatFileSize(long size) {
        // Below 1024 bytes the exact count is shown, so the logarithm below never sees zero or a
        // negative value.
        if (size < 1024) {
            return size + " B";
        }
        String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // The unit index is the whole part of log base 1024 of the size, capped at TB. Example:
        // 5,000,000 gives 2.2, so MB, and 5,000,000 / 1,048,576 ≈ 4.77 prints as "4.8 MB".
        int unitIndex = Math.min((int) (Math.log10(size) / Math.log10(1024)), units.length - 1);
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, unitIndex)) + " " + units[unitIndex];
    }

    /** Long press, or a tap while selecting. */
    public interface OnDocumentSelectListener {
        void onDocumentSelected(Document document);
    }

    /** The home list's item and its action buttons. */
    public interface OnDocumentActionListener {
        void onCheckClick(Document document);

        /**
         * targetType is "word" or "pdf", as picked in bindDocument.
         */
        void onConvertClick(Document document, String targetType);

        void onShareClick(Document document);

        void onItemClick(Document document);
    }

    /** A tap on an item of the my-documents page. */
    public interface OnDocumentClickListener {
        /**
         * Of these four methods, the adapter itself calls only onItemClick.
         */
        void onItemClick(Document document);

        void onItemLongClick(Document document);

        void onRename(Document document, String name);

        void onShare(Document document);
    }

    /** The quick functions of the empty home list. */
    public interface OnHomeActionListener {
        void onPicToPdfClick();

        void onPdfReadingClick();

        void onScanClick();

        void onAddClick();
    }

    public interface OnRetryListener {
        /**
         * Called from the retry button, which shows only for failed conversions.
         */
        void onRetry(Document document);
    }

    /** The import row: the chat app's mini program, or another app's file list. */
    public interface OnImportSourceListener {
        void onWechatClick();

        /**
         * Receives the package name of the app whose row was tapped.
         */
        void onAppClick(String packageName);
    }
}
