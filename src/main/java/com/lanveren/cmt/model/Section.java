/*
 * Plain holder for a named, coded entry with a sort position and a count.
 */
package com.lanveren.cmt.model;

public class Section {

    private String name;
    private String code;
    private int sortOrder;
    /**
     * count and sortOrder start at 0 until set.
     */
    private int count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
