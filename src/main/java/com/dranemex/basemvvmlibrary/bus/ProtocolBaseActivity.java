package com.dranemex.basemvvmlibrary.bus;

import androidx.databinding.ViewDataBinding;

import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.basemvvmlibrary.BaseViewModel;

/** Base of the consent page: an MVVM page like the others. */
public abstract class ProtocolBaseActivity<V extends ViewDataBinding, VM extends BaseViewModel>
        extends BaseActivity<V, VM> {
}
