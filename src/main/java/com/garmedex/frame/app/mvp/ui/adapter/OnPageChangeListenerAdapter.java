/*
 * Gives empty bodies for every ViewPager page callback, so a subclass overrides only the ones it
 * needs.
 */
package com.garmedex.frame.app.mvp.ui.adapter;

import androidx.viewpager.widget.ViewPager;

public abstract class OnPageChangeListenerAdapter implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {

    }
}
