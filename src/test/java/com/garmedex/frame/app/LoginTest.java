/*
 * Taps login while the agreement box is unchecked, which opens the agreement pop-up instead of
 * logging in. Confirming the pop-up closes it and checks the box on the login page. A second tap
 * then finds no WeChat app installed under Robolectric, so the login page stays open.
 */
package com.garmedex.frame.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;

import com.dranemex.wechatpay.util.WeChatApi;
import com.garmedex.frame.app.mvp.ui.activity.FrameLoginActivity;
import com.garmedex.frame.app.mvp.ui.activity.FrameLoginAgreementPopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WeChat login: the agreement comes first; with no WeChat app the login page stays. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void loginAsksForTheAgreementThenWeChatWhichIsNotInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity login = AppRun.start(new Intent(app, FrameLoginActivity.class));
        CheckBox agreed = login.findViewById(R.id.frame_login_protocol_checkbox);
        // The box starts unchecked, and that is what sends the first tap to the pop-up rather than
        // to WeChat.
        assertFalse(agreed.isChecked());

        login.findViewById(R.id.frame_login_btn).performClick();
        Intent next = AppRun.nextStarted(login);
        assertEquals(FrameLoginAgreementPopActivity.class.getName(), next.getComponent().getClassName());
        Activity pop = AppRun.start(next);
        pop.findViewById(R.id.easypay_vip_tv_confirm).performClick();
        // Idling lets the pop-up's posted work run, so both its finishing and the checked box can
        // be observed.
        AppRun.idle();
        assertTrue(pop.isFinishing());
        assertTrue(agreed.isChecked());

        // Asserts the premise of the last check: with WeChat absent, a second tap must leave the
        // login page open.
        assertFalse(WeChatApi.getInstance().getWXApi().isWXAppInstalled());
        login.findViewById(R.id.frame_login_btn).performClick();
        AppRun.idle();
        assertFalse(login.isFinishing());
    }
}
