package com.dranemex.imagepicker.bean;

/**
 * Why a pick ended without a result; the code travels as an activity result code.
 */
public enum PickerError {
    CANCEL(1434),
    PRESENTER_NOT_FOUND(1435),
    SELECT_CONFIG_NOT_FOUND(1436),
    TAKE_PHOTO_FAILED(1437),
    UNKNOWN(1438);

    private final int code;

    PickerError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static PickerError valueOf(int code) {
        for (PickerError error : values()) {
            if (error.code == code) return error;
        }
        return UNKNOWN;
    }
}
