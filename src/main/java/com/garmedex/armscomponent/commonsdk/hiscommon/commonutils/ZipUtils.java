package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
    private static final String TAG = "ZipUtils";

    /**
     * unzip into the folder entryName, each entry under its own name
     *
     * @param zipFile   zip file name
     * @param descDir   unzip to this folder
     * @param entryName folder inside descDir that receives the entries
     * @return path of the last created folder, or "" if none
     */
    public static String UnZipFolder(String zipFile, String descDir, String entryName) {
        ZipInputStream inZip = null;
        ZipEntry zipEntry = null;
        File file = null;

        try {
            inZip = new ZipInputStream(new FileInputStream(zipFile));
            while ((zipEntry = inZip.getNextEntry()) != null) {
                String szName = entryName + File.separator + zipEntry.getName();

                if (zipEntry.isDirectory()) {

                    szName = szName.substring(0, szName.length() - 1);
                    File dir = new File(descDir + File.separator + szName);
                    if (!isInsideDir(descDir + File.separator + entryName, dir)) {
                        continue;
                    }
                    file = dir;
                    file.mkdirs();
                } else {
                    LogUtils.e(TAG, descDir + File.separator + szName);
                    OutputStream out = null;

                    File outFile = new File(descDir + File.separator + szName);
                    // 跳过指向解压目录之外的条目
                    if (!isInsideDir(descDir + File.separator + entryName, outFile)) {
                        continue;
                    }

                    if (!outFile.exists()) {

                        LogUtils.e(TAG, "Create the file:" + descDir + File.separator + szName);
                        outFile.getParentFile().mkdirs();
                        outFile.createNewFile();
                    }
                    // 获取文件的输出流
                    out = new FileOutputStream(outFile);

                    // 读取（字节）字节到缓冲区
                    int len = -1;
                    byte[] buffer = new byte[1024];
                    // 从ZipInputStream中读取字节
                    while ((len = inZip.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        out.flush();
                    }
                    out.close();
                }
            }
            inZip.close();
            if (file != null)
                return file.getAbsolutePath();
            // "" is returned both when the archive holds no directory entries and on IOException,
            // so callers cannot tell the two apart.
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (inZip != null) {
                try {
                    inZip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * unzip folder
     *
     * @param zipFile zip name
     * @param descDir unzip path
     * @return path of the last created folder, or "" if none
     */
    public static String UnZipFolder(String zipFile, String descDir) {
        ZipInputStream inZip = null;
        ZipEntry zipEntry = null;
        String szName = "";
        File file = null;

        try {
            inZip = new ZipInputStream(new FileInputStream(zipFile));
            while ((zipEntry = inZip.getNextEntry()) != null) {
                szName = zipEntry.getName();

                if (zipEntry.isDirectory()) {

                    //获取部件的文件夹名
                    szName = szName.substring(0, szName.length() - 1);
                    File dir = new File(descDir + File.separator + szName);
                    // Entries whose canonical path leaves descDir, for example "../x", are skipped
                    // without notice.
                    if (!isInsideDir(descDir, dir)) {
                        continue;
                    }
                    file = dir;
                    file.mkdirs();
                } else {
                    LogUtils.e(TAG, descDir + File.separator + szName);
                    OutputStream out = null;

                    File outFile = new File(descDir + File.separator + szName);
                    // 跳过指向解压目录之外的条目
                    if (!isInsideDir(descDir, outFile)) {
                        continue;
                    }

                    if (!outFile.exists()) {

                        LogUtils.e(TAG, "Create the file:" + descDir + File.separator + szName);
                        outFile.getParentFile().mkdirs();
                        outFile.createNewFile();
                    }
                    // 获取文件的输出流
                    out = new FileOutputStream(outFile);

                    // 读取（字节）字节到缓冲区
                    int len = -1;
                    byte[] buffer = new byte[1024];
                    // 从ZipInputStream中读取字节
                    while ((len = inZip.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        out.flush();
                    }
                    out.close();
                }
            }
            inZip.close();
            if (file != null)
                return file.getAbsolutePath();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (inZip != null) {
                try {
                    inZip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static boolean isInsideDir(String dir, File target) throws IOException {
        // The trailing separator keeps a sibling like "/data/out2" from passing as inside
        // "/data/out". It also means descDir itself counts as outside. Canonical paths resolve
        // ".." and symlinks.
        String dirPath = new File(dir).getCanonicalPath() + File.separator;
        return target.getCanonicalPath().startsWith(dirPath);
    }

    /**
     * zip folder or files
     *
     * @param srcFileString location of folder or files
     * @param zipFileString name of the zip
     * @return name of the zip, or "" on failure
     */
    public static String ZipFolder(String srcFileString, String zipFileString) {
        String result = "";
        try {
            //create zip
            ZipOutputStream outZip = new ZipOutputStream(new FileOutputStream(zipFileString));
            //create the file
            File file = new File(srcFileString);
            //compressed file
            result = ZipFiles(file.getParent() + File.separator, file.getName(), outZip, zipFileString);
            // result is already set here, so a failure in finish or close still returns the zip
            // name.
            outZip.finish();
            outZip.close();
        } catch (Exception e) {
            // A failure before ZipFiles returns leaves result as "".
            e.printStackTrace();
        }
        return result;
    }


    /**
     * @param folderString       base file location, end up with separator
     * @param fileString         name of the file or folder inside folderString
     * @param zipOutputSteam     zip output stream; "" is returned if null
     * @param zipFileNameAndPath the name of zip file
     * @return Returns the location of zip file
     * @throws Exception
     */
    private static String ZipFiles(String folderString, String fileString, ZipOutputStream zipOutputSteam, String zipFileNameAndPath) throws Exception {
        if (zipOutputSteam == null)
            return "";

        // folderString is joined without a separator, so it must end with one.
        File file = new File(folderString + fileString);

        //If file
        if (file.isFile()) {
            // Entry names are relative to the source's parent, so zipping "/a/b" gives names that
            // start with "b".
            ZipEntry zipEntry = new ZipEntry(fileString);
            FileInputStream inputStream = new FileInputStream(file);
            zipOutputSteam.putNextEntry(zipEntry);

            int len;
            byte[] buffer = new byte[4096];

            while ((len = inputStream.read(buffer)) != -1) {
                zipOutputSteam.write(buffer, 0, len);
            }
            inputStream.close();

            zipOutputSteam.closeEntry();

        } else {
            //文件夹
            String fileList[] = file.list();
            //no file
            if (fileList.length <= 0) {
                // Only empty folders get their own entry, with a trailing separator, so they are
                // recreated on extraction. Non-empty folders appear only through their children's
                // paths.
                ZipEntry zipEntry = new ZipEntry(fileString + File.separator);
                zipOutputSteam.putNextEntry(zipEntry);
                zipOutputSteam.closeEntry();
            }

            //there are files in the folder
            for (int i = 0; i < fileList.length; i++) {
                // Children are joined with "/", the separator that zip entry names use.
                ZipFiles(folderString, fileString + "/" + fileList[i], zipOutputSteam, zipFileNameAndPath);
            }
        }

        return zipFileNameAndPath;
    }
}
