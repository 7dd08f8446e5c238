/*
 * Groups a primary and a secondary OrderDetail record with a list of BannerSlide items.
 */
package com.lanveren.cmt.model;

import java.util.List;

public class Session {

    /**
     * Both author fields hold OrderDetail objects exactly as set, but only the primary one can be
     * read back.
     */
    private OrderDetail primaryAuthor;
    private OrderDetail secondaryAuthor;
    private List<BannerSlide> items;

    public OrderDetail getPrimaryAuthor() {
        return primaryAuthor;
    }

    public void setPrimaryAuthor(OrderDetail primaryAuthor) {
        this.primaryAuthor = primaryAuthor;
    }

    public void setSecondaryAuthor(OrderDetail secondaryAuthor) {
        this.secondaryAuthor = secondaryAuthor;
    }

    public List<BannerSlide> getItems() {
        return items;
    }

    public void setItems(List<BannerSlide> items) {
        this.items = items;
    }
}
