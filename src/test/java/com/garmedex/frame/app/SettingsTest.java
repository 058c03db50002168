/*
 * Drives the settings and permission pages through Robolectric. The first test routes from a bare
 * host activity to the settings page, clicks each row in turn, checks the web-page intent that row
 * starts, then taps back. The second rebuilds the settings page as a configuration change does and
 * counts what its fragment container holds. The third sets the storage app-op through the shadow
 * AppOpsManager and checks the row text before and after a pause and resume. It then flips the
 * programmatic-ads switch and checks that both the preference and a freshly started page keep the
 * new value.
 */
package com.garmedex.frame.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.mvp.ui.activity.FramePermissionsSettingActivity;
import com.garmedex.frame.app.mvp.ui.activity.FrameSettingActivity;
import com.garmedex.frame.app.webview.SimpleWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.PrefKeys;
import unnamed.RouterManager;

/** The settings page's rows and the permission page's states, system settings and programmatic-ads switch. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Shared by all three tests for string lookups, intents, and the app's uid and package name.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachSettingOpensItsPageAndBackCloses() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The router resolves the route string; the host only records the start, which
        // AppRun.nextStarted then reads back.
        RouterManager.getInstance().build("/frame/FrameSettingActivity").navigation(host);
        Activity settings = AppRun.start(AppRun.nextStarted(host));
        // Each row holds the view id, the URL string resource the web page gets as its webView
        // extra, and the title string resource. For example, clicking frame_setting_agreement must
        // start SimpleWebActivity with app_user_agreement_url and frame_about_agreement.
        int[][] rows = {{R.id.frame_setting_personal_information, R.string.personal_info_display_list_url, R.string.frame_setting_personal_information},
                {R.id.frame_setting_other, R.string.other_info_share_list_url, R.string.frame_setting_other},
                {R.id.frame_setting_agreement, R.string.app_user_agreement_url, R.string.frame_about_agreement},
                {R.id.frame_setting_privacy, R.string.user_privacy_policy_default_url, R.string.frame_my_privacy_policy}};
        for (int[] row : rows) {
            settings.findViewById(row[0]).performClick();
            // Read right after its click, so each row's intent is checked against that same row.
            Intent web = AppRun.nextStarted(settings);
            assertEquals(SimpleWebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(app.getString(row[1]), web.getStringExtra("webView"));
            assertEquals(app.getString(row[2]), web.getStringExtra("title"));
        }
        settings.findViewById(R.id.public_toolbar_back).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void settingsPageRebuiltAfterRotationShowsItsPageOnce() throws Exception {
        ActivityController<FrameSettingActivity> page = Robolectric
                .buildActivity(FrameSettingActivity.class, new Intent(app, FrameSettingActivity.class)).setup();
        // recreate destroys and rebuilds the activity with its saved state, as a rotation would.
        page.recreate();
        // Lets the posted fragment transactions run before the children are counted.
        AppRun.idle();
        // One child means the restored fragment was not added a second time next to it.
        assertEquals(1, ((ViewGroup) page.get().findViewById(R.id.fragmentContainer)).getChildCount());
    }

    @Test
    public void permissionRowsFollowTheGrantsAndTheProgrammaticSwitchIsKept() throws Exception {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // Storage access is denied before the page is built, so the first state the page reads
        // shows off.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid,
                app.getPackageName(), AppOpsManager.MODE_ERRORED);
        ActivityController<FramePermissionsSettingActivity> page = Robolectric
                .buildActivity(FramePermissionsSettingActivity.class, new Intent(app, FramePermissionsSettingActivity.class)).setup();
        TextView storage = page.get().findViewById(R.id.frame_permissions_storage_tx);
        assertEquals(app.getString(R.string.frame_permissions_off), storage.getText().toString());

        // The row opens the app's system settings; granted there, the row shows it on return.
        page.get().findViewById(R.id.frame_permissions_storage).performClick();
        // The intent the click started, checked for the system app-details action and this
        // package's uri.
        Intent system = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
        assertEquals("package:" + app.getPackageName(), system.getDataString());
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid,
                app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Pausing and resuming makes the page read the grant again; the storage view from before
        // stays valid because the activity is not rebuilt.
        page.pause().resume();
        assertEquals(app.getString(R.string.frame_permissions_on), storage.getText().toString());

        ViewGroup programmed = page.get().findViewById(R.id.item_programed_advertisement);
        // The row's second child is the switch, the same view that is cast to CompoundButton
        // below.
        programmed.getChildAt(1).performClick();
        // With a default of true, a false result can only come from the value the click stored.
        assertFalse(PrefsUtil.getInstance().getBoolean(PrefKeys.PROGRAMED_ADVERTISEMENT, true));
        // A new page instance must read the stored false back, not only the instance that wrote
        // it.
        Activity again = AppRun.start(new Intent(app, FramePermissionsSettingActivity.class));
        ViewGroup reopened = again.findViewById(R.id.item_programed_advertisement);
        assertFalse(((android.widget.CompoundButton) reopened.getChildAt(1)).isChecked());
    }
}
