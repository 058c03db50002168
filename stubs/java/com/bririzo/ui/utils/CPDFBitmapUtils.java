// Stand-in for the PDF SDK's bitmap helpers (outside code, not in the tree).
package com.bririzo.ui.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CPDFBitmapUtils {
    /** Draws the view into bitmap. */
    public static void getViewDrawingCache(View view, Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            view.draw(new Canvas(bitmap));
        }
    }

    /** Copies the part src of source into dest, scaled to fill it. */
    public static void cropBitmap(Bitmap source, Bitmap dest, Rect src) {
        if (source == null || dest == null || source.isRecycled() || dest.isRecycled()) {
            return;
        }
        new Canvas(dest).drawBitmap(source, src, new Rect(0, 0, dest.getWidth(), dest.getHeight()), null);
    }

    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        if (bitmap == null || path == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** Adds the bitmap to the pictures collection as a PNG. */
    public static boolean saveImageToGallery2(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "pdf_image_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            return out != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
