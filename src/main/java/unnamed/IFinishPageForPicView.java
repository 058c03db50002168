package unnamed;

import android.content.Context;

/** The finish page as its presenter sees it. */
public interface IFinishPageForPicView extends ViewContract {
    Context getContext();
}
