/*
 * Exercises the toolbox tab and the PDF toolbox page by tapping tools through their labels and
 * reading the intents they start. The first test hosts the routed tab fragment in a bare activity
 * and checks which page, or which use_document_from code, each tool starts: 文件解压 opens
 * ZipFileViewerActivity, PDF转图片 sends 6, 删除页面 opens MyDocumentMultiActivity with 9 and the
 * page-management key, and PDF转Word sends 3. The second test stores one completed two-page PDF and
 * goes from the toolbox's PDF转图片 through the document list to the detail page. It then checks that
 * exporting with a paid VIP shares two pictures.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.database.Document;
import com.dranemex.module.docmanager.database.DocumentDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import unnamed.RouterManager;

/** The toolbox tab by its route: its toolbox tile opens the PDF toolbox, whose page tools open the page-management list. */
@RunWith(RobolectricTestRunner.class)
public class ToolboxTest {

    @Before
    public void setUp() throws Exception {
        // Empties the document database, so in the second test the list loads only the one row
        // that the size-1 wait looks for.
        PdfPages.prefs();
    }

    /**
     * The application's shadow records starts made from any context, so this sees intents from the
     * tab fragment and the toolbox page alike; each call consumes one intent and returns null when
     * none is left.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps the tool whose name is the given text (the name sits in the tool's slot). */
    private static void tap(View root, String name) {
        // The click goes to the label's parent, the tool's slot. Every matching label in the tree
        // is clicked, because the loop goes on through siblings after a match.
        if (root instanceof TextView && name.contentEquals(((TextView) root).getText())) {
            ((View) root.getParent()).performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tap(((ViewGroup) root).getChildAt(i), name);
            }
        }
    }

    @Test
    public void theToolboxTileOpensTheToolboxAndAPageToolOpensPageManagement() throws Exception {
        // The tab is built from its route and added to a bare activity's content with commitNow,
        // so its view exists before the tools are searched.
        Fragment tab = (Fragment) RouterManager.getInstance().build("/pdfocr/NavigatorToolboxFragment").navigation();
        FragmentActivity host = (FragmentActivity) PdfPages.caller();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Runs work posted while the tab's view was created before any tool is tapped.
        shadowOf(Looper.getMainLooper()).idle();

        tap(tab.getView(), "文件解压");
        // Because next() consumes each intent it reads, every assertion sees only the start made
        // by the tool just tapped.
        assertEquals(ZipFileViewerActivity.class.getName(), next().getComponent().getClassName());
        tap(tab.getView(), "PDF转图片");
        assertEquals(6, next().getIntExtra("use_document_from", 0));
        tap(tab.getView(), "PDF工具箱");
        // The toolbox page is built from the recorded intent so that its own tools can be tapped
        // through its decor view.
        PDFToolboxActivity toolbox = PdfPages.start(next());

        tap(toolbox.getWindow().getDecorView(), "删除页面");
        Intent list = next();
        assertEquals(MyDocumentMultiActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(9, list.getIntExtra("use_document_from", 0));
        assertEquals("from_pdf_page_management", list.getStringExtra("form_page_Key"));
        tap(toolbox.getWindow().getDecorView(), "PDF转Word");
        assertEquals(3, next().getIntExtra("use_document_from", 0));
    }

    /** The toolbox's PDF转图片: the PDF picked in its list opens, and its export shares each page as a picture. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pdfToPicturesFromTheToolboxSharesThePagesAsPictures() throws Exception {
        // Two pages, so the export must share 2 pictures. The row is built by hand instead of
        // through stored so that conversionStatus can be set to COMPLETED before insertion.
        File pdf = PdfPages.colouredPdf(new File(RuntimeEnvironment.getApplication().getFilesDir(), "two.pdf"), PdfPages.GREEN, PdfPages.GREY);
        Document row = new Document(pdf.getName(), pdf.length(), pdf.lastModified(), pdf.getPath(), "pdf");
        row.conversionStatus = "COMPLETED";
        // The insert runs on its own thread and is joined, as stored does, so the row exists
        // before the list loads.
        Thread insert = new Thread(() -> DocumentDatabase.getDatabase(RuntimeEnvironment.getApplication()).documentDao().insert(row));
        insert.start();
        insert.join();
        Activity caller = PdfPages.caller();
        RouterManager.getInstance().build("/pdfocr/PDFToolboxActivity").navigation(caller);
        PDFToolboxActivity toolbox = PdfPages.start(PdfPages.nextStarted(caller));
        tap(toolbox.getWindow().getDecorView(), "PDF转图片");
        MyDocumentMultiActivity list = PdfPages.start(next());
        Fragment multi = list.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        LocalDocumentFragment[] recent = new LocalDocumentFragment[1];
        // Searches the multi-document fragment's children for the LocalDocumentFragment that has
        // loaded exactly one row, while waitFor keeps the main looper running until that load
        // lands.
        PdfPages.waitFor(() -> {
            for (Fragment f : multi.getChildFragmentManager().getFragments()) {
                if (f instanceof LocalDocumentFragment && ((LocalDocumentFragment) f).getDocumentList().size() == 1) {
                    recent[0] = (LocalDocumentFragment) f;
                }
            }
            return recent[0] != null;
        });
        RecyclerView rows = recent[0].getView().findViewById(R.id.my_documents_recyclerview);
        // Measuring and laying out at 1080 by 1920 binds the rows, which clickRow needs because it
        // only scans attached children.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        PdfPages.clickRow(rows, "two.pdf");
        DocumentDetailActivity page = PdfPages.start(PdfPages.nextStarted(list));
        // The test's own VIP, as the rules allow: the app's users stay unpaid.
        page.vipInfoService = new PdfPages.PaidVip();
        // The started intent carries the share under EXTRA_INTENT, as a chooser does, so the
        // action and streams are read from that inner intent.
        page.binding.saveImageLayout.performClick();
        Intent share = PdfPages.nextStarted(page).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        // One stream per page: the two-page PDF gives 2.
        assertEquals(2, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }
}
