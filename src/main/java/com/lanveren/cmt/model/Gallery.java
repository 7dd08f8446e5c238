/*
 * Holds one page of CarRecord entries along with paging counts. The counts are stored as given and
 * never computed from the records list.
 */
package com.lanveren.cmt.model;

import java.util.List;

public class Gallery {

    /**
     * Nothing checks that records.size() matches pageRecordCount or that the page counts agree
     * with totalRecords.
     */
    private int pageRecordCount;
    private int totalPages;
    private int totalRecords;
    private List<CarRecord> records;

    public void setPageRecordCount(int pageRecordCount) {
        this.pageRecordCount = pageRecordCount;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    public List<CarRecord> getRecords() {
        return records;
    }

    public void setRecords(List<CarRecord> records) {
        this.records = records;
    }
}
