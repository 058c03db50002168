/*
 * Drives the PDF merge flow under Robolectric with native graphics. Two coloured PDFs are written
 * and stored as document rows, and the merge page is reached through the router from a bare caller
 * activity. Both rows are tapped, then the confirm button is pressed with a paid VIP service set
 * on the page. The merged file's path is read from the intent that opens the detail page, and its
 * page count and first page colour show that both inputs were joined in pick order.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.docmanager.R;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubs.host.HostDownloads;
import unnamed.RouterManager;

/** PDF merge by its route: two documents picked in order, merged by the server, opened in the detail page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfMergeJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Clears the document database and the scanner singleton and starts the stub backend, so
        // rows from earlier tests cannot appear in a list that must hold exactly two.
        PdfPages.prefs();
        PdfPages.allFilesAccess();
        HostDownloads.prepare();
    }

    @Test
    public void twoDocumentsAreMergedAndOpened() throws Exception {
        // a has two pages (green, grey) and b has one (magenta), so merging both must give 3
        // pages, and a green first page shows that a came first.
        File a = PdfPages.colouredPdf(new File(app.getFilesDir(), "a.pdf"), PdfPages.GREEN, PdfPages.GREY);
        File b = PdfPages.colouredPdf(new File(app.getFilesDir(), "b.pdf"), PdfPages.MAGENTA);
        PdfPages.stored(a);
        PdfPages.stored(b);
        Activity caller = PdfPages.caller();
        // navigation records the start on caller, and nextStarted below picks up that recorded
        // intent to build the page.
        RouterManager.getInstance().build("/pdfocr/PdfMergeDocumentActivity")
                .withString("form_page_Key", "from_pdf_merge")
                .navigation(caller);
        PdfMergeDocumentActivity page = PdfPages.start(PdfPages.nextStarted(caller));
        RecyclerView list = page.findViewById(R.id.pdf_documents_recyclerview);
        // clickRow only scans attached children, so both rows must be bound and laid out before
        // they can be found.
        PdfPages.waitFor(() -> PdfPages.laidOut(list, 2));

        // b was stored last, so it is listed first; picking a first keeps a's pages first.
        PdfPages.clickRow(list, "a.pdf");
        PdfPages.clickRow(list, "b.pdf");
        // Set after the page is built and before the confirm tap, so the confirm sees this service
        // instead of the page's own.
        page.vipInfoService = new PdfPages.PaidVip();
        page.findViewById(R.id.pdf_merge_sure_tv).performClick();

        // nextStarted idles the main looper until the merge starts the detail page, and fails
        // after 30 s.
        Intent detail = PdfPages.nextStarted(page);
        assertEquals("com.dranemex.module.docmanager.mvvm.ui.DocumentDetailActivity", detail.getComponent().getClassName());
        File merged = new File(detail.getStringExtra("import_document_path"));
        try (PDDocument doc = PDDocument.load(merged)) {
            assertEquals(3, doc.getNumberOfPages());
        }
        // Rendering each page through PdfRenderer checks that the saved pages draw, not only that
        // three exist; green at index 0 means a's first page leads.
        assertEquals(3, PdfPages.pageColours(merged).size());
        assertEquals(true, PdfPages.near(PdfPages.GREEN, PdfPages.pageColours(merged).get(0)));
    }
}
