/*
 * One page of query results together with its position and the total match count. Paging values
 * are given at construction; totalCount and data are filled in later.
 */
package com.ralbero.global.common.response.page;

import java.io.Serializable;
import java.util.List;

/**
 * <p>描述：分页结果</p>
 */
public class ResultPage<T> implements Serializable {

    private long pageNo;

    private long pageSize;

    /**
     * Stays 0 until set, and data stays null until set.
     */
    private long totalCount;

    private List<T> data;

    /**
     * The boxed arguments are unboxed into primitive fields, so a null pageNo or pageSize throws
     * NullPointerException.
     */
    public ResultPage(Long pageNo, Long pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public long getPageNo() {
        return pageNo;
    }

    public void setPageNo(long pageNo) {
        this.pageNo = pageNo;
    }

    public long getPageSize() {
        return pageSize;
    }

    public void setPageSize(long pageSize) {
        this.pageSize = pageSize;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
