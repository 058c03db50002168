package unnamed;

import androidx.annotation.NonNull;

import com.garmedex.armscomponent.commonsdk.xrouter.bean.SelectInfo;

/**
 * Told how an ad-gated step ended (PageLauncher): the function goes on from here.
 */
public abstract class SelectInfoCallback {
    public abstract void onSelected(@NonNull SelectInfo selectInfo);
}
