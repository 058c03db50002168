/*
 * Drives DocumentDetailActivity the way the document list does: a row is inserted into the
 * documents table, then the detail route is navigated with its id and the started intent launched.
 * Helpers build the inputs (PDFs with one coloured page per colour, PNG scans, four-byte .docx
 * files) and read rows back through DocumentRepository, blocking on its suspend calls. Most tests
 * then click the page's views and wait through PdfPages.waitFor for asynchronous loads, database
 * writes and dialogs. VIP-only actions run with PdfPages.PaidVip put into the page's
 * vipInfoService; leaving it unset shows the VIP shop being started instead. PDF and Word
 * conversions are read back at id + 1, the row after the source, while continuing a free preview
 * updates the source row itself.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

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
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.google.gson.Gson;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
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

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ToggleButton;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bririzo.ui.reader.CPDFReaderView;
import com.dranemex.module.docmanager.bean.OCRResponseData;
import com.dranemex.module.docmanager.bean.OutlineItem;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubs.host.ShadowPrintManager;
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

    /**
     * Runs before every test, so each page opens after the same PdfPages and HostDownloads
     * preparation.
     */
    @Before
    public void setUp() throws Exception {
        PdfPages.prefs();
        HostDownloads.prepare();
    }

    /** A row of the documents table, as a scan or import leaves it. */
    private static int row(String name, String type, String imagePath, String filePath) throws Exception {
        // The image path fills both image fields and the file path both PDF fields, with the
        // conversion COMPLETED, so the page opens with nothing pending.
        Document document = new Document();
        document.name = name;
        document.documentType = type;
        document.hdCroppedImagePath = imagePath;
        document.originalImagePath = imagePath;
        document.originalPdfPath = filePath;
        document.conversionPdfPath = filePath;
        document.conversionStatus = "COMPLETED";
        document.lastModified = System.currentTimeMillis();
        DocumentRepository repository = DocumentRepository.Companion.getInstance(
                DocumentDatabase.getDatabase(RuntimeEnvironment.getApplication()));
        // runBlocking on the IO dispatcher waits for the suspend insert and yields the new row's
        // id as a long.
        long id = BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> repository.addDocument(document, cont));
        // Narrowed to int, the type the route's my_document_id and the lookups below take.
        return (int) id;
    }

    private static DocumentRepository repository() {
        return DocumentRepository.Companion.getInstance(DocumentDatabase.getDatabase(RuntimeEnvironment.getApplication()));
    }

    private static Document stored(int id) throws Exception {
        // The explicit type argument gives runBlocking's result the list type. An id with no row
        // yields an empty list, which is turned into null below.
        List<? extends Document> rows = BuildersKt.<List<? extends Document>>runBlocking(Dispatchers.getIO(), (scope, cont) -> repository().getDocumentsByIds(Arrays.asList(id), cont));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The conversion's row once it has left IN_PROGRESS. */
    private static Document converted(int id) throws Exception {
        // Polls until the row exists and its status is anything but IN_PROGRESS, so a failed
        // conversion also ends the wait. The lambda cannot throw stored's checked exception, so it
        // rethrows it as an AssertionError, which fails the test at once.
        PdfPages.waitFor(() -> {
            try {
                Document made = stored(id);
                return made != null && !"IN_PROGRESS".equals(made.conversionStatus);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Read again after the wait, so the caller gets the row's settled fields.
        return stored(id);
    }

    /** Picks "Word" in the convert choices that the title bar's export opens. */
    private static void convertToWord(DocumentDetailActivity page) {
        // Clicking crop_auto_ly_text shows an AlertDialog, which ShadowDialog returns as the
        // latest dialog.
        page.findViewById(R.id.crop_auto_ly_text).performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1, the second choice, is Word; the view argument may be null because only the
        // position and id are passed on to the listener.
        dialog.getListView().performItemClick(null, 1, 1);
    }

    /** The list's tap: the detail route with the row's id. */
    private static DocumentDetailActivity open(int id) throws Exception {
        // PdfPages.caller supplies an activity to navigate from. The router asks it to start the
        // detail page with the id and the from_my_document key, as the list's tap does, and
        // PdfPages.start launches that intent.
        Activity caller = PdfPages.caller();
        RouterManager.getInstance().build("/pdfocr/DocumentDetailActivity")
                .withInt("my_document_id", id)
                .withString("form_page_Key", "from_my_document")
                .navigation(caller);
        return PdfPages.start(PdfPages.nextStarted(caller));
    }

    /** A PDF row of these page colours, opened in the detail page. */
    private static DocumentDetailActivity openPdf(String name, int... colours) throws Exception {
        // One page per colour given, so GREEN, GREY makes a two-page PDF. The row stores its path
        // with no image, and the wait ends once the PDF view fragment is attached.
        File pdf = PdfPages.colouredPdf(new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".pdf"), colours);
        DocumentDetailActivity page = open(row(name, "pdf", null, pdf.getPath()));
        PdfPages.waitFor(() -> page.getSupportFragmentManager().findFragmentById(R.id.comPDFView) != null);
        return page;
    }

    private static CPDFReaderView reader(DocumentDetailActivity page) {
        // Goes from the engine fragment's pdfView to its reader view, which holds the view mode
        // and load type the edit test checks.
        return ((CPDFDocumentFragment) page.getSupportFragmentManager().findFragmentById(R.id.comPDFView)).pdfView.getCPdfReaderView();
    }

    /** A scanned page with two printed lines: dark bars on white. */
    private static File twoLines() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), "lines.png");
        // A 300 by 200 white page with two black bars, rows 40 to 59 and 120 to 139, each spanning
        // columns 30 to 149. That makes two separate lines, so the OCR test expects two entries.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int y = 0; y < 200; y++) {
            for (int x = 30; x < 150; x++) {
                if ((y >= 40 && y < 60) || (y >= 120 && y < 140)) {
                    bitmap.setPixel(x, y, Color.BLACK);
                }
            }
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 is ignored and the pixels are kept exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /** A scanned page: a green picture. */
    private static File picture() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), "page.png");
        // One flat colour with no lines on it.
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
        // The title shows the row's name only once the row has loaded, so this wait also marks the
        // page as ready.
        PdfPages.waitFor(() -> "收据".contentEquals(((android.widget.TextView) page.findViewById(R.id.pdfdetail_bartitle_tv)).getText()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.image_documents_view).getVisibility());
        // The PDF edit bar and the Word export bar belong to other states.
        assertEquals(View.GONE, page.findViewById(R.id.com_pdf_edit_bottom_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.export_word_ppt_bottom_layout).getVisibility());
    }

    @Test
    public void theTitleRenamesTheDocument() throws Exception {
        int id = row("收据", "image", picture().getPath(), null);
        DocumentDetailActivity page = open(id);
        TextView title = page.findViewById(R.id.pdfdetail_bartitle_tv);
        PdfPages.waitFor(() -> "收据".contentEquals(title.getText()));
        // The title opens the rename dialog, whose confirm button is found by its text.
        title.performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.rename_input)).setText("发票");
        PdfPages.clickText(dialog.getWindow().getDecorView(), "确定");
        // The new name must reach both the stored row and the title, and each is awaited
        // separately.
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
        // Two pages, GREEN then GREY.
        File pdf = PdfPages.colouredPdf(new File(RuntimeEnvironment.getApplication().getFilesDir(), "report.pdf"),
                PdfPages.GREEN, PdfPages.GREY);
        DocumentDetailActivity page = open(row("report", "pdf", null, pdf.getPath()));
        PdfPages.waitFor(() -> page.getSupportFragmentManager().findFragmentById(R.id.comPDFView) != null);
        CPDFDocumentFragment engine = (CPDFDocumentFragment) page.getSupportFragmentManager().findFragmentById(R.id.comPDFView);
        // CPDFSdk.init(this, "") as the page has it: no licence, so the engine opens no document.
        assertEquals(CPDFDocument.PDFDocumentError.PDFDocumentErrorUnknown, engine.pdfView.getLastOpenError());
        // The reader view holds no document either, which is why the search and outline tests
        // below supply their own hits and entries.
        assertNull(engine.pdfView.getCPdfReaderView().getPDFDocument());
    }

    @Test
    public void aWordRowGoesToTheFileReaderWhichCannotPreviewIt() throws Exception {
        File docx = new File(RuntimeEnvironment.getApplication().getFilesDir(), "letter.docx");
        try (FileOutputStream out = new FileOutputStream(docx)) {
            // Only four bytes are written, and the reader shows a message TextView as its first
            // child instead of a preview.
            out.write(new byte[]{'P', 'K', 3, 4});
        }
        DocumentDetailActivity page = open(row("letter", "word", null, docx.getPath()));
        ViewGroup reader = page.findViewById(R.id.pdf_documents_view);
        // The reader adds its child asynchronously.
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
        // The conversion is written as a new row after the source, so it is read at id + 1 once it
        // leaves IN_PROGRESS.
        Document converted = converted(id + 1);
        assertEquals("COMPLETED", converted.conversionStatus);
        assertEquals("word", converted.documentType);
        // The output keeps the source's base name with the Word extension: notes.pdf becomes
        // notes.docx.
        assertEquals("notes.docx", new File(converted.originalPdfPath).getName());
    }

    @Test
    public void aWordDocumentConvertsToPdfThroughTheServerForAVip() throws Exception {
        File docx = new File(RuntimeEnvironment.getApplication().getFilesDir(), "memo.docx");
        // Unlike the four-byte files elsewhere, this is a complete .docx written by POI with one
        // paragraph.
        try (XWPFDocument doc = new XWPFDocument(); FileOutputStream out = new FileOutputStream(docx)) {
            doc.createParagraph().createRun().setText("budget review");
            doc.write(out);
        }
        int id = row("memo", "word", null, docx.getPath());
        DocumentDetailActivity page = open(id);
        page.vipInfoService = new PdfPages.PaidVip();
        // detail_convert_pdf_ly starts the conversion with a single click, with no choice dialog
        // in between.
        page.findViewById(R.id.detail_convert_pdf_ly).performClick();
        Document converted = converted(id + 1);
        assertEquals("COMPLETED", converted.conversionStatus);
        // memo.docx becomes memo.pdf.
        assertEquals("memo.pdf", new File(converted.originalPdfPath).getName());
    }

    @Test
    public void anUnpaidConvertOpensTheVipShop() throws Exception {
        File pdf = PdfPages.colouredPdf(new File(RuntimeEnvironment.getApplication().getFilesDir(), "plan.pdf"), PdfPages.GREY);
        DocumentDetailActivity page = open(row("plan", "pdf", null, pdf.getPath()));
        PdfPages.waitFor(() -> page.getSupportFragmentManager().findFragmentById(R.id.comPDFView) != null);
        // No PaidVip here, so the same Word choice starts the VIP shop instead of converting.
        convertToWord(page);
        Intent next = PdfPages.nextStarted(page);
        assertEquals("com.dranemex.module.vip.mvp.ui.activity.EasypayVipFuncActivity", next.getComponent().getClassName());
        // pageFunction names the function the shop is opened for.
        assertEquals("FUNCTION_BIG_PDF_TO_WORD_FORMAT", next.getStringExtra("pageFunction"));
    }
    @Test
    public void aThumbnailTakesTheViewerToItsPage() throws Exception {
        // Three pages, coloured in order.
        DocumentDetailActivity page = openPdf("pages", PdfPages.GREEN, PdfPages.GREY, PdfPages.MAGENTA);
        page.findViewById(R.id.thumbnail_iv).performClick();
        PdfThumbnailActivity thumbnails = PdfPages.start(PdfPages.nextStarted(page));
        RecyclerView list = thumbnails.findViewById(R.id.pdf_documents_recyclerview);
        // Waits until the list has laid out its 3 rows, so the click can find one by its text.
        PdfPages.waitFor(() -> PdfPages.laidOut(list, 3));
        // Row labels count from 1 and the viewer's pages from 0, so tapping "3" leads to page 2;
        // the thumbnails page finishes at once.
        PdfPages.clickRow(list, "3");
        assertTrue(thumbnails.isFinishing());
        PdfPages.waitFor(() -> page.binding.pdfView.getCurrentPage() == 2);
    }

    @Test
    public void theOcrOfAPictureOpensItsTextForAVip() throws Exception {
        DocumentDetailActivity page = open(row("lines", "image", twoLines().getPath(), null));
        PdfPages.waitFor(() -> "lines".contentEquals(((TextView) page.findViewById(R.id.pdfdetail_bartitle_tv)).getText()));
        page.vipInfoService = new PdfPages.PaidVip();
        page.findViewById(R.id.text_export_ocr_ly).performClick();
        Intent next = PdfPages.nextStarted(page);
        assertEquals("com.dranemex.module.docmanager.docdetect.ocr.ui.TextOCRActivity", next.getComponent().getClassName());
        // The OCR result travels as a Serializable extra under ocrResponseKey.
        OCRResponseData ocr = (OCRResponseData) next.getSerializableExtra("ocrResponseKey");
        assertEquals("one entry a printed line", 2, ocr.getWords_result().size());
    }

    @Test
    public void theExportSavesThePdfToTheDocumentsFolder() throws Exception {
        DocumentDetailActivity page = openPdf("report", PdfPages.GREEN);
        // The export opens a dialog fragment tagged share_dialog.
        page.findViewById(R.id.document_export_ly).performClick();
        PdfPages.waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("share_dialog") != null);
        DialogFragment share = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("share_dialog");
        RecyclerView quick = share.getDialog().findViewById(R.id.rvQuickShare);
        // The quick-share row is clicked only once the list has children and no layout is pending,
        // so the rows are in place.
        PdfPages.waitFor(() -> quick.getChildCount() > 0 && !quick.isLayoutRequested());
        PdfPages.clickRow(quick, "保存本地");
        // The copy goes to the public Documents directory under PDFManager/PDF and keeps the
        // document's file name.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "PDFManager/PDF/report.pdf");
        PdfPages.waitFor(saved::exists);
        // The share dialog closes once the save is done.
        PdfPages.waitFor(() -> share.getDialog() == null);
        // The save tells its end in a toast (ToastUtils shows it in a view of its own).
        ArrayList<View> told = new ArrayList<>();
        // The toast gives the saved path relative to Documents, and exactly one view must hold
        // that text.
        ShadowToast.getLatestToast().getView().findViewsWithText(told, "文件保存成功: PDFManager/PDF/report.pdf", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, told.size());
        // The saved copy has the same single green page as the source.
        assertEquals(Arrays.asList(PdfPages.GREEN), PdfPages.pageColours(saved));
    }

    @Test
    @Config(shadows = ShadowPrintManager.class)
    public void thePrintHandsThePdfToThePrintService() throws Exception {
        // printed is static and outlives a test, so it is emptied before this test's print.
        ShadowPrintManager.printed.clear();
        DocumentDetailActivity page = openPdf("sheets", PdfPages.GREEN, PdfPages.GREY);
        page.findViewById(R.id.print_iv).performClick();
        PdfPages.waitFor(() -> !ShadowPrintManager.printed.isEmpty());
        // The printed PDF keeps both pages in their order.
        assertEquals(Arrays.asList(PdfPages.GREEN, PdfPages.GREY), PdfPages.pageColours(ShadowPrintManager.printed.get(0)));
    }

    @Test
    @Config(shadows = ShadowPrintManager.class)
    public void aCancelledConversionLeavesThePdfToPrint() throws Exception {
        ShadowPrintManager.printed.clear();
        DocumentDetailActivity page = openPdf("brochure", PdfPages.GREY);
        // The source row's id, taken before any conversion replaces the page's document.
        int id = page.viewModel.getDocumentLiveData().getValue().id;
        page.vipInfoService = new PdfPages.PaidVip();
        convertToWord(page);
        // The conversion's row is the page's document once the dialog offers to cancel it.
        PdfPages.waitFor(() -> page.viewModel.getDocumentLiveData().getValue() != null
                && page.viewModel.getDocumentLiveData().getValue().id == id + 1);
        // The converting dialog is found by its documentConvert tag and cancelled through its
        // button text.
        DialogFragment converting = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("documentConvert");
        PdfPages.clickText(converting.getView(), "取消");
        // After cancelling, the page's document is the source row again.
        PdfPages.waitFor(() -> page.viewModel.getDocumentLiveData().getValue() != null
                && page.viewModel.getDocumentLiveData().getValue().id == id);
        page.findViewById(R.id.print_iv).performClick();
        PdfPages.waitFor(() -> !ShadowPrintManager.printed.isEmpty());
        // The print gives the source's single grey page, so the cancelled conversion did not stay
        // as the page's document.
        assertEquals(Arrays.asList(PdfPages.GREY), PdfPages.pageColours(ShadowPrintManager.printed.get(0)));
    }

    @Test
    public void aRowRemovedBeforeItLoadsLeavesTheEditSwitchAndTheExportIdle() throws Exception {
        // Inserted with no file at all and deleted before opening, so the page opens on an id with
        // no row.
        int id = row("gone", "pdf", null, null);
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> repository().deleteDocumentById(id, cont));
        DocumentDetailActivity page = open(id);
        // Both clicks come while the page has no document, and the page must handle them without
        // finishing.
        page.binding.searchIcon.performClick();
        page.binding.nextButton.performClick();
        assertFalse(page.isFinishing());
    }

    @Test
    public void aKeywordSearchInTheUnlicensedEngineFindsNothing() throws Exception {
        DocumentDetailActivity page = openPdf("letters", PdfPages.GREY);
        // The search icon shows the keyword field and the row of arrows.
        page.findViewById(R.id.com_pdf_search_iv).performClick();
        EditText keyword = page.findViewById(R.id.search_edit_text);
        assertEquals(View.VISIBLE, keyword.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.prev_next_ly).getVisibility());
        keyword.setText("invoice");
        // Sent as the keyboard's search action, the way a user's search key would send it.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The engine holds no document, so nothing is found and there is no next or previous hit.
        PdfPages.waitFor(() -> "未找到搜索结果".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.INVISIBLE, page.findViewById(R.id.next).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.prev).getVisibility());
        // Closing hides the field and brings the search icon back.
        page.findViewById(R.id.search_edit_close).performClick();
        assertEquals(View.GONE, keyword.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.com_pdf_search_iv).getVisibility());
    }

    @Test
    public void anOutlineEntryTakesTheViewerToItsPage() throws Exception {
        DocumentDetailActivity page = openPdf("book", PdfPages.GREEN, PdfPages.GREY, PdfPages.MAGENTA);
        page.findViewById(R.id.pdf_outline_ly).performClick();
        Intent request = PdfPages.nextStarted(page);
        assertEquals(OutlineActivity.class.getName(), request.getComponent().getClassName());
        // POSITION 0 matches a viewer still on its first page.
        assertEquals(0, request.getIntExtra("POSITION", -1));
        // The page view holds no document, so its outline is empty; the entries a bookmarked PDF gives.
        ArrayList<OutlineItem> outline = new ArrayList<>(Arrays.asList(new OutlineItem("第一章", 0), new OutlineItem("第二章", 2)));
        // A copy of the page's own request with the entries added, so its target and POSITION stay
        // as the page set them.
        OutlineActivity chooser = PdfPages.start(new Intent(request).putExtra("OUTLINE", outline));
        RecyclerView list = chooser.findViewById(R.id.list);
        PdfPages.waitFor(() -> PdfPages.laidOut(list, 2));
        // Picking 第二章, the entry for page 2, finishes the chooser with a result.
        PdfPages.clickRow(list, "第二章");
        assertTrue(chooser.isFinishing());
        // The two activities were started by hand, so the chooser's result code and intent are
        // handed to the page as the answer to that same request.
        shadowOf(page).receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // The entry's page number, 2, becomes the viewer's current page.
        assertEquals(2, page.binding.pdfView.getCurrentPage());
    }

    @Test
    public void theEditModeSwitchesBetweenTextAndImagesAndAVipSaveLeavesIt() throws Exception {
        DocumentDetailActivity page = openPdf("form", PdfPages.GREY);
        // Edit mode puts the reader in PDFEDIT, shows the edit bar with undo and redo, and hides
        // the search icon.
        page.findViewById(R.id.pdf_edit_ly).performClick();
        CPDFReaderView reader = reader(page);
        assertEquals(CPDFReaderView.ViewMode.PDFEDIT, reader.getViewMode());
        assertEquals(View.VISIBLE, page.findViewById(R.id.com_pdf_edit_bottom_layout).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.top_Undo_iv).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.top_Redo_iv).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.com_pdf_search_iv).getVisibility());

        // Choosing text sets load type 1 and choosing pictures sets 2; only the last choice stays
        // selected.
        page.findViewById(R.id.edit_select_text_ly).performClick();
        assertEquals(1, reader.getLoadType());
        page.findViewById(R.id.edit_select_pic_ly).performClick();
        assertEquals(2, reader.getLoadType());
        assertTrue(page.findViewById(R.id.edit_select_pic_ly).isSelected());
        assertFalse(page.findViewById(R.id.edit_select_text_ly).isSelected());

        page.vipInfoService = new PdfPages.PaidVip();
        // With a paid VIP the save ends edit mode: the reader is back in VIEW and the edit bar is
        // hidden.
        page.findViewById(R.id.pdf_save_bottom_function_layout).performClick();
        assertEquals(CPDFReaderView.ViewMode.VIEW, reader.getViewMode());
        assertEquals(View.GONE, page.findViewById(R.id.com_pdf_edit_bottom_layout).getVisibility());
    }

    @Test
    public void anUnpaidEditSaveOpensTheVipShop() throws Exception {
        DocumentDetailActivity page = openPdf("draft", PdfPages.GREY);
        page.findViewById(R.id.pdf_edit_ly).performClick();
        // An unpaid save starts the VIP shop with this pageScene, and the edit bar stays visible
        // behind it.
        page.findViewById(R.id.pdf_save_bottom_function_layout).performClick();
        Intent next = PdfPages.nextStarted(page);
        assertEquals("com.dranemex.module.vip.mvp.ui.activity.EasypayVipNormalActivity", next.getComponent().getClassName());
        assertEquals("FUNCTION_PDFEDIT_EDITSAVE", next.getStringExtra("pageScene"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.com_pdf_edit_bottom_layout).getVisibility());
    }

    @Test
    public void theViewSettingsTurnOnNightModeAndSidewaysPaging() throws Exception {
        DocumentDetailActivity page = openPdf("night", PdfPages.GREY);
        page.findViewById(R.id.pdf_view_setting_ly).performClick();
        // The sheet is awaited by its tag, then its view, before its labels can be clicked.
        PdfPages.waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("PdfViewerFragment") != null);
        PdfViewerFragment sheet = (PdfViewerFragment) page.getSupportFragmentManager().findFragmentByTag("PdfViewerFragment");
        PdfPages.waitFor(() -> sheet.getView() != null);
        // Each label names the current setting, and clicking it flips that setting. Night mode
        // gives the viewer a black background, and the direction switch turns on sideways swiping.
        PdfPages.clickText(sheet.getView(), "夜间模式：关");
        PdfPages.clickText(sheet.getView(), "翻页方向：竖向");
        assertEquals(Color.BLACK, ((ColorDrawable) page.binding.pdfView.getBackground()).getColor());
        assertTrue(page.binding.pdfView.isSwipeHorizontal());
        // Dismissed so that the next click builds a new sheet.
        sheet.dismiss();

        // Opened again, the sheet shows the settings in force.
        page.findViewById(R.id.pdf_view_setting_ly).performClick();
        // The reopened sheet must be a new instance, not the dismissed one.
        PdfPages.waitFor(() -> {
            PdfViewerFragment again = (PdfViewerFragment) page.getSupportFragmentManager().findFragmentByTag("PdfViewerFragment");
            return again != null && again != sheet && again.getView() != null;
        });
        View again = page.getSupportFragmentManager().findFragmentByTag("PdfViewerFragment").getView();
        // Both toggles come up checked, matching the settings now in force.
        assertTrue(((ToggleButton) again.findViewById(R.id.night_mode_switch)).isChecked());
        assertTrue(((ToggleButton) again.findViewById(R.id.direction_switch)).isChecked());
    }
    @Test
    public void continuingAFreePreviewConvertsTheWholePdfForAVip() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File pdf = PdfPages.colouredPdf(new File(dir, "thesis.pdf"), PdfPages.GREY, PdfPages.GREEN);
        File preview = new File(dir, "thesis_preview.docx");
        try (FileOutputStream out = new FileOutputStream(preview)) {
            out.write(new byte[]{'P', 'K', 3, 4});
        }
        // The free preview: the first pages in Word, the PDF kept to convert the rest.
        int id = row("thesis", "word", null, preview.getPath());
        Document free = stored(id);
        // isFreeConvert together with conversionPdfPath on the full PDF marks the row as a free
        // preview; the update is awaited before the page opens.
        free.isFreeConvert = true;
        free.conversionPdfPath = pdf.getPath();
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> repository().updateDocument(free, cont));
        DocumentDetailActivity page = open(id);
        // This bar shows once the page has read the row as a free preview.
        PdfPages.waitFor(() -> page.findViewById(R.id.two_page_covert_bottom_function_layout).getVisibility() == View.VISIBLE);
        page.vipInfoService = new PdfPages.PaidVip();
        page.findViewById(R.id.convert_doc_bottom_function_layout).performClick();
        // This conversion updates the same row in place, so the wait is on id, not id + 1, until
        // the row is COMPLETED with a path other than the preview's.
        PdfPages.waitFor(() -> {
            try {
                Document d = stored(id);
                return "COMPLETED".equals(d.conversionStatus) && !preview.getPath().equals(d.originalPdfPath);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        Document converted = stored(id);
        assertFalse(converted.isFreeConvert);
        assertEquals("NORMAL", converted.taskType);
        assertTrue(converted.originalPdfPath, converted.originalPdfPath.endsWith(".docx"));
    }
    @Test
    public void theTitleBarsBackArrowClosesThePage() throws Exception {
        DocumentDetailActivity page = openPdf("leaflet", PdfPages.GREY);
        // With no search open, the back arrow finishes the page.
        page.findViewById(R.id.pdfdetail_toolbar_back_rlyt).performClick();
        assertTrue(page.isFinishing());
    }
    @Test
    public void aPictureBecomesAWordDocumentForAVip() throws Exception {
        DocumentDetailActivity page = open(row("lines", "image", twoLines().getPath(), null));
        PdfPages.waitFor(() -> "lines".contentEquals(((TextView) page.findViewById(R.id.pdfdetail_bartitle_tv)).getText()));
        page.vipInfoService = new PdfPages.PaidVip();
        page.findViewById(R.id.export_image_to_doc_bottom_function_layout).performClick();
        Intent next = PdfPages.nextStarted(page);
        // The result opens in a new detail page, with the .docx path as import_document_path. The
        // file must be non-empty, and the current page then finishes.
        assertEquals(DocumentDetailActivity.class.getName(), next.getComponent().getClassName());
        File word = new File(next.getStringExtra("import_document_path"));
        assertTrue(word.getPath(), word.getName().endsWith(".docx") && word.length() > 0);
        PdfPages.waitFor(page::isFinishing);
    }
    @Test
    public void aPictureThatCannotBeReadEndsItsWordConversion() throws Exception {
        // The file is never written, so the picture cannot be read.
        File gone = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gone.png");
        DocumentDetailActivity page = open(row("gone", "image", gone.getPath(), null));
        PdfPages.waitFor(() -> "gone".contentEquals(((TextView) page.findViewById(R.id.pdfdetail_bartitle_tv)).getText()));
        page.vipInfoService = new PdfPages.PaidVip();
        page.findViewById(R.id.export_image_to_doc_bottom_function_layout).performClick();
        // The loading view is hidden again once the conversion stops, and the page stays open.
        PdfPages.waitFor(() -> page.binding.loadingView.getVisibility() == View.GONE);
        assertFalse(page.isFinishing());
    }
    @Test
    public void aWordDocumentIsEditedOnlineAndSavedBack() throws Exception {
        File docx = new File(RuntimeEnvironment.getApplication().getFilesDir(), "minutes.docx");
        try (FileOutputStream out = new FileOutputStream(docx)) {
            out.write(new byte[]{'P', 'K', 3, 4});
        }
        int id = row("minutes", "word", null, docx.getPath());
        DocumentDetailActivity page = open(id);
        // The web view that the editor uses.
        View web = page.findViewById(R.id.office_documents_view);
        // The reader must have loaded before the switch to edit mode.
        PdfPages.waitFor(() -> ((ViewGroup) page.findViewById(R.id.pdf_documents_view)).getChildCount() > 0);
        page.findViewById(R.id.switch_edit_model_iv).performClick();
        // The editor's page is loaded: the web view and its selection bar are shown.
        PdfPages.waitFor(() -> page.findViewById(R.id.pdfView_sv).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, web.getVisibility());

        // Leaving asks to save; saving fetches the edited file and goes back to reading.
        page.onBackPressed();
        // The dialog's buttons are found by position: the last child of its content layout holds
        // them, and child 1 of that group is clicked to save.
        ViewGroup content = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(1).performClick();
        // After the save the web view is hidden again and the page stays open.
        PdfPages.waitFor(() -> web.getVisibility() == View.GONE);
        assertFalse(page.isFinishing());
        // The row still points to a file named minutes.docx.
        assertEquals("minutes.docx", new File(stored(id).originalPdfPath).getName());
    }

    @Test
    public void aNonEditableWordsExportOffersTheEditableOneOnTheVipPage() throws Exception {
        // A switch list with one entry, pdf-preview-word-free with status 1, stored in preferences
        // under key_switch_info before the page opens.
        PrefsUtil.getInstance().putObject("key_switch_info", new Gson().fromJson(
                "{\"code\":\"200\",\"data\":[{\"code\":\"pdf-preview-word-free\",\"status\":\"1\"}]}", GeneralSwitchBean.class));
        File docx = new File(RuntimeEnvironment.getApplication().getFilesDir(), "scan.docx");
        try (FileOutputStream out = new FileOutputStream(docx)) {
            out.write(new byte[]{'P', 'K', 3, 4});
        }
        Document row = stored(row("scan", "word", null, docx.getPath()));
        // conversionType is written through the DAO's update directly, and the block returns null
        // as runBlocking's result.
        row.conversionType = "non_editable";
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> { DocumentDatabase.getDatabase(RuntimeEnvironment.getApplication()).documentDao().update(row); return null; });
        DocumentDetailActivity page = open(row.id);
        TextView export = page.findViewById(R.id.export_doc_bottom_function_layout);
        // The export button shows this text once the row has loaded.
        PdfPages.waitFor(() -> "导出Word".contentEquals(export.getText()));
        export.performClick();
        PdfPages.waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("WordViewerEditFragment") != null
                && page.getSupportFragmentManager().findFragmentByTag("WordViewerEditFragment").getView() != null);
        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("WordViewerEditFragment");
        ArrayList<View> word = new ArrayList<>();
        sheet.getView().findViewsWithText(word, "会员导出可编辑Word", View.FIND_VIEWS_WITH_TEXT);
        ((View) word.get(0).getParent()).performClick(); // the word sits in its button
        Intent next = PdfPages.nextStarted(page);
        assertEquals("com.dranemex.module.vip.mvp.ui.activity.EasypayVipFuncActivity", next.getComponent().getClassName());
        // No PaidVip is set, so the sheet's paid choice starts the VIP page with this pageScene.
        assertEquals("FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD", next.getStringExtra("pageScene"));
    }

    @Test
    public void aFailedReconversionOfANonEditableWordClosesItsWaitingDialog() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File docx = new File(dir, "survey.docx");
        try (FileOutputStream out = new FileOutputStream(docx)) {
            out.write(new byte[]{'P', 'K', 3, 4});
        }
        Document row = stored(row("survey", "word", null, docx.getPath()));
        row.conversionType = "non_editable";
        row.conversionPdfPath = new File(dir, "survey-removed.pdf").getPath(); // the PDF it came from is gone
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> { DocumentDatabase.getDatabase(RuntimeEnvironment.getApplication()).documentDao().update(row); return null; });
        DocumentDetailActivity page = open(row.id);
        TextView export = page.findViewById(R.id.export_doc_bottom_function_layout);
        PdfPages.waitFor(() -> "导出Word".contentEquals(export.getText()));
        page.vipInfoService = new PdfPages.PaidVip();
        // Paid, the export tries to reconvert from a PDF that is no longer there.
        export.performClick();
        // Checked right after the click with no wait: the latest dialog is the progress dialog,
        // and it is no longer showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof unnamed.ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedConversionLetsTheNextOneStart() throws Exception {
        File pdf = PdfPages.colouredPdf(new File(RuntimeEnvironment.getApplication().getFilesDir(), "receipt.pdf"), PdfPages.GREY);
        int id = row("receipt", "pdf", null, pdf.getPath());
        DocumentDetailActivity page = open(id);
        PdfPages.waitFor(() -> page.getSupportFragmentManager().findFragmentById(R.id.comPDFView) != null);
        page.vipInfoService = new PdfPages.PaidVip();
        // The file is away when the first conversion starts, so that conversion fails.
        File away = new File(pdf.getPath() + ".away");
        // renameTo must succeed so the file really is missing when the first conversion starts.
        assertTrue(pdf.renameTo(away));
        convertToWord(page);
        // The file is back before the second conversion.
        assertTrue(away.renameTo(pdf));
        convertToWord(page);
        // Only the result of the conversion started with the file in place is checked, read at id
        // + 1.
        assertEquals("COMPLETED", converted(id + 1).conversionStatus);
    }

    @Test
    public void theTitleBarsBackArrowLeavesTheSearchOpen() throws Exception {
        DocumentDetailActivity page = openPdf("index", PdfPages.GREY);
        page.findViewById(R.id.com_pdf_search_iv).performClick();
        // With the search open, the back arrow does not finish the page and the keyword field
        // stays visible, unlike theTitleBarsBackArrowClosesThePage.
        page.findViewById(R.id.pdfdetail_toolbar_back_rlyt).performClick();
        assertFalse(page.isFinishing());
        assertEquals(View.VISIBLE, page.findViewById(R.id.search_edit_text).getVisibility());
    }

    /** A picture row whose page view found the keyword on these pages (it holds no document: the hits a search gives). */
    private static DocumentDetailActivity searched(Integer... hitPages) throws Exception {
        // A picture row, so the page view holds no document and its hits come only from the map
        // filled below.
        DocumentDetailActivity page = open(row("catalogue", "image", picture().getPath(), null));
        PdfPages.waitFor(() -> "catalogue".contentEquals(((TextView) page.findViewById(R.id.pdfdetail_bartitle_tv)).getText()));
        for (Integer hit : hitPages) {
            // Each hit page gets one hit, and searchDone marks the search as finished.
            page.binding.pdfView.searchHits.put(hit, 1);
        }
        page.binding.pdfView.searchDone = true;
        return page;
    }

    @Test
    public void theNextArrowGoesToTheNextHitsPage() throws Exception {
        DocumentDetailActivity page = searched(3, 5);
        // A single click on backButton lands on page 5, the second of the hits 3 and 5.
        page.binding.backButton.performClick();
        assertEquals(5, page.binding.pdfView.getCurrentPage());
    }

    @Test
    public void thePreviousArrowGoesBackToTheHitBefore() throws Exception {
        DocumentDetailActivity page = searched(3, 5);
        page.binding.menuButton.performClick(); // none before the first hit: the arrows stay on it
        // Then backButton moves to 5, and menuButton goes back to the earlier hit, 3.
        page.binding.backButton.performClick();
        assertEquals(5, page.binding.pdfView.getCurrentPage());
        page.binding.menuButton.performClick();
        assertEquals(3, page.binding.pdfView.getCurrentPage());
    }

    @Test
    public void aConversionOfAFileThatIsGoneClosesItsDialog() throws Exception {
        DocumentDetailActivity page = openPdf("ledger", PdfPages.GREY);
        Document shown = page.viewModel.getDocumentLiveData().getValue();
        page.vipInfoService = new PdfPages.PaidVip();
        // The delete must succeed, so the conversion really meets a missing file.
        assertTrue(new File(shown.originalPdfPath).delete());
        convertToWord(page);
        // Running the queued main-looper work gives any dialog that would be shown after the click
        // its turn before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // No converting dialog is left whose cancel would delete the page's own row.
        assertNull(page.getSupportFragmentManager().findFragmentByTag("documentConvert"));
    }
}
