package com.lanveren.cmt.model;

import java.util.List;

/**
 * Holds one order's ids, car number, payment time, vendor data, description, four double amounts,
 * an evaluation flag, two stored counts and two lists. Getters often rename fields: getId returns
 * userOrderId, getDate returns payDt, and getShopName and getName both return vendorName. Nothing
 * is computed from other fields.
 */
public class Order {

    private long userOrderId;
    private long vendorOrderId;
    private String carNo;
    private String payDt;
    private String vendorName;
    private String vendorPicUrl;
    private String recordTip;
    private String description;
    /**
     * The four amounts are independent doubles. For example, an orderPrice of 100.0 and a
     * manualDiscountAmount of 20.0 do not make getPaidAmount or getPrice return 80.0 unless
     * setDiscountedPrice(80.0) is also called.
     */
    private double orderPrice;
    private double manualDiscountAmount;
    private double discountedPrice;
    private double rechargeCardPayAmount;
    /**
     * getStatus and getEvaluateStatus both read hasEvaluate.
     */
    private int hasEvaluate;
    /**
     * The counts are stored separately from the lists. getItemCount and getPackageCount return
     * what was set, not orderItems.size() or comboCardPayDetails.size(), so both must be updated
     * together to stay consistent.
     */
    private int orderItemsCount;
    private int comboCardPayDetailsCount;
    /**
     * Both lists are kept by reference. getItems and getPackages return the caller's lists, or
     * null if never set.
     */
    private List<Transaction> orderItems;
    private List<ComboItem> comboCardPayDetails;

    public long getId() {
        return userOrderId;
    }

    public void setUserOrderId(long userOrderId) {
        this.userOrderId = userOrderId;
    }

    public long getVendorOrderId() {
        return vendorOrderId;
    }

    public void setVendorOrderId(long vendorOrderId) {
        this.vendorOrderId = vendorOrderId;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getDate() {
        return payDt;
    }

    public void setPayDt(String payDt) {
        this.payDt = payDt;
    }

    public String getShopName() {
        return vendorName;
    }

    public String getName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public void setVendorPicUrl(String vendorPicUrl) {
        this.vendorPicUrl = vendorPicUrl;
    }

    public void setRecordTip(String recordTip) {
        this.recordTip = recordTip;
    }

    public String getContent() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getTotal() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public double getManualDiscount() {
        return manualDiscountAmount;
    }

    public void setManualDiscountAmount(double manualDiscountAmount) {
        this.manualDiscountAmount = manualDiscountAmount;
    }

    public double getPaidAmount() {
        return discountedPrice;
    }

    public double getPrice() {
        return discountedPrice;
    }

    public void setDiscountedPrice(double discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public double getRechargeAmount() {
        return rechargeCardPayAmount;
    }

    public void setRechargeCardPayAmount(double rechargeCardPayAmount) {
        this.rechargeCardPayAmount = rechargeCardPayAmount;
    }

    public int getStatus() {
        return hasEvaluate;
    }

    public int getEvaluateStatus() {
        return hasEvaluate;
    }

    public void setHasEvaluate(int hasEvaluate) {
        this.hasEvaluate = hasEvaluate;
    }

    public int getItemCount() {
        return orderItemsCount;
    }

    public void setOrderItemsCount(int orderItemsCount) {
        this.orderItemsCount = orderItemsCount;
    }

    public int getPackageCount() {
        return comboCardPayDetailsCount;
    }

    public void setComboCardPayDetailsCount(int comboCardPayDetailsCount) {
        this.comboCardPayDetailsCount = comboCardPayDetailsCount;
    }

    public List<Transaction> getItems() {
        return orderItems;
    }

    public void setOrderItems(List<Transaction> orderItems) {
        this.orderItems = orderItems;
    }

    public List<ComboItem> getPackages() {
        return comboCardPayDetails;
    }

    public void setComboCardPayDetails(List<ComboItem> comboCardPayDetails) {
        this.comboCardPayDetails = comboCardPayDetails;
    }
}
