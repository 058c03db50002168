// Host stand-in: Robolectric has no print service. A job is laid out and written at once, as the
// system's print dialog does when the user prints every page, into a PDF file that tests read.
package stubs.host;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintJobInfo;
import android.print.PrintManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@Implements(PrintManager.class)
public class ShadowPrintManager {
    /** The files the print service received, in order. */
    public static final List<File> printed = new ArrayList<>();
    /** The next job asks for PageRange.ALL_PAGES, as the print dialog does when every page is chosen. */
    public static boolean nextAsksAllPages;

    @RealObject
    private PrintManager realManager;

    @Implementation
    protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
        // The nanoTime suffix gives each call a fresh name in the app's cache folder, so one job's
        // output does not overwrite an earlier job's file.
        File out = new File(RuntimeEnvironment.getApplication().getCacheDir(), "printed" + System.nanoTime() + ".pdf");
        // The job only runs once the main looper handles this post. A test must idle the main
        // looper before `printed` holds the new file.
        new Handler(Looper.getMainLooper()).post(() -> run(adapter, attributes, out));
        PrintJobInfo info = new PrintJobInfo();
        info.setLabel(name);
        // PrintJob has no public constructor, so it is built by reflection from an info that
        // carries only the label set above.
        return ReflectionHelpers.callConstructor(PrintJob.class,
                ClassParameter.from(PrintJobInfo.class, info), ClassParameter.from(PrintManager.class, realManager));
    }

    /**
     * Drives the adapter synchronously through start, layout, write and finish. It relies on each
     * callback being called before onLayout or onWrite returns.
     */
    private static void run(PrintDocumentAdapter adapter, PrintAttributes attributes, File out) {
        CancellationSignal signal = new CancellationSignal();
        // A one-element array lets the anonymous callback hand its result back, since a captured
        // local must be effectively final.
        PrintDocumentInfo[] info = new PrintDocumentInfo[1];
        adapter.onStart();
        adapter.onLayout(null, attributes, signal, new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo result, boolean changed) {
                info[0] = result;
            }
        }, new Bundle());
        // If layout did not finish inside onLayout (failed, cancelled or answered later), the job
        // stops here. There is then no write, no onFinish and no entry in `printed`.
        if (info[0] == null) {
            return;
        }
        int count = info[0].getPageCount();
        // With 3 pages the range is 0..2. A count of 0, an unknown count (PAGE_COUNT_UNKNOWN, -1)
        // or a set flag gives ALL_PAGES instead.
        PageRange[] pages = {count > 0 && !nextAsksAllPages ? new PageRange(0, count - 1) : PageRange.ALL_PAGES};
        // The flag applies to one job only.
        nextAsksAllPages = false;
        // The descriptor closes when onWrite returns, so the adapter has to finish writing inside
        // that call.
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_CREATE
                | ParcelFileDescriptor.MODE_TRUNCATE | ParcelFileDescriptor.MODE_READ_WRITE)) {
            adapter.onWrite(pages, fd, signal, new PrintDocumentAdapter.WriteResultCallback() {
                @Override
                public void onWriteFinished(PageRange[] written) {
                    // The file counts as printed only on onWriteFinished. A failed or cancelled
                    // write adds nothing.
                    printed.add(out);
                }
            });
        } catch (IOException e) {
            // The IOException becomes unchecked and is thrown on the main looper, and onFinish is
            // skipped.
            throw new IllegalStateException(e);
        }
        // onFinish runs after any write that threw nothing, whether it succeeded or not.
        adapter.onFinish();
    }
}
