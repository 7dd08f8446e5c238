package com.lanveren.cmt.model;

import java.util.List;

public class ProductDetail {

    private String name;
    private String brand;
    private String model;
    private String color;
    private String size;
    private String price;
    private String originalPrice;
    private String stock;
    private String description;
    private String origin;
    private String warranty;
    private String code;
    private List<Car> categories;
    private List<OilItem> videos;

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

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getWarranty() {
        return warranty;
    }

    public void setWarranty(String warranty) {
        this.warranty = warranty;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<Car> getCategories() {
        return categories;
    }

    public void setCategories(List<Car> categories) {
        this.categories = categories;
    }

    public List<OilItem> getVideos() {
        return videos;
    }

    public void setVideos(List<OilItem> videos) {
        this.videos = videos;
    }
}
