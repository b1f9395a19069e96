/*
 * Bean for one page of a paged JSON result: the page's items in data, plus currentIndex, nextIndex
 * and totalCount.
 */
package com.letv.mobile.http.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class PageCommonResponse<T> extends LetvBaseBean<T> {

    private static final long serialVersionUID = -2773800725879848401L;

    private Integer currentIndex;

    private List<T> data;

    private Integer nextIndex;

    private Integer totalCount;

    /**
     * A page counts as valid when all three index fields are present, even when data is null or
     * empty. serialize = false keeps this getter out of fastjson output.
     */
    @Override
    @JSONField(serialize = false)
    public boolean isDataValid() {
        return totalCount != null && currentIndex != null
                && nextIndex != null;
    }

    public Integer getCurrentIndex() {
        return currentIndex;
    }

    public List<T> getData() {
        return data;
    }

    public Integer getNextIndex() {
        return nextIndex;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setCurrentIndex(Integer currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setNextIndex(Integer nextIndex) {
        this.nextIndex = nextIndex;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

}
