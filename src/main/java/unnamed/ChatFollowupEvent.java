package unnamed;

/**
 * A follow-up question tapped under an answer; posted under "chat_follow_up_content_status".
 */
public class ChatFollowupEvent {
    public final String content;

    public ChatFollowupEvent(String content) {
        this.content = content;
    }
}
