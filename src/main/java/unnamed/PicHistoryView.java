package unnamed;

import android.content.Context;

import com.dranemex.module.picrestore.mvp.ui.bean.ImgInfo;

import java.util.ArrayList;

/**
 * The restore history page as its presenter sees it.
 */
public interface PicHistoryView {
    void showHistoryList(ArrayList<ImgInfo> list);

    void showEmptyView();

    Context getContext();
}
