/*
 * Checks the safe-box import end to end: a picture file is written under the external storage's
 * DCIM/.thumbnails folder, wrapped in an ImageItem list and routed to the editor page, and the
 * page's confirmation dialog is accepted. The test then checks several results. The box folder
 * must hold exactly one file named after the original. That file's bytes must differ from the
 * picture and decrypt back to it with the shared AES key. The original file must be gone, and the
 * page must have started the multi-image editor.
 */
package com.dranemex.module.imgeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;

import androidx.fragment.app.FragmentActivity;

import com.dranemex.imagepicker.TestMediaStore;
import com.dranemex.imagepicker.activity.editor.MultiImageEditorActivity;
import com.dranemex.imagepicker.bean.ImageItem;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FileEncryptionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import unnamed.RouterManager;
import unnamed.ScanPathConstants;

/** Moving a found picture into the safe box, as the recovery page's encrypt button does. */
@RunWith(RobolectricTestRunner.class)
public class EditorImgViewActivityTest {

    @Test
    public void importsEncryptedDeletesTheOriginalAndOpensTheBox() throws Exception {
        // The media store is installed before any page runs, so the page's media queries get
        // answers.
        TestMediaStore.install();
        byte[] picture = "a found picture".getBytes();
        File original = new File(Environment.getExternalStorageDirectory(), "DCIM/.thumbnails/found.jpg");
        // Files.write does not create parent folders, so without this the write of the hidden
        // .thumbnails path would throw.
        original.getParentFile().mkdirs();
        Files.write(original.toPath(), picture);
        ImageItem item = new ImageItem();
        item.setPath(original.getPath());
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);

        Activity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Navigating from a built activity records the intent on its shadow instead of starting
        // the page, so the intent is taken back below and used to build the page as routed.
        RouterManager.getInstance().build("/imgeditor/EditorImgViewActivity")
                .withSerializable("pickerResult", items)
                .navigation(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        EditorImgViewActivity page = Robolectric.buildActivity(EditorImgViewActivity.class, intent).setup().get();

        // The page shows this dialog during its setup; if no dialog was shown, the next line fails
        // with a NullPointerException.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // button1 is the positive button of a platform alert dialog.
        dialog.findViewById(android.R.id.button1).performClick();
        // Runs the work the click posted on the main looper, so encryption and deletion have
        // finished before the checks.
        ShadowLooper.idleMainLooper();

        File box = new File(Environment.getExternalStorageDirectory(), ScanPathConstants.IMAGE_SAFE_BOX_PATH);
        // listFiles returns null if the box folder was never created, so a missing import fails
        // here.
        File[] kept = box.listFiles();
        assertEquals(1, kept.length);
        assertTrue(kept[0].getName().startsWith("found"));
        // This comparison shows only that the stored bytes changed; the decryption below proves
        // they still hold the picture.
        assertNotEquals("stored encrypted", new String(picture), new String(Files.readAllBytes(kept[0].toPath())));
        // back.jpg is written beside the box, not in it, so it never adds to the kept-file count.
        File back = new File(box.getParentFile(), "back.jpg");
        assertTrue(FileEncryptionUtil.aesDecrypt(kept[0].getPath(), back.getPath(), ScanPathConstants.AES_KEY));
        assertArrayEquals(picture, Files.readAllBytes(back.toPath()));
        assertFalse("confirm deletes the original", original.exists());

        List<String> opened = new ArrayList<>();
        Intent next;
        // Drains every intent the page started, recording the class name for explicit intents and
        // the action otherwise, so the failure message lists them all.
        while ((next = shadowOf(page).getNextStartedActivity()) != null) {
            opened.add(next.getComponent() == null ? next.getAction() : next.getComponent().getClassName());
        }
        assertTrue(opened.toString(), opened.contains(MultiImageEditorActivity.class.getName()));
    }
}
