/*
 * Robolectric tests of launcher icon switching through activity aliases. On the change-icon page,
 * tapping the item at position 1 and then the bottom button records the choice, but the aliases
 * change only when the page is paused and stopped. After that the calculator alias is enabled, the
 * default alias is disabled, the chosen alias is saved in preferences, and the launcher query
 * finds only the calculator alias. A configuration change recreates the page without applying the
 * choice. The last test reaches the page from the recovery tab and checks that the tab's tile text
 * changes after the choice.
 */
package com.garmedex.frame.app;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.picrestore.home.picmainpage.PicNewMainFragment;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.mvp.ui.activity.FrameChangeIconActivity;
import com.google.gson.Gson;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.BackendServer;

/**
 * The chosen launcher icon is applied when the app leaves the foreground; the recovery tab's
 * disguise tile tells it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeIconTest {
    @Test
    public void chosenIconReplacesTheDefaultOnceTheAppIsLeft() {
        Application app = RuntimeEnvironment.getApplication();
        // setup() runs the page through create, start and resume; the idle lets the icon list fill
        // before its holders are looked up.
        ActivityController<FrameChangeIconActivity> page = Robolectric
                .buildActivity(FrameChangeIconActivity.class, new Intent(app, FrameChangeIconActivity.class)).setup();
        AppRun.idle();
        RecyclerView icons = page.get().findViewById(R.id.frame_change_recyclerview);
        // Position 1 is the item that the assertions below tie to the calculator alias.
        icons.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The bottom button confirms the choice.
        page.get().findViewById(R.id.frame_bottom_llyt).performClick();

        PackageManager pm = app.getPackageManager();
        ComponentName calculator = new ComponentName(app, app.getPackageName() + ".calculatorAlias");
        ComponentName standard = new ComponentName(app, app.getPackageName() + ".defaultAlias");
        // Still in its default state: confirming alone changes no alias while the page is in
        // front.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, pm.getComponentEnabledSetting(calculator));

        // Pausing and stopping the only page is leaving the app, which applies the chosen icon.
        page.pause().stop();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(calculator));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(standard));
        // Only the alias suffix is saved, not the full class name.
        assertEquals(".calculatorAlias", PrefsUtil.getInstance().getString("current_alias_key"));
        // The launcher lists the chosen icon alone.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> entries = pm.queryIntentActivities(main, 0);
        // Exactly one launcher entry remains, because the default alias is disabled.
        assertEquals(1, entries.size());
        assertEquals(calculator.getClassName(), entries.get(0).activityInfo.name);
    }

    @Test
    public void turningTheScreenKeepsTheChosenIconWaiting() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<FrameChangeIconActivity> page = Robolectric
                .buildActivity(FrameChangeIconActivity.class, new Intent(app, FrameChangeIconActivity.class)).setup();
        AppRun.idle();
        ((RecyclerView) page.get().findViewById(R.id.frame_change_recyclerview)).findViewHolderForAdapterPosition(1).itemView.performClick();
        page.get().findViewById(R.id.frame_bottom_llyt).performClick();

        Configuration turned = new Configuration(app.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        page.configurationChange(turned); // the page is made again; the app stays in front
        AppRun.idle();

        PackageManager pm = app.getPackageManager();
        ComponentName calculator = new ComponentName(app, app.getPackageName() + ".calculatorAlias");
        // Recreating the page does not apply the icon, even though the old instance went through
        // pause and stop.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, pm.getComponentEnabledSetting(calculator));
        page.pause().stop();
        // The choice made before the recreation is still applied when the app is left.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(calculator));
    }

    @Test
    public void recoveryTabsDisguiseTileTellsTheChosenIcon() throws Exception {
        // The stored switch answer is written before the tab is built, so the tab can read it when
        // it makes its views.
        PrefsUtil.getInstance().putObject("key_switch_info", new Gson().fromJson(
                "{\"code\":\"200\",\"data\":[{\"code\":\"show-ChangelIcon\",\"status\":\"1\"}]}", GeneralSwitchBean.class));
        // Stopped in the finally block, so a failed assertion still stops the server.
        BackendServer.start();
        try {
            ActivityController<FragmentActivity> home = Robolectric.buildActivity(FragmentActivity.class).setup();
            PicNewMainFragment tab = new PicNewMainFragment();
            // commitNow attaches the fragment at once, so its view exists for the lookup below.
            home.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
            AppRun.idle();
            TextView tile = tab.requireView().findViewById(R.id.pic_new_main_rcv_content_info_tv7);
            // The tile text before any icon is chosen.
            assertEquals("未开启伪装图标", tile.getText().toString());

            Thread.sleep(600); // past the fast-click guard
            tab.requireView().findViewById(R.id.pic_new_main_bottom_relativeLayout7).performClick();
            Intent open = AppRun.nextStarted(home.get());
            assertEquals(FrameChangeIconActivity.class.getName(), open.getComponent().getClassName());
            // Follows the order Android uses when one activity starts another: the caller pauses,
            // the new page comes up, then the caller stops. Both pages are never stopped at the
            // same moment.
            home.pause();
            ActivityController<FrameChangeIconActivity> page = Robolectric.buildActivity(FrameChangeIconActivity.class, open).setup();
            home.stop();
            AppRun.idle();
            ((RecyclerView) page.get().findViewById(R.id.frame_change_recyclerview)).findViewHolderForAdapterPosition(1).itemView.performClick();
            page.get().findViewById(R.id.frame_bottom_llyt).performClick();
            page.pause().stop(); // the app is left: the icon is applied
            // Destroying the page ends it before the home page returns.
            page.destroy();

            // Bringing the home page back refreshes the same tile view that was read before, which
            // now tells the chosen icon.
            home.restart().resume();
            assertEquals("已开启图标伪装", tile.getText().toString());
        } finally {
            BackendServer.stop();
        }
    }
}
