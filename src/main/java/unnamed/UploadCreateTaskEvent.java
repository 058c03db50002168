package unnamed;

/**
 * Posted under "upload_create_task_success_message" when the paid repair task was created.
 */
public class UploadCreateTaskEvent {
    public boolean success;

    public UploadCreateTaskEvent(boolean success) {
        this.success = success;
    }
}
