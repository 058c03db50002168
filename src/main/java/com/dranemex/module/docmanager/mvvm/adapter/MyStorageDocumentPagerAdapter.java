/*
 * Supplies three ViewPager2 pages, each a MyStorageDocumentFragment created with its own type
 * filter key.
 */
package com.dranemex.module.docmanager.mvvm.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dranemex.module.docmanager.mvvm.ui.MyStorageDocumentFragment;

public class MyStorageDocumentPagerAdapter extends FragmentStateAdapter {

    public MyStorageDocumentPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Position 0 maps to "all", 1 to "pdf" and 2 to "doc"; any other position throws.
        switch (position) {
            case 0:
                return MyStorageDocumentFragment.newInstance("all");
            case 1:
                return MyStorageDocumentFragment.newInstance("pdf");
            case 2:
                return MyStorageDocumentFragment.newInstance("doc");
            default:
                throw new IllegalArgumentException("Invalid position: " + position);
        }
    }

    @Override
    public int getItemCount() {
        // Must equal the number of cases above, or createFragment throws for the extra positions.
        return 3;
    }
}
