/*
 * Holds one user's card as a Serializable record, so the whole object, including its combo and
 * discount lists, can travel as one value. Setters take the source field names, while getters and
 * flag methods often use other names, and several pairs of them return the same field. Dates stay
 * strings, and the balance is a double.
 */
package com.lanveren.cmt.model;

import java.io.Serializable;
import java.util.List;

/**
 * style is set by MyCardAdapter from the row position and picks the same backgrounds in the detail
 * screen.
 */
public class UserCard implements Serializable {

    /**
     * A fixed stream version means a serialized card still reads back after builds that leave
     * these fields compatible.
     */
    private static final long serialVersionUID = 1L;
    private String cardId;
    private String cardNo;
    /**
     * The issue and expiry dates are kept as the strings given, with no parsing.
     */
    private String issueDt;
    private String vendorId;
    private String vendorName;
    private String cardTypeId;
    private String cardTypeName;
    private String extraSpecification;
    private String specificationUrl;
    private String expireDt;
    private int status;
    private int type;
    private double balance;
    private boolean canDiscount;
    private boolean canCombo;
    private boolean canRecharge;
    private boolean hasExtraSpecification;
    private boolean hasExpireDt;
    private int style;
    private List<ComboItem> comboBalances;
    private List<String> discountItems;

    /**
     * getCardId and getId both return cardId.
     */
    public String getCardId() {
        return cardId;
    }

    public String getId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * Returns issueDt.
     */
    public String getStartDate() {
        return issueDt;
    }

    public void setIssueDt(String issueDt) {
        this.issueDt = issueDt;
    }

    /**
     * getShopId and getShopName return vendorId and vendorName.
     */
    public String getShopId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getShopName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public void setCardTypeId(String cardTypeId) {
        this.cardTypeId = cardTypeId;
    }

    /**
     * getName returns cardTypeName, the card type's name, not the vendor name.
     */
    public String getName() {
        return cardTypeName;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }

    /**
     * Returns the extraSpecification text, which is set separately from the hasExtraSpecification
     * flag read by hasRule, so the two can disagree.
     */
    public String getRule() {
        return extraSpecification;
    }

    public void setExtraSpecification(String extraSpecification) {
        this.extraSpecification = extraSpecification;
    }

    public void setSpecificationUrl(String specificationUrl) {
        this.specificationUrl = specificationUrl;
    }

    public String getEndDate() {
        return expireDt;
    }

    public void setExpireDt(String expireDt) {
        this.expireDt = expireDt;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    /**
     * hasDiscount and isDiscount both return canDiscount.
     */
    public boolean hasDiscount() {
        return canDiscount;
    }

    public boolean isDiscount() {
        return canDiscount;
    }

    public void setCanDiscount(boolean canDiscount) {
        this.canDiscount = canDiscount;
    }

    /**
     * hasCombo and isCombo both return canCombo.
     */
    public boolean hasCombo() {
        return canCombo;
    }

    public boolean isCombo() {
        return canCombo;
    }

    public void setCanCombo(boolean canCombo) {
        this.canCombo = canCombo;
    }

    /**
     * hasBalance and isStoredValue both return canRecharge, not a check of the balance amount; a
     * card with a balance of 0 can still report true.
     */
    public boolean hasBalance() {
        return canRecharge;
    }

    public boolean isStoredValue() {
        return canRecharge;
    }

    public void setCanRecharge(boolean canRecharge) {
        this.canRecharge = canRecharge;
    }

    public boolean hasRule() {
        return hasExtraSpecification;
    }

    public void setHasExtraSpecification(boolean hasExtraSpecification) {
        this.hasExtraSpecification = hasExtraSpecification;
    }

    /**
     * Returns the hasExpireDt flag, which is set independently of expireDt, so an expiry string
     * may be present while this is false.
     */
    public boolean hasDate() {
        return hasExpireDt;
    }

    public void setHasExpireDt(boolean hasExpireDt) {
        this.hasExpireDt = hasExpireDt;
    }

    /**
     * getCardType returns style, not the type field set by setType.
     */
    public int getCardType() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * getComboList and getDiscountList return the lists stored by setComboBalances and
     * setDiscountItems, or null if those setters were never called.
     */
    public List<ComboItem> getComboList() {
        return comboBalances;
    }

    public void setComboBalances(List<ComboItem> comboBalances) {
        this.comboBalances = comboBalances;
    }

    public List<String> getDiscountList() {
        return discountItems;
    }

    public void setDiscountItems(List<String> discountItems) {
        this.discountItems = discountItems;
    }
}
