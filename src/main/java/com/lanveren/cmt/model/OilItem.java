/*
 * Holds a fuel option's code, name and unit price. getCode, getId and getType all return the same
 * code field.
 */
package com.lanveren.cmt.model;

import java.io.Serializable;

public class OilItem implements Serializable {

    private static final long serialVersionUID = 1L;
    private String code;
    private String name;
    /**
     * The price is kept as a String and returned as given through getPrice, with no parsing here.
     */
    private String unitPrice;

    public String getCode() {
        return code;
    }

    public String getId() {
        return code;
    }

    public String getType() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }
}
