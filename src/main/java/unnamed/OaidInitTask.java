/*
 * Startup task that asks OaidHelper for device identifiers and stores a usable one under the
 * preference key key_oaid. The task counts as finished only when the helper's callback fires, not
 * when run returns. If that callback never arrives, a later run goes through the registration
 * again.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.OaidHelper;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

public class OaidInitTask extends StartupTask {

    private long logElapsed(String description, long startTime) {
        long endTime = System.nanoTime();
        // Converts nanoseconds to milliseconds by integer division, so 2,500,000 ns logs as 2 ms.
        long funcExecutionTime = (endTime - startTime) / 1000000;
        Log.e("wtmd",description+" funcExecutionTime: " + funcExecutionTime + " ms");
        return funcExecutionTime;
    }

    @Override
    public void run() {
        Logger.exi(Logger.ZYTAG, "InitOAIDTask-run-44-");
        if (isFinished()) {
            return;
        }
        try {
            // Taken before registering, so the logged time covers the wait until the callback.
            final long startTime = System.nanoTime();
            OaidHelper.getInstance().addCallback(new OaidHelper.AppIdsUpdater() {

                @Override
                public void OnIdsAvalid(final String ids, String fromPlace) {
                    // 未保存过或保存的是无效值时才写入
                    String oaidSp = PrefsUtil.getInstance().getString("key_oaid", null);
                    // An existing value is replaced only when it contains "000-000"; an empty or
                    // missing value is always overwritten.
                    if (!TextUtils.isEmpty(oaidSp)) {
                        if (!TextUtils.isEmpty(oaidSp)) {
                            if (oaidSp.contains("000-000")) {
                                PrefsUtil.getInstance().putString("key_oaid", ids);
                            }
                        }

                    } else {
                        PrefsUtil.getInstance().putString("key_oaid", ids);
                    }

                    logElapsed("fromPlace "+fromPlace+" addCallback ids "+ids,startTime);
                    setFinished(true);
                }
            }).getDeviceIds(context, " InitOAIDTask getDevice ");
        } catch (Throwable ex) {
            // Errors are only logged; nothing marks the task finished on this path.
            LogUtils.eTag("wtmd", "获取oaid报错 "+ex.getMessage());
        }
    }

    @Override
    public String getTaskName() {
        return "InitOAIDTask OAID初始化";
    }

    @Override
    public boolean isAllowed() {
        return super.isAllowed();
    }

    @Override
    public boolean isForeground() {
        return false;
    }
}
