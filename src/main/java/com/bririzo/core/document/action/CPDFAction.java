package com.bririzo.core.document.action;

import com.bririzo.core.document.CPDFDestination;
import com.bririzo.core.document.CPDFDocument;

/**
 * Base for PDF actions backed by a native handle. An actionPtr of 0 means there is no native
 * action, and the subclass accessors check isValid before any native call.
 */
public abstract class CPDFAction {

    public long actionPtr;
    private ActionType actionType;

    /**
     * Wraps an existing native action and records the given type without asking native code.
     */
    public CPDFAction(ActionType type, long ptr) {
        this.actionType = type;
        this.actionPtr = ptr;
    }

    /**
     * Creates a new native action and sets its type. If native code rejects the type,
     * getActionType reports PDFActionType_Error rather than the requested type.
     */
    public CPDFAction(ActionType type) {
        this.actionPtr = this.nativeInit();
        if (this.nativeSetType(this.actionPtr, type.id)) {
            this.actionType = type;
        } else {
            this.actionType = ActionType.PDFActionType_Error;
        }
    }

    private native long nativeInit();
    private native boolean nativeClose(long ptr);

    public void close() {
		 this.nativeClose(this.actionPtr);
    }

    public ActionType getActionType() {
        return this.actionType;
    }

    /**
     * Only the handle is checked: nonzero means a native action was obtained.
     */
    public boolean isValid() {
        return this.actionPtr != 0;
    }

    public native int nativeGetType(long ptr);

    public native boolean nativeSetType(long ptr, int type);

    public native String nativeGetNamedAction(long ptr);

    public native boolean nativeSetNamedAction(long ptr, String namedAction);

    public native boolean nativeSetDestination(long ptr, CPDFDocument document, int pageIndex, float positionx, float positiony, float zoom);

    public native CPDFDestination nativeGetDestination(long ptr, CPDFDocument document);

    public native boolean nativeSetFilePath(long ptr, String filePath);

    public native String nativeGetFilePath(long ptr);

    public native boolean nativeSetUriPath(long ptr, String uriPath);

    public native String nativeGetUriPath(long ptr);

    public native boolean nativeSetHideStatus(long ptr, boolean hide);

    public native boolean nativeGetHideStatus(long ptr);

    public native int nativeGetSubActionCount(long ptr);

    public native CPDFAction nativeGetSubAction(long ptr, int index);

    public native String nativeGetJavaScript(long ptr);

    public native int nativeGetFlags(long ptr);

    public native boolean nativeSetFlags(long ptr, int i);


    /**
     * The ids are passed to nativeSetType, so their values must not change. PDFActionType_Error
     * (255) is what the creating constructor records when setting the type fails.
     */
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


        public int id;

        ActionType(int i) {
            this.id = i;
        }


    }

}
