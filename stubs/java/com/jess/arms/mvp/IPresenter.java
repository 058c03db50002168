// Stand-in for MVPArms (me.jessyan:arms), served by no registry here.
package com.jess.arms.mvp;

/** What the base activity and fragment call on their presenter. */
public interface IPresenter {
    void onStart();

    void onDestroy();
}
