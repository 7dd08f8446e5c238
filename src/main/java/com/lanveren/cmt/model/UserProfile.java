/*
 * Serializable bean for one card type: id, name, prices kept as strings, availability flags paired
 * with text or item lists, and two lists of items.
 */
package com.lanveren.cmt.model;

import java.io.Serializable;
import java.util.List;

public class UserProfile implements Serializable {

    /**
     * Keep this value when fields change so older serialized profiles still load. Serializing
     * needs the comboItems and discountItems lists, and any ComboItem in them, to be serializable.
     */
    private static final long serialVersionUID = 8530197526123020901L;
    private int cardTypeId;
    private String cardTypeName;
    /**
     * price and orgPrice are strings; any comparison or arithmetic needs parsing first.
     */
    private String price;
    private String expireSpecification;
    private String orgPrice;
    private String vendorId;
    private boolean rechargeable;
    /**
     * Each flag starts false and is set apart from its matching text or list; for example,
     * expirySpecified is not derived from whether expireSpecification is null.
     */
    private boolean expirySpecified;
    private boolean comboAvailable;
    private boolean discountAvailable;
    private boolean extraSpecified;
    private String extraSpecification;
    private String rechargeSpecification;
    /**
     * Both lists are stored as the caller's references and are null until set.
     */
    private List<ComboItem> comboItems;
    private List<String> discountItems;

    public int getCardTypeId() {
        return cardTypeId;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getComboItems.
     */
    public void setComboItems(List<ComboItem> comboItems) {
        this.comboItems = comboItems;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }

    public void setRechargeable(boolean rechargeable) {
        this.rechargeable = rechargeable;
    }

    public void setCardTypeId(int cardTypeId) {
        this.cardTypeId = cardTypeId;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public void setDiscountItems(List<String> discountItems) {
        this.discountItems = discountItems;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setComboAvailable(boolean comboAvailable) {
        this.comboAvailable = comboAvailable;
    }

    public String getPrice() {
        return price;
    }

    public void setOrgPrice(String orgPrice) {
        this.orgPrice = orgPrice;
    }

    public void setDiscountAvailable(boolean discountAvailable) {
        this.discountAvailable = discountAvailable;
    }

    public String getOrgPrice() {
        return orgPrice;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public void setExpirySpecified(boolean expirySpecified) {
        this.expirySpecified = expirySpecified;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setRechargeSpecification(String rechargeSpecification) {
        this.rechargeSpecification = rechargeSpecification;
    }

    public void setExtraSpecified(boolean extraSpecified) {
        this.extraSpecified = extraSpecified;
    }

    public boolean isRechargeable() {
        return rechargeable;
    }

    public void setExtraSpecification(String extraSpecification) {
        this.extraSpecification = extraSpecification;
    }

    public String getRechargeSpecification() {
        return rechargeSpecification;
    }

    public void setExpireSpecification(String expireSpecification) {
        this.expireSpecification = expireSpecification;
    }

    public boolean isComboAvailable() {
        return comboAvailable;
    }

    public List<ComboItem> getComboItems() {
        return comboItems;
    }

    public boolean isDiscountAvailable() {
        return discountAvailable;
    }

    public List<String> getDiscountItems() {
        return discountItems;
    }

    public boolean isExpirySpecified() {
        return expirySpecified;
    }

    public boolean isExtraSpecified() {
        return extraSpecified;
    }

    public String getExtraSpecification() {
        return extraSpecification;
    }

    public String getExpireSpecification() {
        return expireSpecification;
    }
}
