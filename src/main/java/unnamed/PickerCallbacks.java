package unnamed;

import com.dranemex.imagepicker.bean.PickerError;
import com.dranemex.imagepicker.data.OnImagePickCompleteListener;
import com.dranemex.imagepicker.data.OnImagePickCompleteListener2;

/**
 * Tells a complete listener that the pick failed, when it listens for failures.
 */
public class PickerCallbacks {

    public static void notifyError(OnImagePickCompleteListener listener, int code) {
        if (listener instanceof OnImagePickCompleteListener2) {
            ((OnImagePickCompleteListener2) listener).onPickFailed(PickerError.valueOf(code));
        }
    }
}
