/*
 * Drives the app's home screen under Robolectric and checks the my-documents list embedded in the
 * document tab against a Room-backed repository. setUp seeds that repository with two generated
 * PDFs: big.pdf has two pages, green then grey, and small.pdf has one magenta page. openDocuments
 * builds the home activity, finds the tab fragment and its nested list page, and waits until both
 * rows have loaded. The helpers child, names and select walk the fragment tree, read the list's
 * order and long-press rows into selection mode. The home field is set by openDocuments and read
 * by the tests that check which activity was started.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.database.Document;
import com.dranemex.module.docmanager.database.DocumentDatabase;
import com.dranemex.module.docmanager.database.DocumentRepository;
import com.dranemex.module.docmanager.mvp.ui.fragment.PdfDocumentMainFragment;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import stubs.server.BackendServer;
import stubs.server.Call;
import unnamed.RouterManager;

/** My documents as the home's document tab embeds them: listed and sorted, a selection deleted, PDFs merged. */
@RunWith(RobolectricTestRunner.class)
public class MyDocumentsHomeTest {

    @Before
    public void setUp() throws Exception {
        PdfPages.prefs();
        PdfPages.allFilesAccess();
        Application app = RuntimeEnvironment.getApplication();
        DocumentDatabase database = DocumentDatabase.getDatabase(app);
        // The delete runs on its own thread and is joined, so the table is empty before the first
        // insert and no query runs on the test's main thread.
        Thread clear = new Thread(() -> database.documentDao().deleteAllDocuments());
        clear.start();
        clear.join();
        DocumentRepository repository = DocumentRepository.getInstance(database);
        // Each colour given becomes one page, so big.pdf has two pages and small.pdf one; the
        // merge, conversion and count checks later rely on these page counts and colours.
        File big = PdfPages.colouredPdf(new File(app.getFilesDir(), "big.pdf"), PdfPages.GREEN, PdfPages.GREY);
        File small = PdfPages.colouredPdf(new File(app.getFilesDir(), "small.pdf"), PdfPages.MAGENTA);
        for (Document d : new Document[]{new Document("big.pdf", 300, 2, big.getPath(), "pdf"),
                new Document("small.pdf", 100, 1, small.getPath(), "pdf")}) {
            // runBlocking waits for each addDocument coroutine to finish, so both rows exist,
            // stored in this order, before any test opens the list.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repository.addDocument(d, cont));
        }
    }

    /**
     * Returns the first attached child fragment of the given type, or null when none is attached
     * yet; openDocuments polls on that null while the nested page is still being created.
     */
    private static <T> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * Names follow the page's own list order, which the sort assertions and the position lookups
     * in select rely on; before any sort this gives [big.pdf, small.pdf].
     */
    private static List<String> names(LocalDocumentFragment page) {
        List<String> names = new ArrayList<>();
        for (Document d : page.getDocumentList()) {
            names.add(d.name);
        }
        return names;
    }

    private FrameHomeActivity home;

