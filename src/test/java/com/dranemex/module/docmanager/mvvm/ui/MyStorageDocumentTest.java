/*
 * Drives the storage import page through its router path and checks that its PDF tab lists the two
 * PDFs the test places in a stub media store. Preferences and all-files access are set first, then
 * the files are written and registered, and only then is the page routed to, so its listing can
 * find them. The test then finds the tab fragment whose documentType argument is "pdf" and waits
 * until its list holds two rows.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.imagepicker.TestMediaStore;
import com.dranemex.module.docmanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import unnamed.RouterManager;

/** The storage import page by its route: its PDF tab lists the device's PDFs. */
@RunWith(RobolectricTestRunner.class)
public class MyStorageDocumentTest {

    @Test
    public void thePdfTabListsTheDevicesPdfs() throws Exception {
        PdfPages.prefs();
        PdfPages.allFilesAccess();
        TestMediaStore.install();
        Application app = RuntimeEnvironment.getApplication();
        for (String name : new String[]{"a.pdf", "b.pdf"}) {
            File pdf = PdfPages.colouredPdf(new File(app.getFilesDir(), name), PdfPages.GREEN);
            // The media store takes the modification time in seconds, so the file's millisecond
            // time is divided by 1000.
            TestMediaStore.insert(app, pdf.getPath(), "application/pdf", pdf.length(), pdf.lastModified() / 1000);
        }
        Activity caller = PdfPages.caller();
        RouterManager.getInstance().build("/pdfocr/MyStorageDocumentActivity").navigation(caller);
        MyStorageDocumentActivity page = PdfPages.start(PdfPages.nextStarted(caller));
        // A one-slot array lets the waiting lambda hand the found fragment out, since a lambda
        // cannot assign a local variable.
        Fragment[] pdfTab = new Fragment[1];
        PdfPages.waitFor(() -> (pdfTab[0] = page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> "pdf".equals(f.getArguments().getString("documentType"))).findFirst().orElse(null)) != null);
        // The tab's view exists only after the fragment is found, so the recycler view is looked
        // up here and not before the wait.
        RecyclerView list = pdfTab[0].getView().findViewById(R.id.recyclerView);
        PdfPages.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // With two rows listed, the empty-state view must be gone.
        assertEquals(View.GONE, pdfTab[0].getView().findViewById(R.id.storage_documents_empty_cy).getVisibility());
    }
}
