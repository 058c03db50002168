/*
 * Runs the scan result page against three files placed in shared storage. An old 600 KiB thumbnail
 * is dated two years back, a new 20 KiB PNG sits in an app cache folder, and there is one video.
 * Each test opens the page by route with a scan mode and a page mode, and waits for the scan
 * engine to stop. It then acts through list cells, dialogs and buttons, with the free counts and
 * switches set in prefs beforehand. Results are checked in the engine's list, the restore folder,
 * the prefs counts and the next started intent. tearDown destroys every opened page and stops the
 * stub server.
 */
package com.dranemex.module.picrestore.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.picrestore.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubs.server.BackendServer;
import unnamed.PrefKeys;
import unnamed.RestoreConfig;
import unnamed.RouterManager;

/** The scan result page as the home tiles open it: scan, select, restore or delete under the free counts. */
@RunWith(RobolectricTestRunner.class)
public class PicRestoreRefactorActivityTest {
    /**
     * One year in milliseconds, used to back-date the old thumbnail.
     */
    private static final long YEAR = 365L * 24 * 60 * 60 * 1000;
    private File thumb;
    private File cached;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        switchesOn("open-vip");
        File root = Environment.getExternalStorageDirectory();
        // The thumbnail is older and larger than the cached PNG, so newest-first order puts the
        // PNG at position 0 and the thumbnail at 1.
        thumb = place(new File(root, "DCIM/.thumbnails/old.jpg"), 600 * 1024, System.currentTimeMillis() - 2 * YEAR);
        cached = place(new File(root, "Android/media/com.chat/cache/new.png"), 20 * 1024, System.currentTimeMillis());
        place(new File(root, "Movies/clip.mp4"), 30 * 1024, System.currentTimeMillis());
    }

    /**
     * Every page opened by `open` is kept here so tearDown can destroy it.
     */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> pages = new java.util.ArrayList<>();

    @After
    public void tearDown() {
        // a page left open would keep answering the app's events in the next test
        for (org.robolectric.android.controller.ActivityController<?> page : pages) page.pause().stop().destroy();
        BackendServer.stop();
    }

    /**
     * Creates missing parent folders, fills the file with `size` zero bytes and sets its modified
     * time; returns the same file for later checks.
     */
    private static File place(File file, int size, long modified) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[size]);
        file.setLastModified(modified);
        return file;
    }

    private PicRestoreRefactorActivity open(int pageType) throws Exception {
        return open(1, pageType);
    }

    /**
     * Routes from a throwaway activity only to get the intent that the router builds. The page is
     * then built from that intent through the full lifecycle and kept for teardown, and the method
     * waits until the scan has finished.
     */
    private PicRestoreRefactorActivity open(int scanMode, int pageType) throws Exception {
        Activity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RouterManager.getInstance().build("/restore/PicRestoreRefactorActivity")
                .withInt("pic_scan_mode", scanMode)
                .withInt("pic_restore_page_mode", pageType)
                .navigation(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<PicRestoreRefactorActivity> controller =
                Robolectric.buildActivity(PicRestoreRefactorActivity.class, intent).setup();
        pages.add(controller);
        PicRestoreRefactorActivity page = controller.get();
        waitFor(() -> !page.mPicScanEngine.isScanning());
        return page;
    }

    /**
     * Gives up silently after 20 seconds of wall time, leaving the failure to the caller's
     * assertion. Each round advances the main looper by 100 ms and sleeps 20 ms so background work
     * can progress.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The list cell at position, laid out. */
    private static View cell(PicRestoreRefactorActivity page, int position) {
        // Measures and lays out the page's list so the cell exists, then returns it.
        return cell((RecyclerView) page.findViewById(R.id.list_view), position);
    }

    /** Taps the check box of the list cell at position. */
    private static void tapBox(PicRestoreRefactorActivity page, int position) {
        cell(page, position).findViewById(R.id.rl_item_box).performClick();
    }

    /** The config with exactly these switches on. */
    private static void switchesOn(String... codes) {
        // Builds a config in which each given code has status "1"; it replaces the stored config,
        // so any code not given counts as absent.
        String data = java.util.Arrays.stream(codes).map(code -> "{\"code\":\"" + code + "\",\"status\":\"1\"}")
                .collect(java.util.stream.Collectors.joining(","));
        PrefsUtil.getInstance().putObject("key_switch_info", new Gson().fromJson("{\"code\":\"200\",\"data\":[" + data + "]}", GeneralSwitchBean.class));
    }

    private static String[] restored() {
        // Lists the restore folder without its `.nomedia` marker; `File.list` returns null when
        // the folder does not exist yet.
        return new File(RestoreConfig.getSaveDir()).list((dir, name) -> !name.equals(".nomedia"));
    }

    @Test
    public void restoresOnePictureWithAFreeRestore() throws Exception {
        PrefsUtil.getInstance().putInt(PrefKeys.FREE_COUNT, 1);
        PicRestoreRefactorActivity page = open(1);
        // pictures only: the video is not listed; newest first
        assertEquals(2, page.mPicScanEngine.getPicList().size());
        // The PNG is the newer file, so it leads the list.
        assertEquals(cached.getAbsolutePath(), page.mPicScanEngine.getPicList().get(0).getFilePath());

        tapBox(page, 0);
        assertEquals(1, page.mPicScanEngine.getSelectedCount());
        page.findViewById(R.id.btn_fastclean_recover_pic).performClick();

        waitFor(() -> restored() != null && restored().length == 1);
        String[] files = restored();
        assertEquals(1, files.length);
        assertTrue(files[0].endsWith(".png"));
        // 20 * 1024 = 20480 bytes, the size of the placed PNG, so the copy is whole.
        assertEquals(20 * 1024, new File(RestoreConfig.getSaveDir(), files[0]).length());
        // The single free restore has been spent.
        assertEquals(0, PrefsUtil.getInstance().getInt(PrefKeys.FREE_COUNT, -1));
        // The restored picture leaves the list, leaving only the thumbnail.
        waitFor(() -> page.mPicScanEngine.getPicList().size() == 1);
        assertEquals(thumb.getAbsolutePath(), page.mPicScanEngine.getPicList().get(0).getFilePath());
    }

    @Test
    public void theFoundPicturesAndTheRestoreButtonFitThePage() throws Exception {
        PicRestoreRefactorActivity page = open(1);
        RecyclerView list = page.findViewById(R.id.list_view);
        android.graphics.Rect shown = new android.graphics.Rect();
        // The first list cell and the restore button must both be visible, and the button must end
        // within the decor view.
        assertTrue("the list has room for the pictures", list.getChildCount() > 0 && list.getChildAt(0).getGlobalVisibleRect(shown));
        assertTrue(page.findViewById(R.id.btn_fastclean_recover_pic).getGlobalVisibleRect(shown));
        assertTrue("the restore button lies on the screen", shown.bottom <= page.getWindow().getDecorView().getHeight());
    }

    @Test
    public void withoutFreeRestoresTheVipPageOpensAndNothingIsCopied() throws Exception {
        // No free count is set, so restoring two pictures must open the VIP page.
        PicRestoreRefactorActivity page = open(1);
        tapBox(page, 0);
        tapBox(page, 1);
        page.findViewById(R.id.btn_fastclean_recover_pic).performClick();

        Intent vip = shadowOf(page).getNextStartedActivity();
        assertNotNull(vip);
        assertEquals("FUNCTION_ZPHF", vip.getStringExtra("pageFunction"));
        assertEquals("vip_pop_comefrome_pic", vip.getStringExtra("toType"));
        assertFalse("more than one picture turns the video ad off", vip.getBooleanExtra("showVideoAds", true));
        String[] files = restored();
        // Null or empty: the restore folder may not even have been created.
        assertTrue(files == null || files.length == 0);
    }

    @Test
    public void deletesTheSelectedPictureAfterConfirming() throws Exception {
        PrefsUtil.getInstance().putInt(PrefKeys.FREE_COUNT_DELETE, 1);
        // Page mode 2 is the delete mode; box 1 is the older thumbnail.
        PicRestoreRefactorActivity page = open(2);
        tapBox(page, 1);
        page.findViewById(R.id.rl_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // button1 is the dialog's positive button, the confirmation.
        confirm.findViewById(android.R.id.button1).performClick();

        // The file is deleted in the background, so the test waits for it to disappear and for the
        // list to shrink to one.
        waitFor(() -> !thumb.exists() && page.mPicScanEngine.getPicList().size() == 1);
        assertFalse(thumb.exists());
        assertTrue(cached.exists());
        assertEquals(cached.getAbsolutePath(), page.mPicScanEngine.getPicList().get(0).getFilePath());
    }

    @Test
    public void theFinishPageCountsThePictureRestoredFromTheDetailDialog() throws Exception {
        switchesOn("open-vip", "open-details-page");
        PrefsUtil.getInstance().putInt(PrefKeys.FREE_RECOVER_COUNT, 1);
        PicRestoreRefactorActivity page = open(1);
        // Clicking the cell itself, not its box, opens the detail dialog with no picture checked.
        cell(page, 1).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        detail.findViewById(R.id.btn_fastclean_recover_pic).performClick();

        Intent finish = null;
        // Skips any other started intents until the finish page turns up.
        for (Intent next; finish == null && (next = shadowOf(page).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().endsWith("FinishPageForAnimationActivity")) finish = next;
        }
        assertNotNull(finish);
        assertEquals("finishpage_comefrom_restorepic", finish.getStringExtra("finishpage_come_from"));
        assertEquals("one picture restored, none checked", 1, finish.getLongExtra("finishpage_deal_data_num", -1));
        waitFor(() -> restored() != null && restored().length == 1);
        unnamed.EventBusManager.getInstance().unregister(detail); // the dialog never leaves the bus itself
    }

    @Test
    public void theListStaysNewestFirstWhenAFilterIsTurnedOnAndOff() throws Exception {
        PicRestoreRefactorActivity page = open(1);
        assertEquals(cached.getAbsolutePath(), page.mPicScanEngine.getPicList().get(0).getFilePath());
        // The HD filter leaves one picture; tapping it again turns the filter off.
        page.findViewById(R.id.select_hd_rlyt).performClick();
        waitFor(() -> !page.mPicScanEngine.isRefreshing());
        assertEquals(1, page.mPicScanEngine.getPicList().size());
        page.findViewById(R.id.select_hd_rlyt).performClick();
        waitFor(() -> !page.mPicScanEngine.isRefreshing());

        assertEquals(2, page.mPicScanEngine.getPicList().size());
        assertEquals(cached.getAbsolutePath(), page.mPicScanEngine.getPicList().get(0).getFilePath());
        // After the filter is cleared the full list is back in newest-first order.
        assertEquals(thumb.getAbsolutePath(), page.mPicScanEngine.getPicList().get(1).getFilePath());
    }

    @Test
    public void theConfirmedFreeDeleteIsSpentSoTheNextDeleteOpensTheVipPage() throws Exception {
        PrefsUtil.getInstance().putInt(PrefKeys.FREE_COUNT_DELETE, 1);
        PicRestoreRefactorActivity page = open(2);
        tapBox(page, 1);
        page.findViewById(R.id.rl_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitFor(() -> !thumb.exists() && page.mPicScanEngine.getPicList().size() == 1);
        assertEquals(0, PrefsUtil.getInstance().getInt(PrefKeys.FREE_COUNT_DELETE, -1));

        // Drains the intents of the first delete so the next read sees only the second.
        while (shadowOf(page).getNextStartedActivity() != null) {
            // the finish page of the first delete
        }
        tapBox(page, 0);
        page.findViewById(R.id.rl_delete).performClick();
        // With the free delete spent, deleting opens the VIP page for the delete function and
        // leaves the PNG in place.
        assertEquals("FUNCTION_CDSC", shadowOf(page).getNextStartedActivity().getStringExtra("pageFunction"));
        assertTrue(cached.exists());
    }

    @Test
    public void detailDialogRestoresTheShownPictureWithAFreeRestore() throws Exception {
        switchesOn("open-vip", "open-details-page");
        PrefsUtil.getInstance().putInt(PrefKeys.FREE_RECOVER_COUNT, 1);
        PicRestoreRefactorActivity page = open(1);
        // Box 1 is checked and the detail shows the same picture, the thumbnail.
        tapBox(page, 1);
        cell(page, 1).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail.isShowing());

        detail.findViewById(R.id.btn_fastclean_recover_pic).performClick();
        waitFor(() -> restored() != null && restored().length == 1);
        assertEquals(1, restored().length);
        // The thumbnail is a JPEG, so the restored copy ends in `.jpg`.
        assertTrue(restored()[0].endsWith(".jpg"));
        assertEquals(0, PrefsUtil.getInstance().getInt(PrefKeys.FREE_COUNT, -1));
        // A successful restore closes the dialog.
        assertFalse(detail.isShowing());
        unnamed.EventBusManager.getInstance().unregister(detail); // the dialog never leaves the bus itself
    }

    @Test
    public void detailDialogsRepairOfAnotherPhotoPicksItForTheRepair() throws Exception {
        switchesOn("open-details-page", "open-other-HDrepair");
        PicRestoreRefactorActivity page = open(1);
        cell(page, 1).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        detail.findViewById(R.id.btn_repair_other_pic).performClick();
        unnamed.EventBusManager.getInstance().unregister(detail); // the dialog never leaves the bus itself

        // The test media store is filled with the cached PNG so the picker's grid has exactly one
        // photo to show.
        com.dranemex.imagepicker.TestMediaStore.install();
        com.dranemex.imagepicker.TestMediaStore.insert(page, cached.getPath(), "image/png", cached.length(), System.currentTimeMillis() / 1000);
        Intent pickerIntent = shadowOf(page).getNextStartedActivity();
        FragmentActivity picker = Robolectric.buildActivity(com.dranemex.module.imgeditor.CropImagViewActivity.class, pickerIntent).setup().get();
        View grid = picker.getSupportFragmentManager().getFragments().get(0).requireView();
        RecyclerView photos = grid.findViewById(com.dranemex.imagepicker.R.id.mRecyclerView);
        // The grid binds its cells asynchronously, so the test waits for cell 0.
        waitFor(() -> cell(photos, 0) != null);
        // `tv_index` marks the photo as chosen, and `tv_rightBtn` confirms the selection.
        cell(photos, 0).findViewById(com.dranemex.imagepicker.R.id.tv_index).performClick();
        grid.findViewById(com.dranemex.imagepicker.R.id.tv_rightBtn).performClick();

        Intent next = shadowOf(picker).getNextStartedActivity();
        // The chosen photo's path goes on to the repair upload page.
        assertEquals("com.dranemex.module.picrepair.mvvm.ui.UploadStatusActivity", next.getComponent().getClassName());
        assertEquals(cached.getPath(), next.getStringExtra("ImageItem_path"));
    }

    /** The laid-out cell at position of a grid, or null before it is bound. */
    private static View cell(RecyclerView grid, int position) {
        // A fixed 1080 by 1920 measure and layout makes the RecyclerView bind holders even where
        // no window sizes it; the result is null until the position is bound.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    @Test
    public void detailDialogClosesOnItsBack() throws Exception {
        switchesOn("open-details-page");
        PicRestoreRefactorActivity page = open(1);
        cell(page, 1).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail.isShowing());
        ArrayList<View> back = new ArrayList<>();
        // The back control is found by its visible text, and the click goes to its parent, which
        // holds the click handler.
        detail.getWindow().getDecorView().findViewsWithText(back, "返回", View.FIND_VIEWS_WITH_TEXT);
        ((View) back.get(0).getParent()).performClick(); // the word sits in its back button
        assertFalse(detail.isShowing());
        unnamed.EventBusManager.getInstance().unregister(detail); // the dialog never leaves the bus itself
    }

    @Test
    public void historyListsTheRestoredFiles() throws Exception {
        // Two restored files and the `.nomedia` marker are placed; the history shows two rows, so
        // the marker is not listed.
        place(new File(RestoreConfig.getSaveDir(), "1_a.jpg"), 2000, System.currentTimeMillis());
        place(new File(RestoreConfig.getSaveDir(), "2_b.png"), 2000, System.currentTimeMillis());
        place(new File(RestoreConfig.getSaveDir(), ".nomedia"), 0, System.currentTimeMillis());
        Activity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RouterManager.getInstance().build("/restore/PicRestoreHistoryActivity").navigation(caller);
        PicRestoreHistoryActivity history = Robolectric.buildActivity(PicRestoreHistoryActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView list = history.findViewById(R.id.rv_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // With files present, the empty view stays hidden.
        assertEquals(View.GONE, history.findViewById(R.id.rl_empty_detial).getVisibility());
    }

    @Test
    public void firstPictureTrialRestoresOnceThenTheVipPageOpens() throws Exception {
        // The first-picture trial switch allows one restore with no free count, and a prefs flag
        // then records that it was used.
        switchesOn("open-vip", "open-picrestore-free-firstone");
        PicRestoreRefactorActivity page = open(1);
        tapBox(page, 0);
        page.findViewById(R.id.btn_fastclean_recover_pic).performClick();
        waitFor(() -> restored() != null && restored().length == 1);
        assertEquals(1, restored().length);
        assertTrue(PrefsUtil.getInstance().getBoolean("vip_pop_comefrome_pic_freeFirst", false));

        waitFor(() -> page.mPicScanEngine.getPicList().size() == 1);
        // Drains the pages opened by the first restore so the next read sees only the VIP page.
        while (shadowOf(page).getNextStartedActivity() != null) {
            // pages opened by the first restore
        }
        tapBox(page, 0);
        page.findViewById(R.id.btn_fastclean_recover_pic).performClick();
        Intent vip = shadowOf(page).getNextStartedActivity();
        assertNotNull(vip);
        assertEquals("FUNCTION_ZPHF", vip.getStringExtra("pageFunction"));
        // The second attempt copies nothing, so the folder still holds one file.
        assertEquals(1, restored().length);
    }

    @Test
    public void movesTheSelectedPictureIntoTheSafeBoxWithAFreeCount() throws Exception {
        PrefsUtil.getInstance().putInt(PrefKeys.FREE_COUNT_SAFEBOX, 1);
        PicRestoreRefactorActivity page = open(1);
        tapBox(page, 1);
        page.findViewById(R.id.safebox_tv).performClick();

        Intent box = shadowOf(page).getNextStartedActivity();
        // The safe box flow goes through the image editor, which gets the chosen picture as its
        // picker result.
        assertEquals("com.dranemex.module.imgeditor.EditorImgViewActivity", box.getComponent().getClassName());
        java.util.List<?> items = (java.util.List<?>) box.getSerializableExtra("pickerResult");
        assertEquals(1, items.size());
        assertEquals(thumb.getAbsolutePath(), ((com.dranemex.imagepicker.bean.ImageItem) items.get(0)).path);
        assertEquals(0, PrefsUtil.getInstance().getInt(PrefKeys.FREE_COUNT_SAFEBOX, -1));
        // The page finishes after handing the picture on.
        assertTrue(page.isFinishing());
    }

    @Test
    public void chatAppVideoScanListsTheChatAppsVideosOnly() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // Only the video under the chat app's folder is listed in scan mode 5, not the image
        // beside it or the clip in Movies.
        File chatVideo = place(new File(root, "Tencent/MicroMsg/0123456789abcdef0123456789abcdef/video/v.mp4"), 40 * 1024, System.currentTimeMillis());
        place(new File(root, "Tencent/MicroMsg/0123456789abcdef0123456789abcdef/image2/p.jpg"), 40 * 1024, System.currentTimeMillis());
        PicRestoreRefactorActivity page = open(5, 1);
        assertEquals(1, page.mPicScanEngine.getPicList().size());
        assertEquals(chatVideo.getAbsolutePath(), page.mPicScanEngine.getPicList().get(0).getFilePath());
        assertTrue(page.mPicScanEngine.getPicList().get(0).isVideo());
    }

    @Test
    public void aWatchedVideoSpendsAFreeRestoreOnlyOnASinglePicture() throws Exception {
        PrefsUtil.getInstance().putInt(PrefKeys.FREE_COUNT, 1);
        PicRestoreRefactorActivity page = open(1);
        tapBox(page, 0);
        tapBox(page, 1);
        // Message type 2 on this tag reports a watched video; with two pictures checked, it must
        // not spend the free restore.
        unnamed.EventBusManager.getInstance().post(new unnamed.EventMessage(2), "safebox_video_success_message");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("two pictures: the count stays", 1, PrefsUtil.getInstance().getInt(PrefKeys.FREE_COUNT, -1));

        // Unchecking box 0 leaves one picture checked, so the same event now restores it and
        // spends the count.
        tapBox(page, 0);
        unnamed.EventBusManager.getInstance().post(new unnamed.EventMessage(2), "safebox_video_success_message");
        waitFor(() -> restored() != null && restored().length == 1);
        assertEquals(1, restored().length);
        assertEquals(0, PrefsUtil.getInstance().getInt(PrefKeys.FREE_COUNT, -1));
    }
}
