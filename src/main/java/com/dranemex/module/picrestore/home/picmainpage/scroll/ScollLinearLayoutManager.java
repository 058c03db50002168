package com.dranemex.module.picrestore.home.picmainpage.scroll;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** Layout of the old home's endless scan strip: one horizontal row. */
public class ScollLinearLayoutManager extends LinearLayoutManager {

    public ScollLinearLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }
}
