package com.letv.lesophoneclient.module.search.model;

import bean.BaseBean;

/**
 * A video of a collection in the search result.
 */
public class SearchShowVideoInfo implements BaseBean {

    private String aid;
    private String name;
    private String pic;

    public String getAid() {
        return aid;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }
}
