package com.lanveren.cmt.model;

/**
 * Plain holder. Setters accept any value, including null, and check nothing.
 */
public class OrderDetail {

    private String orderId;// 订单号
    private String status;// 订单状态
    /**
     * createTime is kept as text, apart from the numeric createdAt; nothing keeps the two in step.
     */
    private String createTime;// 预定时间
    private String payTime;// 支付时间
    private String city;// 城市
    private String district;// 区县
    private String street;// 街道
    private String zipCode;// 邮编
    private String address;// 地址
    private String phone;// 电话
    private String receiver;// 收件人
    private String shippingCode;// 物流代码
    private String trackingNo;
    /**
     * quantity and totalCount are set independently; nothing ensures quantity stays at or below
     * totalCount.
     */
    private int quantity;// 商品数量
    private int totalCount;// 总商品数量
    private int score;
    private String note;// 订单备注
    /**
     * createdAt starts at 0 until set.
     */
    private long createdAt;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrict() {
        return district;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreet() {
        return street;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setShippingCode(String shippingCode) {
        this.shippingCode = shippingCode;
    }

    public String getShippingCode() {
        return shippingCode;
    }

    public void setTrackingNo(String trackingNo) {
        this.trackingNo = trackingNo;
    }

    public String getTrackingNo() {
        return trackingNo;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
