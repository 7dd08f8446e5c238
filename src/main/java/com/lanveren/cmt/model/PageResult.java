/*
 * Wraps one page of results of type T together with its counts and an extras map. Callers set
 * every field; nothing is computed here.
 */
package com.lanveren.cmt.model;

import java.util.Map;

/**
 * @param <T> 页面数据的类型
 */
public class PageResult<T> {

    /**
     * 本页数据个数
     */
    private int pageRecordCount;
    /**
     * 总页数
     */
    private int totalPages;
    /**
     * 总数据个数
     */
    private int totalCount;

    /**
     * 扩展数据
     */
    private Map<String, Object> extras;

    /**
     * 页面数据
     */
    private T data;

    /**
     * Returns the stored map itself, or null until setExtras is called, so changes made through it
     * show here.
     */
    public Map<String, Object> getExtras() {
        return extras;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    /**
     * pageRecordCount, totalPages and totalCount are set independently; nothing checks one against another.
     */
    public int getPageRecordCount() {
        return pageRecordCount;
    }

    public void setPageRecordCount(int pageRecordCount) {
        this.pageRecordCount = pageRecordCount;
    }

    /**
     * null until setData is called.
     */
    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }


    /**
     * totalPages is not derived from totalCount. For example, 45 records at 20 per page needs the
     * caller to set 3.
     */
    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
