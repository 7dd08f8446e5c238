package com.lanveren.cmt.model;

import java.util.List;

/**
 * sortTypes holds Ranking items. All three lists are stored and returned as the same references,
 * and are null until set.
 */
public class Catalog {

    private List<Region> serviceTypes;
    private List<Section> areas;
    private List<Ranking> sortTypes;


    public List<Region> getServiceTypes() {
        return serviceTypes;
    }

    public void setServiceTypes(List<Region> serviceTypes) {
        this.serviceTypes = serviceTypes;
    }

    public List<Section> getAreas() {
        return areas;
    }

    public void setAreas(List<Section> areas) {
        this.areas = areas;
    }

    public List<Ranking> getSortTypes() {
        return sortTypes;
    }

    public void setSortTypes(List<Ranking> sortTypes) {
        this.sortTypes = sortTypes;
    }


}
