/*
 * Exercises ImageDataRepository on the app's ImageDatabase through each of its suspend calls, run
 * to completion by `await`. Two entries are inserted, and lookup is checked by the value given as
 * each entry's second constructor argument. One entry is updated through its generated row id, and
 * the list is read once from its flow. Deleting all entries must also remove the cached result
 * file named in an entry's enhanced path.
 */
package com.dranemex.module.picrepair.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;

@RunWith(RobolectricTestRunner.class)
public class ImageDatabaseTest {

    /**
     * Runs one suspend call to the end with `runBlocking`; the lambda receives the continuation
     * that the Kotlin function needs as its last argument.
     */
    private static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> call) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    @Test
    public void repairResultsAreKeptUpdatedAndRemoved() throws Exception {
        ImageDataRepository repository = ImageDataRepository.Companion.getInstance(
                ImageDatabase.getInstance(RuntimeEnvironment.getApplication()));
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "b_result.jpg");
        // The file must exist before the delete so its removal can be observed.
        assertTrue(cached.createNewFile());

        List<? extends Long> ids = await((scope, cont) -> repository.addAllImageEntries(Arrays.asList(
                new ImageEntry(0, 11, "/orig/a.jpg", null, "PROCESSING", "old_pic", "1"),
                new ImageEntry(0, 12, "/orig/b.jpg", null, "PROCESSING", "blur_pic", "2")), cont));
        assertEquals(2, ids.size());
        // `exists` is asked with 12 and 13, the second constructor values, not the generated row
        // ids.
        assertTrue(await((scope, cont) -> repository.exists(12, cont)));
        assertFalse(await((scope, cont) -> repository.exists(13, cont)));

        // `ids.get(1)` is the row id generated for the second insert, so this update targets the
        // "/orig/b.jpg" entry.
        await((scope, cont) -> repository.updateImageEntryById(ids.get(1), cached.getPath(), "SUCCESS", "blur_pic", cont));
        // `first` takes only the current emission of the flow, giving a snapshot rather than a
        // live subscription.
        List<? extends ImageEntry> all = await((scope, cont) -> FlowKt.first(repository.getImageEntries(), cont));
        assertEquals(2, all.size());
        // The list comes back in insert order, which lets index 1 stand for the updated entry.
        assertEquals("/orig/a.jpg", all.get(0).getOrigPath());
        assertEquals(cached.getPath(), all.get(1).getEnhancedPath());
        assertEquals("SUCCESS", all.get(1).getStatus());

        // Removing results also removes their cached pictures.
        await((scope, cont) -> repository.deleteImageEntries(new ArrayList<ImageEntry>(all), cont));
        assertFalse(cached.exists());
        // With both rows gone, `hasData` reports false.
        assertFalse(await((scope, cont) -> repository.hasData(cont)));
    }
}
