/*
 * Stores a brand name and one icon address. getUrl and getLogoUrl both return that icon address,
 * so one setIconUrl call changes both.
 */
package com.lanveren.cmt.model;

public class Brand {

    private String name;
    private String iconUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return iconUrl;
    }

    public String getLogoUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
