package unnamed;

/** A file picked for the chat to upload ("chat_upload_file_status"). */
public class ChatUploadFileEvent {
    public String filePath;

    public ChatUploadFileEvent(String filePath) {
        this.filePath = filePath;
    }
}
