/*
 * Fetches the payment list. getPayList gets a PicService from the repository manager passed in at
 * construction and returns its getPayDataList observable for the given os string unchanged.
 */
package com.dranemex.module.picrestore.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.dranemex.module.picrestore.mvp.model.api.PicService;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;

import io.reactivex.Observable;

import javax.inject.Inject;

import unnamed.PicRestoreModel;
import unnamed.ServiceProvider2;

@ActivityScope
public class PicRestoreRefactorModel extends BaseModel implements PicRestoreModel {
    @Inject
    public PicRestoreRefactorModel(ServiceProvider2 repositoryManager) {
        super(repositoryManager);
    }

    public Observable<PayList> getPayList(String os) {
        // The service is looked up again on every call rather than kept in a field.
        return mRepositoryManager.getService(PicService.class).getPayDataList(os);
    }
}
