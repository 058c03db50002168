package com.dranemex.module.docmanager.mvvm.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dranemex.module.docmanager.database.Document;
import com.dranemex.module.docmanager.mvvm.ui.PdfPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Map;

/** Page management rules: one page always stays, and saving needs VIP. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PDFSplitViewModelTest {

    @Test
    public void theLastPageCannotBeDeletedAndSavingNeedsVip() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File pdf = PdfPages.colouredPdf(new File(app.getFilesDir(), "pages.pdf"), PdfPages.GREEN, PdfPages.GREY);
        PDFSplitViewModel model = new PDFSplitViewModel(app);
        model.loadDocument(new Document("pages.pdf", pdf.length(), 1L, pdf.getAbsolutePath(), "pdf"));
        PdfPages.waitFor(() -> model.getPages().getValue().size() == 2);

        model.toggleSelectAll();
        model.deleteSelectedPages();
        Map<String, Object> action = model.getUiChange().getActionEvent().getValue();
        assertEquals("true", action.get("showLastPageDialog"));
        assertEquals(2, model.getPages().getValue().size());

        long before = pdf.lastModified();
        model.rotateSelectedPages();
        model.savePdfFile("FUNCTION_PDF_PAGE_TOOL", PDFSplitViewModel.SaveOperation.ExitAfterSave.INSTANCE);
        assertEquals("true", model.getUiChange().getActionEvent().getValue().get("showVip"));
        assertEquals(before, pdf.lastModified());
        assertTrue(model.hasUnsavedChanges());
    }
}
