/*
 * Groups three OrderDetail values with a list of BannerSlide entries and a list of OilItem
 * entries. getDetail exposes the current entry, getBrands returns stationBrands and getQualities
 * returns fuelTypes.
 */
package com.lanveren.cmt.model;

import java.util.List;

public class FuelRecord {

    /**
     * Only current has a getter. previous and next are stored when set.
     */
    private OrderDetail current;
    private OrderDetail previous;
    private OrderDetail next;
    private List<BannerSlide> stationBrands;
    private List<OilItem> fuelTypes;

    public OrderDetail getDetail() {
        return current;
    }

    public void setCurrent(OrderDetail current) {
        this.current = current;
    }

    public void setPrevious(OrderDetail previous) {
        this.previous = previous;
    }

    public void setNext(OrderDetail next) {
        this.next = next;
    }

    public List<BannerSlide> getBrands() {
        return stationBrands;
    }

    public void setStationBrands(List<BannerSlide> stationBrands) {
        this.stationBrands = stationBrands;
    }

    public List<OilItem> getQualities() {
        return fuelTypes;
    }

    public void setFuelTypes(List<OilItem> fuelTypes) {
        this.fuelTypes = fuelTypes;
    }
}
