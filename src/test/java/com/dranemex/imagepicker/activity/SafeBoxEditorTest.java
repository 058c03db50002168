package com.dranemex.imagepicker.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.imagepicker.ImagePicker;
import com.dranemex.imagepicker.R;
import com.dranemex.imagepicker.RecordingPresenter;
import com.dranemex.imagepicker.TestMediaStore;
import com.dranemex.imagepicker.activity.editor.MultiImageEditorActivity;
import com.dranemex.imagepicker.activity.editor.MultiImageEditorFragment;
import com.dranemex.imagepicker.activity.preview.EditorImagePreviewActivity;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.MimeType;
import com.dranemex.module.imgeditor.CropVideoViewActivity;
import com.dranemex.module.imgeditor.EditorVideoViewActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FileEncryptionUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import unnamed.PrefKeys;
import unnamed.RouterManager;
import unnamed.ScanPathConstants;

/** The safe box browse (select mode 4) of the editor picker that ImagePicker's pick opens. */
@RunWith(RobolectricTestRunner.class)
public class SafeBoxEditorTest {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final List<ArrayList<ImageItem>> picked = new ArrayList<>();
    private File box;
    private FragmentActivity host;
    private Intent editorIntent;
    private FragmentActivity editor;
    private MultiImageEditorFragment fragment;

    @Before
    public void setUp() throws Exception {
        TestMediaStore.install();
        box = new File(Environment.getExternalStorageDirectory(), ScanPathConstants.IMAGE_SAFE_BOX_PATH);
        box.mkdirs();
        long now = System.currentTimeMillis();
        place("new", 10 * 1024, now);
        place("week", 500 * 1024, now - 10 * DAY);
        place("old", 2 * 1024 * 1024, now - 40 * DAY);
    }

    private File place(String name, int size, long modified) throws Exception {
        File file = new File(box, name);
        Files.write(file.toPath(), new byte[size]);
        file.setLastModified(modified);
        return file;
    }

