/*
 * A Room row of the ChatAIMessage table. The constructor sets every field except id, which stays 0
 * until Room generates it on insert; Room sets it through setId when it reads rows back.
 */
package unnamed;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One message of an AI chat, in the ChatAIMessage table; chatId is the Chat row's id.
 */
@Entity(tableName = "ChatAIMessage")
public class ChatAIMessageEntity {
    @PrimaryKey(autoGenerate = true)
    private long id;
    private long chatId;
    private String content;
    private boolean isUser;
    /**
     * This is the sort key of ChatDao.getMessagesByChatId, which returns the oldest message first.
     */
    private long timestamp;

    public ChatAIMessageEntity(long chatId, String content, boolean isUser, long timestamp) {
        this.chatId = chatId;
        this.content = content;
        this.isUser = isUser;
        this.timestamp = timestamp;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getChatId() {
        return chatId;
    }

    public String getContent() {
        return content;
    }

    public boolean isUser() {
        return isUser;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
