// Stand-in for the PDF SDK's attribute store (outside code, not in the tree): one SharedPreferences file per module.
package com.bririzo.ui.attribute;

import android.content.Context;
import android.content.SharedPreferences;

public class CPDFAttributeDataFether implements IAttributeDataFether {
    private final Context context;

    public CPDFAttributeDataFether(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private SharedPreferences prefs(String module) {
        return context.getSharedPreferences("bririzo_" + module, Context.MODE_PRIVATE);
    }

    @Override
    public int getIntValue(String module, String key, int defValue) {
        return prefs(module).getInt(key, defValue);
    }

    @Override
    public void setIntValue(String module, String key, int value) {
        prefs(module).edit().putInt(key, value).apply();
    }

    @Override
    public float getFloatValue(String module, String key, float defValue) {
        return prefs(module).getFloat(key, defValue);
    }

    @Override
    public void setFloatValue(String module, String key, float value) {
        prefs(module).edit().putFloat(key, value).apply();
    }

    @Override
    public boolean getBooleanValue(String module, String key, boolean defValue) {
        return prefs(module).getBoolean(key, defValue);
    }

    @Override
    public void setBooleanValue(String module, String key, boolean value) {
        prefs(module).edit().putBoolean(key, value).apply();
    }

    @Override
    public String getString(String module, String key, String defValue) {
        return prefs(module).getString(key, defValue);
    }

    @Override
    public void setString(String module, String key, String value) {
        prefs(module).edit().putString(key, value).apply();
    }
}
