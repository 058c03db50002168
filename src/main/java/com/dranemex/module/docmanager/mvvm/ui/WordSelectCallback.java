package com.dranemex.module.docmanager.mvvm.ui;

import androidx.annotation.NonNull;

import com.garmedex.armscomponent.commonsdk.xrouter.bean.SelectInfo;

import unnamed.SelectInfoCallback;

/**
 * Any selection starts the password check with type "word". The SelectInfo content is never read.
 */
class WordSelectCallback extends SelectInfoCallback {
    final MyDocumentFragment this$0;

    WordSelectCallback(MyDocumentFragment this$0) {
        this.this$0 = this$0;
    }

    @Override 
    public void onSelected(@NonNull SelectInfo selectInfo) {
        this.this$0.startPasswordCheck("word");
    }
}
