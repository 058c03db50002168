package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The photo restore module's part in the app's lifecycle: it logs each step.
 */
public class PicRestoreAppLifecycle implements AppLifecycle {
    @Override
    public void attachBaseContext(@NonNull Context base) {
        Logger2.d("picrestore - attachBaseContext");
    }

    @Override
    public void onCreate(@NonNull Application application) {
        Logger2.d("picrestore - onCreate");
    }

    @Override
    public void onTerminate(@NonNull Application application) {
        Logger2.d("picrestore - onTerminate");
    }
}
