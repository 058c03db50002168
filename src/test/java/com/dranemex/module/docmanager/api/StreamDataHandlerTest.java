/*
 * Feeds server-sent event text to StreamDataHandler.EventReader and checks which of the three
 * listener callbacks fire, and with what. The listener only appends each callback's arguments to
 * the four lists. Each test drives the reader with read(), then optionally stop(), then end(), and
 * asserts on those lists. JUnit makes a new instance for every test, so the lists and the reader
 * start empty each time.
 */
package com.dranemex.module.docmanager.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.jetbrains.annotations.NotNull;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ChatStreamDataListener;

/** How the answer's event stream is read: pieces split anywhere, the end event, the error event. */
@RunWith(RobolectricTestRunner.class)
public class StreamDataHandlerTest {
    private final List<String> receiving = new ArrayList<>();
    private final List<String> received = new ArrayList<>();
    private final List<List<String>> followUps = new ArrayList<>();
    private final List<String> failures = new ArrayList<>();

    private final StreamDataHandler.EventReader reader = new StreamDataHandler.EventReader(new ChatStreamDataListener() {
        @Override
        public void onStreamDataReceiving(@NotNull String message) {
            receiving.add(message);
        }

        @Override
        public void onStreamDataReceived(@NotNull String message, @NotNull List<String> followData) {
            received.add(message);
            followUps.add(followData);
        }

        @Override
        public void onStreamDataFailure(@NotNull String message) {
            failures.add(message);
        }
    }, null);

    /**
     * Builds one complete event: an event line, a data line holding the JSON body, and the blank
     * line that ends it. The content is pasted in unescaped, so callers pass only plain text.
     */
    private static String message(String type, String content) {
        return "event:message\ndata:{\"message\":{\"role\":\"assistant\",\"type\":\"" + type + "\",\"content\":\""
                + content + "\",\"contentType\":\"text\"},\"isFinish\":false,\"index\":0,\"conversationId\":\"c1\"}\n\n";
    }

    @Test
    public void linesSplitAcrossPiecesMakeTheAnswerThenDoneEndsIt() {
        // The last event comes after done, and the assertions below expect it to be ignored.
        String stream = message("answer", "Hel") + message("answer", "lo") + message("follow_up", "Why?")
                + "event:done\ndata:{}\n\n" + message("answer", "late");
        // The network hands the stream over in pieces of 7 characters, splitting lines anywhere.
        for (int i = 0; i < stream.length(); i += 7) {
            reader.read(stream.substring(i, Math.min(stream.length(), i + 7)));
        }
        reader.end();

        // Receiving gets the whole text so far rather than each fragment: "Hel", then "Hel" plus
        // "lo". The follow_up event goes to the follow-up list, not into the answer.
        assertEquals(Arrays.asList("Hel", "Hello"), receiving);
        assertEquals(Arrays.asList("Hello"), received);
        assertEquals(Arrays.asList("Why?"), followUps.get(0));
        assertTrue(failures.isEmpty());
    }

    @Test
    public void anErrorEventFailsTheAnswerWithItsMessage() {
        // The error event uses \r\n line ends, so line splitting has to accept CRLF too; after the
        // error, the later done yields no received answer.
        reader.read(message("answer", "Par") + "event:error\r\ndata:{\"code\":4000,\"msg\":\"no bot given\"}\r\n\r\n");
        reader.read("event:done\ndata:{}\n\n");
        reader.end();

        assertEquals(Arrays.asList("no bot given"), failures);
        assertTrue(received.isEmpty());
    }

    @Test
    public void aStreamClosedBeforeDoneFailsButAStoppedOneKeepsWhatCame() {
        reader.read(message("answer", "Half"));
        reader.end();
        assertEquals(1, failures.size());

        // A second instance gives a fresh reader and fresh lists. Calling stop() before end()
        // turns the missing done into a normal finish that keeps the text so far.
        StreamDataHandlerTest other = new StreamDataHandlerTest();
        other.reader.read(message("answer", "Half"));
        other.reader.stop();
        other.reader.end();
        assertEquals(Arrays.asList("Half"), other.received);
        assertTrue(other.failures.isEmpty());
    }
}
