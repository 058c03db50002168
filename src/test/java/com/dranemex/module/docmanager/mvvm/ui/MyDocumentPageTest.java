/*
 * Opens my documents through the router and drives the page with its fragment: listing, the host's
 * list or grid switch and its sort, long-press selection, rename, delete, print, share and export,
 * merge, and the retry of failed conversion tasks. setUp stores two coloured PDFs (big has two
 * pages, small one), and open waits until the list holds the expected count before laying out the
 * RecyclerView. Tests that need a third document insert it into the Room database on a worker
 * thread and join it before open. Selection goes through a long press, and the paid actions
 * replace the fragment's vipInfoService with PaidVip after selecting and before clicking.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.bean.SortType;
import com.dranemex.module.docmanager.database.Document;
import com.dranemex.module.docmanager.database.DocumentDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubs.host.HostDownloads;
import stubs.host.ShadowPrintManager;
import unnamed.RouterManager;

/** My documents by their route, as the scan home's "all documents" opens them. */
@RunWith(RobolectricTestRunner.class)
public class MyDocumentPageTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File big;
    private File small;

    @Before
    public void setUp() throws Exception {
        PdfPages.prefs();
        PdfPages.allFilesAccess();
        HostDownloads.prepare();
        big = PdfPages.colouredPdf(new File(app.getFilesDir(), "big.pdf"), PdfPages.GREEN, PdfPages.GREY);
        small = PdfPages.colouredPdf(new File(app.getFilesDir(), "small.pdf"), PdfPages.MAGENTA);
        // small is dated one minute after big, so the two stored documents have distinct
        // modification times.
        small.setLastModified(big.lastModified() + 60_000);
        PdfPages.stored(big);
        PdfPages.stored(small);
    }

    private MyDocumentActivity page;
    private MyDocumentFragment documents;
    private RecyclerView list;

    /**
     * count is the number of documents the list must reach before layout; open(3) is used after a
     * test stores one more document.
     */
    private void open(int count) throws Exception {
        Activity caller = PdfPages.caller();
        RouterManager.getInstance().build("/pdfocr/MyDocumentActivity").navigation(caller);
        page = PdfPages.start(PdfPages.nextStarted(caller));
        documents = (MyDocumentFragment) page.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        list = documents.getView().findViewById(R.id.my_documents_recyclerview);
        // The list is filled from the database in the background, so its size is polled instead of
        // read once.
        PdfPages.waitFor(() -> documents.getDocumentList().size() == count);
        layOut();
    }

    private void layOut() {
        // The list is measured and laid out at a fixed 1080 by 1920 by hand so row view holders
        // exist for findViewHolderForAdapterPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (Document d : documents.getDocumentList()) {
            names.add(d.name);
        }
        return names;
    }

    /** Long-presses the named document: selection mode, that document selected. */
    private void select(String name) {
        // Layout is redone before each press because the list may have changed since the last
        // layout, and a position without a bound holder gives null.
        layOut();
        // The adapter position is the name's index in the fragment's document list, which assumes
        // the adapter shows that list in the same order.
        list.findViewHolderForAdapterPosition(names().indexOf(name)).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the last toast shows the text (ToastUtils shows it in a view of its own). */
    private static boolean shownToast(String text) {
        Toast toast = ShadowToast.getLatestToast();
        // Without a custom view, Robolectric's recorded text is compared directly; with one, the
        // toast's own views are searched for the text.
        if (toast == null || toast.getView() == null) {
            return text.equals(ShadowToast.getTextOfLatestToast());
        }
        ArrayList<View> texts = new ArrayList<>();
        toast.getView().findViewsWithText(texts, text, View.FIND_VIEWS_WITH_TEXT);
        return !texts.isEmpty();
    }

    /** The listed document of that name, as the database now holds it. */
    private Document listed(String name) {
        for (Document d : documents.getDocumentList()) {
            if (name.equals(d.name)) {
                return d;
            }
        }
        // null when no listed document has that name.
        return null;
    }

    @Test
    public void aPageRecreatedAfterRotationHoldsOneDocumentList() throws Exception {
        Activity caller = PdfPages.caller();
        RouterManager.getInstance().build("/pdfocr/MyDocumentActivity").navigation(caller);
        ActivityController<MyDocumentActivity> controller =
                Robolectric.buildActivity(MyDocumentActivity.class, PdfPages.nextStarted(caller)).setup();
        // Recreating runs the page through a configuration change; the fragment manager restores
        // the list fragment, so a page that added it again would hold two.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int lists = 0;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            lists += f instanceof MyDocumentFragment ? 1 : 0;
        }
        assertEquals(1, lists);
    }

    @Test
    public void theSavedDocumentsShowAsRowsOrAsAGrid() throws Exception {
        open(2);
        assertTrue(names().containsAll(List.of("small.pdf", "big.pdf")));
        assertEquals(2, list.getAdapter().getItemCount());
        // The host's list/grid switch.
        documents.setShowListStyle(2);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
    }

    @Test
    public void theHostsSortOrdersTheListBySizeAndName() throws Exception {
        open(2);
        // By size descending big comes first, as it has two pages against small's one.
        documents.setSortInfo(1, SortType.SIZE_DESC);
        PdfPages.waitFor(() -> names().get(0).equals("big.pdf"));
        // By name descending small comes first, since "small" sorts after "big".
        documents.setSortInfo(1, SortType.NAME_DESC);
        PdfPages.waitFor(() -> names().get(0).equals("small.pdf"));
        assertEquals(List.of("small.pdf", "big.pdf"), names());
    }

    @Test
    public void aLongPressSelectsTheDocumentWhichIsThenRenamed() throws Exception {
        open(2);
        select("small.pdf");
        assertEquals(View.VISIBLE, documents.getView().findViewById(R.id.bottom_function_layout).getVisibility());
        // The selection count label updates asynchronously, so the test polls until it shows one
        // selected item.
        PdfPages.waitFor(() -> "已选中1项".contentEquals(((android.widget.TextView) documents.getView().findViewById(R.id.tv_select_info)).getText()));

        documents.getView().findViewById(R.id.text_rename_image_ly).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_rename)).setText("notes");
        dialog.findViewById(R.id.btn_save).performClick();
        PdfPages.waitFor(() -> names().contains("notes"));
        // The renamed entry still points at the small file's path, so the rename changes the
        // listed name and keeps the file behind it.
        assertEquals(small.getPath(), listed("notes").originalPdfPath);
    }

    @Test
    public void selectAllThenCancelLeavesTheSelectionMode() throws Exception {
        open(2);
        select("big.pdf");
        View root = documents.getView();
        // Select all extends the selection from the one long-pressed document to both listed
        // documents.
        root.findViewById(R.id.tv_all_seletc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已选中2项", ((android.widget.TextView) root.findViewById(R.id.tv_select_info)).getText().toString());
        root.findViewById(R.id.tv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing hides both the bottom action bar and the selection title bar, which leaves
        // selection mode.
        assertEquals(View.GONE, root.findViewById(R.id.bottom_function_layout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.select_top_title_layout).getVisibility());
    }

    @Test
    public void selectedDocumentsAreDeletedOnceTheDialogConfirms() throws Exception {
        open(2);
        select("big.pdf");
        documents.getView().findViewById(R.id.document_delete_ly).performClick();
        // The delete dialog's confirm button is found by its label and clicked.
        PdfPages.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        PdfPages.waitFor(() -> documents.getDocumentList().size() == 1);
        // Only the selected document is gone; small.pdf stays listed.
        assertEquals(List.of("small.pdf"), names());
    }

    @Test
    @Config(shadows = ShadowPrintManager.class)
    public void theSelectedPdfIsPrinted() throws Exception {
        // printed is a static list on the shadow, so it is cleared before the test in case earlier
        // tests left entries.
        ShadowPrintManager.printed.clear();
        open(2);
        select("big.pdf");
        documents.getView().findViewById(R.id.print_pdf_ly).performClick();
        PdfPages.waitFor(() -> !ShadowPrintManager.printed.isEmpty());
        // The printed PDF's two page colours show that big's two pages were sent, not only the
        // first.
        assertEquals(2, PdfPages.pageColours(ShadowPrintManager.printed.get(0)).size());
    }

    /** The shared file's URI and the share's type, from the share sheet the page started. */
    private String[] shared() throws Exception {
        // The page starts a chooser, and the send intent it wraps is carried in EXTRA_INTENT.
        Intent send = PdfPages.nextStarted(page).getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Element 0 is the shared URI, element 1 the send intent's MIME type.
        return new String[]{uri.toString(), send.getType()};
    }

    private void exportWith(int button, String name) {
        select(name);
        // The paid user is set after selecting and before the click, so the export runs for a
        // paying user.
        documents.vipInfoService = new PdfPages.PaidVip();
        documents.getView().findViewById(button).performClick();
    }

    @Test
    public void theSelectedPdfIsShared() throws Exception {
        open(2);
        exportWith(R.id.text_export_share_ly, "small.pdf");
        assertTrue(shared()[0].endsWith("small.pdf"));
    }

    @Test
    public void theSelectedPdfIsExportedAsPdf() throws Exception {
        open(2);
        exportWith(R.id.text_export_pdf_ly, "big.pdf");
        String[] out = shared();
        assertTrue(out[0].endsWith("big.pdf"));
        assertEquals("application/pdf", out[1]);
    }

    @Test
    public void aWordDocumentIsExportedAsText() throws Exception {
        File word = new File(app.getFilesDir(), "notes.docx");
        // Only the first two bytes of a zip are written; the export here needs the file and its
        // name, not a readable document.
        java.nio.file.Files.write(word.toPath(), new byte[]{'P', 'K'});
        // Room rejects database work on the main thread by default, so the insert runs on a worker
        // thread that is joined before the page opens.
        Thread insert = new Thread(() -> DocumentDatabase.getDatabase(app).documentDao()
                .insert(new Document("notes", 2, 0, word.getPath(), "word")));
        insert.start();
        insert.join();
        open(3);
        exportWith(R.id.text_export_docx_ly, "notes");
        String[] out = shared();
        assertTrue(out[0].endsWith("notes.docx"));
        // The share type contains wordprocessingml, the docx MIME type, even though the test is
        // named for text.
        assertTrue(out[1].contains("wordprocessingml"));
    }

    @Test
    public void aPicturesImagesAreSaved() throws Exception {
        File png = new File(app.getFilesDir(), "photo.png");
        java.nio.file.Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        Thread insert = new Thread(() -> {
            Document photo = new Document("photo", 4, 0, "", "image");
            // The image export takes the file from hdCroppedImagePath rather than the empty
            // original path.
            photo.hdCroppedImagePath = png.getPath();
            DocumentDatabase.getDatabase(app).documentDao().insert(photo);
        });
        insert.start();
        insert.join();
        open(3);
        exportWith(R.id.text_export_image_ly, "photo");
        String[] out = shared();
        assertTrue(out[0].endsWith("photo.png"));
        assertEquals("image/*", out[1]);
    }

    /**
     * The merge service's upload parameters come encrypted under a key the client names only by a
     * placeholder, which AES refuses: the merge ends in its error path.
     */
    @Test
    public void mergeIsForVipAndReportsTheMergeServicesFailure() throws Exception {
        open(2);
        select("small.pdf");
        select("big.pdf");
        View merge = documents.getView().findViewById(R.id.text_merge_pdf_ly);
        // Without a paid user the merge click opens the VIP purchase page instead of merging.
        merge.performClick();
        assertEquals("com.dranemex.module.vip.mvp.ui.activity.EasypayVipNormalActivity",
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        documents.vipInfoService = new PdfPages.PaidVip();
        merge.performClick();
        PdfPages.waitFor(() -> shownToast("文档合并失败"));
        // After the failure both documents are still listed, so a failed merge adds or removes
        // nothing.
        assertEquals(2, documents.getDocumentList().size());
    }

    /** A failed conversion task of that type, listed on the page with its retry button. */
    private void failedTask(String name, String taskType) throws Exception {
        // The source PDF gets two pages so the check for the second page's text can show the whole
        // file was converted.
        File text = PdfPages.textPdf(new File(app.getFilesDir(), name + ".pdf"), "first page", "second page");
        Thread insert = new Thread(() -> {
            Document failed = new Document(name, text.length(), text.lastModified(), text.getPath(), "pdf");
            // The FAILED status and the task type are what give the row its retry button and
            // choose the flow the retry runs on.
            failed.conversionStatus = "FAILED";
            failed.taskType = taskType;
            DocumentDatabase.getDatabase(app).documentDao().insert(failed);
        });
        insert.start();
        insert.join();
        open(3);
        // The retry button sits inside the document's row, found through its adapter position.
        list.findViewHolderForAdapterPosition(names().indexOf(name)).itemView.findViewById(R.id.btnRetry).performClick();
    }

    private void assertConvertedToWord(String name) throws Exception {
        Intent detail = PdfPages.nextStarted(page);
        assertEquals("com.dranemex.module.docmanager.mvvm.ui.DocumentDetailActivity", detail.getComponent().getClassName());
        File word = new File(detail.getStringExtra("import_document_path"));
        assertTrue(word.getName().endsWith(".docx"));
        assertTrue(PdfPages.docxText(word).contains("second page"));
        // The database row is updated after the detail page opens, so its status is polled until
        // COMPLETED.
        PdfPages.waitFor(() -> "COMPLETED".equals(listed(name).conversionStatus));
        Document done = listed(name);
        // On success the row's path is replaced by the Word file's path and its type becomes word.
        assertEquals(word.getPath(), done.originalPdfPath);
        assertEquals("word", done.documentType);
    }

    @Test
    public void aFailedConversionIsRetriedOnTheWpsFlowAndOpened() throws Exception {
        failedTask("letter", "WPS_CONVERT");
        assertConvertedToWord("letter");
    }

    @Test
    public void aFailedBigFileTaskIsRetriedOnTheBigFileFlow() throws Exception {
        failedTask("report", "BIG_FILE");
        assertConvertedToWord("report");
    }

    /** A result URL whose last segment has no dot: the Word file is still saved, under the bare name. */
    @Test
    public void aBigFileResultWhoseUrlHasNoDotIsStillSavedAndOpened() throws Exception {
        // The system property is read by the file saving code during the retry, and is cleared in
        // finally so later tests in the same JVM do not inherit it.
        System.setProperty("docmanager.files.bareNames", "true");
        try {
            failedTask("report", "BIG_FILE");
            File word = new File(PdfPages.nextStarted(page).getStringExtra("import_document_path"));
            // With bare names on, the file is saved under the task name alone, with no extension.
            assertEquals("report", word.getName());
            assertTrue(PdfPages.docxText(word).contains("second page"));
        } finally {
            System.clearProperty("docmanager.files.bareNames");
        }
    }

    @Test
    public void aRetryCancelledFromItsDialogOpensNothing() throws Exception {
        failedTask("letter", "WPS_CONVERT");
        // The retry's progress dialog is cancelled by its button label.
        PdfPages.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        PdfPages.waitFor(() -> shownToast("已取消转换"));
        // The eight-second sleep and the drain that follows give a late conversion time to finish
        // and start a page, so the null check below means nothing was opened.
        Thread.sleep(8000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aRetryLeftInTheBackgroundFinishesWithoutOpeningTheResult() throws Exception {
        failedTask("letter", "WPS_CONVERT");
        PdfPages.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "后台运行");
        // The conversion left in the background still completes and updates the database row to a
        // Word document.
        PdfPages.waitFor(() -> "COMPLETED".equals(listed("letter").conversionStatus));
        assertEquals("word", listed("letter").documentType);
        // No page is started for the result, so it stays only in the list.
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }
}
