// Stand-in for the Kuaishou ads SDK class com.kwad.sdk.api.KsCustomController: no ad to show here, loads answer no fill.
package com.kwad.sdk.api;

import android.location.Location;

import java.util.List;

/** What the SDK may read from the device; the app overrides each answer. */
public abstract class KsCustomController {
    public boolean canReadLocation() {
        return false;
    }

    public Location getLocation() {
        return null;
    }

    public boolean canUseMacAddress() {
        return false;
    }

    public String getMacAddress() {
        return null;
    }

    public boolean canUseNetworkState() {
        return false;
    }

    public boolean canUseStoragePermission() {
        return false;
    }

    public boolean canReadInstalledPackages() {
        return false;
    }

    public boolean canUsePhoneState() {
        return false;
    }

    public String getImei() {
        return null;
    }

    public boolean canUseOaid() {
        return false;
    }

    public String getOaid() {
        return null;
    }

    public String getAndroidId() {
        return null;
    }

    public String[] getImeis() {
        return null;
    }

    public List<String> getInstalledPackages() {
        return null;
    }
}
