/*
 * Holds a suggestion's name and feature text; getText and getName both return the name.
 */
package com.lanveren.cmt.model;

public class Suggestion {

    private String name;
    private String feature;

    public String getName() {
        return name;
    }

    public String getText() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }
}
