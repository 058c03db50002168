package unnamed;

/**
 * A document an answer refers to, to download and open; posted under "chat_convert_fileurl_status".
 */
public class ChatConvertFileUrlEvent {
    public final String url;

    public ChatConvertFileUrlEvent(String url) {
        this.url = url;
    }
}
