package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsHelper {
    public Context context;
    private static SharedPrefsHelper instance;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    /**
     * Each call replaces the context, preferences and editor. Until then they are null.
     */
    public static void init(Context context, String str, int i) {
        instance = getInstance();
        instance.context = context;
        instance.preferences = context.getSharedPreferences(str, i);
        // One editor is shared. Changes take effect only when a caller applies or commits.
        instance.editor = instance.preferences.edit();
    }

    /**
     * Lazily creates the single instance.
     */
    public static SharedPrefsHelper getInstance() {
        if (instance == null) {
            synchronized (SharedPrefsHelper.class) {
                if (instance == null) {
                    instance = new SharedPrefsHelper();
                }
            }
        }
        return instance;
    }

    private SharedPrefsHelper() {
    }

}
