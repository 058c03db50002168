package unnamed;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.HttpCommentBean;
import com.google.gson.Gson;
import com.seldeno.adlibrary.finishpage.ad.bean.AdReportInfo;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Makes the bodies of the ad backend (AdConfigApi): the config request of one ad seat, with the
 * app's common request fields, and an ad report.
 */
public class AdConfigRepository {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final AdConfigRepository INSTANCE = new AdConfigRepository();
    private final Gson gson = new Gson();

    private AdConfigRepository() {
    }

    public static AdConfigRepository getInstance() {
        return INSTANCE;
    }

    /** The config request of the seat adCode. */
    public RequestBody buildRequestBody(String adCode) {
        AdConfigRequest request = new AdConfigRequest();
        HttpCommonDataUtil.getHttpCommentBean(request);
        request.advertSeatCode = adCode;
        return RequestBody.create(JSON, gson.toJson(request));
    }

    public RequestBody buildReportBody(AdReportInfo info) {
        return RequestBody.create(JSON, gson.toJson(info));
    }

    /** The config request: the common fields and the seat. */
    static class AdConfigRequest extends HttpCommentBean {
        String advertSeatCode;
    }
}
