/*
 * Scans one file into the media library through a MediaScannerConnection. The constructor connects
 * at once, onMediaScannerConnected then asks for a scan of the stored path, and onScanCompleted
 * disconnects and notifies the optional callback.
 */
package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * 描述  媒体库扫描辅助类
 */

public class MediaScanHelper implements MediaScannerConnection.MediaScannerConnectionClient {

    private String filePath;
    private ScanCallback callback;
    private MediaScannerConnection connection;

    public MediaScanHelper(Context context, String filePath, ScanCallback callback) {
        this.filePath = filePath;
        this.callback = callback;
        connection = new MediaScannerConnection(context, this);
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // A null MIME type lets the scanner infer the type from the file extension.
        connection.scanFile(this.filePath, null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Disconnects before notifying, so the connection is released even if the callback throws.
        connection.disconnect();
        if (callback != null) {
            callback.onScanFinished();
        }
    }

    /**
     * Scan single file.
     * @param context Context.
     * @param filePath Absolute file path.
     * @param callback Callback after scan finish.
     */
    public static void scanFile(Context context, String filePath, ScanCallback callback) {
        // The application context is passed, so the connection is not bound to the caller's
        // context.
        new MediaScanHelper(context.getApplicationContext(), filePath, callback);
    }

    /**
     * Scan finished callback.
     */
    public interface ScanCallback {

        void onScanFinished();
    }
}
