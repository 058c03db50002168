package com.dranemex.module.docmanager.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.docmanager.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.server.BackendServer;
import unnamed.ChatAIMessageEntity;
import unnamed.ChatMessageItem;

/** The AI chat from the home page's AI button: a question, its streamed answer, the history. */
@RunWith(RobolectricTestRunner.class)
public class ChatDocTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Assume.assumeTrue("the document module's binding mapper is not in the build yet", ChatPages.docBindingsBuilt());
        BackendServer.start();
        PrefsUtil.getInstance().putBoolean("key_agree_protocol", true);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private FragmentActivity openChatFromHome() throws Exception {
        FrameHomeActivity home = ChatPages.start(new Intent(app, FrameHomeActivity.class));
        home.findViewById(com.garmedex.frame.app.R.id.pdf_ai_anim).performClick();
        Intent next = ChatPages.nextStarted(app, home);
        assertEquals(ChatDocActivity.class.getName(), next.getComponent().getClassName());
        return ChatPages.start(next);
    }

    @Test
    public void aQuestionFromHomeIsAnsweredPieceByPieceAndKeptInTheHistory() throws Exception {
        FragmentActivity chat = openChatFromHome();
        // A new chat greets with the three starters and opens the import panel.
        ChatMessageItem greeting = ChatPages.last(chat);
        assertEquals(3, greeting.getMessageFollowUpList().size());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.chat_import_file_ly).getVisibility());

        ChatPages.send(chat, "How do I merge two PDF files?");
        ChatPages.waitForAnswer(chat);

        List<ChatMessageItem> messages = ChatPages.messages(chat).getMessageList();
        assertEquals("How do I merge two PDF files?", messages.get(messages.size() - 2).getText());
        String answer = ChatPages.last(chat).getMessageBuffer().toString();
        assertTrue(answer, answer.contains("你的问题是“How do I merge two PDF files?”"));
        assertEquals(3, ChatPages.last(chat).getMessageFollowUpList().size());
        assertEquals("send_hint", chat.findViewById(R.id.sendButton).getTag());
        // The answer's follow-ups show under its bubble.
        RecyclerView list = chat.findViewById(R.id.messagesList);
        RecyclerView followUps = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.follow_up_list);
        assertEquals(3, followUps.getAdapter().getItemCount());

        List<ChatAIMessageEntity> saved = ChatPages.savedChat(app, 2);
        assertEquals("How do I merge two PDF files?", saved.get(0).getContent());
        assertTrue(saved.get(0).isUser());
        assertEquals(answer, saved.get(1).getContent());
    }
}
