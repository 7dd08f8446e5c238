package com.lanveren.cmt.model;

import java.util.Map;

/**
 * @param <T> 页面数据的类型
 */
public class PageResult<T> {

    /**
     * 页面号
     */
    private int pageNo;
    /**
     * 每页展示数据的个数
     */
    private int pageSize;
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
     * extras is stored and returned as the same map, so changes through either reference are
     * shared.
     */
    public Map<String, Object> getExtras() {
        return extras;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    /**
     * pageNo, pageSize and totalCount are set independently; nothing checks one against another.
     */
    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }


    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
