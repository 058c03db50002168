package unnamed;

/** Whether a picture is selected in the importer's embedded picker ("select_multi_image_status"). */
public class SelectMultiImageStatusEvent {
    public boolean selected;

    public SelectMultiImageStatusEvent(boolean selected) {
        this.selected = selected;
    }
}
