package unnamed;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.finishpage.ad.bean.BaseResponseInfo;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Ad seat config and ad reports, on the common backend. Bodies come from AdConfigRepository.
 */
public interface AdConfigApi {

    /** Config of one ad seat. */
    @POST("ad/config")
    Observable<AdControllerInfo> getAdConfig(@Body RequestBody body);

    /** Config of one ad seat (insert page). */
    @POST("ad/config")
    Observable<AdControllerInfo> requestAdConfig(@Body RequestBody body);

    /** Ad request, show and click reports; the body is an AdReportInfo. */
    @POST("ad/report")
    Observable<BaseResponseInfo> uploadAdReport(@Body RequestBody body);
}
