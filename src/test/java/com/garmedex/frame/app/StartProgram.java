package com.garmedex.frame.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubs.server.BackendServer;

/**
 * The start command (README): runs the app from its launcher to its home page, with the backend
 * stand-in, agreeing to the consent page on the way; prints each page's name and saves a picture
 * of it to target/screens/. Run it with mvn -B test -Dtest=StartProgram.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    private static final File SCREENS = new File("target/screens");
    private int shown;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity page = show(AppRun.launch(app));
        while (true) {
            if (AppRun.findText(page, R.string.frame_text_agree) != null) {
                AppRun.clickText(page, R.string.frame_text_agree);
            }
            Intent next = AppRun.nextStarted(page);
            if (next == null) {
                break;
            }
            page = show(AppRun.start(next));
        }
        System.out.println("on show: " + page.getClass().getSimpleName());
    }

    private Activity show(Activity page) throws Exception {
        String name = page.getClass().getSimpleName();
        System.out.println("screen: " + name);
        AppRun.screenshot(page, new File(SCREENS, ++shown + "_" + name + ".png"));
        return page;
    }
}
