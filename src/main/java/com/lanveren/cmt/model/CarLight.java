/*
 * Holds one light entry with an id, title, content text, image address, shape, date-time text and
 * two int fields. Only the title, content and image are readable.
 */
package com.lanveren.cmt.model;

public class CarLight {

    private String id;
    private String title;
    private String content;
    private String imageUrl;
    private String shape;
    private String dateTime;
    private int sort;
    private int color;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * getDetail returns the content field, which is written by setContent.
     */
    public String getDetail() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * getImgUrl and getImageUrl both return imageUrl, so either name sees the same value.
     */
    public String getImgUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
