/*
 * Activity-scoped presenter for the picture finish page; Dagger passes in the model and root view,
 * which BasePresenter keeps, and nothing else happens here.
 */
package com.seldeno.adlibrary.finishpage.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import unnamed.IFinishPageForPicModel;
import unnamed.IFinishPageForPicView;

@ActivityScope
public class FinishPageForPicPresenter extends BasePresenter<IFinishPageForPicModel, IFinishPageForPicView> {

    @Inject
    public FinishPageForPicPresenter(IFinishPageForPicModel model, IFinishPageForPicView rootView) {
        super(model, rootView);
    }
}
