/*
 * Activity-scoped model implementing EasypayVipSecondModelContract; it passes the injected
 * ServiceProvider2 to BaseModel and declares nothing else.
 */
package com.dranemex.module.vip.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import unnamed.ServiceProvider2;
import unnamed.EasypayVipSecondModelContract;

@ActivityScope
public class EasypayVipSecondModel extends BaseModel implements EasypayVipSecondModelContract {
    @Inject
    public EasypayVipSecondModel(ServiceProvider2 repositoryManager) {
        super(repositoryManager);
    }
}
