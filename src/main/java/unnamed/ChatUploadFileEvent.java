package unnamed;

/**
 * The file picked to attach to the chat (a PDF or a picture); posted under "chat_upload_file_status".
 */
public class ChatUploadFileEvent {
    public final String filePath;

    public ChatUploadFileEvent(String filePath) {
        this.filePath = filePath;
    }
}
