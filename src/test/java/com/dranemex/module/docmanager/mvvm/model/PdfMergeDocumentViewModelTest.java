/*
 * Asks PdfMergeDocumentViewModel for a server merge of two files whose sizes add up to just over
 * 500 MiB. It expects the error callback to have fired by the time the call returns.
 */
package com.dranemex.module.docmanager.mvvm.model;

import static org.junit.Assert.assertTrue;

import android.app.Application;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;


import stubs.server.BackendServer;
import unnamed.ConversionCallback;

/** Merge by the server: 500 MB in all is the limit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfMergeDocumentViewModelTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private PdfMergeDocumentViewModel model;
    /**
     * Slot 0 takes the merged path on success and slot 1 takes the error text.
     */
    private final String[] outcome = new String[2];

    private final ConversionCallback callback = new ConversionCallback() {
        @Override
        public void onSuccess(String documentPath) {
            outcome[0] = documentPath;
        }

        @Override
        public void onError(String error) {
            outcome[1] = error;
        }
    };

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        model = new PdfMergeDocumentViewModel(app);
    }

    @Test
    public void selectionsOverFiveHundredMegabytesAreRefused() throws Exception {
        File big = new File(app.getFilesDir(), "big.pdf");
        File small = new File(app.getFilesDir(), "small.pdf");
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            f.setLength(400L * 1024 * 1024);
        }
        try (RandomAccessFile f = new RandomAccessFile(small, "rw")) {
            // 400 MiB + 100 MiB + 1 byte = 524,288,001 bytes, one byte over 500 × 1024 × 1024.
            // setLength gives each file its size without writing any data.
            f.setLength(100L * 1024 * 1024 + 1);
        }
        model.performBigFilePdfMerge(new ArrayList<>(Arrays.asList(big.getPath(), small.getPath())), "merge", callback);
        // The error is read straight after the call with no wait, so the limit must be checked
        // before any background work. outcome[1] also serves as the assertion's message.
        assertTrue(outcome[1], outcome[1].contains("超过限制"));
    }
}
