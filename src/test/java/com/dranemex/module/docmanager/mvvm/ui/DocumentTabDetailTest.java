/*
 * Opens the document tab detail page through the router, as the app does, and checks that its tab
 * layout and view pager follow each other in both directions and that its binding holds the
 * toolbar views. Each test calls open, which navigates from a caller activity and then starts the
 * page from the intent that navigation produced; setUp prepares preferences before that.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dranemex.module.docmanager.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.RouterManager;

/** The document tab detail page by its route: its tabs and pages follow each other. */
@RunWith(RobolectricTestRunner.class)
public class DocumentTabDetailTest {

    @Before
    public void setUp() throws Exception {
        PdfPages.prefs();
    }

    @Test
    public void aTabShowsItsPageAndAPageSelectsItsTab() throws Exception {
        DocumentTabDetailActivity page = open();
        TabLayout tabs = page.findViewById(R.id.document_tabLayout);
        ViewPager pager = page.findViewById(R.id.document_viewPager);
        // Two tabs are expected, the second labelled Item2, so index 1 is the last tab.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Item2", tabs.getTabAt(1).getText().toString());

        tabs.getTabAt(1).select();
        // The tab's selection reaches the pager through posted work, so the main looper is drained
        // before the pager is read; the same holds the other way after setCurrentItem.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void theToolbarAndItsBackButtonAreBoundToTheirViews() throws Exception {
        DocumentTabDetailActivity page = open();
        assertEquals(R.id.pdfdetail_toolbar_rlyt, page.binding.toolbarRlyt.getId());
        assertEquals(R.id.pdfdetail_toolbar_back_rlyt, page.binding.toolbarBackRlyt.getId());
    }

    /** Opens the page by its route, as the app does. */
    private static DocumentTabDetailActivity open() throws Exception {
        Activity caller = PdfPages.caller();
        RouterManager.getInstance().build("/pdfocr/DocumentTabDetailActivity").navigation(caller);
        // nextStarted takes the intent the router asked the caller to start, and start launches
        // the page from it.
        return PdfPages.start(PdfPages.nextStarted(caller));
    }
}
