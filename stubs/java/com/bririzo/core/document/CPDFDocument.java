// Stand-in for the PDF SDK's document (outside code, not in the tree), backed by pdfbox-android:
// open with password, pages, tile rendering, page operations, merge, split, save and encryption.
package com.bririzo.core.document;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.SparseArray;

import com.bririzo.core.page.CPDFPage;
import com.tom_roush.pdfbox.io.MemoryUsageSetting;
import com.tom_roush.pdfbox.multipdf.PDFMergerUtility;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Wraps a pdfbox PDDocument and its PDFRenderer. open loads a file, copying a content Uri into the
 * cache first, and close releases the cached pages and the document. CPDFPage wrappers are cached
 * per index, and each successful insert, remove, move or import drops them through pagesChanged,
 * so callers must fetch pages again afterwards. saveAs writes a temporary file and renames it over
 * the target.
 */
public class CPDFDocument {

    public enum PDFDocumentError {
        PDFDocumentErrorSuccess,
        PDFDocumentErrorUnknown,
        PDFDocumentErrorFile,
        PDFDocumentErrorPassword
    }

    /** Modification permission of a certifying signature. */
    public enum PDFDocMdpP {
        PDFDocMdpPNone,
        PDFDocMdpPForbidAllModify,
        PDFDocMdpPAllowFormFill,
        PDFDocMdpPAllowFormFillAndAnnot;

        public static PDFDocMdpP valueOf(int id) {
            PDFDocMdpP[] all = values();
            return id >= 0 && id < all.length ? all[id] : PDFDocMdpPNone;
        }
    }

    private static final AtomicLong PTRS = new AtomicLong(1);

    private final Context context;
    private PDDocument document;
    private PDFRenderer renderer;
    private String absolutePath;
    private Uri uri;
    private String password;
    private long docPtr;
    private boolean changed;
    private final SparseArray<CPDFPage> pages = new SparseArray<>();

    public CPDFDocument(Context context) {
        this.context = context;
        CPDFSdk.ensureLoader(context);
    }

    public Context getContext() {
        return context;
    }

    public PDFDocumentError open(String path) {
        return open(path, null);
    }

    public synchronized PDFDocumentError open(String path, String password) {
        close();
        // CPDFSdk.init never sets licenseVerified, so every call stops here with
        // PDFDocumentErrorUnknown, after close has already dropped any earlier document.
        if (!CPDFSdk.isLicenseVerified()) {
            return PDFDocumentError.PDFDocumentErrorUnknown;
        }
        if (path == null || !new File(path).isFile()) {
            return PDFDocumentError.PDFDocumentErrorFile;
        }
        try {
            document = password == null ? PDDocument.load(new File(path), MemoryUsageSetting.setupTempFileOnly())
                    : PDDocument.load(new File(path), password, MemoryUsageSetting.setupTempFileOnly());
        } catch (InvalidPasswordException e) {
            return PDFDocumentError.PDFDocumentErrorPassword;
        } catch (IOException e) {
            return PDFDocumentError.PDFDocumentErrorUnknown;
        }
        this.absolutePath = new File(path).getAbsolutePath();
        this.uri = Uri.fromFile(new File(absolutePath));
        this.password = password;
        this.renderer = new PDFRenderer(document);
        this.docPtr = PTRS.getAndIncrement();
        this.changed = false;
        return PDFDocumentError.PDFDocumentErrorSuccess;
    }

    /** Opens a content Uri by copying it to the cache first. */
    public PDFDocumentError open(Uri uri, String password) {
        if (uri == null) {
            return PDFDocumentError.PDFDocumentErrorFile;
        }
        if ("file".equals(uri.getScheme())) {
            return open(uri.getPath(), password);
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return PDFDocumentError.PDFDocumentErrorFile;
            }
            File copy = new File(context.getCacheDir(), "bririzo_" + Math.abs(uri.toString().hashCode()) + ".pdf");
            try (OutputStream out = new FileOutputStream(copy)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            PDFDocumentError error = open(copy.getAbsolutePath(), password);
            if (error == PDFDocumentError.PDFDocumentErrorSuccess) {
                // The opened file is the cache copy, so getAbsolutePath and save point at it while
                // getUri keeps the content Uri.
                this.uri = uri;
            }
            return error;
        } catch (IOException e) {
            return PDFDocumentError.PDFDocumentErrorFile;
        }
    }

    public boolean isValid() {
        return document != null;
    }

    /** The pdfbox document this stands on. */
    public PDDocument getPDDocument() {
        return document;
    }

