// Stand-in for the PDF SDK's annotation (outside code, not in the tree), backed by a pdfbox
// PDAnnotation on its page. Rects are in page space (top is the upper y).
package com.bririzo.core.annotation;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import com.bririzo.core.annotation.form.CPDFWidget;
import com.bririzo.core.page.CPDFPage;
import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSFloat;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.cos.COSNumber;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDColor;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDDeviceRGB;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLine;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationMarkup;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationRubberStamp;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationSquareCircle;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationText;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationTextMarkup;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationWidget;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDBorderStyleDictionary;

import java.util.Calendar;

public class CPDFAnnotation {

    /** The annotation subtypes of the PDF specification. */
    public enum Type {
        UNKNOWN(null), TEXT("Text"), LINK("Link"), FREETEXT("FreeText"), LINE("Line"), SQUARE("Square"),
        CIRCLE("Circle"), POLYGON("Polygon"), POLYLINE("PolyLine"), HIGHLIGHT("Highlight"),
        UNDERLINE("Underline"), SQUIGGLY("Squiggly"), STRIKEOUT("StrikeOut"), STAMP("Stamp"),
        CARET("Caret"), INK("Ink"), POPUP("Popup"), FILEATTACHMENT("FileAttachment"), SOUND("Sound"),
        MOVIE("Movie"), WIDGET("Widget"), SCREEN("Screen"), REDACT("Redact");

        final String subtype;

        Type(String subtype) {
            this.subtype = subtype;
        }

        static Type of(String subtype) {
            for (Type t : values()) {
                if (t.subtype != null && t.subtype.equals(subtype)) {
                    return t;
                }
            }
            return UNKNOWN;
        }
    }

    public enum CPDFBorderEffectType {
        CPDFBorderEffectTypeSolid, CPDFBorderEffectTypeCloudy
    }

    public enum BorderEffectIntensity {
        INTENSITY_ZERO(0), INTENSITY_ONE(1), INTENSITY_TWO(2);

        public final int id;

        BorderEffectIntensity(int id) {
            this.id = id;
        }

        public static BorderEffectIntensity toEnum(int id) {
            for (BorderEffectIntensity i : values()) {
                if (i.id == id) {
                    return i;
                }
            }
            return INTENSITY_ZERO;
        }
    }

    protected final CPDFPage page;
    protected final PDAnnotation annotation;
    private final Type type;
    private boolean removed;
    private boolean listenAttrChanged = true;

    protected CPDFAnnotation(CPDFPage page, PDAnnotation annotation, Type type) {
        this.page = page;
        this.annotation = annotation;
        this.type = type;
    }

    /** Wraps an annotation read from a page. */
    public static CPDFAnnotation wrap(CPDFPage page, PDAnnotation a) {
        Type type = Type.of(a.getSubtype());
        return make(page, a, type);
    }

    private static CPDFAnnotation make(CPDFPage page, PDAnnotation a, Type type) {
        switch (type) {
            case HIGHLIGHT: return new CPDFHighlightAnnotation(page, a);
            case UNDERLINE: return new CPDFUnderlineAnnotation(page, a);
            case STRIKEOUT: return new CPDFStrikeoutAnnotation(page, a);
            case SQUIGGLY: return new CPDFSquigglyAnnotation(page, a);
            case LINE: return new CPDFLineAnnotation(page, a);
            case STAMP: return new CPDFStampAnnotation(page, a);
            case FREETEXT: return new CPDFFreetextAnnotation(page, a);
            case REDACT: return new CPDFRedactAnnotation(page, a);
            case WIDGET: return CPDFWidget.wrap(page, a);
            default: return new CPDFAnnotation(page, a, type);
        }
    }

    /** A new annotation of the type for the page (not yet in the page's list). */
    public static CPDFAnnotation create(CPDFPage page, Type type) {
        PDAnnotation a;
        switch (type) {
            case HIGHLIGHT: case UNDERLINE: case STRIKEOUT: case SQUIGGLY:
                a = new PDAnnotationTextMarkup(type.subtype);
                break;
            case LINE: a = new PDAnnotationLine(); break;
            case SQUARE: case CIRCLE: a = new PDAnnotationSquareCircle(type.subtype); break;
            case STAMP: a = new PDAnnotationRubberStamp(); break;
            case TEXT: a = new PDAnnotationText(); break;
            case LINK: a = new PDAnnotationLink(); break;
            case FREETEXT: case INK: case POLYGON: case POLYLINE: case CARET: case REDACT:
                a = new PDAnnotationMarkup();
                a.getCOSObject().setName(COSName.SUBTYPE, type.subtype);
                break;
            case WIDGET: a = new PDAnnotationWidget(); break;
            default: return null;
        }
        a.setPage(page.getPDPage());
        a.setPrinted(true);
        a.setRectangle(new PDRectangle(0, 0, 0, 0));
        return make(page, a, type);
    }

