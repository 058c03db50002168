package com.dranemex.basemvvmlibrary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * Base of the MVVM fragments: inflates the layout that initContentView names as a data binding,
 * makes the fragment's view model (the second type argument) and binds it as the variable
 * initVariableId names.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    protected V binding;
    protected VM viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState),
                container, false);
        return binding.getRoot();
    }

    private boolean dataLoaded;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = BaseViewModels.create(this, getClass(), BaseFragment.class);
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        getLifecycle().addObserver(viewModel);
        initView();
        initListeners();
        initData();
        initViewObservable();
        initObserver();
        observeViewModel();
    }

    /** The layout of the fragment. */
    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState);

    /** The BR id of the layout's view model variable. */
    public abstract int initVariableId();

    public void initParam() {
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    public void initListeners() {
    }

    public void initObserver() {
    }

    public void observeViewModel() {
    }

    /** Runs once, when the fragment is first resumed (a pager resumes only the page on show). */
    public void loadDataOnce() {
    }

    /** Runs after loadDataOnce. */
    public void onDataReady() {
    }

    /** Called by the host when this fragment's tab becomes the selected one. */
    public void onTabSelected() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!dataLoaded) {
            dataLoaded = true;
            loadDataOnce();
            onDataReady();
        }
        lazyLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopLoad();
    }

    /** Called each time the fragment comes into view (a pager resumes only the page on show). */
    public void lazyLoad() {
    }

    /** Called each time the fragment leaves the view. */
    public void stopLoad() {
    }
}
