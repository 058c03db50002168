/*
 * A URI action whose Java copy of the URI is refreshed from native code by getUri and overwritten
 * by setUri; equals and hashCode use only that copy.
 */
package com.bririzo.core.document.action;

import java.util.Objects;

public class CPDFUriAction extends CPDFAction {

    private String uri;

    private CPDFUriAction(long ptr) {
        super(ActionType.PDFActionType_URI, ptr);
    }

    public CPDFUriAction() {
        super(ActionType.PDFActionType_URI);
    }

    @Override
    public boolean equals(Object o){
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CPDFUriAction action = (CPDFUriAction) o;
        return Objects.equals(uri, action.uri);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uri);
    }


    public String getUri() {
        if (!isValid()) {
            // An invalid action returns an empty string instead of null and leaves the cached URI
            // untouched.
            return "";
        }
        this.uri = this.nativeGetUriPath(this.actionPtr);
        return uri;
    }

    public boolean setUri(String uri) {
        if (!isValid()) {
            return false;
        }
        this.uri = uri;
        return this.nativeSetUriPath(this.actionPtr, uri);
    }
}
