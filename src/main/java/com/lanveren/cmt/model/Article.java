/*
 * Holds one article entry as plain fields that are set and read one at a time: an id, link and
 * image addresses, a title, tags, an issue date and two int counters. Nothing is computed or
 * checked, and every field stays null or 0 until a setter stores a value.
 */
package com.lanveren.cmt.model;

public class Article {

    private String id;
    private String linkUrl;
    private String title;
    private String imageUrl;
    private String tags;
    /**
     * issueDate and date are separate strings. Setting one never changes the other, and neither is
     * parsed, so any text passes through as given.
     */
    private String issueDate;
    /**
     * Both counters default to 0 when never set, and any int, including a negative one, is
     * returned unchanged.
     */
    private int readCount;
    private int commentCount;
    private String date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
