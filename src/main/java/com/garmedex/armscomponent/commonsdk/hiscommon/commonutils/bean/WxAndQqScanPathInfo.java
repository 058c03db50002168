package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

/**
 * A folder of the chat apps to scan, relative to external storage, with the kind of files it
 * holds (the scanner's type: 2 moments, 3 chat pictures, 5 saved pictures, 7 any file).
 */
public class WxAndQqScanPathInfo {
    private final int type;
    private final String filePath;

    public WxAndQqScanPathInfo(int type, String filePath) {
        this.type = type;
        this.filePath = filePath;
    }

    public int getType() {
        return type;
    }

    public String getFilePath() {
        return filePath;
    }
}
