package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

/**
 * Changes the launcher icon: of the app's launcher aliases (manifest activity-aliases), only the
 * chosen one stays enabled. The chosen alias is kept under "current_alias_key", and whether it is a
 * disguise (not the default) under "changeicon_status", which the recovery tabs' tiles read.
 */
public final class IconChanger {
    /** The aliases in the order of the change-icon page's list. */
    private static final String[] ALIASES = {".defaultAlias", ".calculatorAlias", ".notepadAlias",
            ".compassAlias", ".weatherAlias", ".calendarAlias", ".PDFreadingAlias", ".headlinesAlias",
            ".mapAlias", ".videoAlias", ".robotAlias", ".musicAlias"};

    private IconChanger() {
    }

    public static String getIconName(int index) {
        return index >= 0 && index < ALIASES.length ? ALIASES[index] : ALIASES[0];
    }

    public static void changeIcon(Context context, String alias) {
        PackageManager pm = context.getPackageManager();
        String pkg = context.getPackageName();
        for (String each : ALIASES) {
            pm.setComponentEnabledSetting(new ComponentName(pkg, pkg + each),
                    each.equals(alias) ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                            : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        }
        PrefsUtil.getInstance().putString("current_alias_key", alias);
        PrefsUtil.getInstance().putBoolean("changeicon_status", !ALIASES[0].equals(alias));
    }
}
