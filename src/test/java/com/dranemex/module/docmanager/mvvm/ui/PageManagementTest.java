package com.dranemex.module.docmanager.mvvm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.mvvm.model.PDFSplitViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import unnamed.RouterManager;

/** Page management by its route: pages shown, one deleted and one turned, the document saved in place. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageManagementTest {

    @Before
    public void setUp() throws Exception {
        PdfPages.prefs();
        PdfPages.allFilesAccess();
    }

    @Test
    public void aPageIsDeletedAnotherTurnedAndTheDocumentSaved() throws Exception {
        File pdf = PdfPages.colouredPdf(new File(RuntimeEnvironment.getApplication().getFilesDir(), "pages.pdf"),
                PdfPages.GREEN, PdfPages.GREY, PdfPages.MAGENTA);
        Activity caller = PdfPages.caller();
        RouterManager.getInstance().build("/pdfocr/PDFSplitActivity")
                .withString("import_document_path", pdf.getPath())
                .withString("form_page_Key", "from_pdf_page_management")
                .navigation(caller);
        PDFSplitActivity page = PdfPages.start(PdfPages.nextStarted(caller));
        RecyclerView pages = page.findViewById(R.id.pdf_page_rv);
        PdfPages.waitFor(() -> PdfPages.laidOut(pages, 3));

        pages.findViewHolderForAdapterPosition(1).itemView.performClick();
        page.findViewById(R.id.delete_llyt).performClick();
        PdfPages.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        PDFSplitViewModel model = page.viewModel;
        PdfPages.waitFor(() -> PdfPages.laidOut(pages, 2));

        pages.findViewHolderForAdapterPosition(1).itemView.performClick();
        page.findViewById(R.id.rotate_llyt).performClick();
        assertEquals(90, model.getPages().getValue().get(1).getRotation());

        // Saving is a VIP function; the test's own VIP, the app's users stay unpaid.
        model.setVipInfoService(new PdfPages.PaidVip());
        page.findViewById(R.id.save_llyt).performClick();
        PdfPages.waitFor(() -> model.getSaveOperation().getValue() != null);

        List<Integer> colours = PdfPages.pageColours(pdf);
        assertEquals(2, colours.size());
        assertTrue(PdfPages.near(PdfPages.GREEN, colours.get(0)));
        assertTrue(PdfPages.near(PdfPages.MAGENTA, colours.get(1)));
    }
}
