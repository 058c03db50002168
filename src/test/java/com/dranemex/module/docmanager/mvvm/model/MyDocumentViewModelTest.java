/*
 * Exercises MyDocumentViewModel on the real document database and on PDFs built for each test. The
 * kind-filter test inserts three rows, waits until all three are published, then sorts with filter
 * 2 and expects only the PDFs, by name descending. The trial test converts a two-page text PDF and
 * reads the resulting docx. The encryption test protects a PDF with PDFBox, then runs the
 * integrity analysis and two password checks in order.
 */
package com.dranemex.module.docmanager.mvvm.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dranemex.module.docmanager.bean.PasswordCheckResult;
import com.dranemex.module.docmanager.bean.SortType;
import com.dranemex.module.docmanager.database.Document;
import com.dranemex.module.docmanager.database.DocumentDatabase;
import com.dranemex.module.docmanager.mvvm.ui.PdfPages;
import com.dranemex.module.docmanager.pdf.PDFAnalyzer;

import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import stubs.host.HostDownloads;
import unnamed.ConversionCallback;

/** My documents' rules: the kind filter with the sort, the free trial's first page, the PDF checks. */
@RunWith(RobolectricTestRunner.class)
public class MyDocumentViewModelTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MyDocumentViewModel model;

    @Before
    public void setUp() throws Exception {
        PdfPages.prefs();
        HostDownloads.prepare();
        model = new MyDocumentViewModel(app);
    }

    private static Document document(String name, String type, long size) {
        // Every row has modification time 0, so only the requested sort decides their order.
        return new Document(name, size, 0, "/docs/" + name, type);
    }

    @Test
    public void theKindFilterKeepsPdfsInTheChosenOrder() throws Exception {
        // The inserts run on their own thread, since Room refuses main-thread queries by default.
        // The thread is joined so the rows exist before the LiveData is observed.
        Thread insert = new Thread(() -> {
            for (Document d : List.of(document("b.pdf", "pdf", 30), document("a.docx", "word", 10), document("c.pdf", "pdf", 20))) {
                DocumentDatabase.getDatabase(app).documentDao().insert(d);
            }
        });
        insert.start();
        insert.join();
        // An empty observer makes the LiveData active, so its updates arrive and getValue can be
        // polled.
        model.getDocumentsLiveData().observeForever(list -> { });
        PdfPages.waitFor(() -> model.getDocumentsLiveData().getValue() != null && model.getDocumentsLiveData().getValue().size() == 3);
        model.sortDocuments(2, SortType.NAME_DESC);
        // Waiting for two rows shows that the filter has replaced the three-row list. The names
        // then come out c.pdf before b.pdf, with a.docx dropped as a word file.
        PdfPages.waitFor(() -> model.getDocumentsLiveData().getValue() != null && model.getDocumentsLiveData().getValue().size() == 2);
        List<String> names = new ArrayList<>();
        for (Document d : model.getDocumentsLiveData().getValue()) {
            names.add(d.name);
        }
        assertEquals(List.of("c.pdf", "b.pdf"), names);
    }

    @Test
    public void theFreeTrialConvertsTheFirstPageOnly() throws Exception {
        File pdf = PdfPages.textPdf(new File(app.getFilesDir(), "trial.pdf"), "first page", "second page");
        Document source = new Document("trial", pdf.length(), 0, pdf.getPath(), "pdf");
        String[] result = new String[1];
        model.convertPdfToWordOnePage(pdf.getPath(), source, false, null, new ConversionCallback() {
            @Override
            public void onSuccess(String documentPath) {
                result[0] = documentPath;
            }

            @Override
            public void onError(String error) {
                // The error is kept with a prefix, so the wait still ends and the endsWith
                // assertion prints the error as its message.
                result[0] = "error: " + error;
            }
        });
        PdfPages.waitFor(() -> result[0] != null);
        assertTrue(result[0], result[0].endsWith(".docx"));
        String text = PdfPages.docxText(new File(result[0]));
        assertTrue(text.contains("first page"));
        assertFalse(text.contains("second page"));
    }

    @Test
    public void anEncryptedPdfIsFoundAndItsPasswordChecked() throws Exception {
        File pdf = PdfPages.textPdf(new File(app.getFilesDir(), "locked.pdf"), "secret page");
        try (org.apache.pdfbox.pdmodel.PDDocument doc = org.apache.pdfbox.pdmodel.PDDocument.load(pdf)) {
            // The user password is "open" and the owner password is "owner". A 128-bit key is set,
            // and the encrypted document is saved over the same file.
            StandardProtectionPolicy policy = new StandardProtectionPolicy("owner", "open", new AccessPermission());
            policy.setEncryptionKeyLength(128);
            doc.protect(policy);
            doc.save(pdf);
        }
        PDFAnalyzer.IntegrityResult[] analysis = new PDFAnalyzer.IntegrityResult[1];
        // The callback is a Kotlin function type, so it has to return Unit.INSTANCE.
        model.analyzeDocumentIntegrity(pdf, null, result -> {
            analysis[0] = result;
            return Unit.INSTANCE;
        });
        PdfPages.waitFor(() -> analysis[0] != null);
        assertTrue(analysis[0].isEncrypted());
        assertFalse(analysis[0].isCorrupted());

        List<PasswordCheckResult> checks = new ArrayList<>();
        model.getPasswordCheckLive().observeForever(checks::add);
        model.checkPassword(pdf, "wrong");
        // Each check waits for its own result before the next one starts, so checks holds the
        // wrong password's result first and the right one's second.
        PdfPages.waitFor(() -> checks.size() == 1);
        model.checkPassword(pdf, "open");
        PdfPages.waitFor(() -> checks.size() == 2);
        assertFalse(checks.get(0).isPasswordCorrect());
        assertTrue(checks.get(1).isPasswordCorrect());
    }
}
