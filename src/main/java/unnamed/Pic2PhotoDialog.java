/*
 * A progress dialog that copies a list of image items into `RestoreConfig.getSaveDir()` and
 * reports progress through a handler. `start` stores the items and sets the progress range, then
 * sends message 1; the handler answers by calling `startExport`, which runs the copy loop on a new
 * thread. For each item the loop either saves the item's bitmap or copies its file, records the
 * item, and sends message 2. After the loop it sends message 3, whose handling shows the result,
 * calls the callback and shuts down the exporter's executor. The cancel button and the back key
 * both set `cancelled`, which the loop checks before each item.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.documentfile.provider.DocumentFile;

import com.blankj.utilcode.util.ToastUtils;
import com.dranemex.module.picrestore.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AndroidDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;

public class Pic2PhotoDialog<T extends Pic2PhotoDialog.ImageItem2> extends Dialog implements View.OnClickListener {

    /**
     * All view updates are routed through this handler, because the copying runs on a worker
     * thread.
     */
    private Handler handler;

    /**
     * Every item the loop handles is added here, whether or not its copy succeeded, and the list
     * is passed to the callback when the export finishes.
     */
    List<ImageItem2> restoredFiles = new ArrayList<>();

    private TextView titleView;
    private TextView contentView;
    private Button cancelButton;
    List<T> items;

    private final ProgressBar progressBar;
    private final LinearLayout cancelLayout;

    private Context context;

    /**
     * `total` is the item count set in `start`; `done` is reset there, increased by the worker
     * thread, and read by the handler to draw progress.
     */
    private int total = 0;
    private int done = 0;
    /**
     * Starts true and is ANDed with each `sendFile` result, so one failed file copy makes the
     * final toast report failure; the bitmap path does not change it.
     */
    private boolean success;
    private RestoreCallback callback;

    private boolean deleteOriginal;
    /**
     * Mode 1 shows "restoring" progress text; any other value shows "exporting" text.
     */
    private int mode = 0;

    /**
     * `volatile` because the UI thread writes it from a click or key press while the worker loop
     * reads it.
     */
    private volatile boolean cancelled = false;

    public Pic2PhotoDialog(Context context, RestoreCallback callback) {
        super(context, R.style.restore_customClearDialogStyle);
        // `context` is cast to `Activity`, so building the dialog from any other kind of context
        // throws `ClassCastException`.
        handler = new ActivityHandler((Activity) context, new MessageCallback() {
            @Override
            public void handleMessage(Message msg) {

                // 1: start export, 2: progress text, 3: finished, 9: progress from msg.obj, 44: reveal dialog
                switch (msg.what) {
                    case 1:

                        startExport();
                        break;
                    case 2:
                        // Shows the current value of `done`, which the worker may have raised
                        // again since it sent this message.
                        progressBar.setProgress(done);
                        if (mode == 1) {
                            contentView.setText("正在恢复第" + done + " / " + total + "个");
                        } else {
                            contentView.setText("正在导出第(" + done + " / " + total + ")个,请稍等...  ");
                        }
                        break;
                    case 3:
                        // The toast reflects `success`; the storage broadcast, the callback and
                        // the executor shutdown follow whatever the outcome.
                        if (success) {
                            ToastUtils.showShort("文件已保存至 " + RestoreConfig.getSaveDir() + " ");
                        } else {
                            ToastUtils.showShort("文件保存失败 ");
                        }
                        StorageUtils.sendSdcardFileBroadcast(RestoreConfig.getSaveDir());

                        if (callback != null) {
                            callback.onRestoreFinished(restoredFiles);
                        }
                        ExecutorService executor = BitmapExporter.executorService;
                        if (executor != null) {
                            executor.shutdown();
                        }
                        break;
                    case 9:
                        progressBar.getMax();
                        // `msg.obj` must be an `Integer`, or the cast throws.
                        progressBar.setProgress((Integer) msg.obj);
                        break;
                    case 44:
                        // Makes visible the window that `onCreate` hid.
                        getWindow().getDecorView().setVisibility(View.VISIBLE);
                        break;
                    default:
                }
            }
        });

        setContentView(R.layout.restore_dialog_one_btn_pb);
        getWindow().setWindowAnimations(R.style.public_dialog_inout_anim);
        this.context = context;
        this.success = true;
        this.callback = callback;

        titleView = this.findViewById(R.id.tv_dialog_title);
        contentView = this.findViewById(R.id.tv_dialog_top_content);
        cancelButton = this.findViewById(R.id.btn_cancle);
        progressBar = this.findViewById(R.id.myProgressBar);

        cancelLayout = findViewById(R.id.ll_btn_cancel);

        cancelButton.setOnClickListener(this);

    }


    /**
     * Only the null check uses `sourceDocument`; the bytes are read from `sourceUri` in 4096-byte
     * chunks until `read` returns -1. Returns false for a null document or any `IOException`.
     */
    private boolean copyFromUri(DocumentFile sourceDocument, String targetPath, Uri sourceUri) {
        if (sourceDocument != null) {
            InputStream in;
            OutputStream out;
            try {
                in = CommonApplication.getInstance().getContentResolver().openInputStream(sourceUri);
                out = new FileOutputStream(targetPath);
                byte[] buff = new byte[4096];
                int len;
                while ((len = in.read(buff)) != -1) {
                    out.write(buff, 0, len);
                }
                in.close();
                out.close();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * Copies in 1024-byte chunks and stops when `read` returns 0 or less. Any exception gives
     * false; both streams are closed in `finally` if they were opened.
     */
    public boolean copyFile(File source, File target) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(target);

            byte[] buffer = new byte[1024];
            int k;
            while ((k = in.read(buffer)) > 0) {
                out.write(buffer, 0, k);
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Copies the file at source (plain path or SAF path) into the targetFile folder
     * under a random name with the given suffix, and returns whether the copy succeeded.
     */
    public boolean copyToDirectory(Context mContext, String source, String targetFile, String suffix) {
        // An empty source or target gives false without touching the disk.
        if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(targetFile)) {
            boolean isSafSource = (AndroidDataUtil.isUseSAF_ByFile(source));
            Uri srcUri = null;
            DocumentFile documentFile = null;
            File file2 = null;
            if (isSafSource) {
                srcUri = AndroidDataUtil.pathToUri(source);
                // If `fromTreeUri` returns null, `documentFile` and `file2` are both null, so the
                // copy later goes to `copyFile` with a null source, whose catch returns false.
                documentFile = DocumentFile.fromTreeUri(CommonApplication.getInstance(), AndroidDataUtil.pathToUri(source));
                if (documentFile != null && !documentFile.exists()) {
                    return false;
                }
            } else {
                file2 = new File(source);
                if (!file2.exists()) {
                    return false;
                }
            }
            // The new name is a random number from 0 to 9998, an underscore, the current
            // milliseconds and the suffix. The random part keeps two copies made in the same
            // millisecond from colliding in most cases.
            String time = System.currentTimeMillis() + "";
            File folder = new File(targetFile);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            File newFile = null;
            // A suffix containing a dot, such as ".jpg", is appended as it is. "jpg" gets a dot
            // added, giving `123_<millis>.jpg`. An empty suffix leaves the name ending in a bare
            // dot.
            if (!TextUtils.isEmpty(suffix) && suffix.contains(".")) {
                newFile = new File(folder + "/" + new Random().nextInt(9999) + "_" + time + suffix);
            } else {
                newFile = new File(folder + "/" + new Random().nextInt(9999) + "_" + time + "." + suffix);
            }
            boolean b = false;
            if (documentFile != null) {
                b = copyFromUri(documentFile, newFile.getAbsolutePath(), srcUri);
            } else {
                b = copyFile(file2, newFile);
            }
            // The media-scan broadcast is sent for the target path even when the copy failed.
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(newFile)));

            return b;
        }

        return false;
    }

    public void sendFile(ImageItem2 file) {
        // A null item or empty path is skipped and leaves `success` unchanged.
        if (file == null || TextUtils.isEmpty(file.getFilePath())) {
            return;
        }

        String target = RestoreConfig.getSaveDir();
        boolean b = copyToDirectory(getContext(), file.getFilePath(), target, file.suffix());
        LogUtils.d("logMaster", "Pic2PhotoDialog;sendFile b:" + b);
        if (success) {
            success = b;
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_cancle) {
            // Only requests a stop: the worker finishes its current item and sends message 3, and
            // the dialog is not dismissed here.
            cancelled = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window stays hidden until message 44 arrives 500 ms later.
        getWindow().getDecorView().setVisibility(View.GONE);
        handler.sendEmptyMessageDelayed(44, 500);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed to request cancellation, so it does not dismiss the dialog.
            cancelled = true;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void setCancelVisible(boolean b) {
        if (b == true) {
            cancelLayout.setVisibility(View.VISIBLE);
        } else {
            cancelLayout.setVisibility(View.GONE);
        }
    }

    public void setContentText(String text) {
        if (!TextUtils.isEmpty(text)) {
            contentView.setText(text);
        }

    }

    public void setTitleText(String text) {
        if (!TextUtils.isEmpty(text)) {
            titleView.setText(text);
        }
    }

    public void start(List<T> items, boolean deleteOriginal) {
        done = 0;
        this.items = items;
        this.deleteOriginal = deleteOriginal;
        // A null or empty list sends no message 1, so no export runs and no finish message comes,
        // yet the dialog is still shown below.
        if (this.items != null && this.items.size() > 0) {
            this.total = this.items.size();
            progressBar.setMax(total);
            progressBar.setProgress(0);
            handler.sendEmptyMessage(1);
        }

        try {
            // An exception from `show` is only printed, so `start` does not throw because of it.
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startExport() {

        // The copy loop runs on a worker thread. Progress messages sent from it are handled on the
        // UI thread as they arrive.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File folder = new File(RestoreConfig.getSaveDir());
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                // An empty `.nomedia` file is created in the save folder; a failure to create it
                // is printed and the export goes on.
                File nofile = new File(folder, ".nomedia");
                if (!nofile.exists()) {
                    try {
                        nofile.createNewFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Locks the item list for the whole loop, so other code that locks `items` waits
                // until the export ends.
                synchronized (items) {
                    // `cancelled` is read before each item, so a cancel takes effect between
                    // items, not during one.
                    for (int i = 0; i < items.size() && !cancelled; i++) {
                        ImageItem2 file = items.get(i);
                        if (file.isContentUri()) {
                            // Items flagged as content URIs are saved from their bitmap, not
                            // copied by path, and this path does not update `success`.
                            BitmapExporter.saveBitmap(file.getBitmap(), RestoreConfig.getSaveDir());

                        } else {
                            sendFile(file);
                        }
                        restoredFiles.add(file);
                        done++;
                        handler.sendEmptyMessage(2);
                    }
                    // Sent once after the loop, including after a cancel, so finishing always goes
                    // through message 3.
                    handler.sendEmptyMessage(3);
                }
            }
        }).start();
    }


    /**
     * Contract for one exportable item: `isContentUri` chooses between saving `getBitmap` and
     * copying `getFilePath`, and `suffix` sets the copied file's extension.
     */
    public interface ImageItem2 {
        String getFilePath();

        String suffix();

        long getSize();

        long getDateModified();

        Bitmap getBitmap();

        boolean isContentUri();
    }


    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Receives every item the export loop handled, once it ends.
     */
    public interface RestoreCallback {
        void onRestoreFinished(List<ImageItem2> oldCacheImages);
    }

}
