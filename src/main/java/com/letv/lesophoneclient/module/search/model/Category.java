package com.letv.lesophoneclient.module.search.model;

/**
 * One tab of a star's works: the category id, the data type its request asks for (1 albums,
 * 2 videos) and the name shown.
 */
public class Category {

    public int categoryId;
    public int dataType;
    public String categoryName;

    public Category(int categoryId, int dataType, String categoryName) {
        this.categoryId = categoryId;
        this.dataType = dataType;
        this.categoryName = categoryName;
    }
}
