/*
 * Holds one user evaluation. Its getters rename the fields they read: getPhotoUrl returns
 * userIconUrl, getTagName returns userTag, getContent returns commentContent, getDate returns
 * updateTime, getLevel returns score, getDealStatus returns dealComment and getSex returns
 * userSex. Values are stored and returned as given.
 */
package com.lanveren.cmt.model;

import java.util.List;

public class Evaluation {

    private String id;
    private String userIconUrl;
    private String userName;
    private String userTag;
    private String commentContent;
    private String updateTime;
    private String userId;
    /**
     * Score, dealComment and userSex default to 0 when never set. The class puts no range on them.
     */
    private int score;
    private int dealComment;
    private int userSex;
    /**
     * picUrls backs getPhotoUrls and thumbnailUrls backs getImageList. The two lists are set
     * separately and kept by reference, so nothing ensures that entry i in one matches entry i in
     * the other or that their sizes agree.
     */
    private List<String> picUrls;
    private List<String> thumbnailUrls;

    public void setId(String id) {
        this.id = id;
    }

    public String getPhotoUrl() {
        return userIconUrl;
    }

    public void setUserIconUrl(String userIconUrl) {
        this.userIconUrl = userIconUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTagName() {
        return userTag;
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }

    public String getContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getDate() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getLevel() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getDealStatus() {
        return dealComment;
    }

    public void setDealComment(int dealComment) {
        this.dealComment = dealComment;
    }

    public int getSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public List<String> getPhotoUrls() {
        return picUrls;
    }

    public void setPicUrls(List<String> picUrls) {
        this.picUrls = picUrls;
    }

    public List<String> getImageList() {
        return thumbnailUrls;
    }

    public void setThumbnailUrls(List<String> thumbnailUrls) {
        this.thumbnailUrls = thumbnailUrls;
    }
}
