/*
 * A Room DAO over two tables: Chat holds one row per conversation with its model, and
 * ChatAIMessage holds the messages keyed by chatId. A conversation starts with createNewChat, and
 * the id it returns is the chatId that addMessageToChat and the reads then take.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

/**
 * The AI chat history: Chat rows (RecordEntity) and their messages.
 */
@Dao
public interface ChatDao {
    @Insert
    long insertChat(RecordEntity chat);

    @Insert
    void insertMessage(ChatAIMessageEntity message);

    @Query("DELETE FROM Chat WHERE id = :chatId")
    void deleteChatById(long chatId);

    @Query("DELETE FROM Chat")
    void deleteAllChats();

    @Query("SELECT * FROM ChatAIMessage WHERE chatId = :chatId ORDER BY timestamp ASC")
    List<ChatAIMessageEntity> getMessagesByChatId(long chatId);

    /**
     * Lists the newest chat first.
     */
    @Query("SELECT * FROM chat ORDER BY timestamp DESC")
    List<RecordEntity> getAllChats();

    /**
     * Answers null when no Chat row has this id.
     */
    @Query("SELECT model FROM Chat WHERE id = :chatId")
    String getModelByChatId(long chatId);

    /**
     * Starts a chat with the given model and returns its id.
     */
    @Transaction
    default long createNewChat(String model) {
        // An @Insert of one row returns the new rowid, which is the generated id of the chat.
        return insertChat(new RecordEntity(model));
    }

    @Transaction
    default void addMessageToChat(long chatId, String content, boolean isUser, long timestamp) {
        insertMessage(new ChatAIMessageEntity(chatId, content, isUser, timestamp));
    }
}
