/*
 * Startup task that initialises the KsAdSDK ad library with an app id from preferences and a
 * custom controller that tells the library which device data it may collect by itself, while
 * handing some identifiers over directly. After init, two recommendation switches read from
 * preferences are applied to the library, so they are set only once KsAdSDK.init has run.
 */
package unnamed;

import android.location.Location;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.SdkConfig;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.GetInstallAppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class KsSdkInitTask extends StartupTask {

    @Override
    public void run() {

        // A value stored under the preference key is used first; when none has been saved, the
        // AdIds.KUAISHOU_APP_ID constant is the fallback.
        String appId =  PrefsUtil.getInstance().getString("kuaishou_appid_from_net", AdIds.KUAISHOU_APP_ID);

        Logger.exi("InitTime", "InitKSSDKTask appId = ", appId);
        // The controller denies the library its own access to location, MAC address, network
        // state, storage, installed-package reading and phone state, while the identifier getters
        // below return values from HttpCommonDataUtil instead.
        KsAdSDK.init(CommonApplication.getContext(), new SdkConfig.Builder()
                .customController(new KsCustomController() {

                    @Override
                    public boolean canReadLocation() {
                        return false;
                    }

                    @Override
                    public Location getLocation() {
                        return null;
                    }

                    @Override
                    public boolean canUseMacAddress() {
                        return false;
                    }

                    @Override
                    public String getMacAddress() {
                        return null;
                    }

                    @Override
                    public boolean canUseNetworkState() {
                        return false;
                    }

                    @Override
                    public boolean canUseStoragePermission() {
                        return false;
                    }

                    @Override
                    public boolean canReadInstalledPackages() {
                        return false;
                    }

                    @Override
                    public boolean canUsePhoneState() {
                        return false;
                    }

                    @Override
                    public String getImei() {
                        return HttpCommonDataUtil.getImei();
                    }

                    // OAID is the only capability among the can methods that this controller
                    // allows.
                    @Override
                    public boolean canUseOaid() {
                        return true;
                    }

                    @Override
                    public String getOaid() {
                        return HttpCommonDataUtil.getOaId();
                    }

                    @Override
                    public String getAndroidId() {
                        return HttpCommonDataUtil.getAndroidId();
                    }

                    @Override
                    public String[] getImeis() {
                        // Stays null if building the list throws, so the library can receive null;
                        // otherwise the array has exactly two slots, the first and second IMEI in
                        // that order.
                        String[] imeis = null;
                        try {
                            List<String> imeiList = new ArrayList<>();
                            imeiList.add(HttpCommonDataUtil.getImei());
                            imeiList.add(HttpCommonDataUtil.getImei2());
                            imeis = imeiList.toArray(new String[0]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return imeis;
                    }

                    @Override
                    public List<String> getInstalledPackages() {
                        String channelId = HttpCommonDataUtil.getChannelId();
                        boolean isMarketChannel = HttpCommonDataUtil.isMarketChannel(channelId);

                        List<String> pkgList = null;
                        // Market channels get an empty list so no package names are passed on;
                        // every other channel gets the cached list from GetInstallAppUtils.
                        if (isMarketChannel) {
                            pkgList = new ArrayList<>();
                        } else {
                            pkgList = GetInstallAppUtils
                                    .getInstalledPackagesStringByCache(128);
                        }

                        return pkgList;
                    }
                })
                .appId(appId)
                .appName("com.example.docmanager")
                .showNotification(true)
                .debug(false)
                .build()

        );
        // Both flags default to true when nothing has been stored, and they are applied after
        // KsAdSDK.init has returned.
        boolean personalRecommend = PrefsUtil.getInstance().getBoolean(PrefKeys.PERSONAL_RECOMMEND, true);
        boolean programmaticRecommend = PrefsUtil.getInstance().getBoolean(PrefKeys.PROGRAMMATIC_RECOMMEND, true);
        KsAdSDK.setPersonalRecommend(personalRecommend);
        KsAdSDK.setProgrammaticRecommend(programmaticRecommend);
    }

    @Override
    public String getTaskName() {
        return "InitKSSDKTask ks初始化 ";
    }

    @Override
    public boolean isMainThread() {
        // Together with isDelayed returning false, this asks the StartupTask runner to do the init
        // on the main thread without postponing it.
        return true;
    }

    @Override
    public boolean isDelayed() {
        return false;
    }

}
