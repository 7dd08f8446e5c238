/*
 * Holds a named group of text items; VendorFilterOption keeps a list of these as its grouped
 * filters.
 */
package com.lanveren.cmt.model;

import java.util.List;

public class TagGroup {

    private String name;
    private List<String> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }
}
