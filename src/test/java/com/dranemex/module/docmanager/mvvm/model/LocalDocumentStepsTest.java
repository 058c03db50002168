/*
 * Runs three LocalDocumentViewModel steps against real files and a stub backend server: a
 * free-trial conversion, a password check on a file that cannot be opened, and the export of a
 * picture document. The conversion test searches the server's received calls for PDF uploads and
 * reads the saved task row back from the database. Each test waits on a callback, a LiveData value
 * or a started activity before it asserts.
 */
package com.dranemex.module.docmanager.mvvm.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.dranemex.module.docmanager.database.Document;
import com.dranemex.module.docmanager.database.DocumentDatabase;
import com.dranemex.module.docmanager.mvvm.ui.PdfPages;
import com.dranemex.module.docmanager.pdf.PDFAnalyzer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import stubs.server.BackendServer;
import stubs.server.Call;
import unnamed.ConversionCallback;

/** The local documents' conversion and export steps that the list's buttons rest on. */
@RunWith(RobolectricTestRunner.class)
public class LocalDocumentStepsTest {
    private Application app;
    private LocalDocumentViewModel model;

    @Before
    public void setUp() throws Exception {
        PdfPages.prefs();
        app = RuntimeEnvironment.getApplication();
        model = new LocalDocumentViewModel(app);
    }

    @Test
    public void theFreeTrialConvertsOnlyTheFirstPageAsADocumentOfItsOwn() throws Exception {
        File source = PdfPages.colouredPdf(new File(app.getFilesDir(), "two.pdf"), PdfPages.GREEN, PdfPages.GREY);
        BackendServer server = BackendServer.start();
        // Calls received before this index come from earlier work and are skipped by the loop
        // below.
        int before = server.received().size();
        String[] end = new String[1];
        // With the final argument true, the checks below expect every upload to hold one page and
        // the task row to be flagged isFreeConvert. The callback writes either the path or the
        // error to end[0], so the wait ends on both outcomes.
        model.startDocumentConversion(source.getPath(), new Document("two.pdf", source.length(), 1, source.getPath(), "pdf"),
                false, PDFAnalyzer.ConversionType.WPS, null, "docx", new ConversionCallback() {
                    @Override
                    public void onSuccess(String documentPath) {
                        end[0] = documentPath;
                    }

                    @Override
                    public void onError(String error) {
                        end[0] = error;
                    }
                }, true);
        PdfPages.waitFor(() -> end[0] != null);

        int uploads = 0;
        List<Call> calls = server.received();
        for (Call call : calls.subList(before, calls.size())) {
            byte[] body = call.bytes();
            // Upload bodies are recognised by their %PDF header. Each is written to a cache file
            // so its pages can be counted, and it must hold a single page of the two-page source.
            if (body.length > 4 && new String(body, 0, 4).equals("%PDF")) {
                File sent = new File(app.getCacheDir(), "sent" + uploads++ + ".pdf");
                Files.write(sent.toPath(), body);
                assertEquals(1, PdfPages.pageColours(sent).size());
            }
        }
        assertTrue("the page went to the server", uploads > 0);
        // The trial is a row of its own; the listed PDF is left as it was.
        Document task = model.getCurrentDocument().getValue();
        assertNotNull(task);
        Document[] row = new Document[1];
        // The row is read by the task's id on a separate thread so that the database is not
        // queried on the main thread.
        Thread read = new Thread(() -> row[0] = DocumentDatabase.getDatabase(app).documentDao().getDocumentByIdSync(task.id));
        read.start();
        read.join();
        assertTrue(row[0].isFreeConvert);
        assertEquals(source.getPath(), row[0].conversionPdfPath);
    }

    @Test
    public void aFileThePasswordCheckCannotOpenCountsAsAWrongPassword() throws Exception {
        File broken = new File(app.getFilesDir(), "broken.pdf");
        // The file starts like a PDF but has no document after the header. The check must still
        // publish a result, with isPasswordCorrect false.
        Files.write(broken.toPath(), "%PDF-1.4 not a document".getBytes());
        model.checkPassword(broken, "1234");
        PdfPages.waitFor(() -> model.getPasswordCheckResult().getValue() != null);
        assertEquals(false, model.getPasswordCheckResult().getValue().isPasswordCorrect());
    }

    @Test
    public void exportingAPictureDocumentSharesItsPicture() throws Exception {
        File picture = new File(app.getFilesDir(), "page.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The document has no PDF path, so its picture comes only from hdCroppedImagePath, and
        // that is what the shared stream must point to.
        Document document = new Document("page", picture.length(), 1, null, "image");
        document.hdCroppedImagePath = picture.getPath();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        model.exportDocuments(activity, document);
        Intent[] chooser = new Intent[1];
        PdfPages.waitFor(() -> (chooser[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // The started intent wraps the share intent in EXTRA_INTENT, as a chooser does, and the
        // file travels in the inner intent's EXTRA_STREAM.
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(send);
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(shared.getPath().endsWith("page.png"));
    }
}
