/*
 * Sends analytics reports to the backend: feature behavior, resume, PDF scan steps, third-party
 * install actions, login and user events. Each public method fills a report bean, passes it to
 * HttpCommonDataUtil.getHttpCommentBean, and hands it to an ApiService endpoint through the
 * AppComponent from AppUtils2. Every request is an RxJava Observable that runs on the io scheduler
 * and is observed on the Android main thread. Results go to an ErrorHandleSubscriber, so callers
 * return at once and get no result. Replies coded 200 are only logged. For behavior
 * "VipPaySuccess", a failure is also counted as a UMeng event tagged with an error type.
 */
package com.seldeno.adlibrary.finishpage.ad;

import android.content.Context;

import com.seldeno.adlibrary.finishpage.ad.bean.BaseResponseInfo;
import com.seldeno.adlibrary.finishpage.ad.bean.BehaviorStepInfo;
import com.seldeno.adlibrary.finishpage.ad.bean.FunctionReportInfo;
import com.seldeno.adlibrary.finishpage.ad.bean.InfusionInfo;
import com.seldeno.adlibrary.finishpage.ad.bean.LoginInfo;
import com.seldeno.adlibrary.finishpage.ad.bean.ResumeReportInfo;
import com.seldeno.adlibrary.finishpage.ad.bean.UserEventInfo;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.open.umeng.push.UMengAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import unnamed.Logger2;
import unnamed.AppUtils2;
import unnamed.AppComponent;
import unnamed.RequestBodyFactory;
import unnamed.ApiService;

/**
 * Stateless apart from the singleton, so one shared instance can serve calls from any screen; each
 * report builds its own bean and subscriber.
 */
public class FunctionReportUtils {
    /**
     * Filled eagerly when the class loads, so getInstance normally returns this object without
     * entering the lock.
     */
    private static FunctionReportUtils ourInstance = new FunctionReportUtils();

    /**
     * Double-checked lock: a second null check inside the synchronized block means that if the
     * field were null, two threads racing here would still create only one instance.
     */
    public static FunctionReportUtils getInstance() {
        if (ourInstance == null) {
            synchronized (FunctionReportUtils.class) {
                if (ourInstance == null) {
                    ourInstance = new FunctionReportUtils();
                }
            }
        }
        return ourInstance;
    }

    /**
     * Private so that getInstance is the only way to get an instance.
     */
    private FunctionReportUtils() {

    }

    /**
     * 上报功能点行为
     *
     * @param behavior     上报类型
     * @param pageFunction 所属功能
     * @param pageScene    页面位置
     * @param behaviorMsg  行为信息
     */
    public void reportRecoveryVipFuncBehavior(String behavior, String pageFunction, String pageScene, String behaviorMsg) {

        // A fresh bean per call, so concurrent reports never share fields; the subscriber created
        // in reportFunctionInfo holds onto this object until the reply arrives.
        FunctionReportInfo functionReportInfo = new FunctionReportInfo();
        functionReportInfo.setPageFunction(pageFunction);
        functionReportInfo.setPageScene(pageScene);
        functionReportInfo.setBehavior(behavior);
        functionReportInfo.setBehaviorMsg(behaviorMsg);
        // Called before the send so that whatever common request data it adds to the bean is
        // present when RequestBodyFactory serializes it.
        HttpCommonDataUtil.getHttpCommentBean(functionReportInfo);
        // Starts the request asynchronously and returns at once; the reply and error handling in
        // reportFunctionInfo run later on the main thread.
        reportFunctionInfo(CommonApplication.getContext(), functionReportInfo);
        // These log lines run right after the request is started, so they usually print before any
        // reply or error is logged.
        Logger2.tag("vip_req").debug("FunctionReportUtils reportRecoveryVipFuncBehavior 所属功能: " + functionReportInfo.getPageFunction());
        Logger2.tag("vip_req").debug("FunctionReportUtils reportRecoveryVipFuncBehavior 页面位置: " + functionReportInfo.getPageScene());
        Logger2.tag("vip_req").debug("FunctionReportUtils reportRecoveryVipFuncBehavior 上报类型: " + functionReportInfo.getBehavior());
        Logger2.tag("vip_req").debug("FunctionReportUtils reportFunctionResponse 行为信息: " + functionReportInfo.getBehaviorMsg());

    }

