package com.lanveren.cmt.model;

import java.util.List;

/**
 * Plain holder; every setter stores its value unchecked.
 */
public class CarDetail {

    private String plateNumber;
    private String brand;
    private String model;
    private String color;
    private int year;
    private int seats;
    private int doors;
    /**
     * automatic and gearbox are separate fields; nothing keeps them consistent.
     */
    private boolean automatic;
    private String gearbox;
    private String engine;
    /**
     * mileage is a double, while rentPerDay, deposit and rating are whole numbers starting at 0.
     */
    private double mileage;
    private List<String> features;
    private String description;
    private String imageUrl;
    private int rentPerDay;
    private int deposit;
    private int rating;

    public String getBrand() {
        return brand;
    }

    /**
     * features is stored as given, not copied, so later changes to that list show here.
     */
    public void setFeatures(List<String> features) {
        this.features = features;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setAutomatic(boolean automatic) {
        this.automatic = automatic;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public double getMileage() {
        return mileage;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSeats(int seats) {
        this.seats = seats;
    }

    public String getModel() {
        return model;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public void setDoors(int doors) {
        this.doors = doors;
    }

    public String getEngine() {
        return engine;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setRentPerDay(int rentPerDay) {
        this.rentPerDay = rentPerDay;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }

    public String getColor() {
        return color;
    }

    public void setGearbox(String gearbox) {
        this.gearbox = gearbox;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getGearbox() {
        return gearbox;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getFeatures() {
        return features;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getYear() {
        return year;
    }

    public int getSeats() {
        return seats;
    }

    public int getDoors() {
        return doors;
    }

    public boolean isAutomatic() {
        return automatic;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getRentPerDay() {
        return rentPerDay;
    }

    public int getDeposit() {
        return deposit;
    }

    public int getRating() {
        return rating;
    }
}
