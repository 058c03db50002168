/*
 * Sends a file on disk to Android's print framework. print first checks that the file exists. For
 * the type "pdf" it gives PrintManager an adapter that streams the file's bytes unchanged, and any
 * other type is decoded as a bitmap and printed through PrintHelper. The adapter describes the
 * whole file as one document at layout time. At write time it copies the file in 16 KiB chunks and
 * checks for cancellation between chunks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;

import androidx.print.PrintHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Hands a file to the system's print service: a PDF as it is, a picture through the support
 * library's bitmap printing.
 */
public final class DocumentPrinter {
    private DocumentPrinter() {
    }

    /**
     * The type is matched case-sensitively, so "PDF" or a null type takes the picture path. A
     * missing file only logs a warning and returns, and the caller gets no signal.
     */
    public static void print(Activity activity, String filePath, String jobName, String type) {
        File file = new File(filePath);
        if (!file.exists()) {
            Logger2.tag("printpdf").warn("nothing to print at %s", filePath);
            return;
        }
        if ("pdf".equals(type)) {
            PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
            printManager.print(jobName, new FileDocumentAdapter(file, jobName), new PrintAttributes.Builder().build());
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            // decodeFile gives null when the file is not a decodable image; nothing is printed
            // then and no error is reported.
            if (bitmap != null) {
                new PrintHelper(activity).printBitmap(jobName, bitmap);
            }
        }
    }

    /** Copies the PDF file, whole, to the print service. */
    static final class FileDocumentAdapter extends PrintDocumentAdapter {
        private final File file;
        private final String name;

        FileDocumentAdapter(File file, String name) {
            this.file = file;
            this.name = name;
        }

        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
            if (cancellationSignal.isCanceled()) {
                callback.onLayoutCancelled();
                return;
            }
            // The job's document name always ends in ".pdf": "Report" becomes "Report.pdf" and
            // "Report.pdf" stays as it is. No page count is set, so it stays unknown to the print
            // service.
            PrintDocumentInfo info = new PrintDocumentInfo.Builder(name.endsWith(".pdf") ? name : name + ".pdf")
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .build();
            // Passing true tells the print service the content changed, so it asks for a fresh
            // onWrite after each layout.
            callback.onLayoutFinished(info, true);
        }

        @Override
        public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                CancellationSignal cancellationSignal, WriteResultCallback callback) {
            // The requested page ranges are not read: the whole file is copied every time.
            // Cancellation is checked after each read and before its write, so a cancelled job may
            // leave part of the file in the destination.
            try (InputStream in = new FileInputStream(file);
                 OutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                byte[] buffer = new byte[16 * 1024];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    if (cancellationSignal.isCanceled()) {
                        callback.onWriteCancelled();
                        return;
                    }
                    out.write(buffer, 0, read);
                }
                // ALL_PAGES matches the whole-file copy above.
                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
            } catch (IOException e) {
                // The exception's message is passed through as given and may be null.
                callback.onWriteFailed(e.getMessage());
            }
        }
    }
}
