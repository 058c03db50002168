package com.bririzo.core.utils;

import android.text.TextUtils;

import com.bririzo.core.document.CPDFSdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Font lists are built once and kept for the life of the process. The name list and the path list
 * are parallel, so the same index refers to the same font in both.
 */
public class CPDFSysFontUtils {
    private static List<String> sysFontNameList = null;

    private static List<String> sysFontPathList = null;

    /**
     * The count includes the fallback entry at index 0 even if its file does not exist.
     */
    public static int GetSysFontCount() {
        GetSysFontName();
        if (null == sysFontPathList) {
            return 0;
        }
        return sysFontPathList.size();
    }

    public static byte[] GetSysFontData(int index) {
        GetSysFontName();
        if (null == sysFontPathList
                || index < 0
                || index >= sysFontPathList.size()) {
            return null;
        }
        File file = new File(sysFontPathList.get(index));
        Runtime runtime = Runtime.getRuntime();
        long freeMemory = runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
        // Refuses to load a file larger than the heap space still available, including the room
        // the heap can still grow into up to its maximum size.
        if (freeMemory < file.length()) {
            return null;
        }
        try {
            byte[] data = new byte[(int) file.length()];
            InputStream is = new FileInputStream(file);
            is.read(data);
            is.close();
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    public static int GetSysFontDataSize(int index) {
        GetSysFontName();
        if (null == sysFontPathList
                || index < 0
                || index >= sysFontPathList.size()) {
            return 0;
        }
        return (int) (new File(sysFontPathList.get(index)).length());
    }

    /**
     * Index 0 is always DroidSansFallback from the custom font path. The rest are files in
     * /system/fonts that have a dot in their path, named without their last extension, so
     * "/system/fonts/Roboto-Regular.ttf" becomes "Roboto-Regular". The lists are built without
     * locking.
     */
    public static List<String> GetSysFontName() {
        if (null == sysFontNameList) {
            sysFontNameList = new ArrayList<>();
            sysFontPathList = new ArrayList<>();
            sysFontNameList.add("DroidSansFallback");
            sysFontPathList.add(CPDFSdk.getCustomFontPath() + "/DroidSansFallback.ttf");
            File fontDir = new File("/system/fonts");
            if (fontDir.exists()) {
                File[] files = fontDir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        String filePath = file.getAbsolutePath();
                        int pos0 = filePath.lastIndexOf('/');
                        int pos1 = filePath.lastIndexOf('.');
                        if (pos0 >= 0 && pos1 >= 0) {
                            sysFontNameList.add(filePath.substring(pos0 + 1, pos1));
                            sysFontPathList.add(filePath);
                        }
                    }
                }
            }
        }
        return sysFontNameList;
    }

    /**
     * index is ignored; this always reads the single import font file.
     */
    public static byte[] getDefaultFontData(int index){

        File file = new File(CPDFSdk.getImportFontPath());
        try {
            byte[] data = new byte[(int)file.length()];
            InputStream is = new FileInputStream(file);
            is.read(data);
            is.close();
            return data;
        }catch (Exception e){
            return null;
        }
    }
    public static int getDefaultFontDataSize(int index){
        return (int)(new File(CPDFSdk.getImportFontPath()).length());
    }

    /**
     * Returns the shared list itself, so any change a caller makes shifts index lookups for
     * everyone.
     */
    public static List<String> getSysFontPathList() {
        GetSysFontName();
        return sysFontPathList;
    }

    /**
     * Looks only directly under /system/fonts, and prefers .ttf over .otf when both exist. The
     * cached lists are not consulted beyond the null check.
     */
    public static byte[] GetSysFontData(String fontName){
        GetSysFontName();
        if(null == sysFontPathList || TextUtils.isEmpty(fontName)){
            return null;
        }

        String ttf = "/system/fonts/"+fontName+".ttf";
        String otf = "/system/fonts/"+fontName+".otf";

        File ttfFile = new File(ttf);
        File otfFile = new File(otf);
        File targetFile = null;
        if(ttfFile.exists()){
            targetFile = ttfFile;
        }else if(otfFile.exists()){
            targetFile = otfFile;
        }

        if(null == targetFile){
            return null;
        }
        try {
            byte[] data = new byte[(int) targetFile.length()];
            InputStream is = new FileInputStream(targetFile);
            is.read(data);
            is.close();
            return data;
        } catch (Exception e) {
            return null;
        }

    }


}
