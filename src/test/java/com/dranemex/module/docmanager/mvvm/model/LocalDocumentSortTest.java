/*
 * Fills the document database with three rows, loads them into LocalDocumentViewModel, and checks
 * the order and filter of the documents flow after each call. The rows differ in name, size and
 * modification time so that every order gives a distinct sequence. By recency the order is alpha
 * (3), beta (2), gamma (1); by size it is beta (300), gamma (200), alpha (100). Type filter 2
 * keeps the two PDFs, filter 3 keeps the word file, and a later sortDocumentsBy keeps the filter
 * in force.
 */
package com.dranemex.module.docmanager.mvvm.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dranemex.module.docmanager.bean.SortType;
import com.dranemex.module.docmanager.database.Document;
import com.dranemex.module.docmanager.database.DocumentDatabase;
import com.dranemex.module.docmanager.database.DocumentRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The document lists' type filter and orders, on the saved documents a page lists. */
@RunWith(RobolectricTestRunner.class)
public class LocalDocumentSortTest {
    private LocalDocumentViewModel viewModel;

    /**
     * Arguments go in as name, size, modification time, path and type, and every path shares one
     * download folder.
     */
    private static Document doc(String name, String type, long size, long modified) {
        return new Document(name, size, modified, "/sdcard/Download/" + name, type);
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DocumentDatabase database = DocumentDatabase.getDatabase(app);
        // The clear runs on its own thread and is joined, keeping database work off the main
        // thread, which Room refuses by default. Clearing also makes the three rows below the only
        // ones.
        Thread clear = new Thread(() -> database.documentDao().deleteAllDocuments());
        clear.start();
        clear.join();
        DocumentRepository repository = DocumentRepository.getInstance(database);
        for (Document d : new Document[]{doc("beta.pdf", "pdf", 300, 2), doc("alpha.pdf", "pdf", 100, 3),
                doc("gamma.docx", "word", 200, 1)}) {
            // runBlocking waits for each suspend insert to finish, so all three rows exist before
            // the view model loads.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repository.addDocument(d, cont));
        }
        viewModel = new LocalDocumentViewModel(app);
        // The whole list of the my-documents page, filter 1 (all).
        viewModel.loadDocuments(1, 1, 1, "from_my_document", "test");
        waitFor(() -> viewModel.getDocumentsFlow().getValue().size() == 3);
    }

    /**
     * Polls at most 200 times with 20 ms sleeps, about four seconds, and returns without failing
     * if the condition never holds. The assertions that follow then report the problem.
     */
    private static void waitFor(Supplier<Boolean> done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private List<String> names() {
        // Idling first lets the update posted by the previous sort reach the flow before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        for (Document d : viewModel.getDocumentsFlow().getValue()) {
            names.add(d.name);
        }
        return names;
    }

    @Test
    public void recentFirstThenEachOrder() {
        assertEquals(List.of("alpha.pdf", "beta.pdf", "gamma.docx"), names());
        viewModel.updateDocumentsByTypeAndSort(1, SortType.SIZE_DESC);
        assertEquals(List.of("beta.pdf", "gamma.docx", "alpha.pdf"), names());
        viewModel.updateDocumentsByTypeAndSort(1, SortType.SIZE_ASC);
        assertEquals(List.of("alpha.pdf", "gamma.docx", "beta.pdf"), names());
        viewModel.updateDocumentsByTypeAndSort(1, SortType.NAME_DESC);
        assertEquals(List.of("gamma.docx", "beta.pdf", "alpha.pdf"), names());
    }

    @Test
    public void theTypeFilterKeepsItsKindAndSortingKeepsTheFilter() {
        viewModel.updateDocumentsByTypeAndSort(2, SortType.NAME_ASC);
        assertEquals(List.of("alpha.pdf", "beta.pdf"), names());
        viewModel.sortDocumentsBy(SortType.SIZE_DESC);
        assertEquals(List.of("beta.pdf", "alpha.pdf"), names());
        viewModel.updateDocumentsByTypeAndSort(3, SortType.RECENT);
        assertEquals(List.of("gamma.docx"), names());
    }
}
