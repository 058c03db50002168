// Stand-in for MVPArms (me.jessyan:arms), served by no registry here.
package com.jess.arms.base;

import com.jess.arms.mvp.IPresenter;

/** Sets the presenter of a BaseActivity, for the components. */
public final class BaseActivity_MembersInjector {
    private BaseActivity_MembersInjector() {
    }

    public static <P extends IPresenter> void injectMPresenter(BaseActivity<P> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
