/*
 * Holds a title, a subtitle and four lists of different element types: cities, brands, car models
 * and car model tags. Each list is set and read independently.
 */
package com.lanveren.cmt.model;

import java.util.List;

public class HomeSection {

    private String title;
    private String subtitle;
    /**
     * The lists are kept by reference, so callers share the same list objects. Any list left unset
     * comes back as null rather than empty.
     */
    private List<CityInfo> cities;
    private List<Brand> brands;
    private List<CarModel> carModels;
    private List<CarModelTag> carModelTags;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public List<CityInfo> getCities() {
        return cities;
    }

    public void setCities(List<CityInfo> cities) {
        this.cities = cities;
    }

    public List<Brand> getBrands() {
        return brands;
    }

    public void setBrands(List<Brand> brands) {
        this.brands = brands;
    }

    public List<CarModel> getCarModels() {
        return carModels;
    }

    public void setCarModels(List<CarModel> carModels) {
        this.carModels = carModels;
    }

    public List<CarModelTag> getCarModelTags() {
        return carModelTags;
    }

    public void setCarModelTags(List<CarModelTag> carModelTags) {
        this.carModelTags = carModelTags;
    }
}
