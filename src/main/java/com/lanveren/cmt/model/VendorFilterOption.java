/*
 * Holds a vendor list's filter choices: a flat list of common filter strings and a list of
 * TagGroup groups, read back as getCommonOptions and getGroupOptions.
 */
package com.lanveren.cmt.model;

import java.util.List;

public class VendorFilterOption {

    private List<String> commonFilters;
    private List<TagGroup> groupFilters;

    public List<String> getCommonOptions() {
        return commonFilters;
    }

    public void setCommonFilters(List<String> commonFilters) {
        this.commonFilters = commonFilters;
    }

    public List<TagGroup> getGroupOptions() {
        return groupFilters;
    }

    public void setGroupFilters(List<TagGroup> groupFilters) {
        this.groupFilters = groupFilters;
    }
}
