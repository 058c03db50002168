/*
 * Exercises the resume view model and the home screen's resume tab against a local stub backend.
 * setUp starts BackendServer and prepares HostDownloads before every test, so the model's network
 * loads and template downloads have something to answer them. Results arrive through LiveData on
 * the main looper, so await keeps idling that looper until a condition holds. The first test calls
 * the model in order (load, load more, switch tab, export) and waits for each call's own emission.
 * The second drives the real UI from the home activity down to the share intent.
 */
package com.dranemex.module.docmanager.mvvm.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.docmanager.bean.ResumeData;
import com.dranemex.module.docmanager.bean.TabData;
import com.dranemex.module.docmanager.mvvm.ui.PdfPages;
import com.dranemex.module.docmanager.mvvm.ui.ResumeContentFragment;
import com.dranemex.module.docmanager.mvvm.ui.ResumeImageViewerActivity;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kotlin.Pair;

import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.host.HostDownloads;
import stubs.server.BackendServer;

/** The documents home's resume tab: its types, a page of templates and the next, and a template's Word file. */
@RunWith(RobolectricTestRunner.class)
public class ResumeViewModelTest {
    /**
     * Taken fresh from Robolectric's environment in each setUp and passed to the view model's
     * constructor.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        HostDownloads.prepare();
    }

    /**
     * Polls for at most 20 seconds. Each round runs every task queued on the main looper, where
     * LiveData values are posted, then sleeps 10 ms so background work can move on. The final
     * assert fails with "timed out" when the condition never held, instead of letting the caller
     * go on with an empty result.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void theTabListsTypesThenPagesOfTemplatesAndATemplateDownloadsAsWord() throws Exception {
        ResumeViewModel model = new ResumeViewModel(app);
        List<Pair<List<ResumeData>, Boolean>> pages = new ArrayList<>();
        // observeForever needs no lifecycle owner, so every emission lands in pages in order:
        // index 0 is the first page, 1 the load-more and 2 the new tab's first page. Each pair
        // holds the templates and whether they are to be appended.
        model.getResumeList().observeForever(pages::add);
        model.loadData();
        // loadData works off the test thread, so the first page is awaited before anything is
        // read.
        await(() -> !pages.isEmpty());

        List<TabData> tabs = model.getTabs().getValue();
        assertNotNull(tabs);
        assertEquals(4, tabs.size());
        // After loadData the first tab is the selected one.
        assertEquals(Integer.valueOf(tabs.get(0).getId()), model.getSelectedTabId());
        // A full first page is 10 templates, not flagged for appending, with more still to fetch.
        assertEquals(10, pages.get(0).getFirst().size());
        assertFalse(pages.get(0).getSecond());
        assertFalse(model.isReachedEnd());

        model.loadMore();
        await(() -> pages.size() > 1);
        // The second page holds only 2 templates and is flagged to be appended to the first; after
        // it, isReachedEnd is true.
        assertEquals(2, pages.get(1).getFirst().size());
        assertTrue("a load-more appends", pages.get(1).getSecond());
        assertTrue(model.isReachedEnd());

        // Switching tab starts a new load, and its first template's name begins with the tab's
        // name, which shows the list came from that tab.
        model.selectTab(tabs.get(2).getId());
        await(() -> pages.size() > 2);
        ResumeData first = pages.get(2).getFirst().get(0);
        assertTrue(first.getName().startsWith(tabs.get(2).getName()));

        AtomicReference<List<String>> saved = new AtomicReference<>();
        // The callback is a Kotlin function type, so the Java lambda must return Unit.INSTANCE. It
        // receives the saved file paths once the template's Word file has been written.
        model.processResumeExportFileData(first, paths -> {
            saved.set(paths);
            return kotlin.Unit.INSTANCE;
        });
        // Like the loads, the export finishes off the test thread, so it is awaited too.
        await(() -> saved.get() != null);
        assertEquals(1, saved.get().size());
        File file = new File(saved.get().get(0));
        // POI reads the saved file back as a .docx, and try-with-resources closes both the
        // document and the extractor. Its text must hold the template's name and the word
        // "Experience".
        try (XWPFDocument doc = new XWPFDocument(new FileInputStream(file));
             XWPFWordExtractor text = new XWPFWordExtractor(doc)) {
            assertTrue(text.getText().contains(first.getName()));
            assertTrue(text.getText().contains("Experience"));
        }
    }

    /** The home's 简历 tab: a template opens in its viewer, whose 分享 shares the template's Word file. */
    @Test
    public void aTemplateFromTheResumeTabIsSharedAsWord() throws Exception {
        // The same PdfPages preparation DocumentDetailTest runs before each test, done here before
        // the home activity is built.
        PdfPages.prefs();
        FrameHomeActivity home = Robolectric.buildActivity(FrameHomeActivity.class).setup().get();
        // Clicking rl_secondbtn brings up the tab whose template list is searched for below.
        home.findViewById(com.garmedex.frame.app.R.id.rl_secondbtn).performClick();
        RecyclerView[] templates = new RecyclerView[1];
        // Resume pages are child fragments of the home's tab fragments, so both levels of fragment
        // manager are walked on every poll. The one-element array is there because the lambda can
        // only write through an effectively final holder.
        PdfPages.waitFor(() -> {
            for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
                // Only added fragments are asked for children, since an unattached fragment's
                // getChildFragmentManager throws.
                for (Fragment page : tab.isAdded() ? tab.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                    if (page instanceof ResumeContentFragment && page.getView() != null) {
                        RecyclerView list = page.getView().findViewById(com.dranemex.module.docmanager.R.id.recyclerView);
                        // A list counts only once its adapter holds more than one item; otherwise
                        // the earlier find, possibly null, is kept.
                        templates[0] = list.getAdapter() != null && list.getAdapter().getItemCount() > 1 ? list : templates[0];
                    }
                }
            }
            return templates[0] != null;
        });
        // The RecyclerView has no size of its own here. Measuring and laying it out at 1080 by
        // 1920 makes it bind rows, so getChildAt(0) returns the first template's view.
        templates[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        templates[0].layout(0, 0, 1080, 1920);
        templates[0].getChildAt(0).performClick();
        // The click asks home to start the viewer; PdfPages takes that intent and launches the
        // activity.
        ResumeImageViewerActivity viewer = PdfPages.start(PdfPages.nextStarted(home));
        // The test's own VIP, as the rules allow: the app's users stay unpaid.
        viewer.vipInfoService = new PdfPages.PaidVip();
        // A tap on the words 分享 lands on the bar that holds them.
        ArrayList<View> words = new ArrayList<>();
        viewer.getWindow().getDecorView().findViewsWithText(words, "分享", View.FIND_VIEWS_WITH_TEXT);
        ((View) words.get(0).getParent()).performClick();
        // The started intent carries the real send intent in EXTRA_INTENT, as a chooser does, and
        // that inner intent is the one checked.
        Intent share = PdfPages.nextStarted(viewer).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // application/msword shows it is the template's Word file that is shared.
        assertEquals("application/msword", share.getType());
    }
}
