package com.garmedex.frame.app;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.mvp.ui.activity.FrameChangeIconActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The chosen launcher icon is applied when the app leaves the foreground. */
@RunWith(RobolectricTestRunner.class)
public class ChangeIconTest {
    @Test
    public void chosenIconReplacesTheDefaultOnceTheAppIsLeft() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<FrameChangeIconActivity> page = Robolectric
                .buildActivity(FrameChangeIconActivity.class, new Intent(app, FrameChangeIconActivity.class)).setup();
        AppRun.idle();
        RecyclerView icons = page.get().findViewById(R.id.frame_change_recyclerview);
        icons.findViewHolderForAdapterPosition(1).itemView.performClick();
        page.get().findViewById(R.id.frame_bottom_llyt).performClick();

        PackageManager pm = app.getPackageManager();
        ComponentName calculator = new ComponentName(app, app.getPackageName() + ".calculatorAlias");
        ComponentName standard = new ComponentName(app, app.getPackageName() + ".defaultAlias");
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, pm.getComponentEnabledSetting(calculator));

        page.pause().stop();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(calculator));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(standard));
        assertEquals(".calculatorAlias", PrefsUtil.getInstance().getString("current_alias_key"));
        // The launcher lists the chosen icon alone.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> entries = pm.queryIntentActivities(main, 0);
        assertEquals(1, entries.size());
        assertEquals(calculator.getClassName(), entries.get(0).activityInfo.name);
    }
}
