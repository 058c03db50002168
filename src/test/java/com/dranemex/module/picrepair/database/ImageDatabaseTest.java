package com.dranemex.module.picrepair.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import unnamed.ImageEntryDao;

@RunWith(RobolectricTestRunner.class)
public class ImageDatabaseTest {

    @Test
    public void repairResultsAreKeptUpdatedAndRemoved() throws Exception {
        ImageEntryDao dao = ImageDatabase.getInstance(RuntimeEnvironment.getApplication()).imageEntryDao();
        Executors.newSingleThreadExecutor().submit(() -> {
            List<Long> ids = dao.insertAll(Arrays.asList(
                    new ImageEntry(0, 11, "/orig/a.jpg", null, "PROCESSING", "old_pic", "1"),
                    new ImageEntry(0, 12, "/orig/b.jpg", null, "PROCESSING", "blur_pic", "2")));
            ImageEntry b = dao.getImageEntryByRepairTaskId(12);
            assertEquals(ids.get(1).longValue(), b.getId());
            assertEquals(ids.get(0), dao.getImageEntryIdByOrigPath("/orig/a.jpg"));

            b.setEnhancedPath("/result/b.jpg");
            b.setStatus("SUCCESS");
            assertEquals(1, dao.update(b));
            // Inserting an entry with a stored id replaces that row.
            dao.insert(new ImageEntry(ids.get(0), 11, "/orig/a.jpg", "/result/a.jpg", "SUCCESS", "old_pic", "3"));

            List<ImageEntry> all = BuildersKt.runBlocking(Dispatchers.getIO(),
                    (scope, cont) -> FlowKt.first(dao.getAllImageEntries(), cont));
            assertEquals(2, all.size());
            assertEquals("/result/a.jpg", all.get(0).getEnhancedPath());
            assertEquals("SUCCESS", all.get(1).getStatus());

            assertEquals(1, dao.deleteImageEntryById(ids.get(0)));
            assertEquals(0, dao.deleteImageEntryById(ids.get(0)));
            assertEquals(1, dao.deleteImageEntries(Arrays.asList(b)));
            assertNull(dao.getFirstImageEntry());
            return null;
        }).get();
    }
}
