package com.dranemex.module.picrepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.Process;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dranemex.imagepicker.TestMediaStore;
import com.dranemex.module.imgeditor.CropImagViewActivity;
import com.dranemex.module.picrepair.database.ImageDatabase;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.host.HostDownloads;

/** Starting the repair pages as the app does (by route, then the intent it sent) and waiting on them. */
final class RepairPages {
    private RepairPages() {
    }

    /**
     * The app's preferences as its start opens them (AppInitializer, not in the build yet), and
     * animation frames on the main thread's clock, as on a device (Robolectric runs them at once),
     * ten a second (each frame is drawn).
     * The download library set up as the device has it (HostDownloads).
     */
    static void setUp(Context context) {
        PrefsUtil.init(context, "FrameSPUtils", 0);
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(100));
        HostDownloads.prepare();
        // The results kept by an earlier test (the database stays open across tests; a fresh install has none).
        Thread clear = new Thread(() -> ImageDatabase.getInstance(context).clearAllTables());
        clear.start();
        try {
            clear.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** A page to navigate from. */
    static Activity caller() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    static <A extends Activity> A start(Intent intent) throws Exception {
        Class<A> page = (Class<A>) Class.forName(intent.getComponent().getClassName());
        A activity = Robolectric.buildActivity(page, intent).setup().get();
        idle();
        return activity;
    }

    /** The next intent the page started, waiting for its background work. */
    static Intent nextStarted(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull("no page was started", next[0]);
        return next[0];
    }

    /**
     * Runs the main thread until the condition holds, at most 20 s; its clock (animations, timers)
     * moves no faster than real time, so background work keeps pace as on a device.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Storage as a user grants it at the explainer: read/write and all-files access. */
    static void grantStorage(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setPackagesForUid(Process.myUid(), app.getPackageName());
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid,
                app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /** Picks the photo (the gallery's only one) in the picker page the intent opens; answers the page it goes on to. */
    static Intent pick(Intent picker, File photo) throws Exception {
        assertEquals(CropImagViewActivity.class.getName(), picker.getComponent().getClassName());
        TestMediaStore.install();
        TestMediaStore.insert(RuntimeEnvironment.getApplication(), photo.getPath(), "image/jpeg", photo.length(),
                System.currentTimeMillis() / 1000);
        CropImagViewActivity page = start(picker);
        Fragment grid = page.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = grid.requireView().findViewById(com.dranemex.imagepicker.R.id.mRecyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        list.getChildAt(0).findViewById(com.dranemex.imagepicker.R.id.tv_index).performClick();
        grid.requireView().findViewById(com.dranemex.imagepicker.R.id.tv_rightBtn).performClick();
        Intent next = nextStarted(page);
        assertTrue(page.isFinishing());
        return next;
    }

    /** The list of the page on show in a pager page, or null before it is there. */
    static RecyclerView visibleList(Activity activity) {
        ViewPager2 pager = activity.findViewById(R.id.album_view_pager);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        View page = pages.getLayoutManager().findViewByPosition(pager.getCurrentItem());
        return page == null ? null : page.findViewById(R.id.recycler_view);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A picture file made here: a coloured card with a dark disc. */
    static File photo(Context context, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(120, 160, 220));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(40, 40, 60));
        canvas.drawCircle(80, 60, 30, paint);
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
