/*
 * Holds a series name and a group name. getSeriesName and getName both return the series name, and
 * getTypeName returns the group name.
 */
package com.lanveren.cmt.model;

public class CarModel {

    private String seriesName;
    private String groupName;

    public String getSeriesName() {
        return seriesName;
    }

    public String getName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getTypeName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
