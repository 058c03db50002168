package com.dranemex.module.docmanager.mvvm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dranemex.module.docmanager.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import stubs.host.ShadowPrintManager;
import unnamed.RouterManager;

/** Invoice print from its route: local documents, two picked, two pages to a sheet, printed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowPrintManager.class)
public class PdfPrintJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        PdfPages.prefs();
        PdfPages.noDocuments();
        PdfPages.allFilesAccess();
        ShadowPrintManager.printed.clear();
    }

    @Test
    public void twoDocumentsArePrintedTwoPagesToASheet() throws Exception {
        File a = PdfPages.colouredPdf(new File(app.getFilesDir(), "a.pdf"), PdfPages.GREEN, PdfPages.GREY);
        File b = PdfPages.colouredPdf(new File(app.getFilesDir(), "b.pdf"), PdfPages.MAGENTA);
        PdfPages.stored(a);
        PdfPages.stored(b);
        Activity caller = PdfPages.caller();
        RouterManager.getInstance().build("/pdfocr/InvoicePrintActivity")
                .withString("form_page_Key", "from_merge_pdf_print")
                .withString("comeFrom", "home_page")
                .navigation(caller);
        InvoicePrintActivity sources = PdfPages.start(PdfPages.nextStarted(caller));
        RecyclerView sourceList = sources.findViewById(R.id.invoice_print_recyclerview);
        PdfPages.waitFor(() -> PdfPages.laidOut(sourceList, 5));
        PdfPages.clickRow(sourceList, "本地文档");

        PdfMergeDocumentActivity picker = PdfPages.start(PdfPages.nextStarted(sources));
        RecyclerView list = picker.findViewById(R.id.pdf_documents_recyclerview);
        PdfPages.waitFor(() -> PdfPages.laidOut(list, 2));
        PdfPages.clickRow(list, "a.pdf");
        PdfPages.clickRow(list, "b.pdf");
        picker.findViewById(R.id.pdf_merge_sure_tv).performClick();

        PDFPrintActivity print = PdfPages.start(PdfPages.nextStarted(picker));
        ViewPager preview = print.findViewById(R.id.previewViewPager);
        // Four pages to a sheet at first: the three pages fill one sheet.
        PdfPages.waitFor(() -> preview.getAdapter() != null && preview.getAdapter().getCount() == 1);
        print.findViewById(R.id.layout_two_per_page).performClick();
        PdfPages.waitFor(() -> preview.getAdapter().getCount() == 2);
        print.findViewById(R.id.printButton).performClick();
        PdfPages.waitFor(() -> !ShadowPrintManager.printed.isEmpty());

        File sheets = ShadowPrintManager.printed.get(0);
        List<Integer> top = PdfPages.coloursAt(sheets, 0.5f, 0.25f);
        List<Integer> bottom = PdfPages.coloursAt(sheets, 0.5f, 0.75f);
        assertEquals(2, top.size());
        assertTrue(PdfPages.near(PdfPages.GREEN, top.get(0)));
        assertTrue(PdfPages.near(PdfPages.GREY, bottom.get(0)));
        assertTrue(PdfPages.near(PdfPages.MAGENTA, top.get(1)));
        assertTrue(PdfPages.near(0xFFFFFFFF, bottom.get(1)));
    }
}
