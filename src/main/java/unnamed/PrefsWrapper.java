/*
 * Wraps one private SharedPreferences file. Reads go straight to it, while putString and remove
 * stage changes on a lazily created editor that commit writes synchronously. The key "t" is
 * reserved: callers cannot set or remove it, and commit stamps the current time there unless
 * syncWrite is set. Without a Context every operation is a no-op, and getString returns an empty
 * string.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PrefsWrapper {
    public boolean syncWrite = false;
    public SharedPreferences prefs = null;
    public SharedPreferences.Editor editor = null;
    public Context context;
    public String name;

    public PrefsWrapper(Context context, String hKey, String sharedPrefsName, boolean wakeup, boolean isSyncWrite) {
        this.syncWrite = isSyncWrite;
        this.name = sharedPrefsName;
        this.context = context;
        if (this.context != null) {
            this.prefs = this.context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
        }
    }

    /**
     * The editor is created once and kept after commit, so later puts and removes go to the same
     * editor.
     */
    private void ensureEditor() {
        if (this.editor == null && this.prefs != null) {
            this.editor = this.prefs.edit();
        }
    }

    /**
     * A missing key, a stored empty string and a missing preferences object all give "".
     */
    public String getString(String key) {
        if (this.prefs != null) {
            String result = this.prefs.getString(key, "");
            if (TextUtils.isEmpty(result)) {
                return "";
            }
            return result;
        }
        return "";
    }

    public void putString(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            if (!key.equals("t")) {
                ensureEditor();
                if (this.editor != null) {
                    this.editor.putString(key, value);
                }
            }
        }
    }

    public boolean commit() {
        boolean result = true;
        long longTime = System.currentTimeMillis();
        if (this.editor != null) {
            if (!this.syncWrite && this.prefs != null) {
                this.editor.putLong("t", longTime);
            }
            if (!this.editor.commit()) {
                result = false;
            }
        }
        // The preferences object is fetched again after each commit.
        if (!(this.prefs == null || this.context == null)) {
            this.prefs = this.context.getSharedPreferences(this.name, Context.MODE_PRIVATE);
        }
        return result;
    }

    public void remove(String key) {
        if (!TextUtils.isEmpty(key) && !key.equals("t")) {
            ensureEditor();
            if (this.editor != null) {
                this.editor.remove(key);
            }
        }
    }
}
