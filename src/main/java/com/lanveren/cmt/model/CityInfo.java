/*
 * Holds a city's name, code, pinyin forms, province and active flag. getName and getCityName both
 * return name, and getCityCode returns adminCode.
 */
package com.lanveren.cmt.model;

public class CityInfo {

    private String name;
    private String adminCode;
    private String simplePinYin;
    private String fullPinYin;
    private String province;
    /**
     * A boolean field, so it is false until setActive(true) is called.
     */
    private boolean active;

    public String getName() {
        return name;
    }

    public String getCityName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCityCode() {
        return adminCode;
    }

    public void setAdminCode(String adminCode) {
        this.adminCode = adminCode;
    }

    public void setSimplePinYin(String simplePinYin) {
        this.simplePinYin = simplePinYin;
    }

    public void setFullPinYin(String fullPinYin) {
        this.fullPinYin = fullPinYin;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
