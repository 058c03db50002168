/*
 * Issues the home screen's two network requests. Each method turns the given bean into a request
 * body through the RequestBodyBuilder singleton. It then calls the matching method on the
 * ApiService taken from the repository manager. The Observable is returned unsubscribed, so the
 * presenter chooses threads, retries and lifecycle binding.
 */
package com.garmedex.frame.app.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;

import io.reactivex.Observable;

import javax.inject.Inject;

import unnamed.ApiService;
import unnamed.IFrameHomeModel;
import unnamed.RequestBodyBuilder;
import unnamed.ServiceProvider2;

@ActivityScope
public class FrameHomeModel extends BaseModel implements IFrameHomeModel {
    @Inject
    public FrameHomeModel(ServiceProvider2 repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<VipInfoList> getVipInfo(PayCommentBean bean) {
        // The service is looked up again on every call, and no request goes out until the caller
        // subscribes to the returned Observable.
        return mRepositoryManager.getService(ApiService.class)
                .getVipInfo(RequestBodyBuilder.getInstance().build(bean));
    }

    @Override
    public Observable<GeneralSwitchBean> getSwitchData(SwitchBean bean) {
        return mRepositoryManager.getService(ApiService.class)
                .getSwitchData(RequestBodyBuilder.getInstance().build(bean));
    }
}
