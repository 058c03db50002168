/*
 * Hosts the chat screen as a single ChatDocFragment, passing it the chat id, shared text, source
 * page key and two mode flags taken from the launch. Route injection fills the fields first and
 * intent extras then overwrite them. The resulting values go to ChatDocFragment.newInstance once.
 * The activity keeps the fragment so activity results can be forwarded to it, and restyles the
 * status bar on each resume.
 */
package com.dranemex.module.docmanager.chat.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.dranemex.module.docmanager.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import unnamed.AppComponent;
import unnamed.Logger2;
import unnamed.RouterManager;

/**
 * @Describe 聊天页面
 */
@Route(path = "/pdfocr/ChatDocActivity")
public class ChatDocActivity extends BaseActivity {

    @Autowired(name = "chat_content")
    String chatContent = "";//保存分享来的文字字符串


    @Autowired(name = "chatId")
    Long chatId = -1L;//聊天的id

    @Autowired(name = "form_page_Key")
    String formPageKey;//来源页面标识

    //是否是加号搜索过来的逻辑
    @Autowired(name = "chat_isPlus")
    boolean chatIsPlus = false;

    //是否是AI问答辅导过来的逻辑
    @Autowired(name = "chat_isAiassistant")
    boolean chatIsAiassistant = false;


    /**
     * Set either from a fragment already in the container or from the one created in initData, and
     * null only until initData runs.
     */
    private ChatDocFragment chatFragment;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_doc_chat;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Extras read below replace the injected values, and without extras the injected or
        // initial values stay.
        RouterManager.getInstance().inject(this);  //属性注入
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            // Each missing key falls back to the default given here, so chatContent and
            // formPageKey can become null and chatIsPlus becomes true, not the field's false.
            chatId = mBundle.getLong("chatId", -1L);
            formPageKey = mBundle.getString("form_page_Key");
            chatContent = mBundle.getString("chat_content");
            chatIsPlus = mBundle.getBoolean("chat_isPlus",true);
            chatIsAiassistant = mBundle.getBoolean("chat_isAiassistant",false);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the fragment into the container, so it is
        // reused and no second copy is added.
        if (fragmentManager.findFragmentById(R.id.fragmentContainer) instanceof ChatDocFragment) {
            chatFragment = (ChatDocFragment) fragmentManager.findFragmentById(R.id.fragmentContainer);
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Logger2.debug("isAssistant----" + chatIsAiassistant);
        // 聊天的fragment
        chatFragment = ChatDocFragment.newInstance(formPageKey, chatId, chatContent, chatIsPlus, chatIsAiassistant);
        transaction.add(R.id.fragmentContainer, chatFragment);
        transaction.commit();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed on whatever its request code, and nothing is forwarded while
        // chatFragment is still null.
        if (chatFragment != null) {
            chatFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        // The white status bar with dark icons is set before super.onResume and again on every
        // resume.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.public_white)
                .statusBarDarkFont(true, .2f)
                .init();
        super.onResume();
    }
}
