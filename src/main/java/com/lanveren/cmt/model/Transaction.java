/*
 * Holds a timestamp, an amount and a label with no logic.
 */
package com.lanveren.cmt.model;

@Deprecated
public class Transaction {

    private long timestamp;
    private double price;
    private String label;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * The amount property reads and writes the field price; the two names refer to the same value.
     */
    public double getAmount() {
        return price;
    }

    public void setAmount(double price) {
        this.price = price;
    }
}
