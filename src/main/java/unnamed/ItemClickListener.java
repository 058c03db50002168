/*
 * Turns the library's child-click callback into a single onItemClick method. Implementers write
 * only onItemClick.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public interface ItemClickListener extends OnItemChildClickListener {
    void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position);

    @Override
    default void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Passes the adapter, view and position on unchanged.
        onItemClick(adapter, view, position);
    }
}
