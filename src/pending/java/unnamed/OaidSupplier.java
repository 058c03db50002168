/*
 * Supplies the device OAID through OaidHelper, returning null when the context is missing or
 * OaidHelper reports no support, and logs that support flag on each call.
 */
package unnamed;

import android.content.Context;

public class OaidSupplier implements OaidService {

    @Override
    public String getOaid(Context context) {
        if (null == context) {
            return null;
        }
        final boolean isSupported = OaidHelper.isSupported();
        Logger2.log("getOAID", "isSupported", isSupported);
        if (isSupported) {
            return OaidHelper.getOaid(context);
        }
        return null;
    }
}
