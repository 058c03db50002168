package com.dranemex.module.docmanager.mvvm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririzo.core.document.CPDFDocument;
import com.bririzo.tools.common.pdf.CPDFDocumentFragment;
import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.database.Document;
import com.dranemex.module.docmanager.database.DocumentDatabase;
import com.dranemex.module.docmanager.database.DocumentRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import stubs.host.HostDownloads;
import unnamed.RouterManager;

/** A document's detail page, opened from its row as the document list opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentDetailTest {

    @Before
    public void setUp() throws Exception {
        PdfPages.prefs();
        HostDownloads.prepare();
    }

    /** A row of the documents table, as a scan or import leaves it. */
    private static int row(String name, String type, String imagePath, String filePath) throws Exception {
        Document document = new Document();
        document.name = name;
        document.documentType = type;
        document.hdCroppedImagePath = imagePath;
        document.originalPdfPath = filePath;
        document.conversionPdfPath = filePath;
        document.conversionStatus = "COMPLETED";
        document.lastModified = System.currentTimeMillis();
        DocumentRepository repository = DocumentRepository.Companion.getInstance(
                DocumentDatabase.getDatabase(RuntimeEnvironment.getApplication()));
        long id = BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> repository.addDocument(document, cont));
        return (int) id;
    }

    private static DocumentRepository repository() {
        return DocumentRepository.Companion.getInstance(DocumentDatabase.getDatabase(RuntimeEnvironment.getApplication()));
    }

    private static Document stored(int id) throws Exception {
        List<? extends Document> rows = BuildersKt.<List<? extends Document>>runBlocking(Dispatchers.getIO(), (scope, cont) -> repository().getDocumentsByIds(Arrays.asList(id), cont));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Picks "Word" in the convert choices that the title bar's export opens. */
    private static void convertToWord(DocumentDetailActivity page) {
        page.findViewById(R.id.crop_auto_ly_text).performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 1, 1);
    }

    /** The list's tap: the detail route with the row's id. */
    private static DocumentDetailActivity open(int id) throws Exception {
        Activity caller = PdfPages.caller();
        RouterManager.getInstance().build("/pdfocr/DocumentDetailActivity")
                .withInt("my_document_id", id)
                .withString("form_page_Key", "from_my_document")
                .navigation(caller);
        return PdfPages.start(PdfPages.nextStarted(caller));
    }

    /** A scanned page: a green picture. */
    private static File picture() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), "page.png");
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PdfPages.GREEN);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    @Test
    public void anImageRowShowsItsPicture() throws Exception {
        DocumentDetailActivity page = open(row("收据", "image", picture().getPath(), null));
        PdfPages.waitFor(() -> "收据".contentEquals(((android.widget.TextView) page.findViewById(R.id.pdfdetail_bartitle_tv)).getText()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.image_documents_view).getVisibility());
    }

    @Test
    public void theTitleRenamesTheDocument() throws Exception {
        int id = row("收据", "image", picture().getPath(), null);
        DocumentDetailActivity page = open(id);
        TextView title = page.findViewById(R.id.pdfdetail_bartitle_tv);
        PdfPages.waitFor(() -> "收据".contentEquals(title.getText()));
        title.performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.rename_input)).setText("发票");
        dialog.findViewById(R.id.confirm_button).performClick();
        PdfPages.waitFor(() -> {
            try {
                return "发票".equals(stored(id).name);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        PdfPages.waitFor(() -> "发票".contentEquals(title.getText()));
    }

    @Test
    public void aPdfRowOpensInTheUnlicensedEngineWhichOpensNothing() throws Exception {
        File pdf = PdfPages.colouredPdf(new File(RuntimeEnvironment.getApplication().getFilesDir(), "report.pdf"),
                PdfPages.GREEN, PdfPages.GREY);
        DocumentDetailActivity page = open(row("report", "pdf", null, pdf.getPath()));
        PdfPages.waitFor(() -> page.getSupportFragmentManager().findFragmentById(R.id.comPDFView) != null);
        CPDFDocumentFragment engine = (CPDFDocumentFragment) page.getSupportFragmentManager().findFragmentById(R.id.comPDFView);
        // CPDFSdk.init(this, "") as the page has it: no licence, so the engine opens no document.
        assertEquals(CPDFDocument.PDFDocumentError.PDFDocumentErrorUnknown, engine.pdfView.getLastOpenError());
        assertNull(engine.pdfView.getCPdfReaderView().getPDFDocument());
    }

    @Test
    public void aWordRowGoesToTheFileReaderWhichCannotPreviewIt() throws Exception {
        File docx = new File(RuntimeEnvironment.getApplication().getFilesDir(), "letter.docx");
        try (FileOutputStream out = new FileOutputStream(docx)) {
            out.write(new byte[]{'P', 'K', 3, 4});
        }
        DocumentDetailActivity page = open(row("letter", "word", null, docx.getPath()));
        ViewGroup reader = page.findViewById(R.id.pdf_documents_view);
        PdfPages.waitFor(() -> reader.getChildCount() > 0);
        assertEquals("此文件无法在此预览", ((TextView) reader.getChildAt(0)).getText().toString());
    }

    @Test
    public void aPdfConvertsToWordThroughTheServerForAVip() throws Exception {
        File pdf = PdfPages.colouredPdf(new File(RuntimeEnvironment.getApplication().getFilesDir(), "notes.pdf"), PdfPages.GREY);
        int id = row("notes", "pdf", null, pdf.getPath());
        DocumentDetailActivity page = open(id);
        PdfPages.waitFor(() -> page.getSupportFragmentManager().findFragmentById(R.id.comPDFView) != null);
        // Converting is a VIP function: the test's own VIP, the app's users stay unpaid.
        page.vipInfoService = new PdfPages.PaidVip();
        convertToWord(page);
        PdfPages.waitFor(() -> {
            try {
                Document made = stored(id + 1);
                return made != null && !"IN_PROGRESS".equals(made.conversionStatus);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        Document converted = stored(id + 1);
        assertEquals("COMPLETED", converted.conversionStatus);
        assertEquals("word", converted.documentType);
        assertEquals("notes.docx", new File(converted.originalPdfPath).getName());
    }

    @Test
    public void anUnpaidConvertOpensTheVipShop() throws Exception {
        File pdf = PdfPages.colouredPdf(new File(RuntimeEnvironment.getApplication().getFilesDir(), "plan.pdf"), PdfPages.GREY);
        DocumentDetailActivity page = open(row("plan", "pdf", null, pdf.getPath()));
        PdfPages.waitFor(() -> page.getSupportFragmentManager().findFragmentById(R.id.comPDFView) != null);
        convertToWord(page);
        Intent next = PdfPages.nextStarted(page);
        assertEquals("com.dranemex.module.vip.mvp.ui.activity.EasypayVipFuncActivity", next.getComponent().getClassName());
        assertEquals("FUNCTION_BIG_PDF_TO_WORD_FORMAT", next.getStringExtra("pageFunction"));
    }
}
