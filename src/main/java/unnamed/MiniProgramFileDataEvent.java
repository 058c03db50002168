package unnamed;

/** The JSON that the chat-app mini program exports back ("wx_export_file_data_back"). */
public class MiniProgramFileDataEvent {
    public String fileJsonData;

    public MiniProgramFileDataEvent(String fileJsonData) {
        this.fileJsonData = fileJsonData;
    }
}
