/*
 * Holds one detail record as plain fields set one by one through setters: driving-restriction text
 * (numbers, region, time, penalty, remark), a wash index and wash detail, weather with an icon URL
 * and three temperature strings, plus lists of cars and fuel types. Every scalar is kept as a
 * String and passed back unchanged, so any parsing or unit handling is left to the caller.
 */
package com.lanveren.cmt.model;

import java.util.List;

public class ProductDetail {

    /**
     * Restriction numbers stay in one String as given; no splitting into separate numbers happens
     * here.
     */
    private String limitNumbers;
    private String washIndex;
    private String weather;
    private String weatherIconUrl;
    /**
     * The current, low and high temperatures are three separate strings; none is computed from the
     * others.
     */
    private String temperature;
    private String lowTemperature;
    private String highTemperature;
    private String washDetail;
    private String limitPenalty;
    private String limitRegion;
    private String limitTime;
    private String limitRemark;
    /**
     * Both lists are null until their setters run; the getters hand back whatever list reference
     * was stored.
     */
    private List<Car> cars;
    private List<OilItem> fuelTypes;

    public String getLimitNumbers() {
        return limitNumbers;
    }

    public void setLimitNumbers(String limitNumbers) {
        this.limitNumbers = limitNumbers;
    }

    public String getWashIndex() {
        return washIndex;
    }

    public void setWashIndex(String washIndex) {
        this.washIndex = washIndex;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getWeatherIconUrl() {
        return weatherIconUrl;
    }

    public void setWeatherIconUrl(String weatherIconUrl) {
        this.weatherIconUrl = weatherIconUrl;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getLowTemperature() {
        return lowTemperature;
    }

    public void setLowTemperature(String lowTemperature) {
        this.lowTemperature = lowTemperature;
    }

    public String getHighTemperature() {
        return highTemperature;
    }

    public void setHighTemperature(String highTemperature) {
        this.highTemperature = highTemperature;
    }

    public String getWashDetail() {
        return washDetail;
    }

    public void setWashDetail(String washDetail) {
        this.washDetail = washDetail;
    }

    public String getLimitPenalty() {
        return limitPenalty;
    }

    public void setLimitPenalty(String limitPenalty) {
        this.limitPenalty = limitPenalty;
    }

    public String getLimitRegion() {
        return limitRegion;
    }

    public void setLimitRegion(String limitRegion) {
        this.limitRegion = limitRegion;
    }

    public String getLimitTime() {
        return limitTime;
    }

    public void setLimitTime(String limitTime) {
        this.limitTime = limitTime;
    }

    public String getLimitRemark() {
        return limitRemark;
    }

    public void setLimitRemark(String limitRemark) {
        this.limitRemark = limitRemark;
    }

    public List<Car> getCars() {
        return cars;
    }

    public void setCars(List<Car> cars) {
        this.cars = cars;
    }

    /**
     * The fuelTypes field holds OilItem entries, so the fuel types come back as OilItem objects
     * rather than plain names.
     */
    public List<OilItem> getFuelTypes() {
        return fuelTypes;
    }

    public void setFuelTypes(List<OilItem> fuelTypes) {
        this.fuelTypes = fuelTypes;
    }
}
