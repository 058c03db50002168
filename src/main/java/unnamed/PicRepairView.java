package unnamed;

import androidx.fragment.app.Fragment;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

/**
 * The repair home as its presenter sees it.
 */
public interface PicRepairView {
    Fragment getFragment();

    /** Opens a function page once storage access is there. */
    void checkStoragePermission(String path, int mode, String showType, String pageOrigin);

    void onVipInfoUpdated(VipInfoList.VipInfoListBean bean, int searchType);

    default void hideLoading() {
    }
}
