package unnamed;

import com.dranemex.imagepicker.bean.ImageItem;

/**
 * Camera actions of a picker screen that its presenter may start, and the taken item coming back.
 */
public interface PickerActionCallback {
    /** Takes a photo. */
    void openCamera();

    /** Records a video. */
    void takePhotoWithCamera();

    void onTakePhotoResult(ImageItem item);
}
