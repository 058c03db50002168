package com.dranemex.module.docmanager.mvvm.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import com.dranemex.module.docmanager.database.Document;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import unnamed.VipInfo;
import unnamed.VipService;

/** Page management: reorder, rotate, delete, save in place; the last-page and VIP rules. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PDFSplitViewModelTest {
    // Colours that survive any channel order: green, grey, magenta.
    private static final int[] COLOURS = {0xFF00FF00, 0xFF808080, 0xFFFF00FF};
    private final Application app = RuntimeEnvironment.getApplication();
    private PDFSplitViewModel model;
    private File pdf;

    /** A test's own VIP, as the rules allow: the app's users stay unpaid. */
    private static final class PaidVip implements VipService {
        @Override
        public boolean isVip(String vipCode) {
            return true;
        }

        @Override
        public void init(Context context) {
        }

        @Override
        public void startFreeService() {
        }

        @Override
        public boolean isAdVip() {
            return false;
        }

        @Override
        public VipInfo getVipInfo() {
            return null;
        }

        @Override
        public boolean isOverdueVip() {
            return false;
        }
    }

    static File colouredPdf(File file, int... colours) throws IOException {
        try (PDDocument doc = new PDDocument()) {
            for (int c : colours) {
                PDPage page = new PDPage(PDRectangle.A4);
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.setNonStrokingColor(((c >> 16) & 255) / 255f, ((c >> 8) & 255) / 255f, (c & 255) / 255f);
                    cs.addRect(0, 0, PDRectangle.A4.getWidth(), PDRectangle.A4.getHeight());
                    cs.fill();
                }
            }
            doc.save(file);
        }
        return file;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    /** The centre colour of each page of a PDF, read back through PdfRenderer. */
    static List<Integer> pageColours(File file) throws IOException {
        List<Integer> out = new ArrayList<>();
        try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    out.add(bitmap.getPixel(30, 40));
                }
            }
        }
        return out;
    }

    private static boolean near(int a, int b) {
        for (int shift = 0; shift <= 16; shift += 8) {
            if (Math.abs(((a >> shift) & 255) - ((b >> shift) & 255)) > 24) {
                return false;
            }
        }
        return true;
    }

    @Before
    public void setUp() throws Exception {
        pdf = colouredPdf(new File(app.getFilesDir(), "pages.pdf"), COLOURS);
        model = new PDFSplitViewModel(app);
        model.loadDocument(new Document("pages.pdf", pdf.length(), 1L, pdf.getAbsolutePath(), "pdf"));
        waitFor(() -> model.getPages().getValue().size() == 3);
    }

    @Test
    public void reorderedRotatedAndDeletedPagesAreSavedInPlace() throws Exception {
        model.setVipInfoService(new PaidVip());
        model.movePage(0, 2);                       // grey, magenta, green
        model.togglePageSelection(0);
        model.deleteSelectedPages();                // magenta, green
        model.togglePageSelection(1);
        model.rotateSelectedPages();
        assertEquals(90, model.getPages().getValue().get(1).getRotation());
        assertTrue(model.hasUnsavedChanges());

        model.savePdfFile("FUNCTION_PDF_PAGE_TOOL", PDFSplitViewModel.SaveOperation.ExitAfterSave.INSTANCE);
        waitFor(() -> model.getSaveOperation().getValue() != null);

        List<Integer> colours = pageColours(pdf);
        assertEquals(2, colours.size());
        assertTrue(near(COLOURS[2], colours.get(0)));
        assertTrue(near(COLOURS[0], colours.get(1)));
        waitFor(() -> !model.hasUnsavedChanges());
    }

    @Test
    public void theLastPageCannotBeDeletedAndSavingNeedsVip() throws Exception {
        model.toggleSelectAll();
        model.deleteSelectedPages();
        Map<String, Object> action = model.getUiChange().getActionEvent().getValue();
        assertEquals("true", action.get("showLastPageDialog"));
        assertEquals(3, model.getPages().getValue().size());

        long before = pdf.lastModified();
        model.rotateSelectedPages();
        model.savePdfFile("FUNCTION_PDF_PAGE_TOOL", PDFSplitViewModel.SaveOperation.ExitAfterSave.INSTANCE);
        assertEquals("true", model.getUiChange().getActionEvent().getValue().get("showVip"));
        assertEquals(before, pdf.lastModified());
        assertTrue(model.hasUnsavedChanges());
    }
}
