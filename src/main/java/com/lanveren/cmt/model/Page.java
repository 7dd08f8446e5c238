package com.lanveren.cmt.model;

import java.util.List;

public class Page {

    private int pageSize;
    private int count;
    private int currentPage;
    private int totalPages;
    private List<Banner> banners;
    private List<Article> articles;

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public List<Article> getArticles() {
        return articles;
    }

    public void setArticles(List<Article> articles) {
        this.articles = articles;
    }
}