    /**
     * 上报简历功能行为
     *
     * @param resumeTypeId  标签ID
     * @param templateId    模版ID
     * @param reportType    上报类型
     */
    public void reportResumeFuncBehavior( int resumeTypeId, int templateId,int reportType ) {


        // The three ints are copied as given with no range check; a value such as 0 is sent like
        // any other.
        ResumeReportInfo resumeReportInfo = new ResumeReportInfo();
        resumeReportInfo.setResumeTypeId(resumeTypeId);
        resumeReportInfo.setTemplateId(templateId);
        resumeReportInfo.setReportType(reportType);

        // Same ordering rule as for the function report: common data must be attached before
        // reportResumeFunctionInfo builds the request body.
        HttpCommonDataUtil.getHttpCommentBean(resumeReportInfo);
        // Unlike the function report path, the resume path has no reply handling, so this call is
        // fire-and-forget.
        reportResumeFunctionInfo(CommonApplication.getContext(), resumeReportInfo);

        Logger2.tag("pdf_req").info("FunctionReportUtils reportResumeFuncBehavior 标签ID: " + resumeReportInfo.getResumeTypeId());
        Logger2.tag("pdf_req").info("FunctionReportUtils reportResumeFuncBehavior 模版ID: " + resumeReportInfo.getTemplateId());
        Logger2.tag("pdf_req").debug("FunctionReportUtils reportResumeFuncBehavior 上报类型: " + resumeReportInfo.getReportType());

    }

    /**
     * Shared sender for every FunctionReportInfo, used by reportRecoveryVipFuncBehavior,
     * reportFunctionRequest and all three reportScanPDFuncBehavior overloads. The bean is captured
     * by the anonymous listeners so that a failed "VipPaySuccess" report can be counted in UMeng.
     */
    private void reportFunctionInfo(final Context context, final FunctionReportInfo functionReportInfo) {

        // The AppComponent supplies the Retrofit-backed API service; it is logged together with
        // the context so a null component can be traced in the function_req log.
        AppComponent appComponent = AppUtils2.getAppComponent(context);
        Logger2.tag("function_req").debug("FunctionReportUtils  FunctionInfo appComponent  : " + appComponent + " context " + context);
        // With no component there is no API service, so the report is dropped silently rather than
        // throwing.
        if (null == appComponent) return;
        // subscribeOn(io) moves the network call off the caller's thread. observeOn(mainThread)
        // delivers onNext and errors on the UI thread, so the handlers below run there.
        appComponent.getApiService().obtainRetrofitService(ApiService.class).reportFunction(RequestBodyFactory.getInstance().createRequestBody(functionReportInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponseInfo>(RxErrorHandler.builder().with(context).responseErrorListener(
                        new ResponseErrorListener() {
                            // Called by RxErrorHandler when the Observable fails before a reply is
                            // parsed, such as a network or parsing error. Failed "VipPaySuccess"
                            // reports are counted with errType "2", separate from the non-200 case
                            // in onNext.
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                //上报vip付费相关事件统计错误事件
                                if (null != functionReportInfo.getBehavior() && functionReportInfo.getBehavior().equals("VipPaySuccess")) {
                                    // A new map per event, holding only errType, so the UMeng
                                    // event "vip_pay_success_server_err" can split transport
                                    // failures ("2") from server rejections ("1").
                                    Map<String, String> map = new HashMap<>();
                                    map.put("errType", "2");
                                    UMengAgent.onEventCount(CommonApplication.getContext(), "vip_pay_success_server_err", map);
                                }
                                // Logged for every failed function report, whatever its behavior,
                                // after any UMeng counting.
                                Logger2.tag("FunctionReportUtils1").debug("FunctionReportUtils handleResponseError getMessage: " + t.getMessage());
                            }
                        }).build()
                ) {

                    // Runs on the main thread once the server answers. Only the code field of
                    // BaseResponseInfo is checked; a null reply object here would throw inside the
                    // subscriber.
                    @Override
                    public void onNext(BaseResponseInfo functionResponseInfo) {

                        // 200 is the only code treated as success. For example, a reply of 500 for
                        // a "VipPaySuccess" report takes the else branch and is counted with
                        // errType "1"; a 200 reply for the same report is only logged.
                        if (functionResponseInfo.getCode() == 200) {
                            Logger2.tag("FunctionReportUtils1").debug("FunctionReportUtils functionResponseInfo.getCode: " + functionResponseInfo.getCode());
                        } else {
                            // The code is logged in both branches, so the log shows the reply code
                            // for every report, not only failures.
                            Logger2.tag("FunctionReportUtils1").debug("FunctionReportUtils functionResponseInfo.getCode: " + functionResponseInfo.getCode());
                            //上报vip付费相关事件统计错误事件
                            if (null != functionReportInfo.getBehavior() && functionReportInfo.getBehavior().equals("VipPaySuccess")) {
                                Map<String, String> map = new HashMap<>();
                                // errType "1" marks a reply that arrived but was not 200, in
                                // contrast to "2" in handleResponseError where no usable reply
                                // arrived.
                                map.put("errType", "1");
                                UMengAgent.onEventCount(CommonApplication.getContext(), "vip_pay_success_server_err", map);
                            }
                        }

                    }
                });
    }

