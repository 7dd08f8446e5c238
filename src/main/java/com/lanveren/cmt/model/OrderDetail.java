/*
 * Plain holder for one record's fields. Most values, amounts and prices included, are kept as
 * strings, and nothing here parses, checks or computes them.
 */
package com.lanveren.cmt.model;

public class OrderDetail {

    private String recordId;// 记录号
    private String date;// 日期
    /**
     * cost, unitPrice, fuelAmount and beforeAmount are strings, so any arithmetic needs parsing
     * first; the text is kept exactly as given.
     */
    private String cost;// 费用
    private String place;// 地点
    private String fuelTypeCode;// 油品
    private String unitPrice;// 单价
    private String fuelAmount;// 加油量
    private String beforeAmount;// 加油前油量
    private String memo;// 备注
    private String content;// 内容
    private String deduction;// 扣分
    private String endPlace;// 终点
    /**
     * companyCode is set and read like the other string fields, with no check.
     */
    private String companyCode;
    /**
     * costType and auto start at 0 until set.
     */
    private int costType;// 费用类型
    private int auto;// 自动记录
    /**
     * mileage is an int, so it holds whole values up to 2147483647.
     */
    private int mileage;
    private String startPlace;// 起点
    /**
     * vendorOrderId starts at 0 until set.
     */
    private long vendorOrderId;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    /**
     * From here on each field's setter comes before its getter; the behaviour is the same as
     * above.
     */
    public void setFuelTypeCode(String fuelTypeCode) {
        this.fuelTypeCode = fuelTypeCode;
    }

    public String getFuelTypeCode() {
        return fuelTypeCode;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setFuelAmount(String fuelAmount) {
        this.fuelAmount = fuelAmount;
    }

    public String getFuelAmount() {
        return fuelAmount;
    }

    public void setBeforeAmount(String beforeAmount) {
        this.beforeAmount = beforeAmount;
    }

    public String getBeforeAmount() {
        return beforeAmount;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getMemo() {
        return memo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setDeduction(String deduction) {
        this.deduction = deduction;
    }

    public String getDeduction() {
        return deduction;
    }

    public void setEndPlace(String endPlace) {
        this.endPlace = endPlace;
    }

    public String getEndPlace() {
        return endPlace;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCostType(int costType) {
        this.costType = costType;
    }

    public int getCostType() {
        return costType;
    }

    public void setAuto(int auto) {
        this.auto = auto;
    }

    public int getAuto() {
        return auto;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public int getMileage() {
        return mileage;
    }

    public void setStartPlace(String startPlace) {
        this.startPlace = startPlace;
    }

    public String getStartPlace() {
        return startPlace;
    }

    public void setVendorOrderId(long vendorOrderId) {
        this.vendorOrderId = vendorOrderId;
    }

    public long getVendorOrderId() {
        return vendorOrderId;
    }
}
