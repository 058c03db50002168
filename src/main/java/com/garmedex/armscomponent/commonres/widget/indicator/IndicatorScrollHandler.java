/*
 * Turns ViewPager scroll and selection callbacks into per-index NavigatorScrollListener events.
 * The pager feeds onPageSelected, onPageScrolled and setScrollState, and the private dispatch
 * helpers decide which indexes get onSelected, onDeselected, onSelecting or onDeselecting. Two
 * sparse maps hold, for each index, its last boolean mark and its last progress value, so settled
 * indexes are skipped and unfinished ones are forced to 1. setTotalCount sets the loop bound and
 * clears both maps, so it must come before the pager callbacks.
 */
package com.garmedex.armscomponent.commonres.widget.indicator;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.viewpager.widget.ViewPager;

/**
 * Indicator刷新滚动类
 */
public class IndicatorScrollHandler {
    /***
     * 容纳选中变化的状态
     */
    private final SparseBooleanArray selectedMap = new SparseBooleanArray();
    /***
     * 用这个map来处理折返
     */
    private final SparseArray<Float> percentMap = new SparseArray<>();
    /**
     * When true, both progress helpers notify any index, not just the current, last or dragged
     * ones.
     */
    private boolean followTouch;
    /***
     * 用这个变量来保存最后一次状态的position
     */
    private float lastPosition;
    private int currentIndex;
    /**
     * Set by onPageSelected before currentIndex is overwritten; dispatchSelecting always lets this
     * index through.
     */
    private int lastIndex;
    /**
     * Holds a ViewPager SCROLL_STATE value given by setScrollState. IDLE sends onPageScrolled down
     * its reset branch, and DRAGGING opens every dispatch gate.
     */
    private int scrollState;
    private int totalCount;
    /**
     * May stay null; the dispatch helpers still update their maps without a listener.
     */
    private NavigatorScrollListener scrollListener;

    public void setNavigatorScrollListener(NavigatorScrollListener navigatorScrollListener) {
        scrollListener = navigatorScrollListener;
    }

    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    /**
     * Marking true lets the idle branch and onPageSelected skip this index until
     * dispatchDeselected marks it false.
     */
    private void dispatchSelected(int index) {
        if (scrollListener != null) {
            scrollListener.onSelected(index, totalCount);
        }
        selectedMap.put(index, true);
    }

    /**
     * A full leave of 1 stores 0 for the index.
     */
    private void dispatchDeselecting(int index, float leavePercent, boolean leftToRight, boolean force) {
        if ((followTouch || index == currentIndex || scrollState == ViewPager.SCROLL_STATE_DRAGGING)
                || force) { // 如果是立即滚动切换，则==1的时候，需要强制通知
            if (scrollListener != null) {
                scrollListener.onDeselecting(index, totalCount, leavePercent, leftToRight);
            }
            percentMap.put(index, 1.0f - leavePercent);
        }

    }

    /**
     * A neighbour of currentIndex whose stored value is not exactly 1 still gets through. When
     * currentIndex is 3, index 2 keeps getting progress until it stores 1.
     */
    private void dispatchSelecting(int index, float enterPercent, boolean leftToRight, boolean force) {
        if (followTouch || index == lastIndex || scrollState == ViewPager.SCROLL_STATE_DRAGGING
                || ((index == (currentIndex - 1) || index == (currentIndex + 1))
                && percentMap.get(index, 0f) != 1.0f) // 用于滚动未结束就点击情况下
                || force) { // 为1的时候，需要强制通知
            if (scrollListener != null) {
                scrollListener.onSelecting(index, totalCount, enterPercent, leftToRight);
            }
            percentMap.put(index, enterPercent);
        }
    }

    private void dispatchDeselected(int index) {
        if (scrollListener != null) {
            scrollListener.onDeselected(index, totalCount);
        }
        selectedMap.put(index, false);
    }

