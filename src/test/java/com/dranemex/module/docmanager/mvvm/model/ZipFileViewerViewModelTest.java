package com.dranemex.module.docmanager.mvvm.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dranemex.module.docmanager.database.Document;
import com.dranemex.module.docmanager.database.DocumentDatabase;
import com.dranemex.module.docmanager.database.DocumentRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The archive viewer unpacks a zip once, lists folders first, keeps the folder as a document. */
@RunWith(RobolectricTestRunner.class)
public class ZipFileViewerViewModelTest {
    private Application app;
    private ZipFileViewerViewModel viewModel;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        viewModel = new ZipFileViewerViewModel(app);
        viewModel.setCompressedMode(true, null);
    }

    private File zip(String name, String... entries) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (String entry : entries) {
                out.putNextEntry(new ZipEntry(entry));
                if (!entry.endsWith("/")) {
                    out.write(("content of " + entry).getBytes(StandardCharsets.UTF_8));
                }
                out.closeEntry();
            }
        }
        return file;
    }

    private static void waitFor(Supplier<Boolean> done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void anArchiveIsUnpackedListedFoldersFirstAndKeptAsAFolderDocument() throws Exception {
        File archive = zip("notes.zip", "b.txt", "a.pdf", "pics/", "pics/x.jpg");
        viewModel.loadFiles(archive.getPath());
        waitFor(() -> !viewModel.getFiles().getValue().isEmpty());

        List<String> names = new ArrayList<>();
        for (ZipFileViewerViewModel.FileItem item : viewModel.getFiles().getValue()) {
            names.add(item.getName());
        }
        assertEquals(List.of("pics", "a.pdf", "b.txt"), names);
        assertEquals(archive.getPath(), viewModel.getCurrentPath().getValue());
        File unpacked = viewModel.getExtractDirFor("notes");
        assertEquals("content of pics/x.jpg", new String(java.nio.file.Files.readAllBytes(new File(unpacked, "pics/x.jpg").toPath()), StandardCharsets.UTF_8));

        DocumentRepository repository = DocumentRepository.getInstance(DocumentDatabase.getDatabase(app));
        Document folder = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> repository.getPdfDocumentByPath(unpacked.getAbsolutePath(), cont));
        assertNotNull(folder);
        assertEquals("folder", folder.documentType);

        // A folder inside the archive, then back up to the archive.
        viewModel.loadFiles(new File(unpacked, "pics").getPath());
        waitFor(() -> viewModel.getFiles().getValue().size() == 1);
        assertEquals("x.jpg", viewModel.getFiles().getValue().get(0).getName());
        viewModel.navigateBack();
        waitFor(() -> viewModel.getFiles().getValue().size() == 3);
        assertEquals(archive.getPath(), viewModel.getCurrentPath().getValue());
    }

    @Test
    public void anEntryThatLeavesItsFolderIsRefused() throws Exception {
        File archive = zip("evil.zip", "../../outside.txt");
        viewModel.loadFiles(archive.getPath());
        waitFor(() -> !viewModel.getError().getValue().isEmpty());
        assertEquals("无法打开: evil.zip", viewModel.getError().getValue());
        assertFalse(new File(app.getCacheDir(), "outside.txt").exists());
    }
}
