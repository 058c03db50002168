/*
 * Drives the first-run privacy agreement: it decides whether the dialog shows, builds its linked
 * text, and handles agree, disagree and exit choices. onCreate reads a stored agreement flag; if
 * it is set, it posts jumpEvent at once, and otherwise it shows the protocol dialog and fills the
 * title, privacy and warm-tip texts. Disagreeing swaps the protocol dialog for an exit dialog.
 * Agreeing from either dialog stores the flag and then runs onAgreed, which closes that dialog,
 * starts SDK setup and a chain of startup tasks, fires two network requests and posts jumpEvent.
 * The hosting activity observes jumpEvent and navigates away.
 */
package com.garmedex.frame.app.mvvm.protocol;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.dranemex.basemvvmlibrary.bus.SingleLiveEvent;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.webview.SimpleWebActivity;
import com.open.umeng.push.UMengAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import org.jetbrains.annotations.NotNull;

import unnamed.SdkInitializer;
import unnamed.ThirdPartyInitTask;
import unnamed.KsSdkInitTask;
import unnamed.OaidInitTask;
import unnamed.SwitchConfigFactory;
import unnamed.AdSdkInitTask;
import unnamed.RequestBodyBuilder;
import unnamed.ApiService;
import unnamed.Logger2;
import unnamed.AppUtils2;
import unnamed.AppComponent;
import unnamed.StartupTaskManager;

public class ProtocolViewModel extends BaseViewModel {


    /**
     * The privacy and warm-tip texts carry clickable links made by createLinkText, while the title
     * is plain; the layout reads all three through data binding.
     */
    public ObservableField<SpannableString> privacyText = new ObservableField<>();
    public ObservableField<SpannableString> titleText = new ObservableField<>();
    public ObservableField<SpannableString> warmTipText = new ObservableField<>();
    /**
     * Starts true so the dialog is visible until onCreate or a click changes it.
     */
    public ObservableField<Boolean> showProtocolDialog = new ObservableField<>(true);
    /**
     * Posted with true whenever the host screen should move on.
     */
    public SingleLiveEvent<Boolean> jumpEvent = new SingleLiveEvent<>();

    //挽留弹窗的显示控制
    public ObservableField<Boolean> showExitDialog = new ObservableField<>(false);



    public ProtocolViewModel(@NonNull Application application) {
        super(application);


    }

    /**
     * 同意用户服务协议和隐私政策
     */
    private void onAgreed(ObservableField<Boolean> showProtocolDialog) {

        //关闭当前弹窗
        showProtocolDialog.set(false);

        // The first SDK setup call runs on the calling thread; the OAID step runs on a separate
        // new thread through initSdk.
        SdkInitializer.init(CommonApplication.getAppContext());
        new Thread(ProtocolViewModel::initSdk).start();

        /**
         * 启动初始化任务
         */
        StartupTaskManager.init(CommonApplication.getAppContext());
        // Tasks are added in this order and run by start; StartupTaskManager.init has to be called
        // first with the application context.
        StartupTaskManager.getInstance()
                .addTask(new OaidInitTask())
                .addTask(new AdSdkInitTask())
                .addTask(new ThirdPartyInitTask())
                .addTask(new KsSdkInitTask())
                .start();

        // The requests are only subscribed here and finish later on an IO thread, so the jump that
        // follows does not wait for them.
        loadInitialData();

        notifyJump();
    }

    @SuppressLint("CheckResult")
    private void loadInitialData() {
        loadSwitchInfo();
        //上报激活信息
        reportActivationInit();
    }

