/*
 * Checks that the repair results page sorts repair tasks held by the stub backend into its tabs,
 * one task per tab. The helper `task` makes each task through the real repository calls. It first
 * asks for a pre-signed upload slot and PUTs the bytes there with the slot's signing headers. Then
 * it sets the queue time as a system property and asks for a repair task of the uploaded photo.
 * The page is opened by route, each tab is selected in turn, and the test waits until that tab's
 * list shows the expected number of rows.
 */
package com.dranemex.module.picrepair;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.picrepair.api.MainRepository;
import com.dranemex.module.picrepair.bean.NewRepairTaskRequest;
import com.dranemex.module.picrepair.bean.PreSignedParam;
import com.dranemex.module.picrepair.bean.RepairTaskResponse;
import com.dranemex.module.picrepair.bean.UploadImageAliyunData;
import com.dranemex.module.picrepair.mvvm.ui.PicEnhanceResultActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubs.server.BackendServer;
import unnamed.RouterManager;

/** Each result tab lists the tasks of its states: queued or repairing, repaired, failed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RepairTaskTabsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Setup order matters: the pages' shared setup runs on the Robolectric application before
        // the stub server starts taking requests.
        app = RuntimeEnvironment.getApplication();
        RepairPages.setUp(app);
        BackendServer.start();
    }

    @After
    public void tearDown() {
        // The queue time is a JVM-wide property, so it is cleared here or the next test would
        // inherit the last value set by `task`.
        System.clearProperty("docmanager.repair.queueSeconds");
        BackendServer.stop();
    }

    /** A task on the server for this upload, with the queue time given. */
    private void task(byte[] upload, String queueSeconds) throws Exception {
        // `runBlocking` turns the suspending repository call into a blocking one on the test
        // thread; `body()` is the parsed slot with its URL and signing fields.
        UploadImageAliyunData slot = BuildersKt.<retrofit2.Response<UploadImageAliyunData>>runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> MainRepository.INSTANCE.getPhotoPreSignedUrl("userFile", "p.jpg", cont)).body();
        PreSignedParam param = slot.getData().getPreSignedParam();
        // try-with-resources closes the OkHttp response; a 200 shows the stub store took the bytes
        // under this slot's signature.
        try (Response put = new OkHttpClient().newCall(new Request.Builder().url(slot.getData().getPreSignedUrl())
                .put(RequestBody.create(MediaType.parse("image/jpeg"), upload))
                .header("OSSAccessKeyId", param.getOSSAccessKeyId()).header("Signature", param.getSignature())
                .header("Expires", param.getExpires()).build()).execute()) {
            assertEquals(200, put.code());
        }
        // The property is set per task, after the upload and just before the task is asked for, so
        // that each of the three tasks gets its own queue time.
        System.setProperty("docmanager.repair.queueSeconds", queueSeconds);
        NewRepairTaskRequest request = new NewRepairTaskRequest(slot.getData().getPhotoUrl(), "from_pic_blur_repair");
        // Code 200 in the body means the server accepted the task for the photo URL of this slot.
        assertEquals(200, BuildersKt.<retrofit2.Response<RepairTaskResponse>>runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> MainRepository.INSTANCE.consumeRepairTask(request, cont)).body().getCode());
    }

    /**
     * Selects the tab and waits for its visible list to report `expected` items. It returns the
     * count actually seen, or -1 when no list or adapter appeared, so a failing assertion shows
     * what the tab held. The one-element array lets the lambda hand the found list back out.
     */
    private static int rows(Activity page, TabLayout tabs, int tab, int expected) throws InterruptedException {
        tabs.getTabAt(tab).select();
        RecyclerView[] list = new RecyclerView[1];
        RepairPages.waitFor(() -> (list[0] = RepairPages.visibleList(page)) != null && list[0].getAdapter() != null
                && list[0].getAdapter().getItemCount() == expected);
        return list[0] == null || list[0].getAdapter() == null ? -1 : list[0].getAdapter().getItemCount();
    }

    @Test
    public void tasksAreListedUnderTheTabOfTheirState() throws Exception {
        byte[] photo = Files.readAllBytes(RepairPages.photo(app, "p.jpg").toPath());
        // A queue of 3600 seconds keeps the first task waiting. With queue time 0 the real photo
        // can be repaired. The non-picture bytes, also at 0, give the task that ends in failure.
        task(photo, "3600");
        task(photo, "0");
        task("not a picture".getBytes(), "0");

        Activity caller = RepairPages.caller();
        RouterManager.getInstance().build("/pricepair/PicEnhanceResultActivity").navigation(caller);
        PicEnhanceResultActivity page = RepairPages.start(RepairPages.nextStarted(caller));
        TabLayout tabs = page.findViewById(R.id.album_tab_layout);
        // Each of the three tabs must hold exactly one of the three tasks.
        assertEquals(1, rows(page, tabs, 0, 1));
        assertEquals(1, rows(page, tabs, 2, 1));
        assertEquals(1, rows(page, tabs, 1, 1));
    }
}
