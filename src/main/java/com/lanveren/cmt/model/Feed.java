/*
 * Holds a set of per-category int counts next to a list of FeedItem entries. Each value is set and
 * read on its own. None of the counts is derived from the items list, and each count stays 0 until
 * it is set.
 */
package com.lanveren.cmt.model;

import java.util.List;

public class Feed {

    /**
     * Every count is independent. For example, setting washVendorCount to 5 changes no other count
     * and does not depend on how many items the list holds.
     */
    private int washVendorCount;
    private int maintainVendorCount;
    private int beautyVendorCount;
    private int repairVendorCount;
    private int refittingVendorCount;
    private int tireVendorCount;
    private int s4VendorCount;
    private int refuelStationCount;
    private int sprayVendorCount;
    private int agentVendorCount;
    /**
     * Stored by reference: setItems keeps the caller's list and getItems returns that same object,
     * or null if it was never set.
     */
    private List<FeedItem> items;

    public int getWashVendorCount() {
        return washVendorCount;
    }

    public void setWashVendorCount(int washVendorCount) {
        this.washVendorCount = washVendorCount;
    }

    public int getMaintainVendorCount() {
        return maintainVendorCount;
    }

    public void setMaintainVendorCount(int maintainVendorCount) {
        this.maintainVendorCount = maintainVendorCount;
    }

    public int getBeautyVendorCount() {
        return beautyVendorCount;
    }

    public void setBeautyVendorCount(int beautyVendorCount) {
        this.beautyVendorCount = beautyVendorCount;
    }

    public int getRepairVendorCount() {
        return repairVendorCount;
    }

    public void setRepairVendorCount(int repairVendorCount) {
        this.repairVendorCount = repairVendorCount;
    }

    public int getRefittingVendorCount() {
        return refittingVendorCount;
    }

    public void setRefittingVendorCount(int refittingVendorCount) {
        this.refittingVendorCount = refittingVendorCount;
    }

    public int getTireVendorCount() {
        return tireVendorCount;
    }

    public void setTireVendorCount(int tireVendorCount) {
        this.tireVendorCount = tireVendorCount;
    }

    public void setS4VendorCount(int s4VendorCount) {
        this.s4VendorCount = s4VendorCount;
    }

    public int getRefuelStationCount() {
        return refuelStationCount;
    }

    public void setRefuelStationCount(int refuelStationCount) {
        this.refuelStationCount = refuelStationCount;
    }

    public int getSprayVendorCount() {
        return sprayVendorCount;
    }

    public void setSprayVendorCount(int sprayVendorCount) {
        this.sprayVendorCount = sprayVendorCount;
    }

    public int getAgentVendorCount() {
        return agentVendorCount;
    }

    public void setAgentVendorCount(int agentVendorCount) {
        this.agentVendorCount = agentVendorCount;
    }

    /**
     * Callers must handle null here when setItems was never called.
     */
    public List<FeedItem> getItems() {
        return items;
    }

    public void setItems(List<FeedItem> items) {
        this.items = items;
    }
}
