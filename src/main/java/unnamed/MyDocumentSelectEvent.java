package unnamed;

/** Posted under "my_document_select_status" when the home document list enters or leaves selection. */
public class MyDocumentSelectEvent {
    public boolean selected;

    public MyDocumentSelectEvent(boolean selected) {
        this.selected = selected;
    }
}
