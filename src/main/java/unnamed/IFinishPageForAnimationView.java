package unnamed;

import android.content.Context;

/** The finish page as its presenter sees it. */
public interface IFinishPageForAnimationView extends ViewContract {
    Context getContext();
}
