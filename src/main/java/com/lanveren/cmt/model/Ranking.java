package com.lanveren.cmt.model;

public class Ranking {

    private String nickname;
    private String avatarUrl;
    private int level;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
