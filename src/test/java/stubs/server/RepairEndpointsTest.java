/*
 * Tests the repair photo upload: a GET for a presigned URL, a PUT of the photo with the three
 * headers from preSignedParam, then a GET on photoUrl that must return the same bytes.
 */
package stubs.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.dranemex.module.picrepair.bean.PreSignedParam;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppUtils2;

/** The repair host's photo upload, at the URL RepairApi calls. */
@RunWith(RobolectricTestRunner.class)
public class RepairEndpointsTest {

    @Test
    public void photoIsUploadedToThePresignedUrlAndServedBack() throws IOException {
        BackendServer.start();
        OkHttpClient client = AppUtils2.getAppComponent(RuntimeEnvironment.getApplication()).getOkHttpClient();
        Gson gson = new Gson();
        JsonObject data;
        // basePath and fileName travel as query parameters of a GET. The data answered holds
        // preSignedUrl, preSignedParam and photoUrl.
        try (Response r = client.newCall(new Request.Builder().url("https://api.repair.example/api/repair-app/"
                + "repairTaskRecord/photoPreSignedUrl?basePath=repair/photo/&fileName=cat.jpg").build()).execute()) {
            data = gson.fromJson(r.body().string(), JsonObject.class).getAsJsonObject("data");
        }
        // Parsed into the app's own PreSignedParam bean, so the test reads the headers through the
        // same getters the app uses.
        PreSignedParam param = gson.fromJson(data.get("preSignedParam"), PreSignedParam.class);
        // The bytes need not form a whole image; only equality is checked at the end.
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        Request put = new Request.Builder().url(data.get("preSignedUrl").getAsString())
                .put(RequestBody.create(MediaType.parse("image/jpeg"), photo))
                .addHeader("OSSAccessKeyId", param.getOSSAccessKeyId())
                .addHeader("Signature", param.getSignature())
                .addHeader("Expires", param.getExpires())
                .build();
        try (Response r = client.newCall(put).execute()) {
            // The PUT must succeed with the issued signature before the photo can be read back.
            assertTrue(r.isSuccessful());
        }
        // The photo URL serves back exactly the bytes that were put.
        try (Response r = client.newCall(new Request.Builder().url(data.get("photoUrl").getAsString()).build()).execute()) {
            assertArrayEquals(photo, r.body().bytes());
        }
    }
}
