package com.dranemex.module.docmanager.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.chat.chatkit.messages.MessagesListAdapter;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import com.dranemex.module.docmanager.chat.database.ChatAIDatabase;

import unnamed.ChatAIMessageEntity;
import unnamed.ChatDao;
import unnamed.ChatMessageItem;
import unnamed.RecordEntity;

/** The chat pages as the app joins them, and what a test reads off them. */
final class ChatPages {
    private ChatPages() {
    }

    /** The chat as the home page's AI button opens it. */
    static FragmentActivity openFromHome(Application app) throws Exception {
        FrameHomeActivity home = start(new Intent(app, FrameHomeActivity.class));
        home.findViewById(com.garmedex.frame.app.R.id.pdf_ai_anim).performClick();
        Intent next = nextStarted(app, home);
        assertEquals(ChatDocActivity.class.getName(), next.getComponent().getClassName());
        return start(next);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> page = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(page, intent).setup().get();
        idle();
        return activity;
    }

    /** The next page the app started, from the page or through the router. */
    static Intent nextStarted(Application app, Activity from) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = from != null ? shadowOf(from).getNextStartedActivity() : null) != null
                || (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
    }

    /** Lets ms pass with the page running, as a user who waits a moment. */
    static void idleFor(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    static MessagesListAdapter<ChatMessageItem> messages(Activity chat) {
        RecyclerView list = chat.findViewById(R.id.messagesList);
        return (MessagesListAdapter<ChatMessageItem>) list.getAdapter();
    }

    private static int shownBeforeSend;

    /** Types the question (if any) and taps send, as the user does. */
    static void send(FragmentActivity chat, String question) throws InterruptedException {
        shownBeforeSend = messages(chat).getItemCount();
        if (!question.isEmpty()) {
            EditText input = chat.findViewById(R.id.messageInput);
            input.setText(question);
        }
        Thread.sleep(600); // the page swallows a second tap within its fast-click window
        chat.findViewById(R.id.sendButton).performClick();
        idle();
    }

    /** Waits until the answer to the last question has streamed in with its follow-ups. */
    static void waitForAnswer(Activity chat) throws InterruptedException {
        waitForAnswer(chat, shownBeforeSend);
    }

    /** Waits until an answer with its follow-ups stands after the shown messages (a question and its answer more). */
    static void waitForAnswer(Activity chat, int shownBefore) throws InterruptedException {
        shownBeforeSend = shownBefore;
        waitFor(() -> messages(chat).getItemCount() >= shownBeforeSend + 2
                && last(chat).isShowSuggest() && last(chat).getMessageFollowUpList() != null);
    }

    /** The messages of the newest stored chat that has count of them (read off the main thread, as Room wants). */
    static List<ChatAIMessageEntity> savedChat(Application app, int count) throws Exception {
        ChatDao dao = ChatAIDatabase.getInstance(app).chatDao();
        List<ChatAIMessageEntity> found = new ArrayList<>();
        waitFor(() -> {
            List<ChatAIMessageEntity> messages = offMain(() -> {
                for (RecordEntity chat : dao.getAllChats()) {
                    List<ChatAIMessageEntity> stored = dao.getMessagesByChatId(chat.getId());
                    if (stored.size() == count) {
                        return stored;
                    }
                }
                return null;
            });
            if (messages != null) {
                found.addAll(messages);
            }
            return messages != null;
        });
        return found;
    }

    static <T> T offMain(Callable<T> work) {
        try {
            return Executors.newSingleThreadExecutor().submit(work).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static ChatMessageItem last(Activity chat) {
        List<ChatMessageItem> list = messages(chat).getMessageList();
        return list.get(list.size() - 1);
    }
}
