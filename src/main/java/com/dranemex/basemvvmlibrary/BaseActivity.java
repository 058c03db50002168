package com.dranemex.basemvvmlibrary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import java.util.Map;

/**
 * Base of the MVVM pages: sets the layout that initContentView names as a data binding, makes the
 * page's view model (the second type argument), binds it as the variable initVariableId names,
 * and carries out the view model's start-activity and finish requests.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    public V binding;
    public VM viewModel;
    protected ImmersionBar immersionBar;
    /** The page's own status bar view, for pages that lay one out. */
    protected View statusBarView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        immersionBar = ImmersionBar.with(this);
        initParam();
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = BaseViewModels.create(this, getClass(), BaseActivity.class);
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(this);
        getLifecycle().addObserver(viewModel);
        registerUiChange();
        initView();
        initData();
        initViewObservable();
        observeViewModel();
    }

    private void registerUiChange() {
        BaseViewModel.UiChange uiChange = viewModel.getUiChange();
        uiChange.getStartActivityEvent().observe(this, this::startActivity);
        uiChange.getFinishEvent().observe(this, v -> finish());
    }

    private void startActivity(Map<String, Object> params) {
        Intent intent = new Intent(this, (Class<?>) params.get(BaseViewModel.PageLayout.CLASS));
        Bundle bundle = (Bundle) params.get(BaseViewModel.PageLayout.BUNDLE);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        Integer requestCode = (Integer) params.get(BaseViewModel.PageLayout.REQUEST_CODE);
        if (requestCode == null) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, requestCode);
        }
    }

    /** The layout of the page. */
    public abstract int initContentView(Bundle savedInstanceState);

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

    public void observeViewModel() {
    }
}
