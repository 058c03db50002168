// Stand-in for the X5/TBS class com.tencent.smtt.sdk.WebViewClient.
package com.tencent.smtt.sdk;

public class WebViewClient {
    /** False: the WebView loads the link itself. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
