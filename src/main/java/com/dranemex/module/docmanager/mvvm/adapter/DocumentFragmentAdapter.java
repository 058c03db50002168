/*
 * Supplies a ViewPager with a caller-owned list of fragments and, optionally, a separate list of
 * tab titles, both held by reference. A null or empty fragment list reports zero pages.
 */
package com.dranemex.module.docmanager.mvvm.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import com.blankj.utilcode.util.CollectionUtils;

public class DocumentFragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public DocumentFragmentAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return CollectionUtils.isEmpty(fragments) ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return CollectionUtils.isEmpty(fragments) ? null : fragments.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page reports POSITION_NONE, so each notifyDataSetChanged makes the pager destroy
        // all pages and rebuild them from the current list.
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Whenever titles is non-empty, it needs an entry for every position shown; a list shorter
        // than the fragments fails on the missing index.
        return CollectionUtils.isEmpty(titles) ? null : titles.get(position);
    }
}
