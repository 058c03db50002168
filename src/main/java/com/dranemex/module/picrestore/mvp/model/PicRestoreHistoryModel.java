/*
 * Builds the restore history by walking the directory from RestoreConfig.getSaveDir() depth-first.
 * Each non-directory file is wrapped as an ImgInfo, nested folders are searched too, and names
 * ending in ".nomedia" are skipped.
 */
package com.dranemex.module.picrestore.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.dranemex.module.picrestore.mvp.ui.bean.ImgInfo;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import unnamed.PicHistoryModel;
import unnamed.RestoreConfig;
import unnamed.ServiceProvider2;

@ActivityScope
public class PicRestoreHistoryModel extends BaseModel implements PicHistoryModel {
    /**
     * Appends to the caller's list and returns that same list. A null, missing or non-directory
     * root leaves it unchanged. For example, a.jpg plus sub/b.jpg and sub/.nomedia yields [a.jpg,
     * b.jpg].
     */
    public ArrayList<ImgInfo> getAllFile(ArrayList<ImgInfo> list, File rootFile){
        if (rootFile != null && rootFile.exists() && rootFile.isDirectory()){
            // listFiles returns null when the directory cannot be read, and this check keeps the
            // loop from running in that case.
            if (rootFile.listFiles() != null && rootFile.listFiles().length > 0){
                for (File file : rootFile.listFiles()){
                    if (file != null){
                        if (file.isDirectory()){
                            // Collects into the same list recursively
                            getAllFile(list, file);
                        } else{
                            if (!file.getName().endsWith(".nomedia")){
                                list.add(new ImgInfo(file));
                            }
                        }
                    }
                }
            }
        }
        return list;
    }
    @Override
    public ArrayList<ImgInfo> getAllPicRestoreHistory() {
        String driveName = RestoreConfig.getSaveDir();
        // A fresh list for every call keeps results from earlier calls from piling up.
        return getAllFile(new ArrayList<ImgInfo>() , new File(driveName));
    }

    @Inject
    public PicRestoreHistoryModel(ServiceProvider2 repositoryManager) {
        super(repositoryManager);
    }
}
