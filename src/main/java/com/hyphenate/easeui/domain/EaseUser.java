/*
 * Plain holder for one chat user's display data. getNickname falls back to the account, and
 * toString returns the same value, so anything that prints the object shows the display name.
 */
package com.hyphenate.easeui.domain;

/**
 * 聊天用户：IM 账号、昵称、头像和通讯录分组用的首字母
 */
public class EaseUser {

    /** IM 账号 */
    protected String username;
    protected String nickname;
    protected String avatar;
    /** 昵称首字母（A-Z，其它为 #） */
    protected String initialLetter;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    /** 没有昵称时用账号 */
    public String getNickname() {
        // Only null falls back; an empty nickname is returned as is.
        return nickname == null ? username : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getInitialLetter() {
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    @Override
    public String toString() {
        // Same value as getNickname, so the account shows when no nickname is set.
        return getNickname();
    }
}
