package com.dranemex.module.docmanager.mvvm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.database.Document;
import com.dranemex.module.docmanager.database.DocumentDatabase;
import com.dranemex.module.docmanager.database.DocumentRepository;
import com.dranemex.module.docmanager.mvp.ui.fragment.PdfDocumentMainFragment;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** My documents as the home's document tab embeds them: the saved documents listed, then sorted from the menu. */
@RunWith(RobolectricTestRunner.class)
public class MyDocumentsHomeTest {

    @Before
    public void setUp() throws Exception {
        PdfPages.prefs();
        PdfPages.allFilesAccess();
        Application app = RuntimeEnvironment.getApplication();
        DocumentDatabase database = DocumentDatabase.getDatabase(app);
        Thread clear = new Thread(() -> database.documentDao().deleteAllDocuments());
        clear.start();
        clear.join();
        DocumentRepository repository = DocumentRepository.getInstance(database);
        for (Document d : new Document[]{new Document("big.pdf", 300, 2, app.getFilesDir() + "/big.pdf", "pdf"),
                new Document("small.pdf", 100, 1, app.getFilesDir() + "/small.pdf", "pdf")}) {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repository.addDocument(d, cont));
        }
    }

    private static <T> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static List<String> names(LocalDocumentFragment page) {
        List<String> names = new ArrayList<>();
        for (Document d : page.getDocumentList()) {
            names.add(d.name);
        }
        return names;
    }

    @Test
    public void theDocumentTabListsTheSavedDocumentsAndTheMenuSortsThem() throws Exception {
        FrameHomeActivity home = Robolectric.buildActivity(FrameHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PdfDocumentMainFragment tab = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof PdfDocumentMainFragment) {
                tab = (PdfDocumentMainFragment) f;
            }
        }
        assertNotNull(tab);
        MyDocumentMultiFragment documents = child(tab, MyDocumentMultiFragment.class);
        assertNotNull("the tab embeds my documents", documents);
        PdfPages.waitFor(() -> child(documents, LocalDocumentFragment.class) != null);
        LocalDocumentFragment recent = child(documents, LocalDocumentFragment.class);
        PdfPages.waitFor(() -> recent.getDocumentList().size() == 2);
        assertEquals(List.of("big.pdf", "small.pdf"), names(recent));
        RecyclerView list = recent.getView().findViewById(R.id.my_documents_recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());

        documents.getView().findViewById(R.id.sort_btn).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.check_size_asc).performClick();
        PdfPages.waitFor(() -> names(recent).get(0).equals("small.pdf"));
        assertEquals(List.of("small.pdf", "big.pdf"), names(recent));
    }
}
