/*
 * Wraps a native PDF action handle held as a long, where 0 means no handle. Subclasses choose the
 * action type and use the native wrappers, which forward to CPDFActionNative; all of them except
 * nativeInit take the pointer as an argument. One constructor wraps an existing handle, and the
 * other allocates a handle and tries to set its type. close frees the handle and zeroes the
 * pointer, after which isValid reports false.
 */
package com.bririzo.core.document.action;

import com.bririzo.core.document.CPDFDestination;
import com.bririzo.core.document.CPDFDocument;

public abstract class CPDFAction {

    /**
     * Native handle. It is 0 after close, and isValid checks only this value.
     */
    public long actionPtr;
    private ActionType actionType;

    /**
     * Wraps an existing handle and records the type as given, without asking native code to
     * confirm it.
     */
    public CPDFAction(ActionType type, long ptr) {
        this.actionType = type;
        this.actionPtr = ptr;
    }

    /**
     * Allocates a handle, then asks native code to set the type. If that fails, the handle is kept
     * but the type is recorded as PDFActionType_Error, so a subclass whose type native code
     * rejects reports Error from getActionType.
     */
    public CPDFAction(ActionType type) {
        this.actionPtr = this.nativeInit();
        if (this.nativeSetType(this.actionPtr, type.id)) {
            this.actionType = type;
        } else {
            this.actionType = ActionType.PDFActionType_Error;
        }
    }

    private long nativeInit() { return CPDFActionNative.init(); }
    private boolean nativeClose(long ptr) { return CPDFActionNative.close(ptr); }

    /**
     * Zeroing the pointer after the native close makes a second call a no-op rather than a second
     * close of the same handle.
     */
    public void close() {
		 if (this.actionPtr != 0) {
		     this.nativeClose(this.actionPtr);
		     this.actionPtr = 0;
		 }
    }

    /**
     * Returns the type recorded in Java at construction; unlike nativeGetType, it does not query
     * native code.
     */
    public ActionType getActionType() {
        return this.actionType;
    }

    public boolean isValid() {
        return this.actionPtr != 0;
    }

    public int nativeGetType(long ptr) { return CPDFActionNative.getType(ptr); }

    public boolean nativeSetType(long ptr, int type) { return CPDFActionNative.setType(ptr, type); }

    public String nativeGetNamedAction(long ptr) { return CPDFActionNative.getNamedAction(ptr); }

    public boolean nativeSetNamedAction(long ptr, String namedAction) { return CPDFActionNative.setNamedAction(ptr, namedAction); }

    public boolean nativeSetDestination(long ptr, CPDFDocument document, int pageIndex, float positionx, float positiony, float zoom) { return CPDFActionNative.setDestination(ptr, document, pageIndex, positionx, positiony, zoom); }

    public CPDFDestination nativeGetDestination(long ptr, CPDFDocument document) { return CPDFActionNative.getDestination(ptr, document); }

    public boolean nativeSetFilePath(long ptr, String filePath) { return CPDFActionNative.setFilePath(ptr, filePath); }

    public String nativeGetFilePath(long ptr) { return CPDFActionNative.getFilePath(ptr); }

    public boolean nativeSetUriPath(long ptr, String uriPath) { return CPDFActionNative.setUriPath(ptr, uriPath); }

    public String nativeGetUriPath(long ptr) { return CPDFActionNative.getUriPath(ptr); }

    public boolean nativeSetHideStatus(long ptr, boolean hide) { return CPDFActionNative.setHideStatus(ptr, hide); }

    public boolean nativeGetHideStatus(long ptr) { return CPDFActionNative.getHideStatus(ptr); }

    public int nativeGetSubActionCount(long ptr) { return CPDFActionNative.getSubActionCount(ptr); }

    public CPDFAction nativeGetSubAction(long ptr, int index) { return CPDFActionNative.getSubAction(ptr, index); }

    public String nativeGetJavaScript(long ptr) { return CPDFActionNative.getJavaScript(ptr); }

    public int nativeGetFlags(long ptr) { return CPDFActionNative.getFlags(ptr); }

    public boolean nativeSetFlags(long ptr, int flags) { return CPDFActionNative.setFlags(ptr, flags); }


    public enum ActionType {


        PDFActionType_Unknown(0),
        PDFActionType_GoTo(1),
        PDFActionType_GoToR(2),
        PDFActionType_GoToE(3),
        PDFActionType_Launch(4),
        PDFActionType_Thread(5),
        PDFActionType_URI(6),
        PDFActionType_Sound(7),
        PDFActionType_Movie(8),
        PDFActionType_Hide(9),
        PDFActionType_Named(10),
        PDFActionType_SubmitForm(11),
        PDFActionType_ResetForm(12),
        PDFActionType_ImportData(13),
        PDFActionType_JavaScript(14),
        PDFActionType_SetOCGState(15),
        PDFActionType_Rendition(16),
        PDFActionType_Trans(17),
        PDFActionType_GoTo3DView(18),
        PDFActionType_UOP(19),
        PDFActionType_Error(255);


        /**
         * Integer code passed to native setType. Error uses 255, outside the 0 to 19 run of the
         * other constants.
         */
        public int id;

        ActionType(int id) {
            this.id = id;
        }


    }

}
