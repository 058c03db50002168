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

import com.dranemex.imagepicker.R;
import com.dranemex.imagepicker.TestMediaStore;
import com.dranemex.imagepicker.activity.multi.MultiImagePickerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatUploadFileEvent;
import unnamed.EventBusManager;
import unnamed.RouterManager;

/** The document chat's picture picker: the picked picture goes to the chat for upload, then the picker closes. */
@RunWith(RobolectricTestRunner.class)
public class CropImagViewActivityTest {
    private final List<String> uploads = new ArrayList<>();

    @Subscriber(mode = ThreadMode.MAIN, tag = "chat_upload_file_status")
    public void onChatUpload(ChatUploadFileEvent event) {
        uploads.add(event.filePath);
    }

    @Test
    public void pickedPictureIsHandedToTheChat() {
        TestMediaStore.install();
        Activity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TestMediaStore.insert(caller, "/sdcard/DCIM/Camera/receipt.jpg", "image/jpeg", 4000, System.currentTimeMillis() / 1000);
        EventBusManager.getInstance().register(this);

        RouterManager.getInstance().build("/imgeditor/CropImagViewActivity")
                .withInt("PICKET_INTERCEPT_MAX_COUNT", 1)
                .withString("PICKET_INTERCEPT_FROM_FUNC", "from_chat_to_document")
                .navigation(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        CropImagViewActivity page = Robolectric.buildActivity(CropImagViewActivity.class, intent).setup().get();
        Fragment picker = picker(page);
        TestMediaStore.await(() -> grid(picker).getAdapter().getItemCount() == 1);
        grid(picker).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_index).performClick();
        picker.requireView().findViewById(R.id.tv_rightBtn).performClick();
        TestMediaStore.await(() -> !uploads.isEmpty());

        assertEquals(List.of("/sdcard/DCIM/Camera/receipt.jpg"), uploads);
        assertTrue(page.isFinishing());
        EventBusManager.getInstance().unregister(this);
    }

    private static Fragment picker(FragmentActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof MultiImagePickerFragment) return f;
        }
        return null;
    }

    private static RecyclerView grid(Fragment picker) {
        RecyclerView recycler = picker.requireView().findViewById(R.id.mRecyclerView);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler;
    }
}
