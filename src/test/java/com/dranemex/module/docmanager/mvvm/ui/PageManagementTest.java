/*
 * Exercises the page-management screen under Robolectric with native graphics, so page bitmaps are
 * really drawn and their colours can be read back. Each test builds a PDF of solid-coloured pages
 * and reaches PDFSplitActivity either by its route (route, open) or through the document list
 * (pick). It then taps page rows and toolbar buttons, saves, and compares the colours of the saved
 * pages with the expected order. VIP functions are unlocked either by putting PdfPages.PaidVip on
 * the view model after the page opens, or by storing a member record in preferences before it
 * opens (member). Pages added by another screen come back through receiveResult in returnAndSave,
 * which needs that screen to have finished.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.mvvm.model.PDFSplitViewModel;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import unnamed.RouterManager;

/** Page management by its route and from its document list: pages deleted, turned and saved, or split into new files. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageManagementTest {

    /**
     * Runs before each test, so preferences and all-files access are in place before any page is
     * routed to.
     */
    @Before
    public void setUp() throws Exception {
        PdfPages.prefs();
        PdfPages.allFilesAccess();
    }

    @Test
    public void aPageIsDeletedAnotherTurnedAndTheDocumentSaved() throws Exception {
        File pdf = PdfPages.colouredPdf(new File(RuntimeEnvironment.getApplication().getFilesDir(), "pages.pdf"),
                PdfPages.GREEN, PdfPages.GREY, PdfPages.MAGENTA);
        PDFSplitActivity page = open(pdf, 3);
        RecyclerView pages = page.findViewById(R.id.pdf_page_rv);

        // Of green, grey and magenta, tapping position 1 selects the grey page, which the delete
        // button then removes once the dialog's 删除 is tapped.
        pages.findViewHolderForAdapterPosition(1).itemView.performClick();
        page.findViewById(R.id.delete_llyt).performClick();
        PdfPages.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        PDFSplitViewModel model = page.viewModel;
        // After the delete, the list must lay out two rows before position 1 exists again; it now
        // holds the magenta page.
        PdfPages.waitFor(() -> PdfPages.laidOut(pages, 2));

        pages.findViewHolderForAdapterPosition(1).itemView.performClick();
        page.findViewById(R.id.rotate_llyt).performClick();
        // The rotation is read from the view model's page list rather than the view, so this
        // checks the state that saving writes.
        assertEquals(90, model.getPages().getValue().get(1).getRotation());

        page.findViewById(R.id.save_llyt).performClick();
        // Saving runs off the test's path; a non-null save operation marks it done before the file
        // is read back.
        PdfPages.waitFor(() -> model.getSaveOperation().getValue() != null);

        // A quarter turn leaves a solid colour unchanged, so only the count and order are checked:
        // green then magenta, with grey gone.
        List<Integer> colours = PdfPages.pageColours(pdf);
        assertEquals(2, colours.size());
        assertTrue(PdfPages.near(PdfPages.GREEN, colours.get(0)));
        assertTrue(PdfPages.near(PdfPages.MAGENTA, colours.get(1)));
    }

    /** Extracts the pages at these positions (the only ones selected) into a new file of that name. */
    private static File extract(PDFSplitActivity page, RecyclerView pages, String name, int... positions) throws Exception {
        // Before each tap the list must show all three rows, so the view holder for that position
        // exists.
        for (int p : positions) {
            PdfPages.waitFor(() -> PdfPages.laidOut(pages, 3));
            pages.findViewHolderForAdapterPosition(p).itemView.performClick();
        }
        page.findViewById(R.id.extract_llyt).performClick();
        // The extract tap opens a rename dialog; the typed name becomes the new file's name, which
        // is also how the returned path is built.
        android.app.Dialog rename = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) rename.findViewById(R.id.rename_input)).setText(name);
        rename.findViewById(R.id.confirm_button).performClick();
        // Once saved, the page offers to open the new file.
        PdfPages.waitFor(() -> ShadowDialog.getLatestDialog() != rename);
        // Tapping the same positions again clears the selection, so the next extract call starts
        // with nothing selected; this keeps the given positions the only selected ones.
        for (int p : positions) {
            PdfPages.waitFor(() -> PdfPages.laidOut(pages, 3));
            pages.findViewHolderForAdapterPosition(p).itemView.performClick();
        }
        // For example, the name album_1 gives album_1.pdf in the app's files directory.
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".pdf");
    }

    /** Taps the row of this name in the document list once it lists its one document. */
    private static void pick(MyDocumentMultiActivity list, String name) throws Exception {
        // The document pages are child fragments of the container fragment, so they are searched
        // in its child fragment manager.
        androidx.fragment.app.Fragment multi = list.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        RecyclerView[] rows = new RecyclerView[1];
        // The wait passes only when a LocalDocumentFragment has loaded exactly one document and
        // its recycler view exists; the array slot carries that view out of the lambda.
        PdfPages.waitFor(() -> multi.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LocalDocumentFragment
                && ((LocalDocumentFragment) f).getDocumentList().size() == 1
                && (rows[0] = f.getView().findViewById(R.id.my_documents_recyclerview)) != null));
        // Measuring and laying out at 1080 by 1920 binds the rows, so clickRow can find the one
        // that shows the name.
        rows[0].measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        rows[0].layout(0, 0, 1080, 1920);
        PdfPages.clickRow(rows[0], name);
    }

    @Test
    public void aPdfFromThePageManagementListIsSplitIntoTwoFiles() throws Exception {
        File pdf = PdfPages.colouredPdf(new File(RuntimeEnvironment.getApplication().getFilesDir(), "album.pdf"),
                PdfPages.GREEN, PdfPages.GREY, PdfPages.MAGENTA);
        // The stub media store must hold the PDF before the list opens, because the list shows the
        // device's documents from it.
        com.dranemex.imagepicker.TestMediaStore.install();
        com.dranemex.imagepicker.TestMediaStore.insert(RuntimeEnvironment.getApplication(), pdf.getPath(), "application/pdf",
                pdf.length(), pdf.lastModified() / 1000);
        // The toolbox's page tools open the document list so.
        Activity caller = PdfPages.caller();
        // With the key from_pdf_page_management, tapping a row is expected to open page
        // management, which the test takes as the list's next started activity.
        RouterManager.getInstance().build("/pdfocr/MyDocumentMultiActivity")
                .withString("form_page_Key", "from_pdf_page_management")
                .withString("comeFrom", "home_page")
                .withInt("use_document_from", 9)
                .navigation(caller);
        MyDocumentMultiActivity list = PdfPages.start(PdfPages.nextStarted(caller));
        pick(list, "album.pdf");

        // Three rows must be laid out before extract taps positions 0 to 2.
        PDFSplitActivity page = PdfPages.start(PdfPages.nextStarted(list));
        RecyclerView pages = page.findViewById(R.id.pdf_page_rv);
        PdfPages.waitFor(() -> PdfPages.laidOut(pages, 3));
        // Extracting is a VIP function; the test's own VIP, the app's users stay unpaid.
        page.viewModel.setVipInfoService(new PdfPages.PaidVip());
        // The first extract takes page 0 (green) and the second pages 1 and 2 (grey, magenta);
        // because extract clears its selection, the second file does not include page 0.
        List<Integer> first = PdfPages.pageColours(extract(page, pages, "album_1", 0));
        List<Integer> rest = PdfPages.pageColours(extract(page, pages, "album_2", 1, 2));
        assertEquals(1, first.size());
        assertTrue(PdfPages.near(PdfPages.GREEN, first.get(0)));
        assertEquals(2, rest.size());
        assertTrue(PdfPages.near(PdfPages.GREY, rest.get(0)));
        assertTrue(PdfPages.near(PdfPages.MAGENTA, rest.get(1)));
    }

    /** Page management on this PDF by its route, its pages laid out, for the test's own VIP. */
    private static PDFSplitActivity open(File pdf, int pages) throws Exception {
        // route returns only when all rows are laid out, so PaidVip is set on a fully loaded page.
        PDFSplitActivity page = route(pdf, pages);
        // Saving is a VIP function; the test's own VIP, the app's users stay unpaid.
        page.viewModel.setVipInfoService(new PdfPages.PaidVip());
        return page;
    }

    /** Page management on this PDF by its route, its pages laid out. */
    private static PDFSplitActivity route(File pdf, int pages) throws Exception {
        Activity caller = PdfPages.caller();
        // Only the file path and the page key are passed; the key opens the PDF in page-management
        // mode.
        RouterManager.getInstance().build("/pdfocr/PDFSplitActivity")
                .withString("import_document_path", pdf.getPath())
                .withString("form_page_Key", "from_pdf_page_management")
                .navigation(caller);
        PDFSplitActivity page = PdfPages.start(PdfPages.nextStarted(caller));
        // Waits until the given number of page rows are laid out, so callers can tap any position
        // below that count.
        PdfPages.waitFor(() -> PdfPages.laidOut(page.findViewById(R.id.pdf_page_rv), pages));
        return page;
    }

    /** The test's own member, cached as the VIP shop keeps it. */
    private static void member() {
        // A bean whose vip is "1", stored under key_normal_vip_info, is the membership these tests
        // rely on; it must be stored before route opens the page.
        VipInfoList.VipInfoListBean member = new VipInfoList.VipInfoListBean();
        member.setVip("1");
        PrefsUtil.getInstance().putObject("key_normal_vip_info", member);
    }

    @Test
    public void aMemberSavesATurnedPageWithoutMeetingTheVipPage() throws Exception {
        // Unlike open, this test uses route, so membership comes only from the stored record and
        // not from PaidVip.
        member();
        File pdf = PdfPages.colouredPdf(new File(RuntimeEnvironment.getApplication().getFilesDir(), "pages.pdf"), PdfPages.GREEN, PdfPages.GREY);
        PDFSplitActivity page = route(pdf, 2);
        ((RecyclerView) page.findViewById(R.id.pdf_page_rv)).findViewHolderForAdapterPosition(1).itemView.performClick();
        page.findViewById(R.id.rotate_llyt).performClick();
        page.findViewById(R.id.save_llyt).performClick();
        // No activity started after the save tap means no VIP page was opened; the save itself is
        // still awaited below.
        assertNull("a member meets no VIP page", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        PdfPages.waitFor(() -> page.viewModel.getSaveOperation().getValue() != null);
    }

    @Test
    public void aMemberAddsABlankPageWithoutMeetingTheVipPage() throws Exception {
        member();
        File pdf = PdfPages.colouredPdf(new File(RuntimeEnvironment.getApplication().getFilesDir(), "pages.pdf"), PdfPages.GREEN);
        AddBlankPageActivity blank = PdfPages.start(add(route(pdf, 1), "空白页"));
        blank.findViewById(R.id.btn_confirm).performClick();
        assertNull("a member meets no VIP page", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A finishing blank page shows that confirm went back to page management rather than to a
        // VIP page.
        assertTrue("the blank page goes back to page management", blank.isFinishing());
    }

    /** Taps 添加, then the add dialog's choice; answers the page it opens for a result. */
    private static Intent add(PDFSplitActivity page, String choice) throws Exception {
        page.findViewById(R.id.add_llyt).performClick();
        // The dialog's option is found by its text, for example 空白页 for a blank page, 文档 for a
        // document and 图片 for a picture.
        PdfPages.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), choice);
        // The chosen option starts a page for a result; its intent is returned because it is
        // needed later to hand that result back.
        return PdfPages.nextStarted(page);
    }

    /** Hands the finished page's result back to page management, then saves and answers the page colours. */
    private static List<Integer> returnAndSave(PDFSplitActivity page, Intent request, Activity done, File pdf, int pages) throws Exception {
        // The added page must have finished, otherwise it has set no result to pass on.
        assertTrue(done.isFinishing());
        // Robolectric does not deliver results by itself; receiveResult replays the finished
        // page's result code and data into page management.
        shadowOf(page).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        // pages is the count after the addition, for example two pages plus one inserted page
        // gives three.
        PdfPages.waitFor(() -> PdfPages.laidOut(page.findViewById(R.id.pdf_page_rv), pages));
        page.findViewById(R.id.save_llyt).performClick();
        PdfPages.waitFor(() -> page.viewModel.getSaveOperation().getValue() != null);
        return PdfPages.pageColours(pdf);
    }

    @Test
    public void pagesOfAnotherPdfAreInsertedBeforeTheSelectedPage() throws Exception {
        File pdf = PdfPages.colouredPdf(new File(RuntimeEnvironment.getApplication().getFilesDir(), "pages.pdf"), PdfPages.GREEN, PdfPages.GREY);
        File other = PdfPages.colouredPdf(new File(RuntimeEnvironment.getApplication().getFilesDir(), "other.pdf"), PdfPages.GREY, PdfPages.MAGENTA);
        com.dranemex.imagepicker.TestMediaStore.install();
        com.dranemex.imagepicker.TestMediaStore.insert(RuntimeEnvironment.getApplication(), other.getPath(), "application/pdf",
                other.length(), other.lastModified() / 1000);
        // open sets PaidVip, so this test does not rely on a stored member.
        PDFSplitActivity page = open(pdf, 2);
        RecyclerView pages = page.findViewById(R.id.pdf_page_rv);
        // Selecting page 1 (grey) marks where the other PDF's pages go: before it.
        pages.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent listRequest = add(page, "文档");
        MyDocumentMultiActivity list = PdfPages.start(listRequest);
        pick(list, "other.pdf");
        assertTrue(list.isFinishing());
        // Handing the list's result back makes page management start the page picker for the
        // chosen PDF, taken below as its next started activity.
        shadowOf(page).receiveResult(listRequest, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());

        Intent selectRequest = PdfPages.nextStarted(page);
        PDFPageSelectActivity select = PdfPages.start(selectRequest);
        RecyclerView others = select.findViewById(R.id.page_recycler_view);
        PdfPages.waitFor(() -> PdfPages.laidOut(others, 2));
        // Tapping position 1 of other.pdf picks only its magenta page.
        others.findViewHolderForAdapterPosition(1).itemView.performClick();
        select.findViewById(R.id.confirm_button).performClick();

        // The expected order is green, then the inserted magenta, then the selected grey page,
        // three pages in all.
        List<Integer> colours = returnAndSave(page, selectRequest, select, pdf, 3);
        assertEquals(3, colours.size());
        assertTrue(PdfPages.near(PdfPages.GREEN, colours.get(0)));
        assertTrue(PdfPages.near(PdfPages.MAGENTA, colours.get(1)));
        assertTrue(PdfPages.near(PdfPages.GREY, colours.get(2)));
    }

    @Test
    public void aPictureFromTheGalleryIsAddedAsTheLastPage() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        File pdf = PdfPages.colouredPdf(new File(app.getFilesDir(), "pages.pdf"), PdfPages.GREEN);
        File picture = new File(app.getFilesDir(), "receipt.png");
        // A 60 by 80 solid magenta PNG, so its page can be told apart by colour after saving.
        Bitmap magenta = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        magenta.eraseColor(PdfPages.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            magenta.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        com.dranemex.imagepicker.TestMediaStore.install();
        com.dranemex.imagepicker.TestMediaStore.insert(app, picture.getPath(), "image/png", picture.length(), picture.lastModified() / 1000);
        // Storage permissions are granted before the picker opens.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PDFSplitActivity page = open(pdf, 1);

        Intent request = add(page, "图片");
        com.dranemex.module.imgeditor.CropImagViewActivity picker = PdfPages.start(request);
        // The picker activity hosts the grid as a MultiImagePickerFragment; get() fails the test
        // if none is present.
        androidx.fragment.app.Fragment grid = picker.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.dranemex.imagepicker.activity.multi.MultiImagePickerFragment).findFirst().get();
        RecyclerView cells = grid.requireView().findViewById(com.dranemex.imagepicker.R.id.mRecyclerView);
        PdfPages.waitFor(() -> PdfPages.laidOut(cells, 1));
        // Tapping the tv_index view of the only cell selects the picture.
        cells.findViewHolderForAdapterPosition(0).itemView.findViewById(com.dranemex.imagepicker.R.id.tv_index).performClick();
        android.view.View done = grid.requireView().findViewById(com.dranemex.imagepicker.R.id.tv_rightBtn);
        (done != null && done.isShown() ? done : grid.requireView().findViewById(com.dranemex.imagepicker.R.id.tv_complete)).performClick();

        // One original page plus the picture gives two pages.
        List<Integer> colours = returnAndSave(page, request, picker, pdf, 2);
        assertEquals(2, colours.size());
        assertTrue(PdfPages.near(PdfPages.GREEN, colours.get(0)));
        assertTrue(PdfPages.near(PdfPages.MAGENTA, colours.get(1)));
    }

    @Test
    public void aBlankPageIsAddedInTheColourItsPreviewShows() throws Exception {
        File pdf = PdfPages.colouredPdf(new File(RuntimeEnvironment.getApplication().getFilesDir(), "pages.pdf"), PdfPages.GREEN);
        PDFSplitActivity page = open(pdf, 1);
        Intent request = add(page, "空白页");
        AddBlankPageActivity blank = PdfPages.start(request);
        // After black is chosen, the preview's pixel at (5, 5) is waited on before it is asserted.
        blank.findViewById(R.id.iv_color_black).performClick();
        android.widget.ImageView preview = blank.findViewById(R.id.iv_preview);
        PdfPages.waitFor(() -> ((android.graphics.drawable.BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(5, 5) == Color.BLACK);
        assertEquals(Color.BLACK, ((android.graphics.drawable.BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(5, 5));
        // Blank pages are a VIP function; the test's own VIP.
        blank.viewModel.setVipService(new PdfPages.PaidVip());
        blank.findViewById(R.id.btn_confirm).performClick();

        List<Integer> colours = returnAndSave(page, request, blank, pdf, 2);
        assertEquals(2, colours.size());
        // Only the added second page is checked against black.
        assertTrue(PdfPages.near(Color.BLACK, colours.get(1)));
    }
}
