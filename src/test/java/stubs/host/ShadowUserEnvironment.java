// Host stand-in: a device always has its shared storage, while Robolectric lists no external
// directory until a test adds one; the first one asked for is made here.
package stubs.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@Implements(className = "android.os.Environment$UserEnvironment", isInAndroidSdk = false)
public class ShadowUserEnvironment extends ShadowEnvironment.ShadowUserEnvironment {
    @Implementation
    @Override
    protected File[] getExternalDirs() {
        File[] dirs = super.getExternalDirs();
        return dirs.length > 0 ? dirs : new File[]{ShadowEnvironment.addExternalDir("external")};
    }
}
