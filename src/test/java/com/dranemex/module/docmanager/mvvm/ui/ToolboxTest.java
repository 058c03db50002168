package com.dranemex.module.docmanager.mvvm.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.RouterManager;

/** The toolbox tab by its route: its toolbox tile opens the PDF toolbox, whose page tools open the page-management list. */
@RunWith(RobolectricTestRunner.class)
public class ToolboxTest {

    @Before
    public void setUp() throws Exception {
        PdfPages.prefs();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps the tool whose name is the given text (the name sits in the tool's slot). */
    private static void tap(View root, String name) {
        if (root instanceof TextView && name.contentEquals(((TextView) root).getText())) {
            ((View) root.getParent()).performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tap(((ViewGroup) root).getChildAt(i), name);
            }
        }
    }

    @Test
    public void theToolboxTileOpensTheToolboxAndAPageToolOpensPageManagement() throws Exception {
        Fragment tab = (Fragment) RouterManager.getInstance().build("/pdfocr/NavigatorToolboxFragment").navigation();
        FragmentActivity host = (FragmentActivity) PdfPages.caller();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        tap(tab.getView(), "文件解压");
        assertEquals(ZipFileViewerActivity.class.getName(), next().getComponent().getClassName());
        tap(tab.getView(), "PDF工具箱");
        PDFToolboxActivity toolbox = PdfPages.start(next());

        tap(toolbox.getWindow().getDecorView(), "删除页面");
        Intent list = next();
        assertEquals(MyDocumentMultiActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(9, list.getIntExtra("use_document_from", 0));
        assertEquals("from_pdf_page_management", list.getStringExtra("form_page_Key"));
        tap(toolbox.getWindow().getDecorView(), "PDF转Word");
        assertEquals(3, next().getIntExtra("use_document_from", 0));
    }
}
