/*
 * Checks that ChatDataRepository builds its chat history only from chats that have an answer,
 * newest first, taking the question, answer and timestamp from the stored messages. The test fills
 * the database through the DAO inside runBlocking on the IO dispatcher and calls
 * fetchChatHistoryItems in the same block. It then runs the pending main-looper tasks before
 * reading the getChatHistory value.
 */
package com.dranemex.module.docmanager.chat.database;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dranemex.module.docmanager.bean.ChatHistoryItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import unnamed.ChatDao;
import unnamed.RecordEntity;

@RunWith(RobolectricTestRunner.class)
public class ChatDataRepositoryTest {

    /**
     * Inserts a chat named "kimi" with the given creation time and returns the row id that the
     * addMessageToChat calls use.
     */
    private static long chat(ChatDao dao, long createTime) {
        RecordEntity chat = new RecordEntity("kimi");
        chat.setCreateTime(createTime);
        return dao.insertChat(chat);
    }

    @Test
    public void historyListsAnsweredChatsNewestFirst() throws Exception {
        ChatAIDatabase db = ChatAIDatabase.getInstance(RuntimeEnvironment.getApplication());
        ChatDataRepository repository = ChatDataRepository.Companion.getInstance(db,
                kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()));
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> {
            ChatDao dao = db.chatDao();
            long older = chat(dao, 1_000L);
            long newer = chat(dao, 2_000L);
            // This chat gets a question but no answer, so the size check below expects it left
            // out: three chats, two history items.
            long unanswered = chat(dao, 3_000L);
            dao.addMessageToChat(older, "first question", true, 1_001L);
            dao.addMessageToChat(older, "first answer", false, 1_002L);
            dao.addMessageToChat(newer, "second question", true, 2_001L);
            dao.addMessageToChat(newer, "second answer", false, 2_002L);
            dao.addMessageToChat(unanswered, "no answer yet", true, 3_001L);
            return repository.fetchChatHistoryItems(cont);
        });
        shadowOf(Looper.getMainLooper()).idle();

        List<ChatHistoryItem> history = repository.getChatHistory().getValue();
        assertEquals(2, history.size());
        // The chat created at 2_000 comes before the one created at 1_000.
        assertEquals("second question", history.get(0).getFirstQuestion());
        assertEquals("second answer", history.get(0).getFirstAnswer());
        assertEquals("first question", history.get(1).getFirstQuestion());
        // The item's timestamp is its first question's time, 1_001, not the chat's creation time,
        // 1_000.
        assertEquals(1_001L, history.get(1).getTimestamp());
    }
}
