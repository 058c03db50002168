// Stand-in for the PDF SDK's attribute store interface (outside code, not in the tree).
package com.bririzo.ui.attribute;

public interface IAttributeDataFether {
    int getIntValue(String module, String key, int defValue);

    void setIntValue(String module, String key, int value);

    float getFloatValue(String module, String key, float defValue);

    void setFloatValue(String module, String key, float value);

    boolean getBooleanValue(String module, String key, boolean defValue);

    void setBooleanValue(String module, String key, boolean value);

    String getString(String module, String key, String defValue);

    void setString(String module, String key, String value);
}
