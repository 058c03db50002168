// Stand-in for the PDF SDK's text page (outside code, not in the tree): the characters of a page
// with their page-space boxes, read with pdfbox's PDFTextStripper.
package com.bririzo.core.page;

import android.graphics.PointF;
import android.graphics.RectF;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.text.PDFTextStripper;
import com.tom_roush.pdfbox.text.TextPosition;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Builds the page's text once, at construction, by running a PDFTextStripper over this one page
 * while holding the document's lock. Page numbers are zero-based here and one-based for the
 * stripper. Each character is added with the box of the glyph it came from, and each word or line
 * break adds a ' ' or '\n' with an empty box. Any IOException or RuntimeException during that pass
 * leaves isValid false. Search, selection and word lookup all read these two parallel lists, and a
 * line rect grows from the boxes until a newline box closes it.
 */
public class CPDFTextPage {

    private final CPDFPage page;
    private final StringBuilder text = new StringBuilder();
    /** One box per character of text; line breaks get an empty box. */
    private final List<RectF> boxes = new ArrayList<>();
    private boolean valid;

    CPDFTextPage(CPDFPage page) {
        this.page = page;
        load();
    }

    private void load() {
        PDDocument doc = page.getDocument().getPDDocument();
        if (doc == null) {
            return;
        }
        try {
            PDFTextStripper stripper = new PDFTextStripper() {
                @Override
                protected void writeString(String string, List<TextPosition> positions) {
                    for (TextPosition p : positions) {
                        String unicode = p.getUnicode();
                        float x = p.getTextMatrix().getTranslateX();
                        float y = p.getTextMatrix().getTranslateY();
                        float h = p.getHeight() > 0 ? p.getHeight() : p.getFontSizeInPt() * 0.7f;
                        RectF box = new RectF(x, y + h, x + p.getWidth(), y);
                        for (int i = 0; i < unicode.length(); i++) {
                            text.append(unicode.charAt(i));
                            boxes.add(box);
                        }
                    }
                }

                @Override
                protected void writeWordSeparator() {
                    text.append(' ');
                    boxes.add(new RectF());
                }

                @Override
                protected void writeLineSeparator() {
                    text.append('\n');
                    boxes.add(new RectF());
                }
            };
            stripper.setStartPage(page.getPageNum() + 1);
            stripper.setEndPage(page.getPageNum() + 1);
            synchronized (page.getDocument()) {
                stripper.writeText(doc, new StringWriter());
            }
            valid = true;
        } catch (IOException | RuntimeException e) {
            valid = false;
        }
    }

    public boolean isValid() {
        return valid && page.isValid();
    }

    public int getCountChars() {
        return text.length();
    }

    public String getText() {
        return text.toString();
    }

    public String getText(CPDFTextRange range) {
        if (range == null || range.location < 0 || range.location + range.length > text.length()) {
            return null;
        }
        return text.substring(range.location, range.location + range.length);
    }

    /** Every place the keyword stands on the page, one selection per line it covers. */
    public List<List<CPDFTextSelection>> findText(String keyword, boolean matchCase) {
        List<List<CPDFTextSelection>> found = new ArrayList<>();
        if (keyword == null || keyword.isEmpty()) {
            return found;
        }
        String hay = matchCase ? text.toString() : text.toString().toLowerCase(Locale.ROOT);
        String needle = matchCase ? keyword : keyword.toLowerCase(Locale.ROOT);
        int from = 0;
        int at;
        while ((at = hay.indexOf(needle, from)) >= 0) {
            found.add(getSelections(new CPDFTextRange(at, needle.length())));
            from = at + needle.length();
        }
        return found;
    }

    /** The line rects (page space) of a range. */
    public List<CPDFTextSelection> getSelections(CPDFTextRange range) {
        List<CPDFTextSelection> out = new ArrayList<>();
        RectF line = null;
        int lineStart = range.location;
        for (int i = range.location; i < range.location + range.length && i < boxes.size(); i++) {
            RectF b = boxes.get(i);
            if (b.isEmpty() && b.left == 0 && b.right == 0) {
                if (text.charAt(i) == '\n' && line != null) {
                    out.add(new CPDFTextSelection(line, new CPDFTextRange(lineStart, i - lineStart)));
                    line = null;
                    lineStart = i + 1;
                }
                continue;
            }
            if (line == null) {
                line = new RectF(b);
                lineStart = i;
            } else {
                line.set(Math.min(line.left, b.left), Math.max(line.top, b.top),
                        Math.max(line.right, b.right), Math.min(line.bottom, b.bottom));
            }
        }
        if (line != null) {
            out.add(new CPDFTextSelection(line, new CPDFTextRange(lineStart, range.location + range.length - lineStart)));
        }
        return out;
    }

    /** The word under a page-space point, or null. */
    public CPDFTextRange getWordAt(PointF point) {
        for (int i = 0; i < boxes.size(); i++) {
            RectF b = boxes.get(i);
            if (point.x >= b.left && point.x <= b.right && point.y <= b.top && point.y >= b.bottom) {
                int s = i, e = i;
                while (s > 0 && Character.isLetterOrDigit(text.charAt(s - 1))) s--;
                while (e < text.length() - 1 && Character.isLetterOrDigit(text.charAt(e + 1))) e++;
                return new CPDFTextRange(s, e - s + 1);
            }
        }
        return null;
    }
}
