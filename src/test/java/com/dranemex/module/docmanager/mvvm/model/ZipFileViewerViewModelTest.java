/*
 * Tests the archive view model on archives built inside the test: zips through java.util.zip, and
 * a RAR assembled header by header in storedRar. Each test hands loadFiles a path, then waitFor
 * idles the main looper until the files LiveData shows the expected listing. The checks cover the
 * entry names, the bytes extracted under getExtractDirFor and the folder row kept in the documents
 * database. A fresh view model is made and put into compressed mode before each test. Beyond
 * listing, the tests cover moving into and back out of an extracted folder, and an entry whose
 * path climbs out of the extraction folder being refused with an error.
 */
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The archive viewer unpacks a zip or a rar once, lists folders first, keeps the folder as a document. */
@RunWith(RobolectricTestRunner.class)
public class ZipFileViewerViewModelTest {
    private Application app;
    /**
     * Replaced in every setUp, so no listing, current path or error carries over between tests.
     */
    private ZipFileViewerViewModel viewModel;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        viewModel = new ZipFileViewerViewModel(app);
        // Applied to each test's model before its first loadFiles.
        viewModel.setCompressedMode(true, null);
    }

    /**
     * Writes the entries in the order given. Names ending in "/" become directory entries with no
     * data; every other entry holds "content of " plus its own name, so a later read tells which
     * entry a file came from, e.g. pics/x.jpg holds "content of pics/x.jpg".
     */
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

    /**
     * Up to 300 rounds of a main-looper idle and a 20 ms sleep, about 6 seconds. Unlike an assert
     * it simply returns on timeout, leaving the following asserts to fail.
     */
    private static void waitFor(Supplier<Boolean> done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void anArchiveIsUnpackedListedFoldersFirstAndKeptAsAFolderDocument() throws Exception {
        // Written with b.txt before a.pdf, so the a.pdf-before-b.txt order in the listing comes
        // from the view model's sorting, not from the archive.
        File archive = zip("notes.zip", "b.txt", "a.pdf", "pics/", "pics/x.jpg");
        viewModel.loadFiles(archive.getPath());
        // getValue() is dereferenced at once, so the files LiveData must already hold a non-null
        // list before the load finishes.
        waitFor(() -> !viewModel.getFiles().getValue().isEmpty());

        List<String> names = new ArrayList<>();
        for (ZipFileViewerViewModel.FileItem item : viewModel.getFiles().getValue()) {
            names.add(item.getName());
        }
        // The folder comes first even though "pics" sorts after both files by name, and pics/x.jpg
        // does not appear at the top level.
        assertEquals(List.of("pics", "a.pdf", "b.txt"), names);
        // At the archive's root the current path is the archive file's path, not the extraction
        // folder.
        assertEquals(archive.getPath(), viewModel.getCurrentPath().getValue());
        // The extraction folder is looked up by the archive's name without its .zip extension.
        File unpacked = viewModel.getExtractDirFor("notes");
        assertEquals("content of pics/x.jpg", new String(java.nio.file.Files.readAllBytes(new File(unpacked, "pics/x.jpg").toPath()), StandardCharsets.UTF_8));

        DocumentRepository repository = DocumentRepository.getInstance(DocumentDatabase.getDatabase(app));
        // runBlocking lets the test call the repository's suspend lookup and wait for it. The
        // folder document is keyed by the extraction folder's absolute path.
        Document folder = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> repository.getPdfDocumentByPath(unpacked.getAbsolutePath(), cont));
        assertNotNull(folder);
        assertEquals("folder", folder.documentType);

        // A folder inside the archive, then back up to the archive.
        viewModel.loadFiles(new File(unpacked, "pics").getPath());
        // Inside pics the listing holds its single file.
        waitFor(() -> viewModel.getFiles().getValue().size() == 1);
        assertEquals("x.jpg", viewModel.getFiles().getValue().get(0).getName());
        // Going back from pics returns to the archive's root: three entries again, with the
        // current path back on the archive file.
        viewModel.navigateBack();
        waitFor(() -> viewModel.getFiles().getValue().size() == 3);
        assertEquals(archive.getPath(), viewModel.getCurrentPath().getValue());
    }

    @Test
    public void anEntryThatLeavesItsFolderIsRefused() throws Exception {
        // This entry name would resolve two levels above the extraction folder.
        File archive = zip("evil.zip", "../../outside.txt");
        viewModel.loadFiles(archive.getPath());
        // getValue() is dereferenced here too, so the error LiveData must start non-null,
        // presumably empty.
        waitFor(() -> !viewModel.getError().getValue().isEmpty());
        // The message names the archive file, not the entry that was refused.
        assertEquals("无法打开: evil.zip", viewModel.getError().getValue());
        // No file of that name appears in the cache directory.
        assertFalse(new File(app.getCacheDir(), "outside.txt").exists());
    }

    @Test
    public void aRarIsUnpackedThroughTheRarReader() throws Exception {
        File rar = new File(app.getCacheDir(), "two.rar");
        // The second name uses a backslash separator, which is read back below as the folder path
        // docs/b.txt.
        Files.write(rar.toPath(), storedRar("a.txt", "hello", "docs\\b.txt", "second file"));
        viewModel.loadFiles(rar.getPath());
        // The root holds two entries, the docs folder and a.txt.
        waitFor(() -> viewModel.getFiles().getValue().size() == 2);

        List<String> names = new ArrayList<>();
        for (ZipFileViewerViewModel.FileItem item : viewModel.getFiles().getValue()) {
            names.add(item.getName());
        }
        // Folders first again: docs before a.txt.
        assertEquals(List.of("docs", "a.txt"), names);
        File unpacked = viewModel.getExtractDirFor("two");
        // The extracted file holds the text exactly as stored, since the entry is not compressed.
        assertEquals("second file", new String(Files.readAllBytes(new File(unpacked, "docs/b.txt").toPath()), StandardCharsets.UTF_8));
    }

    /** A RAR 4 archive whose files are stored (method 0x30), written block by block. */
    private static byte[] storedRar(String... nameAndText) {
        // Expects names and texts in pairs, and each pair becomes a file header followed by the
        // file's raw bytes. Every multi-byte field goes through le or Integer.reverseBytes,
        // because ByteBuffer writes big-endian by default and these fields are written low byte
        // first.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{0x52, 0x61, 0x72, 0x21, 0x1a, 0x07, 0x00});
        // The buffer is 11 bytes but the declared size is 13, because block puts 2 CRC bytes in
        // front; the file headers below follow the same rule.
        block(out, ByteBuffer.allocate(11).put((byte) 0x73).putShort(le(0)).putShort(le(13)).putShort(le(0)).putInt(0).array());
        for (int i = 0; i < nameAndText.length; i += 2) {
            byte[] name = nameAndText[i].getBytes(StandardCharsets.US_ASCII);
            byte[] data = nameAndText[i + 1].getBytes(StandardCharsets.UTF_8);
            CRC32 crc = new CRC32();
            crc.update(data);
            // For "a.txt" the buffer is 30 + 5 = 35 bytes and the declared header size 37,
            // counting the 2 CRC bytes that block adds. The data length is written twice, and the
            // CRC32 of the data follows.
            ByteBuffer h = ByteBuffer.allocate(30 + name.length)
                    .put((byte) 0x74).putShort(le(0x8000)).putShort(le(32 + name.length))
                    .putInt(Integer.reverseBytes(data.length)).putInt(Integer.reverseBytes(data.length))
                    .put((byte) 2).putInt(Integer.reverseBytes((int) crc.getValue()))
                    .putInt(Integer.reverseBytes(0x5a210000)).put((byte) 20).put((byte) 0x30)
                    .putShort(le(name.length)).putInt(Integer.reverseBytes(0x20)).put(name);
            block(out, h.array());
            // The file's bytes follow its header directly, uncompressed.
            out.writeBytes(data);
        }
        // The closing block also goes through block, so it carries its own CRC like the others.
        block(out, new byte[]{0x7b, 0x00, 0x40, 0x07, 0x00});
        return out.toByteArray();
    }

    /** Writes a header: the low 16 bits of its CRC32, then the header itself. */
    private static void block(ByteArrayOutputStream out, byte[] header) {
        // Only the low 16 bits are written, low byte first: for a CRC of 0x12345678 the bytes are
        // 0x78, then 0x56.
        CRC32 crc = new CRC32();
        crc.update(header);
        int c = (int) crc.getValue();
        out.write(c & 0xff);
        out.write((c >> 8) & 0xff);
        out.writeBytes(header);
    }

    /**
     * The cast keeps the low 16 bits, and the swap makes ByteBuffer's big-endian putShort emit
     * them low byte first: le(13) is written as 0x0D then 0x00.
     */
    private static short le(int v) {
        return Short.reverseBytes((short) v);
    }
}
