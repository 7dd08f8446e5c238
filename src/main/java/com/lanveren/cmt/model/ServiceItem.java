/*
 * Describes one service offer with an id, a name, price text and an H5 content link, and its
 * getters use other names than the setters.
 */
package com.lanveren.cmt.model;

public class ServiceItem {

    private String id;
    private String name;
    private String price;
    private String h5ContentUrl;
    private int hasH5Content;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Returns the value stored by setH5ContentUrl.
     */
    public String getUrl() {
        return h5ContentUrl;
    }

    public void setH5ContentUrl(String h5ContentUrl) {
        this.h5ContentUrl = h5ContentUrl;
    }

    /**
     * Returns the hasH5Content int passed to setHasH5Content, unchanged and not mapped to any
     * other code.
     */
    public int getType() {
        return hasH5Content;
    }

    public void setHasH5Content(int hasH5Content) {
        this.hasH5Content = hasH5Content;
    }
}
