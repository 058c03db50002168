/*
 * Adapts a picker launcher result to an image-pick listener. A successful result delivers the
 * serialized list; other outcomes go to onPickFailed when the listener also implements
 * OnImagePickCompleteListener2.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.dranemex.imagepicker.bean.PickerError;
import com.dranemex.imagepicker.data.OnImagePickCompleteListener;
import com.dranemex.imagepicker.data.OnImagePickCompleteListener2;
import com.dranemex.imagepicker.helper.launcher.PickerLauncher;

import java.util.ArrayList;

public class PickerResultListener implements PickerLauncher.ResultCallback {

    private OnImagePickCompleteListener listener;

    private PickerResultListener(OnImagePickCompleteListener listener){
        this.listener=listener;
    }

    @Override
    public void onPickerResult(int resultCode, Intent data) {
        // Success needs a non-null listener, result code 1433 and the pickerResult extra; code
        // 1433 without the extra falls through to the failure branch.
        if (listener!=null&&resultCode==1433&&data.hasExtra("pickerResult")){
            ArrayList imageBeans= (ArrayList) data.getSerializableExtra("pickerResult");
            listener.onImagePickComplete(imageBeans);
        }
        else if(listener instanceof OnImagePickCompleteListener2){
            // Activity.RESULT_CANCELED is converted to PickerError.CANCEL's code before the
            // lookup; other codes pass to valueOf unchanged.
            if (resultCode==Activity.RESULT_CANCELED)
                resultCode=PickerError.CANCEL.getCode();
            ((OnImagePickCompleteListener2) listener).onPickFailed(PickerError.valueOf(resultCode));
        }
    }

    public static PickerResultListener of(OnImagePickCompleteListener listener){
        return new PickerResultListener(listener);
    }
}
