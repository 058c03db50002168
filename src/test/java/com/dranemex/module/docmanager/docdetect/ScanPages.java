package com.dranemex.module.docmanager.docdetect;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starting the scan pages as the app does (by route, then the intent it sent), and the photos they work on. */
final class ScanPages {
    private ScanPages() {
    }

    /** The app's preferences, as its start sets them up. */
    static void prefs() {
        CommonApplication.init(RuntimeEnvironment.getApplication());
        PrefsUtil.init(RuntimeEnvironment.getApplication(), "FrameSPUtils", 0);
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

    /** Runs the main thread (its clock too) until the condition holds, at most 30 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A photographed page: a white sheet with lines of dark print, tilted on a brown desk. */
    static Bitmap pagePhoto() {
        Bitmap photo = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.rgb(90, 70, 50));
        Path page = new Path();
        page.moveTo(110, 90);
        page.lineTo(500, 120);
        page.lineTo(480, 710);
        page.lineTo(90, 680);
        page.close();
        Paint white = new Paint(Paint.ANTI_ALIAS_FLAG);
        white.setColor(Color.rgb(245, 245, 240));
        canvas.drawPath(page, white);
        Paint ink = new Paint();
        ink.setColor(Color.rgb(30, 30, 40));
        for (int y = 180; y < 620; y += 60) {
            canvas.drawRect(170, y, 420, y + 14, ink);
        }
        return photo;
    }

    /** The photo as a JPEG file, as the gallery or the camera leaves it. */
    static File photoFile(Context context, String name) throws Exception {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            pagePhoto().compress(Bitmap.CompressFormat.JPEG, 92, out);
        }
        return file;
    }
}
