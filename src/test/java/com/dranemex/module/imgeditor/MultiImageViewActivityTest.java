/*
 * Walks the gallery-to-PDF add flow with storage access refused. All-files access is set to
 * errored, and one JPEG is put in the media store before the page is routed with a PDF source tag
 * and a limit of nine. The test collects the bridge and explainer intents the page starts, checks
 * the explainer's text, grants both storage permissions and feeds a granted result to the bridge.
 * It then waits for the embedded picker fragment, ticks the only picture and completes. Finally it
 * checks the page's result code, the returned path list and that the page finishes.
 */
package com.dranemex.module.imgeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.imagepicker.R;
import com.dranemex.imagepicker.TestMediaStore;
import com.dranemex.imagepicker.activity.multi.MultiImagePickerFragment;
import com.dranemex.permissionsdk.sdk23permission.lib.bridge.BridgeActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionMessageActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ARouterUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.PermissionConstants;
import unnamed.RouterManager;

/**
 * Adding pages to a PDF from the gallery: without storage access the request goes through the
 * permission bridge; once granted the embedded picker opens and the picked paths go back.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiImageViewActivityTest {

    @Test
    public void asksThroughTheBridgeThenHandsThePickedPathsBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Tying the app's package to this process's uid lets the app-ops mode set below match the
        // app.
        shadowOf(app.getPackageManager()).setPackagesForUid(Process.myUid(), app.getPackageName());
        // MODE_ERRORED refuses all-files access, so the page has to ask for storage rather than
        // open the picker at once.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
        TestMediaStore.install();
        // One row only: the grid is later expected to hold exactly one item.
        TestMediaStore.insert(app, "/sdcard/DCIM/Camera/page.jpg", "image/jpeg", 4000, System.currentTimeMillis() / 1000);

        Activity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RouterManager.getInstance().build("/imgeditor/MultiImageViewActivity")
                .withString("PICKET_INTERCEPT_FROM_FUNC", "from_pdf_to_pic_add")
                .withInt("PICKET_INTERCEPT_MAX_COUNT", 9)
                .navigation(caller);
        MultiImageViewActivity page = Robolectric.buildActivity(MultiImageViewActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        Intent[] bridgeIntent = new Intent[1];
        Intent[] explainerIntent = new Intent[1];
        List<String> seen = new ArrayList<>();
        TestMediaStore.await(() -> {
            // Intents started by any activity reach the application's shadow, so they are read
            // there. Each poll drains all of them and keeps the latest bridge and explainer
            // intents, while seen records every component for the failure message.
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                seen.add(String.valueOf(i.getComponent()));
                if (i.getComponent() != null && BridgeActivity.class.getName().equals(i.getComponent().getClassName())) bridgeIntent[0] = i;
                if (i.getComponent() != null && PermissionMessageActivity.class.getName().equals(i.getComponent().getClassName())) explainerIntent[0] = i;
            }
            // The wait ends once the bridge intent appears; if the explainer intent never arrived,
            // the check below fails on a null intent.
            return bridgeIntent[0] != null;
        });
        assertNotNull(seen.toString(), bridgeIntent[0]);
        // the storage explainer shows beside the system request, until the answer comes
        assertEquals(PermissionConstants.STORAGE_PERMISSION, explainerIntent[0].getIntExtra("permission_repair_key", 0));
        PermissionMessageActivity explainer = Robolectric.buildActivity(PermissionMessageActivity.class, explainerIntent[0]).setup().get();
        assertEquals("存储权限说明", ((TextView) explainer.findViewById(com.dranemex.permissionsdk.R.id.permission_msg_text)).getText().toString());

        // Permissions are granted on the shadow before the bridge is built, so any check it makes
        // while setting up sees them granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, bridgeIntent[0]).setup().get();
        String[] asked = bridgeIntent[0].getStringArrayExtra("KEY_PERMISSIONS");
        // Calls the bridge's result callback directly with request code 2 and one granted entry
        // for each of the two asked permissions, as the system would after the user accepts.
        bridge.onRequestPermissionsResult(2, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // The picker fragment is added only after the grant reaches the page, so the test waits
        // for it.
        TestMediaStore.await(() -> picker(page) != null);
        assertTrue("the granted request closes the explainer", explainer.isFinishing());
        Fragment picker = picker(page);
        // Each poll goes through grid, which lays the list out so the adapter's cell gets bound.
        TestMediaStore.await(() -> grid(picker).getAdapter().getItemCount() == 1);
        View[] box = new View[1];
        // The check view is looked up again on every poll, because the cell's holder exists only
        // after a layout pass has bound it.
        TestMediaStore.await(() -> (box[0] = check(picker)) != null);
        box[0].performClick();
        // the PDF flows hide the title bar: the bottom bar's button completes
        picker.requireView().findViewById(R.id.tv_complete).performClick();

        // The page answers with PICK_IMG_RESULT_CODE and puts the picked paths under the
        // ImageItem_list extra.
        assertEquals(ARouterUtil.PICK_IMG_RESULT_CODE, shadowOf(page).getResultCode());
        assertEquals(List.of("/sdcard/DCIM/Camera/page.jpg"), shadowOf(page).getResultIntent().getStringArrayListExtra("ImageItem_list"));
        assertTrue(page.isFinishing());
    }

    /** The check mark of the first picture cell, once it is bound. */
    private static View check(Fragment picker) {
        // findViewHolderForAdapterPosition returns null until a layout pass has bound position 0,
        // and the caller treats that as not ready.
        RecyclerView.ViewHolder holder = grid(picker).findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView.findViewById(R.id.tv_index);
    }

    /**
     * Returns the first MultiImagePickerFragment among the page's fragments, or null while none
     * has been added.
     */
    private static Fragment picker(FragmentActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof MultiImagePickerFragment) return f;
        }
        return null;
    }

    private static RecyclerView grid(Fragment picker) {
        // Views are not laid out here on their own, so every call measures and lays the list out
        // at a fixed 1080 by 1920. Without this no child cells exist and holders stay unbound.
        RecyclerView recycler = picker.requireView().findViewById(R.id.mRecyclerView);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler;
    }
}
