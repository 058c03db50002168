// Working replacement for the unrar library's com.github.awxkee.unrar.RarFile, backed by junrar.
package com.github.awxkee.unrar;

import com.github.junrar.Archive;
import com.github.junrar.exception.RarException;
import com.github.junrar.rarfile.FileHeader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** Lists and extracts a RAR archive. */
public class RarFile {
    private final File file;

    public RarFile(String path) {
        file = new File(path);
    }

    /** The archive's entries; callback.close() runs once the listing is done. */
    public List<RarEntry> getEntries(UnrarCallback callback) throws IOException {
        List<RarEntry> entries = new ArrayList<>();
        try (Archive archive = open()) {
            for (FileHeader h : archive.getFileHeaders()) {
                entries.add(entry(h));
            }
        }
        if (callback != null) {
            callback.close();
        }
        return entries;
    }

    /**
     * Extracts every entry under destDir. Each entry's data goes to callback.processData as it is
     * written, then callback.close() marks the entry done.
     */
    public void extract(String destDir, UnrarCallback callback) throws IOException {
        File base = new File(destDir).getCanonicalFile();
        try (Archive archive = open()) {
            for (FileHeader h : archive.getFileHeaders()) {
                RarEntry entry = entry(h);
                File target = new File(base, entry.getName().replace('\\', '/')).getCanonicalFile();
                if (h.isDirectory()) {
                    if (!target.isDirectory() && !target.mkdirs()) {
                        throw new IOException("cannot make " + target);
                    }
                } else {
                    File parent = target.getParentFile();
                    if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                        throw new IOException("cannot make " + parent);
                    }
                    try (OutputStream out = new Tee(new FileOutputStream(target), callback)) {
                        archive.extractFile(h, out);
                    } catch (RarException e) {
                        throw new IOException(e);
                    }
                }
                if (callback != null) {
                    callback.close();
                }
            }
        }
    }

    private Archive open() throws IOException {
        try {
            return new Archive(file);
        } catch (RarException e) {
            throw new IOException(e);
        }
    }

    private static RarEntry entry(FileHeader h) {
        return new RarEntry(h.getFileName(), h.isDirectory(), h.getFullUnpackSize());
    }

    /** Writes to the file and shows the same bytes to the callback. */
    private static final class Tee extends OutputStream {
        private final OutputStream out;
        private final UnrarCallback callback;

        Tee(OutputStream out, UnrarCallback callback) {
            this.out = out;
            this.callback = callback;
        }

        @Override
        public void write(int b) throws IOException {
            write(new byte[]{(byte) b}, 0, 1);
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            out.write(b, off, len);
            if (callback != null) {
                callback.processData(ByteBuffer.wrap(b, off, len).slice(), len);
            }
        }

        @Override
        public void close() throws IOException {
            out.close();
        }
    }
}
