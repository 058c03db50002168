/*
 * Watches activity lifecycles and, when an ordinary activity resumes, may refresh the general
 * switch configuration. Only onActivityResumed does any work; it calls refreshSwitchConfig. That
 * refresh is gated by a persisted "key_attrchannel_first" flag and by checks that leave out VIP,
 * entry or protocol, splash, home and ad screens. Once an OAID is available, it stores the flag,
 * builds and fills the switch parameters, and sends the request. The switch callback may show an
 * interstitial ad, caches the switch bean, saves an attribution channel if none exists, and posts
 * a success event.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.garmedex.frame.app.mvp.ui.activity.MainEntryActivity;
import com.garmedex.frame.app.mvvm.protocol.ProtocolActivity;

/**
 * App生命周期回调处理
 */

public class FrameLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
       // Runs on every resume, so the checks inside must be cheap; each classification helper also
       // logs its result on each call.
       refreshSwitchConfig(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }


    /**
     * 刷新通用开关接口（首次没有oaid，oaid拿到之后需要重新拉取封装参数）
     */
    private void refreshSwitchConfig(Activity activity){
        // Defaults to false when never stored; once true, every later resume skips the whole
        // refresh.
        boolean isFirstAttrChannel = PrefsUtil.getInstance().getBoolean("key_attrchannel_first",false);
        // Any match on these screen checks returns without touching the flag, so the next resume
        // of another activity can still try.
        if (!isFirstAttrChannel && !isVipNormalActivity(activity) && !isMainEntryActivity(activity) && !isSplashActivity(activity)
                && !isHomeActivity(activity) && !isAdActivity(activity)){
            String oaId = HttpCommonDataUtil.getOaId();
            // With no OAID yet the flag stays false, so the refresh is postponed until a later
            // resume finds one.
            if (!TextUtils.isEmpty(oaId)){
                Logger2.tag("mylifecycle").log("FrameActivityLifecycleCallbacksImpl  onActivityResumed 重新刷新通用开关接口  : " + oaId);
                // The flag is stored before the request is sent, so later resumes do not send it
                // again whatever the request's outcome.
                PrefsUtil.getInstance().putBoolean("key_attrchannel_first",true);
                SwitchBean switchBean = SwitchConfigFactory.createSwitchConfig(AppUtils.getCurrentPackageType());
                HttpCommonDataUtil.getHttpCommentBean(switchBean);
                GeneralSwitchRequester.getInstance().requestSwitch(switchBean, new GeneralSwitchCallback() {
                    @Override
                    public void onSwitchLoaded(GeneralSwitchBean generalSwitchBean) {
                        // The home interstitial branch runs only while the
                        // "key_homeinsertad_first" preference is false; it defaults to false when
                        // absent.
                        if (!PrefsUtil.getInstance().getBoolean("key_homeinsertad_first",false)){
                            boolean isOpenAd = false;
                            boolean isOpenCycleAd = false;
                            // Scans every switch entry; a code counts as open only when its status
                            // is exactly the string "1". For example, statuses "1" and "0" for the
                            // two codes leave one flag false, and no ad is shown.
                            for (int i = 0;i < generalSwitchBean.getData().size();i++){
                                if ("open-home-single-insert-ad".equals(generalSwitchBean.getData().get(i).getCode())){
                                    if ("1".equals(generalSwitchBean.getData().get(i).getStatus())){
                                        isOpenAd = true;
                                    }
                                }
                                if ("open-lifecycle-first-home-insert".equals(generalSwitchBean.getData().get(i).getCode())){
                                    if ("1".equals(generalSwitchBean.getData().get(i).getStatus())){
                                        isOpenCycleAd = true;
                                    }
                                }
                            }
                            // Nested ifs without braces: the ad shows only when both switches are
                            // open and the bean's expand value is non-null.
                            if (isOpenAd && isOpenCycleAd)
                                if (generalSwitchBean.getExpand() != null)
                                    new InterstitialAdHelper().show(activity, AdPlaceKeys.INSERT_AD_PLACE,"FrameActivityLifecycle_place");


                        }
                        // The bean is cached in preferences on every successful callback, whether
                        // or not the ad branch ran.
                        PrefsUtil.getInstance().putObject("key_switch_info", generalSwitchBean);
                        boolean isEmpty = TextUtils.isEmpty(AppUtils.getAttrChannel());
                        // Writes the expand value as the attribution channel only when none is
                        // saved yet, so an existing channel is never overwritten here.
                        if (isEmpty) {
                            if (generalSwitchBean.getExpand() != null)
                                AppUtils.saveAttrChannel(generalSwitchBean.getExpand());
                        }
                        // Posted with this tag on each callback, even when the channel was already
                        // set or the expand value was null.
                        EventBusManager.getInstance().post(new AttrChannelEvent(AttrChannelEvent.MSG_SUCCESS), "attrchannel_success_msg");

                    }
                });
            }

        }


    }

    /**
     * Matches by the last path segment as a class-name suffix.
     * "/vip/EasypayVipNormalActivity".split("/") gives ["", "vip", "EasypayVipNormalActivity"], so
     * any class name ending in "EasypayVipNormalActivity" matches. A null activity gives false.
     */
    private boolean isVipNormalActivity(Activity activity) {
        if (activity == null)
            return false;

        String clazzName = activity.getClass().getName();
        String[] split = "/vip/EasypayVipNormalActivity".split("/");
        String splashClassName = split[split.length - 1];
        boolean isVipNormalActivity = clazzName.endsWith(splashClassName);
        Logger2.tag("mylifecycle").log("FrameActivityLifecycleCallbacksImpl    isVipNormalActivity : " + isVipNormalActivity);
        return isVipNormalActivity;
    }

    /**
     * Same suffix rule as the VIP check, using the segment "NormalSplashActivity".
     */
    private boolean isSplashActivity(Activity activity) {
        if (activity == null)
            return false;

        String clazzName = activity.getClass().getName();
        String[] split = "/frame/NormalSplashActivity".split("/");
        String splashClassName = split[split.length - 1];
        boolean isSplashActivity = clazzName.endsWith(splashClassName);
        Logger2.tag("mylifecycle").log("FrameActivityLifecycleCallbacksImpl    isSplashActivity : " + isSplashActivity);
        return isSplashActivity;
    }

    /**
     * Same suffix rule, using the segment "FrameHomeActivity".
     */
    private boolean isHomeActivity(Activity activity) {
        if (activity == null)
            return false;

        String clazzName = activity.getClass().getName();
        String[] split = "/frame/FrameHomeActivity".split("/");
        String splashClassName = split[split.length - 1];
        boolean isHomeActivity = clazzName.endsWith(splashClassName);
        Logger2.tag("mylifecycle").log("FrameActivityLifecycleCallbacksImpl    isHomeActivity : " + isHomeActivity);
        return isHomeActivity;
    }

    /**
     * Uses instanceof rather than a name suffix, so subclasses of either activity also count.
     */
    private boolean isMainEntryActivity(Activity activity) {
        if (activity == null)
            return false;
        boolean isMainEntryActivity = activity instanceof MainEntryActivity || activity instanceof ProtocolActivity;
        Logger2.tag("mylifecycle").log("FrameActivityLifecycleCallbacksImpl    isMainEntryActivity : " + isMainEntryActivity);
        return isMainEntryActivity;
    }

    private boolean isAdActivity(Activity activity) {
        if (activity == null)
            return false;

        String clazzName = activity.getClass().getName();
        String[] split = "/frame/RewardOrFullVideoAdActivity".split("/");
        String splashClassName1 = split[split.length - 1];

        // Both suffixes come from the final path segment, as in the other checks; a null activity
        // still returns false before this point.
        String[] split1 = "/frame/InsertPageActivity".split("/");
        String splashClassName2 = split1[split1.length - 1];

        // activities outside the app's own packages count as ad activities
        boolean isAdActivity = clazzName.endsWith(splashClassName1) || clazzName.endsWith(splashClassName2)
                || !clazzName.contains("com.dranemex");

        Logger2.tag("mylifecycle").log("FrameActivityLifecycleCallbacksImpl    isAdActivity : " + isAdActivity);
        return isAdActivity;
    }

}
