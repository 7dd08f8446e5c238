/*
 * Holds a package item's id, name and quantity. getCount and getTimes both return quantity.
 */
package com.lanveren.cmt.model;

import java.io.Serializable;

public class ComboItem implements Serializable {

    /**
     * Fixed at 1L. A stream carrying a different value fails to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private long id;
    private String name;
    private int quantity;

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return quantity;
    }

    public int getTimes() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
