package com.lanveren.cmt.model;

import java.io.Serializable;
import java.util.List;

public class UserProfile implements Serializable {

    /**
     * Keep this value when fields change so older serialized profiles still load. Serializing
     * needs the tags and hobbies lists, and any ComboItem in them, to be serializable.
     */
    private static final long serialVersionUID = 8530197526123020901L;
    /**
     * userId is an int here, while SettingsStore keeps userId as a String.
     */
    private int userId;
    private String nickname;
    private String avatar;
    private String location;
    private String mobile;
    private String email;
    private boolean verified;
    private boolean certified;
    private boolean vip;
    private boolean online;
    private boolean blocked;
    private String signature;
    private String birthday;
    private List<ComboItem> tags;
    private List<String> hobbies;

    public int getUserId() {
        return userId;
    }

    /**
     * Lists are stored and returned as given, not copied, and are null until set.
     */
    public void setTags(List<ComboItem> tags) {
        this.tags = tags;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setHobbies(List<String> hobbies) {
        this.hobbies = hobbies;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getMobile() {
        return mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCertified(boolean certified) {
        this.certified = certified;
    }

    public String getEmail() {
        return email;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public boolean isVip() {
        return vip;
    }

    public List<ComboItem> getTags() {
        return tags;
    }

    public boolean isOnline() {
        return online;
    }

    public List<String> getHobbies() {
        return hobbies;
    }

    public boolean isCertified() {
        return certified;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public String getSignature() {
        return signature;
    }

    public String getLocation() {
        return location;
    }
}
