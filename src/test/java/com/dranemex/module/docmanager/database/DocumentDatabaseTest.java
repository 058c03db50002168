/*
 * Checks Document storage in two ways. The first goes through the singleton repository's suspend
 * functions on the app's database, each bridged to blocking calls by runBlocking. The second goes
 * straight through the DAO on an in-memory Room database that allows main-thread queries. The
 * checks cover insert, lookup by path and by id list, rename, status and corruption flags, search,
 * and delete. A change to a missing row must report false rather than throw.
 */
package com.dranemex.module.docmanager.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.room.Room;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import unnamed.DocumentDao;

@RunWith(RobolectricTestRunner.class)
public class DocumentDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every row gets size 1234 and the path "/sdcard/Download/" plus its name, so a lookup by path
     * can be rebuilt from the name alone.
     */
    private static Document pdf(String name, String status, long modified) {
        Document d = new Document(name, 1234L, modified, "/sdcard/Download/" + name, "pdf");
        d.conversionStatus = status;
        return d;
    }

    /**
     * Lets a Java lambda act as a suspend block, with the continuation passed through to the
     * repository method. runBlocking with the empty context runs it on the test thread and returns
     * only when the result is ready.
     */
    private static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> call) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    @Test
    public void documentLifecycleThroughTheRepository() throws Exception {
        // Uses the app's real database through getDatabase, not an in-memory one, as the app's own
        // repository would.
        DocumentRepository repository = DocumentRepository.getInstance(DocumentDatabase.getDatabase(context));
        Document doc = pdf("report.pdf", "COMPLETED", 10L);
        doc.documentPassword = "pw";
        // A positive id means the insert created a new row.
        long id = await((scope, cont) -> repository.addDocument(doc, cont));
        assertTrue(id > 0);

        Document read = await((scope, cont) -> repository.getPdfDocumentByPath("/sdcard/Download/report.pdf", cont));
        assertEquals(id, read.id);
        assertEquals("report.pdf", read.name);
        assertEquals(1234L, read.size);
        // The password is read back, so it is stored with the row and not dropped.
        assertEquals("pw", read.documentPassword);

        // The repository takes int ids, hence the casts from the long insert id. Each change
        // returns true when it touched a row.
        assertTrue(await((scope, cont) -> repository.renameDocument((int) id, "renamed", cont)));
        assertTrue(await((scope, cont) -> repository.updateDocumentStatus((int) id, "IN_PROGRESS", cont)));
        // Read back by id list, the row must show both the new name and the new status.
        List<? extends Document> stored = await((scope, cont) -> repository.getDocumentsByIds(Arrays.asList((int) id), cont));
        assertEquals("renamed", stored.get(0).name);
        assertEquals("IN_PROGRESS", stored.get(0).conversionStatus);

        assertTrue(await((scope, cont) -> repository.deleteDocumentById((int) id, cont)));
        // After delete, the path lookup returns null rather than throwing.
        assertNull(await((scope, cont) -> repository.getPdfDocumentByPath("/sdcard/Download/report.pdf", cont)));
        // A status change of a missing row reports false.
        assertFalse(await((scope, cont) -> repository.updateDocumentStatus((int) id, "COMPLETED", cont)));
    }

    @Test
    public void queriesKeepFoldersAndStatusesApart() {
        // An in-memory database built with main-thread queries allowed, so the DAO can be called
        // directly without coroutines. It is closed at the end.
        DocumentDatabase db = Room.inMemoryDatabaseBuilder(context, DocumentDatabase.class)
                .allowMainThreadQueries().build();
        DocumentDao dao = db.documentDao();
        int old = (int) dao.insert(pdf("old.pdf", "COMPLETED", 1L));
        int fresh = (int) dao.insert(pdf("new.pdf", "IN_PROGRESS", 5L));
        // A folder row has no file path and its own conversion path.
        Document folder = new Document("dir", 0L, 9L, null, "folder");
        folder.conversionPdfPath = "/docs/dir";
        dao.insert(folder);

        // Asking for the two PDF ids returns both rows.
        List<Document> nonFolders = dao.getDocumentsByIds(Arrays.asList(old, fresh));
        assertEquals(2, nonFolders.size());
        // The corruption flag is set only on the old row, so the fresh one must stay false.
        dao.updateCorruptionStatus(old, true);
        assertTrue(dao.getDocumentCorruptionStatus(old));
        assertFalse(dao.getDocumentCorruptionStatus(fresh));
        // LIKE with the caller's wildcards
        assertEquals(1, dao.searchDocuments("%new%").size());

        // Deleting by id list removes both rows in one call, so the same lookup then finds none.
        dao.deleteMultipleDocumentsById(Arrays.asList(old, fresh));
        assertEquals(0, dao.getDocumentsByIds(Arrays.asList(old, fresh)).size());
        db.close();
    }
}
