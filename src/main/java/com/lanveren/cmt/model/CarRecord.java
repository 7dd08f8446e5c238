/*
 * Holds one expense-style record whose getters use names other than its setters. For example,
 * getPrice returns money, getContent returns description, getName returns typeName, getWeek
 * returns weekDay and getAuto returns isAuto. Every value is stored as given.
 */
package com.lanveren.cmt.model;

public class CarRecord {

    private String money;
    /**
     * Day, month, year and weekDay are independent strings. Nothing checks that they form a real
     * date or that the weekday matches it.
     */
    private String day;
    private String description;
    private String typeIconUrl;
    private String id;
    private String month;
    private String typeName;
    private String weekDay;
    private String year;
    /**
     * Both ints default to 0 when never set. Any value is returned unchanged by getAuto and
     * getType.
     */
    private int isAuto;
    private int type;

    public String getPrice() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getContent() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTypeIconUrl(String typeIconUrl) {
        this.typeIconUrl = typeIconUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getWeek() {
        return weekDay;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public int getAuto() {
        return isAuto;
    }

    public void setIsAuto(int isAuto) {
        this.isAuto = isAuto;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
