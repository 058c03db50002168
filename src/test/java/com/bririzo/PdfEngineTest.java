package com.bririzo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.bririzo.core.annotation.CPDFAnnotation;
import com.bririzo.core.document.CPDFDestination;
import com.bririzo.core.document.CPDFDocument;
import com.bririzo.core.document.action.CPDFAction;
import com.bririzo.core.document.action.CPDFGoToAction;
import com.bririzo.core.document.action.CPDFUriAction;
import com.bririzo.core.document.CPDFSdk;
import com.bririzo.tools.common.views.pdfview.CPDFViewCtrl;
import com.bririzo.tools.viewer.pdfsearch.bean.CSearchTextInfo;
import com.bririzo.tools.viewer.pdfsearch.data.CPDFSearchKeywordsDatas;
import com.bririzo.ui.reader.CPDFPageView;
import com.dranemex.module.docmanager.pdf.PDFAnalyzer;
import com.dranemex.module.docmanager.pdf.PDFMergeUtil;
import com.dranemex.module.docmanager.pdf.PdfToImageConverter;
import com.bririzo.ui.reader.CPDFReaderView;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfEngineTest {
    private File dir;

    @Before
    public void setUp() {
        dir = RuntimeEnvironment.getApplication().getCacheDir();
        CPDFSdk.init(RuntimeEnvironment.getApplication(), "");
    }

    /** A PDF of A4 pages, each with a black square at the bottom left and its words at the top. */
    static File makePdf(File file, String... pageTexts) throws IOException {
        try (PDDocument doc = new PDDocument()) {
            for (String text : pageTexts) {
                PDPage page = new PDPage(PDRectangle.A4);
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.setNonStrokingColor(0f, 0f, 0f);
                    cs.addRect(0, 0, 100, 100);
                    cs.fill();
                    cs.beginText();
                    cs.setFont(PDType1Font.HELVETICA, 24);
                    cs.newLineAtOffset(72, 760);
                    cs.showText(text);
                    cs.endText();
                }
            }
            doc.save(file);
        }
        return file;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private CPDFReaderView openInReader(File pdf) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CPDFViewCtrl viewCtrl = new CPDFViewCtrl(activity);
        activity.setContentView(viewCtrl);
        boolean[] opened = {false};
        viewCtrl.openPDF(pdf.getAbsolutePath(), null, () -> opened[0] = true);
        assertTrue(opened[0]);
        CPDFReaderView reader = viewCtrl.getCPdfReaderView();
        waitFor(() -> reader.getChildCount() > 0);
        return reader;
    }

    @Test
    public void readerOpensAndRendersThePages() throws Exception {
        File pdf = makePdf(new File(dir, "three.pdf"), "one", "two", "three");
        CPDFReaderView reader = openInReader(pdf);

        assertEquals(3, reader.getPageCount());
        // A4 fitted to the reader's width keeps its 595 x 842 proportions.
        assertEquals(reader.getWidth(), reader.getPageSize(0).width(), 1f);
        assertEquals(reader.getWidth() * 842f / 595, reader.getPageSize(0).height(), 2f);
        // The page views draw the tiles the reader renders: the black square of page 1 shows at
        // its bottom left, the paper above it stays white.
        View page = reader.getChild(0);
        Bitmap screen = Bitmap.createBitmap(reader.getWidth(), reader.getHeight(), Bitmap.Config.ARGB_8888);
        int squareY = page.getTop() + page.getHeight() - 5;
        waitFor(() -> {
            screen.eraseColor(Color.TRANSPARENT);
            reader.draw(new Canvas(screen));
            return squareY < screen.getHeight() && screen.getPixel(page.getLeft() + 5, squareY) == Color.BLACK;
        });
        assertEquals(Color.WHITE, screen.getPixel(page.getLeft() + page.getWidth() / 2, page.getTop() + page.getHeight() / 2));
    }

    @Test
    public void keywordSearchFindsTheWordOnItsPage() throws Exception {
        File pdf = makePdf(new File(dir, "search.pdf"), "alpha beta", "gamma Invoice delta", "epsilon");
        CPDFReaderView reader = openInReader(pdf);

        List<CSearchTextInfo> hits = CPDFSearchKeywordsDatas.startSearch(reader, "invoice", 1);
        assertEquals(1, hits.size());
        assertEquals(1, hits.get(0).page);
        reader.getTextSearcher().searchBegin(hits.get(0).page, hits.get(0).textRangeIndex);
        assertEquals(1, reader.getTextSearcher().getCurrentPageIndex());
        // The hit lies in the top band of the page, where the words are.
        float top = reader.getTextSearcher().getSelectedSelections().get(0).top;
        assertTrue(top < reader.getPageNoZoomSize(1).height() / 5);
        assertTrue(CPDFSearchKeywordsDatas.startSearch(reader, "zeta", 1).isEmpty());
    }

    /** A long press selects a word; the page view marks it as a highlight, which saves; undo takes it away. */
    @Test
    public void highlightOfASelectedWordIsSavedAndUndone() throws Exception {
        File pdf = makePdf(new File(dir, "mark.pdf"), "invoice total");
        CPDFReaderView reader = openInReader(pdf);
        CPDFPageView page = (CPDFPageView) reader.getChild(0);
        waitFor(() -> page.getSelectionHelper() != null);

        // The words start 72 pt from the left, their baseline 760 pt up the 842 pt page.
        assertTrue(page.getSelectionHelper().onLongPress(page.getWidth() * 80f / 595, page.getHeight() * (842f - 766) / 842));
        page.operateSelections(CPDFPageView.SelectFuncType.HIGHLIGHT);
        List<CPDFAnnotation> marks = reader.getPDFDocument().pageAtIndex(0).getAnnotations();
        assertEquals(1, marks.size());
        assertEquals(CPDFAnnotation.Type.HIGHLIGHT, marks.get(0).getType());
        assertEquals("invoice", marks.get(0).getContent());
        assertTrue(reader.getPDFDocument().save());
        CPDFDocument saved = new CPDFDocument(RuntimeEnvironment.getApplication());
        saved.open(pdf.getAbsolutePath());
        assertEquals(1, saved.pageAtIndex(0).getAnnotCount());
        saved.close();

        reader.getUndoManager().undo();
        waitFor(() -> reader.getPDFDocument().pageAtIndex(0).getAnnotCount() == 0);
    }

    @Test
    public void pageOperationsAreSavedAndReopened() throws Exception {
        File pdf = makePdf(new File(dir, "ops.pdf"), "A", "B", "C");
        CPDFDocument doc = new CPDFDocument(RuntimeEnvironment.getApplication());
        assertEquals(CPDFDocument.PDFDocumentError.PDFDocumentErrorSuccess, doc.open(pdf.getAbsolutePath()));
        assertTrue(doc.insertBlankPage(1, 300, 400));     // A blank B C
        assertTrue(doc.removePages(new int[]{3}));        // A blank B
        assertTrue(doc.movePage(2, 0));                   // B A blank
        assertTrue(doc.pageAtIndex(1).setRotation(90));   // A turned
        assertTrue(doc.save());
        doc.close();

        CPDFDocument again = new CPDFDocument(RuntimeEnvironment.getApplication());
        assertEquals(CPDFDocument.PDFDocumentError.PDFDocumentErrorSuccess, again.open(pdf.getAbsolutePath()));
        assertEquals(3, again.getPageCount());
        assertEquals("B", again.pageAtIndex(0).getTextPage().getText().trim());
        assertEquals(90, again.pageAtIndex(1).getRotation());
        assertEquals(842f, again.getPageSize(1).width(), 1f);
        assertEquals(300f, again.getPageSize(2).width(), 1f);
        again.close();
    }

    private static <T> T await(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super T>, Object> block)
            throws InterruptedException {
        return kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, block);
    }

    /** The app's local merge (PDFMergeUtil on MuPDF) keeps every page in order. */
    @Test
    public void localMergeJoinsAllPages() throws Exception {
        File a = makePdf(new File(dir, "a.pdf"), "a1", "a2");
        File b = makePdf(new File(dir, "b.pdf"), "b1");
        List<Integer> progress = new java.util.ArrayList<>();
        String merged = await((scope, cont) -> new PDFMergeUtil().mergePDFFiles(RuntimeEnvironment.getApplication(),
                java.util.Arrays.asList(a.getAbsolutePath(), b.getAbsolutePath()), p -> { progress.add(p); return kotlin.Unit.INSTANCE; }, cont));

        assertEquals(java.util.Arrays.asList(50, 100), progress);
        CPDFDocument doc = new CPDFDocument(RuntimeEnvironment.getApplication());
        assertEquals(CPDFDocument.PDFDocumentError.PDFDocumentErrorSuccess, doc.open(merged));
        assertEquals(3, doc.getPageCount());
        assertEquals("b1", doc.pageAtIndex(2).getTextPage().getText().trim());
        doc.close();
    }

    /** The app's integrity check (PDFAnalyzer on MuPDF) tells a locked file, a wrong password and a broken file apart. */
    @Test
    public void integrityCheckSeesPasswordsAndDamage() throws Exception {
        File pdf = makePdf(new File(dir, "locked.pdf"), "x");
        CPDFDocument doc = new CPDFDocument(RuntimeEnvironment.getApplication());
        doc.open(pdf.getAbsolutePath());
        doc.setPassword("pw", "owner");
        doc.save();
        doc.close();
        File broken = new File(dir, "broken.pdf");
        java.nio.file.Files.write(broken.toPath(), "%PDF-1.4 not really".getBytes());
        PDFAnalyzer analyzer = new PDFAnalyzer();

        PDFAnalyzer.IntegrityResult right = await((scope, cont) -> analyzer.analyzeDocumentIntegrity(pdf, "pw", cont));
        PDFAnalyzer.IntegrityResult wrong = await((scope, cont) -> analyzer.analyzeDocumentIntegrity(pdf, "nope", cont));
        PDFAnalyzer.IntegrityResult damaged = await((scope, cont) -> analyzer.analyzeDocumentIntegrity(broken, null, cont));
        assertTrue(right.isEncrypted() && !right.isCorrupted());
        assertEquals("pw", right.getPassword());
        assertTrue(wrong.isEncrypted() && !wrong.isCorrupted());
        assertEquals(null, wrong.getPassword());
        assertTrue(damaged.isCorrupted());
    }

    /** The app's PDF to images (PdfToImageConverter on MuPDF) writes one 1080 px wide PNG a page. */
    @Test
    public void pagesBecomeImages() throws Exception {
        File pdf = makePdf(new File(dir, "pics.pdf"), "p1", "p2");
        List<android.net.Uri>[] result = new List[1];
        new PdfToImageConverter().convertPdfToImageList(RuntimeEnvironment.getApplication(), android.net.Uri.fromFile(pdf),
                new PdfToImageConverter.ResultCallback() {
                    @Override public void onSuccess(List<? extends android.net.Uri> images) { result[0] = new java.util.ArrayList<>(images); }
                    @Override public void onFailure(Exception e) { throw new AssertionError(e); }
                },
                new PdfToImageConverter.ProgressCallback() {
                    @Override public void onStageChanged(String stage, int progress) { }
                    @Override public void onPageProgress(int current, int total) { }
                });
        waitFor(() -> result[0] != null);
        assertEquals(2, result[0].size());
        File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), "mgscan");
        File[] dirs = png.listFiles();
        Bitmap first = android.graphics.BitmapFactory.decodeFile(new File(dirs[0], "page_1.png").getAbsolutePath());
        assertEquals(1080, first.getWidth());
        assertEquals(1080 * 842 / 595, first.getHeight(), 2);
    }

    @Test
    public void encryptedDocumentOpensOnlyWithItsPassword() throws Exception {
        File pdf = makePdf(new File(dir, "secret.pdf"), "secret words");
        CPDFDocument doc = new CPDFDocument(RuntimeEnvironment.getApplication());
        doc.open(pdf.getAbsolutePath());
        assertTrue(doc.setPassword("s3cret", "owner"));
        assertTrue(doc.save());
        doc.close();

        CPDFDocument locked = new CPDFDocument(RuntimeEnvironment.getApplication());
        assertEquals(CPDFDocument.PDFDocumentError.PDFDocumentErrorPassword, locked.open(pdf.getAbsolutePath()));
        assertEquals(CPDFDocument.PDFDocumentError.PDFDocumentErrorPassword, locked.open(pdf.getAbsolutePath(), "wrong"));
        assertEquals(CPDFDocument.PDFDocumentError.PDFDocumentErrorSuccess, locked.open(pdf.getAbsolutePath(), "s3cret"));
        assertEquals(1, locked.getPageCount());
        locked.close();
    }

    /** The SDK's action classes keep their PDF action through the served natives. */
    @Test
    public void linkActionsKeepTheirTargets() throws Exception {
        File pdf = makePdf(new File(dir, "links.pdf"), "one", "two");
        CPDFDocument doc = new CPDFDocument(RuntimeEnvironment.getApplication());
        doc.open(pdf.getAbsolutePath());
        CPDFGoToAction goTo = new CPDFGoToAction();
        assertTrue(goTo.setDestination(doc, new CPDFDestination(1, 20, 700, 2f)));
        CPDFDestination dest = goTo.getDestination(doc);
        assertEquals(1, dest.getPageIndex());
        assertEquals(700f, dest.getPosition_y(), 0.5f);
        CPDFUriAction uri = new CPDFUriAction();
        assertTrue(uri.setUri("https://example.org/doc"));
        assertEquals("https://example.org/doc", uri.getUri());
        assertEquals(CPDFAction.ActionType.PDFActionType_URI, uri.getActionType());
        doc.close();
    }

    @Test
    public void licenceRefusesEmptyAndInventedKeys() {
        assertNotEquals(CPDFSdk.LICENSE_OK, CPDFSdk.init(RuntimeEnvironment.getApplication(), ""));
        assertNotEquals(CPDFSdk.LICENSE_OK, CPDFSdk.init(RuntimeEnvironment.getApplication(), "A1B2-C3D4-E5F6"));
        assertTrue(!CPDFSdk.isLicenseVerified());
    }
}