    /**
     * 上报 PDF操作 各个步骤信息
     *
     * @param pageFunction  所属功能
     * @param stepId        步骤标识
     * @param stepCode      步骤Code
     * @param handleNum     处理数量
     * @param handleSize    文件大小
     * @param handleStatus  处理状态
     * @param handleTime    处理时间
     * @param errorMsg      失败信息
     */
    public void reportBehaviorStep(String pageFunction, String stepId, String stepCode, long handleNum, long handleSize, String handleStatus, long handleTime, String errorMsg) {

        // Unlike the other public methods, this one catches any exception thrown while the bean is
        // built or the request is started and logs it. Errors that happen later, during the
        // asynchronous request, go to the subscriber and never reach this catch.
        try {

            Logger2.tag("pdf_req").info(" reportBehaviorStep start: ");
            final BehaviorStepInfo behaviorStepInfo = new BehaviorStepInfo();
            behaviorStepInfo.setPageFunction(pageFunction);
            // Behavior is fixed to "scanPDF" for every step report, whatever pageFunction the
            // caller passes.
            behaviorStepInfo.setBehavior("scanPDF");
            behaviorStepInfo.setStepId(stepId);
            behaviorStepInfo.setStepCode(stepCode);
            behaviorStepInfo.setHandleNum(handleNum);
            behaviorStepInfo.setHandleSize(handleSize);
            behaviorStepInfo.setHandleStatus(handleStatus);
            behaviorStepInfo.setHandleTime(handleTime);
            behaviorStepInfo.setErrorMsg(errorMsg);
            // Common data is attached before the send, as in the other report methods.
            HttpCommonDataUtil.getHttpCommentBean(behaviorStepInfo);
            // Resolves to the private two-argument reportBehaviorStep overload by parameter types
            // (Context, BehaviorStepInfo), not to this public method, so there is no recursion.
            reportBehaviorStep(CommonApplication.getContext(), behaviorStepInfo);

            // Logging comes after the send, so an exception from the send skips all of these lines
            // and only the catch message is logged.
            Logger2.tag("pdf_req").info(" reportBehaviorStep 所属功能: " + behaviorStepInfo.getPageFunction());
            Logger2.tag("pdf_req").info(" reportBehaviorStep 行为步骤id: " + behaviorStepInfo.getStepId());
            Logger2.tag("pdf_req").info(" reportBehaviorStep 步骤code: " + behaviorStepInfo.getStepCode());
            Logger2.tag("pdf_req").info(" reportBehaviorStep 处理数量: " + behaviorStepInfo.getHandleNum());
            Logger2.tag("pdf_req").debug(" reportBehaviorStep 处理状态: " + behaviorStepInfo.getHandleStatus());
            Logger2.tag("pdf_req").debug(" reportBehaviorStep 文件大小: " + behaviorStepInfo.getHandleSize());
            Logger2.tag("pdf_req").debug(" reportBehaviorStep 失败信息: " + behaviorStepInfo.getErrorMsg());
            Logger2.tag("pdf_req").debug(" reportBehaviorStep 处理时间: " + behaviorStepInfo.getHandleTime());
        } catch (Exception e) {
            //记录业务异常
            Logger2.tag("pdf_req").info(" reportBehaviorStep global error: " + e.getMessage());
        }

    }


