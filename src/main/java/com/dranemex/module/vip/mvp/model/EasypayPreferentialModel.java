/*
 * Activity-scoped model implementing EasypayPreferentialModelContract; it passes the injected
 * ServiceProvider2 to BaseModel and declares nothing else.
 */
package com.dranemex.module.vip.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import unnamed.ServiceProvider2;
import unnamed.EasypayPreferentialModelContract;

@ActivityScope
public class EasypayPreferentialModel extends BaseModel implements EasypayPreferentialModelContract {
    @Inject
    public EasypayPreferentialModel(ServiceProvider2 repositoryManager) {
        super(repositoryManager);
    }
}
