/*
 * Carries one banner entry: a target address, a share title, a headline and a picture address,
 * each written by its own setter and stored as given.
 */
package com.lanveren.cmt.model;

public class Banner {

    private String url;
    private String shareTitle;
    private String headline;
    private String imageUrl;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