    /**
     * Sends a ResumeReportInfo to the reportResume endpoint. Both the error listener and onNext
     * are empty, so the result of the request has no effect.
     */
    private void reportResumeFunctionInfo(final Context context, final ResumeReportInfo resumeReportInfo) {


        // The result is used without a null check, so a null AppComponent makes the next line
        // throw a NullPointerException back into reportResumeFuncBehavior.
        AppComponent appComponent = AppUtils2.getAppComponent(context);
        appComponent.getApiService().obtainRetrofitService(ApiService.class).reportResume(RequestBodyFactory.getInstance().createRequestBody(resumeReportInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponseInfo>(RxErrorHandler.builder().with(context).responseErrorListener(
                        new ResponseErrorListener() {
                            // Empty, so a failed resume report leaves no trace in the logs or
                            // UMeng.
                            @Override
                            public void handleResponseError(Context context, Throwable t) {

                            }
                        }).build()
                ) {

                    // The reply is ignored, including its code; a non-200 reply is treated the
                    // same as success.
                    @Override
                    public void onNext(BaseResponseInfo functionResponseInfo) {

                    }
                });
    }

    /**
     * Sends a bean the caller has already built, logging its payment and product fields first. It
     * does not call getHttpCommentBean, so the bean is sent with exactly the fields the caller
     * set.
     */
    public void reportFunctionRequest(FunctionReportInfo reportInfo) {

        // A null report is ignored with no log and no request.
        if (reportInfo != null) {

            Logger2.tag("function_req").debug("FunctionReportUtils reportFunctionResponse 所属功能: " + reportInfo.getPageFunction());
            Logger2.tag("function_req").debug("FunctionReportUtils reportFunctionResponse 页面位置: " + reportInfo.getPageScene());
            Logger2.tag("function_req").debug("FunctionReportUtils reportFunctionResponse 页面样式: " + reportInfo.getPageStyle());
            Logger2.tag("function_req").debug("FunctionReportUtils reportFunctionResponse 用户是否会员: " + reportInfo.getUserVip());
            Logger2.tag("function_req").debug("FunctionReportUtils reportFunctionResponse 点击类型: " + reportInfo.getClickState());
            Logger2.tag("function_req").debug("FunctionReportUtils reportFunctionResponse 套餐id: " + reportInfo.getProductId());
            Logger2.tag("function_req").debug("FunctionReportUtils reportFunctionResponse 套餐名称: " + reportInfo.getProductName());
            Logger2.tag("function_req").debug("FunctionReportUtils reportFunctionResponse 套餐时长: " + reportInfo.getDuration());
            Logger2.tag("function_req").debug("FunctionReportUtils reportFunctionResponse 支付方式: " + reportInfo.getPayType());
            Logger2.tag("function_req").debug("FunctionReportUtils reportFunctionResponse 支付状态: " + reportInfo.getPayStatus());
            Logger2.tag("function_req").debug("FunctionReportUtils reportFunctionResponse 上报类型: " + reportInfo.getBehavior());
            Logger2.tag("function_req").debug("FunctionReportUtils reportFunctionResponse 支付错误类型: " + reportInfo.getFailReason());
            // Goes through the same sender as the other function reports, so a "VipPaySuccess"
            // bean passed here gets the UMeng failure counting.
            reportFunctionInfo(CommonApplication.getContext(), reportInfo);
        }

    }

    /**
     * 第三方安装配置信息上报
     *
     * @param infusionPage      页面编码
     * @param infusionStyle     页面类型
     * @param packageName       安装包名
     * @param tag               true 上报 open，false 上报 down
     */
    public void reportInfusionInfo(String infusionPage, String infusionStyle, String packageName, boolean tag) {

        // Declared final because the anonymous onNext below captures it to log the bean on
        // success.
        final InfusionInfo infusionInfo = new InfusionInfo();
        infusionInfo.setInfusionPkg(packageName);
        infusionInfo.setInfusionPage(infusionPage);
        infusionInfo.setInfusionStyle(infusionStyle);
        // Maps the flag to the action string: true sends "open", false sends "down".
        infusionInfo.setInfusionAction(tag ? "open" : "down");
        // The report time is set on the device in epoch milliseconds when the call is made, not
        // when the request actually leaves.
        infusionInfo.setReportTime(System.currentTimeMillis());
        // Common data is attached last, after all infusion fields are set and before
        // serialization.
        HttpCommonDataUtil.getHttpCommentBean(infusionInfo);

        // This method and the login and user-event reports below fetch the component from the
        // application context and use it without a null check. A null component throws here on the
        // caller's thread before any request starts.
        AppComponent appComponent = AppUtils2.getAppComponent(CommonApplication.getContext());

        // Same threading as the other reports: network on io, reply and errors on the main thread.
        appComponent.getApiService().obtainRetrofitService(ApiService.class).reportInfusion(RequestBodyFactory.getInstance().createRequestBody(infusionInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponseInfo>(
                        RxErrorHandler.builder()
                                .with(CommonApplication.getContext()).responseErrorListener(
                                new ResponseErrorListener() {
                                    @Override
                                    public void handleResponseError(Context context, Throwable t) {
                                        // Failures are only logged; no UMeng count is made for
                                        // infusion reports.
                                        Logger2.tag(Logger.acan).debug("reportInstallInfo  handleResponseError   : ");
                                    }
                                }).build()
                ) {
                    // Logs the reply code for every reply and adds a success line with the whole
                    // bean only when the code is 200.
                    @Override
                    public void onNext(BaseResponseInfo baseResponseInfo) {
                        Logger2.tag(Logger.acan).debug("FunctionReportUtils  onNext  getCode : " + baseResponseInfo.getCode());
                        // Any code other than 200 is logged only by the line above and is
                        // otherwise ignored.
                        if (baseResponseInfo.getCode() == 200) {
                            Logger2.tag(Logger.acan).debug("reportInstallInfo  onNext  Success infusionInfo : " + infusionInfo);
                        }
                    }
                });
    }

    /**
     * 用户登录
     * @param accountId 微信 openid
     */
    public void reportLoginInfo(String accountId) {

        // Final so that onNext can log it after a successful reply.
        final LoginInfo loginInfo = new LoginInfo();
        loginInfo.setOpenId(accountId);
        // The account type is fixed to "weChat"; the parameter is stored as the open id.
        loginInfo.setAccountType("weChat");
        HttpCommonDataUtil.getHttpCommentBean(loginInfo);

        // Looked up from the application context, as for the infusion report.
        AppComponent appComponent = AppUtils2.getAppComponent(CommonApplication.getContext());

        // Posts to the reportLogin endpoint; as with the infusion report, only logging happens on
        // the reply or on failure.
        appComponent.getApiService().obtainRetrofitService(ApiService.class).reportLogin(RequestBodyFactory.getInstance().createRequestBody(loginInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponseInfo>(
                        RxErrorHandler.builder()
                                .with(CommonApplication.getContext()).responseErrorListener(
                                new ResponseErrorListener() {
                                    @Override
                                    public void handleResponseError(Context context, Throwable t) {
                                        Logger2.tag(Logger.acan).debug("reportLoginInfo  handleResponseError   : ");
                                    }
                                }).build()
                ) {
                    // Logs the reply code and, for code 200, the login bean.
                    @Override
                    public void onNext(BaseResponseInfo baseResponseInfo) {
                        Logger2.tag(Logger.acan).debug("FunctionReportUtils  onNext  getCode : " + baseResponseInfo.getCode());
                        if (baseResponseInfo.getCode() == 200) {
                            Logger2.tag(Logger.acan).debug("reportLoginInfo  onNext  Success loginInfo : " + loginInfo);
                        }
                    }
                });
    }

    /**
     * 用户事件信息上报
     *
     * @param eventId 事件ID
     */
    public void reportUserEventInfo(String eventId){
        // Logged before the bean is built, so the event id shows up even if the send later throws.
        Logger2.tag(Logger.acan).debug("FunctionReportUtils  reportUserEventInfo eventId: " + eventId);
        // Final so the subscriber can refer to it, even though only eventId is logged afterwards.
        final UserEventInfo userEventInfo  = new UserEventInfo();
        userEventInfo.setEventId(eventId);
        userEventInfo.setReportTime(System.currentTimeMillis());
        HttpCommonDataUtil.getHttpCommentBean(userEventInfo);

        AppComponent appComponent = AppUtils2.getAppComponent(CommonApplication.getContext());

        // Posts to reportUserEvent; the reply code is not checked here.
        appComponent.getApiService().obtainRetrofitService(ApiService.class).reportUserEvent(RequestBodyFactory.getInstance().createRequestBody(userEventInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponseInfo>(
                        RxErrorHandler.builder()
                                .with(CommonApplication.getContext()).responseErrorListener(
                                new ResponseErrorListener() {
                                    @Override
                                    public void handleResponseError(Context context, Throwable t) {
                                        Logger2.tag(Logger.acan).debug("FunctionReportUtils  handleResponseError   : ");
                                    }
                                }).build()
                ) {
                    // Any reply counts as success here, even with a non-200 code, because only the
                    // event id is logged.
                    @Override
                    public void onNext(BaseResponseInfo baseResponseInfo) {
                        Logger2.tag(Logger.acan).debug("FunctionReportUtils  onNext  Success eventId: " + eventId);
                    }
                });

    }

    /**
     * 上报扫描PDF功能行为
     *
     * @param pageFunction  所属功能
     * @param pageScene     页面位置
     * @param behaviorStatus    行为状态
     * @param num 次数
     * @param optFormat 类型
     */
    public void reportScanPDFuncBehavior(String pageFunction, String pageScene, String behaviorStatus, int num, String optFormat) {

        // Simplest scan report: besides the caller's values, it fixes behavior "scanPDF" and page
        // style "default".
        FunctionReportInfo functionReportInfo = new FunctionReportInfo();
        functionReportInfo.setPageFunction(pageFunction);
        functionReportInfo.setPageScene(pageScene);
        // Fixed to "scanPDF", so the "VipPaySuccess" check in reportFunctionInfo does not match
        // for scan reports.
        functionReportInfo.setBehavior("scanPDF");
        functionReportInfo.setPageStyle("default");
        functionReportInfo.setBehaviorStatus(behaviorStatus);
        functionReportInfo.setOptFormat(optFormat);
        // The int count becomes a decimal string, for example 3 becomes "3" and -1 becomes "-1".
        functionReportInfo.setNum(num + "");
        HttpCommonDataUtil.getHttpCommentBean(functionReportInfo);
        // Shares the function-report sender, so the reply is handled like any other
        // FunctionReportInfo.
        reportFunctionInfo(CommonApplication.getContext(), functionReportInfo);

        // Logged after the send is started, as in the other report methods.
        Logger2.tag("pdf_req").info("FunctionReportUtils reportScanPDFuncBehavior 所属功能: " + functionReportInfo.getPageFunction());
        Logger2.tag("pdf_req").info("FunctionReportUtils reportScanPDFuncBehavior 页面位置: " + functionReportInfo.getPageScene());
        Logger2.tag("pdf_req").debug("FunctionReportUtils reportScanPDFuncBehavior 上报类型: " + functionReportInfo.getBehavior());
        Logger2.tag("pdf_req").debug("FunctionReportUtils reportScanPDFuncBehavior 会员状态: " + functionReportInfo.getVip());
        Logger2.tag("pdf_req").debug("FunctionReportUtils reportScanPDFuncBehavior 类型: " + functionReportInfo.getOptFormat());
        Logger2.tag("pdf_req").debug("FunctionReportUtils reportScanPDFuncBehavior 次数: " + functionReportInfo.getNum());
        Logger2.tag("pdf_req").debug("FunctionReportUtils reportScanPDFuncBehavior 行为状态: " + functionReportInfo.getBehaviorStatus());

    }

    /**
     * 上报扫描PDF功能行为
     *
     * @param pageFunction  所属功能
     * @param pageScene     页面位置
     * @param behaviorStatus    行为状态
     * @param num 次数
     * @param optFormat 文件类型
     * @param fileName  文件名
     * @param filePage  文件页数
     * @param fileSize  文件大小
     * @param errorMsg  失败信息
     * @param behaviorTime  处理时间
     */
    public void reportScanPDFuncBehavior(String pageFunction, String pageScene, String behaviorStatus, int num, String optFormat, String fileName, String filePage, long fileSize, String errorMsg, long behaviorTime) {

        // Same as the shorter overload, plus file name, page count, size, error message and
        // processing time.
        FunctionReportInfo functionReportInfo = new FunctionReportInfo();
        functionReportInfo.setPageFunction(pageFunction);
        functionReportInfo.setPageScene(pageScene);
        functionReportInfo.setBehavior("scanPDF");
        functionReportInfo.setPageStyle("default");
        functionReportInfo.setBehaviorStatus(behaviorStatus);
        functionReportInfo.setOptFormat(optFormat);
        // Same string conversion of the count as in the shorter overload.
        functionReportInfo.setNum(num + "");
        functionReportInfo.setFileName(fileName);
        functionReportInfo.setFilePage(filePage);
        functionReportInfo.setFileSize(fileSize);
        functionReportInfo.setErrorMsg(errorMsg);
        functionReportInfo.setBehaviorTime(behaviorTime);
        // Common data is attached after every field is set, so nothing set above is left out of
        // the request.
        HttpCommonDataUtil.getHttpCommentBean(functionReportInfo);
        reportFunctionInfo(CommonApplication.getContext(), functionReportInfo);

        Logger2.tag("pdf_req").info(" reportScanPDFuncBehavior 所属功能: " + functionReportInfo.getPageFunction());
        Logger2.tag("pdf_req").info(" reportScanPDFuncBehavior 页面位置: " + functionReportInfo.getPageScene());
        Logger2.tag("pdf_req").debug(" reportScanPDFuncBehavior 会员状态: " + functionReportInfo.getVip());
        Logger2.tag("pdf_req").debug(" reportScanPDFuncBehavior 文件类型: " + functionReportInfo.getOptFormat());
        Logger2.tag("pdf_req").debug(" reportScanPDFuncBehavior 次数: " + functionReportInfo.getNum());
        Logger2.tag("pdf_req").debug(" reportScanPDFuncBehavior 行为状态: " + functionReportInfo.getBehaviorStatus());
        Logger2.tag("pdf_req").debug(" reportScanPDFuncBehavior 文件名: " + functionReportInfo.getFileName());
        Logger2.tag("pdf_req").debug(" reportScanPDFuncBehavior 文件页数: " + functionReportInfo.getFilePage());
        Logger2.tag("pdf_req").debug(" reportScanPDFuncBehavior 文件大小: " + functionReportInfo.getFileSize());
        Logger2.tag("pdf_req").debug(" reportScanPDFuncBehavior 失败信息: " + functionReportInfo.getErrorMsg());
        Logger2.tag("pdf_req").debug(" reportScanPDFuncBehavior 处理时间: " + functionReportInfo.getBehaviorTime());

    }


    /**
     * 上报扫描PDF功能行为
     *  @param stepId        步骤标识
     * @param pageFunction  所属功能
     * @param pageScene     页面位置
     * @param behaviorStatus    行为状态
     * @param num 次数
     * @param optFormat 文件类型
     * @param fileName  文件名
     * @param filePage  文件页数
     * @param fileSize  文件大小
     * @param errorMsg  失败信息
     * @param behaviorTime  处理时间
     */
    public void reportScanPDFuncBehavior( String stepId, String pageFunction, String pageScene, String behaviorStatus, int num, String optFormat, String fileName, String filePage, long fileSize, String errorMsg, long behaviorTime) {

        // Same as the ten-argument overload, plus a step id; the first parameter is the step id,
        // so argument order differs from the overload above.
        FunctionReportInfo functionReportInfo = new FunctionReportInfo();
        // The step id goes on the FunctionReportInfo and is sent through reportFunction, not
        // through the reportBehaviorStep endpoint.
        functionReportInfo.setStepId(stepId);
        functionReportInfo.setPageFunction(pageFunction);
        functionReportInfo.setPageScene(pageScene);
        functionReportInfo.setBehavior("scanPDF");
        functionReportInfo.setPageStyle("default");
        functionReportInfo.setBehaviorStatus(behaviorStatus);
        functionReportInfo.setOptFormat(optFormat);
        functionReportInfo.setNum(num + "");
        functionReportInfo.setFileName(fileName);
        functionReportInfo.setFilePage(filePage);
        functionReportInfo.setFileSize(fileSize);
        functionReportInfo.setErrorMsg(errorMsg);
        functionReportInfo.setBehaviorTime(behaviorTime);
        HttpCommonDataUtil.getHttpCommentBean(functionReportInfo);
        // The step id is not included in the log lines below, only in the request.
        reportFunctionInfo(CommonApplication.getContext(), functionReportInfo);

        Logger2.tag("pdf_req").info(" reportScanPDFuncBehavior 所属功能: " + functionReportInfo.getPageFunction());
        Logger2.tag("pdf_req").info(" reportScanPDFuncBehavior 页面位置: " + functionReportInfo.getPageScene());
        Logger2.tag("pdf_req").debug(" reportScanPDFuncBehavior 会员状态: " + functionReportInfo.getVip());
        Logger2.tag("pdf_req").debug(" reportScanPDFuncBehavior 文件类型: " + functionReportInfo.getOptFormat());
        Logger2.tag("pdf_req").debug(" reportScanPDFuncBehavior 次数: " + functionReportInfo.getNum());
        Logger2.tag("pdf_req").debug(" reportScanPDFuncBehavior 行为状态: " + functionReportInfo.getBehaviorStatus());
        Logger2.tag("pdf_req").debug(" reportScanPDFuncBehavior 文件名: " + functionReportInfo.getFileName());
        Logger2.tag("pdf_req").debug(" reportScanPDFuncBehavior 文件页数: " + functionReportInfo.getFilePage());
        Logger2.tag("pdf_req").debug(" reportScanPDFuncBehavior 文件大小: " + functionReportInfo.getFileSize());
        Logger2.tag("pdf_req").debug(" reportScanPDFuncBehavior 失败信息: " + functionReportInfo.getErrorMsg());
        Logger2.tag("pdf_req").debug(" reportScanPDFuncBehavior 处理时间: " + functionReportInfo.getBehaviorTime());

    }



    /**
     * Sender for BehaviorStepInfo on the reportBehaviorStep endpoint, with the same null-component
     * skip, threading and reply handling as reportFunctionInfo.
     */
    private void reportBehaviorStep(final Context context, final BehaviorStepInfo rehaviorStepInfo) {

        AppComponent appComponent = AppUtils2.getAppComponent(context);
        Logger2.tag("function_req").debug("FunctionReportUtils  FunctionInfo appComponent  : " + appComponent + " context " + context);
        // A null component makes the step report return quietly. Because it returns rather than
        // throws, the catch in the public reportBehaviorStep is not reached for this case.
        if (null == appComponent) return;
        // The bean is serialized here, so every field, including common data attached by the
        // caller, must already be set.
        appComponent.getApiService().obtainRetrofitService(ApiService.class).reportBehaviorStep(RequestBodyFactory.getInstance().createRequestBody(rehaviorStepInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponseInfo>(RxErrorHandler.builder().with(context).responseErrorListener(
                        new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                // Counts a failed report only when the step's behavior is
                                // "VipPaySuccess", using errType "2" as reportFunctionInfo does.
                                if (null != rehaviorStepInfo.getBehavior() && rehaviorStepInfo.getBehavior().equals("VipPaySuccess")) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("errType", "2");
                                    UMengAgent.onEventCount(CommonApplication.getContext(), "vip_pay_success_server_err", map);
                                }
                                Logger2.tag("FunctionReportUtils1").debug("FunctionReportUtils handleResponseError getMessage: " + t.getMessage());
                            }
                        }).build()
                ) {

                    @Override
                    public void onNext(BaseResponseInfo functionResponseInfo) {

                        // Same rule as the function report: only code 200 counts as success and
                        // any other code is logged.
                        if (functionResponseInfo.getCode() == 200) {
                            Logger2.tag("FunctionReportUtils1").debug("FunctionReportUtils functionResponseInfo.getCode: " + functionResponseInfo.getCode());
                        } else {
                            Logger2.tag("FunctionReportUtils1").debug("FunctionReportUtils functionResponseInfo.getCode: " + functionResponseInfo.getCode());
                            if (null != rehaviorStepInfo.getBehavior() && rehaviorStepInfo.getBehavior().equals("VipPaySuccess")) {
                                Map<String, String> map = new HashMap<>();
                                // errType "1" marks a non-200 reply, matching the function-report
                                // sender so both feed the same UMeng event.
                                map.put("errType", "1");
                                UMengAgent.onEventCount(CommonApplication.getContext(), "vip_pay_success_server_err", map);
                            }
                        }

                    }
                });
    }

}
