package unnamed;

import androidx.annotation.NonNull;

import com.garmedex.armscomponent.commonsdk.xrouter.bean.SelectInfo;

/** Told when the interstitial page opened for a result has closed. */
public interface InsertPlaceCallback {
    void onPlaceSelected(@NonNull SelectInfo data);
}
