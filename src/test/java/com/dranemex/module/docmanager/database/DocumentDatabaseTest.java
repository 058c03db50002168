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
import java.util.concurrent.Executors;

import unnamed.DocumentDao;

@RunWith(RobolectricTestRunner.class)
public class DocumentDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static Document pdf(String name, String status, long modified) {
        Document d = new Document(name, 1234L, modified, "/sdcard/Download/" + name, "pdf");
        d.conversionStatus = status;
        return d;
    }

    @Test
    public void documentLifecycleInTheAppDatabase() throws Exception {
        // The app's database refuses the main thread, so the job runs on a worker as in the app.
        Executors.newSingleThreadExecutor().submit(() -> {
            DocumentDao dao = DocumentDatabase.getDatabase(context).documentDao();
            Document doc = pdf("report.pdf", "COMPLETED", 10L);
            doc.documentPassword = "pw";
            int id = (int) dao.insert(doc);
            assertTrue(id > 0);

            Document read = dao.getDocumentByPath("/sdcard/Download/report.pdf");
            assertEquals(id, read.id);
            assertEquals("report.pdf", read.name);
            assertEquals(1234L, read.size);
            assertEquals("pw", dao.getDocumentPassword(id));

            dao.renameDocument(id, "renamed");
            read = dao.getDocumentByIdSync(id);
            read.conversionStatus = "IN_PROGRESS";
            read.isClicked = true;
            dao.update(read);
            Document updated = dao.getDocumentByIdSync(id);
            assertEquals("renamed", updated.name);
            assertEquals("IN_PROGRESS", updated.conversionStatus);
            assertTrue(updated.isClicked);

            dao.delete(updated);
            assertNull(dao.getDocumentByIdSync(id));
            return null;
        }).get();
    }

    @Test
    public void queriesKeepFoldersAndStatusesApart() {
        DocumentDatabase db = Room.inMemoryDatabaseBuilder(context, DocumentDatabase.class)
                .allowMainThreadQueries().build();
        DocumentDao dao = db.documentDao();
        int old = (int) dao.insert(pdf("old.pdf", "COMPLETED", 1L));
        int fresh = (int) dao.insert(pdf("new.pdf", "IN_PROGRESS", 5L));
        Document folder = new Document("dir", 0L, 9L, null, "folder");
        folder.conversionPdfPath = "/docs/dir";
        dao.insert(folder);

        List<Document> nonFolders = dao.getDocumentsByIds(Arrays.asList(old, fresh));
        assertEquals(2, nonFolders.size());
        dao.updateCorruptionStatus(old, true);
        assertTrue(dao.getDocumentCorruptionStatus(old));
        assertFalse(dao.getDocumentCorruptionStatus(fresh));
        // LIKE with the caller's wildcards
        assertEquals(1, dao.searchDocuments("%new%").size());

        dao.deleteMultipleDocumentsById(Arrays.asList(old, fresh));
        assertEquals(0, dao.getDocumentsByIds(Arrays.asList(old, fresh)).size());
        db.close();
    }
}
