package unnamed;

import android.app.Activity;

/** The interstitial page as its presenter sees it. */
public interface InsertPageContractView extends ViewContract {
    Activity getActivity();
}
