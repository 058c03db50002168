package unnamed;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.WxAndQqScanPathInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat app's folders that PicWxScanUtil walks. "ssssss" stands for each account folder.
 * Kind PICTURES lists the picture folders, VIDEOS the video folders.
 */
public final class WxScanPathConfig {
    private WxScanPathConfig() {
    }

    public static final int PICTURES = 1;
    public static final int VIDEOS = 2;

    private static final String[] ROOTS = {"/Tencent/MicroMsg/", "/Android/data/com.tencent.mm/MicroMsg/"};

    /** A new list each call: the scanner edits it. */
    public static List<WxAndQqScanPathInfo> getPathList(int kind) {
        List<WxAndQqScanPathInfo> list = new ArrayList<>();
        for (String root : ROOTS) {
            if (kind == VIDEOS) {
                list.add(new WxAndQqScanPathInfo(7, root + "ssssss/video"));
            } else {
                list.add(new WxAndQqScanPathInfo(3, root + "ssssss/image2"));
                list.add(new WxAndQqScanPathInfo(2, root + "ssssss/sns"));
                list.add(new WxAndQqScanPathInfo(5, root + "WeiXin"));
            }
        }
        if (kind != VIDEOS) {
            list.add(new WxAndQqScanPathInfo(5, "/Pictures/WeiXin"));
        }
        return list;
    }
}