    private void openBox() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImagePicker.withPresenter(new RecordingPresenter())
                .setSelectMode(4)
                .setSavePath(ScanPathConstants.IMAGE_SAFE_BOX_PATH)
                .setMimeTypes(MimeType.ofImage())
                .setMaxCount(9)
                .pick(host, picked::add);
        editorIntent = shadowOf(host).getNextStartedActivityForResult().intent;
        editor = Robolectric.buildActivity(MultiImageEditorActivity.class, editorIntent).setup().get();
        fragment = (MultiImageEditorFragment) editor.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private RecyclerView laidOut(int id) {
        RecyclerView recycler = fragment.requireView().findViewById(id);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 1080, 1920);
        return recycler;
    }

    @Test
    public void browsesTheBoxByTimeAndPicksThroughThePreview() {
        openBox();
        TestMediaStore.await(() -> laidOut(R.id.mRecyclerView).getAdapter().getItemCount() == 3);

        // the folder list holds the time groups; "within a week" keeps the new file only
        fragment.requireView().findViewById(R.id.tv_title).performClick();
        laidOut(R.id.mSetRecyclerView).findViewHolderForAdapterPosition(1).itemView.performClick();
        TestMediaStore.await(() -> laidOut(R.id.mRecyclerView).getAdapter().getItemCount() == 1);
        assertEquals(editor.getString(R.string.picker_condition_time_oneweek),
                ((TextView) fragment.requireView().findViewById(R.id.tv_title)).getText().toString());

        laidOut(R.id.mRecyclerView).findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult previewIntent = shadowOf(editor).getNextStartedActivityForResult();
        EditorImagePreviewActivity preview = Robolectric.buildActivity(EditorImagePreviewActivity.class, previewIntent.intent).setup().get();
        preview.findViewById(R.id.tv_select).performClick();
        preview.findViewById(R.id.tv_complete).performClick();
        shadowOf(editor).receiveResult(previewIntent.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());

        assertEquals(MultiImageEditorActivity.RESULT_PICKED, shadowOf(editor).getResultCode());
        shadowOf(host).receiveResult(editorIntent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals(1, picked.size());
        assertEquals(new File(box, "new").getAbsolutePath(), picked.get(0).get(0).path);
    }

    @Test
    public void movesPicturesOutDecrypted() throws Exception {
        for (File file : box.listFiles()) file.delete();
        File original = new File(box.getParentFile(), "plain.jpg");
        Files.write(original.toPath(), "a picture".getBytes());
        FileEncryptionUtil.aesEncrypt(original.getPath(), new File(box, "plain1").getPath(), ScanPathConstants.AES_KEY);
        openBox();
        TestMediaStore.await(() -> laidOut(R.id.mRecyclerView).getAdapter().getItemCount() == 1);

        tap(R.string.picker_str_bottom_choose);
        tap(R.string.picker_select_all);
        tap(R.string.picker_safebox_export);
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickText((ViewGroup) dialog.getWindow().getDecorView(), editor.getString(R.string.picker_out_dialog));

        File out = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "plain1.jpg");
        assertArrayEquals("a picture".getBytes(), Files.readAllBytes(out.toPath()));
        assertFalse(new File(box, "plain1").exists());
    }

    @Test
    public void deletesTheCheckedPictureAfterConfirming() {
        openBox();
        TestMediaStore.await(() -> laidOut(R.id.mRecyclerView).getAdapter().getItemCount() == 3);
        tap(R.string.picker_str_bottom_choose);
        View check = laidOut(R.id.mRecyclerView).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_index);
        assertEquals("the check boxes show while choosing", View.VISIBLE, check.getVisibility());
        check.performClick();
        tap(R.string.picker_safebox_delete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickText((ViewGroup) dialog.getWindow().getDecorView(), editor.getString(R.string.picker_delect_dialog));

        TestMediaStore.await(() -> laidOut(R.id.mRecyclerView).getAdapter().getItemCount() == 2);
        assertEquals(2, box.listFiles().length);
        assertFalse("the newest goes", new File(box, "new").exists());
    }

    @Test
    public void videoImportPicksThroughTheVideoHostIntoTheVideoImport() {
        PrefsUtil.getInstance().putInt(PrefKeys.FREE_IMPORT_COUNT, 1);
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TestMediaStore.insert(caller, "/sdcard/DCIM/Camera/clip.mp4", "video/mp4", 40000, System.currentTimeMillis() / 1000);
        RouterManager.getInstance().build("/imgeditor/CropVideoViewActivity").withInt("PICKET_INTERCEPT_PRIVACY_MODE", 3).navigation(caller);
        CropVideoViewActivity host = Robolectric.buildActivity(CropVideoViewActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        editorIntent = shadowOf(host).getNextStartedActivityForResult().intent;
        editor = Robolectric.buildActivity(MultiImageEditorActivity.class, editorIntent).setup().get();
        fragment = (MultiImageEditorFragment) editor.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        TestMediaStore.await(() -> laidOut(R.id.mRecyclerView).getAdapter().getItemCount() == 1);
        laidOut(R.id.mRecyclerView).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_index).performClick();
        ((EditorBaseFragment) fragment).notifyPickComplete();

        Intent importer = shadowOf(editor).getNextStartedActivity();
        assertEquals(EditorVideoViewActivity.class.getName(), importer.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/Camera/clip.mp4", ((ImageItem) ((List<?>) importer.getSerializableExtra("pickerResult")).get(0)).path);
        assertEquals(0, PrefsUtil.getInstance().getInt(PrefKeys.FREE_IMPORT_COUNT, -1));
    }

    /** Taps the box bar's control that shows this word. */
    private void tap(int word) {
        assertTrue(clickText((ViewGroup) fragment.requireView(), editor.getString(word)));
    }

    private static boolean clickText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) return child.performClick();
            if (child instanceof ViewGroup && clickText((ViewGroup) child, text)) return true;
        }
        return false;
    }
}
