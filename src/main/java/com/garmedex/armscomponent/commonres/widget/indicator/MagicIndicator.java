/*
 * A scrolling row of tab titles. setTitles rebuilds one TextView per title and wires each click to
 * report its index. onPageSelected restyles every tab from the single selectedIndex field. A tap
 * only reports the index, so the caller must call onPageSelected for the highlight to move.
 */
package com.garmedex.armscomponent.commonres.widget.indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of tab titles under a pager: the selected title is bold and underlined in the accent
 * colour; a tap on a title reports its index.
 */
public class MagicIndicator extends HorizontalScrollView {
    private final LinearLayout container;
    private int selectedIndex;

    public MagicIndicator(Context context) {
        this(context, null);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // The row is as wide as its tabs, so it scrolls once they exceed this view's width.
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** One tab per title; listener gets the index of a tapped tab. */
    public void setTitles(List<String> titles, OnTabClickListener listener) {
        container.removeAllViews();
        // 14dp of side padding per tab, converted to pixels for the screen density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, 0, padding, 0);
            // The index is copied into a final local so that each lambda keeps its own tab's
            // number.
            final int index = i;
            tab.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTabClick(index);
                }
            });
            container.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Reapplies the previous selection to the new tabs. If the new list is shorter than that
        // index, no tab is highlighted.
        onPageSelected(selectedIndex);
    }

    public void onPageSelected(int index) {
        selectedIndex = index;
        for (int i = 0; i < container.getChildCount(); i++) {
            // The cast holds because setTitles adds only TextViews to the container.
            TextView tab = (TextView) container.getChildAt(i);
            boolean selected = i == index;
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            tab.setTextColor(selected ? 0xFF3D7BF7 : Color.parseColor("#FF666666"));
            // Changing the paint flag does not redraw the view by itself, hence the invalidate
            // that follows.
            tab.getPaint().setUnderlineText(selected);
            tab.invalidate();
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public interface OnTabClickListener {
        void onTabClick(int index);
    }
}