    public long getDocPtr() {
        return docPtr;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public String getFileName() {
        return absolutePath == null ? null : new File(absolutePath).getName();
    }

    public Uri getUri() {
        return uri;
    }

    public String getPassword() {
        return password;
    }

    public boolean isEncrypted() {
        return document != null && document.isEncrypted();
    }

    public synchronized int getPageCount() {
        return document == null ? 0 : document.getNumberOfPages();
    }

    public synchronized CPDFPage pageAtIndex(int index) {
        if (document == null || index < 0 || index >= document.getNumberOfPages()) {
            return null;
        }
        CPDFPage page = pages.get(index);
        if (page == null || !page.isValid()) {
            page = new CPDFPage(this, document.getPage(index), index);
            pages.put(index, page);
        }
        return page;
    }

    /** Size of the page as shown (rotation applied), in points. */
    public RectF getPageSize(int index) {
        CPDFPage page = pageAtIndex(index);
        return page == null ? null : page.getSize();
    }

    public boolean hasChanges() {
        return changed;
    }

    /** Marks the document changed; pages and annotations call this when they write. */
    public void setChanged() {
        changed = true;
    }

    public void releaseTextEdit() {
    }

    public synchronized void releaseAllPages() {
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).release();
        }
        pages.clear();
    }

    /** True when an outline item points at the page. */
    public synchronized boolean hasBookmark(int pageIndex) {
        if (document == null) {
            return false;
        }
        PDDocumentOutline outline = document.getDocumentCatalog().getDocumentOutline();
        return outline != null && hasBookmark(outline.children(), pageIndex);
    }

    private boolean hasBookmark(Iterable<PDOutlineItem> items, int pageIndex) {
        for (PDOutlineItem item : items) {
            try {
                PDPage target = item.findDestinationPage(document);
                if (target != null && document.getPages().indexOf(target) == pageIndex) {
                    return true;
                }
            } catch (IOException ignored) {
            }
            if (hasBookmark(item.children(), pageIndex)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Renders the part (x, y, width, height) of the page drawn at pageWidth x pageHeight pixels
     * into bitmap, on the background colour; alpha is the page opacity.
     */
    public boolean renderPageAtIndex(Bitmap bitmap, int pageIndex, int pageWidth, int pageHeight,
                                     int x, int y, int width, int height, int backgroundColor,
                                     int alpha, int rotate, boolean drawAnnot, boolean drawForm) {
        if (bitmap == null || bitmap.isRecycled() || pageWidth <= 0 || pageHeight <= 0) {
            return false;
        }
        CPDFPage page = pageAtIndex(pageIndex);
        if (page == null) {
            return false;
        }
        RectF size = page.getSize();
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backgroundColor | 0xFF000000);
        canvas.save();
        if (width > 0 && height > 0) {
            // Scaling comes before the translate, so x and y are in page pixels: a 500-pixel
            // bitmap showing a 1000-pixel-wide region gets scale 0.5, and x = 200 shifts the
            // drawing 100 bitmap pixels left.
            canvas.scale(bitmap.getWidth() / (float) width, bitmap.getHeight() / (float) height);
        }
        canvas.translate(-x, -y);
        Paint paint = new Paint();
        paint.setColor(backgroundColor | 0xFF000000);
        paint.setAlpha(alpha);
        try {
            synchronized (this) {
                if (document == null) {
                    return false;
                }
                // Points become pixels on each axis: a 612-point-wide page drawn at pageWidth 1224
                // gives scale 2.0.
                renderer.renderPageToGraphics(pageIndex, paint, canvas,
                        pageWidth / size.width(), pageHeight / size.height());
            }
        } catch (IOException | RuntimeException e) {
            return false;
        } finally {
            canvas.restore();
        }
        if (isDark(backgroundColor)) {
            invert(bitmap);
        }
        return true;
    }

    /** Same as renderPageAtIndex; the screenshot takes the crop offset in x and y. */
    public boolean renderPageScreenShotAtIndex(Bitmap bitmap, int pageIndex, int pageWidth, int pageHeight,
                                               int x, int y, int width, int height, int backgroundColor,
                                               int alpha, int rotate, boolean drawAnnot, boolean drawForm) {
        return renderPageAtIndex(bitmap, pageIndex, pageWidth, pageHeight, x, y, width, height,
                backgroundColor, alpha, rotate, drawAnnot, drawForm);
    }

    private static boolean isDark(int color) {
        return Color.red(color) + Color.green(color) + Color.blue(color) < 3 * 96;
    }

    /** Night reading: a dark background means light ink on dark paper. */
    private static void invert(Bitmap bitmap) {
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0})));
        canvas.drawBitmap(copy, 0, 0, paint);
        copy.recycle();
    }

    // ---- page operations ----

    /** Inserts a blank page of width x height points before index (at the end when past it). */
    public synchronized boolean insertBlankPage(int index, float width, float height) {
        if (document == null) {
            return false;
        }
        PDPage page = new PDPage(new PDRectangle(width, height));
        insertPage(page, index);
        return true;
    }

    private void insertPage(PDPage page, int index) {
        int count = document.getNumberOfPages();
        // An index at or past the end appends, and a negative one is clamped to 0 so the page goes
        // first.
        if (index >= count || count == 0) {
            document.addPage(page);
        } else {
            document.getPages().insertBefore(page, document.getPage(Math.max(0, index)));
        }
        pagesChanged();
    }

    /** Removes the pages at the given indexes. */
    public synchronized boolean removePages(int[] indexes) {
        if (document == null || indexes == null) {
            return false;
        }
        int[] sorted = indexes.clone();
        java.util.Arrays.sort(sorted);
        // Every index is checked before any removal, so one out-of-range index leaves the document
        // unchanged.
        for (int i = sorted.length - 1; i >= 0; i--) {
            if (sorted[i] < 0 || sorted[i] >= document.getNumberOfPages()) {
                return false;
            }
        }
        // Removing from the highest index down keeps the lower indexes in place, and equal
        // neighbours are skipped: [3, 1, 3] sorts to [1, 3, 3] and removes page 3 once, then page
        // 1.
        for (int i = sorted.length - 1; i >= 0; i--) {
            if (i < sorted.length - 1 && sorted[i] == sorted[i + 1]) {
                continue;
            }
            document.removePage(sorted[i]);
        }
        pagesChanged();
        return true;
    }

    /** Moves the page at from so that it stands at to. */
    public synchronized boolean movePage(int from, int to) {
        int count = getPageCount();
        if (from < 0 || from >= count || to < 0 || to >= count) {
            return false;
        }
        if (from == to) {
            return true;
        }
        PDPage page = document.getPage(from);
        document.getPages().remove(from);
        // to counts in the list without the moved page: with 5 pages, from 1 and to 4, four
        // remain, so the page is appended and ends at index 4.
        if (to >= document.getNumberOfPages()) {
            document.addPage(page);
        } else {
            document.getPages().insertBefore(page, document.getPage(to));
        }
        pagesChanged();
        return true;
    }

    /** Imports the given pages of another document (all when pages is null) at insertIndex. */
    public synchronized boolean importPages(CPDFDocument other, int[] pageIndexes, int insertIndex) {
        if (document == null || other == null || !other.isValid()) {
            return false;
        }
        PDDocument src = other.getPDDocument();
        int total = src.getNumberOfPages();
        int[] list = pageIndexes;
        if (list == null) {
            list = new int[total];
            for (int i = 0; i < total; i++) list[i] = i;
        }
        int at = insertIndex < 0 ? document.getNumberOfPages() : insertIndex;
        try {
            for (int index : list) {
                if (index < 0 || index >= total) {
                    return false;
                }
                PDPage imported = document.importPage(src.getPage(index));
                // importPage appends; put the page where it belongs.
                document.getPages().remove(imported);
                if (at >= document.getNumberOfPages()) {
                    document.addPage(imported);
                } else {
                    document.getPages().insertBefore(imported, document.getPage(at));
                }
                at++;
            }
        } catch (IOException e) {
            return false;
        }
        pagesChanged();
        return true;
    }

    /** Writes the given pages (0-based) into a new file. */
    public synchronized boolean splitPages(String outputPath, int[] pageIndexes) {
        if (document == null || pageIndexes == null || pageIndexes.length == 0) {
            return false;
        }
        try (PDDocument out = new PDDocument()) {
            for (int index : pageIndexes) {
                if (index < 0 || index >= document.getNumberOfPages()) {
                    return false;
                }
                out.importPage(document.getPage(index));
            }
            out.save(new File(outputPath));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void pagesChanged() {
        releaseAllPages();
        changed = true;
    }

    // ---- saving ----

    /** Writes the changes back to the opened file. */
    public boolean save() {
        return absolutePath != null && saveAs(absolutePath, false);
    }

    /** Writes the document to path; removeSecurity drops its encryption. */
    public synchronized boolean saveAs(String path, boolean removeSecurity) {
        if (document == null || path == null) {
            return false;
        }
        try {
            if (removeSecurity) {
                document.setAllSecurityToBeRemoved(true);
            }
            File target = new File(path);
            File tmp = new File(target.getAbsolutePath() + ".saving");
            document.save(tmp);
            if (!tmp.renameTo(target)) {
                target.delete();
                if (!tmp.renameTo(target)) {
                    return false;
                }
            }
            // The open document keeps reading the file it was loaded from, so its pages and
            // annotations stay valid after the old file is replaced.
            changed = false;
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Encrypts with AES-128: userPassword opens, ownerPassword grants all rights. */
    public synchronized boolean setPassword(String userPassword, String ownerPassword) {
        if (document == null) {
            return false;
        }
        try {
            AccessPermission permission = new AccessPermission();
            StandardProtectionPolicy policy = new StandardProtectionPolicy(
                    ownerPassword == null ? userPassword : ownerPassword, userPassword, permission);
            policy.setEncryptionKeyLength(128);
            document.protect(policy);
            password = userPassword;
            changed = true;
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Appends every page of the given files into a new file. */
    public static boolean mergeFiles(List<String> inputPaths, String outputPath) {
        PDFMergerUtility merger = new PDFMergerUtility();
        for (String p : inputPaths) {
            try {
                merger.addSource(new File(p));
            } catch (IOException e) {
                return false;
            }
        }
        merger.setDestinationFileName(outputPath);
        try {
            merger.mergeDocuments(MemoryUsageSetting.setupTempFileOnly());
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public synchronized void close() {
        releaseAllPages();
        if (document != null) {
            try {
                document.close();
            } catch (IOException ignored) {
            }
        }
        document = null;
        renderer = null;
    }
}
