/*
 * Runs the X5 environment setup as a background startup task and marks itself finished from the
 * SDK's callback.
 */
package unnamed;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.tencent.smtt.sdk.QbSdk;

/** Starts the X5 web core that the web and file pages use. */
public class ThirdPartyInitTask extends StartupTask {
    @Override
    public void run() {
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                Logger.exi("InitTime", "X5 core ready, x5: ", isX5);
                // Finished is set only here and whatever isX5 says, so a fallback to the system
                // web view still finishes the task.
                setFinished(true);
            }
        });
    }

    @Override
    public boolean isForeground() {
        return false;
    }
}
