package com.lanveren.cmt.model;

import java.util.List;

public class HomeSection {

    private String title;
    private String subtitle;
    private List<CityInfo> brands;
    private List<Brand> banners;
    private List<CarModel> notices;
    private List<CarModelTag> events;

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

    public List<CityInfo> getBrands() {
        return brands;
    }

    public void setBrands(List<CityInfo> brands) {
        this.brands = brands;
    }

    public List<Brand> getBanners() {
        return banners;
    }

    public void setBanners(List<Brand> banners) {
        this.banners = banners;
    }

    public List<CarModel> getNotices() {
        return notices;
    }

    public void setNotices(List<CarModel> notices) {
        this.notices = notices;
    }

    public List<CarModelTag> getEvents() {
        return events;
    }

    public void setEvents(List<CarModelTag> events) {
        this.events = events;
    }
}
