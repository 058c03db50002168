/*
 * Lazily created singleton that decides how to act on a URL carried in an intent's webView extra.
 * openUrl first calls checkAppointmentPage, which points the given intent at FrameHomeActivity for
 * matching agency URLs and starts any intent that has a component. Failing that, isDeepLink tests
 * whether the URL uses a scheme other than the common web and file ones, and if so a new
 * ACTION_VIEW intent is built and normally started. openUrl returns whichever intent it settled
 * on.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.frame.app.app.FrameApplication;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;

public class WebActionUtil {

    private WebActionUtil() {
    }

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * makes that creation happen once across threads.
     */
    private static class SingletonHolder {
        private static final WebActionUtil INSTANCE = new WebActionUtil();
    }

    public static WebActionUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public boolean checkAppointmentPage(Context context, String webUrl, Intent intent) {
        int tab = -1;
        int smartId = -1;
        int content = -1;
        if (intent != null) {
            content = intent.getIntExtra("SmarTtype", -1);
            smartId = intent.getIntExtra("UMENG_PUSH_LABEL_ID", -1);
            tab = intent.getIntExtra("UMENG_PUSH_TEMPLATE_ID", -1);
        } else {
            // A null intent becomes an empty one so a class can still be set on it; if no
            // component is set, the method returns false.
            intent = new Intent();
        }
        if (context == null) {
            context = FrameApplication.getAppContext();
        }
        // webUrl must not be null here.
        if (webUrl.contains("app.example/agency?")) {
            Logger2.tag(Logger.acan).log("WebActionUtil-checkAppointmentPage the url is " + webUrl);
            final Bundle bundle = new Bundle();
            // Only URLs that also contain the simple name FrameHomeActivity are retargeted, with
            // an empty Bundle as the page extra.
            if (webUrl.contains(FrameHomeActivity.class.getSimpleName())) {
                intent.setClass(context, FrameHomeActivity.class);
                intent.putExtra(BaseViewModel.PageLayout.BUNDLE, bundle);
            }
        }

        // Any intent that already has a component is started, even when the URL did not match.
        if (intent.getComponent() != null) {
            context.startActivity(intent);
            return true;
        }

        return false;
    }

    public boolean isDeepLink(Context context, String webUrl, String title) {
        try {
            if (webUrl.startsWith("tel:") || webUrl.startsWith("sms:")) {
                return true;
            } else {
                String urlHeader = "";
                final int PROTOCOL = webUrl.indexOf("://");
                if (PROTOCOL == -1) {
                    return false;
                } else if (PROTOCOL == 0) {
                    return false;
                } else {
                    urlHeader = webUrl.substring(0, PROTOCOL).toLowerCase();
                    if ("http".equals(urlHeader.toLowerCase())
                            || "https".equals(urlHeader.toLowerCase())
                            || "ftp".equals(urlHeader.toLowerCase())
                            || "dns".equals(urlHeader.toLowerCase())
                            || "telnet".equals(urlHeader.toLowerCase())
                            || "file".equals(urlHeader.toLowerCase())) {
                        return false;
                    } else {
                        Logger2.tag(Logger.acan).log(" WebActionUtil-checkKnownDeepLink urlHeader  : " + urlHeader + " url " + webUrl);
                        return true;
                    }
                }
            }

        } catch (Exception e) {
            // A null webUrl or any other exception is logged and reported as not a deep link.
            Logger2.tag(Logger.acan).log(" WebActionUtil-checkKnownDeepLink Exception  : "+e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    public Intent openUrlDefault(Context context, Intent intent) {
        return openUrl(context, intent, false);
    }

    public Intent openUrl(Context context, Intent intent, boolean isMarketDetail) {
        if (intent == null || intent.getExtras() == null) {
            return intent;
        }
        String webView = intent.getExtras().getString("webView", "");
        if (TextUtils.isEmpty(webView)) {
            return intent;
        }
        boolean opened = checkAppointmentPage(context,webView, intent);
        Logger2.tag(Logger.acan).log(" WebActionUtil-openUrl: "+opened);
        if (opened) {
            return intent;
        } else if (isDeepLink(context, webView, intent.getExtras().getString("title", ""))) {
            Intent intent2 = new Intent(Intent.ACTION_VIEW);
            intent2.addCategory(Intent.CATEGORY_BROWSABLE);
            // NEW_TASK lets the intent start from a context that is not an Activity.
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // When isMarketDetail is true, intent2 is returned without data and is not started.
            if (!isMarketDetail) {
                try {
                    intent2.setData(Uri.parse(webView));
                    context.startActivity(intent2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return intent2;
        }

        return intent;

    }
}