    /**
     * Position 1 with offset 0.3 gives 1.3, and comparing that with lastPosition gives the
     * direction. Equal values count as left to right.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float currentPositionOffset = position + positionOffset;
        boolean leftToRight = lastPosition <= currentPositionOffset;
        // While idle, every other index is forced to its finished state with onSelected and
        // onSelecting(1), and currentIndex with onDeselecting(1) and onDeselected.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) { // 滚动中时进入else
            for (int i = 0; i < totalCount; i++) {
                if (i != currentIndex) {    // 全部切换成未选中的颜色，单独处理当前项
                    if (!selectedMap.get(i)) {
                        dispatchSelected(i);
                    }
                    if (percentMap.get(i, 0f) != 1f) {
                        dispatchSelecting(i, 1f, false, true);
                    }
                }
            }
            dispatchDeselecting(currentIndex, 1f, false, true);
            dispatchDeselected(currentIndex);
        } else {
            // Returns before lastPosition is updated, so nothing is sent.
            if (currentPositionOffset == lastPosition) {
                return;
            }
            // 判断是否折返
            boolean turnBack = true;
            int currentPosHandlePosition = position;
            int currentPosHandleOffset = position + 1;
            // Offset 0 while moving right means the pager just reached position, so the pair
            // becomes position - 1 and position. Going from 0.98 to 1.0 handles 0 and 1, and both
            // get 1 - 0 = 1.
            if (positionOffset == 0.0
                    && leftToRight) {   // 刚好到位置时，进行纠正
                currentPosHandlePosition = position - 1;
                currentPosHandleOffset = position;
                turnBack = false;
            }

            // Indexes outside the pair are forced to 1, which finishes pages that a multi-page
            // scroll passed over.
            for (int i = 0; i < totalCount; i++) {
                if (i == currentPosHandlePosition
                        || i == currentPosHandleOffset) {
                    continue;
                }
                if (percentMap.get(i, 0f) != 1f) {
                    dispatchSelecting(i, 1f, leftToRight, true); // 非当前以及不是偏移位置一律强制通知
                }
            }

            if (turnBack) {
                // Moving right at 1.3 sends onSelecting(1, 0.3) and onDeselecting(2, 0.3). Moving
                // left at 1.3 sends onSelecting(2, 0.7) and onDeselecting(1, 0.7).
                if (leftToRight) {
                    dispatchSelecting(currentPosHandlePosition, positionOffset, true, false);
                    dispatchDeselecting(currentPosHandleOffset, positionOffset, true,
                            false);
                } else {
                    dispatchSelecting(currentPosHandleOffset, 1 - positionOffset, false,
                            false);
                    dispatchDeselecting(currentPosHandlePosition, 1 - positionOffset, false,
                            false);
                }
            } else {
                dispatchSelecting(currentPosHandlePosition, 1 - positionOffset, true, false);
                dispatchDeselecting(currentPosHandleOffset, 1 - positionOffset, true,
                        false);
            }
        }
        lastPosition = currentPositionOffset;
    }

    /**
     * lastIndex must be taken before currentIndex changes.
     */
    public void onPageSelected(int position) {
        lastIndex = currentIndex;
        currentIndex = position;
        dispatchDeselected(position);
        for (int i = 0; i < totalCount; i++) {
            if (i != currentIndex && !selectedMap.get(i)) {   // 离开选中的颜色
                dispatchSelected(i);
            }
        }
    }

    /**
     * Cleared maps read as false and 0 for every index, so the next idle pass re-sends onSelected
     * and a forced onSelecting(1).
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        selectedMap.clear();
        percentMap.clear();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getScrollState() {
        return scrollState;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setScrollState(int state) {
        this.scrollState = state;
    }

    public interface NavigatorScrollListener {
        void onSelected(int index, int totalCount);

        void onDeselecting(int index, int totalCount, float percent, boolean leftToRight);

        void onDeselected(int index, int totalCount);

        void onSelecting(int index, int totalCount, float percent, boolean leftToRight);
    }
}
