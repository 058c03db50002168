package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

class CameraFeatureChecker implements CameraChecker {

    /**
     * A no-op preview frame consumer.
     */
    private static final Camera.PreviewCallback noOpPreviewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // Do nothing.
        }
    };

    /**
     * Application context.
     */
    private final Context context;

    CameraFeatureChecker(Context context) {
        this.context = context;
    }

    /**
     * True when the camera opens and previews, or when the device reports no camera feature. False
     * only when a camera exists but cannot be used.
     */
    @Override
    public boolean test() throws Throwable {
        Camera camera = null;
        try {
            camera = Camera.open();
            camera.setParameters(camera.getParameters());
            camera.setPreviewCallback(noOpPreviewCallback);
            camera.startPreview();
            return true;
        } catch (Throwable throwable) {
            // The camera could not be used; this only counts as a failure if the device has a camera.
            boolean hasFeature = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
            return !hasFeature;
        } finally {
            // Runs after the success return too, so an opened camera is always released.
            if (camera != null) {
                camera.stopPreview();
                camera.setPreviewCallback(null);
                camera.release();
            }
        }
    }
}
