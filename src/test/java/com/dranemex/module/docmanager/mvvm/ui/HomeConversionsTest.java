/*
 * Drives the home's conversion tiles end to end on Robolectric: a file is written with POI or
 * PDFBox, listed in the test media store, picked from the list page that a tile opens, and the
 * converted result is read back. convertFromHome taps a tile, waits for the list fragment to show
 * the named file and taps its row as a paying user; opened then waits for the detail page and
 * returns the file it was started on. The locked PDF goes through the password dialog first, and
 * the broken PDF must end in the file error dialog with no page opened. setUp grants preferences,
 * file access, downloads and the media store before any test builds the home.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.imagepicker.TestMediaStore;
import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.mvp.ui.fragment.PdfDocumentMainFragment;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.host.HostDownloads;
import unnamed.PdfPasswordDialog;

/** The home's conversion tiles: the file tapped in the list they open is converted and the result opened. */
@RunWith(RobolectricTestRunner.class)
public class HomeConversionsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        PdfPages.prefs();
        PdfPages.allFilesAccess();
        HostDownloads.prepare();
        TestMediaStore.install();
    }

    /** A file on the device, as the media store lists it. */
    private File onDevice(File file, String mimeType) {
        // The media store keeps the modification time in seconds while File gives milliseconds, so
        // 5,250 ms is stored as 5.
        TestMediaStore.insert(app, file.getPath(), mimeType, file.length(), file.lastModified() / 1000);
        return file;
    }

    /** Taps the home tile, then the file in the list it opens (as a VIP); answers the list page. */
    private MyDocumentMultiActivity convertFromHome(int tile, String name) throws Exception {
        // setup runs create, start and resume; the looper is then drained so the home's fragments
        // are attached before they are searched.
        FrameHomeActivity home = Robolectric.buildActivity(FrameHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof PdfDocumentMainFragment) {
                // Only the main fragment holds the conversion tiles, so the click goes to the tile
                // inside that fragment's view.
                f.getView().findViewById(tile).performClick();
            }
        }
        // The tile starts the multi-document list page, which is launched here from the intent the
        // home asked to start.
        MyDocumentMultiActivity page = PdfPages.start(PdfPages.nextStarted(home));
        Fragment multi = page.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // A one-element array holds the found fragment because the lambda below can only capture
        // effectively final locals.
        LocalDocumentFragment[] list = new LocalDocumentFragment[1];
        // The list loads in the background, so this polls until a child LocalDocumentFragment
        // lists a document with the wanted name; any other child fragment is ignored.
        PdfPages.waitFor(() -> {
            for (Fragment f : multi.getChildFragmentManager().getFragments()) {
                if (f instanceof LocalDocumentFragment && ((LocalDocumentFragment) f).getDocumentList().stream().anyMatch(d -> name.equals(d.name))) {
                    list[0] = (LocalDocumentFragment) f;
                }
            }
            return list[0] != null;
        });
        // The test's own VIP, as the rules allow: the app's users stay unpaid.
        list[0].vipInfoService = new PdfPages.PaidVip();
        // The RecyclerView is measured and laid out at 1080 by 1920 by hand so its rows are bound
        // to view holders before clickRow looks for the named one.
        RecyclerView rows = list[0].getView().findViewById(R.id.my_documents_recyclerview);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        PdfPages.clickRow(rows, name);
        return page;
    }

    /** The file the detail page is opened on once the conversion is done (the home's ad page may come first). */
    private static File opened(MyDocumentMultiActivity page) throws Exception {
        Intent[] detail = new Intent[1];
        // Each getNextStartedActivity call removes one intent from the queue, so intents for other
        // pages, such as an ad page, are skipped until one for DocumentDetailActivity comes up.
        PdfPages.waitFor(() -> (detail[0] = shadowOf(page).getNextStartedActivity()) != null
                && DocumentDetailActivity.class.getName().equals(detail[0].getComponent().getClassName()));
        // The converted file's path comes from the detail intent's import_document_path extra.
        return new File(detail[0].getStringExtra("import_document_path"));
    }

    private static String pdfText(File pdf) throws Exception {
        // The document is loaded and closed in try-with-resources, and its text is extracted from
        // every page.
        try (PDDocument doc = PDDocument.load(pdf)) {
            return new PDFTextStripper().getText(doc);
        }
    }

    @Test
    public void aDocxAndAPptxEachBecomeAPdfHoldingTheirText() throws Exception {
        File docx = new File(app.getFilesDir(), "letter.docx");
        try (XWPFDocument doc = new XWPFDocument(); FileOutputStream out = new FileOutputStream(docx)) {
            doc.createParagraph().createRun().setText("dear committee");
            doc.write(out);
        }
        File pptx = new File(app.getFilesDir(), "slides.pptx");
        try (XMLSlideShow show = new XMLSlideShow(); FileOutputStream out = new FileOutputStream(pptx)) {
            show.createSlide().createTextBox().setText("quarterly plan");
            show.write(out);
        }
        onDevice(docx, "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        onDevice(pptx, "application/vnd.openxmlformats-officedocument.presentationml.presentation");

        File fromWord = opened(convertFromHome(R.id.word_to_pdf_cv, "letter.docx"));
        // The name ending proves the result is a PDF, and the extracted text proves the paragraph
        // written into the docx made it across.
        assertTrue(fromWord.getName().endsWith(".pdf"));
        assertTrue(pdfText(fromWord).contains("dear committee"));
        File fromPpt = opened(convertFromHome(R.id.ppt_to_pdf_cv, "slides.pptx"));
        assertTrue(fromPpt.getName().endsWith(".pdf"));
        assertTrue(pdfText(fromPpt).contains("quarterly plan"));
    }

    /** A PDF of one text page, past 100 MB: a comment of zeros after its end, then its end again. */
    private File bigPdf(File file, String text) throws Exception {
        byte[] pdf = Files.readAllBytes(PdfPages.textPdf(new File(app.getCacheDir(), "small.pdf"), text).toPath());
        String body = new String(pdf, StandardCharsets.ISO_8859_1);
        // The number after the last startxref is the byte offset of the cross-reference data; 9 is
        // the length of startxref, so a tail of "startxref\n1234\n%%EOF" gives 1234 after trimming
        // and splitting.
        String xref = body.substring(body.lastIndexOf("startxref") + 9).trim().split("\\s+")[0];
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.write(pdf);
            // The percent sign opens a PDF comment, so the padding that follows is not read as PDF
            // objects.
            out.write("%".getBytes(StandardCharsets.ISO_8859_1));
            // Seeking 101 MiB (105,906,176 bytes) past the start grows the file beyond 100 MB when
            // the next write lands.
            out.seek(101L * 1024 * 1024);
            // A fresh startxref at the new end points back to the original cross-reference offset,
            // so a reader that starts from the file's end still finds the small PDF's objects.
            out.write(("\nstartxref\n" + xref + "\n%%EOF\n").getBytes(StandardCharsets.ISO_8859_1));
        }
        return file;
    }

    private static EditText input(View root) {
        // Depth-first search: the view itself is answered if it is an EditText, otherwise each
        // child in order, and the first match wins.
        if (root instanceof EditText) {
            return (EditText) root;
        }
        // The instanceof check sits in the loop condition, so a leaf view that is no ViewGroup
        // ends the loop at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            EditText found = input(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        // null when no EditText lies anywhere under the view.
        return null;
    }

    @Test
    public void aLockedPdfWithItsPasswordAndABigPdfEachBecomeAWordFile() throws Exception {
        File locked = new File(app.getFilesDir(), "locked.pdf");
        try (PDDocument doc = PDDocument.load(PdfPages.textPdf(new File(app.getCacheDir(), "open.pdf"), "secret minutes"))) {
            // StandardProtectionPolicy takes the owner password first and the user password
            // second; the user password is the one typed into the dialog later.
            doc.protect(new StandardProtectionPolicy("owner", "s3cret", new AccessPermission()));
            doc.save(locked);
        }
        onDevice(locked, "application/pdf");
        onDevice(bigPdf(new File(app.getFilesDir(), "archive.pdf"), "annual report"), "application/pdf");

        MyDocumentMultiActivity page = convertFromHome(R.id.pdf_to_docx_cv, "locked.pdf");
        // The conversion of the locked file stops at the password dialog, so the test waits for it
        // before typing.
        PdfPages.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PdfPasswordDialog);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog's window decor view is searched for its only text field rather than by an id.
        input(dialog).setText("s3cret");
        PdfPages.clickText(dialog, "确定");
        File word = opened(page);
        assertTrue(word.getName().endsWith(".docx"));
        assertTrue(PdfPages.docxText(word).contains("secret minutes"));

        // The big file goes through its own tile and comes out as a docx holding the small PDF's
        // text, so the padded tail did not hide the pages.
        File big = opened(convertFromHome(R.id.big_pdf_to_docx_cv, "archive.pdf"));
        assertTrue(big.getName().endsWith(".docx"));
        assertTrue(PdfPages.docxText(big).contains("annual report"));
    }

    @Test
    public void aBrokenPdfIsRefusedWithTheFileErrorDialog() throws Exception {
        File broken = new File(app.getFilesDir(), "broken.pdf");
        // Plain text saved under a .pdf name and listed with the PDF MIME type, so only the parse
        // fails.
        Files.write(broken.toPath(), "not a pdf".getBytes(StandardCharsets.ISO_8859_1));
        onDevice(broken, "application/pdf");
        MyDocumentMultiActivity page = convertFromHome(R.id.pdf_to_docx_cv, "broken.pdf");
        PdfPages.waitFor(() -> ShadowDialog.getLatestDialog() instanceof FileErrorDialog);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        PdfPages.clickText(dialog.getWindow().getDecorView(), "知道了");
        // Tapping the dialog's button dismisses it.
        assertFalse(dialog.isShowing());
        // No page is started after the error, so the detail page is never opened on the broken
        // file.
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
