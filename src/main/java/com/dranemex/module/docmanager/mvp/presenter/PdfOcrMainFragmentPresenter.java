/*
 * Presenter that feeds the document list screen from a repository built over the document
 * database. The constructor opens the database and gets the repository. observeDocuments then ties
 * the latest-six query to a lifecycle owner, and each emitted list goes through showDocuments,
 * which shows either the rows or the empty layout. deleteDocument works separately, going straight
 * to the DAO.
 */
package com.dranemex.module.docmanager.mvp.presenter;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;
import com.dranemex.module.docmanager.database.Document;
import com.dranemex.module.docmanager.database.DocumentDatabase;
import com.dranemex.module.docmanager.database.DocumentRepository;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import unnamed.DocumentListView;
import unnamed.PdfOcrMainModel;
import unnamed.AppManager;

@FragmentScope
public class PdfOcrMainFragmentPresenter extends BasePresenter<PdfOcrMainModel, DocumentListView> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    AppManager appManager;
    @Inject
    Application application;

    private DocumentRepository repository;


    @Inject
    public PdfOcrMainFragmentPresenter(PdfOcrMainModel model,  DocumentListView view) {
        super(model, view);
        DocumentDatabase documentDatabase = DocumentDatabase.getDatabase(CommonApplication.getContext());
        repository = DocumentRepository.getInstance(documentDatabase);
    }

    private void showDocuments(List<Document> documents) {
        LogUtils.i(TAG, "getAllDocumentsLiveData----" + documents.size());
        // An empty result calls only showEmptyView(true); the view is not given the empty list, so
        // it must handle any rows left from an earlier emission itself.
        if (!documents.isEmpty()) {
            mRootView.showDocuments(documents);
        } else {
            // 文档列表为空时，显示空数据布局
            mRootView.showEmptyView(true);
        }
    }

    public void deleteDocument(Context context, Document document) {
        try {
            // The database is fetched from the caller's context instead of going through the
            // repository, and any exception is caught, so the caller gets no signal whether the
            // row was removed.
            DocumentDatabase documentDatabase = DocumentDatabase.getDatabase(context);
            documentDatabase.documentDao().delete(document);
        } catch (Exception e) {
            // 删除失败时忽略
        }
    }

    public void observeDocuments(LifecycleOwner lifecycleOwner) {
        // Updates stop once lifecycleOwner is destroyed; calling this again registers another
        // observer, and each one calls showDocuments on every change.
        repository.getLatestSixDocuments().observe(lifecycleOwner, new Observer<List<Document>>() {
            @Override
            public void onChanged(List<Document> documents) {
                showDocuments(documents);
            }
        });
    }

}
