/*
 * End-to-end Robolectric tests of the safe box over a photo box folder on external storage that
 * setUp fills with three files of different sizes and ages. Each test follows the app's own
 * navigation: the recovery page tile, SafeBoxActivity, a box host activity, then
 * MultiImageEditorActivity, each built from the intent its predecessor started. Robolectric
 * neither starts activities nor routes results, so started picks up the latest intent for a class
 * and results are handed back with receiveResult. BackendServer runs for each test, and
 * TestMediaStore supplies the phone's media for imports. laidOut forces a layout before view
 * holders are read, and clickText finds controls by their visible text.
 */
package com.dranemex.imagepicker.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.imagepicker.R;
import com.dranemex.imagepicker.TestMediaStore;
import com.dranemex.imagepicker.activity.editor.MultiImageEditorActivity;
import com.dranemex.imagepicker.activity.editor.MultiImageEditorFragment;
import com.dranemex.imagepicker.activity.preview.EditorImagePreviewActivity;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.module.imgeditor.CropImagViewActivity;
import com.dranemex.module.imgeditor.CropVideoViewActivity;
import com.dranemex.module.imgeditor.EditorImgViewActivity;
import com.dranemex.module.imgeditor.EditorVideoViewActivity;
import com.dranemex.module.imgeditor.SafeBoxActivity;
import com.dranemex.module.picrestore.home.picmainpage.PicNewMainFragment;
import com.dranemex.module.vip.mvp.ui.activity.EasypayVipNormalActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FileEncryptionUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import unnamed.EventBusManager;
import unnamed.EventMessage;
import unnamed.PrefKeys;
import unnamed.RouterManager;
import unnamed.ScanPathConstants;

import stubs.server.BackendServer;

/** The safe box, opened from the recovery page's tile: the editor picker's browse of the box (select mode 4). */
@RunWith(RobolectricTestRunner.class)
public class SafeBoxEditorTest {
    /**
     * Milliseconds in a day, used to age files by their modification time.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private File box;
    private SafeBoxActivity safeBox;
    /**
     * host, editorIntent, editor and fragment are set by each openBox call and replaced by the
     * next one.
     */
    private FragmentActivity host;
    private Intent editorIntent;
    private FragmentActivity editor;
    private MultiImageEditorFragment fragment;

