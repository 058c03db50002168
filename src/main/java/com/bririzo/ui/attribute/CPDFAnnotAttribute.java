/*
 * Keeps one settings object per annotation and form-field kind and passes the load, store and
 * fetcher setup on to each of them. Every child except the stamp settings gets the same module
 * name, so their keys all go to the fetcher under that one name. Callers first hand over a data
 * fetcher with setAttributeDataFetcher, then call onload to read stored values and onstore to
 * write the current ones back. Between those calls, callers change values through the getters,
 * which return the live child objects.
 */
package com.bririzo.ui.attribute;

import android.content.Context;

import com.bririzo.ui.attribute.form.CPDFCheckboxAttr;
import com.bririzo.ui.attribute.form.CPDFComboboxAttr;
import com.bririzo.ui.attribute.form.CPDFListboxAttr;
import com.bririzo.ui.attribute.form.CPDFPushButtonAttr;
import com.bririzo.ui.attribute.form.CPDFRadiobuttonAttr;
import com.bririzo.ui.attribute.form.CPDFSignatureWidgetAttr;
import com.bririzo.ui.attribute.form.CPDFTextfieldAttr;

public class CPDFAnnotAttribute implements IAttributeCallback {

    /**
     * Passed to every child constructor except the stamp one; each child then gives it as the
     * first argument of every fetcher read and write.
     */
    private String moduleName = "TAnnnotation";
    private CPDFHighlightAttr highlightAttr;
    private CPDFStrikeoutAttr strikeoutAttr;
    private CPDFUnderlineAttr underlineAttr;
    private CPDFSquigglyAttr squigglyAttr;
    private CPDFInkAttr inkAttr;
    private CPDFSquareAttr squareAttr;
    private CPDFCircleAttr circleAttr;
    private CPDFLineAttr lineAttr;
    private CPDFFreetextAttr freetextAttr;

    private CPDFStampAttr stampAttr;
    private CPDFRedactionAttr redactionAttr;
    private CPDFCheckboxAttr checkboxAttr;
    private CPDFRadiobuttonAttr radiobuttonAttr;
    private CPDFTextfieldAttr textfieldAttr;
    private CPDFSignatureWidgetAttr signatureWidgetAttr;
    private CPDFListboxAttr listboxAttr;
    private CPDFComboboxAttr comboboxAttr;
    private CPDFTextAttr textAttr;
    private CPDFPushButtonAttr pushButtonAttr;

    private Context context;

    /**
     * All children are built at once but read nothing yet, so the shown ones keep their field
     * initializers until onload runs.
     */
    public CPDFAnnotAttribute(Context context) {
        this.context = context;

        highlightAttr = new CPDFHighlightAttr(moduleName);
        strikeoutAttr = new CPDFStrikeoutAttr(moduleName);
        underlineAttr = new CPDFUnderlineAttr(moduleName);
        squigglyAttr = new CPDFSquigglyAttr(moduleName);

        inkAttr = new CPDFInkAttr(moduleName);
        squareAttr = new CPDFSquareAttr(moduleName);
        circleAttr = new CPDFCircleAttr(moduleName);
        lineAttr = new CPDFLineAttr(moduleName);
        freetextAttr = new CPDFFreetextAttr(moduleName);

        // The stamp settings take no module name and are left out of onload, onstore and
        // setAttributeDataFetcher; they are only reachable through getStampAttr.
        stampAttr = new CPDFStampAttr();
        redactionAttr = new CPDFRedactionAttr(moduleName);

        checkboxAttr = new CPDFCheckboxAttr(moduleName);
        radiobuttonAttr = new CPDFRadiobuttonAttr(moduleName);
        textfieldAttr = new CPDFTextfieldAttr(moduleName);
        signatureWidgetAttr = new CPDFSignatureWidgetAttr(moduleName);
        listboxAttr = new CPDFListboxAttr(moduleName);
        comboboxAttr = new CPDFComboboxAttr(moduleName);
        textAttr = new CPDFTextAttr(moduleName);
        pushButtonAttr = new CPDFPushButtonAttr(moduleName);
    }

    @Override
    public void onload() {
        highlightAttr.onload();
        strikeoutAttr.onload();
        underlineAttr.onload();
        squigglyAttr.onload();

        inkAttr.onload();
        squareAttr.onload();
        circleAttr.onload();
        lineAttr.onload();
        freetextAttr.onload();

        redactionAttr.onload();

        checkboxAttr.onload();
        radiobuttonAttr.onload();
        textfieldAttr.onload();
        signatureWidgetAttr.onload();
        listboxAttr.onload();
        comboboxAttr.onload();
        textAttr.onload();
        pushButtonAttr.onload();
    }

