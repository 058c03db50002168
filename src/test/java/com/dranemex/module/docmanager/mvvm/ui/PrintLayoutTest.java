/*
 * Checks the print page's N-up layouts against one five-page PDF. setUp opens PDFPrintActivity
 * directly with the file's path in a string-list extra and waits for the first preview of 2
 * sheets. Each test then goes through printIn, which switches layout, prints, and inspects the
 * file the ShadowPrintManager captured. Sheet counts are ceil(pages/cells): 5/1 = 5, 5/2 = 3, 5/4
 * = 2. The four-cell test samples each quadrant to show that cells fill left to right, then top to
 * bottom.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.dranemex.module.docmanager.R;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.host.ShadowPrintManager;

/** N-up printing: as many sheets as pages divided by the cells, rounded up; cells fill by rows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowPrintManager.class)
public class PrintLayoutTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private PDFPrintActivity print;
    private ViewPager preview;

    @Before
    public void setUp() throws Exception {
        PdfPages.prefs();
        ShadowPrintManager.printed.clear();
        // Pages run green, grey, magenta, green, grey, so the fifth page falls alone on a second
        // four-up sheet.
        File five = PdfPages.colouredPdf(new File(app.getFilesDir(), "five.pdf"),
                PdfPages.GREEN, PdfPages.GREY, PdfPages.MAGENTA, PdfPages.GREEN, PdfPages.GREY);
        // As the merge page hands its selection on.
        Intent intent = new Intent(app, PDFPrintActivity.class)
                .putStringArrayListExtra("import_document_path", new ArrayList<>(Collections.singletonList(five.getPath())));
        print = PdfPages.start(intent);
        preview = print.findViewById(R.id.previewViewPager);
        // Five pages give two sheets only at four per page, so this wait shows four per page is
        // the layout the page opens with.
        PdfPages.waitFor(() -> preview.getAdapter() != null && preview.getAdapter().getCount() == 2);
    }

    /**
     * Taps a layout button, waits for the preview to reach the expected sheet count, prints, and
     * returns the new file. Taking before from the printed size ahead of the print lets several
     * calls in one test each get their own file.
     */
    private File printIn(int mode, int sheets) throws Exception {
        print.findViewById(mode).performClick();
        PdfPages.waitFor(() -> preview.getAdapter().getCount() == sheets);
        int before = ShadowPrintManager.printed.size();
        print.findViewById(R.id.printButton).performClick();
        PdfPages.waitFor(() -> ShadowPrintManager.printed.size() > before);
        File out = ShadowPrintManager.printed.get(before);
        // The printed PDF's page count must equal the preview's sheet count.
        try (PDDocument doc = PDDocument.load(out)) {
            assertEquals(sheets, doc.getNumberOfPages());
        }
        return out;
    }

    @Test
    public void sheetsAreThePagesOverTheCellsRoundedUp() throws Exception {
        // Three layouts in turn on one page: 5 sheets, then ceil(5/2) = 3, then ceil(5/4) = 2
        // after switching back to four per page.
        printIn(R.id.layout_one_per_page, 5);
        printIn(R.id.layout_two_per_page, 3);
        printIn(R.id.layout_four_per_page, 2);
    }

    @Test
    public void everyPageIsPrintedWhenTheDialogAsksForAllPages() throws Exception {
        // Sets the shadow's flag for the next print so its dialog asks for all pages; the output
        // must still be the three two-up sheets.
        ShadowPrintManager.nextAsksAllPages = true;
        printIn(R.id.layout_two_per_page, 3);
    }

    @Test
    public void fourCellsFillRowByRow() throws Exception {
        // Sheet 1 holds pages 1 to 4 as top-left, top-right, bottom-left, bottom-right, and sheet
        // 2 holds page 5 top-left with the top-right left white.
        File sheets = printIn(R.id.layout_four_per_page, 2);
        List<Integer> topLeft = PdfPages.coloursAt(sheets, 0.25f, 0.25f);
        List<Integer> topRight = PdfPages.coloursAt(sheets, 0.75f, 0.25f);
        List<Integer> bottomLeft = PdfPages.coloursAt(sheets, 0.25f, 0.75f);
        List<Integer> bottomRight = PdfPages.coloursAt(sheets, 0.75f, 0.75f);
        assertTrue(PdfPages.near(PdfPages.GREEN, topLeft.get(0)));
        assertTrue(PdfPages.near(PdfPages.GREY, topRight.get(0)));
        assertTrue(PdfPages.near(PdfPages.MAGENTA, bottomLeft.get(0)));
        assertTrue(PdfPages.near(PdfPages.GREEN, bottomRight.get(0)));
        assertTrue(PdfPages.near(PdfPages.GREY, topLeft.get(1)));
        assertTrue(PdfPages.near(0xFFFFFFFF, topRight.get(1)));
    }
}