    /** The home's document tab, its embedded my documents and their recent page, listing the two saved PDFs. */
    private MyDocumentMultiFragment openDocuments() throws Exception {
        // setup() takes the activity through create, start and resume; idling the main looper then
        // runs posted fragment transactions so the tab fragment is in the manager.
        home = Robolectric.buildActivity(FrameHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PdfDocumentMainFragment tab = null;
        // If more than one tab fragment is listed, the last one found is kept.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof PdfDocumentMainFragment) {
                tab = (PdfDocumentMainFragment) f;
            }
        }
        assertNotNull(tab);
        MyDocumentMultiFragment documents = child(tab, MyDocumentMultiFragment.class);
        assertNotNull("the tab embeds my documents", documents);
        // The nested page appears after the multi fragment sets itself up, and its rows load
        // asynchronously, so both waits are needed; the second relies on the first, since child
        // would return null before the page exists.
        PdfPages.waitFor(() -> child(documents, LocalDocumentFragment.class) != null);
        PdfPages.waitFor(() -> child(documents, LocalDocumentFragment.class).getDocumentList().size() == 2);
        return documents;
    }

    /** Long-presses each named document (selection mode), in that order. */
    private static void select(LocalDocumentFragment page, String... names) throws Exception {
        RecyclerView list = page.getView().findViewById(R.id.my_documents_recyclerview);
        for (String name : names) {
            // The pager's page gets no size of its own here: lay the list out as a phone screen would.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            // indexOf gives -1 for a name not in the list; findViewHolderForAdapterPosition then
            // returns null, so an unknown name fails on the next line with a NullPointerException.
            int position = names(page).indexOf(name);
            list.findViewHolderForAdapterPosition(position).itemView.performLongClick();
            // Idling after each press lets the selection state settle before the next row is
            // measured and pressed.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theDocumentTabListsTheSavedDocumentsAndTheMenuSortsThem() throws Exception {
        MyDocumentMultiFragment documents = openDocuments();
        LocalDocumentFragment recent = child(documents, LocalDocumentFragment.class);
        // Unsorted, the list keeps the order in which setUp stored the rows.
        assertEquals(List.of("big.pdf", "small.pdf"), names(recent));
        RecyclerView list = recent.getView().findViewById(R.id.my_documents_recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());

        documents.getView().findViewById(R.id.sort_btn).performClick();
        // The sort button shows a popup window, and the latest popup Robolectric recorded is that
        // menu.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.check_size_asc).performClick();
        // After the size-ascending option is chosen, small.pdf (stored with 100) moves ahead of
        // big.pdf (stored with 300).
        PdfPages.waitFor(() -> names(recent).get(0).equals("small.pdf"));
        assertEquals(List.of("small.pdf", "big.pdf"), names(recent));
    }

    @Test
    public void aSelectedDocumentIsDeletedOnceTheDialogConfirms() throws Exception {
        LocalDocumentFragment recent = child(openDocuments(), LocalDocumentFragment.class);
        select(recent, "small.pdf");
        recent.getView().findViewById(R.id.document_delete_ly).performClick();
        // The delete control only opens a confirmation dialog; nothing is removed until the button
        // labelled 删除 is clicked.
        PdfPages.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        PdfPages.waitFor(() -> recent.getDocumentList().size() == 1);
        // Only small.pdf was selected, so big.pdf is the single row left.
        assertEquals(List.of("big.pdf"), names(recent));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mergeIsForVipAndJoinsTheSelectedPdfsInTheListsOrder() throws Exception {
        LocalDocumentFragment recent = child(openDocuments(), LocalDocumentFragment.class);
        // Rows are selected small first, the reverse of the list order, so the merged file shows
        // which of the two orders the merge follows.
        select(recent, "small.pdf", "big.pdf");
        View merge = recent.getView().findViewById(R.id.text_merge_pdf_ly);
        merge.performClick();
        // Without a paid VIP the first merge click starts the VIP activity instead of merging.
        Intent vip = shadowOf(home).getNextStartedActivity();
        assertEquals("com.dranemex.module.vip.mvp.ui.activity.EasypayVipNormalActivity", vip.getComponent().getClassName());

        // The test's own VIP, as the rules allow: the app's users stay unpaid.
        recent.vipInfoService = new PdfPages.PaidVip();
        merge.performClick();
        File out = new File(RuntimeEnvironment.getApplication().getFilesDir(), "merged_pdfs");
        // Once the merged file is saved the page opens it.
        PdfPages.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(DocumentDetailActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Exactly one merged file must be in merged_pdfs.
        assertEquals(1, out.list().length);
        List<Integer> colours = PdfPages.pageColours(out.listFiles()[0]);
        // Three pages means big.pdf's two plus small.pdf's one; green first and magenta last show
        // the list order (big, small) was used, not the selection order (small, big).
        assertEquals(3, colours.size());
        assertTrue(PdfPages.near(PdfPages.GREEN, colours.get(0)));
        assertTrue(PdfPages.near(PdfPages.MAGENTA, colours.get(2)));
    }

    @Test
    public void pdfToWordGivesUnpaidUsersOneFreeTwoPageTrialThenTheVipPage() throws Exception {
        LocalDocumentFragment recent = child(openDocuments(), LocalDocumentFragment.class);
        RecyclerView list = recent.getView().findViewById(R.id.my_documents_recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Position 0 is big.pdf in the unsorted list; the free-trial flag is already set once the
        // click returns, before any conversion finishes.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.convert_to_document_button).performClick();
        assertTrue(PrefsUtil.getInstance().getBoolean("key_free_two_page_conversion_used", false));
        // The file is checked, then the conversion runs under its progress dialog; the user cancels it.
        PdfPages.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The conversion's progress dialog is cancelled with the button labelled 取消, and the trial
        // flag checked above stays set.
        PdfPages.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        shadowOf(Looper.getMainLooper()).idle();

        // The list is measured and laid out again so the row's view holder is current before the
        // second click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        int big = names(recent).indexOf("big.pdf");
        list.findViewHolderForAdapterPosition(big).itemView.findViewById(R.id.convert_to_document_button).performClick();
        // With the trial already used, a second conversion by an unpaid user opens the VIP page.
        Intent vip = shadowOf(home).getNextStartedActivity();
        assertEquals("com.dranemex.module.vip.mvp.ui.activity.EasypayVipNormalActivity", vip.getComponent().getClassName());
    }

    @Test
    public void aVipConversionSendsTheWholeDocument() throws Exception {
        LocalDocumentFragment recent = child(openDocuments(), LocalDocumentFragment.class);
        // The test's own VIP, as the rules allow: the app's users stay unpaid.
        recent.vipInfoService = new PdfPages.PaidVip();
        BackendServer server = BackendServer.start();
        // The count of calls already received is taken before the click so that only calls caused
        // by this conversion are scanned.
        int before = server.received().size();
        RecyclerView list = recent.getView().findViewById(R.id.my_documents_recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(names(recent).indexOf("big.pdf")).itemView
                .findViewById(R.id.convert_to_document_button).performClick();
        List<Integer> pages = new ArrayList<>();
        PdfPages.waitFor(() -> {
            List<Call> calls = server.received();
            for (Call call : calls.subList(before, calls.size())) {
                byte[] body = call.bytes();
                // Only the first body starting with the PDF header %PDF is decoded; the
                // pages.isEmpty() guard keeps a later PDF upload from adding to the page count.
                if (pages.isEmpty() && body.length > 4 && new String(body, 0, 4).equals("%PDF")) {
                    try {
                        File sent = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sent.pdf");
                        Files.write(sent.toPath(), body);
                        pages.addAll(PdfPages.pageColours(sent));
                    } catch (IOException e) {
                        throw new AssertionError(e);
                    }
                }
            }
            return !pages.isEmpty();
        });
        // big.pdf has two pages, so two pages received means the whole document was sent, not a
        // trimmed part.
        assertEquals(2, pages.size());
    }

    /** Home 文件解压 opens a zip and one of its entries; the zip's folder then has its row in the home list. */
    @Test
    public void anUnzippedArchiveGetsItsFolderRowInTheHomeList() throws Exception {
        // The archive holds one entry, small.pdf, copied byte for byte from the file setUp wrote.
        File zip = new File(Environment.getExternalStorageDirectory(), "notes.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("small.pdf"));
            out.write(Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(), "small.pdf").toPath()));
            out.closeEntry();
        }
        Activity caller = PdfPages.caller();
        RouterManager.getInstance().build("/pdfocr/ZipFileViewerActivity").navigation(caller);
        // The router starts the viewer from the caller activity; the intent it started is then
        // used to launch the viewer itself.
        ZipFileViewerActivity unzip = PdfPages.start(shadowOf(caller).getNextStartedActivity());
        RecyclerView files = unzip.findViewById(R.id.recycler_view);
        PdfPages.waitFor(() -> PdfPages.laidOut(files, 1));
        PdfPages.clickRow(files, "notes.zip");
        // After the zip row is tapped, the list switches to the archive's contents, whose first
        // row should name small.pdf.
        PdfPages.waitFor(() -> PdfPages.laidOut(files, 1)
                && "small.pdf".equals(((TextView) files.getChildAt(0).findViewById(R.id.name_text)).getText().toString()));
        PdfPages.clickRow(files, "small.pdf");
        // Tapping the extracted PDF opens the detail activity.
        assertEquals(DocumentDetailActivity.class.getName(), PdfPages.nextStarted(unzip).getComponent().getClassName());

        // The home is opened only after the unzip, so its list is built with the extracted folder
        // already present.
        LocalDocumentFragment recent = child(openDocuments(), LocalDocumentFragment.class);
        View folder = recent.getView().findViewById(R.id.unzip_folder_cy);
        PdfPages.waitFor(() -> folder.getVisibility() == View.VISIBLE);
        // The folder row's info text gives its entry count, 1 here for the single PDF in the
        // archive.
        assertEquals("1 项", ((TextView) folder.findViewById(R.id.document_info)).getText().toString());
    }
}
