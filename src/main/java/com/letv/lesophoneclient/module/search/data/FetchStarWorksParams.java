/*
 * Holds the category id, star id and data type for a star-works request, and joins them once into
 * a key. The fields have no setters, so the key stays in step with them.
 */
package com.letv.lesophoneclient.module.search.data;

import java.util.Locale;

/**
 * 请求参数封装
 */

public class FetchStarWorksParams {
    private String mCategoryId;
    private String mLeId;
    private String mDataType;
    private final String uniqueKey;

    public FetchStarWorksParams(String categoryId, String searchStarId, String dataType) {
        this.mCategoryId = categoryId;
        this.mLeId = searchStarId;
        this.mDataType = dataType;
        // E.g. ("1", "42", "hot") gives "1|42|hot"; a null argument appears as "null" in the key.
        uniqueKey = String.format(Locale.getDefault(),
                "%s|%s|%s",
                categoryId, searchStarId, dataType);
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public String getDataType() {
        return mDataType;
    }
    public String getLeId() {
        return mLeId;
    }

    public String uniqueKey() {
        return uniqueKey;
    }
}
