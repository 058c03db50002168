/*
 * Fragment-scoped model for the HealthyMainModel contract that adds no behaviour of its own;
 * Dagger builds it and passes the repository provider to BaseModel.
 */
package com.dranemex.module.picrepair.mvp.model;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import unnamed.HealthyMainModel;
import unnamed.ServiceProvider2;

@FragmentScope
public class HealthyMainFragmentModel extends BaseModel implements HealthyMainModel {
    @Inject
    public HealthyMainFragmentModel(ServiceProvider2 repositoryManager) {
        super(repositoryManager);
    }
}
