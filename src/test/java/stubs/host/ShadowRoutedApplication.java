// Host stand-in: on a device a run has one Application, while Robolectric makes a new one, with
// new data folders, for every test in one JVM. ARouter, set up once, keeps the first: each new
// Application is handed to it; FileProvider's cached folders are those of the first: they go.
package stubs.host;

import android.app.Application;

import androidx.core.content.FileProvider;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

@Implements(Application.class)
public class ShadowRoutedApplication extends ShadowApplication {
    @RealObject
    private Application realApplication;

    @Implementation
    protected void onCreate() throws ClassNotFoundException {
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", realApplication);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }
}
