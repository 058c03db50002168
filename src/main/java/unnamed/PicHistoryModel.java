package unnamed;

import com.dranemex.module.picrestore.mvp.ui.bean.ImgInfo;

import java.util.ArrayList;

/**
 * Model of the restore history page: the files in the restore folder.
 */
public interface PicHistoryModel extends IBaseModel {
    ArrayList<ImgInfo> getAllPicRestoreHistory();
}
