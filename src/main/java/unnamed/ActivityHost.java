/*
 * Extends the view contract with access to the host Activity and a setter for the selected icon
 * index.
 */
package unnamed;

import android.app.Activity;

public interface ActivityHost extends ViewContract {
    Activity getActivity();

    void setSelectedIconIndex(int index);
}
