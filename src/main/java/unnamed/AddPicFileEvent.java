package unnamed;

import java.util.List;

/**
 * Pictures picked for a scan document ("add_pic_file_select"); code tells adding from retaking.
 */
public class AddPicFileEvent {
    private final List<String> picFileList;
    private final String code;

    public AddPicFileEvent(List<String> picFileList, String code) {
        this.picFileList = picFileList;
        this.code = code;
    }

    public List<String> getPicFileList() {
        return picFileList;
    }

    public String getCode() {
        return code;
    }
}
