/*
 * Builds the repair guide twice, from intents carrying different "permission_repair_key" values,
 * and checks the texts the page chooses by key. The storage key sets both the title and the
 * bracketed permission name. The raw key 1012 sets the camera name. A tap on close then finishes
 * the first page.
 */
package com.dranemex.permissionsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dranemex.permissionsdk.sdk23permission.permission.PermissionRepairGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PermissionConstants;

/** The settings guide that the pickers open after a permanent denial, by its key. */
@RunWith(RobolectricTestRunner.class)
public class PermissionRepairGuideActivityTest {

    @Test
    public void explainsTheDeniedPermissionAndClosesOnTap() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionRepairGuideActivity.class);
        // The page reads its key from this extra when it is created.
        intent.putExtra("permission_repair_key", PermissionConstants.STORAGE_PERMISSION);
        PermissionRepairGuideActivity page = Robolectric.buildActivity(PermissionRepairGuideActivity.class, intent).setup().get();
        assertEquals("开启存储权限", ((TextView) page.findViewById(R.id.pic_permission_dialog_text)).getText().toString());
        assertEquals("[存储]", ((TextView) page.findViewById(R.id.repair_permission_tv)).getText().toString());

        Intent camera = new Intent(RuntimeEnvironment.getApplication(), PermissionRepairGuideActivity.class);
        // A raw key with no named constant here; it yields the camera label.
        camera.putExtra("permission_repair_key", 1012);
        PermissionRepairGuideActivity cameraPage = Robolectric.buildActivity(PermissionRepairGuideActivity.class, camera).setup().get();
        assertEquals("[相机权限]", ((TextView) cameraPage.findViewById(R.id.repair_permission_tv)).getText().toString());

        // Only the first page is closed; the check is that the tap finishes it.
        page.findViewById(R.id.pic_permission_dialog_close).performClick();
        assertTrue(page.isFinishing());
    }
}
