/*
 * Pairs a display name and a value string with an integer sort position, which is stored only
 * through setSort.
 */
package com.lanveren.cmt.model;

public class Ranking {

    private String name;
    private String value;
    private int sort;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
