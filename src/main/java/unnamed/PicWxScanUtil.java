/*
 * Scans fixed folders under external storage for files of a requested category, reports each match
 * to a ScanListener, and deletes some files and marker-only folders along the way. startScan
 * collects account folder names (names exactly 32 characters long), expands placeholder paths from
 * WxScanPathConfig with them, groups the paths by type and stores one list per type in
 * typeToPaths. Each type is then scanned on its own background task through scanAllOfType, which
 * walks folders with scanDirectory and filters files in scanFile. The shared pendingTypes counter,
 * the stopped flag and a 20-second timeout measured from startTime decide when notifyTypeFinished
 * calls the listener and sends a refresh broadcast.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AndroidDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PublicCompatFile;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadTaskUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.WxAndQqScanPathInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 文件扫描工具类
 *
 */
public class PicWxScanUtil {

    /**
     * Callbacks arrive from background tasks, and onScanFinished can fire more than once per scan:
     * on type completion, and again on the stop or timeout paths.
     */
    public interface ScanListener {

        /**
         * 扫描结束
         *
         */
        void onScanFinished();

        void onFileFound(PublicCompatFile file);
    }

    /**
     * Single shared scanner, created on the first getInstance call; all scan state lives in its
     * fields, so each startScan resets what an earlier scan left behind.
     */
    private static PicWxScanUtil instance;

    /**
     * Set by stop and cleared by startScan; checked between files and folders so scanning can end
     * early.
     */
    private boolean stopped = false;
    /**
     * Maps a type code to the concrete paths to scan for it; scanAllOfType removes entries from
     * these lists as it finishes them.
     */
    HashMap<Integer, List<WxAndQqScanPathInfo>> typeToPaths = new HashMap<>();
    /**
     * Number of type tasks still running; set to typeToPaths.size() before any task starts and
     * lowered by one as each task ends normally or by exception.
     */
    private int pendingTypes = 0;
    /**
     * When true, type 2 thumbnails are skipped if a larger companion file exists beside them.
     */
    private boolean checkSnsPairs = false;

    private PicWxScanUtil() {

    }

    public static PicWxScanUtil getInstance() {
        if (instance == null) {
            instance = new PicWxScanUtil();
        }
        return instance;
    }

    /**
     * startTime is the base for the timeout; elapsedMillis is recomputed by stop and by
     * isTimedOut.
     */
    private long startTime;
    private long elapsedMillis;

