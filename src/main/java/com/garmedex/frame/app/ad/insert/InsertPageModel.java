/*
 * Fetches the ad configuration for one ad code over the network. It gets the AdConfigApi Retrofit
 * service from the injected repository manager and sends the request body that AdConfigRepository
 * builds from the code. The presenter chooses the threads and subscribes.
 */
package com.garmedex.frame.app.ad.insert;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import unnamed.AdConfigApi;
import unnamed.AdConfigRepository;
import unnamed.InsertPageContractModel;
import unnamed.ServiceProvider2;

@ActivityScope
public class InsertPageModel extends BaseModel implements InsertPageContractModel {

    @Inject
    public InsertPageModel(ServiceProvider2 repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<AdControllerInfo> requestAdConfig(String adCode) {
        // Each call gets the service from the repository manager again rather than keeping it in a
        // field.
        return mRepositoryManager.obtainRetrofitService(AdConfigApi.class)
                .requestAdConfig( AdConfigRepository.getInstance().buildRequestBody(adCode));
    }

}
