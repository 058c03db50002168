package com.dranemex.module.picrestore.mvp.model.api;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Photo restore's pay data, on the common backend.
 */
public interface PicService {

    @GET("pay/data")
    Observable<PayList> getPayDataList(@Query("os") String os);
}
