/*
 * Drives the chat page's picture features end to end under Robolectric with native graphics,
 * against the local backend stub that each test starts first and stops last. Each test opens the
 * chat the way the home page's AI button does and stands in for the picker by posting the picture
 * path on the event bus. It then sends a question and waits for the streamed answer and its
 * follow-ups before it reads the message list. The pictures are solid-color bitmaps made on the
 * spot, so size and color can be checked later. ChatPages.send stores the shown message count that
 * waitForAnswer counts from, so each send has to come before its wait.
 */
package com.dranemex.module.docmanager.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Process;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.docmanager.R;
import com.dranemex.module.imgeditor.CropImagViewActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stubs.server.BackendServer;
import unnamed.ChatMessageItem;
import unnamed.ChatUploadFileEvent;
import unnamed.EventBusManager;

/** The chat's pictures: one picked to ask about, its preview, and the chat shared as one picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatPictureTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        // Set before any page opens, so every page started afterwards reads the agreement as
        // already given.
        PrefsUtil.getInstance().putBoolean("key_agree_protocol", true);
    }

    @After
    public void tearDown() {
        // Paired with the start in setUp, so each test gets its own running stub.
        BackendServer.stop();
    }

    /**
     * Makes a 300×200 bitmap of one color and writes it to the cache dir. A name ending in ".png"
     * gives a PNG, and any other name gives a JPEG at quality 95. So "receipt.jpg" is lossy, and
     * its pixels only come near the color, which is why the preview check allows a margin.
     */
    private File picture(int color, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    @Test
    public void aPickedPictureIsAskedAboutAndOpensInThePreview() throws Exception {
        // The chat's picture import opens only once storage is granted. So the test grants the two
        // permissions and sets the all-files app-op to allowed for this uid and package.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Maps the process uid to this package so the app-op entry set below matches the app's own
        // uid and package.
        shadowOf(app.getPackageManager()).setPackagesForUid(Process.myUid(), app.getPackageName());
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        FragmentActivity chat = ChatPages.openFromHome(app);

        // The import panel's picture opens the picker for one picture.
        chat.findViewById(R.id.import_pic_ly).performClick();
        // nextStarted looks at the chat's own started activities first and then at the
        // application's, which catches starts made through the router.
        Intent picker = ChatPages.nextStarted(app, chat);
        assertEquals(CropImagViewActivity.class.getName(), picker.getComponent().getClassName());
        // The picker is asked for at most one picture and is tagged with the chat's source name,
        // which it passes back on this tag.
        assertEquals(1, picker.getIntExtra("PICKET_INTERCEPT_MAX_COUNT", 0));
        assertEquals("from_chat_to_document", picker.getStringExtra("PICKET_INTERCEPT_FROM_FUNC"));
        // The picker hands the picked picture to the chat.
        File picked = picture(Color.rgb(200, 40, 40), "receipt.jpg");
        // Posting the path on the upload tag stands in for the picker's result. idle then drains
        // the main looper, so work queued there has run before the preview is checked.
        EventBusManager.getInstance().post(new ChatUploadFileEvent(picked.getPath()), "chat_upload_file_status");
        ChatPages.idle();
        View inputPreview = chat.findViewById(R.id.input).findViewById(R.id.image);
        assertEquals(View.VISIBLE, inputPreview.getVisibility());

        // send records the current count, and waitForAnswer waits for two more items: the question
        // and its answer.
        ChatPages.send(chat, "What is on this picture?");
        ChatPages.waitForAnswer(chat);
        List<ChatMessageItem> messages = ChatPages.messages(chat).getMessageList();
        // The answer is last, so the question sits second to last and must carry the picked file's
        // path as its image.
        assertEquals(picked.getPath(), messages.get(messages.size() - 2).getImageUrl());
        String answer = ChatPages.last(chat).getMessageBuffer().toString();
        // The answer must quote the 300×200 size of the generated bitmap, which shows the picture
        // itself went with the question.
        assertTrue(answer, answer.startsWith("已读取图片") && answer.contains("（300×200像素）"));

        // The picture in the question's bubble opens the preview, which shows it.
        RecyclerView list = chat.findViewById(R.id.messagesList);
        // The share test finds the answer's button at position 0. So position 1 here is the
        // question bubble just before it, and its image opens the preview.
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.image).performClick();
        Intent open = ChatPages.nextStarted(app, chat);
        assertEquals(ChatPicPreviewActivity.class.getName(), open.getComponent().getClassName());
        ChatPicPreviewActivity preview = ChatPages.start(open);
        ImageView shown = preview.findViewById(R.id.preview_image);
        // Loading into the preview may finish after the start returns, so the test waits up to the
        // 15 s limit in waitFor for a bitmap drawable.
        ChatPages.waitFor(() -> shown.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        int center = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // Allows for JPEG loss and scaling: red must be within 8 of 200 (192 to 208) and green
        // under 60, against the original 40.
        assertTrue(Integer.toHexString(center), Math.abs(Color.red(center) - 200) < 8 && Color.green(center) < 60);
        // A tap on the toolbar area must close the preview.
        preview.findViewById(R.id.filter_toolbar_rlyt).performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void aPngPictureShowsInTheInputAndInTheQuestion() throws Exception {
        FragmentActivity chat = ChatPages.openFromHome(app);
        File picked = picture(Color.rgb(40, 40, 200), "receipt.png");
        EventBusManager.getInstance().post(new ChatUploadFileEvent(picked.getPath()), "chat_upload_file_status");
        ImageView thumbnail = chat.findViewById(R.id.input).findViewById(R.id.image);
        // The thumbnail is polled rather than read at once, because the PNG may be decoded after
        // the post returns.
        ChatPages.waitFor(() -> thumbnail.getDrawable() instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, thumbnail.getVisibility());
        assertTrue(thumbnail.getDrawable() instanceof BitmapDrawable);

        ChatPages.send(chat, "What is on this picture?");
        ChatPages.waitForAnswer(chat);
        RecyclerView list = chat.findViewById(R.id.messagesList);
        // After the answer, the question bubble at position 1 still holds an image view for the
        // PNG.
        assertNotNull(list.getLayoutManager().findViewByPosition(1).findViewById(R.id.image));
    }

    @Test
    public void theAnswersShareSendsTheWholeChatAsOnePicture() throws Exception {
        FragmentActivity chat = ChatPages.openFromHome(app);
        ChatPages.send(chat, "How do I sign a PDF?");
        ChatPages.waitForAnswer(chat);

        RecyclerView list = chat.findViewById(R.id.messagesList);
        // Position 0 is the newest item, the answer, and its share button starts the chooser.
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.btnShare).performClick();
        Intent chooser = ChatPages.nextStarted(app, chat);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT. That intent carries a PNG
        // stream through the app's FileProvider authority.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.fenretia.docmanager.scan.fileprovider", uri.getAuthority());

        // The picture holds the whole chat at the list's width, more than the list shows.
        Bitmap shared = BitmapFactory.decodeStream(app.getContentResolver().openInputStream(uri));
        assertEquals(list.getWidth(), shared.getWidth());
        // A height greater than the list's own proves the picture draws all messages, not just the
        // visible screen.
        assertTrue(shared.getHeight() + " of " + list.getHeight(), shared.getHeight() > list.getHeight());
    }
}
