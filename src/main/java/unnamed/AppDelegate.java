/*
 * Lifecycle hook that, on application create, initializes RouterManager and then
 * CommonApplication; terminate and attachBaseContext do nothing.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

public class AppDelegate implements AppLifecycle {
    @Override
    public void onCreate(@NonNull Application application) {
        RouterManager.init(application);
        CommonApplication.init(application);
    }

    @Override
    public void onTerminate(@NonNull Application application) {

    }

    @Override
    public void attachBaseContext(@NonNull Context base) {

    }
}
