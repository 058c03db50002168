/*
 * Mounts the native documents list fragment, obtained through the router, in a host activity and
 * checks its list, selection bar, rename, delete, export, print and tap behaviour. The Room
 * database behind it is seeded by setUp with big.pdf (green and grey pages) and small.pdf (one
 * magenta page). Database work goes through onDatabase, which runs it on a separate thread and
 * joins it. openWith builds the fragment and stores the host activity in a field that tests read
 * for started activities. select, tap and row lay the list out before touching rows, and stored
 * reads rows back by file path to check what actually changed in the database.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.bean.DocumentLabelType;
import com.dranemex.module.docmanager.bean.DocumentResourceType;
import com.dranemex.module.docmanager.bean.DocumentTypeLabelBean;
import com.dranemex.module.docmanager.nativedatabase.NativeDocumentDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import stubs.host.ShadowPrintManager;
import unnamed.DocumentEntity;
import unnamed.RouterManager;

/** The native documents page by its route: its list, rename, delete, export and print. */
@RunWith(RobolectricTestRunner.class)
public class MyNativeDocumentTest {
    private NativeDocumentDatabase database;
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        PdfPages.prefs();
        PdfPages.allFilesAccess();
        Application app = RuntimeEnvironment.getApplication();
        database = NativeDocumentDatabase.getDatabase(app);
        File big = PdfPages.colouredPdf(new File(app.getFilesDir(), "big.pdf"), PdfPages.GREEN, PdfPages.GREY);
        File small = PdfPages.colouredPdf(new File(app.getFilesDir(), "small.pdf"), PdfPages.MAGENTA);
        // Clearing the tables and both inserts share one background thread, so the table holds
        // exactly these two rows before a test opens the page.
        onDatabase(() -> {
            database.clearAllTables();
            database.documentDao().insert(entity("big", big, 2));
            database.documentDao().insert(entity("small", small, 1));
        });
    }

    /**
     * Both the original and the converted path point at the same PDF, the size is the file's real
     * length and the status is COMPLETED, so each row counts as a finished conversion; the tap
     * test switches one extra row to FAILED.
     */
    private static DocumentEntity entity(String name, File pdf, long modified) {
        DocumentEntity d = new DocumentEntity();
        d.name = name;
        d.originalPdfPath = pdf.getPath();
        d.conversionPdfPath = pdf.getPath();
        d.documentType = "pdf";
        d.size = pdf.length();
        d.lastModified = modified;
        d.conversionStatus = "COMPLETED";
        return d;
    }

    /**
     * join blocks until the work ends, so the caller sees its writes and any values it collected
     * into a list.
     */
    private static void onDatabase(Runnable work) throws InterruptedException {
        Thread t = new Thread(work);
        t.start();
        t.join();
    }

    /** The names of the stored rows of the two PDFs, big first. */
    private List<String> stored() throws InterruptedException {
        List<String> names = new ArrayList<>();
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        onDatabase(() -> {
            // Rows are looked up by file path in a fixed order, so the result is big first
            // whatever order the database keeps; a missing row is skipped, so after small is
            // deleted this gives [big]. The stored names carry no extension, unlike the row
            // labels.
            for (String file : new String[]{"big.pdf", "small.pdf"}) {
                DocumentEntity d = database.documentDao().getDocumentByPath(new File(dir, file).getPath());
                if (d != null) {
                    names.add(d.name);
                }
            }
        });
        return names;
    }

    /** The page as a list of all native documents, the two stored PDFs on show. */
    private MyNativeDocumentFragment open() throws Exception {
        return openWith(2);
    }

    /** The page with count documents on show. */
    private MyNativeDocumentFragment openWith(int count) throws Exception {
        Bundle args = new Bundle();
        args.putInt("use_document_from", 1);
        args.putSerializable("my_documentTypeLabelBean", new DocumentTypeLabelBean.Builder("本地")
                .labelType(DocumentLabelType.TYPE_ALL).resourceType(DocumentResourceType.TYPE_NATIVE)
                .pageKey("from_my_document").build());
        Fragment page = (Fragment) RouterManager.getInstance().build("/pdfocr/MyNativeDocumentFragment").with(args).navigation();
        host = (FragmentActivity) PdfPages.caller();
        // commitNow attaches the fragment synchronously, so its view exists for the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = page.getView().findViewById(R.id.my_documents_recyclerview);
        // Rows load asynchronously, so the page is returned only once the adapter holds the
        // expected count.
        PdfPages.waitFor(() -> list.getAdapter().getItemCount() == count);
        return (MyNativeDocumentFragment) page;
    }

    /** Taps the selection button of each named row. */
    private static void select(Fragment page, String... names) throws Exception {
        for (String name : names) {
            // Each click goes to the row's options button rather than the row, and the looper is
            // idled so the selection registers before the next row is handled.
            row(page, name).findViewById(R.id.options_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        View bar = page.getView().findViewById(R.id.bottom_function_layout);
        // Returns only once the bottom function bar is shown, the sign that selection mode is on.
        PdfPages.waitFor(() -> bar.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theListShowsTheStoredDocumentsAndRenameRenamesTheSelectedOne() throws Exception {
        MyNativeDocumentFragment page = open();
        select(page, "small.pdf");
        page.getView().findViewById(R.id.text_rename_image_ly).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.et_rename);
        // The dialog starts with the stored name, without the .pdf that the row shows.
        assertEquals("small", name.getText().toString());
        name.setText("minutes");
        dialog.findViewById(R.id.btn_save).performClick();
        PdfPages.waitFor(() -> {
            try {
                return stored().contains("minutes");
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        // Only the selected row is renamed; big keeps its name.
        assertEquals(List.of("big", "minutes"), stored());
    }

    @Test
    public void deleteRemovesTheSelectedDocumentsOnceTheDialogConfirms() throws Exception {
        MyNativeDocumentFragment page = open();
        select(page, "small.pdf", "big.pdf");
        page.getView().findViewById(R.id.document_delete_ly).performClick();
        PdfPages.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        View empty = page.getView().findViewById(R.id.my_documents_empty_cy);
        PdfPages.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // With both rows deleted the page shows its empty view, and neither path has a stored row.
        assertEquals(List.of(), stored());
    }

    @Test
    public void exportPdfSharesTheSelectedFiles() throws Exception {
        MyNativeDocumentFragment page = open();
        // The test's own VIP, as the rules allow: the app's users stay unpaid.
        page.vipInfoService = new PdfPages.PaidVip();
        select(page, "small.pdf", "big.pdf");
        page.getView().findViewById(R.id.text_export_pdf_ly).performClick();
        // The share goes through a chooser whose inner SEND_MULTIPLE intent carries one stream per
        // selected file, two here.
        Intent chooser = PdfPages.nextStarted(host);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("application/pdf", send.getType());
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveImageSharesThePdfsPagesAsOnePicture() throws Exception {
        MyNativeDocumentFragment page = open();
        page.vipInfoService = new PdfPages.PaidVip();
        select(page, "big.pdf");
        page.getView().findViewById(R.id.text_export_image_ly).performClick();
        Intent send = PdfPages.nextStarted(host).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        // The exported picture is written under the files directory as mgscan/big.jpg.
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "mgscan/big.jpg");
        Bitmap pages = BitmapFactory.decodeFile(picture.getPath());
        // The two pages are stacked top to bottom: a pixel a quarter of the way down falls in the
        // first, green page and one three quarters down in the second, grey page.
        assertTrue(PdfPages.near(PdfPages.GREEN, pages.getPixel(pages.getWidth() / 2, pages.getHeight() / 4)));
        assertTrue(PdfPages.near(PdfPages.GREY, pages.getPixel(pages.getWidth() / 2, pages.getHeight() * 3 / 4)));
        // The renderer is closed: no descriptor is left open on the PDF.
        Path big = new File(RuntimeEnvironment.getApplication().getFilesDir(), "big.pdf").toPath().toRealPath();
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            assertEquals(0, fds.filter(fd -> {
                try {
                    return big.equals(Files.readSymbolicLink(fd));
                } catch (IOException gone) {
                    return false;
                }
            }).count());
        }
    }

    @Test
    @Config(shadows = ShadowPrintManager.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void printHandsTheSelectedPdfToThePrintService() throws Exception {
        MyNativeDocumentFragment page = open();
        page.vipInfoService = new PdfPages.PaidVip();
        // printed is static and outlives a single test, so it is emptied before this print.
        ShadowPrintManager.printed.clear();
        select(page, "big.pdf");
        page.getView().findViewById(R.id.print_pdf_ly).performClick();
        PdfPages.waitFor(() -> ShadowPrintManager.printed.size() == 1);
        List<Integer> colours = PdfPages.pageColours(ShadowPrintManager.printed.get(0));
        // The print job holds big.pdf's two pages, green first.
        assertEquals(2, colours.size());
        assertTrue(PdfPages.near(PdfPages.GREEN, colours.get(0)));
    }

    @Test
    public void aClosedPageNoLongerFollowsTheDocumentsTable() throws Exception {
        MyNativeDocumentFragment page = open();
        List<List<DocumentEntity>> posted = new ArrayList<>();
        // observeForever is not tied to a lifecycle, so this observer keeps recording after the
        // fragment is removed and would catch any new post.
        new androidx.lifecycle.ViewModelProvider(page).get(com.dranemex.module.docmanager.mvvm.model.MyNativeDocumentViewModel.class)
                .getGetDocuments().observeForever(posted::add);
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        // The count is taken after the removal, so only posts caused by the later insert could
        // raise it.
        int before = posted.size();
        File later = PdfPages.colouredPdf(new File(RuntimeEnvironment.getApplication().getFilesDir(), "later.pdf"), PdfPages.GREY);
        onDatabase(() -> database.documentDao().insert(entity("later", later, 3)));
        // Twenty rounds of idling the looper and sleeping, about a second in all, give a
        // background query and its posted result time to arrive.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // No new post means the removed page's data no longer follows table changes.
        assertEquals(before, posted.size());
    }

    /** Taps the named row itself (not its selection button). */
    private static void tap(Fragment page, String name) throws Exception {
        RecyclerView list = page.getView().findViewById(R.id.my_documents_recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        PdfPages.clickRow(list, name);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTapOpensACompletedDocumentAndDropsOneWhoseFileIsGoneOrWhoseConversionFailed() throws Exception {
        // A third row with FAILED status is inserted before the page opens, hence openWith(3).
        File failed = PdfPages.colouredPdf(new File(RuntimeEnvironment.getApplication().getFilesDir(), "failed.pdf"), PdfPages.GREY);
        DocumentEntity row = entity("failed", failed, 3);
        row.conversionStatus = "FAILED";
        onDatabase(() -> database.documentDao().insert(row));
        MyNativeDocumentFragment page = openWith(3);

        tap(page, "big.pdf");
        Intent detail = PdfPages.nextStarted(host);
        assertEquals(DocumentDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail activity receives the tapped row's file path.
        assertEquals(new File(RuntimeEnvironment.getApplication().getFilesDir(), "big.pdf").getPath(),
                detail.getStringExtra("import_document_path"));

        // small.pdf's row stays in the table, but its file is deleted before the row is tapped.
        new File(RuntimeEnvironment.getApplication().getFilesDir(), "small.pdf").delete();
        tap(page, "small.pdf");
        tap(page, "failed.pdf");
        RecyclerView list = page.getView().findViewById(R.id.my_documents_recyclerview);
        // Both taps drop their rows, leaving big.pdf as the single item.
        PdfPages.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // stored checks only the big and small paths, so this confirms small's row is gone from
        // the database; the failed row's removal shows in the count of one above.
        assertEquals(List.of("big"), stored());
        // Neither dropped row started an activity.
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void wordExportIsOfferedOnceAWordDocumentIsSelected() throws Exception {
        File word = new File(RuntimeEnvironment.getApplication().getFilesDir(), "notes.docx");
        // The file only has to exist; its row's documentType of word is what the export bar reacts
        // to.
        java.nio.file.Files.write(word.toPath(), new byte[]{'P', 'K'});
        DocumentEntity row = entity("notes", word, 3);
        row.documentType = "word";
        onDatabase(() -> database.documentDao().insert(row));
        MyNativeDocumentFragment page = openWith(3);
        View wordExport = page.getView().findViewById(R.id.text_export_docx_ly);

        select(page, "big.pdf");
        // With only a PDF selected, the word export stays hidden.
        assertEquals(View.GONE, wordExport.getVisibility());
        select(page, "notes.docx");
        // Adding the word document to the selection makes the word export visible.
        PdfPages.waitFor(() -> wordExport.getVisibility() == View.VISIBLE);
    }

    @Test
    public void anUnpaidUsersExportGoesThroughTheVipGate() throws Exception {
        // No PaidVip is set here, so the export goes to the VIP activity.
        MyNativeDocumentFragment page = open();
        select(page, "big.pdf");
        page.getView().findViewById(R.id.text_export_pdf_ly).performClick();
        Intent next = PdfPages.nextStarted(host);
        assertEquals("com.dranemex.module.vip.mvp.ui.activity.EasypayVipNormalActivity", next.getComponent().getClassName());
    }

    @Test
    public void storageImportOpensTheStoragePageAndTheChatAppImportFindsNoChatApp() throws Exception {
        MyNativeDocumentFragment page = open();
        page.getView().findViewById(R.id.add_weixin_document_llyt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No activity starts from the chat-app import button here.
        assertEquals(null, shadowOf(host).getNextStartedActivity());
        page.getView().findViewById(R.id.add_storage_document_llyt).performClick();
        assertEquals(MyStorageDocumentActivity.class.getName(), PdfPages.nextStarted(host).getComponent().getClassName());
    }

    /** The background colour of the named row, after a layout pass. */
    private static int rowColour(Fragment page, String name) {
        // The cast requires the row background to be a ColorDrawable; any other drawable fails
        // here.
        return ((android.graphics.drawable.ColorDrawable) row(page, name).getBackground()).getColor();
    }

    /** The row that shows this name, after a layout pass. */
    private static View row(Fragment page, String name) {
        RecyclerView list = page.getView().findViewById(R.id.my_documents_recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Only laid-out children are searched, so a row outside the 1920-pixel layout is not found
        // and the AssertionError below is thrown.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.contentEquals(((android.widget.TextView) row.findViewById(R.id.document_name)).getText())) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + name);
    }

    @Test
    public void aSelectedRowIsHighlightedAndATapOnItUnselectsIt() throws Exception {
        MyNativeDocumentFragment page = open();
        int highlight = RuntimeEnvironment.getApplication().getColor(R.color.my_documeny_select_color_EBF2FF);
        select(page, "small.pdf");
        assertEquals(highlight, rowColour(page, "small.pdf"));
        // Masking with 0xFF000000 keeps only the alpha byte; zero means the unselected row's
        // background is fully transparent whatever its RGB.
        assertEquals(android.graphics.Color.TRANSPARENT, rowColour(page, "big.pdf") & 0xFF000000);

        // Tapping the only selected row unselects it; with nothing selected, the bottom bar is
        // hidden.
        tap(page, "small.pdf");
        assertEquals(android.graphics.Color.TRANSPARENT, rowColour(page, "small.pdf") & 0xFF000000);
        assertEquals(View.GONE, page.getView().findViewById(R.id.bottom_function_layout).getVisibility());
    }
}
