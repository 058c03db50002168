package unnamed;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.seldeno.adlibrary.finishpage.ad.bean.BaseResponseInfo;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app's common backend (base URL of the common sdk's GlobalConfiguration). Every body is the
 * JSON of a request bean, which the client's interceptor encrypts.
 */
public interface ApiService {

    /** Switch config; the body is a SwitchBean. */
    @POST("switch/config")
    Observable<GeneralSwitchBean> getGeneralSwitch(@Body RequestBody body);

    /** Switch config for the home page; the body is a SwitchBean. */
    @POST("switch/config")
    Observable<GeneralSwitchBean> getSwitchData(@Body RequestBody body);

    /** Activation report on first consent; the body is the common request fields. */
    @POST("report/activation")
    Observable<VipInfoList> reportActivation(@Body RequestBody body);

    @POST("report/function")
    Observable<BaseResponseInfo> reportFunction(@Body RequestBody body);

    @POST("report/resume")
    Observable<BaseResponseInfo> reportResume(@Body RequestBody body);

    @POST("report/infusion")
    Observable<BaseResponseInfo> reportInfusion(@Body RequestBody body);

    @POST("report/login")
    Observable<BaseResponseInfo> reportLogin(@Body RequestBody body);

    @POST("report/userEvent")
    Observable<BaseResponseInfo> reportUserEvent(@Body RequestBody body);

    @POST("report/behaviorStep")
    Observable<BaseResponseInfo> reportBehaviorStep(@Body RequestBody body);

    /** Normal VIP info; the body is a PayCommentBean. */
    @POST("vip/info")
    Observable<VipInfoList> getVipInfo(@Body RequestBody body);

    /** Normal VIP info (productType "1"); the body is a PayCommentBean. */
    @POST("vip/info")
    Observable<VipInfoList> patch(@Body RequestBody body);

    /** Consumable VIP info of one function; the body is a PayCommentBean with functionName. */
    @POST("vip/consumable")
    Observable<VipInfoList> delete(@Body RequestBody body);

    /** VIP packages of one product type; the body is a PayCommentBean. */
    @POST("vip/packages")
    Observable<VipTypeList> post(@Body RequestBody body);

    /** Creates a pay order for a package; the body is a PayCommentBean. */
    @POST("pay/order")
    Observable<PayList> put(@Body RequestBody body);

    /** Redeems an exchange code; the body is an ExchangeCodeBean. */
    @POST("vip/exchangeCode")
    Observable<BaseResponseInfo> postExchangeCode(@Body RequestBody body);
}