    @Override
    public void onstore() {
        highlightAttr.onstore();
        strikeoutAttr.onstore();
        underlineAttr.onstore();
        squigglyAttr.onstore();

        inkAttr.onstore();
        squareAttr.onstore();
        circleAttr.onstore();
        lineAttr.onstore();
        freetextAttr.onstore();

        redactionAttr.onstore();

        checkboxAttr.onstore();
        radiobuttonAttr.onstore();
        textfieldAttr.onstore();
        signatureWidgetAttr.onstore();
        listboxAttr.onstore();
        comboboxAttr.onstore();
        textAttr.onstore();
        pushButtonAttr.onstore();
    }

    /**
     * 设置属性数据获取者
     * @param fether {@link IAttributeDataFether}
     */
    public void setAttributeDataFetcher(IAttributeDataFether fether) {
        // Null is rejected before any child is touched, so no child is left holding a different
        // fetcher from the rest. The same instance is shared by every child listed below.
        if (fether == null) {
            throw new IllegalArgumentException("attributeDataFether is null!");
        }
        this.highlightAttr.setAttributeDataFetcher(fether);
        this.strikeoutAttr.setAttributeDataFetcher(fether);
        this.underlineAttr.setAttributeDataFetcher(fether);
        this.squigglyAttr.setAttributeDataFetcher(fether);

        this.inkAttr.setAttributeDataFetcher(fether);
        this.squareAttr.setAttributeDataFetcher(fether);
        this.circleAttr.setAttributeDataFetcher(fether);
        this.lineAttr.setAttributeDataFetcher(fether);
        this.freetextAttr.setAttributeDataFetcher(fether);

        this.redactionAttr.setAttributeDataFetcher(fether);

        this.checkboxAttr.setAttributeDataFetcher(fether);
        this.radiobuttonAttr.setAttributeDataFetcher(fether);
        this.textfieldAttr.setAttributeDataFetcher(fether);
        this.signatureWidgetAttr.setAttributeDataFetcher(fether);
        this.listboxAttr.setAttributeDataFetcher(fether);
        this.comboboxAttr.setAttributeDataFetcher(fether);
        this.textAttr.setAttributeDataFetcher(fether);
        this.pushButtonAttr.setAttributeDataFetcher(fether);
    }

    /**
     * These getters return the held objects themselves, so a setter called on one changes what the
     * next onstore writes.
     */
    public CPDFCheckboxAttr getCheckboxAttr() {
        return checkboxAttr;
    }

    public CPDFCircleAttr getCircleAttr() {
        return circleAttr;
    }

    public CPDFComboboxAttr getComboboxAttr() {
        return comboboxAttr;
    }

    public CPDFFreetextAttr getFreetextAttr() {
        return freetextAttr;
    }

    public CPDFHighlightAttr getHighlightAttr() {
        return highlightAttr;
    }

    public CPDFInkAttr getInkAttr() {
        return inkAttr;
    }

    public CPDFLineAttr getLineAttr() {
        return lineAttr;
    }

    public CPDFListboxAttr getListboxAttr() {
        return listboxAttr;
    }

    public CPDFPushButtonAttr getPushButtonAttr() {
        return pushButtonAttr;
    }

    public CPDFRadiobuttonAttr getRadiobuttonAttr() {
        return radiobuttonAttr;
    }

    public CPDFRedactionAttr getRedactionAttr() {
        return redactionAttr;
    }

    public CPDFSignatureWidgetAttr getSignatureWidgetAttr() {
        return signatureWidgetAttr;
    }

    public CPDFSquareAttr getSquareAttr() {
        return squareAttr;
    }

    public CPDFSquigglyAttr getSquigglyAttr() {
        return squigglyAttr;
    }

    public CPDFStampAttr getStampAttr() {
        return stampAttr;
    }

    public CPDFStrikeoutAttr getStrikeoutAttr() {
        return strikeoutAttr;
    }

    public CPDFTextAttr getTextAttr() {
        return textAttr;
    }

    public CPDFTextfieldAttr getTextfieldAttr() {
        return textfieldAttr;
    }

    public CPDFUnderlineAttr getUnderlineAttr() {
        return underlineAttr;
    }
}