    public PDAnnotation getPDAnnotation() {
        return annotation;
    }

    public CPDFPage getPage() {
        return page;
    }

    public boolean isValid() {
        return !removed && page != null && page.isValid();
    }

    public void release() {
    }

    protected void changed() {
        if (page != null && page.getDocument() != null) {
            page.getDocument().setChanged();
        }
    }

    public void markRemoved() {
        removed = true;
    }

    public Type getType() {
        return type;
    }

    /** Identity of the annotation object, stable while the document is open. */
    public long getAnnotPtr() {
        return System.identityHashCode(annotation.getCOSObject());
    }

    public boolean equal(CPDFAnnotation other) {
        return other != null && other.annotation.getCOSObject() == annotation.getCOSObject();
    }

    public boolean equal(long annotPtr) {
        return getAnnotPtr() == annotPtr;
    }

    public boolean isReadOnly() {
        return annotation.isReadOnly() || annotation.isLocked();
    }

    public boolean isHidden() {
        return annotation.isHidden() || annotation.isInvisible();
    }

    // ---- geometry ----

    public RectF getRect() {
        PDRectangle r = annotation.getRectangle();
        if (r == null) {
            return new RectF();
        }
        return new RectF(r.getLowerLeftX(), r.getUpperRightY(), r.getUpperRightX(), r.getLowerLeftY());
    }

    public boolean setRect(RectF rect) {
        if (!isValid() || rect == null) {
            return false;
        }
        float l = Math.min(rect.left, rect.right), r = Math.max(rect.left, rect.right);
        float b = Math.min(rect.top, rect.bottom), t = Math.max(rect.top, rect.bottom);
        annotation.setRectangle(new PDRectangle(l, b, r - l, t - b));
        changed();
        return true;
    }

    /** The rect before rotation, kept in the annotation dictionary. */
    public RectF getSourceRect() {
        float[] v = floats("BririzoSourceRect");
        return v == null || v.length != 4 ? getRect() : new RectF(v[0], v[1], v[2], v[3]);
    }

    public boolean setSourceRect(RectF rect) {
        if (rect == null) {
            return false;
        }
        setFloats("BririzoSourceRect", new float[]{rect.left, rect.top, rect.right, rect.bottom});
        return true;
    }

    /** The four corners (page space) of a rotated annotation. */
    public PointF[] getVertices() {
        float[] v = floats("Vertices");
        if (v == null || v.length < 8) {
            return null;
        }
        PointF[] out = new PointF[v.length / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = new PointF(v[2 * i], v[2 * i + 1]);
        }
        return out;
    }

    public boolean setVertices(PointF[] points) {
        if (points == null) {
            return false;
        }
        float[] v = new float[points.length * 2];
        for (int i = 0; i < points.length; i++) {
            v[2 * i] = points[i].x;
            v[2 * i + 1] = points[i].y;
        }
        setFloats("Vertices", v);
        return true;
    }

    public float getRotation() {
        COSBase b = annotation.getCOSObject().getDictionaryObject(COSName.getPDFName("Rotate"));
        return b instanceof COSNumber ? ((COSNumber) b).floatValue() : 0;
    }

    public boolean setRotation(float rotation) {
        annotation.getCOSObject().setFloat(COSName.getPDFName("Rotate"), rotation);
        changed();
        return true;
    }

    protected float[] floats(String key) {
        COSBase b = annotation.getCOSObject().getDictionaryObject(COSName.getPDFName(key));
        if (!(b instanceof COSArray)) {
            return null;
        }
        return ((COSArray) b).toFloatArray();
    }

    protected void setFloats(String key, float[] values) {
        COSArray array = new COSArray();
        for (float f : values) {
            array.add(new COSFloat(f));
        }
        annotation.getCOSObject().setItem(COSName.getPDFName(key), array);
        changed();
    }

    // ---- look ----

    public int getColor() {
        return toColor(annotation.getColor());
    }

    public boolean setColor(int color) {
        annotation.setColor(toPDColor(color));
        changed();
        return true;
    }

    /** Opacity 0..255. */
    public int getAlpha() {
        if (annotation instanceof PDAnnotationMarkup) {
            return Math.round(((PDAnnotationMarkup) annotation).getConstantOpacity() * 255);
        }
        return 255;
    }

