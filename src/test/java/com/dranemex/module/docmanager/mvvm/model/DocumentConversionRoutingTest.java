/*
 * Resumes a stored PDF conversion task through DocumentDetailViewModel and reports which of two
 * task endpoints on the stub server it called. Each resume builds a Document pointing at a padded
 * file, counts the server's calls first, then waits for a new call to either endpoint. A
 * WPS_CONVERT task on a 4096-byte file must go to pdfToWordWps, while the same task on a 101 MiB
 * file must go to pdfBigFileToWord.
 */
package com.dranemex.module.docmanager.mvvm.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dranemex.module.docmanager.database.Document;
import com.dranemex.module.docmanager.mvvm.ui.PdfPages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;

import stubs.server.BackendServer;
import stubs.server.Call;
import unnamed.ConversionCallback;

/** Which server flow a stored conversion task resumes on: the task's type, unless the file is over its size limit. */
@RunWith(RobolectricTestRunner.class)
public class DocumentConversionRoutingTest {
    private static final String TASKS = "api.docs.example/api/docs-app/repairTaskRecord/";
    private DocumentDetailViewModel model;

    @Before
    public void setUp() throws Exception {
        PdfPages.prefs();
        model = new DocumentDetailViewModel((Application) RuntimeEnvironment.getApplication());
    }

    private static File sized(String name, long bytes) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // The PDF header is written first, and setLength then pads the file to the wanted size
            // without writing content, so a 101 MiB file is cheap to make.
            out.write("%PDF-1.4\n".getBytes());
            out.setLength(bytes);
        }
        return file;
    }

    /** Resumes a task of this type on the file and answers the server flow it went to. */
    private String resume(String taskType, File file) throws Exception {
        Document task = new Document();
        task.name = file.getName();
        task.documentType = "pdf";
        task.conversionPdfPath = file.getPath();
        task.originalPdfPath = file.getPath();
        task.taskType = taskType;
        BackendServer server = BackendServer.start();
        // Only calls after this index are matched, so the second resume in a test is not answered
        // by the first resume's call.
        int before = server.received().size();
        // The callback is ignored because the route is read from the server's calls, not from the
        // conversion's outcome.
        model.continuePdfConversion(task, null, new ConversionCallback() {
            @Override
            public void onSuccess(String documentPath) {
            }

            @Override
            public void onError(String error) {
            }
        });
        String[] flow = new String[1];
        PdfPages.waitFor(() -> {
            java.util.List<Call> calls = server.received();
            for (Call call : calls.subList(before, calls.size())) {
                if (call.hostPath().equals(TASKS + "pdfToWordWps") || call.hostPath().equals(TASKS + "pdfBigFileToWord")) {
                    flow[0] = call.hostPath().substring(TASKS.length());
                    return true;
                }
            }
            return false;
        });
        // Stays null if neither endpoint is called before the wait ends, and the assertEquals then
        // fails.
        return flow[0];
    }

    @Test
    public void aWpsTaskOverOneHundredMegabytesGoesToTheBigFileFlow() throws Exception {
        assertEquals("pdfToWordWps", resume("WPS_CONVERT", sized("small.pdf", 4096)));
        // 101 × 1024 × 1024 = 105,906,176 bytes. The size that divides the two flows lies
        // somewhere between this and the 4096 bytes above.
        assertEquals("pdfBigFileToWord", resume("WPS_CONVERT", sized("large.pdf", 101L * 1024 * 1024)));
    }
}
