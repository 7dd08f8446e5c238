/*
 * Carries one page of article results: a page count, a top count, record and page totals, banners
 * and the article list, each stored through its setter. Only the page total and the article list
 * have getters in this class.
 */
package com.lanveren.cmt.model;

import java.util.List;

public class Page {

    private int pageArticleCount;
    private int topArticleCount;
    private int totalRecords;
    private int totalPages;
    private List<Banner> banners;
    private List<Article> articles;

    public void setPageArticleCount(int pageArticleCount) {
        this.pageArticleCount = pageArticleCount;
    }

    public void setTopArticleCount(int topArticleCount) {
        this.topArticleCount = topArticleCount;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    /**
     * Returns the total exactly as it was set; nothing here derives it from totalRecords and
     * pageArticleCount.
     */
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