    public boolean setAlpha(int alpha) {
        if (annotation instanceof PDAnnotationMarkup) {
            ((PDAnnotationMarkup) annotation).setConstantOpacity(Math.max(0, Math.min(255, alpha)) / 255f);
            changed();
            return true;
        }
        return false;
    }

    public float getBorderWidth() {
        PDBorderStyleDictionary bs = borderStyle();
        return bs == null ? 1 : bs.getWidth();
    }

    public boolean setBorderWidth(float width) {
        if (annotation instanceof PDAnnotationMarkup) {
            PDBorderStyleDictionary bs = borderStyle();
            if (bs == null) {
                bs = new PDBorderStyleDictionary();
            }
            bs.setWidth(width);
            ((PDAnnotationMarkup) annotation).setBorderStyle(bs);
            changed();
            return true;
        }
        return false;
    }

    private PDBorderStyleDictionary borderStyle() {
        return annotation instanceof PDAnnotationMarkup ? ((PDAnnotationMarkup) annotation).getBorderStyle() : null;
    }

    public String getContent() {
        return annotation.getContents();
    }

    public boolean setContent(String content) {
        annotation.setContents(content);
        changed();
        return true;
    }

    public boolean setTitle(String title) {
        if (annotation instanceof PDAnnotationMarkup) {
            ((PDAnnotationMarkup) annotation).setTitlePopup(title);
            changed();
        }
        return true;
    }

    public boolean setCreationDate(String date) {
        if (annotation instanceof PDAnnotationMarkup) {
            ((PDAnnotationMarkup) annotation).setCreationDate(Calendar.getInstance());
        }
        return true;
    }

    public boolean setRecentlyModifyDate(String date) {
        annotation.setModifiedDate(Calendar.getInstance());
        return true;
    }

    /** Writes the appearance stream from the annotation's values. */
    public boolean updateAp() {
        if (!isValid()) {
            return false;
        }
        try {
            synchronized (page.getDocument()) {
                annotation.constructAppearances(page.getDocument().getPDDocument());
            }
            changed();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    // ---- page membership and undo ----

    /** Puts the annotation (back) on its page; false when it cannot. */
    public boolean addToPage() {
        if (page == null || !page.isValid()) {
            return false;
        }
        if (page.indexOf(annotation) >= 0) {
            return true;
        }
        removed = false;
        return page.insertAnnotation(this, -1);
    }

    /** Takes the annotation and the popups and replies that point at it off the page. */
    public boolean removeFromPageIncludeReplyAnnot() {
        if (page == null) {
            return false;
        }
        for (CPDFAnnotation other : page.getAnnotations()) {
            com.tom_roush.pdfbox.cos.COSBase parent = other.annotation.getCOSObject().getDictionaryObject(COSName.PARENT);
            com.tom_roush.pdfbox.cos.COSBase irt = other.annotation.getCOSObject().getDictionaryObject(COSName.getPDFName("IRT"));
            if (parent == annotation.getCOSObject() || irt == annotation.getCOSObject()) {
                page.deleteAnnotation(other);
            }
        }
        page.deleteAnnotation(this);
        return true;
    }

    public int getAnnotIndexFromNative() {
        return page == null ? -1 : page.indexOf(annotation);
    }

    public boolean moveAnnotIndex(int index) {
        if (page == null || !page.deleteAnnotation(this)) {
            return false;
        }
        removed = false;
        return page.insertAnnotation(this, index);
    }

    public void enableListenAttrChanged() {
        listenAttrChanged = true;
    }

    public void disableListenAttrChanged(boolean disable) {
        listenAttrChanged = !disable;
    }

    public boolean isListenAttrChanged() {
        return listenAttrChanged;
    }

    /** A snapshot of the values undo and redo restore. */
    public CPDFAnnotationUndoAttr getAnnotationAttr() {
        return new CPDFAnnotationUndoAttr(this);
    }

    public boolean applyAnnotationAttr(CPDFAnnotationUndoAttr attr) {
        if (attr == null) {
            return false;
        }
        attr.applyTo(this);
        updateAp();
        return true;
    }

    // ---- colours ----

    protected static int toColor(PDColor color) {
        if (color == null) {
            return 0;
        }
        float[] c = color.getComponents();
        if (c.length >= 3) {
            return Color.rgb(Math.round(c[0] * 255), Math.round(c[1] * 255), Math.round(c[2] * 255));
        }
        if (c.length == 1) {
            int g = Math.round(c[0] * 255);
            return Color.rgb(g, g, g);
        }
        return 0;
    }

    protected static PDColor toPDColor(int color) {
        return new PDColor(new float[]{Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f},
                PDDeviceRGB.INSTANCE);
    }
}
