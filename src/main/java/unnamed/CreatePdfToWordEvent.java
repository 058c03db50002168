package unnamed;

/** Posted under "create_pdf_to_word_task_status" when a conversion task goes on in the background. */
public class CreatePdfToWordEvent {
    public boolean created;

    public CreatePdfToWordEvent(boolean created) {
        this.created = created;
    }

    @Override
    public String toString() {
        return "CreatePdfToWordEvent{created=" + created + "}";
    }
}
