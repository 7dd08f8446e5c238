/*
 * Holds one category entry with an id, an image address read back through getIconUrl, a name, a
 * unit, two double prices and an int flag exposed as getIntroduceFlag.
 */
package com.lanveren.cmt.model;

/**
 * getPrice is the lowest price, the one a menu row shows.
 */
public class CategoryItem {

    private String id;
    private String image;
    private String name;
    private String unit;
    /**
     * Nothing checks that minPrice is at most maxPrice. For example, after setMinPrice(50.0) and
     * setMaxPrice(30.0), getPrice still returns 50.0.
     */
    private double minPrice;
    private double maxPrice;
    private int hasH5Content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIconUrl() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public int getIntroduceFlag() {
        return hasH5Content;
    }

    public void setHasH5Content(int hasH5Content) {
        this.hasH5Content = hasH5Content;
    }
}
