/*
 * Creates one LocalDocumentFragment per document type label for a ViewPager2. The settings
 * gathered by Builder are frozen into a Config and copied into each fragment's argument bundle,
 * together with that label's own list style. Every fragment the pager requests is recorded by
 * position in a cache, which getFragments, getCurrentFragment and updateShowListStyle read. The
 * adapter does not follow page changes itself, so the host must call setCurrentPosition whenever
 * the selected page changes. Item IDs are the labels' hash codes, and containsItem matches on the
 * same value.
 */
package com.dranemex.module.docmanager.mvvm.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dranemex.module.docmanager.bean.DocumentTypeLabelBean;
import com.dranemex.module.docmanager.mvvm.ui.LocalDocumentFragment;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.PageContract;

public class MyDocumentMultiFragmentPagerAdapter extends FragmentStateAdapter {
    /**
     * This is the list object passed to the Builder, not a copy, so style changes made on its
     * labels are seen when a page is later recreated.
     */
    private final List<DocumentTypeLabelBean> labels;
    private final Config config;
    /**
     * Maps each position to the newest fragment created for it; an entry is replaced when its page
     * is created again, and nothing here removes entries.
     */
    private final ConcurrentHashMap<Integer, Fragment> fragmentCache = new ConcurrentHashMap<>();
    /**
     * Stays at page 0 until setCurrentPosition is called; getCurrentFragment and
     * updateShowListStyle both read it.
     */
    private int currentPosition = 0; // 当前选中的位置

    // 配置参数
    private static class Config {
        /**
         * Values are copied from the Builder at build(), so later Builder calls do not reach an
         * adapter that is already built.
         */
        final int useDocumentFrom;
        final int showListStyle;
        final int selectedDocumentId;
        final boolean hadRebuildPage;

        Config(int useDocumentFrom, int showListStyle, int selectedDocumentId, boolean hadRebuildPage) {
            this.useDocumentFrom = useDocumentFrom;
            this.showListStyle = showListStyle;
            this.selectedDocumentId = selectedDocumentId;
            this.hadRebuildPage = hadRebuildPage;
        }
    }

    private MyDocumentMultiFragmentPagerAdapter(Builder builder) {
        super(builder.fragmentManager, builder.lifecycle);
        this.labels = builder.labels;
        this.config = new Config(
                builder.useDocumentFrom,
                builder.showListStyle,
                builder.selectedDocumentId,
                builder.hadRebuildPage
        );
    }

    // Builder模式实现
    public static class Builder {
        private final FragmentManager fragmentManager;
        private final Lifecycle lifecycle;
        private List<DocumentTypeLabelBean> labels;
        private int useDocumentFrom;
        private int showListStyle;
        /**
         * Stays -1 unless setSelectedDocumentId is called, and that value is still passed to every
         * fragment as the selected id.
         */
        private int selectedDocumentId = -1;
        private boolean hadRebuildPage;

        public Builder(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
            this.fragmentManager = fragmentManager;
            this.lifecycle = lifecycle;
        }

        public Builder setLabels(List<DocumentTypeLabelBean> labels) {
            this.labels = labels;
            return this;
        }

        public Builder setUseDocumentFrom(int useDocumentFrom) {
            this.useDocumentFrom = useDocumentFrom;
            return this;
        }

        public Builder setSelectedDocumentId(int selectedDocumentId) {
            this.selectedDocumentId = selectedDocumentId;
            return this;
        }

        public Builder setShowListStyle(int showListStyle) {
            this.showListStyle = showListStyle;
            // Only labels already set receive the style, so setLabels must come before
            // setShowListStyle. In the reverse order each label keeps its previous style, and that
            // is what the fragments receive.
            if (labels != null) {
                for (DocumentTypeLabelBean label : labels) {
                    label.setShowListStyle(showListStyle);
                }
            }
            return this;
        }

        public Builder setHadRebuildPage(boolean hadRebuildPage) {
            this.hadRebuildPage = hadRebuildPage;
            return this;
        }

