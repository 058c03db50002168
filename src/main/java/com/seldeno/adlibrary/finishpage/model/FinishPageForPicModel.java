/*
 * Activity-scoped model for the picture finish page; Dagger injects the ServiceProvider2 and the
 * constructor only passes it to BaseModel.
 */
package com.seldeno.adlibrary.finishpage.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import unnamed.IFinishPageForPicModel;
import unnamed.ServiceProvider2;

@ActivityScope
public class FinishPageForPicModel extends BaseModel implements IFinishPageForPicModel {

    @Inject
    public FinishPageForPicModel(ServiceProvider2 repositoryManager) {
        super(repositoryManager);
    }
}
