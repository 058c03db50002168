package com.dranemex.imagepicker.data;

import com.dranemex.imagepicker.bean.PickerError;

/**
 * A complete listener that also hears when the pick ends without a result.
 */
public interface OnImagePickCompleteListener2 extends OnImagePickCompleteListener {
    void onPickFailed(PickerError error);
}
