package unnamed;

import com.dranemex.module.docmanager.database.Document;

import java.util.List;

/** The document home tabs as their presenter sees them: the latest documents, or none. */
public interface DocumentListView {

    void showDocuments(List<Document> documents);

    void showEmptyView(boolean isEmpty);
}