    @SuppressLint("CheckResult")
    private void loadSwitchInfo() {
        AppComponent appComponent = AppUtils2.getAppComponent(CommonApplication.getAppContext());
        // Without an app component, this method returns quietly and no switch info is requested.
        if (appComponent == null) {
            return;
        }

        // The switch config depends on the package type, and the shared request fields are filled
        // in before the bean becomes the request body.
        SwitchBean switchBean = SwitchConfigFactory.createSwitchConfig(AppUtils.getCurrentPackageType());
        HttpCommonDataUtil.getHttpCommentBean(switchBean);

        appComponent.getApiService().obtainRetrofitService(ApiService.class)
                .getGeneralSwitch(RequestBodyBuilder.create().build(switchBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<GeneralSwitchBean>(RxErrorHandler.builder().with(CommonApplication.getAppContext()).responseErrorListener(new ResponseErrorListener() {
                    // Failures of the switch request are dropped without logging, so nothing is
                    // saved and nothing is retried.
                    @Override
                    public void handleResponseError(Context context, Throwable t) {

                    }
                }).build()) {
                    @Override
                    public void onNext(GeneralSwitchBean resultBean) {

                        // Only a code of "200" counts as success; any other code leaves the stored
                        // switch info unchanged.
                        if (resultBean.getCode().equals("200")) {

                            //保存开关信息
                            PrefsUtil.getInstance().putObject("key_switch_info", resultBean);

                            // The attribution channel is written only when none is stored and the
                            // response has an expand value, so the first saved value stays on
                            // later starts.
                            if (TextUtils.isEmpty(AppUtils.getAttrChannel())){
                                if (resultBean.getExpand() != null) {
                                    AppUtils.saveAttrChannel(resultBean.getExpand());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 上报激活信息
     */
    private void reportActivationInit() {
        AppComponent appComponent = AppUtils2.getAppComponent(CommonApplication.getAppContext());
        if (appComponent == null) {
            return;
        }
        // The bean carries only the shared request fields added by the next call.
        PayCommentBean mPayCommentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(mPayCommentBean);
        appComponent.getApiService().obtainRetrofitService(ApiService.class)
                .reportActivation(RequestBodyBuilder.create().build(mPayCommentBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<VipInfoList>(RxErrorHandler.builder().with(CommonApplication.getAppContext()).responseErrorListener(new ResponseErrorListener() {
                    @Override
                    public void handleResponseError(Context context, Throwable t) {
                        // Activation errors are only logged and not retried.
                        Logger2.tag("devlog").i("=reportActivationInit ===err==" + t.getMessage());
                    }
                }).build()) {
                    @Override
                    public void onNext(VipInfoList vipInfo) {
                        Logger2.tag("devlog").i("=reportActivationInit ===onNext==");
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate() {
        super.onCreate();


        //是否已经同意隐私政策，如果同意启动页不再显示
        boolean isAgreeProtocol = PrefsUtil.getInstance().getBoolean("key_agree_protocol", false);
        if (isAgreeProtocol) {

            showProtocolDialog.set(false);
            showExitDialog.set(false);

            notifyJump();

        } else {

            // Analytics event recording that the agreement dialog was shown.
            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_protocol_show");


            showProtocolDialog.set(true);

            buildPrivacyText();

            buildWarmTipText();

            buildTitleText();


        }


    }

    @NotNull
    private SpannableString createLinkText(final String text , int startPrivate ,  final int startUser , final int startMember , final int startSDK , final int startInfo) {
        SpannableString spannedString = null;
        try {
            spannedString = new SpannableString(text);

            /**
             * 设置隐私政策的点击跳转事件
             */
            spannedString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Ignores a tap that follows another too quickly, so rapid taps do not open
                    // several web screens.
                    if (AppUtils.isFastClick()) {
                        return;
                    }
                    String url = getApplication().getString(R.string.user_privacy_policy_default_url);
                    Intent intent = new Intent(getApplication(), SimpleWebActivity.class);
                    // NEW_TASK is required because the activity is started from the application
                    // context rather than an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("webView", url);
                    intent.putExtra("title", "隐私政策");
                    getApplication().startActivity(intent);

                }

                /**
                 * 主要是去掉文本那个下划线
                 * @param ds
                 */
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Link text gets a fixed color and loses the default underline.
                    ds.setColor(getApplication().getResources().getColor(R.color.public_color_3E6496));
                    ds.setUnderlineText(false);
                }
            }, startPrivate, startPrivate + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            /**
             * 设置用户服务协议的点击跳转事件
             */
            spannedString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (AppUtils.isFastClick()) {
                        return;
                    }
                    String url = getApplication().getString(R.string.app_user_agreement_url);
                    Intent intent = new Intent(getApplication(), SimpleWebActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("webView", url);
                    intent.putExtra("title", "用户服务协议");
                    getApplication().startActivity(intent);
                }

                /**
                 * 主要是去掉文本那个下划线
                 * @param ds
                 */
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getApplication().getResources().getColor(R.color.public_color_3E6496));
                    ds.setUnderlineText(false);
                }
            }, startUser, startUser + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            /**
             * 设置第三方SDK列表的点击跳转事件
             */
            spannedString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (AppUtils.isFastClick()) {
                        return;
                    }
                    String url = getApplication().getString(R.string.other_info_share_list_url);
                    Intent intent = new Intent(getApplication(), SimpleWebActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("webView", url);
                    intent.putExtra("title", "第三方SDK列表");
                    getApplication().startActivity(intent);
                }

                /**
                 * 主要是去掉文本那个下划线
                 * @param ds
                 */
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getApplication().getResources().getColor(R.color.public_color_3E6496));
                    ds.setUnderlineText(false);
                }
            }, startSDK, startSDK + 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            /**
             * 设置收集个人信息的点击跳转事件
             */
            spannedString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (AppUtils.isFastClick()) {
                        return;
                    }
                    String url = getApplication().getString(R.string.personal_info_display_list_url);
                    Intent intent = new Intent(getApplication(), SimpleWebActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("webView", url);
                    intent.putExtra("title", "收集个人信息明示清单");
                    getApplication().startActivity(intent);
                }

                /**
                 * 主要是去掉文本那个下划线
                 * @param ds
                 */
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getApplication().getResources().getColor(R.color.public_color_3E6496));
                    ds.setUnderlineText(false);
                }
            }, startInfo, startInfo + 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);



        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null only if building the SpannableString itself throws; the callers check for that.
        return spannedString;
    }

    /**
     *
     * 构建隐私政策的内容
     */
    private void buildPrivacyText() {
        String app_name = getApplication().getResources().getString(R.string.public_app_name);
        // The app name fills the format string from the privacy content resource, and the result
        // is searched for the bracketed titles.
        String textDisplay = String.format(Locale.getDefault(), getApplication().getResources().getString(R.string.frame_text_private_content), app_name);
        SpannableString spannableString = createLinkText(textDisplay ,
                textDisplay.indexOf("《隐私政策》") ,
                textDisplay.indexOf("《用户服务协议》") ,
                textDisplay.indexOf("《会员协议》") ,
                textDisplay.indexOf("《第三方SDK列表》"),
                textDisplay.indexOf("《收集个人信息明示清单》")

        );

        // A null result leaves the previous privacy text in place.
        if (spannableString != null) {
            privacyText.set(spannableString);
        }
    }

    /**
     *
     * 构建标题的内容
     */
    private void buildTitleText() {
        String app_name = getApplication().getResources().getString(R.string.public_app_name);
        String textDisplay = String.format(Locale.getDefault(), getApplication().getResources().getString(R.string.frame_text_private_title), app_name);
        // The title gets no spans, so it has no links.
        SpannableString spannableString = new SpannableString(textDisplay);
        titleText.set(spannableString);
    }

    private void buildWarmTipText() {
        String app_name = getApplication().getResources().getString(R.string.public_app_name);
        // The app name is passed twice for the warm-tip format string.
        String textDisplay = String.format(Locale.getDefault(), getApplication().getResources().getString(R.string.frame_text_warm_tip_content), app_name , app_name);
        SpannableString spannableString = createLinkText(textDisplay ,
                textDisplay.indexOf("《隐私政策》") ,
                textDisplay.indexOf("《用户服务协议》") ,
                textDisplay.indexOf("《会员协议》") ,
                textDisplay.indexOf("《第三方SDK列表》"),
                textDisplay.indexOf("《收集个人信息明示清单》")

        );

        if (spannableString != null) {
            warmTipText.set(spannableString);
        }
    }

    public void notifyJump() {
        // postValue hands the value to the main thread, so this can be called from any thread; if
        // several posts come before dispatch, only the last one is delivered.
        jumpEvent.postValue(true);
    }

    public void onDisagreeClick() {

        /**
         * 点击不同意显示挽留页
         */

        UMengAgent.onEvent(CommonApplication.getAppContext(), "open_protocol_disagreeclick");


        UMengAgent.onEvent(CommonApplication.getAppContext(), "open__protocol_detainshow");

        // Hides the protocol dialog and shows the exit dialog, so only one is visible.
        showProtocolDialog.set(false);
        showExitDialog.set(true);


    }

    /**
     * 点击同意政策协议
     */
    public void onAgreeClick() {


        /**
         * 记录已同意，下次冷启动不再弹出
         */
        PrefsUtil.getInstance().putBoolean("USER_AGREEMENT", true);
        PrefsUtil.getInstance().putBoolean("key_agree_protocol", true);


        UMengAgent.onEvent(CommonApplication.getAppContext(), "open_protocol_agreeclick");

        // The protocol dialog field is passed so onAgreed closes the dialog where the tap
        // happened.
        onAgreed(showProtocolDialog);


    }

    private static void initSdk(){
        // Runs on the background thread started in onAgreed, off the main thread.
        SdkInitializer.initOaid(CommonApplication.getAppContext());
    }


    /**
     * 拦截挽留页面，点击同意
     */
    public void onDetainAgreeClick() {

        UMengAgent.onEvent(CommonApplication.getAppContext(), "open_protocol_detain_agreeclick");


        /**
         * 记录已同意，下次冷启动不再弹出
         */
        PrefsUtil.getInstance().putBoolean("USER_AGREEMENT", true);
        // Same two keys as onAgreeClick, so both agree paths skip the dialog on the next start.
        PrefsUtil.getInstance().putBoolean("key_agree_protocol", true);

        // The exit dialog field is passed so onAgreed closes it instead of the already hidden
        // protocol dialog.
        onAgreed(showExitDialog);

    }

    /**
     * 拦截挽留页面，点击退出
     */
    public void onDetainExitClick() {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "open_protocol_detain_exitclick");
        showExitDialog.set(false);
        // Ends the whole process at once, without finishing the activity or posting a jump.
        System.exit(0);
    }

}
