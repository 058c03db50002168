package com.dranemex.module.docmanager.mvvm.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.imagepicker.TestMediaStore;
import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.database.Document;
import com.dranemex.module.docmanager.database.DocumentDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import stubs.host.HostDownloads;
import stubs.host.ShadowPrintManager;
import unnamed.ChatUploadFileEvent;
import unnamed.EventBusManager;
import unnamed.RouterManager;

/** The device's PDFs by their route: a tap hands the file on as the caller's key asks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowPrintManager.class)
public class PdfDocumentJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> uploads = new ArrayList<>();

    @Subscriber(mode = ThreadMode.MAIN, tag = "chat_upload_file_status")
    public void onChatUpload(ChatUploadFileEvent event) {
        uploads.add(event.filePath);
    }

    @Before
    public void setUp() throws Exception {
        PdfPages.prefs();
        PdfPages.noDocuments();
        TestMediaStore.install();
        ShadowPrintManager.printed.clear();
        EventBusManager.getInstance().register(this);
    }

    @After
    public void tearDown() {
        EventBusManager.getInstance().unregister(this);
    }

    /** The list page opened by the route with the caller's key, showing the device's PDFs. */
    private PdfDocumentActivity open(String key, File... pdfs) throws Exception {
        for (File pdf : pdfs) {
            TestMediaStore.insert(app, pdf.getPath(), "application/pdf", pdf.length(), pdf.lastModified() / 1000);
        }
        Activity caller = PdfPages.caller();
        RouterManager.getInstance().build("/pdfocr/PdfDocumentActivity")
                .withString("form_page_Key", key)
                .navigation(caller);
        PdfDocumentActivity page = PdfPages.start(PdfPages.nextStarted(caller));
        RecyclerView list = page.findViewById(R.id.pdf_documents_recyclerview);
        PdfPages.waitFor(() -> PdfPages.laidOut(list, pdfs.length));
        return page;
    }

    @Test
    public void aPdfIsAttachedToTheChat() throws Exception {
        File a = PdfPages.colouredPdf(new File(app.getFilesDir(), "a.pdf"), PdfPages.GREEN);
        PdfDocumentActivity page = open("from_chat_to_document", a);
        PdfPages.clickRow(page.findViewById(R.id.pdf_documents_recyclerview), "a.pdf");
        PdfPages.waitFor(() -> !uploads.isEmpty());
        assertEquals(List.of(a.getPath()), uploads);
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPdfIsConvertedToWord() throws Exception {
        HostDownloads.prepare();
        File a = PdfPages.colouredPdf(new File(app.getFilesDir(), "a.pdf"), PdfPages.GREEN);
        PdfDocumentActivity page = open("from_pdf_to_word", a);
        PdfPages.clickRow(page.findViewById(R.id.pdf_documents_recyclerview), "a.pdf");
        Document[] row = new Document[1];
        PdfPages.waitFor(() -> "COMPLETED".equals((row[0] = storedRow("a")) == null ? null : row[0].conversionStatus));
        File word = new File(row[0].originalPdfPath);
        assertEquals("word", row[0].documentType);
        assertTrue(word.getName().endsWith(".docx"));
        try (ZipFile docx = new ZipFile(word)) {
            assertTrue(docx.getEntry("word/document.xml") != null);
        }
        PdfPages.waitFor(page::isFinishing);
    }

    private Document storedRow(String name) {
        Document[] row = new Document[1];
        Thread read = new Thread(() -> row[0] = DocumentDatabase.getDatabase(app).documentDao().searchDocuments(name)
                .stream().findFirst().orElse(null));
        read.start();
        try {
            read.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return row[0];
    }

    @Test
    public void filesOverFiftyMegabytesStayOutOfTheChat() throws Exception {
        File big = new File(app.getFilesDir(), "big.pdf");
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            f.setLength(50L * 1024 * 1024 + 1);
        }
        PdfDocumentActivity page = open("from_chat_to_document", big);
        PdfPages.clickRow(page.findViewById(R.id.pdf_documents_recyclerview), "big.pdf");
        assertTrue(uploads.isEmpty());
        assertFalse(page.isFinishing());
    }

    @Test
    public void aPdfIsPrinted() throws Exception {
        File a = PdfPages.colouredPdf(new File(app.getFilesDir(), "a.pdf"), PdfPages.GREEN, PdfPages.GREY);
        PdfDocumentActivity page = open("from_pdf_print", a);
        // Printing is counted against the free quota; a VIP prints freely.
        page.vipInfoService = new PdfPages.PaidVip();
        PdfPages.clickRow(page.findViewById(R.id.pdf_documents_recyclerview), "a.pdf");
        PdfPages.waitFor(() -> !ShadowPrintManager.printed.isEmpty());
        assertArrayEquals(Files.readAllBytes(a.toPath()), Files.readAllBytes(ShadowPrintManager.printed.get(0).toPath()));
    }
}
