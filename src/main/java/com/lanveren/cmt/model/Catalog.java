package com.lanveren.cmt.model;

import java.util.List;

/**
 * categories holds Ranking items. All three lists are stored and returned as the same references,
 * and are null until set.
 */
public class Catalog {

    private List<Region> regions;
    private List<Section> sections;
    private List<Ranking> categories;


    public List<Region> getRegions() {
        return regions;
    }

    public void setRegions(List<Region> regions) {
        this.regions = regions;
    }

    public List<Section> getSections() {
        return sections;
    }

    public void setSections(List<Section> sections) {
        this.sections = sections;
    }

    public List<Ranking> getCategories() {
        return categories;
    }

    public void setCategories(List<Ranking> categories) {
        this.categories = categories;
    }


}
