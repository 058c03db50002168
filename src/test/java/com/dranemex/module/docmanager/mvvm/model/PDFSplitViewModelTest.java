/*
 * Drives PDFSplitViewModel on colour-coded PDFs and reads its decisions from the action map of its
 * UI events, its page list and toasts. The loaded helper creates the model and returns only once
 * the expected page count appears. The tests expect four outcomes. Deleting every page is refused
 * with a dialog, and saving shows the VIP page while leaving the file untouched. An unreadable
 * picture adds no page, and a second extraction under the same name keeps the first file's
 * content.
 */
package com.dranemex.module.docmanager.mvvm.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.dranemex.module.docmanager.database.Document;
import com.dranemex.module.docmanager.mvvm.ui.PdfPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Page management rules: one page always stays, and saving needs VIP. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PDFSplitViewModelTest {

    @Test
    public void theLastPageCannotBeDeletedAndSavingNeedsVip() throws Exception {
        File pdf = PdfPages.colouredPdf(new File(RuntimeEnvironment.getApplication().getFilesDir(), "pages.pdf"), PdfPages.GREEN, PdfPages.GREY);
        PDFSplitViewModel model = loaded(pdf, 2);

        // Selecting every page and deleting raises the last-page dialog instead, and both pages
        // stay.
        model.toggleSelectAll();
        model.deleteSelectedPages();
        Map<String, Object> action = model.getUiChange().getActionEvent().getValue();
        assertEquals("true", action.get("showLastPageDialog"));
        assertEquals(2, model.getPages().getValue().size());

        // The file's modification time is kept to show that the refused save wrote nothing.
        long before = pdf.lastModified();
        // Rotating creates a change, and it stays unsaved after the save is refused.
        model.rotateSelectedPages();
        model.savePdfFile("FUNCTION_PDF_PAGE_TOOL", PDFSplitViewModel.SaveOperation.ExitAfterSave.INSTANCE);
        assertEquals("true", model.getUiChange().getActionEvent().getValue().get("showVip"));
        assertEquals(before, pdf.lastModified());
        assertTrue(model.hasUnsavedChanges());
    }

    @Test
    public void picturesThatCannotBeReadAddNoPageAndSaySo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File pdf = PdfPages.colouredPdf(new File(app.getFilesDir(), "one.pdf"), PdfPages.GREEN);
        File notAPicture = new File(app.getFilesDir(), "note.jpg");
        Files.write(notAPicture.toPath(), "text".getBytes());
        PDFSplitViewModel model = loaded(pdf, 1);

        model.insertImages(List.of(notAPicture.getPath()));
        // The picture is read in the background, so the test waits for the toast rather than
        // reading the page list at once.
        PdfPages.waitFor(() -> ShadowToast.getLatestToast() != null);
        ArrayList<View> texts = new ArrayList<>();
        // The toast's view must hold exactly one view with that text, and the page list must still
        // have its single page.
        ShadowToast.getLatestToast().getView().findViewsWithText(texts, "没有可添加的页面", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, texts.size());
        assertEquals(1, model.getPages().getValue().size());
    }

    /** A model with this PDF loaded, once its pages are read. */
    private static PDFSplitViewModel loaded(File pdf, int pages) throws Exception {
        PDFSplitViewModel model = new PDFSplitViewModel(RuntimeEnvironment.getApplication());
        model.loadDocument(new Document(pdf.getName(), pdf.length(), 1L, pdf.getAbsolutePath(), "pdf"));
        PdfPages.waitFor(() -> model.getPages().getValue().size() == pages);
        return model;
    }

    /** The path that the last extraction's open dialog offers, or null before one. */
    private static String savedPath(PDFSplitViewModel model) {
        Map<String, Object> action = model.getUiChange().getActionEvent().getValue();
        // Also null when the latest action map has no newFilePath key.
        return action == null ? null : (String) action.get("newFilePath");
    }

    @Test
    public void extractingTwiceUnderTheSameNameKeepsTheFirstFile() throws Exception {
        File pdf = PdfPages.colouredPdf(new File(RuntimeEnvironment.getApplication().getFilesDir(), "pages.pdf"), PdfPages.GREEN, PdfPages.GREY);
        PDFSplitViewModel model = loaded(pdf, 2);

        // Page 0 is the green page. The second save deselects it and picks page 1, the grey one,
        // under the same name.
        model.togglePageSelection(0);
        model.saveAsNewDocument("pages_提取");
        PdfPages.waitFor(() -> savedPath(model) != null);
        File first = new File(savedPath(model));
        Map<String, Object> firstAction = model.getUiChange().getActionEvent().getValue();

        model.togglePageSelection(0);
        model.togglePageSelection(1);
        model.saveAsNewDocument("pages_提取");
        // firstAction is compared by identity, so the wait ends only on a new action map, and the
        // export flag must also be off before the second file is read.
        PdfPages.waitFor(() -> model.getUiChange().getActionEvent().getValue() != firstAction && savedPath(model) != null
                && !model.isExporting().getValue());
        File second = new File(savedPath(model));

        // Had the second save overwritten the first file, that file's first page would read grey.
        assertTrue(PdfPages.near(PdfPages.GREEN, PdfPages.pageColours(first).get(0)));
        assertTrue(PdfPages.near(PdfPages.GREY, PdfPages.pageColours(second).get(0)));
    }
}
