// Stand-in for MVPArms (me.jessyan:arms), served by no registry here.
package com.jess.arms.mvp;

import unnamed.IBaseModel;
import unnamed.ServiceProvider2;

/** A model that reaches the network through the app's repository manager. */
public class BaseModel implements IBaseModel {
    protected ServiceProvider2 mRepositoryManager;

    public BaseModel(ServiceProvider2 repositoryManager) {
        this.mRepositoryManager = repositoryManager;
    }

    @Override
    public void onDestroy() {
        mRepositoryManager = null;
    }
}
