/*
 * Turns report beans into OkHttp JSON request bodies through a lazily created singleton.
 * getInstance builds the single instance with double-checked locking. createRequestBody serialises
 * a recognised bean to JSON, logs the text under the bean's type name, and wraps it with a UTF-8
 * JSON media type.
 */
package unnamed;

import com.seldeno.adlibrary.finishpage.ad.bean.BehaviorStepInfo;
import com.seldeno.adlibrary.finishpage.ad.bean.FunctionReportInfo;
import com.seldeno.adlibrary.finishpage.ad.bean.InfusionInfo;
import com.seldeno.adlibrary.finishpage.ad.bean.LoginInfo;
import com.seldeno.adlibrary.finishpage.ad.bean.ResumeReportInfo;
import com.seldeno.adlibrary.finishpage.ad.bean.UserEventInfo;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.JsonUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds JSON request bodies for report beans.
 */
public class RequestBodyFactory {

    /**
     * volatile makes the unlocked read in getInstance see a fully constructed object once another
     * thread has published it.
     */
    private static volatile RequestBodyFactory instance;

    public static RequestBodyFactory getInstance() {
        if (instance == null) {
            // Locks on AdConfigRepository's class object rather than this class, so it shares a
            // monitor with any other code synchronizing on that class.
            synchronized (AdConfigRepository.class) {
                // This second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new RequestBodyFactory();
                }
            }
        }
        return instance;
    }

    public RequestBody createRequestBody(Object cHttpBean) {
        // The charset parameter in the media type sets the encoding OkHttp uses when turning the
        // JSON string into bytes.
        MediaType mType = MediaType.parse("application/json; charset=utf-8");
        String json = null;
        // Every listed bean type is serialised the same way through JsonUtils; the branches differ
        // only in the log text.
        if (cHttpBean instanceof FunctionReportInfo) {
            json = JsonUtils.toJson(cHttpBean);
            Logger2.withTag(Logger.hbq).log("FrameRequestBody  getRequestFunctionBody FunctionReportInfo  json : " + json);
        } else if (cHttpBean instanceof SwitchBean) {
            json = JsonUtils.toJson(cHttpBean);
            Logger2.withTag(Logger.hbq).log("FrameRequestBody  getRequestFunctionBody SwitchBean  json : " + json);
        } else if (cHttpBean instanceof UserEventInfo) {
            json = JsonUtils.toJson(cHttpBean);
            Logger2.withTag(Logger.hbq).log("FrameRequestBody  getRequestFunctionBody UserEventInfo  json : " + json);
        } else if (cHttpBean instanceof InfusionInfo) {
            json = JsonUtils.toJson(cHttpBean);
            Logger2.withTag(Logger.hbq).log("FrameRequestBody  getRequestFunctionBody InfusionInfo  json : " + json);
        } else if (cHttpBean instanceof LoginInfo) {
            json = JsonUtils.toJson(cHttpBean);
            Logger2.withTag(Logger.hbq).log("FrameRequestBody  getRequestFunctionBody LoginInfo  json : " + json);
        } else if (cHttpBean instanceof BehaviorStepInfo) {
            json = JsonUtils.toJson(cHttpBean);
            Logger2.withTag(Logger.hbq).log("FrameRequestBody  getRequestFunctionBody BehaviorStepInfo  json : " + json);
        } else if (cHttpBean instanceof ResumeReportInfo) {
            json = JsonUtils.toJson(cHttpBean);
            Logger2.withTag(Logger.hbq).log("FrameRequestBody  getRequestFunctionBody ResumeReportInfo  json : " + json);
        }
        // For a bean of any type not listed above, or for null, json is still null when it reaches
        // RequestBody.create.
        return RequestBody.create(mType, json);
    }

    /**
     * The private constructor leaves getInstance as the only way to obtain the object.
     */
    private RequestBodyFactory() {
    }
}
