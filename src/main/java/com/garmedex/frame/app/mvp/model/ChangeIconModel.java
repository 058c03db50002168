/*
 * Model for the icon-switching screen that adds nothing to BaseModel; its constructor only passes
 * the injected repository manager to the superclass.
 */
package com.garmedex.frame.app.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import unnamed.IChangeIconModel;
import unnamed.ServiceProvider2;

@ActivityScope
public class ChangeIconModel extends BaseModel implements IChangeIconModel {
    @Inject
    public ChangeIconModel(ServiceProvider2 repositoryManager) {
        super(repositoryManager);
    }
}
