/*
 * Robolectric tests of the multi-image picker fragment over a fake MediaStore. setUp installs
 * TestMediaStore, clears the tips RecordingPresenter collects and inserts three images in two
 * folders plus one video. show builds the fragment through the ImagePicker builder with
 * RecordingPresenter and adds it to the activity; each completed pick lands in picked. No real
 * window lays the fragment's lists out, so grid forces a 1080 by 1920 layout before view holders
 * are read, and TestMediaStore.await pumps the main looper until the background media load reaches
 * the adapter.
 */
package com.dranemex.imagepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.imagepicker.activity.multi.MultiImagePickerFragment;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.MimeType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultiImagePickerFragmentTest {
    private FragmentActivity activity;
    /**
     * Each completed pick appends one list of items, in the order they were selected.
     */
    private final List<ArrayList<ImageItem>> picked = new ArrayList<>();

    @Before
    public void setUp() {
        TestMediaStore.install();
        // TIPS is static and so shared between tests; it is cleared so each test sees only its own
        // tips.
        RecordingPresenter.TIPS.clear();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // DATE_MODIFIED is in seconds, so c (now - 10) is the newest image, then b, then a; the
        // grid is expected newest first, as the pick order c then b asserts.
        long now = System.currentTimeMillis() / 1000;
        // Sizes of 2000, 3000 and 9000 bytes; with a 5000-byte limit only c, at grid position 0,
        // is too big.
        TestMediaStore.insert(activity, "/sdcard/DCIM/Camera/a.jpg", "image/jpeg", 2000, now - 30);
        TestMediaStore.insert(activity, "/sdcard/DCIM/Camera/b.png", "image/png", 3000, now - 20);
        TestMediaStore.insert(activity, "/sdcard/Pictures/Shots/c.jpg", "image/jpeg", 9000, now - 10);
        TestMediaStore.insert(activity, "/sdcard/DCIM/Camera/d.mp4", "video/mp4", 5000, now);
    }

    private MultiImagePickerFragment show(int maxCount, long maxSize) {
        // showCamera(false) keeps a camera cell out of the grid, so adapter position 0 is the
        // newest image.
        MultiImagePickerFragment fragment = ImagePicker.withPresenter(new RecordingPresenter())
                .setMaxCount(maxCount)
                .setMaxSize(maxSize)
                .setColumnCount(4)
                .setMimeTypes(MimeType.ofImage())
                .showCamera(false)
                .pickWithFragment(picked::add);
        // commitNow creates the fragment's view before show returns, so callers can look views up
        // at once.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private RecyclerView grid(MultiImagePickerFragment fragment) {
        RecyclerView recycler = fragment.requireView().findViewById(R.id.mRecyclerView);
        // Exact 1080 by 1920 measure and layout, so the RecyclerView binds holders for the visible
        // positions; before that findViewHolderForAdapterPosition returns null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler;
    }

    private void tapCheck(RecyclerView recycler, int position) {
        // Lays the grid out again so a change made by the previous tap has bound holders before
        // the next lookup.
        grid((MultiImagePickerFragment) activity.getSupportFragmentManager().getFragments().get(0));
        // tv_index is the cell's check control; clicking it selects or deselects instead of
        // opening a preview.
        recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_index).performClick();
    }

    @Test
    public void loadsMediaStoreFoldersAndPicksWithinTheMaxCount() {
        MultiImagePickerFragment fragment = show(2, Long.MAX_VALUE);
        RecyclerView folders = fragment.requireView().findViewById(R.id.mSetRecyclerView);
        // Three grid items: the three images, the video being filtered out by MimeType.ofImage().
        TestMediaStore.await(() -> grid(fragment).getAdapter().getItemCount() == 3);

        // all images first, then one set per folder; the video is left out by the mime filter
        assertEquals(3, folders.getAdapter().getItemCount());
        RecyclerView recycler = grid(fragment);
        TextView title = fragment.requireView().findViewById(R.id.tv_title);
        assertEquals(activity.getString(R.string.picker_str_folder_item_image), title.getText().toString());

        // Taps select c and b; the third tap, on a, is over the limit of 2, so it is refused with
        // exactly one tip and a stays unselected.
        tapCheck(recycler, 0);
        tapCheck(recycler, 1);
        tapCheck(recycler, 2);
        assertEquals(List.of("max count 2"), RecordingPresenter.TIPS);

        // tv_rightBtn completes the pick, so the listener receives one list in selection order.
        fragment.requireView().findViewById(R.id.tv_rightBtn).performClick();
        assertEquals(1, picked.size());
        assertEquals("/sdcard/Pictures/Shots/c.jpg", picked.get(0).get(0).path);
        assertEquals("/sdcard/DCIM/Camera/b.png", picked.get(0).get(1).path);
        // Each item's URI is built on the MediaStore images URI plus the row id that the fake
        // provider assigned.
        assertTrue(picked.get(0).get(0).getUri().toString().startsWith("content://media/external/images/media/"));
    }

    @Test
    public void choosingAFolderShowsOnlyItsItems() {
        MultiImagePickerFragment fragment = show(9, Long.MAX_VALUE);
        TestMediaStore.await(() -> grid(fragment).getAdapter().getItemCount() == 3);
        RecyclerView folders = fragment.requireView().findViewById(R.id.mSetRecyclerView);
        // The title opens the folder list.
        fragment.requireView().findViewById(R.id.tv_title).performClick();
        // AT_MOST height lets the folder list size itself to its three rows before the holder
        // lookup.
        folders.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        folders.layout(0, 0, 1080, 1920);
        // Folder position 2 is expected to be Camera, which holds a and b; its video is still
        // filtered out.
        folders.findViewHolderForAdapterPosition(2).itemView.performClick();

        TestMediaStore.await(() -> grid(fragment).getAdapter().getItemCount() == 2);
        assertEquals("Camera", ((TextView) fragment.requireView().findViewById(R.id.tv_title)).getText().toString());
        // Choosing a folder hides the folder list again.
        assertEquals(View.GONE, folders.getVisibility());
    }

    @Test
    public void refusesAnItemOverTheMaxSize() {
        // With a 5000-byte limit, the tap on position 0 (c, 9000 bytes) is refused with a single
        // max size tip.
        MultiImagePickerFragment fragment = show(9, 5000);
        TestMediaStore.await(() -> grid(fragment).getAdapter().getItemCount() == 3);
        tapCheck(grid(fragment), 0);

        assertEquals(List.of("max size 5000"), RecordingPresenter.TIPS);
        fragment.requireView().findViewById(R.id.tv_rightBtn).performClick();
        // The refused item was never selected, so completing delivers no pick.
        assertTrue(picked.isEmpty());
    }

    @Test
    public void backClosesTheFolderListFirstThenGoesToThePresenter() {
        MultiImagePickerFragment fragment = show(9, Long.MAX_VALUE);
        TestMediaStore.await(() -> grid(fragment).getAdapter().getItemCount() == 3);
        // Opens the folder list, so the first back press has something to close.
        fragment.requireView().findViewById(R.id.tv_title).performClick();

        // The first back press is consumed by closing the folder list; the second is not
        // intercepted and returns false.
        assertTrue(fragment.interceptBackPressed());
        assertEquals(false, fragment.interceptBackPressed());
    }
}
