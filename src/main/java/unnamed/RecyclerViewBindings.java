/*
 * Data binding calls each adapter when a layout sets the matching attribute on a RecyclerView, and
 * the value goes straight to setLayoutManager or setAdapter. The grid/pic and scroll pairs behave
 * the same and differ only in the attribute names that layouts use.
 */
package unnamed;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

/** Binding adapters that give a RecyclerView its layout manager and adapter from the layout. */
public class RecyclerViewBindings {

    @BindingAdapter("gridLayoutManager")
    public static void setGridLayoutManager(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    @BindingAdapter("picAdapter")
    public static void setPicAdapter(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * Same effect as gridLayoutManager; only the attribute name differs.
     */
    @BindingAdapter("scrollLayoutManager")
    public static void setScrollLayoutManager(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    @BindingAdapter("scrollAdapter")
    public static void setScrollAdapter(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }
}
