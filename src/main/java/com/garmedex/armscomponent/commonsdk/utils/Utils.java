/*
 * Static shortcuts that build a RouterManager route from a path and start navigation, optionally
 * from a given Context or with "title" and "webView" string extras. The private constructor
 * throws, so even a reflective instantiation fails.
 */
package com.garmedex.armscomponent.commonsdk.utils;

import android.content.Context;

import unnamed.RouterManager;

public class Utils {
    private Utils() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    /**
     * 简化startActivity操作
     */
    public static void navigation(String path) {
        RouterManager.getInstance()
                .build(path)
                .navigation();
    }

    public static void navigation(Context context, String path) {
        RouterManager.getInstance().build(path).navigation(context);
    }

    public static void navigation(Context context, String title, String webViewUrl, String routerPath) {
        RouterManager.getInstance()
                .build(routerPath)
                .withString("title", title)
                .withString("webView", webViewUrl)
                .navigation(context);
    }

}
