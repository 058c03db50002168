/*
 * Activity-scoped model for the animated finish page: Dagger supplies a ServiceProvider2, which
 * goes straight to BaseModel, and no behaviour of its own is added.
 */
package com.seldeno.adlibrary.finishpage.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import unnamed.IFinishPageForAnimationModel;
import unnamed.ServiceProvider2;

@ActivityScope
public class FinishPageForAnimationModel extends BaseModel implements IFinishPageForAnimationModel {

    @Inject
    public FinishPageForAnimationModel(ServiceProvider2 repositoryManager) {
        super(repositoryManager);
    }
}
