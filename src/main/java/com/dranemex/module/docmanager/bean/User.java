package com.dranemex.module.docmanager.bean;

/**
 * The sender of a chat bubble: id "0" is the local user, "1" the assistant.
 */
public class User {
    private final String id;
    private final String name;
    private final String avatar;

    public User(String id, String name, String avatar) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
