package com.zs.easy.imgcompress;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EasyImgCompressTest {
    private File result;
    private String error;

    @Test
    public void shrinksAPictureToItsLimits() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap noise = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        int[] row = new int[1600];
        for (int y = 0; y < 1200; y++) {
            for (int x = 0; x < 1600; x++) {
                row[x] = 0xff000000 | random.nextInt(0x1000000);
            }
            noise.setPixels(row, 0, 1600, 0, y, 1600, 1);
        }
        File source = new File(context.getFilesDir(), "noise.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            noise.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        EasyImgCompress.withSinglePic(context, source.getPath()).maxPx(800).maxSize(100).enableLog(true)
                .setOnCompressSinglePicListener(new OnCompressSinglePicListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        result = file;
                    }

                    @Override
                    public void onError(String e) {
                        error = e;
                    }
                }).start();
        for (int i = 0; i < 600 && result == null && error == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNull(error);
        assertNotNull(result);
        assertTrue(result.length() <= 100 * 1024);
        assertTrue(result.length() < source.length());
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(result.getPath(), o);
        assertTrue(o.outWidth > 0 && Math.max(o.outWidth, o.outHeight) <= 800);
    }
}
