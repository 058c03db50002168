package com.dranemex.module.docmanager.mvvm.ui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Looper;
import android.os.Process;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.docmanager.database.Document;
import com.dranemex.module.docmanager.database.DocumentDatabase;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipFile;

import stubs.server.BackendServer;
import unnamed.VipInfo;
import unnamed.VipService;

/** The PDF pages' tests: PDFs they make, starting pages as the app does, and a test's own VIP. */
public final class PdfPages {
    // Colours that read the same in any channel order: green, grey, magenta.
    public static final int GREEN = 0xFF00FF00;
    public static final int GREY = 0xFF808080;
    public static final int MAGENTA = 0xFFFF00FF;

    private PdfPages() {
    }

    /** The app's preferences, as its start sets them up. */
    public static void prefs() throws Exception {
        // The document database is one per process: a test starts without another test's rows.
        Thread clear = new Thread(() -> DocumentDatabase.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables());
        clear.start();
        clear.join();
        // So is the device scanner: a test starts with its own, on its own Application (a post of
        // its lists still pending when the last test ended would hold back every later one).
        java.lang.reflect.Field scanner = com.dranemex.module.docmanager.pdf.PdfFileManager.class.getDeclaredField("instance");
        scanner.setAccessible(true);
        scanner.set(null, null);
        BackendServer.start();
        CommonApplication.init(RuntimeEnvironment.getApplication());
        PrefsUtil.init(RuntimeEnvironment.getApplication(), "FrameSPUtils", 0);
    }

    /** The user has given the app all-files access (Android 11 and later), as the save asks. */
    public static void allFilesAccess() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir(new File(app.getCacheDir(), "sdcard").getPath());
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(),
                app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /** A PDF of A4 pages, each filled with one colour. */
    public static File colouredPdf(File file, int... colours) throws IOException {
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

    /** A PDF of letter pages, one line of text on each. */
    public static File textPdf(File file, String... pages) throws IOException {
        try (org.apache.pdfbox.pdmodel.PDDocument doc = new org.apache.pdfbox.pdmodel.PDDocument()) {
            for (String line : pages) {
                org.apache.pdfbox.pdmodel.PDPage page = new org.apache.pdfbox.pdmodel.PDPage();
                doc.addPage(page);
                try (org.apache.pdfbox.pdmodel.PDPageContentStream cs = new org.apache.pdfbox.pdmodel.PDPageContentStream(doc, page)) {
                    cs.beginText();
                    cs.setFont(org.apache.pdfbox.pdmodel.font.PDType1Font.HELVETICA, 14);
                    cs.newLineAtOffset(50, 700);
                    cs.showText(line);
                    cs.endText();
                }
            }
            doc.save(file);
        }
        return file;
    }

    /** The text of a Word file's body. */
    public static String docxText(File file) throws IOException {
        try (ZipFile docx = new ZipFile(file)) {
            return new String(docx.getInputStream(docx.getEntry("word/document.xml")).readAllBytes(), "UTF-8")
                    .replaceAll("<[^>]+>", "");
        }
    }

    /** The centre colour of each page, read back through PdfRenderer. */
    public static List<Integer> pageColours(File file) throws IOException {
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

    /** The colour at (fx, fy), fractions of the width and height, of each page. */
    public static List<Integer> coloursAt(File file, float fx, float fy) throws IOException {
        List<Integer> out = new ArrayList<>();
        try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    out.add(bitmap.getPixel((int) (60 * fx), (int) (80 * fy)));
                }
            }
        }
        return out;
    }

    public static boolean near(int a, int b) {
        for (int shift = 0; shift <= 16; shift += 8) {
            if (Math.abs(((a >> shift) & 255) - ((b >> shift) & 255)) > 24) {
                return false;
            }
        }
        return true;
    }

    /** A document the app has stored, as its import leaves it. */
    public static void stored(File pdf) throws InterruptedException {
        Thread insert = new Thread(() -> DocumentDatabase.getDatabase(RuntimeEnvironment.getApplication()).documentDao()
                .insert(new Document(pdf.getName(), pdf.length(), pdf.lastModified(), pdf.getPath(), "pdf")));
        insert.start();
        insert.join();
    }

    /** A page to navigate from. */
    public static Activity caller() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    public static <A extends Activity> A start(Intent intent) throws Exception {
        Class<A> page = (Class<A>) Class.forName(intent.getComponent().getClassName());
        A activity = Robolectric.buildActivity(page, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The next intent the page started, waiting for its background work. */
    public static Intent nextStarted(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull("no page was started", next[0]);
        return next[0];
    }

    /** Runs the main thread (its clock too) until the condition holds, at most 30 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** The list shows exactly count items, bound and laid out. */
    public static boolean laidOut(RecyclerView list, int count) {
        return list.getAdapter().getItemCount() == count && !list.hasPendingAdapterUpdates()
                && !list.isLayoutRequested() && list.getChildCount() == count;
    }

    /** Taps the list's row that shows the given text. */
    public static void clickRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the view under root whose text is the given text. */
    public static void clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** A test's own VIP, as the rules allow: the app's users stay unpaid. */
    public static final class PaidVip implements VipService {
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
}
