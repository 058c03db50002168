/*
 * Activity-scoped model implementing EasypaySigningModelContract; it passes the injected
 * ServiceProvider2 to BaseModel and declares nothing else.
 */
package com.dranemex.module.vip.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import unnamed.ServiceProvider2;
import unnamed.EasypaySigningModelContract;

@ActivityScope
public class EasypaySigningModel extends BaseModel implements EasypaySigningModelContract {
    @Inject
    public EasypaySigningModel(ServiceProvider2 repositoryManager) {
        super(repositoryManager);
    }
}
