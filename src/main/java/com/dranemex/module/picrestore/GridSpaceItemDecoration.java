/*
 * Splits a fixed gap across grid columns so every column gets the same total horizontal inset, and
 * every row after the first gets a top gap.
 */
package com.dranemex.module.picrestore;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal gaps between the cells of a grid, none on the outer edges.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public GridSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        // A child without an adapter position, such as one being removed, gets no offsets set.
        if (position < 0) {
            return;
        }
        // Example with space 30 and 3 spans: the columns get left/right insets of 0/20, 10/10 and
        // 20/0, so each cell loses 20 and neighbouring cells sit 30 apart. This assumes every item
        // takes one span.
        int column = position % spanCount;
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        if (position >= spanCount) {
            outRect.top = space;
        }
    }
}
