/*
 * Plain holder for a named, coded entry with a level and a sort position.
 */
package com.lanveren.cmt.model;

public class Region {

    private String name;
    private String code;
    /**
     * level and sortOrder start at 0 until set; nothing here sorts by them.
     */
    private int level;
    private int sortOrder;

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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