    /**
     * Starts a scan for the type code that WxScanPathConfig.getPathList accepts and returns once
     * the background tasks are queued; completion reaches the listener through onScanFinished.
     */
    public void startScan(final ScanListener listener, int type) {
        startTime = System.currentTimeMillis();
        stopped = false;
        
        String myWorkFolderPath = Environment.getExternalStorageDirectory() + "/Tencent/MicroMsg";
        String myzhifuhongzhiFolderPath = Environment.getExternalStorageDirectory() + "/Android/data/com.tencent.mm";
        List<String> myWorkFolderPathMm = new ArrayList<>();
        // Reset before any early return, so counts and paths from an earlier scan cannot leak into
        // this one.
        pendingTypes = 0;
        typeToPaths.clear();
        PublicCompatFile myWorkFolder = new PublicCompatFile(myWorkFolderPath);
        PublicCompatFile zhifuhongzhiFolder = new PublicCompatFile(myzhifuhongzhiFolderPath);
        // If neither root exists, the listener is told at once and no task is queued.
        if (!(myWorkFolder.exists() || zhifuhongzhiFolder.exists())) {
            if (listener != null) {
                listener.onScanFinished();
            }
            Logger.exi(Logger.ZYTAG, "WxAndQqScanPathInfo---run --微信文件夹不存在-- ");
            return;
        }
        PublicCompatFile[] listFiles = myWorkFolder.listFiles();
        if (listFiles != null) {
            for (int i = 0; i < listFiles.length; i++) {
                String name = listFiles[i].getName();
                // Only child names exactly 32 characters long are taken as account folders.
                if (name.length() == 32) {
                    myWorkFolderPathMm.add(listFiles[i].getName());
                }
            }
        }
        if (zhifuhongzhiFolder.exists()) {
            PublicCompatFile[] files2 = zhifuhongzhiFolder.listFiles();
            if (files2 != null) {
                for (int i = 0; i < files2.length; i++) {
                    String name = files2[i].getName();
                    if (name.equals("MicroMsg")) {
                        PublicCompatFile[] files3 = files2[i].listFiles();
                        if (files3 != null) {
                            for (int i2 = 0; i2 < files3.length; i2++) {
                                String name33 = files3[i2].getName();
                                if (name33.length() == 32) {
                                    // Names from the second root are added only when not already
                                    // present, so a folder found in both roots appears once; for
                                    // example, {A} from the first root plus {A, B} from the second
                                    // gives [A, B].
                                    if (myWorkFolderPathMm.size() > 0) {
                                        boolean unique = true;
                                        for (int ij2 = 0; ij2 < myWorkFolderPathMm.size(); ij2++) {
                                            if (myWorkFolderPathMm.get(ij2) != null
                                                    && myWorkFolderPathMm.get(ij2).equals(files3[i2].getName())) {
                                                unique = false;
                                                break;
                                            }
                                        }
                                        if (unique) {
                                            myWorkFolderPathMm.add(files3[i2].getName());
                                        }
                                    } else {
                                        myWorkFolderPathMm.add(files3[i2].getName());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Entries whose path contains the placeholder are replaced by one entry per account
        // folder, each keeping the original type.
        List<WxAndQqScanPathInfo> pathList = WxScanPathConfig.getPathList(type);
        for (int i = 0; i < pathList.size(); i++) {
            if (pathList.get(i).getFilePath().contains("ssssss")) {
                // For "/p/ssssss/q" with folders A and B, "/p/A/q" and "/p/B/q" are appended to
                // pathList, the original is removed and i steps back so the element that slid into
                // slot i is not skipped; with no account folders the placeholder entry stays
                // unchanged.
                if (myWorkFolderPathMm.size() > 0) {
                    for (String folderMm : myWorkFolderPathMm) {
                        String path = pathList.get(i).getFilePath().replace("ssssss", folderMm);
                        pathList.add(new WxAndQqScanPathInfo(pathList.get(i).getType(), path) );
                    }
                    pathList.remove(i);
                    --i;
                }
            }
        }
        if (pathList.size() > 0) {
            List<List<WxAndQqScanPathInfo>> pathInfoCalssify = new ArrayList<>();
            // Splits pathList into groups of equal type in order of first appearance, emptying
            // pathList as it goes; for example, types [2, 3, 2] become [[2, 2], [3]].
            while (pathList.size() > 0) {
                List<WxAndQqScanPathInfo> singleTypePathList = new ArrayList<>();
                
                singleTypePathList.add(pathList.get(0));
                pathList.remove(0);
                if (pathList.size() > 0) {
                    for (int i = 0; i < pathList.size(); i++) {
                        if (pathList.get(i).getType() == singleTypePathList.get(0).getType()) {
                            singleTypePathList.add(pathList.get(i));
                            // Stepping i back after the removal keeps the next element, now
                            // shifted into slot i, from being skipped.
                            pathList.remove(i);
                            --i;
                        }
                    }
                }
                pathInfoCalssify.add(singleTypePathList);
            }
            if (pathInfoCalssify.size() > 0) {
                while (pathInfoCalssify.size() > 0) {
                    List<WxAndQqScanPathInfo> pathInfos = pathInfoCalssify.get(0);
                    List<WxAndQqScanPathInfo> realType = new ArrayList<>();
                    pathInfoCalssify.remove(0);
                    // Each configured folder that exists is replaced by its direct children, so
                    // the later walk starts one level down.
                    for (WxAndQqScanPathInfo bean : pathInfos) {
                        PublicCompatFile file = new PublicCompatFile(Environment.getExternalStorageDirectory() + bean.getFilePath());
                        if (file.exists()) {
                            PublicCompatFile[] listFiles3 = file.listFiles();
                            if (listFiles3 != null) {
                                for (PublicCompatFile listFile3 : listFiles3) {
                                    realType.add(new WxAndQqScanPathInfo(bean.getType(), listFile3.getAbsolutePath()));
                                }
                            }
                        }
                    }
                    // If no configured folder produced children, the first configured entry is
                    // kept so the type still gets a task and still counts toward pendingTypes.
                    if (realType.size() == 0) {
                        realType.add(pathInfos.get(0));
                    }
                    
                    // Keyed by type; each group holds a single type, so no group overwrites
                    // another.
                    typeToPaths.put(realType.get(0).getType(), realType);
                }
                // Set before any task is queued, so every task decrements from the full count.
                pendingTypes = typeToPaths.size();
                for (int value: typeToPaths.keySet()){

                    Logger2.tag("tester").log("PicWxScanUtil  startScanAllOneType   : ");

                    // One background task per type; the tasks run independently and share
                    // pendingTypes.
                    scanAllOfType(listener,value,typeToPaths.get(value));

                }
            }
        } else {
            Logger.exi(Logger.ZYTAG, "WxAndQqScanPathInfo---run --pathList列表null-- ");

            if (listener != null) {

                listener.onScanFinished();
            }
        }
    }

    /**
     * Background body for one type: walks its paths, hands each existing one to scanDirectory or
     * scanFile, then lowers pendingTypes and notifies when the count reaches zero.
     */
    private void scanAllOfType(final ScanListener listener, final int scanType, final List<WxAndQqScanPathInfo> pathInfos) {
        Logger2.tag("tester").log("PicWxScanUtil  run  startScanAllOneType  262 : "+ scanType);

        ThreadTaskUtil.executeNormalTask("-WxAndQqScanPathInfo-startScanAllOneType-468--", new Runnable() {
            @Override
            public void run() {
                try {
                    if (pathInfos!=null && pathInfos.size()>0){
                        for (int i = 0; i < pathInfos.size(); i++) {
                            if (pathInfos.get(i)!=null) {
                                PublicCompatFile listFolder;
                                // Path strings that AndroidDataUtil recognises as storage access
                                // framework URIs are opened through a Uri; all others are opened
                                // as plain file paths.
                                if (AndroidDataUtil.isPathSAF_Uri(pathInfos.get(i).getFilePath())){
                                    listFolder = new PublicCompatFile(Uri.parse(pathInfos.get(i).getFilePath()));
                                }else {
                                    listFolder = new PublicCompatFile(pathInfos.get(i).getFilePath());
                                }
                                Logger2.tag("tester").log("PicWxScanUtil  run  startScanAllOneType listFile : " + listFolder.getName());

                                if (listFolder.exists()) {
                                    // A stop or timeout reports this type as finished and returns
                                    // before pendingTypes is decremented.
                                    if (isStopped() || isTimedOut()) {
                                        // 停止或超时也算该分类扫描完成
                                        Logger2.tag("tester4").log("PicWxScanUtil  dealOnOneTypeScanFinish  2222 : ");

                                        notifyTypeFinished(listener, scanType);
                                        return;
                                    }
                                    if (listFolder.isDirectory()) {
                                        scanDirectory(listener, listFolder, scanType);
                                    } else {
                                        scanFile(listener, listFolder, scanType);
                                    }
                                    try {

                                        // Removing the scanned entry and stepping i back drops
                                        // entries whose file exists from the shared list, while
                                        // entries for missing files stay in place.
                                        pathInfos.remove(i);
                                        i--;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        // 这里其实才是真的完成了
                        Logger2.tag("tester4").log("PicWxScanUtil  run 当前还有多少分类列表  : " + pendingTypes + " 当前分类  " + scanType );

                        // The counter is shared across type tasks; whichever task brings it to
                        // zero sends the final notification.
                        pendingTypes--;

                        if (pendingTypes <= 0) {
                            Logger2.tag("tester4").log("PicWxScanUtil  dealOnOneTypeScanFinish  3333 : ");

                            // 这才是真的所有的都完成了
                            notifyTypeFinished(listener, scanType);
                            // 以下操作是为了特殊情况统计到结束的时候需要重置变量
                            pendingTypes = 0;
                        }
                        // Checked after the counter step, so a stop or timeout seen here notifies
                        // again for this type, even if the listener was just called above.
                        if (isStopped() || isTimedOut()) {
                            // 停止或超时也算该分类扫描完成
                            Logger2.tag("tester4").log("PicWxScanUtil  dealOnOneTypeScanFinish  444 : ");

                            notifyTypeFinished(listener, scanType);
                        }
                    }else{
                        // A null or empty list still counts as one finished type.
                        Logger2.tag("tester4").log("PicWxScanUtil  run 当前列表为空  : " + pendingTypes + " 当前分类  " + scanType );

                        // 这里其实才是真的完成了
                        pendingTypes--;


                        if (pendingTypes <= 0) {
                            Logger2.tag("tester4").log("PicWxScanUtil  dealOnOneTypeScanFinish  555 : ");

                            // 这才是真的所有的都完成了
                            notifyTypeFinished(listener, scanType);
                            // 以下操作是为了特殊情况统计到结束的时候需要重置变量
                            pendingTypes = 0;
                        }
                    }

                } catch (Exception e) {
                    Logger2.tag("tester4").log("PicWxScanUtil  run  startScanAllOneType : " +e.getMessage());

                    // An exception anywhere in the walk is counted as this type finishing, so the
                    // remaining count still falls.
                    pendingTypes--;
                    if (pendingTypes <= 0) {
                        Logger2.tag("tester4").log("PicWxScanUtil  dealOnOneTypeScanFinish  6666 : ");

                        // 这才是真的所有的都完成了
                        notifyTypeFinished(listener, scanType);
                        // 以下操作是为了特殊情况统计到结束的时候需要重置变量
                        pendingTypes = 0;
                    }
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Calls the listener, then broadcasts the wx_refresh_action intent with the type in the
     * clean_data extra, so receivers learn which category was scanned.
     */
    private void notifyTypeFinished(ScanListener listener, int scanType) {
        Logger.exi(Logger.ZYTAG, "PicWxScanUtil-dealOnOneTypeScanFinish-440-", scanType);
        if (listener != null) {
            Logger2.tag("tester4").log("PicWxScanUtil  dealOnOneTypeScanFinish  1111 : "+scanType);

            listener.onScanFinished();
        }
        Intent intent = new Intent();
        intent.setAction("wx_refresh_action");
        intent.putExtra("clean_data", scanType);
        CommonApplication.getContext().sendBroadcast(intent);
    }

    /**
     * Only sets the flag; running tasks notice it at their next isStopped check.
     */
    public void stop() {
        stopped = true;
        elapsedMillis = System.currentTimeMillis() - startTime;
    }

    /**
     * Also refreshes elapsedMillis; returns true once more than 20,000 ms (20 s) have passed since
     * startScan set startTime.
     */
    public boolean isTimedOut() {
        long currentTime = System.currentTimeMillis();
        elapsedMillis = currentTime - startTime;
        return elapsedMillis > 20000; // 20秒阈值
    }

    public boolean isStopped() {
        return stopped;
    }

    /**
     * Filters one file by type code and either reports it or deletes it; for every type, a file
     * named .nomedia or smaller than 10,240 bytes is ignored before the switch.
     */
    private void scanFile(final ScanListener listener, PublicCompatFile listFile, int type) {
        Logger.exi("tester", "PicWxScanUtil  dealWxFile  file : ", listFile.getPath() + " scanType ", type);

        if (".nomedia".equals(listFile.getName()) || listFile.length() < 10 * 1024) {
            return;
        }
        if (!listFile.exists()) {
            return;
        }
        switch (type) {
            // Type 1 reports every file that passed the common checks.
            case 1:
                if (listener != null) {
                    listener.onFileFound(listFile);
                }
                break;
            case 4:
                if (listFile.length() < 10 * 1024) {
                    return;
                }
                // Type 4 reports only .mp4 files whose absolute path does not contain
                // download/appbrand.
                if (!listFile.getAbsolutePath().contains("download/appbrand") && listFile.getName().endsWith(".mp4")) {
                    if (listener != null) {
                        listener.onFileFound(listFile);
                    }
                }
                break;
            case 3:
                // Type 3 deletes files ending in _hevc, ignores .mp4, and reports .jpg or .png;
                // other files are reported only when no full image exists beside them.
                if (listFile.getName().endsWith("_hevc")) {
                    FileDeleteUtil.delete(listFile);
                    return;
                }
                if (listFile.length() < 10 * 1024) {
                    return;
                }
                if(listFile.getName().endsWith(".mp4") ){

                }else if (listFile.getName().endsWith(".jpg")||listFile.getName().endsWith(".png")) {
                    if (listener != null) {
                        listener.onFileFound(listFile);
                    }
                }else if (listFile.getName().startsWith("th_") && listFile.getName().endsWith("hd")){
                    // For th_abchd in /d, the last two characters are cut and th_ is removed,
                    // giving /d/abc; the file is reported only if neither /d/abc.jpg nor
                    // /d/abc.png exists.
                    String fileM =listFile.getAbsolutePath().substring(0,listFile.getAbsolutePath().length()-2).replace("th_","");
                    if (new PublicCompatFile(fileM+".jpg").exists()||new PublicCompatFile(fileM+".png").exists()){

                    }else{
                        if (listener != null) {
                            listener.onFileFound(listFile);
                        }
                    }
                }else{
                    // Any other file is reported only if it has no sibling with hd appended and no
                    // .jpg or .png matching its path with th_ removed.
                    if (!new PublicCompatFile(listFile.getAbsolutePath()+"hd").exists()){
                        String fileM =listFile.getAbsolutePath().replace("th_","");
                        if (new PublicCompatFile(fileM+".jpg").exists()||new PublicCompatFile(fileM+".png").exists()){

                        }else{
                            if (listener != null) {
                                listener.onFileFound(listFile);
                            }
                        }
                    }
                }
                break;

                
            case 2:
                if (listFile.getName() != null) {
                    // Files whose names carry any of these three markers are deleted and never
                    // reported.
                    if (listFile.getName().contains("snstblur_src_") || listFile.getName().contains("sznstblur_src")
                            || listFile.getName().contains("sight_")) {
                        FileDeleteUtil.delete(listFile);
                        return;
                    } else {
                        // 已有对应的较大图片时跳过该图片
                        if (checkSnsPairs) {
                            // snst_ files are skipped when an snsu_ or snsb_ sibling exists, and
                            // snsu_ files are skipped when an snsb_ sibling exists.
                            if (listFile.getName().contains("snst_")) {

                                PublicCompatFile listFile1 = new PublicCompatFile(listFile.getAbsolutePath().replace("snst_", "snsu_"));
                                if (listFile1.exists()) {
                                    return;
                                }
                                PublicCompatFile listFile2 = new PublicCompatFile(listFile.getAbsolutePath().replace("snst_", "snsb_"));
                                if (listFile2.exists()) {
                                    return;
                                }

                            } else if (listFile.getName().contains("snsu_")) {
                                PublicCompatFile bigFile = new PublicCompatFile(listFile.getAbsolutePath().replace("snsu_", "snsb_"));
                                if (bigFile.exists()) {
                                    return;
                                }
                            }
                        }
                        if (listFile.length() < 10 * 1024) {
                            return;
                        }
                        if (listener != null) {
                            listener.onFileFound(listFile);
                        }

                    }
                }
                break;
            case 5:
                // Type 5 reports only .jpg files, type 7 reports every file, and any other code
                // does nothing.
                if (listFile.getName().endsWith(".jpg")) {
                    if (listener != null) {
                        listener.onFileFound(listFile);
                    }
                }
                break;
            case 7:
                if (listener != null) {
                    listener.onFileFound(listFile);
                }
                break;
            default:
        }
    }


    /**
     * Depth-first walk of dir that passes the same type code to every file below it.
     */
    private void scanDirectory(final ScanListener listener, PublicCompatFile dir, int type) {

        Logger2.tag("tester").log("PicWxScanUtil  wxFileScan  dir : " + dir.getName());

        PublicCompatFile[] listFiles = dir.listFiles();
        if (listFiles == null) {
            return;
        }
        try {
            // A directory whose only child is .nomedia is deleted together with that file and is
            // not walked further.
            if (listFiles.length == 1) {
                if (".nomedia".equalsIgnoreCase((listFiles[0]).getName())) {
                    FileDeleteUtil.delete(listFiles[0]);
                    FileDeleteUtil.delete(dir);
                    return;
                }
            }
        } catch (Exception e) {
            Logger.exi(Logger.ZYTAG, "PicWxDataUtil.--wxFileScan ---- ", e);
        }
        for (PublicCompatFile listFile : listFiles) {
            // 检查是否被停止
            if (isStopped() || isTimedOut()) {
                if (listener != null) {
                    listener.onScanFinished();
                }
                break;
            }

            if (listFile != null) {
                if (listFile.isDirectory()) {
                    scanDirectory(listener, listFile, type);
                } else {
                    scanFile(listener, listFile, type);
                }
            }
        }
    }

}
