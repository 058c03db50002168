// Stand-in for the Umeng push SDK class com.umeng.message.entity.UMessage: one push message.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
    /** The activity the message asks to open. */
    public String activity;
    /** The message's custom key/value pairs. */
    public Map<String, String> extra = new HashMap<>();
}
