/*
 * Drives the AI chat pages end to end under Robolectric against a stub BackendServer. The tests
 * cover asking, streamed answers, stopping and regenerating, attaching a PDF, the history dialog,
 * starting new chats, recreation and the typing listener. Each test opens the chat through
 * ChatPages, acts on views by id and waits for the answer. It then checks both the messages on
 * screen and the rows stored in ChatAIDatabase or DocumentDatabase. Database reads go through
 * ChatPages.offMain and are retried with ChatPages.waitFor until the expected rows appear.
 */
package com.dranemex.module.docmanager.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dranemex.module.docmanager.chat.database.ChatAIDatabase;
import com.dranemex.module.docmanager.database.Document;
import com.dranemex.module.docmanager.database.DocumentDatabase;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.chat.widget.ColorMessageInput;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubs.host.HostDownloads;
import stubs.server.BackendServer;
import unnamed.ChatAIMessageEntity;
import unnamed.ChatMessageItem;
import unnamed.RecordEntity;
import unnamed.ChatUploadFileEvent;
import unnamed.EventBusManager;

/** The AI chat from the home page's AI button: a question, its streamed answer, the history. */
@RunWith(RobolectricTestRunner.class)
public class ChatDocTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        // The key_agree_protocol preference is set to true before each test, before any page
        // opens.
        PrefsUtil.getInstance().putBoolean("key_agree_protocol", true);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private FragmentActivity openChatFromHome() throws Exception {
        return ChatPages.openFromHome(app);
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
        // The question sits just before the answer at the end of the message list.
        assertEquals("How do I merge two PDF files?", messages.get(messages.size() - 2).getText());
        String answer = ChatPages.last(chat).getMessageBuffer().toString();
        // The stub's answer quotes the question inside its fixed Chinese prefix, which is how this
        // check ties the answer to this question.
        assertTrue(answer, answer.contains("你的问题是“How do I merge two PDF files?”"));
        assertEquals(3, ChatPages.last(chat).getMessageFollowUpList().size());
        // Once streaming ends, the send button's tag is back to send_hint. While an answer
        // streams, the tag is send_msg_stop, which is what the stop test waits for.
        assertEquals("send_hint", chat.findViewById(R.id.sendButton).getTag());
        // The answer's follow-ups show under its bubble.
        RecyclerView list = chat.findViewById(R.id.messagesList);
        // Layout position 0 holds the newest bubble, the answer, so its follow-up list is the one
        // checked.
        RecyclerView followUps = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.follow_up_list);
        assertEquals(3, followUps.getAdapter().getItemCount());

        // The stored order is the question first, flagged as the user's, then the answer with the
        // same text the screen shows.
        List<ChatAIMessageEntity> saved = ChatPages.savedChat(app, 2);
        assertEquals("How do I merge two PDF files?", saved.get(0).getContent());
        assertTrue(saved.get(0).isUser());
        assertEquals(answer, saved.get(1).getContent());
    }

    @Test
    public void aTurnedChatStillShowsOneChat() throws Exception {
        // Opens the chat the way a user does: start the home page, tap its AI animation, then
        // build ChatDocActivity from the intent the home page started.
        FrameHomeActivity home = ChatPages.start(new Intent(app, FrameHomeActivity.class));
        home.findViewById(com.garmedex.frame.app.R.id.pdf_ai_anim).performClick();
        ActivityController<ChatDocActivity> chat = Robolectric.buildActivity(ChatDocActivity.class, ChatPages.nextStarted(app, home)).setup();
        ChatPages.idle();

        // Turning the phone makes the page anew; the chat it had comes back, and only it.
        chat.recreate();
        ChatPages.idle();
        int chats = 0;
        // Counts the ChatDocFragment instances after recreation. A restored fragment plus a newly
        // added one would make this 2.
        for (Fragment shown : chat.get().getSupportFragmentManager().getFragments()) {
            if (shown instanceof ChatDocFragment) {
                chats++;
            }
        }
        assertEquals(1, chats);
    }

    /**
     * Writes the lines onto one page, 16 points apart, so the answer can be checked against them.
     * The notes.pdf name is what the attached message's file URL is checked against.
     */
    private File pdf(String... lines) throws Exception {
        File file = new File(app.getCacheDir(), "notes.pdf");
        try (PDDocument doc = new PDDocument()) {
            PDPage page = new PDPage();
            doc.addPage(page);
            try (PDPageContentStream text = new PDPageContentStream(doc, page)) {
                text.beginText();
                text.setFont(PDType1Font.HELVETICA, 12);
                text.newLineAtOffset(50, 700);
                for (String line : lines) {
                    text.showText(line);
                    text.newLineAtOffset(0, -16);
                }
                text.endText();
            }
            doc.save(file);
        }
        return file;
    }

    /** The document picker ends by handing the chat the picked file, as PdfDocumentActivity does. */
    private static void attach(File file) {
        // Posts the picked path under the chat_upload_file_status tag, then idles so the
        // subscriber has handled it before the test checks the file panel.
        EventBusManager.getInstance().post(new ChatUploadFileEvent(file.getPath()), "chat_upload_file_status");
        ChatPages.idle();
    }

    @Test
    public void anAttachedPdfSentWithoutTextGetsTheDefaultPromptAndAWordCopyIsLinked() throws Exception {
        FragmentActivity chat = openChatFromHome();
        attach(pdf("Meeting notes", "Budget approved for the new office"));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.file_layout).getVisibility());
        // Sending empty text with a file attached makes the question the default prompt 整理核心内容,
        // with the PDF's address attached to it.
        ChatPages.send(chat, "");
        ChatPages.waitForAnswer(chat);
        List<ChatMessageItem> messages = ChatPages.messages(chat).getMessageList();
        assertEquals("整理核心内容", messages.get(messages.size() - 2).getText());
        assertTrue(messages.get(messages.size() - 2).getFileUrl().endsWith("notes.pdf"));
        String answer = ChatPages.last(chat).getMessageBuffer().toString();
        assertTrue(answer, answer.contains("1. Meeting notes") && answer.contains("2. Budget approved for the new office"));
        // After sending, the attachment panel is hidden again, so the second attach starts from a
        // closed panel.
        assertEquals(View.GONE, chat.findViewById(R.id.file_layout).getVisibility());

        // Asked for a Word copy, the answer links the converted document.
        attach(pdf("Meeting notes", "Budget approved for the new office"));
        // This question asks for a Word copy, and the answer bubble is then expected to show a
        // link ending in .docx.
        ChatPages.send(chat, "PDF转Word");
        ChatPages.waitForAnswer(chat);
        RecyclerView list = chat.findViewById(R.id.messagesList);
        TextView link = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.doc_link_tv);
        assertEquals(View.VISIBLE, link.getVisibility());
        assertTrue(link.getText().toString().endsWith(".docx"));

        // Tapping the link downloads the Word copy and keeps it as a document of the app.
        HostDownloads.prepare();
        link.performClick();
        List<Document> kept = new ArrayList<>();
        // addAll returns true only when the search adds rows, so the wait ends on the first search
        // that finds a .docx document, and kept holds just that result.
        ChatPages.waitFor(() -> kept.addAll(ChatPages.offMain(() -> DocumentDatabase.getDatabase(app).documentDao().searchDocuments("%.docx"))));
        assertEquals(1, kept.size());
        // The downloaded copy is stored with type word, and its file on disk is not empty.
        assertEquals("word", kept.get(0).documentType);
        assertTrue(new File(kept.get(0).originalPdfPath).length() > 0);
    }

    @Test
    public void theHistoryReopensAChatAndItsDeleteRemovesIt() throws Exception {
        FragmentActivity chat = openChatFromHome();
        ChatPages.send(chat, "What is OCR?");
        ChatPages.waitForAnswer(chat);
        ChatPages.savedChat(app, 2);

        chat.findViewById(R.id.chat_history_iv).performClick();
        ChatPages.idle();
        HistoryDialogFragment history = (HistoryDialogFragment) chat.getSupportFragmentManager().findFragmentByTag("HistoryDialogFragment");
        RecyclerView items = history.getDialog().findViewById(R.id.recycler_view);
        // Waits for both adapter items and laid-out child rows, since getChildAt needs the rows to
        // exist as views.
        ChatPages.waitFor(() -> items.getAdapter().getItemCount() > 0 && items.getChildCount() > 0);
        TextView question = items.getChildAt(0).findViewById(R.id.tvUserQuestion);
        assertEquals("What is OCR?", question.getText().toString());

        items.getChildAt(0).performClick();
        // Tapping a row starts a chat page for that chat's id and finishes the current page.
        Intent reopen = ChatPages.nextStarted(app, chat);
        assertTrue(chat.isFinishing());
        // The default of -1 stands for a missing extra; a stored chat id must be above zero.
        long chatId = reopen.getLongExtra("chatId", -1);
        assertTrue(chatId > 0);
        FragmentActivity again = ChatPages.start(reopen);
        // The reopened page loads the stored question and answer as two items.
        ChatPages.waitFor(() -> ChatPages.messages(again).getItemCount() == 2);
        assertEquals("What is OCR?", ChatPages.messages(again).getMessageList().get(0).getText());

        again.findViewById(R.id.deleteImg).performClick();
        // The chat goes from the list of chats (the repository deletes its row only; its messages stay, unlisted).
        ChatPages.waitFor(() -> ChatPages.offMain(() -> ChatAIDatabase.getInstance(app).chatDao().getModelByChatId(chatId)) == null);
        assertEquals(null, ChatPages.offMain(() -> ChatAIDatabase.getInstance(app).chatDao().getModelByChatId(chatId)));
    }

    @Test
    public void aStoppedAnswerKeepsWhatCameAndRegenerateAsksAgain() throws Exception {
        FragmentActivity chat = openChatFromHome();
        StringBuilder question = new StringBuilder();
        // Repeats the 52-character sentence until the text reaches at least 1200 characters: 24
        // copies make 1248, and 1247 remain after trim drops the last space. The stub echoes the
        // question, so this long answer streams for long enough to be stopped midway.
        while (question.length() < 1200) {
            question.append("Explain each step of scanning a receipt into a PDF. ");
        }
        String asked = question.toString().trim();
        ChatPages.send(chat, asked);
        // A send_msg_stop tag on the send button marks an answer that is still streaming.
        ChatPages.waitFor(() -> "send_msg_stop".equals(chat.findViewById(R.id.sendButton).getTag()));
        ChatPages.idleFor(600); // past the page's fast-click window
        // While the answer streams, the send button stops it.
        chat.findViewById(R.id.sendButton).performClick();
        ChatPages.waitForAnswer(chat);
        ChatPages.idle();
        String partial = ChatPages.last(chat).getMessageBuffer().toString();
        // The partial answer has the stub's prefix but not its closing sentence, so it was cut
        // short, and it gets no follow-ups.
        assertTrue(partial, partial.startsWith("你的问题是“Explain") && !partial.contains("发一份PDF给我"));
        assertTrue(ChatPages.last(chat).getMessageFollowUpList().isEmpty());
        // The text shown when streaming stopped is also what was saved as the answer.
        assertEquals(partial, ChatPages.savedChat(app, 2).get(1).getContent());

        // The answer's regenerate asks the last question again, and this time it comes in full.
        int shown = ChatPages.messages(chat).getItemCount();
        RecyclerView list = chat.findViewById(R.id.messagesList);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.regenerate_chat_iv).performClick();
        // Waiting with the earlier item count means only a newer answer counts. Regenerate adds
        // the question again plus a new answer, hence shown + 2 items.
        ChatPages.waitForAnswer(chat, shown);
        List<ChatMessageItem> messages = ChatPages.messages(chat).getMessageList();
        assertEquals(shown + 2, messages.size());
        assertEquals(asked, messages.get(messages.size() - 2).getText());
        String full = ChatPages.last(chat).getMessageBuffer().toString();
        // This time the whole question is quoted and the closing sentence arrives, so the answer
        // ran to its end.
        assertTrue(full, full.startsWith("你的问题是“" + asked + "”") && full.endsWith("发一份PDF给我，我可以按文档内容回答。"));
        assertEquals(3, ChatPages.last(chat).getMessageFollowUpList().size());
    }

    @Test
    public void thePlusStartsANewChatKeptApartFromTheFirst() throws Exception {
        FragmentActivity chat = openChatFromHome();
        ChatPages.send(chat, "What is OCR?");
        ChatPages.waitForAnswer(chat);

        // The plus finishes this page and starts a fresh one, which shows only the greeting with
        // its three starters.
        chat.findViewById(R.id.chat_plus_iv).performClick();
        assertTrue(chat.isFinishing());
        FragmentActivity fresh = ChatPages.start(ChatPages.nextStarted(app, chat));
        assertEquals(1, ChatPages.messages(fresh).getItemCount());
        assertEquals(3, ChatPages.last(fresh).getMessageFollowUpList().size());

        ChatPages.send(fresh, "How do I print a PDF?");
        ChatPages.waitForAnswer(fresh);
        // Each chat keeps its own question and answer.
        List<String> firstQuestions = new ArrayList<>();
        // Each poll clears the list and rereads every stored chat, collecting the first message of
        // each chat that holds exactly two messages, one question and one answer.
        ChatPages.waitFor(() -> {
            firstQuestions.clear();
            firstQuestions.addAll(ChatPages.offMain(() -> {
                List<String> found = new ArrayList<>();
                for (RecordEntity stored : ChatAIDatabase.getInstance(app).chatDao().getAllChats()) {
                    List<ChatAIMessageEntity> messages = ChatAIDatabase.getInstance(app).chatDao().getMessagesByChatId(stored.getId());
                    if (messages.size() == 2) {
                        found.add(messages.get(0).getContent());
                    }
                }
                return found;
            }));
            return firstQuestions.containsAll(List.of("What is OCR?", "How do I print a PDF?"));
        });
        assertTrue(firstQuestions.toString(), firstQuestions.containsAll(List.of("What is OCR?", "How do I print a PDF?")));
    }

    @Test
    public void typingKeyByKeyIsOneTypingRun() throws Exception {
        FragmentActivity chat = openChatFromHome();
        ColorMessageInput input = chat.findViewById(R.id.input);
        // started[0] counts typing starts and started[1] counts typing stops.
        int[] started = new int[2];
        input.setTypingListener(new ColorMessageInput.TypingListener() {
            @Override
            public void onTypingStarted() {
                started[0]++;
            }

            @Override
            public void onTypingStopped() {
                started[1]++;
            }
        });
        // Three keys are appended one at a time, with the looper idled between them. The test
        // expects them to make a single typing run: one start and no stop.
        for (String key : new String[]{"H", "i", "!"}) {
            input.getInputEditText().append(key);
            ChatPages.idle();
        }
        assertEquals(1, started[0]);
        assertEquals(0, started[1]);
    }
}
