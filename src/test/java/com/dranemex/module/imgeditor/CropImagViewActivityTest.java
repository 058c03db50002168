/*
 * Tests where the picture picker host sends its picks, with one calling function per test. pick
 * installs a test media store holding two camera pictures, receipt.jpg and older.jpg, which is 60
 * s older. It opens CropImagViewActivity through the router with the extras each test supplies,
 * waits for the grid to show both pictures, taps the check marks of the given cells in order and
 * presses complete. Results are read either from event bus posts, collected by the two subscriber
 * methods into uploads and prints, or from the next started intent. Every test also checks that
 * the host is finishing.
 */
package com.dranemex.module.imgeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.dranemex.imagepicker.R;
import com.dranemex.imagepicker.TestMediaStore;
import com.dranemex.imagepicker.activity.multi.MultiImagePickerFragment;
import com.dranemex.imagepicker.bean.ImageItem;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import unnamed.ChatUploadFileEvent;
import unnamed.EventBusManager;
import unnamed.PrefKeys;
import unnamed.RouterManager;
import unnamed.StringListHolder;

/** The picture picker host: the picked pictures go where the calling function's key says, then the picker closes. */
@RunWith(RobolectricTestRunner.class)
public class CropImagViewActivityTest {
    /**
     * Filled by onChatUpload while this test object is registered on the event bus; the list is
     * compared whole, so an extra post fails the assertion.
     */
    private final List<String> uploads = new ArrayList<>();
    private final List<List<String>> prints = new ArrayList<>();

