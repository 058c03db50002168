// Stand-in for MVPArms (me.jessyan:arms), served by no registry here.
package com.jess.arms.base;

import com.jess.arms.mvp.IPresenter;

/** A BaseFragment that loads its data the first time it is resumed. */
public abstract class BaseLazyLoadFragment<P extends IPresenter> extends BaseFragment<P> {
    private boolean mLoaded;

    @Override
    public void onResume() {
        super.onResume();
        if (!mLoaded && !isHidden()) {
            mLoaded = true;
            lazyLoadData();
        }
    }

    protected abstract void lazyLoadData();
}
