/*
 * Copies a UMessage push payload into public fields. The constructor reads each value from
 * msg.extra under a key equal to the field name and takes activity from the message itself.
 * Numeric values go through Integer.parseInt, and a field keeps its default 0 when parsing fails.
 * toString lists every field except labelId, templateId and SmarTtype.
 */
package com.garmedex.frame.app.push.bean;

import com.umeng.message.entity.UMessage;

import java.io.Serializable;

public class UmengPushBean implements Serializable {

    public String url;
    public String cover;
    public String title;
    public int diggCount;
    public int commentCount;
    public int shareCount;
    public String shareUrl;
    public String username;
    public String userAvatar;
    public String videoApiUrl;
    public String videoShowUrl;
    public String videoDuration;
    public int type;
    public String clickUrl;
    public int width;
    public int height;
    public String videoid;
    public int videoWatchCount;
    public long garbageSize;
    public String clean_content;
    public String activity;
    public int clean_action;
    public int key_channel_scheme;

    public int labelId;
    public int templateId;
    public int SmarTtype;

    /**
     * msg and msg.extra must be non-null. Only number parsing is guarded, so any other exception
     * raised while reading the message leaves the constructor.
     */
    public UmengPushBean(UMessage msg) {

        // String values are copied as they are, so a key that is absent leaves its field null.
        this.url = msg.extra.get("url");
        this.cover = msg.extra.get("cover");
        this.title = msg.extra.get("title");
        try {
            // parseInt throws NumberFormatException for an absent key (null), for text such as
            // "12a", and for "3000000000", which overflows int. The catch prints the stack trace
            // and diggCount stays 0.
            this.diggCount = Integer.parseInt(msg.extra.get("diggCount"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            this.commentCount = Integer.parseInt(msg.extra.get("commentCount"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            this.shareCount = Integer.parseInt(msg.extra.get("shareCount"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        this.shareUrl = msg.extra.get("shareUrl");
        this.username = msg.extra.get("username");
        this.userAvatar = msg.extra.get("userAvatar");
        this.videoApiUrl = msg.extra.get("videoApiUrl");
        this.videoShowUrl = msg.extra.get("videoShowUrl");
        this.videoDuration = msg.extra.get("videoDuration");
        try {
            this.type = Integer.parseInt(msg.extra.get("type"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        this.clickUrl = msg.extra.get("clickUrl");
        try {
            this.width = Integer.parseInt(msg.extra.get("width"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            this.height = Integer.parseInt(msg.extra.get("height"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        this.videoid = msg.extra.get("videoid");
        try {
            this.videoWatchCount = Integer.parseInt(msg.extra.get("videoWatchCount"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            // Each parse has its own try block, so a bad clean_action does not stop
            // key_channel_scheme from being read.
            this.clean_action = Integer.parseInt(msg.extra.get("clean_action"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            this.key_channel_scheme = Integer.parseInt(msg.extra.get("key_channel_scheme"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // activity comes from the message object, not from the extra map.
        this.activity = msg.activity;
        this.clean_content = msg.extra.get("clean_content");
        try {
            // This parse and the two after it drop failures without printing anything, which
            // leaves labelId, templateId or SmarTtype at 0.
            this.labelId = Integer.parseInt(msg.extra.get("labelId"));
        } catch (NumberFormatException e) {
        }
        try {
            this.templateId = Integer.parseInt(msg.extra.get("templateId"));
        } catch (NumberFormatException e) {
        }
        try {
            this.SmarTtype = Integer.parseInt(msg.extra.get("SmarTtype"));
        } catch (NumberFormatException e) {
        }
    }

    @Override
    public String toString() {
        // String values are wrapped in single quotes and numbers are printed bare. A null string
        // appears as 'null'.
        return "UmengPushBean{" +
                "url='" + url + '\'' +
                ", cover='" + cover + '\'' +
                ", title='" + title + '\'' +
                ", diggCount=" + diggCount +
                ", commentCount=" + commentCount +
                ", shareCount=" + shareCount +
                ", shareUrl='" + shareUrl + '\'' +
                ", username='" + username + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                ", videoApiUrl='" + videoApiUrl + '\'' +
                ", videoShowUrl='" + videoShowUrl + '\'' +
                ", videoDuration='" + videoDuration + '\'' +
                ", type=" + type +
                ", clickUrl='" + clickUrl + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", videoid='" + videoid + '\'' +
                ", videoWatchCount=" + videoWatchCount +
                ", garbageSize=" + garbageSize +
                ", clean_content='" + clean_content + '\'' +
                ", activity='" + activity + '\'' +
                ", clean_action=" + clean_action +
                ", key_channel_scheme=" + key_channel_scheme +
                '}';
    }
}