    /**
     * Receives only events posted with this tag, and only while a test has registered this object.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "chat_upload_file_status")
    public void onChatUpload(ChatUploadFileEvent event) {
        uploads.add(event.filePath);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "pic_print_file_select")
    public void onPrint(StringListHolder paths) {
        prints.add(paths.getList());
    }

    /** Opens the host by its route with the caller's extras, picks the given cells and completes. */
    private CropImagViewActivity pick(UnaryOperator<Postcard> extras, int... cells) {
        // Installed before anything queries media, so the picker's grid loads the two rows
        // inserted next.
        TestMediaStore.install();
        Activity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Dates are in seconds, and receipt.jpg is newer by 60. The tests expect it at cell 0, as
        // their paths for cell 0 show.
        long now = System.currentTimeMillis() / 1000;
        TestMediaStore.insert(caller, "/sdcard/DCIM/Camera/receipt.jpg", "image/jpeg", 4000, now);
        TestMediaStore.insert(caller, "/sdcard/DCIM/Camera/older.jpg", "image/jpeg", 4000, now - 60);
        // extras adds the caller's keys to the postcard, and navigation records the start on
        // caller; the page is built from that recorded intent, so it sees the same extras.
        extras.apply(RouterManager.getInstance().build("/imgeditor/CropImagViewActivity")).navigation(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        CropImagViewActivity page = Robolectric.buildActivity(CropImagViewActivity.class, intent).setup().get();
        Fragment picker = picker(page);
        // grid measures and lays out the list on every call, so the item count and bound holders
        // are current when checked.
        TestMediaStore.await(() -> grid(picker).getAdapter().getItemCount() == 2);
        for (int cell : cells) {
            View[] box = new View[1];
            // check is null until that cell's holder is bound, so this waits for it. Cells are
            // tapped in the given order, which sets the pick order.
            TestMediaStore.await(() -> (box[0] = check(picker, cell)) != null);
            box[0].performClick();
        }
        // the PDF flows hide the title bar: their bottom bar completes
        View done = picker.requireView().findViewById(R.id.tv_rightBtn);
        (done != null && done.isShown() ? done : picker.requireView().findViewById(R.id.tv_complete)).performClick();
        return page;
    }

    /**
     * Looks in the host activity's record first and falls back to the application's, so a start
     * made through either context is found.
     */
    private static Intent next(Activity page) {
        Intent intent = shadowOf(page).getNextStartedActivity();
        return intent == null ? shadowOf(page.getApplication()).getNextStartedActivity() : intent;
    }

    @Test
    public void pickedPictureIsHandedToTheChat() {
        EventBusManager.getInstance().register(this);
        // Max count 1 with the chat key: the single pick of cell 0, receipt.jpg, must arrive as
        // one chat upload event.
        CropImagViewActivity page = pick(p -> p.withInt("PICKET_INTERCEPT_MAX_COUNT", 1)
                .withString("PICKET_INTERCEPT_FROM_FUNC", "from_chat_to_document"), 0);
        TestMediaStore.await(() -> !uploads.isEmpty());

        assertEquals(List.of("/sdcard/DCIM/Camera/receipt.jpg"), uploads);
        assertTrue(page.isFinishing());
        EventBusManager.getInstance().unregister(this);
    }

    @Test
    public void printPickPostsEveryPickedPathInOrder() {
        EventBusManager.getInstance().register(this);
        // Cells 1 then 0 are picked, so the print event must list older.jpg before receipt.jpg;
        // tap order decides, not grid order.
        CropImagViewActivity page = pick(p -> p.withInt("PICKET_INTERCEPT_MAX_COUNT", 9)
                .withString("PICKET_INTERCEPT_FROM_FUNC", "from_pdf_print"), 1, 0);
        TestMediaStore.await(() -> !prints.isEmpty());

        // Exactly one post holding both paths, not one post per picture.
        assertEquals(List.of(List.of("/sdcard/DCIM/Camera/older.jpg", "/sdcard/DCIM/Camera/receipt.jpg")), prints);
        assertTrue(page.isFinishing());
        EventBusManager.getInstance().unregister(this);
    }

    @Test
    public void pictureToPdfPickOpensItsFilterScreen() {
        // No event bus registration here, because this flow answers with a started intent to the
        // filter screen that carries the picks as ImageItem_list.
        CropImagViewActivity page = pick(p -> p.withInt("PICKET_INTERCEPT_MAX_COUNT", 9)
                .withString("PICKET_INTERCEPT_FROM_FUNC", "from_convert_pic_to_pdf"), 0);
        Intent filter = next(page);
        assertEquals("com.dranemex.module.docmanager.docdetect.filter.ui.ImgConvertFilterActivity", filter.getComponent().getClassName());
        assertEquals(List.of("/sdcard/DCIM/Camera/receipt.jpg"), filter.getStringArrayListExtra("ImageItem_list"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void repairPickWithoutCreditGoesToTheUnpaidUpload() {
        // The repair flag with no credit set up sends the single pick to UploadStatusActivity,
        // with its path in ImageItem_path.
        CropImagViewActivity page = pick(p -> p.withInt("PICKET_INTERCEPT_MAX_COUNT", 1)
                .withBoolean("PICKET_INTERCEPT_IS_REPAIR", true)
                .withString("PICKET_INTERCEPT_FROM_FUNC", "from_pic_blur_repair"), 0);
        Intent upload = next(page);
        assertEquals("com.dranemex.module.picrepair.mvvm.ui.UploadStatusActivity", upload.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/Camera/receipt.jpg", upload.getStringExtra("ImageItem_path"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void safeBoxImportSpendsTheFreeImportAndOpensTheEncryptingImport() {
        // One free import is stored before the pick; it must read 0 afterwards, showing that the
        // privacy-mode-2 import used it up.
        PrefsUtil.getInstance().putInt(PrefKeys.FREE_IMPORT_COUNT, 1);
        CropImagViewActivity page = pick(p -> p.withInt("PICKET_INTERCEPT_PRIVACY_MODE", 2), 0);
        Intent importer = next(page);
        assertEquals(EditorImgViewActivity.class.getName(), importer.getComponent().getClassName());
        // The importer gets the picks as a serializable list of ImageItem under pickerResult.
        List<?> items = (List<?>) importer.getSerializableExtra("pickerResult");
        assertEquals("/sdcard/DCIM/Camera/receipt.jpg", ((ImageItem) items.get(0)).path);
        assertEquals(0, PrefsUtil.getInstance().getInt(PrefKeys.FREE_IMPORT_COUNT, -1));
        assertTrue(page.isFinishing());
    }

    /** The check mark of a picture cell, once it is bound. */
    private static View check(Fragment picker, int cell) {
        // findViewHolderForAdapterPosition gives null for a position with no bound holder, and
        // check passes that null on.
        RecyclerView.ViewHolder holder = grid(picker).findViewHolderForAdapterPosition(cell);
        return holder == null ? null : holder.itemView.findViewById(R.id.tv_index);
    }

    /**
     * Returns the first MultiImagePickerFragment among the host's fragments, or null if none has
     * been added yet.
     */
    private static Fragment picker(FragmentActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof MultiImagePickerFragment) return f;
        }
        return null;
    }

    private static RecyclerView grid(Fragment picker) {
        RecyclerView recycler = picker.requireView().findViewById(R.id.mRecyclerView);
        // Measured and laid out at a fixed 1080 by 1920 on every call, so holders for both cells
        // are bound without a real window.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler;
    }
}
