// Stand-in for CameraX (Google-only) class androidx.camera.view.PreviewView: shows the supplied camera picture.
package androidx.camera.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {
    private final ImageView image;

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        // CameraX's provider supplies a Surface for live frames; this one shows the file as one
        // still bitmap, downscaled to about 2048 pixels a side at most.
        return picture -> post(() -> {
            if (picture == null) {
                image.setImageDrawable(null);
                return;
            }
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(picture.getPath(), o);
            o.inJustDecodeBounds = false;
            o.inSampleSize = 1;
            while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > 2048) {
                o.inSampleSize *= 2;
            }
            image.setImageBitmap(BitmapFactory.decodeFile(picture.getPath(), o));
        });
    }
}
