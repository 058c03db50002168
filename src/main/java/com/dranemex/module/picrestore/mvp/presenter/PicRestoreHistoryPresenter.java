/*
 * Loads the restore history from the model and tells the view to show either the list or an empty
 * state. loadHistory works on the calling thread, so the model's file walk runs there as well.
 */
package com.dranemex.module.picrestore.mvp.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.dranemex.module.picrestore.mvp.ui.bean.ImgInfo;

import java.util.ArrayList;

import javax.inject.Inject;

import unnamed.PicHistoryModel;
import unnamed.PicHistoryView;

@ActivityScope
public class PicRestoreHistoryPresenter extends BasePresenter<PicHistoryModel, PicHistoryView> {
    public void loadHistory(){
        ArrayList<ImgInfo> list = mModel.getAllPicRestoreHistory();
        // A null list and an empty list both lead to the empty view.
        if (list != null && list.size() > 0){
            mRootView.showHistoryList(list);
        } else{
           mRootView.showEmptyView();
        }
    }
    @Inject
    public PicRestoreHistoryPresenter(PicHistoryModel model, PicHistoryView rootView) {
        super(model, rootView);
    }
}
