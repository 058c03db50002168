package unnamed;

import com.dranemex.module.docmanager.bean.User;

import java.util.Date;
import java.util.List;

/**
 * A bubble of the AI chat list: its text is fixed, its buffer holds what is shown (the streamed
 * answer grows there).
 */
public interface ChatMessageItem {
    String getId();

    String getText();

    User getUser();

    Date getCreatedAt();

    StringBuffer getMessageBuffer();

    List<String> getMessageFollowUpList();

    void setMessageFollowUpList(List<String> followUpList);

    boolean getBubbleLoadingStatus();

    void setBubbleLoadingStatus(boolean loadingStatus);

    boolean isShowSuggest();

    String getImageUrl();

    String getFileUrl();
}
