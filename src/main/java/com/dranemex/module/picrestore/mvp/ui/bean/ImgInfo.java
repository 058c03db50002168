package com.dranemex.module.picrestore.mvp.ui.bean;

import java.io.File;

/**
 * A restored file in the restore folder.
 */
public class ImgInfo {
    private final File file;

    public ImgInfo(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
