/*
 * Pays an order through the Alipay SDK and signs a renewal agreement through the Alipay app. pay
 * checks the order string, runs PayTask.payV2 on a new thread named "alipay", and posts the result
 * map to the main thread. There, deliver turns the map into a single call to success, cancel or
 * failed.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * The Alipay channel: pays an order through the Alipay SDK on a worker thread and answers on the
 * main thread; signs a renewal agreement through the Alipay app.
 */
public class AliPay implements PayHandler<AliPayInfo> {

    @Override
    public void pay(Activity activity, AliPayInfo payInfo, PayCallback3 payCallback) {
        // A missing or empty order string fails at once with ORDER_INCOMPLETE and starts no
        // thread. A null callback is allowed and simply receives nothing.
        if (payInfo == null || TextUtils.isEmpty(payInfo.getPayInfo())) {
            if (payCallback != null) {
                payCallback.failed(PayErrorMessages.ORDER_INCOMPLETE, PayErrorMessages.getMessage(PayErrorMessages.ORDER_INCOMPLETE));
            }
            return;
        }
        // This handler is bound to the main looper, so results arrive on the main thread whichever
        // thread called pay.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(payInfo.getPayInfo(), true);
            main.post(() -> deliver(result, payCallback));
        }, "alipay").start();
    }

    private static void deliver(Map<String, String> result, PayCallback3 payCallback) {
        if (payCallback == null) {
            return;
        }
        // A resultStatus of "9000" gives success and "6001" gives cancel. Anything else, including
        // a null map or a missing key, fails with ALIPAY_FAILED and the SDK's memo. For example,
        // {resultStatus "4000", memo ""} gives failed(ALIPAY_FAILED, getMessage(ALIPAY_FAILED)).
        String status = result == null ? null : result.get("resultStatus");
        if ("9000".equals(status)) {
            payCallback.success();
        } else if ("6001".equals(status)) {
            payCallback.cancel();
        } else {
            String memo = result == null ? null : result.get("memo");
            payCallback.failed(PayErrorMessages.ALIPAY_FAILED, TextUtils.isEmpty(memo) ? PayErrorMessages.getMessage(PayErrorMessages.ALIPAY_FAILED) : memo);
        }
    }

    /** Opens the Alipay app on the agreement that the order string carries. */
    public void sign(Activity activity, AliPayInfo payInfo) {
        try {
            // A null order string is encoded as empty. URL-encoding the order string as UTF-8
            // keeps its own & and = characters from splitting the link's query.
            String url = "alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params="
                    + URLEncoder.encode(payInfo.getPayInfo() == null ? "" : payInfo.getPayInfo(), "UTF-8");
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException | UnsupportedEncodingException e) {
            // If no app can open the link, or encoding fails, the error is only logged, since sign
            // has no callback to report to.
            Logger2.tag("mgpay").warn("AliPay sign: no Alipay app to sign with");
        }
    }
}