    @Before
    public void setUp() throws Exception {
        // Started before any page opens and stopped in tearDown, which JUnit runs even when the
        // test fails.
        BackendServer.start();
        TestMediaStore.install();
        box = new File(Environment.getExternalStorageDirectory(), ScanPathConstants.IMAGE_SAFE_BOX_PATH);
        box.mkdirs();
        long now = System.currentTimeMillis();
        // new: 10 KiB, now; week: 500 KiB, 10 days old; old: 2 MiB, 40 days old; the "within a
        // week" group keeps only new.
        place("new", 10 * 1024, now);
        place("week", 500 * 1024, now - 10 * DAY);
        place("old", 2 * 1024 * 1024, now - 40 * DAY);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private File place(String name, int size, long modified) throws Exception {
        File file = new File(box, name);
        // Files of zero bytes; only size and modification time matter to the box listing.
        Files.write(file.toPath(), new byte[size]);
        file.setLastModified(modified);
        return file;
    }

    /** The recovery page's 隐私保险箱 tile opens the privacy box page, whose 私密照片 opens the photo box. */
    private void openBox() {
        Fragment tab = new PicNewMainFragment();
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        SystemClock.sleep(600); // past the fast-click guard
        tab.requireView().findViewById(R.id.pic_new_main_bottom_relativeLayout1).performClick();
        // SafeBoxActivity is built from the intent the tile's click started.
        safeBox = Robolectric.buildActivity(SafeBoxActivity.class, started(SafeBoxActivity.class)).setup().get();
        openBox(R.id.safebox_photos, EditorImgViewActivity.class);
    }

    /** An entry of the privacy box page opens its box host, which opens the editor on the box. */
    private void openBox(int entry, Class<? extends FragmentActivity> hostClass) {
        safeBox.findViewById(entry).performClick();
        host = Robolectric.buildActivity(hostClass, started(hostClass)).setup().get();
        // The host starts the editor for a result; its intent is kept so that result can later be
        // handed back to the host.
        editorIntent = shadowOf(host).getNextStartedActivityForResult().intent;
        editor = Robolectric.buildActivity(MultiImageEditorActivity.class, editorIntent).setup().get();
        // The editor's fragment sits in fragment_container, and tests drive all views through it.
        fragment = (MultiImageEditorFragment) editor.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The last page of the class started since the last look. */
    private static Intent started(Class<?> page) {
        Intent found = null;
        // Drains every queued start of the application and keeps the last one for the given class;
        // all others are discarded, so a second call for the same page returns null unless it
        // started again.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && page.getName().equals(i.getComponent().getClassName())) found = i;
        }
        return found;
    }

    private RecyclerView laidOut(int id) {
        return laidOut((RecyclerView) fragment.requireView().findViewById(id));
    }

    private static RecyclerView laidOut(RecyclerView recycler) {
        // AT_MOST height lets short lists wrap their content; the width is always 1080.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 1080, 1920);
        return recycler;
    }

    @Test
    public void browsesTheBoxByTimeAndPicksThroughThePreview() {
        openBox();
        TestMediaStore.await(() -> laidOut(R.id.mRecyclerView).getAdapter().getItemCount() == 5); // 导入, 拍照 and the three

        // the folder list holds the time groups; "within a week" keeps the new file only
        fragment.requireView().findViewById(R.id.tv_title).performClick();
        // The folder list holds time groups here, with "within a week" at position 1.
        laidOut(R.id.mSetRecyclerView).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Three cells: the two fixed ones plus new, the only file under a week old.
        TestMediaStore.await(() -> laidOut(R.id.mRecyclerView).getAdapter().getItemCount() == 3);
        assertEquals(editor.getString(R.string.picker_condition_time_oneweek),
                ((TextView) fragment.requireView().findViewById(R.id.tv_title)).getText().toString());

        // Position 2 is the first file after the two fixed cells, new; clicking it opens the
        // preview for a result.
        laidOut(R.id.mRecyclerView).findViewHolderForAdapterPosition(2).itemView.performClick();
        ShadowActivity.IntentForResult previewIntent = shadowOf(editor).getNextStartedActivityForResult();
        EditorImagePreviewActivity preview = Robolectric.buildActivity(EditorImagePreviewActivity.class, previewIntent.intent).setup().get();
        preview.findViewById(R.id.tv_select).performClick();
        preview.findViewById(R.id.tv_complete).performClick();
        // Hands the preview's result back to the editor by hand, as a real system would.
        shadowOf(editor).receiveResult(previewIntent.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());

        assertEquals(MultiImageEditorActivity.RESULT_PICKED, shadowOf(editor).getResultCode());
        // The pick comes back as a serialised list under "pickerResult".
        List<?> picked = (List<?>) shadowOf(editor).getResultIntent().getSerializableExtra("pickerResult");
        assertEquals(new File(box, "new").getAbsolutePath(), ((ImageItem) picked.get(0)).path);
        // Forwarding the editor's result to the host makes the host finish.
        shadowOf(host).receiveResult(editorIntent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertTrue("the box host closes with the pick", host.isFinishing());
    }

    @Test
    public void movesPicturesOutDecrypted() throws Exception {
        // Empties the box so the encrypted file is its only entry.
        for (File file : box.listFiles()) file.delete();
        File original = new File(box.getParentFile(), "plain.jpg");
        Files.write(original.toPath(), "a picture".getBytes());
        // The box copy, plain1, is the original encrypted with the app's key; export is expected
        // to decrypt it back.
        FileEncryptionUtil.aesEncrypt(original.getPath(), new File(box, "plain1").getPath(), ScanPathConstants.AES_KEY);
        openBox();
        TestMediaStore.await(() -> laidOut(R.id.mRecyclerView).getAdapter().getItemCount() == 3); // 导入, 拍照 and the picture

        // Choose mode, select all, export, then confirm in the dialog by the button's text.
        tap(R.string.picker_str_bottom_choose);
        tap(R.string.picker_select_all);
        tap(R.string.picker_safebox_export);
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickText((ViewGroup) dialog.getWindow().getDecorView(), editor.getString(R.string.picker_out_dialog));

        File out = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "plain1.jpg");
        // The exported file lands in public Pictures as plain1.jpg with the original plain bytes,
        // and the box copy is gone.
        assertArrayEquals("a picture".getBytes(), Files.readAllBytes(out.toPath()));
        assertFalse(new File(box, "plain1").exists());
    }

    @Test
    public void deletesTheCheckedPictureAfterConfirming() {
        openBox();
        TestMediaStore.await(() -> laidOut(R.id.mRecyclerView).getAdapter().getItemCount() == 5);
        tap(R.string.picker_str_bottom_choose);
        // Position 2 is expected to hold new, the newest file, as the last assertion checks.
        View check = laidOut(R.id.mRecyclerView).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_index);
        assertEquals("the check boxes show while choosing", View.VISIBLE, check.getVisibility());
        check.performClick();
        tap(R.string.picker_safebox_delete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickText((ViewGroup) dialog.getWindow().getDecorView(), editor.getString(R.string.picker_delect_dialog));

        // Four cells: the two fixed ones and the two files left.
        TestMediaStore.await(() -> laidOut(R.id.mRecyclerView).getAdapter().getItemCount() == 4);
        assertEquals(2, box.listFiles().length);
        assertFalse("the newest goes", new File(box, "new").exists());
    }

    @Test
    public void videoImportPicksThroughTheVideoHostIntoTheVideoImport() {
        // One free import left; the import spends it, so the count ends at 0.
        PrefsUtil.getInstance().putInt(PrefKeys.FREE_IMPORT_COUNT, 1);
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TestMediaStore.insert(caller, "/sdcard/DCIM/Camera/clip.mp4", "video/mp4", 40000, System.currentTimeMillis() / 1000);
        // Privacy mode 3 is the mode the video box's import opens this activity with, as
        // importForAMemberOpensThePhonesPhotosAndVideos asserts.
        RouterManager.getInstance().build("/imgeditor/CropVideoViewActivity").withInt("PICKET_INTERCEPT_PRIVACY_MODE", 3).navigation(caller);
        CropVideoViewActivity host = Robolectric.buildActivity(CropVideoViewActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        editorIntent = shadowOf(host).getNextStartedActivityForResult().intent;
        editor = Robolectric.buildActivity(MultiImageEditorActivity.class, editorIntent).setup().get();
        fragment = (MultiImageEditorFragment) editor.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // A single cell, the clip: in this mode the grid has no fixed cells.
        TestMediaStore.await(() -> laidOut(R.id.mRecyclerView).getAdapter().getItemCount() == 1);
        laidOut(R.id.mRecyclerView).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_index).performClick();
        ((EditorBaseFragment) fragment).notifyPickComplete();

        // Completion starts the video import directly, passing the pick under "pickerResult".
        Intent importer = shadowOf(editor).getNextStartedActivity();
        assertEquals(EditorVideoViewActivity.class.getName(), importer.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/Camera/clip.mp4", ((ImageItem) ((List<?>) importer.getSerializableExtra("pickerResult")).get(0)).path);
        assertEquals(0, PrefsUtil.getInstance().getInt(PrefKeys.FREE_IMPORT_COUNT, -1));
    }

    @Test
    public void tileOpensThePhotoBoxWhoseImportCellImportsTwoPhotosAndTheVideoBox() throws Exception {
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        // Each photo exists both as a file and as a media row, since the picker lists rows and the
        // import moves files.
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            Files.write(new File(camera, name).toPath(), name.getBytes());
            TestMediaStore.insert(RuntimeEnvironment.getApplication(), new File(camera, name).getPath(), "image/jpeg", 5, System.currentTimeMillis() / 1000);
        }
        File videos = new File(Environment.getExternalStorageDirectory(), ScanPathConstants.VIDEO_SAFE_BOX_PATH);
        videos.mkdirs();
        // One 40000-byte file in the video box.
        Files.write(new File(videos, "clip1700000000000").toPath(), new byte[40000]);

        openBox();
        TestMediaStore.await(() -> laidOut(R.id.mRecyclerView).getAdapter().getItemCount() == 5); // 导入, 拍照 and the three in the box
        EventBusManager.getInstance().post(new EventMessage(1), "safebox_vip_success_message"); // the test's own VIP
        ShadowLooper.idleMainLooper();
        View cell = laidOut(R.id.mRecyclerView).findViewHolderForAdapterPosition(0).itemView;
        // Cell 0 is the import cell, whose first child shows 导入.
        assertEquals("导入", ((TextView) ((ViewGroup) cell).getChildAt(0)).getText().toString());
        cell.performClick();
        // With VIP, the import cell opens the crop image picker over the phone's photos.
        CropImagViewActivity phone = Robolectric.buildActivity(CropImagViewActivity.class, started(CropImagViewActivity.class)).setup().get();
        Fragment picker = phone.getSupportFragmentManager().getFragments().get(0);
        RecyclerView grid = picker.requireView().findViewById(R.id.mRecyclerView);
        // Two grid items: the two camera photos.
        TestMediaStore.await(() -> laidOut(grid).getAdapter().getItemCount() == 2);
        laidOut(grid).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_index).performClick();
        laidOut(grid).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_index).performClick();
        picker.requireView().findViewById(R.id.tv_rightBtn).performClick();
        // Building the import page shows a confirmation dialog; button1 is its positive button.
        Robolectric.buildActivity(EditorImgViewActivity.class, started(EditorImgViewActivity.class)).setup();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // Importing moves the photos, so the camera file is gone.
        assertFalse("imported, the photos leave the phone's folder", new File(camera, "a.jpg").exists());

