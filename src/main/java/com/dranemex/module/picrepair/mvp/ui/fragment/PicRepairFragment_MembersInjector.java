package com.dranemex.module.picrepair.mvp.ui.fragment;

import com.dranemex.module.picrepair.mvp.ui.adapter.PicRepairRcvAdapter;

/** Sets the repair home's injected function grid adapter, for its component. */
public final class PicRepairFragment_MembersInjector {
    private PicRepairFragment_MembersInjector() {
    }

    public static void injectAdapter(PicRepairFragment instance, PicRepairRcvAdapter adapter) {
        instance.adapter = adapter;
    }
}
