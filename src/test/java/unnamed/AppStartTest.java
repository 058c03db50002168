package unnamed;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.frame.app.app.FrameApplication;
import com.jess.arms.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theManifestsApplicationRunsItsConfigurationModules() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApplication);
        // The common sdk module's AppDelegate and the frame module's AppInitializer ran onCreate.
        assertSame(app, CommonApplication.getAppContext());
        assertSame(app, FrameApplication.getAppContext());
        assertSame(app, AppUtils2.getAppComponent(app).getApplication());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "page").commitNow();
        // The activity lifecycle tracks the page in front and registers the modules' fragment
        // callbacks; the common sdk's keeps every fragment across configuration changes.
        assertSame(activity, AppManager.getAppManager().getCurrentActivity());
        assertTrue(fragment.getRetainInstance());
    }
}
