package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.garmedex.frame.app.mvp.ui.activity.MainEntryActivity;
import com.garmedex.frame.app.push.bean.UmengPushBean;
import com.garmedex.frame.app.webview.SimpleWebActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.message.entity.UMessage;

/**
 * Opens what a tapped push notification names. Its message (extra "body", JSON) names a page of
 * the app (activity) or a web page (url, or clickUrl, with its title); else the app starts as from
 * the launcher.
 */
public class PushIntentHandler {
    public static final String MESSAGE_BODY = "body";

    public void handleIntent(Activity activity, Intent intent) {
        UmengPushBean push = null;
        String body = intent == null ? null : intent.getStringExtra(MESSAGE_BODY);
        if (!TextUtils.isEmpty(body)) {
            try {
                UMessage message = new Gson().fromJson(body, UMessage.class);
                if (message != null) {
                    push = new UmengPushBean(message);
                }
            } catch (JsonSyntaxException e) {
                Logger2.tag("push").warn("unreadable push message: %s", body);
            }
        }
        Intent next;
        String url = push == null ? null : !TextUtils.isEmpty(push.url) ? push.url : push.clickUrl;
        if (push != null && !TextUtils.isEmpty(push.activity)) {
            next = new Intent().setClassName(activity, push.activity);
        } else if (!TextUtils.isEmpty(url)) {
            next = new Intent(activity, SimpleWebActivity.class)
                    .putExtra("webView", url)
                    .putExtra("title", push.title);
        } else {
            next = new Intent(activity, MainEntryActivity.class);
        }
        activity.startActivity(next);
    }
}