        public MyDocumentMultiFragmentPagerAdapter build() {
            return new MyDocumentMultiFragmentPagerAdapter(this);
        }
    }

    // Fragment 工厂
    private static class FragmentFactory {
        static Fragment create(DocumentTypeLabelBean labelBean, Config config) {
            // Both arguments are required; a null throws IllegalArgumentException rather than
            // building a fragment without its arguments.
            if (labelBean == null || config == null) {
                throw new IllegalArgumentException("labelBean and config cannot be null");
            }

            Fragment fragment;
            if (config.useDocumentFrom == 1 && labelBean.getResourceType() != 2) {
                fragment = new LocalDocumentFragment();
            } else {
                fragment = new LocalDocumentFragment();
            }

            Bundle args = new Bundle();
            args.putInt("use_document_from", config.useDocumentFrom);
            args.putInt("select_document_id", config.selectedDocumentId);
            // The list style is read from the label rather than from Config, so a style that
            // updateShowListStyle stored on the label is used when this page is built again.
            args.putInt("select_document_list_style", labelBean.getShowListStyle());
            args.putBoolean("had_rebuild_page", config.hadRebuildPage);
            // The whole label travels in the bundle as a Serializable, so the fragment can read it
            // again after its state is restored.
            args.putSerializable("my_documentTypeLabelBean", labelBean);
            fragment.setArguments(args);

            return fragment;
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // A new fragment is created each time the pager asks for one, and the cache keeps only the
        // latest fragment for each position.
        DocumentTypeLabelBean labelBean = labels.get(position);
        LogUtils.d("Creating new fragment for label: " + labelBean);
        Fragment fragment = FragmentFactory.create(labelBean, config);
        fragmentCache.put(position, fragment);
        return fragment;
    }

    public List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        // Walks positions in order and skips pages never created, so the result can be shorter
        // than the page count and its indexes need not match page positions. For example, with
        // only pages 0 and 2 created, index 1 holds page 2.
        for (int i = 0; i < getItemCount(); i++) {
            Fragment fragment = fragmentCache.get(i);
            if (fragment != null) {
                fragments.add(fragment);
            }
        }
        return fragments;
    }

    private static boolean matchesItemId(long itemId, DocumentTypeLabelBean label) {
        // Item IDs are int hash codes widened to long, so the comparison matches exactly the
        // values that getItemId returns.
        return label.hashCode() == itemId;
    }

    @Override
    public boolean containsItem(long itemId) {
        // ViewPager2 asks this to decide whether a stored fragment's ID still belongs to a label.
        // Unlike getItemCount, this needs labels to be non-null.
        return labels.stream().anyMatch(label -> matchesItemId(itemId, label));
    }

    public Fragment getCurrentFragment() {
        // Null when the current page has not been created yet.
        return fragmentCache.get(currentPosition);
    }

    @Override
    public int getItemCount() {
        return labels == null ? 0 : labels.size();
    }

    @Override
    public long getItemId(int position) {
        // Using the label's hash as a stable ID lets ViewPager2 keep a page's fragment for as long
        // as its label hashes the same.
        return labels.get(position).hashCode();
    }

    public void setCurrentPosition(int position) {
        this.currentPosition = position;
    }

    /**
     * The label is updated first so a page recreated later keeps the new style. A live fragment
     * gets it only if it implements PageContract. Positions outside the label list are ignored.
     */
    public void updateShowListStyle(int showListStyle) {
        if (labels != null && currentPosition < labels.size()) {
            // 更新当前标签页的显示样式
            DocumentTypeLabelBean currentLabel = labels.get(currentPosition);
            currentLabel.setShowListStyle(showListStyle);

            // 获取当前Fragment并设置列表样式
            Fragment currentFragment = fragmentCache.get(currentPosition);
            // A page never created yields null, which fails instanceof, so only the label's style
            // is updated.
            if (currentFragment instanceof PageContract) {
                ((PageContract) currentFragment).setShowListStyle(showListStyle);
            }
        }
    }
}
