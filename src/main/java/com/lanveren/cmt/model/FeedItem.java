package com.lanveren.cmt.model;

/**
 * Url is the banner picture and LinkUrl the page it opens, so setUrl fills imageUrl and getUrl
 * reads linkUrl.
 */
public class FeedItem {

    private String title;
    private String imageUrl;
    private String linkUrl;

    public String getName() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
