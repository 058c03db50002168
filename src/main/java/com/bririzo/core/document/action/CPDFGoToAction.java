/*
 * A go-to action that keeps a Java copy of its destination. getDestination refreshes the copy from
 * native code, and setDestination replaces it before the native write; equality and hashing use
 * only that copy.
 */
package com.bririzo.core.document.action;

import com.bririzo.core.document.CPDFDestination;
import com.bririzo.core.document.CPDFDocument;

import java.util.Objects;

public class CPDFGoToAction extends CPDFAction {

    private CPDFDestination destination;

    private CPDFGoToAction(long ptr) {
        super(ActionType.PDFActionType_GoTo, ptr);
    }

    public CPDFGoToAction() {
        super(ActionType.PDFActionType_GoTo);
    }

    /**
     * Two actions whose destination was never read or set both hold null and so compare equal,
     * whatever their handles.
     */
    @Override
    public boolean equals(Object o){
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CPDFGoToAction action = (CPDFGoToAction) o;
        return Objects.equals(destination, action.destination);
    }

    @Override
    public int hashCode() {
        return Objects.hash(destination);
    }

    public CPDFDestination getDestination(CPDFDocument document) {
        if (!isValid()) {
            return null;
        }
        this.destination = this.nativeGetDestination(this.actionPtr, document);
        return destination;
    }

    public boolean setDestination(CPDFDocument document, CPDFDestination destination) {
        if (!isValid()) {
            return false;
        }
        // The cache is updated before the native call, so it holds the new destination even when
        // the write fails. A null destination is cached and then throws when its page index is
        // read.
        this.destination = destination;
        return this.nativeSetDestination(this.actionPtr, document, destination.getPageIndex(), destination.getPosition_x(), destination.getPosition_y(), destination.getZoom());
    }
}
