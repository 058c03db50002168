/*
 * Runs app-level startup through the AppLifecycle hooks. attachBaseContext sets up PrefsUtil, and
 * onCreate then starts the frame and shortcut helpers, conditionally starts the SDKs, and
 * registers a base-URL change listener. SDK startup depends on a stored protocol-agreement flag.
 * If the user has agreed, the SDKs are initialized, and an OAID task chain plus a background OAID
 * init also run when no OAID is cached yet. If not, the ad SDK is told it may not read MAC
 * address, Android ID or device ID.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.app.FrameApplication;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import me.jessyan.retrofiturlmanager.onUrlChangeListener;

import okhttp3.HttpUrl;

public class AppInitializer implements AppLifecycle {
    private Context context;


    @Override
    public void attachBaseContext(@NonNull Context base) {
        // PrefsUtil must be initialized here, before onCreate reads the agreement flag through
        // PrefsUtil.getInstance().
        this.context =  base;
        PrefsUtil.init(base,"FrameSPUtils" , Context.MODE_PRIVATE);
    }

    @Override
    public void onCreate(@NonNull Application application) {
        FrameApplication.init(application);

        ShortcutManager2.init(application);

        // Runs after the frame and shortcut helpers are set up, and before the URL listener is
        // registered.
        initSdkIfAgreed();


        registerUrlListener();
    }


    /**
     * 如果已经同意协议 就初始化Sdk
     * */
    private void initSdkIfAgreed() {
        boolean isAgreeProtocol = PrefsUtil.getInstance().getBoolean("key_agree_protocol", false);

        if (isAgreeProtocol){
            String oaId = HttpCommonDataUtil.getOaId();

            SdkInitializer.init(CommonApplication.getApplication());

            // With a cached OAID only SdkInitializer.init runs. An empty one adds the ordered
            // startup task chain and a separate OAID init.
            if (TextUtils.isEmpty(oaId)){
                StartupTaskManager.init(CommonApplication.getApplication());
                StartupTaskManager.getInstance().addTask(new OaidInitTask())
                        .addTask(new AdSdkInitTask())
                        .addTask(new ThirdPartyInitTask())
                        .addTask(new KsSdkInitTask())
                        .start();

                // Runs on its own plain thread, alongside the task chain and not ordered with it.
                new Thread(() -> {initOaidSdk();}).start();
            }
        }else {
            // All three identifiers are marked false, so the ad SDK is told none of them may be
            // read until the user agrees.
            Map<String,Boolean> dataMap =  new HashMap<>();
            dataMap.put("mac_address",false);
            dataMap.put("android_id",false);
            dataMap.put("device_id",false);
            GlobalSetting.setAgreeReadPrivacyInfo(dataMap);
        }
    }



    @Override
    public void onTerminate(@NonNull Application application) {

    }


    private void registerUrlListener() {
        //注册监听 监听 BaseUrl 改变
        RetrofitUrlManager.getInstance().registerUrlChangeListener(new onUrlChangeListener() {
            @Override
            public void onUrlChangeBefore(HttpUrl oldUrl, String domainName) {
            }

            @Override
            public void onUrlChanged(HttpUrl newUrl, HttpUrl oldUrl) {
                // Only logs the new base URL; the before-change callback does nothing.
                Logger2.tag(Logger.acan).verbose("Frame registerUrlChangeListener newUrl  " + newUrl);
            }
        });
    }

    /**
     *  初始化OaidSdk
     * */
    private static void initOaidSdk() {
        SdkInitializer.initOaid(CommonApplication.getApplication());
    }
}
