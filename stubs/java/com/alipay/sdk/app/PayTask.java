// Stand-in for the Alipay SDK (com.alipay.sdk:alipaysdk-android), served by no registry here.
// Billing: no Alipay app and no account stand behind it, so every order comes back unpaid, as
// cancelled by the user.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Answers resultStatus "6001" (cancelled) for every order; the order is not paid. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
