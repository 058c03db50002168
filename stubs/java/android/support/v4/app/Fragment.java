// Stand-in for com.android.support:support-fragment's Fragment (served only by Google's repository):
// ARouter 1.5.2 tests a fragment route's page against this class before it hands the page back.
package android.support.v4.app;

import android.os.Bundle;

/** The old support library's fragment; no page of the app is one (they are AndroidX fragments). */
public class Fragment {
    private Bundle arguments;

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public final Bundle getArguments() {
        return arguments;
    }
}
