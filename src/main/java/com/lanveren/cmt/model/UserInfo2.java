/*
 * Holds a user profile. It has one setter per source field, and some fields can be read through
 * two getters, one with a "User" prefix and one with a short name.
 */
package com.lanveren.cmt.model;

import java.util.List;

public class UserInfo2 {

    private String userId;
    private String avatarUrl;
    /**
     * The birth date is a string kept as given.
     */
    private String birthDt;
    private String cellphone;
    private String nickName;
    private int sex;
    private List<String> defaultTopicList;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * getUserAvatarUrl and getIconUrl both return avatarUrl.
     */
    public String getUserAvatarUrl() {
        return avatarUrl;
    }

    public String getIconUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getUserBirthday() {
        return birthDt;
    }

    public void setBirthDt(String birthDt) {
        this.birthDt = birthDt;
    }

    public String getUserMobile() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    /**
     * getUserNickName and getName both return nickName.
     */
    public String getUserNickName() {
        return nickName;
    }

    public String getName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * getUserSex and getGender both return the raw sex code as an int, without mapping it to any
     * other type.
     */
    public int getUserSex() {
        return sex;
    }

    public int getGender() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setDefaultTopicList(List<String> defaultTopicList) {
        this.defaultTopicList = defaultTopicList;
    }
}
