/*
 * Activity-scoped presenter for the animated finish page that Dagger builds with its model and
 * view; BasePresenter holds both, and no further logic is added here.
 */
package com.seldeno.adlibrary.finishpage.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import unnamed.IFinishPageForAnimationModel;
import unnamed.IFinishPageForAnimationView;

@ActivityScope
public class FinishPageForAnimationPresenter extends BasePresenter<IFinishPageForAnimationModel, IFinishPageForAnimationView> {

    @Inject
    public FinishPageForAnimationPresenter(IFinishPageForAnimationModel model, IFinishPageForAnimationView rootView) {
        super(model, rootView);
    }
}
