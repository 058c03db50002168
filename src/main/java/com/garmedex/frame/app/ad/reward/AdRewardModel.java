/*
 * Model layer of the reward-ad screen: it asks the ad configuration API for the controller info
 * that belongs to one ad code.
 */
package com.garmedex.frame.app.ad.reward;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import unnamed.AdConfigApi;
import unnamed.AdConfigRepository;
import unnamed.AdRewardModelContract;
import unnamed.ServiceProvider2;

@ActivityScope
public class AdRewardModel extends BaseModel implements AdRewardModelContract {

    @Inject
    public AdRewardModel(ServiceProvider2 repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<AdControllerInfo> fetchAdControllerInfo(String adCode){
        // Gets AdConfigApi from the injected repository manager and builds the request body from
        // the ad code through the AdConfigRepository singleton; the Observable is returned as is,
        // so threading and error handling are the caller's job.
        return mRepositoryManager.getService(AdConfigApi.class).getAdConfig(AdConfigRepository.getInstance().buildRequestBody(adCode));
    }

}