        openBox(R.id.safebox_photos, EditorImgViewActivity.class);
        // Seven cells: the two fixed ones, the three original files and the two imported photos.
        TestMediaStore.await(() -> laidOut(R.id.mRecyclerView).getAdapter().getItemCount() == 7);
        openBox(R.id.safebox_videos, EditorVideoViewActivity.class);
        TestMediaStore.await(() -> laidOut(R.id.mRecyclerView).getAdapter().getItemCount() == 3); // 导入, 拍照 and the video
    }

    @Test
    public void importForAnUnpaidUserWithoutFreeImportsOpensTheVipPage() {
        openBox();
        TestMediaStore.await(() -> laidOut(R.id.mRecyclerView).getAdapter().getItemCount() == 5);
        // Cell 0 is 导入; with no membership and no free imports it opens the VIP page instead of a
        // picker.
        laidOut(R.id.mRecyclerView).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent vip = started(EasypayVipNormalActivity.class);
        assertEquals("FUNCTIONINFOTYPE_BXX_PIC", vip.getStringExtra("pageScene"));
    }

    @Test
    public void importForAMemberOpensThePhonesPhotosAndVideos() {
        openBox();
        // Waits until the tile's refresh has stored its unpaid VIP info, so the member written
        // next is the value the box pages read.
        TestMediaStore.await(() -> PrefsUtil.getInstance().getObject("key_normal_vip_info", VipInfoList.VipInfoListBean.class) != null); // the tile's refresh: unpaid
        VipInfoList.VipInfoListBean member = new VipInfoList.VipInfoListBean();
        member.setVip("1");
        PrefsUtil.getInstance().putObject("key_normal_vip_info", member); // the test's own member, as the VIP shop keeps it
        openBox(R.id.safebox_photos, EditorImgViewActivity.class);
        TestMediaStore.await(() -> laidOut(R.id.mRecyclerView).getAdapter().getItemCount() == 5);
        laidOut(R.id.mRecyclerView).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The photo import opens the picker in privacy mode 2 and the video import in mode 3.
        assertEquals(2, started(CropImagViewActivity.class).getIntExtra("PICKET_INTERCEPT_PRIVACY_MODE", 0));

        openBox(R.id.safebox_videos, EditorVideoViewActivity.class);
        // The video box is empty here, leaving only the two fixed cells.
        TestMediaStore.await(() -> laidOut(R.id.mRecyclerView).getAdapter().getItemCount() == 2); // 导入 and 拍照
        laidOut(R.id.mRecyclerView).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(3, started(CropVideoViewActivity.class).getIntExtra("PICKET_INTERCEPT_PRIVACY_MODE", 0));
    }

    /** Taps the box bar's control that shows this word. */
    private void tap(int word) {
        // Fails unless a control with this text was found and its click was handled.
        assertTrue(clickText((ViewGroup) fragment.requireView(), editor.getString(word)));
    }

    private static boolean clickText(ViewGroup group, String text) {
        // Depth-first in child order; the first TextView whose text equals the word is clicked,
        // and its performClick result (true when a listener handled it) ends the search even when
        // false.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) return child.performClick();
            if (child instanceof ViewGroup && clickText((ViewGroup) child, text)) return true;
        }
        // False when no TextView in this subtree shows the text.
        return false;
    }
}
