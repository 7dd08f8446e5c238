/*
 * Holds one station's id, picture, name, brand, fuel types, location and distance fields, with no
 * logic beyond getters and setters.
 */
package com.lanveren.cmt.model;

public class ProductInfo {

    /**
     * stationId is a long and starts at 0 until set.
     */
    private long stationId;
    private String titlePicUrl;
    private String name;
    private String brand;
    /**
     * longitude and latitude are text, not numbers.
     */
    private String longitude;
    /**
     * fuelTypes is one string, not a list; any splitting is left to callers.
     */
    private String fuelTypes;
    /**
     * distance is a double, so values like 0.1 are held only approximately.
     */
    private double distance;
    private String latitude;
    /**
     * displayDistance is set apart from distance and is not formatted from it.
     */
    private String displayDistance;
    private String address;

    public long getStationId() {
        return stationId;
    }

    public void setStationId(long stationId) {
        this.stationId = stationId;
    }

    public String getTitlePicUrl() {
        return titlePicUrl;
    }

    public void setTitlePicUrl(String titlePicUrl) {
        this.titlePicUrl = titlePicUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getFuelTypes() {
        return fuelTypes;
    }

    public void setFuelTypes(String fuelTypes) {
        this.fuelTypes = fuelTypes;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getDisplayDistance() {
        return displayDistance;
    }

    public void setDisplayDistance(String displayDistance) {
        this.displayDistance = displayDistance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
