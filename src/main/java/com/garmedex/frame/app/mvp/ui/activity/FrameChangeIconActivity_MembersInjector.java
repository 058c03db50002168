/*
 * Writes an adapter and a layout manager straight into the change-icon page's fields, so those
 * fields must stay non-private. It checks nothing, and a null argument is stored as given.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.garmedex.frame.app.mvp.ui.adapter.ChangeIconAdapter;

/** Sets the change-icon page's injected fields, for its component. */
public final class FrameChangeIconActivity_MembersInjector {
    private FrameChangeIconActivity_MembersInjector() {
    }

    public static void injectAdapter(FrameChangeIconActivity instance, ChangeIconAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectLayoutManager(FrameChangeIconActivity instance, RecyclerView.LayoutManager layoutManager) {
        instance.layoutManager = layoutManager;
    }
}
