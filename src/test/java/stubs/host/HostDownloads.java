// Host set-up for downloads through okdownload: the device provides what Robolectric does not.
package stubs.host;

import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.liulishuo.okdownload.core.file.DownloadUriOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

public final class HostDownloads {
    private HostDownloads() {
    }

    /**
     * okdownload's manifest provider started, as a device starts it, and free storage to write to.
     * Files are written in one block: the library's multi-block sync races under the host's paused
     * clock (its "current offset on block-info isn't update correct" failure).
     */
    public static void prepare() {
        if (OkDownloadProvider.context == null) {
            Robolectric.setupContentProvider(OkDownloadProvider.class);
        }
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
        try {
            OkDownload.setSingletonInstance(new OkDownload.Builder(RuntimeEnvironment.getApplication())
                    .outputStreamFactory(new DownloadUriOutputStream.Factory() {
                        @Override
                        public boolean supportSeek() {
                            return false;
                        }
                    })
                    .build());
        } catch (IllegalArgumentException alreadySet) {
            // The same host set-up from an earlier test.
        }
    }
}
