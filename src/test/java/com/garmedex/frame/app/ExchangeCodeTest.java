/*
 * Checks that an exchange code copied to the clipboard is offered for redeeming when home starts,
 * and that the backend is then asked to redeem it. The clipboard is filled first, home is started,
 * and the latest dialog must be the exchange-code dialog. Confirming it closes the dialog and
 * leaves no code on the clipboard. The stub backend then records the redeem request, and no VIP
 * success page may follow the refusal.
 */
package com.garmedex.frame.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.BackendServer;
import stubs.server.Call;
import unnamed.ExchangeCodeDialog;

/** The app's exchange code on the clipboard is offered for redeeming on home; the server refuses it. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeCodeTest {
    @Before
    public void setUp() throws Exception {
        // Started before each test so that every request home sends is recorded for the
        // assertions.
        BackendServer.start();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void copiedExchangeCodeIsOfferedAndRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must be filled before home starts, because the dialog is looked for right
        // after the start with no further step. The code sits between two ￥ signs after a label.
        clipboard.setPrimaryClip(ClipData.newPlainText("code", "免费会员兑换码￥" + AppUtils.REQUEST_EXCHANGE_CODE + "￥"));

        AppRun.start(new Intent(app, FrameHomeActivity.class));
        // getLatestDialog returns the most recent dialog, so any dialog home shows after the
        // exchange-code one would be caught here and fail the class check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(ExchangeCodeDialog.class, dialog.getClass());
        dialog.findViewById(R.id.exchange_code_confirm).performClick();
        assertFalse(dialog.isShowing());
        // String.valueOf turns a null copy text into the string "null", which cannot contain the
        // code, so an emptied clipboard passes too.
        assertFalse(String.valueOf(AppUtils.getCopyText(app)).contains(AppUtils.REQUEST_EXCHANGE_CODE));

        // The code goes to the backend, which refuses it; no VIP success page follows.
        BackendServer server = BackendServer.start();
        // The redeem request is not sent within the click, so the test waits until the server has
        // recorded it before reading it.
        AppRun.waitFor(() -> server.last("service.example/api/vip/exchangeCode") != null);
        Call redeem = server.last("service.example/api/vip/exchangeCode");
        // The request body carries only the bare code, without the label and ￥ signs that surround
        // it on the clipboard.
        assertEquals(AppUtils.REQUEST_EXCHANGE_CODE, redeem.json().get("exchangeCode").getAsString());
        // The pause and idle give the server's answer time to reach the main thread before
        // checking which page home started next.
        Thread.sleep(500);
        AppRun.idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        // A null intent means nothing was started at all, which also passes.
        assertTrue(next == null || !next.getComponent().getClassName().endsWith("EasypayVipNormalSuccessActivity"));
    }
}
