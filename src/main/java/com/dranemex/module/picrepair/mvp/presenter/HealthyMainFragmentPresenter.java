/*
 * Fragment-scoped presenter that joins a HealthyMainModel to a HealthyMainView through
 * BasePresenter. Dagger passes the model and view to the constructor. It then sets the error
 * handler, app manager, application, FunctionItem list and HealthyMainAdapter through field
 * injection, so those fields are still null while the constructor runs. The boolean flags all
 * start false and are public for outside callers.
 */
package com.dranemex.module.picrepair.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;
import com.dranemex.module.picrepair.R;
import com.dranemex.module.picrepair.mvp.ui.adapter.HealthyMainAdapter;

import java.util.ArrayList;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import unnamed.AppManager;
import unnamed.FunctionItem;
import unnamed.HealthyMainModel;
import unnamed.HealthyMainView;

@FragmentScope
public class HealthyMainFragmentPresenter extends BasePresenter<HealthyMainModel, HealthyMainView> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    Application mApplication;
    @Inject
    ArrayList<FunctionItem> mainRcvItemDataList;
    @Inject
    HealthyMainAdapter mAdapter;


    public boolean mIsFirstLoad = false;
    public boolean mIsLoading = false;
    public boolean mIsRefreshing = false;
    public boolean mIsEmpty = false;
    public boolean mIsLastPage = false;
    public boolean mIsDataLoaded = false;

    /**
     * Six icon ids, every one the same app_logo drawable.
     */
    int[] mIconIds = new int[]{R.drawable.app_logo, R.drawable.app_logo, R.drawable.app_logo,
            R.drawable.app_logo, R.drawable.app_logo, R.drawable.app_logo};

    @Inject
    public HealthyMainFragmentPresenter(HealthyMainModel model, HealthyMainView rootView) {
        super(model, rootView);
    }
}
