// Stand-in for the unrar library's com.github.awxkee.unrar.RarEntry: one entry of a RAR archive.
package com.github.awxkee.unrar;

public class RarEntry {
    private final String name;
    private final boolean directory;
    private final long size;

    RarEntry(String name, boolean directory, long size) {
        this.name = name;
        this.directory = directory;
        this.size = size;
    }

    /** The path inside the archive, with the archive's own separators. */
    public String getName() {
        return name;
    }

    public boolean isDirectory() {
        return directory;
    }

    public long getSize() {
        return size;
    }
}
