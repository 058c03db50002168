/*
 * Writes a small archive with a file, a directory entry and a nested file. It unzips the archive
 * into a named folder under a destination and checks that each file lands at its own path with its
 * bytes intact.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Unzipping into a named folder keeps every entry of the archive. */
@RunWith(RobolectricTestRunner.class)
public class ZipUtilsTest {
    /**
     * JUnit creates a fresh temporary folder for each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void everyEntryIsUnzippedUnderItsOwnNameInTheNamedFolder() throws Exception {
        File archive = tmp.newFile("pack.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(archive))) {
            // Each file's content is its own entry name, so a file written to the wrong place
            // fails the content check; the directory entry "docs/" gets no bytes.
            for (String entry : new String[]{"a.txt", "docs/", "docs/b.txt"}) {
                out.putNextEntry(new ZipEntry(entry));
                out.write(entry.endsWith("/") ? new byte[0] : entry.getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        File dest = tmp.newFolder("out");
        // The third argument names the folder under dest, so entries are expected under
        // dest/pack/.
        ZipUtils.UnZipFolder(archive.getPath(), dest.getPath(), "pack");
        assertEquals("a.txt", new String(Files.readAllBytes(new File(dest, "pack/a.txt").toPath()), StandardCharsets.UTF_8));
        // The nested entry keeps its subfolder under the named folder.
        assertEquals("docs/b.txt", new String(Files.readAllBytes(new File(dest, "pack/docs/b.txt").toPath()), StandardCharsets.UTF_8));
    }
}
