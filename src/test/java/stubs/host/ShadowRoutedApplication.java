// Host stand-in: on a device a run has one Application, while Robolectric makes a new one for
// every test and ARouter, set up once, keeps the first; each new Application is handed to it.
package stubs.host;

import android.app.Application;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

@Implements(Application.class)
public class ShadowRoutedApplication extends ShadowApplication {
    @RealObject
    private Application realApplication;

    @Implementation
    protected void onCreate() throws ClassNotFoundException {
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", realApplication);
    }
}
