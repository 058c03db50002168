/*
 * Robolectric tests, under native graphics, of the app's PDF stack over PDFs each test writes
 * itself with PdfBox-Android into the application cache directory. setUp initialises the SDK with
 * an empty key before every test, and licenceRefusesEmptyAndInventedKeys asserts that such a key
 * is refused. App code written as Kotlin suspend functions is driven from Java through await,
 * which blocks the test thread in runBlocking. Code that reports through callbacks is polled with
 * waitFor, which advances the paused main looper between checks.
 */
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
    /**
     * Application cache directory that holds the fixture PDFs; each test uses its own file names,
     * so a rerun overwrites the same files.
     */
    private File dir;

    @Before
    public void setUp() {
        dir = RuntimeEnvironment.getApplication().getCacheDir();
        // Runs before each test, so every test starts after an init with the empty key;
        // readerOpensNothingWithoutALicence relies on that refused state.
        CPDFSdk.init(RuntimeEnvironment.getApplication(), "");
    }

    /** A PDF of A4 pages, each with a black square at the bottom left and its words at the top. */
    static File makePdf(File file, String... pageTexts) throws IOException {
        try (PDDocument doc = new PDDocument()) {
            // One A4 page per argument, in argument order, so makePdf(f, "one", "two", "three")
            // gives three pages and page i shows the i-th text.
            for (String text : pageTexts) {
                PDPage page = new PDPage(PDRectangle.A4);
                doc.addPage(page);
                // The try-with-resources closes each page's content stream before the next page is
                // added and before save, which writes only closed streams.
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.setNonStrokingColor(0f, 0f, 0f);
                    // 100 by 100 points from the origin, which in PDF user space is the
                    // bottom-left corner of the page.
                    cs.addRect(0, 0, 100, 100);
                    cs.fill();
                    cs.beginText();
                    cs.setFont(PDType1Font.HELVETICA, 24);
                    // Text starts 72 points from the left and 760 up; on A4 (595 by 842 points)
                    // that puts it near the top edge.
                    cs.newLineAtOffset(72, 760);
                    cs.showText(text);
                    cs.endText();
                }
            }
            // Saved inside the try, so the document is written before it is closed.
            doc.save(file);
        }
        return file;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds, each moving the main looper's clock on by 50 ms and sleeping 20 ms
        // of real time so background threads can post their results.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Checked once more after the loop, so a condition that never turns true fails with "timed
        // out" instead of hanging the test.
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * The lambda receives the scope and the Continuation, passes the Continuation as the suspend
     * call's last argument and returns what that call returns; runBlocking waits for the coroutine
     * and returns its result.
     */
    private static <T> T await(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super T>, Object> block)
            throws InterruptedException {
        return kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, block);
    }

    /** Behind the refused licence the reader opens nothing: the open callback never comes. */
    @Test
    public void readerOpensNothingWithoutALicence() throws Exception {
        File pdf = makePdf(new File(dir, "three.pdf"), "one", "two", "three");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CPDFViewCtrl viewCtrl = new CPDFViewCtrl(activity);
        activity.setContentView(viewCtrl);
        boolean[] opened = {false};
        // The third argument is the open callback, which only flips the flag.
        viewCtrl.openPDF(pdf.getAbsolutePath(), null, () -> opened[0] = true);
        // Runs every queued main-looper task, so a callback posted by openPDF would already have
        // arrived before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!opened[0]);
        // Opening the same file, just written by PdfBox, straight through CPDFDocument also fails,
        // with the unknown-error code.
        assertEquals(CPDFDocument.PDFDocumentError.PDFDocumentErrorUnknown,
                new CPDFDocument(RuntimeEnvironment.getApplication()).open(pdf.getAbsolutePath()));
    }

    @Test
    public void localMergeJoinsAllPages() throws Exception {
        File a = makePdf(new File(dir, "a.pdf"), "a1", "a2");
        File b = makePdf(new File(dir, "b.pdf"), "b1");
        List<Integer> progress = new java.util.ArrayList<>();
        // The progress lambda is a Kotlin (Int) -> Unit function, so it must return Unit.INSTANCE.
        String merged = await((scope, cont) -> new PDFMergeUtil().mergePDFFiles(RuntimeEnvironment.getApplication(),
                java.util.Arrays.asList(a.getAbsolutePath(), b.getAbsolutePath()), p -> { progress.add(p); return kotlin.Unit.INSTANCE; }, cont));

        // One progress value per input file is expected: after the first of two files 1/2 gives
        // 50, after the second 2/2 gives 100.
        assertEquals(java.util.Arrays.asList(50, 100), progress);
        try (PDDocument doc = PDDocument.load(new File(merged))) {
            // Two pages from a.pdf plus one from b.pdf.
            assertEquals(3, doc.getNumberOfPages());
            com.tom_roush.pdfbox.text.PDFTextStripper strip = new com.tom_roush.pdfbox.text.PDFTextStripper();
            // With only a start page set, extraction runs from page 3 to the end, which is the
            // last page; its text must be b1, so the inputs keep their order.
            strip.setStartPage(3);
            assertEquals("b1", strip.getText(doc).trim());
        }
    }

    /** The app's integrity check (PDFAnalyzer on MuPDF) tells a locked file, a wrong password and a broken file apart. */
    @Test
    public void integrityCheckSeesPasswordsAndDamage() throws Exception {
        File pdf = makePdf(new File(dir, "locked.pdf"), "x");
        try (PDDocument doc = PDDocument.load(pdf)) {
            // Owner password "owner" and user password "pw" with default permissions, saved over
            // the same file.
            doc.protect(new com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy("owner", "pw",
                    new com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission()));
            doc.save(pdf);
        }
        File broken = new File(dir, "broken.pdf");
        // The bytes start like a PDF header but hold no document body, so the file reads as a PDF
        // that cannot be parsed.
        java.nio.file.Files.write(broken.toPath(), "%PDF-1.4 not really".getBytes());
        PDFAnalyzer analyzer = new PDFAnalyzer();

        // Each await blocks until its analysis completes, so the three results are ready in order.
        PDFAnalyzer.IntegrityResult right = await((scope, cont) -> analyzer.analyzeDocumentIntegrity(pdf, "pw", cont));
        PDFAnalyzer.IntegrityResult wrong = await((scope, cont) -> analyzer.analyzeDocumentIntegrity(pdf, "nope", cont));
        PDFAnalyzer.IntegrityResult damaged = await((scope, cont) -> analyzer.analyzeDocumentIntegrity(broken, null, cont));
        assertTrue(right.isEncrypted() && !right.isCorrupted());
        assertEquals("pw", right.getPassword());
        assertTrue(wrong.isEncrypted() && !wrong.isCorrupted());
        // A wrong password still reports the file as encrypted but not corrupted, and it yields no
        // password.
        assertEquals(null, wrong.getPassword());
        assertTrue(damaged.isCorrupted());
    }

    /** The app's PDF to images (PdfToImageConverter on MuPDF) writes one 1080 px wide PNG a page. */
    @Test
    public void pagesBecomeImages() throws Exception {
        File pdf = makePdf(new File(dir, "pics.pdf"), "p1", "p2");
        // One-element array as a holder, because the anonymous callback can only write to an
        // effectively final variable.
        List<android.net.Uri>[] result = new List[1];
        new PdfToImageConverter().convertPdfToImageList(RuntimeEnvironment.getApplication(), android.net.Uri.fromFile(pdf),
                new PdfToImageConverter.ResultCallback() {
                    @Override public void onSuccess(List<? extends android.net.Uri> images) { result[0] = new java.util.ArrayList<>(images); }
                    // A failure becomes an AssertionError thrown on whatever thread runs the
                    // callback.
                    @Override public void onFailure(Exception e) { throw new AssertionError(e); }
                },
                new PdfToImageConverter.ProgressCallback() {
                    @Override public void onStageChanged(String stage, int progress) { }
                    @Override public void onPageProgress(int current, int total) { }
                });
        // Conversion completes asynchronously, so the test polls until onSuccess has stored the
        // list.
        waitFor(() -> result[0] != null);
        assertEquals(2, result[0].size());
        // Output is read from the first subdirectory of filesDir/mgscan, with pages named
        // page_1.png, page_2.png and so on.
        File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), "mgscan");
        File[] dirs = png.listFiles();
        Bitmap first = android.graphics.BitmapFactory.decodeFile(new File(dirs[0], "page_1.png").getAbsolutePath());
        assertEquals(1080, first.getWidth());
        // The page width is scaled to 1080 px and the height by the same factor: A4 is 595 by 842
        // points, so 1080 * 842 / 595 = 1528 in integer division, with 2 px tolerance.
        assertEquals(1080 * 842 / 595, first.getHeight(), 2);
    }

    @Test
    public void licenceRefusesEmptyAndInventedKeys() {
        // Both the empty key and a made-up key return something other than LICENSE_OK, and
        // afterwards the SDK reports no verified licence.
        assertNotEquals(CPDFSdk.LICENSE_OK, CPDFSdk.init(RuntimeEnvironment.getApplication(), ""));
        assertNotEquals(CPDFSdk.LICENSE_OK, CPDFSdk.init(RuntimeEnvironment.getApplication(), "A1B2-C3D4-E5F6"));
        assertTrue(!CPDFSdk.isLicenseVerified());
    }
}
