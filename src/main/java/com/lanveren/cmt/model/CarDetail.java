/*
 * Plain holder for one vendor entry: name, picture, location, counts, flags and feature text,
 * filled and read through getters and setters. No value is checked or derived from another.
 */
package com.lanveren.cmt.model;

import java.util.List;

public class CarDetail {

    private String vendorId;
    private String name;
    private String titlePicUrl;
    /**
     * displayDistance is text set apart from distance; nothing keeps the two in step.
     */
    private String displayDistance;
    /**
     * dealCount and greatCount start at 0 until set.
     */
    private int dealCount;
    private int greatCount;
    private int type;
    /**
     * vmtFavourable is a boolean, while hasFavourable below is an int; the class does not link the
     * two.
     */
    private boolean vmtFavourable;
    private String address;
    /**
     * feature is one string and features is a list; each is set on its own.
     */
    private String feature;
    /**
     * distance is a double, while rateStar, hasFavourable and hasCard are whole numbers starting at 0.
     */
    private double distance;
    private List<String> features;
    /**
     * longitude and latitude are held as text, not as numbers.
     */
    private String longitude;
    private String latitude;
    private int rateStar;
    private int hasFavourable;
    private int hasCard;

    public String getName() {
        return name;
    }

    /**
     * The caller's list itself is stored, so later changes to that list show through getFeatures.
     */
    public void setFeatures(List<String> features) {
        this.features = features;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVmtFavourable(boolean vmtFavourable) {
        this.vmtFavourable = vmtFavourable;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDealCount(int dealCount) {
        this.dealCount = dealCount;
    }

    public double getDistance() {
        return distance;
    }

    public void setTitlePicUrl(String titlePicUrl) {
        this.titlePicUrl = titlePicUrl;
    }

    public void setGreatCount(int greatCount) {
        this.greatCount = greatCount;
    }

    public String getTitlePicUrl() {
        return titlePicUrl;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFeature() {
        return feature;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public void setRateStar(int rateStar) {
        this.rateStar = rateStar;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setDisplayDistance(String displayDistance) {
        this.displayDistance = displayDistance;
    }

    public void setHasFavourable(int hasFavourable) {
        this.hasFavourable = hasFavourable;
    }

    public String getDisplayDistance() {
        return displayDistance;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setHasCard(int hasCard) {
        this.hasCard = hasCard;
    }

    public String getAddress() {
        return address;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Returns the stored list itself, or null if setFeatures was never called.
     */
    public List<String> getFeatures() {
        return features;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getDealCount() {
        return dealCount;
    }

    public int getGreatCount() {
        return greatCount;
    }

    public int getType() {
        return type;
    }

    public boolean isVmtFavourable() {
        return vmtFavourable;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public int getRateStar() {
        return rateStar;
    }

    public int getHasFavourable() {
        return hasFavourable;
    }

    public int getHasCard() {
        return hasCard;
    }
}
