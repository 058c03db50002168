/*
 * Bare fragment that only inflates the activity_container layout; it loads no data and sets up no
 * injection component, so both hooks are empty.
 */
package com.dranemex.module.docmanager.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.base.BaseFragment;
import com.dranemex.module.docmanager.R;

import unnamed.AppComponent;

public class DocumentTabDetailFragment extends BaseFragment {

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_container, container,false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }
}
