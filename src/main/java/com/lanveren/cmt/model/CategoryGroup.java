package com.lanveren.cmt.model;

import java.util.List;

/**
 * size and items are set separately, and nothing keeps size equal to items.size(). items is stored
 * and returned as the same list.
 */
public class CategoryGroup {

    private String title;
    private String description;
    private int size;
    private List<CategoryItem> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<CategoryItem> getItems() {
        return items;
    }

    public void setItems(List<CategoryItem> items) {
        this.items = items;
    }
}
