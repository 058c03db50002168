/*
 * Runs the upload-then-ask path of ChatDocVMViewModel against a stub BackendServer that is started
 * before each test and stopped after it. A one-page PDF is written to the cache directory, and
 * uploadFile hands back the file's address through its success callback. That address goes into a
 * ChatAPIRequest passed to loadChatApiContentData, whose receiving and received callbacks collect
 * the streamed text. The callbacks arrive asynchronously, so waitFor runs the main looper between
 * checks. Afterwards the request the stub recorded is read back to check what the view model sent.
 */
package com.dranemex.module.docmanager.chat.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dranemex.module.docmanager.api.StreamDataHandler;
import com.dranemex.module.docmanager.bean.ChatAPIRequest;
import com.dranemex.module.docmanager.bean.OpenAIMessage;
import com.google.gson.JsonObject;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import stubs.server.BackendServer;

/** A PDF attached to a question: uploaded by the presigned flow, the answer streamed from its text. */
@RunWith(RobolectricTestRunner.class)
public class ChatStreamTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /**
     * Polls the condition for up to 15 seconds, running pending main-looper tasks and sleeping 20
     * ms each round. On timeout it returns quietly, so the assertions that follow are what report
     * the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Writes each line in 12-point Helvetica on a single page, starting at (50, 700) and moving 16
     * points down per line, so the PDF holds real text that can be read back. Every call reuses
     * the same report.pdf path in the cache directory.
     */
    private File pdf(String... lines) throws Exception {
        File file = new File(app.getCacheDir(), "report.pdf");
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

    @Test
    public void anAttachedPdfIsAnsweredPieceByPieceFromItsText() throws Exception {
        // Two of the three lines mention revenue, and the assertions below expect exactly those
        // two, numbered 1 and 2, in the answer.
        File file = pdf("Quarterly revenue grew twelve percent", "Costs stayed flat", "Revenue came from exports");
        ChatDocVMViewModel viewModel = new ChatDocVMViewModel(app);

        String[] fileUrl = new String[1];
        viewModel.uploadFile(file.getPath(), url -> {
            fileUrl[0] = url;
            return Unit.INSTANCE;
        }, error -> Unit.INSTANCE);
        waitFor(() -> fileUrl[0] != null);
        assertNotNull(fileUrl[0]);

        List<String> pieces = Collections.synchronizedList(new ArrayList<>());
        List<String> answer = new ArrayList<>();
        List<String> followUps = new ArrayList<>();
        List<OpenAIMessage> history = new ArrayList<>();
        // The history ends with the same question as the request, sent as the user's message.
        history.add(new OpenAIMessage("user", "revenue"));
        viewModel.loadChatApiContentData(new ChatAPIRequest("c1", "0", "revenue", fileUrl[0],
                        StreamDataHandler.Companion.getInstance().getBotId(), history, true),
                text -> {
                    pieces.add(text);
                    return Unit.INSTANCE;
                }, (text, follow) -> {
                    answer.add(text);
                    followUps.addAll(follow);
                    return Unit.INSTANCE;
                }, error -> Unit.INSTANCE);
        waitFor(() -> !answer.isEmpty());

        assertEquals(1, answer.size());
        assertTrue(answer.get(0), answer.get(0).contains("1. Quarterly revenue grew twelve percent"));
        assertTrue(answer.get(0).contains("2. Revenue came from exports"));
        // More than five receiving calls shows the answer really came in pieces. The last piece
        // equals the final answer because each piece carries all the text so far.
        assertTrue("streamed in pieces: " + pieces.size(), pieces.size() > 5);
        assertEquals(answer.get(0), pieces.get(pieces.size() - 1));
        assertEquals(3, followUps.size());
        // The view model sends the file's address with the question, and the file itself.
        JsonObject sent = server.last("api.docs.example/api/docs-app/fileChat/stream").json();
        // The query is the question, a space, then the uploaded file's address.
        assertEquals("revenue " + fileUrl[0], sent.get("query").getAsString());
        assertEquals(fileUrl[0], sent.get("fileUrl").getAsString());
        assertTrue(sent.get("stream").getAsBoolean());
    }
}
