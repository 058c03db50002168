// Stand-in for the PDF SDK's native action functions (outside code, not in the tree): CPDFAction's
// native methods call these. An action is a PDF action dictionary kept by its handle.
package com.bririzo.core.document.action;

import com.bririzo.core.document.CPDFDestination;
import com.bririzo.core.document.CPDFDocument;
import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSBoolean;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageXYZDestination;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps each action as a pdfbox COSDictionary in a static map under a handle taken from a counter.
 * Every accessor looks the handle up and answers null, false or 0 when it is missing, and close
 * removes the entry. Type codes are indexes into TYPES, with 0 standing for none or unknown.
 */
final class CPDFActionNative {
    private static final String[] TYPES = {null, "GoTo", "GoToR", "GoToE", "Launch", "Thread", "URI", "Sound",
            "Movie", "Hide", "Named", "SubmitForm", "ResetForm", "ImportData", "JavaScript", "SetOCGState",
            "Rendition", "Trans", "GoTo3DView"};
    private static final Map<Long, COSDictionary> ACTIONS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(1);

    private CPDFActionNative() {
    }

    private static long register(COSDictionary dict) {
        long ptr = NEXT.getAndIncrement();
        ACTIONS.put(ptr, dict);
        return ptr;
    }

    static long init() {
        COSDictionary dict = new COSDictionary();
        dict.setItem(COSName.TYPE, COSName.getPDFName("Action"));
        return register(dict);
    }

    static boolean close(long ptr) {
        return ACTIONS.remove(ptr) != null;
    }

    static int getType(long ptr) {
        COSDictionary d = ACTIONS.get(ptr);
        String s = d == null ? null : d.getNameAsString(COSName.S);
        for (int i = 1; i < TYPES.length; i++) {
            if (TYPES[i].equals(s)) {
                return i;
            }
        }
        return 0;
    }

    static boolean setType(long ptr, int type) {
        COSDictionary d = ACTIONS.get(ptr);
        if (d == null || type <= 0 || type >= TYPES.length) {
            return false;
        }
        d.setName(COSName.S, TYPES[type]);
        return true;
    }

    static String getNamedAction(long ptr) {
        COSDictionary d = ACTIONS.get(ptr);
        return d == null ? null : d.getNameAsString(COSName.N);
    }

    static boolean setNamedAction(long ptr, String name) {
        COSDictionary d = ACTIONS.get(ptr);
        if (d == null || name == null) {
            return false;
        }
        d.setName(COSName.N, name);
        return true;
    }

    static boolean setDestination(long ptr, CPDFDocument document, int pageIndex, float x, float y, float zoom) {
        COSDictionary d = ACTIONS.get(ptr);
        PDDocument doc = document == null ? null : document.getPDDocument();
        if (d == null || doc == null || pageIndex < 0 || pageIndex >= doc.getNumberOfPages()) {
            return false;
        }
        PDPageXYZDestination dest = new PDPageXYZDestination();
        dest.setPage(doc.getPage(pageIndex));
        // Left and top are truncated to whole points, so 72.9 becomes 72.
        dest.setLeft((int) x);
        dest.setTop((int) y);
        dest.setZoom(zoom);
        d.setItem(COSName.D, dest);
        return true;
    }

    static CPDFDestination getDestination(long ptr, CPDFDocument document) {
        COSDictionary d = ACTIONS.get(ptr);
        if (d == null || document == null || document.getPDDocument() == null) {
            return null;
        }
        try {
            PDDestination dest = PDDestination.create(d.getDictionaryObject(COSName.D));
            if (!(dest instanceof PDPageDestination)) {
                return null;
            }
            PDPageDestination pageDest = (PDPageDestination) dest;
            int page = pageDest.getPage() != null ? document.getPDDocument().getPages().indexOf(pageDest.getPage())
                    : pageDest.getPageNumber();
            if (dest instanceof PDPageXYZDestination) {
                PDPageXYZDestination xyz = (PDPageXYZDestination) dest;
                return new CPDFDestination(page, xyz.getLeft(), xyz.getTop(), xyz.getZoom());
            }
            return new CPDFDestination(page, 0, 0, 0);
        } catch (IOException e) {
            return null;
        }
    }

    static boolean setFilePath(long ptr, String path) {
        COSDictionary d = ACTIONS.get(ptr);
        if (d == null || path == null) {
            return false;
        }
        d.setString(COSName.F, path);
        return true;
    }

    static String getFilePath(long ptr) {
        COSDictionary d = ACTIONS.get(ptr);
        return d == null ? null : d.getString(COSName.F);
    }

    static boolean setUriPath(long ptr, String uri) {
        COSDictionary d = ACTIONS.get(ptr);
        if (d == null || uri == null) {
            return false;
        }
        d.setString(COSName.URI, uri);
        return true;
    }

    static String getUriPath(long ptr) {
        COSDictionary d = ACTIONS.get(ptr);
        return d == null ? null : d.getString(COSName.URI);
    }

    static boolean setHideStatus(long ptr, boolean hide) {
        COSDictionary d = ACTIONS.get(ptr);
        if (d == null) {
            return false;
        }
        d.setBoolean(COSName.H, hide);
        return true;
    }

    static boolean getHideStatus(long ptr) {
        COSDictionary d = ACTIONS.get(ptr);
        // An action with no H entry reports true.
        return d != null && d.getBoolean(COSName.H, true);
    }

    private static COSArray next(COSDictionary d) {
        COSBase n = d == null ? null : d.getDictionaryObject(COSName.NEXT);
        if (n instanceof COSArray) {
            return (COSArray) n;
        }
        COSArray a = new COSArray();
        if (n instanceof COSDictionary) {
            a.add(n);
        }
        return a;
    }

    static int getSubActionCount(long ptr) {
        return next(ACTIONS.get(ptr)).size();
    }

    /** The action after this one, wrapped as the SDK's class for its type (go-to and URI). */
    static CPDFAction getSubAction(long ptr, int index) {
        COSArray a = next(ACTIONS.get(ptr));
        if (index < 0 || index >= a.size() || !(a.getObject(index) instanceof COSDictionary)) {
            return null;
        }
        COSDictionary sub = (COSDictionary) a.getObject(index);
        String s = sub.getNameAsString(COSName.S);
        Class<? extends CPDFAction> type = "GoTo".equals(s) ? CPDFGoToAction.class : "URI".equals(s) ? CPDFUriAction.class : null;
        if (type == null) {
            return null;
        }
        try {
            Constructor<? extends CPDFAction> c = type.getDeclaredConstructor(long.class);
            c.setAccessible(true);
            // Each call registers the sub-dictionary under a new handle, so repeated calls add map
            // entries that stay until close is called on them. Only GoTo and URI sub-actions are
            // wrapped.
            return c.newInstance(register(sub));
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    static String getJavaScript(long ptr) {
        COSDictionary d = ACTIONS.get(ptr);
        return d == null ? null : d.getString(COSName.JS);
    }

    static int getFlags(long ptr) {
        COSDictionary d = ACTIONS.get(ptr);
        return d == null ? 0 : d.getInt(COSName.FLAGS, 0);
    }

    static boolean setFlags(long ptr, int flags) {
        COSDictionary d = ACTIONS.get(ptr);
        if (d == null) {
            return false;
        }
        d.setInt(COSName.FLAGS, flags);
        return true;
    }
}
