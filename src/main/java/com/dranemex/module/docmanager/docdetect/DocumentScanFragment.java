/*
 * Inflates the shared option row layout as this fragment's view, copies the TAB_TITLE argument
 * into its text view and hides that view; no component setup or data loading is done.
 */
package com.dranemex.module.docmanager.docdetect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.base.BaseFragment;
import com.dranemex.module.docmanager.R;

import unnamed.AppComponent;

public class DocumentScanFragment extends BaseFragment {
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.item_option, container, false);

        TextView textView = inflate.findViewById(R.id.optionText);

        // 从Arguments中获取文本并设置为TextView的文本，然后隐藏该TextView
        if (textView != null && getArguments() != null) {
            textView.setText(getArguments().getString("TAB_TITLE"));
            // With no arguments, or when the layout has no optionText view, the view keeps the
            // text and visibility it has in the layout.
            textView.setVisibility(View.GONE);
        }
        return inflate;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }
}
