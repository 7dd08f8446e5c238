/*
 * Holds one card-history row as strings. getDate returns the date, getContent returns name and
 * getCount returns amount, which is still a String and is never parsed here.
 */
package com.lanveren.cmt.model;

public class CardHistory {

    private String date;
    private String carNo;
    private String type;
    private String name;
    private String amount;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
