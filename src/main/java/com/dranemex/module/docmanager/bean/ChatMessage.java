/*
 * Holds one chat message for a chat list through the ChatMessageItem and ImageSource interfaces.
 * It carries an id, a sender, text, a creation time, a text buffer, follow-up suggestions, loading
 * and suggestion flags, and optional voice, image and file attachments. The two short constructors
 * delegate to the full one with the current time and a new empty StringBuffer. Every constructor
 * seeds that buffer with the text.
 */
package com.dranemex.module.docmanager.bean;

import java.util.Date;
import java.util.List;

import unnamed.ChatMessageItem;
import unnamed.ImageSource;

public class ChatMessage implements ChatMessageItem, ImageSource.ImageUrlSource, ImageSource {
    private String id;
    private String text;
    private User user;
    private Date createdAt;
    /**
     * StringBuffer is synchronized, so appends from several threads do not interleave characters.
     * getMessageBuffer hands out this same object, so callers append to it in place.
     */
    private StringBuffer messageBuffer;
    /**
     * Null until setMessageFollowUpList is called; the getter returns the stored list itself.
     */
    private List<String> followUpList;
    private boolean isLoading; // 是否加载中
    private boolean isShowSuggest; // 是否显示建议

    @Override
    public boolean getBubbleLoadingStatus() {
        return isLoading;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public void setBubbleLoadingStatus(boolean loadingStatus) {
        isLoading = loadingStatus;
    }

    public ChatMessage(String id, User user, String text, boolean isLoading) {
        this(id, user, text, new Date(), new StringBuffer(), isLoading, false); //默认不显示建议
    }

    public ChatMessage(String id, User user, String text, boolean isLoading, boolean isShowSuggest) {
        this(id, user, text, new Date(), new StringBuffer(), isLoading, isShowSuggest);
    }

    public ChatMessage(String id, User user, String text, Date createdAt, StringBuffer messageBuffer, boolean isLoading, boolean isShowSuggest) {
        this.id = id;
        this.text = text;
        this.user = user;
        this.createdAt = createdAt;
        this.messageBuffer = messageBuffer;
        // Seeds the buffer with the initial text. A null text appends the four characters null,
        // and a buffer passed in with content keeps it: ab plus text c gives abc.
        this.messageBuffer.append(text);
        this.isLoading = isLoading;
        this.isShowSuggest = isShowSuggest;
        this.followUpList = followUpList;
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public List<String> getMessageFollowUpList() {
        return followUpList;
    }

    @Override
    public void setMessageFollowUpList(List<String> followUpList) {
        this.followUpList = followUpList;
    }

    @Override
    public StringBuffer getMessageBuffer() {
        return messageBuffer;
    }

    @Override
    public String getText() {
        return text;
    }

    public void setText(String text) {
        // Only text changes here. messageBuffer keeps what it held, so getText and
        // getMessageBuffer can differ afterwards.
        this.text = text;
    }

    public void setVoice(Voice voice) {
        this.voice = voice;
    }

    public Voice getVoice() {
        return voice;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public boolean isShowSuggest() {
        return isShowSuggest;
    }

    public void setShowSuggest(boolean showSuggest) {
        isShowSuggest = showSuggest;
    }

    public static class Voice {
        private String url;
        private int duration;

        public Voice(String url, int duration) {
            this.url = url;
            this.duration = duration;
        }

        public String getUrl() {
            return url;
        }

        public int getDuration() {
            return duration;
        }
    }

    public String getStatus() {
        // Every message reports the constant Sent, whatever its loading state.
        return "Sent";
    }

    private Voice voice;

    private Image image;
    private FileData fileData;


    public void setFileData(FileData fileData) {
        this.fileData = fileData;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    @Override
    public String getFileUrl() {
        // Null when no FileData was set. The outer class can read the private fileUrl because
        // FileData is a nested class.
        return fileData == null ? null : fileData.fileUrl;
    }

    @Override
    public String getImageUrl() {
        return  image == null ? null : image.url;
    }

    public static class Image {
        private String url;

        public Image(String url) {
            this.url = url;
        }
    }


    public static class FileData {

        private String fileUrl;

        public FileData(String fileUrl) {
            this.fileUrl = fileUrl;
        }
    }

}
