package com.lanveren.cmt.model;

import java.util.List;

public class Gallery {

    private int pageNo;
    private int pageSize;
    private int totalPages;
    private List<CarRecord> photos;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public List<CarRecord> getPhotos() {
        return photos;
    }

    public void setPhotos(List<CarRecord> photos) {
        this.photos = photos;
    }
}
