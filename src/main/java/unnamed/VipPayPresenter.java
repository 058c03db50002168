/*
 * Talks to the payment backend for VIP features: it fetches package lists and membership records,
 * redeems exchange codes, fetches a pay order and starts a WeChat or AliPay payment, and sends
 * analytics reports. Every network call is built the same way: a JSON body from a bean, a request
 * on the io scheduler with RetryWithDelay, and results delivered on the main thread to an
 * ErrorHandleSubscriber whose listener handles failures. Package requests fall back to lists
 * cached in PrefsUtil, under a key chosen by product type, when the server fails or returns no
 * data. requestPayConfigAndPay stores page context in instance fields that reportPayResult reads
 * later, so pay reports carry the context of the most recent pay request. dispatchPay routes the
 * returned order by pay type to startWxPay, handleAgreementPay or handleUnsupportedPay.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.seldeno.adlibrary.finishpage.ad.bean.BaseResponseInfo;
import com.seldeno.adlibrary.finishpage.ad.bean.FunctionReportInfo;
import com.dranemex.wechatpay.util.WeChatApi;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.JsonUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.ExchangeCodeBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VipPayPresenter {
    /**
     * Lazily created shared instance; the pay-report context below lives on it, so all callers
     * share one context.
     */
    private static VipPayPresenter instance;

    /**
     * This field and the next four are read by reportPayResult and set only by
     * requestPayConfigAndPay; they stay null or 0 until that method first runs.
     */
    private String pageFunction;//当前页面功能
    private String pageScene;//当前页面来源
    private String userVip;//用户是否VIP
    private int productType;
    private String pageCode;
    private String functionName;

    /**
     * Serialises the exchange-code bean with JsonUtils into a UTF-8 JSON request body.
     */
    private RequestBody buildExchangeCodeBody(ExchangeCodeBean commentExchangeBean){
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtils.toJson(commentExchangeBean));
    }

    /**
     * Same JSON encoding as above, used for the PayCommentBean sent by every other request here.
     */
    private RequestBody buildPayCommentBody(PayCommentBean payCommentBean){
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtils.toJson(payCommentBean));
    }

    /**
     * The unlocked null check skips the lock once the instance exists, and the second check inside
     * the lock stops two threads that both saw null from creating two instances.
     */
    public static VipPayPresenter getInstance() {
        if (instance == null) {
            synchronized (VipPayPresenter.class) {
                if (instance == null) {
                    instance = new VipPayPresenter();
                }
            }
        }
        return instance;
    }

    /**
     * Sends a WeChat authorization request through the shared WeChatApi, asking for
     * snsapi_userinfo scope; the SDK returns the state string unchanged in its response.
     */
    public void requestWeChatAuth(){
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_mg";
        WeChatApi.getInstance().getWXApi().sendReq(req);
    }

    /**
     * Sends a behaviour report built only from the arguments, not from the stored pay context, and
     * sets no page style.
     */
    public void reportFunctionBehavior(String behavior, String pageFunctionName, String pageSceneName, String pageCodeName, String isVip) {
        FunctionReportInfo functionReportInfo;
        functionReportInfo = new FunctionReportInfo();
        functionReportInfo.setPageFunction(pageFunctionName);
        functionReportInfo.setPageScene(pageSceneName);
        functionReportInfo.setUserVip(isVip);
        functionReportInfo.setBehavior(behavior);
        functionReportInfo.setPageCode(pageCodeName);
        HttpCommonDataUtil.getHttpCommentBean(functionReportInfo);
        FunctionReportUtils.getInstance().reportFunctionRequest(functionReportInfo);
    }

    /**
     * Same as reportFunctionBehavior, except that the page style is fixed to default.
     */
    public void reportFunctionBehaviorWithStyle(String behavior, String pageFunctionName, String pageSceneName, String pageCodeName, String isVip) {
        FunctionReportInfo functionReportInfo;
        functionReportInfo = new FunctionReportInfo();
        functionReportInfo.setPageFunction(pageFunctionName);
        functionReportInfo.setPageScene(pageSceneName);
        functionReportInfo.setPageStyle("default");
        functionReportInfo.setUserVip(isVip);
        functionReportInfo.setBehavior(behavior);
        functionReportInfo.setPageCode(pageCodeName);
        HttpCommonDataUtil.getHttpCommentBean(functionReportInfo);
        FunctionReportUtils.getInstance().reportFunctionRequest(functionReportInfo);
    }

    //支付成功还是支付失败
    public void reportPayResult(String behavior, String payStatus, String errMsg, String orderNo) {
        // Page fields come from the context stored by the last requestPayConfigAndPay call, not
        // from arguments.
        FunctionReportInfo functionReportInfo = new FunctionReportInfo();
        functionReportInfo.setPageFunction(pageFunction);
        functionReportInfo.setPageScene(pageScene);
        functionReportInfo.setPageStyle("default");
        functionReportInfo.setUserVip(userVip);
        functionReportInfo.setBehavior(behavior);
        functionReportInfo.setProductType(productType);
        functionReportInfo.setPageCode(pageCode);
        // behavior must be non-null. Only the success and failure behaviours attach a status; any
        // other string sends the page context alone.
        if (behavior.equals("VipPaySuccess")) {
            try {
                // The "" + prefix turns a null argument into the text null, e.g. a null payStatus
                // is sent as "null".
                functionReportInfo.setPayStatus("" + payStatus);
            } catch (Exception e) {
            }
        }
        if (behavior.equals("VipPayFail")) {
            try {
                functionReportInfo.setPayStatus("" + payStatus);
                // Reason and order number are attached only to failures; callers pass status 0 for
                // a failure and 2 for a cancel, e.g. a cancelled order gets status 2, reason 取消支付
                // and its order number.
                functionReportInfo.setFailReason("" + errMsg);
                functionReportInfo.setOrderNo("" + orderNo);
            } catch (Exception e) {
            }
        }
        HttpCommonDataUtil.getHttpCommentBean(functionReportInfo);
        FunctionReportUtils.getInstance().reportFunctionRequest(functionReportInfo);
    }

    /**
     * The lint check for an unused subscribe result is silenced; the subscription is not stored
     * anywhere here.
     */
    @SuppressLint("CheckResult")
    public void requestVipPackages(Context context, int productType, String functionName, PayCommentBean payCommentBean, VipPackageCallback callback) {
        // Adds the stored is_hw_pay_env_ready flag, which is 0 when it was never saved; every
        // request here that fills the bean does this, while requestPayConfigAndPay sends the bean
        // as given.
        payCommentBean.setIsHwPayReady(PrefsUtil.getInstance().getInt("is_hw_pay_env_ready", 0));
        AppComponent appComponent = AppUtils2.getAppComponent(context);
        // The product type travels as a string, e.g. 3 becomes "3", and this later picks the cache
        // key. functionName is only overwritten when non-empty, so an empty one keeps whatever the
        // bean already held.
        payCommentBean.setProductType(productType + "");
        if (!TextUtils.isEmpty(functionName)) {
            payCommentBean.setFunctionName(functionName);
        }
        Logger2.tag("mgpay").info("PayConfigControler  requestVipPackageInfo appComponent  : " + appComponent + " context " + context);
        // The request runs on the io scheduler, and RetryWithDelay(1, 1) re-subscribes once after
        // a one-second wait before the error reaches the listener. The later
        // subscribeOn(mainThread) only moves the doOnSubscribe hook to the main thread, and
        // observeOn delivers onNext there.
        appComponent.getApiService()
                .getService(ApiService.class)
                .post(buildPayCommentBody(payCommentBean))
                .subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(1, 1))
                .doOnSubscribe(disposable -> {
                    onPackageSubscribe(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandleSubscriber<VipTypeList>(
                RxErrorHandler.builder()
                        .with(context)
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                VipTypeList info;
                                // On a network failure, reads the list last cached for the same
                                // product type; e.g. "4" reads consumeVip_vipTypeList, and
                                // anything other than 2, 3 or 4 reads normal_vipTypeList.
                                if (payCommentBean.getProductType().equals("2")) {
                                    info = PrefsUtil.getInstance().getObject("pic_repair_vipTypeList", VipTypeList.class);
                                } else if (payCommentBean.getProductType().equals("3")) {
                                    info = PrefsUtil.getInstance().getObject("pic_repair_speed_min_vipTypeList", VipTypeList.class);
                                } else if (payCommentBean.getProductType().equals("4")) {
                                    info = PrefsUtil.getInstance().getObject("consumeVip_vipTypeList", VipTypeList.class);
                                } else
                                    info = PrefsUtil.getInstance().getObject("normal_vipTypeList", VipTypeList.class);
                                // A cached list with data is delivered as a success so packages
                                // can still be shown; updateFail is called only when nothing
                                // usable is cached.
                                if (info != null && info.getData() != null) {
                                    if (callback != null) {
                                        callback.updateSuccess(info.getData());
                                    }
                                    Logger2.tag("mgpay").error("EasypayVipPresenter  handleResponseError===   : " + info.getData());
                                } else {
                                    if (callback != null) {
                                        callback.updateFail();
                                    }
                                }
                                Logger2.tag("mgpay").error("requestVipInfo  handleResponseError   : " + t.toString());
                            }
                        })
                        .build()) {
            @Override
            public void onNext(VipTypeList info) {
                // A fresh list with data replaces the cache under the same product-type key that
                // the failure path reads.
                if (info.getData() != null) {
                    Logger2.tag("mgpay").info("EasypayVipPresenter requestVipPackageInfo success getData()  : " + info.getData().size());
                    if (payCommentBean.getProductType().equals("2")) {
                        PrefsUtil.getInstance().putObject("pic_repair_vipTypeList", info);
                    } else if (payCommentBean.getProductType().equals("3")) {
                        PrefsUtil.getInstance().putObject("pic_repair_speed_min_vipTypeList", info);
                    } else if (payCommentBean.getProductType().equals("4")) {
                        PrefsUtil.getInstance().putObject("consumeVip_vipTypeList", info);
                    } else
                        PrefsUtil.getInstance().putObject("normal_vipTypeList", info);
                    // The server's expand value becomes the attribution channel only if none is
                    // stored yet, so the first non-null value stays.
                    if (TextUtils.isEmpty(AppUtils.getAttrChannel())) {
                        if (info.getExpand() != null) {
                            AppUtils.saveAttrChannel(info.getExpand());
                        }
                    }
                    if (callback != null) {
                        callback.updateSuccess(info.getData());
                    }
                } else {
                    Logger2.tag("mgpay").error("PayConfigControler  requestVipPackageInfo success getData() null   : ");
                    // If the server answers without data, this falls back to the cache exactly as
                    // on a network error, without going through the error listener.
                    if (payCommentBean.getProductType().equals("2")) {
                        info = PrefsUtil.getInstance().getObject("pic_repair_vipTypeList", VipTypeList.class);
                    } else if (payCommentBean.getProductType().equals("3")) {
                        info = PrefsUtil.getInstance().getObject("pic_repair_speed_min_vipTypeList", VipTypeList.class);
                    } else if (payCommentBean.getProductType().equals("4")) {
                        info = PrefsUtil.getInstance().getObject("consumeVip_vipTypeList", VipTypeList.class);
                    } else
                        info = PrefsUtil.getInstance().getObject("normal_vipTypeList", VipTypeList.class);
                    if (info != null && info.getData() != null) {
                        if (callback != null) {
                            callback.updateSuccess(info.getData());
                        }
                    } else {
                        if (callback != null) {
                            callback.updateFail();
                        }
                    }
                }
            }
        });
    }

    private static void onPackageSubscribe(Disposable disposable) throws Exception {
    }

    /**
     * Same flow as requestVipPackages, but every product type shares the single cache key
     * discount_vipTypeList, so the fallback can return a list saved for another product type.
     */
    @SuppressLint("CheckResult")
    public void requestDiscountPackages(Context context, int productType, String functionName, PayCommentBean payCommentBean, VipPackageCallback callback) {
        payCommentBean.setIsHwPayReady(PrefsUtil.getInstance().getInt("is_hw_pay_env_ready", 0));
        AppComponent appComponent = AppUtils2.getAppComponent(context);
        payCommentBean.setProductType(productType + "");
        if (!TextUtils.isEmpty(functionName)) {
            payCommentBean.setFunctionName(functionName);
        }
        appComponent.getApiService()
                .getService(ApiService.class)
                .post(buildPayCommentBody(payCommentBean))
                .subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(1, 1))
                .doOnSubscribe(disposable -> {
                    onDiscountSubscribe(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandleSubscriber<VipTypeList>(
                RxErrorHandler.builder()
                        .with(context)
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                VipTypeList info;
                                info = PrefsUtil.getInstance().getObject("discount_vipTypeList", VipTypeList.class);
                                if (info != null && info.getData() != null) {
                                    if (callback != null) {
                                        callback.updateSuccess(info.getData());
                                    }
                                    Logger2.tag("mgpay").error("EasypayVipPresenter  handleResponseError===   : " + info.getData());
                                } else {
                                    if (callback != null) {
                                        callback.updateFail();
                                    }
                                }
                                Logger2.tag("mgpay").error("requestVipInfo  handleResponseError   : " + t.toString());
                            }
                        })
                        .build()) {
            @Override
            public void onNext(VipTypeList info) {
                // Only responses with data are cached; an empty response falls back to the
                // previous discount list, or to updateFail if there is none.
                if(info.getData()!=null){
                    PrefsUtil.getInstance().putObject("discount_vipTypeList", info);
                    if (callback != null) {
                        callback.updateSuccess(info.getData());
                    }
                } else {
                    info = PrefsUtil.getInstance().getObject("discount_vipTypeList", VipTypeList.class);
                    if (info != null && info.getData() != null) {
                        LogUtils.d( "discount 请求折扣套餐 getData() null  info!=null  : ");
                        if (callback != null) {
                            callback.updateSuccess(info.getData());
                        }
                    } else {
                        LogUtils.d( "discount 请求折扣套餐 getData() null  updateFail  : ");
                        if (callback != null) {
                            callback.updateFail();
                        }
                    }
                }
            }
        });
    }

    private static void onDiscountSubscribe(Disposable disposable) throws Exception {
    }

    /**
     * Fetches the basic membership record with a PATCH request and forces product type "1"
     * whatever the bean held. RetryWithDelay(3, 2) allows up to three retries, two seconds apart,
     * before updateFail.
     */
    public void requestNormalVipInfo(Context context, PayCommentBean payCommentBean, VipInfoCallback callback) {
        payCommentBean.setIsHwPayReady(PrefsUtil.getInstance().getInt("is_hw_pay_env_ready", 0));
        payCommentBean.setProductType("1");
        AppUtils2.getAppComponent(context).getApiService().getService(ApiService.class).patch(buildPayCommentBody(payCommentBean)).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    onNormalVipSubscribe(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandleSubscriber<VipInfoList>(
                RxErrorHandler.builder()
                        .with(context)
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                Logger2.tag("mgpay").error("=PayConfigControler==requestVipMessage==err==");
                                if (callback != null) {
                                    callback.updateFail();
                                }
                            }
                        })
                        .build()) {
            @Override
            public void onNext(VipInfoList info) {
                // Success needs a non-null body, non-null data and the string code "200"; anything
                // else, such as code "500", ends in updateFail.
                if (info != null && info.getData() != null) {
                    Logger2.tag("mgpay").debug("=PayConfigControler=requestNormalVipMessage==success=getCode=" + info.getData());
                    if (info.getCode().equals("200")) {
                        // The record is cached under key_normal_vip_info and its vip value is
                        // saved through AppUtils before the callback runs, so code in
                        // updateSuccess already sees the new status.
                        PrefsUtil.getInstance().putObject("key_normal_vip_info", info.getData());
                        AppUtils.saveNormalVipStatus(info.getData().getVip());
                        if (callback != null) {
                            callback.updateSuccess(info);
                        }
                    } else {
                        if (callback != null) {
                            callback.updateFail();
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.updateFail();
                    }
                }
            }
        });
    }

    private static void onNormalVipSubscribe(Disposable disposable) throws Exception {
    }


    /**
     * Fetches the consumable membership record for one function with a DELETE request; unlike the
     * other requests, it leaves the bean's product type as the caller set it.
     */
    public void requestConsumeVipInfo(Context context, String functionName, PayCommentBean payCommentBean, VipInfoCallback callback) {
        if (!TextUtils.isEmpty(functionName)) {
            payCommentBean.setFunctionName(functionName);
        }
        Logger2.tag("wocao").info("PayConfigControler  requestConsumeVipMessage 获取消耗型会员信息  functionName : " + functionName);
        payCommentBean.setIsHwPayReady(PrefsUtil.getInstance().getInt("is_hw_pay_env_ready", 0));
        AppUtils2.getAppComponent(context).getApiService().getService(ApiService.class).delete(buildPayCommentBody(payCommentBean)).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    onConsumeVipSubscribe(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandleSubscriber<VipInfoList>(
                RxErrorHandler.builder()
                        .with(context)
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                Logger2.tag("mgpay").error("=PayConfigControler==requestConsumeVipMessage==err==");
                                if (callback != null) {
                                    callback.updateFail();
                                }
                            }
                        })
                        .build()) {
            @Override
            public void onNext(VipInfoList info) {
                // A null body calls neither callback method. Any non-null body with code "200"
                // counts as a success, even when its data is null.
                if (info != null) {
                    Logger2.tag("mgpay").debug("=PayConfigControler=requestConsumeVipMessage==success=getCode=" + info.getData());
                    if (info.getCode().equals("200")) {
                        // The cache key is suffixed with the function name by string
                        // concatenation, e.g. "scan" gives key_consume_vip_infoscan and a null
                        // name gives key_consume_vip_infonull.
                        PrefsUtil.getInstance().putObject("key_consume_vip_info" + functionName, info.getData());
                        if (callback != null) {
                            callback.updateSuccess(info);
                        }
                    } else {
                        if (callback != null) {
                            callback.updateFail();
                        }
                    }
                }
            }
        });
    }

    private static void onConsumeVipSubscribe(Disposable disposable) throws Exception {
    }

    /**
     * Redeems an exchange code by posting the bean as JSON, with the same policy of three retries
     * two seconds apart as the membership requests.
     */
    public void submitExchangeCode(Context context, ExchangeCodeBean commentExchangeBody, VipInfoCallback callback) {
        AppUtils2.getAppComponent(context).getApiService().getService(ApiService.class).postExchangeCode(buildExchangeCodeBody(commentExchangeBody)).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    onExchangeSubscribe(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandleSubscriber<BaseResponseInfo>(
                RxErrorHandler.builder()
                        .with(context)
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                Logger2.tag("mgpay").error("=PayConfigControler==requestExChangeCode==err==");
                                if (callback != null) {
                                    callback.updateFail();
                                }
                            }
                        })
                        .build()) {
            @Override
            public void onNext(BaseResponseInfo info) {
                if (info != null) {
                    Logger2.tag("mgpay").debug("=PayConfigControler=requestExChangeCode==success=getCode=" + info.getCode());
                    // Here the code is compared as an int, not as the string "200". Success passes
                    // null because no membership data is returned, and a null body calls neither
                    // callback method.
                    if (info.getCode() == 200) {
                        if (callback != null) {
                            callback.updateSuccess(null);
                        }
                    } else {
                        if (callback != null) {
                            callback.updateFail();
                        }
                    }
                }
            }
        });
    }

    private static void onExchangeSubscribe(Disposable disposable) throws Exception {
    }

    /**
     * Fetches a pay order with a PUT request and starts payment with it. The page context is
     * stored before the request, so reports from this payment's callbacks use it, and a later call
     * overwrites it even while an earlier payment is still open.
     */
    @SuppressLint("CheckResult")
    public void requestPayConfigAndPay(Activity activity, String pageFunction, String pageScene, String userVip, int productType, String pageCode, PayCommentBean payCommentBean, PayCallback2 callback) {
        //保存上报到服务器的参数
        this.pageFunction = pageFunction;
        this.pageScene = pageScene;
        this.userVip = userVip;
        this.productType = productType;
        this.pageCode = pageCode;
        functionName = payCommentBean.getFunctionName();
        // Retries once after one second. Any network or server error ends in failed(404, message),
        // and 404 is the code used for every failure in this method.
        AppUtils2.getAppComponent(activity).getApiService().getService(ApiService.class).put(buildPayCommentBody(payCommentBean)).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(1, 1))
                .doOnSubscribe(disposable -> {
                    onPayConfigSubscribe(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandleSubscriber<PayList>(
                RxErrorHandler.builder()
                        .with(activity)
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                if (callback != null) {
                                    callback.failed(404, t.getMessage());
                                }
                            }
                        })
                        .build()) {

            @Override
            public void onNext(PayList info) {

                // A missing body or code fails early with the fixed message 返回对象为空.
                if (info == null || info.getCode() == null) {
                    if (callback != null) {
                        callback.failed(404, "返回对象为空");
                    }
                    return;
                }
                // Only code "200" with a non-null order starts payment; e.g. code "200" with null
                // data fails with the response's toString() as the message.
                if ("200".equals(info.getCode()) && info.getData() != null) {
                    Logger2.tag("mgpay").info("requestMgPayConfig success gotoPay   : ");
                    dispatchPay(activity, payCommentBean, info.getData(), callback);
                } else {
                    if (callback != null) {
                        callback.failed(404, info.toString());
                    }
                }
            }
        });
    }

    private static void onPayConfigSubscribe(Disposable disposable) throws Exception {
    }



    /**
     * Ignores every argument but callback and always reports 支付失败 through onError; with a null
     * callback it does nothing.
     */
    public void onPayResult(Activity context, int requestCode, int resultCode, Intent data, String payType, String requestCancel, PayCallback callback) {
        if (callback != null) {
            callback.onError("支付失败");
        }
    }

    /**
     * Routes by the order's payType string: "1" goes to WeChat, "2" to AliPay (one-time or
     * agreement signing) and "3" to the refusal path. A null order or any other pay type, e.g.
     * "4", returns without calling the callback.
     */
    public void dispatchPay(Activity activity, PayCommentBean paramPayInfo, PayList.PayListBean payListBean, PayCallback2 dCallback) {
        if (payListBean != null) {
            if ("1".equals(payListBean.getPayType())) {
                startWxPay(activity, payListBean, dCallback);
            } else if ("2".equals(payListBean.getPayType())) {
                handleAgreementPay(activity, paramPayInfo, payListBean, dCallback);
            } else if ("3".equals(payListBean.getPayType())) {
                handleUnsupportedPay(activity, paramPayInfo, payListBean, dCallback);
            }
        }
    }


    /**
     * Copies the order's sign, partnerid, prepayid, noncestr, timestamp and appid into ItemInfo's
     * title, mime, checksum, author, path and version; size gets the fixed text Sign=WXPay.
     */
    private void startWxPay(Activity activity, PayList.PayListBean payListBean, PayCallback2 dCallback) {
        WeChatPay wxPay = WeChatPay.getInstance();
        ItemInfo itemInfo = new ItemInfo();
        if (payListBean != null) {
            itemInfo.setTitle(payListBean.getSign());
            itemInfo.setMime(payListBean.getPartnerid());
            itemInfo.setChecksum(payListBean.getPrepayid());
            itemInfo.setAuthor(payListBean.getNoncestr());
            itemInfo.setPath(payListBean.getTimestamp());
            itemInfo.setVersion(payListBean.getAppid());
            itemInfo.setSize("Sign=WXPay");
        }
        // Marks the order as a one-time payment before it goes to WeChatPayCallback, which later
        // passes this same bean to the caller.
        payListBean.setSignVip(false);
        PayDispatcher.pay(wxPay, activity, itemInfo, new WeChatPayCallback(this,dCallback,payListBean));

    }

    /**
     * One-time AliPay payment; signVip is cleared so the bean handed back through AliPayCallback
     * reads as not a signing.
     */
    private void startAlipay(Activity activity, PayList.PayListBean payListBean, AliPay alp, AliPayInfo aliPayInfo, PayCallback2 dCallback) {
        payListBean.setSignVip(false);
        PayDispatcher.pay(alp, activity, aliPayInfo, new AliPayCallback(this, dCallback,payListBean));
    }

    /**
     * Signing happens only when the request's isAgreement is "1" and the order's renewType is not
     * "2", null included; e.g. "1" with renewType "1" signs, while an empty or any other
     * isAgreement pays once.
     */
    private void handleAgreementPay(Activity activity, PayCommentBean paramPayInfo, PayList.PayListBean payListBean, PayCallback2 dCallback) {
        AliPay aliPay = new AliPay();
        AliPayInfo aliPayInfo;
        aliPayInfo = new AliPayInfo();
        aliPayInfo.setPayInfo(payListBean.getAliPay());
        if (TextUtils.isEmpty(paramPayInfo.getIsAgreement())) {
            startAlipay(activity, payListBean, aliPay, aliPayInfo, dCallback);
        } else if (paramPayInfo.getIsAgreement().equals("1")) {
            if (payListBean.getRenewType() != null) {
                if (payListBean.getRenewType().equals("2")) {
                    startAlipay(activity, payListBean, aliPay, aliPayInfo, dCallback);
                } else {
                    //签约
                    AliPay sign = new AliPay();
                    // Right after sign() returns, the caller gets success with signVip set to
                    // true, not from a payment callback; nothing goes through reportPayResult
                    // here.
                    sign.sign(activity, aliPayInfo);
                    payListBean.setSignVip(true);//标记是签约消息
                    if (dCallback != null) {
                        dCallback.success(payListBean);
                    }
                }
            } else {
                //签约
                AliPay sign = new AliPay();
                sign.sign(activity, aliPayInfo);
                payListBean.setSignVip(true);//标记是签约消息
                if (dCallback != null) {
                    dCallback.success(payListBean);
                }
            }
        } else {
            startAlipay(activity, payListBean, aliPay, aliPayInfo, dCallback);
        }
    }

    /**
     * Pay type 3 is refused: the caller gets cancel() and a status 0 failure report with a fixed
     * reason and the order number, and no payment starts.
     */
    private void handleUnsupportedPay(Activity activity, PayCommentBean paramPayInfo, PayList.PayListBean payListBean, PayCallback2 dCallback) {
        if (dCallback != null) {
            dCallback.cancel();
        }
        reportPayResult("VipPayFail", "0", "不支持华为支付，已屏蔽", payListBean.getOrderNo() + "");
    }

}
