/*
 * Holds one shop's listing data, filled field by field through setters named after the source
 * fields, while several getters expose the same values under other names. The class does no
 * conversion: times, coordinates and prices stay strings, counts stay ints that default to 0, and
 * brand authorizations are raw maps. The lists are stored and returned by reference and stay null
 * until set.
 */
package com.lanveren.cmt.model;

import java.util.List;
import java.util.Map;

public class Shop {

    private String vendorId;
    private String vendorName;
    private String mainPicUrl;
    private String beginTime;
    private String endTime;
    private String mainFavorableId;
    private String mainFavorableTitle;
    private String mainFavorableH5Url;
    private String cellphone;
    private String address;
    private String h5Url;
    private String latitude;
    private String longitude;
    private String digest;
    /**
     * Every count below starts at 0 and keeps that value until its setter runs, so 0 can mean
     * either "none" or "never set".
     */
    private int agentBrandAuthCount;
    private int type;
    private int repairBrandCount;
    private int favoriteCount;
    private int greetCount;
    private int dealCount;
    private int favorableCount;
    private int badComment;
    private int rateStar;
    private int cardCount;
    /**
     * Each brand authorization is an untyped map of keys to values, so callers must know the keys
     * and cast the values themselves.
     */
    private List<Map<String, Object>> agentBrandAuths;
    private List<Map<String, Object>> repairBrandAuths;
    private List<String> picUrls;
    private List<CategoryGroup> catalogs;

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    /**
     * getName returns vendorName, the value given to setVendorName.
     */
    public String getName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    /**
     * Returns mainPicUrl.
     */
    public String getImageUrl() {
        return mainPicUrl;
    }

    public void setMainPicUrl(String mainPicUrl) {
        this.mainPicUrl = mainPicUrl;
    }

    /**
     * The open and close times come back exactly as the beginTime and endTime strings were given;
     * nothing parses them.
     */
    public String getOpenTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getCloseTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMainFavorableId(String mainFavorableId) {
        this.mainFavorableId = mainFavorableId;
    }

    /**
     * Returns mainFavorableTitle.
     */
    public String getDiscountText() {
        return mainFavorableTitle;
    }

    public void setMainFavorableTitle(String mainFavorableTitle) {
        this.mainFavorableTitle = mainFavorableTitle;
    }

    public String getMainFavorableH5Url() {
        return mainFavorableH5Url;
    }

    public void setMainFavorableH5Url(String mainFavorableH5Url) {
        this.mainFavorableH5Url = mainFavorableH5Url;
    }

    /**
     * Returns cellphone.
     */
    public String getTel() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * getDetailUrl returns h5Url, which is a separate field from mainFavorableH5Url.
     */
    public String getDetailUrl() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    /**
     * Latitude and longitude stay strings, so a caller needing numbers must parse them and handle
     * any bad or missing value.
     */
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public int getAgentBrandAuthCount() {
        return agentBrandAuthCount;
    }

    public void setAgentBrandAuthCount(int agentBrandAuthCount) {
        this.agentBrandAuthCount = agentBrandAuthCount;
    }

    /**
     * getShopType returns the value given to setType.
     */
    public int getShopType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRepairBrandCount() {
        return repairBrandCount;
    }

    public void setRepairBrandCount(int repairBrandCount) {
        this.repairBrandCount = repairBrandCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    /**
     * getGoodCount returns the greetCount field.
     */
    public int getGoodCount() {
        return greetCount;
    }

    public void setGreetCount(int greetCount) {
        this.greetCount = greetCount;
    }

    public void setDealCount(int dealCount) {
        this.dealCount = dealCount;
    }

    public void setFavorableCount(int favorableCount) {
        this.favorableCount = favorableCount;
    }

    /**
     * getBadCount returns the badComment field.
     */
    public int getBadCount() {
        return badComment;
    }

    public void setBadComment(int badComment) {
        this.badComment = badComment;
    }

    public void setRateStar(int rateStar) {
        this.rateStar = rateStar;
    }

    public int getCardCount() {
        return cardCount;
    }

    public void setCardCount(int cardCount) {
        this.cardCount = cardCount;
    }

    public List<Map<String, Object>> getAgentBrandAuths() {
        return agentBrandAuths;
    }

    public void setAgentBrandAuths(List<Map<String, Object>> agentBrandAuths) {
        this.agentBrandAuths = agentBrandAuths;
    }

    public List<Map<String, Object>> getRepairBrandAuths() {
        return repairBrandAuths;
    }

    public void setRepairBrandAuths(List<Map<String, Object>> repairBrandAuths) {
        this.repairBrandAuths = repairBrandAuths;
    }

    public List<String> getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(List<String> picUrls) {
        this.picUrls = picUrls;
    }

    /**
     * getCategoryGroups returns the list stored by setCatalogs.
     */
    public List<CategoryGroup> getCategoryGroups() {
        return catalogs;
    }

    public void setCatalogs(List<CategoryGroup> catalogs) {
        this.catalogs = catalogs;
    }
}
