/*
 * Holds one car's identity strings, its fuel type and list of fuel options, and a set of money,
 * consumption and percentage figures, plus data about its latest entry. Values only move in
 * through setters and out through getters, with no derivation between them. Several getters return
 * the same field under different names, so one setter feeds all of them. The class is
 * Serializable, so a whole car, including its OilItem list, can be written as one object stream.
 */
package com.lanveren.cmt.model;

import java.io.Serializable;
import java.util.List;

/**
 * getName is the plate number; the main-car getters read the statistics the car screen labels
 * (tvCostPerMonth, tvFcPercentSameCity...).
 */
public class Car implements Serializable {

    /**
     * Fixed at 1L. Java refuses a stream whose stored value differs from this one with
     * InvalidClassException, so changing it breaks reading streams written under the old value.
     */
    private static final long serialVersionUID = 1L;
    private int carId;
    private int carTypeId;
    private String brandName;
    private String mfgrName;
    private String carSeriesName;
    private String carYearName;
    private String carTypeName;
    /**
     * brandIconUrl is the only source for getBrandUrl, getImageUrl and getLogo, and all three
     * change together when setBrandIconUrl runs.
     */
    private String brandIconUrl;
    private String carNo;
    private String frameNo;
    private String engineNo;
    private String licenseNo;
    private String fuelTypeCode;
    private String fuelTypeName;
    /**
     * The list is kept by reference: setFuelTypes stores the caller's list and getOilItems returns
     * that same object, so edits through either side show on the other. Because OilItem is
     * Serializable, the list serializes with the car as long as the list implementation itself is
     * serializable.
     */
    private List<OilItem> fuelTypes;
    /**
     * The money, consumption and percentage figures are Strings, stored and returned exactly as
     * set. Any arithmetic needs parsing by the caller, and a null or non-numeric value passes
     * through unchanged.
     */
    private String totalMoneyPerMonth;
    private String tmpmPercentCity;
    private String tmpmPercentCarType;
    private String totalMoneyCurMonth;
    private String tmcmPercentCity;
    private String tmcmPercentCarType;
    private String fuelComsumption;
    private String fcPercentCity;
    private String fcPercentCarType;
    /**
     * latestType is read back through getMarkType, and latestTypeName through getMarkName.
     */
    private int latestType;
    private String latestTypeName;
    private String latestTypeIconUrl;
    private String latestCost;
    /**
     * When never set, this is 0, which cannot be told apart from an explicit 0.
     */
    private int latestBeforeDays;
    /**
     * This int flag is exposed as getLimitState. The class puts no range on it, so any int that is
     * set comes back unchanged.
     */
    private int isXianXing;
    private String latestBeforeCost;

    /**
     * getId returns carId. There is no setId, so the id is written only through setCarId.
     */
    public int getId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public int getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(int carTypeId) {
        this.carTypeId = carTypeId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setMfgrName(String mfgrName) {
        this.mfgrName = mfgrName;
    }

    /**
     * getSeriesName and getSeries both read carSeriesName.
     */
    public String getSeriesName() {
        return carSeriesName;
    }

    public String getSeries() {
        return carSeriesName;
    }

    public void setCarSeriesName(String carSeriesName) {
        this.carSeriesName = carSeriesName;
    }

    public String getYear() {
        return carYearName;
    }

    public void setCarYearName(String carYearName) {
        this.carYearName = carYearName;
    }

    public String getTypeName() {
        return carTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public String getBrandUrl() {
        return brandIconUrl;
    }

    public String getImageUrl() {
        return brandIconUrl;
    }

    public String getLogo() {
        return brandIconUrl;
    }

    public void setBrandIconUrl(String brandIconUrl) {
        this.brandIconUrl = brandIconUrl;
    }

    /**
     * getPlateNumber and getName both return carNo. Renaming or splitting that field must keep
     * them returning the same value.
     */
    public String getPlateNumber() {
        return carNo;
    }

    public String getName() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setFrameNo(String frameNo) {
        this.frameNo = frameNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    /**
     * getFuelTypeCode and getOilType both read fuelTypeCode. fuelTypeName is set separately and is
     * never looked up from the fuelTypes list.
     */
    public String getFuelTypeCode() {
        return fuelTypeCode;
    }

    public String getOilType() {
        return fuelTypeCode;
    }

    public void setFuelTypeCode(String fuelTypeCode) {
        this.fuelTypeCode = fuelTypeCode;
    }

    public String getFuelTypeName() {
        return fuelTypeName;
    }

    public void setFuelTypeName(String fuelTypeName) {
        this.fuelTypeName = fuelTypeName;
    }

    public List<OilItem> getOilItems() {
        return fuelTypes;
    }

    public void setFuelTypes(List<OilItem> fuelTypes) {
        this.fuelTypes = fuelTypes;
    }

    public String getTotalMoneyPerMonth() {
        return totalMoneyPerMonth;
    }

    public void setTotalMoneyPerMonth(String totalMoneyPerMonth) {
        this.totalMoneyPerMonth = totalMoneyPerMonth;
    }

    public String getTmpmPercentCity() {
        return tmpmPercentCity;
    }

    public void setTmpmPercentCity(String tmpmPercentCity) {
        this.tmpmPercentCity = tmpmPercentCity;
    }

    public String getTmpmPercentCarType() {
        return tmpmPercentCarType;
    }

    public void setTmpmPercentCarType(String tmpmPercentCarType) {
        this.tmpmPercentCarType = tmpmPercentCarType;
    }

    public void setTotalMoneyCurMonth(String totalMoneyCurMonth) {
        this.totalMoneyCurMonth = totalMoneyCurMonth;
    }

    public void setTmcmPercentCity(String tmcmPercentCity) {
        this.tmcmPercentCity = tmcmPercentCity;
    }

    public void setTmcmPercentCarType(String tmcmPercentCarType) {
        this.tmcmPercentCarType = tmcmPercentCarType;
    }

    public String getFuelComsumption() {
        return fuelComsumption;
    }

    public void setFuelComsumption(String fuelComsumption) {
        this.fuelComsumption = fuelComsumption;
    }

    public String getFcPercentCity() {
        return fcPercentCity;
    }

    public void setFcPercentCity(String fcPercentCity) {
        this.fcPercentCity = fcPercentCity;
    }

    public String getFcPercentCarType() {
        return fcPercentCarType;
    }

    public void setFcPercentCarType(String fcPercentCarType) {
        this.fcPercentCarType = fcPercentCarType;
    }

    public int getMarkType() {
        return latestType;
    }

    public void setLatestType(int latestType) {
        this.latestType = latestType;
    }

    public String getMarkName() {
        return latestTypeName;
    }

    public void setLatestTypeName(String latestTypeName) {
        this.latestTypeName = latestTypeName;
    }

    public void setLatestTypeIconUrl(String latestTypeIconUrl) {
        this.latestTypeIconUrl = latestTypeIconUrl;
    }

    public String getLatestCost() {
        return latestCost;
    }

    public void setLatestCost(String latestCost) {
        this.latestCost = latestCost;
    }

    public int getLatestBeforeDays() {
        return latestBeforeDays;
    }

    public void setLatestBeforeDays(int latestBeforeDays) {
        this.latestBeforeDays = latestBeforeDays;
    }

    public int getLimitState() {
        return isXianXing;
    }

    public void setIsXianXing(int isXianXing) {
        this.isXianXing = isXianXing;
    }

    public String getLatestBeforeCost() {
        return latestBeforeCost;
    }

    public void setLatestBeforeCost(String latestBeforeCost) {
        this.latestBeforeCost = latestBeforeCost;
    }
}
