/*
 * Serializable bean for a contact card's fields. All of them are strings except type, an int that
 * starts at 0.
 */
package com.lanveren.cmt.model;

import java.io.Serializable;

public class ContactInfo implements Serializable {

    /**
     * This value must stay the same for objects serialized earlier to read back after fields
     * change. Added fields then read as null or 0, while removing or retyping a field can break
     * reading.
     */
    private static final long serialVersionUID = 2503827856701165516L;
    private String name;
    private String company;
    private String title;
    private String phone;
    private String fax;
    private String email;
    private String website;
    private String address;
    private String memo;
    /**
     * type starts at 0 and is stored without any range check.
     */
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
