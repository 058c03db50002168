// Stand-in for the PDF SDK tools kit's bookmarks/outline sheet (outside code, not in the tree):
// lists the document outline; a tap goes to the page.
package com.bririzo.tools.common.views.pdfbota;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.bririzo.core.document.CPDFDocument;
import com.bririzo.tools.common.views.pdfview.CPDFViewCtrl;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CPDFBotaDialogFragment extends DialogFragment {

    public interface DismissListener {
        void onDismiss();
    }

    private CPDFViewCtrl viewCtrl;
    private List<CPDFBotaFragmentTabs> tabs = new ArrayList<>();
    private DismissListener dismissListener;

    public static CPDFBotaDialogFragment newInstance() {
        return new CPDFBotaDialogFragment();
    }

    public void initWithPDFView(CPDFViewCtrl viewCtrl) {
        this.viewCtrl = viewCtrl;
    }

    public void setBotaDialogTabs(List<CPDFBotaFragmentTabs> tabs) {
        this.tabs = tabs;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /** The outline as "title" lines and their page indexes, depth-first. */
    static void readOutline(PDDocument doc, PDOutlineNode node, String indent, List<String> titles, List<Integer> pages) {
        for (PDOutlineItem item : node.children()) {
            int page = -1;
            try {
                PDPage target = item.findDestinationPage(doc);
                page = target == null ? -1 : doc.getPages().indexOf(target);
            } catch (IOException ignored) {
            }
            titles.add(indent + item.getTitle());
            pages.add(page);
            readOutline(doc, item, indent + "    ", titles, pages);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        List<String> titles = new ArrayList<>();
        List<Integer> pages = new ArrayList<>();
        CPDFDocument document = viewCtrl == null ? null : viewCtrl.getCPdfReaderView().getPDFDocument();
        if (document != null && document.getPDDocument() != null) {
            PDDocumentOutline outline = document.getPDDocument().getDocumentCatalog().getDocumentOutline();
            if (outline != null) {
                readOutline(document.getPDDocument(), outline, "", titles, pages);
            }
        }
        ListView list = new ListView(requireContext());
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (pages.get(position) >= 0) {
                viewCtrl.getCPdfReaderView().setDisplayPageIndex(pages.get(position));
            }
            dismiss();
        });
        String title = tabs.isEmpty() ? null : tabs.get(0).getTitle();
        return new AlertDialog.Builder(requireContext()).setTitle(title).setView(list).create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
