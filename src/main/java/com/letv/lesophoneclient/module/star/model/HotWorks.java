/*
 * Holds a star's category list with per-category counts alongside the album list, behind plain
 * getters and setters. StarAndHotWorksWrapper carries it next to a Star. Neither list is created
 * here, so both are null until set.
 */
package com.letv.lesophoneclient.module.star.model;

import java.util.ArrayList;
import java.util.List;

import bean.BaseBean;

public class HotWorks implements BaseBean {

    private static final long serialVersionUID = 1L;

    private List<CategoryCount> category_count_list; // 分类列表

    private ArrayList<Album> album_list;

    public ArrayList<Album> getAlbum_list() {
        return album_list;
    }

    public List<CategoryCount> getCategory_count_list() {
        return category_count_list;
    }

    public void setAlbum_list(ArrayList<Album> album_list) {
        this.album_list = album_list;
    }

    public void setCategory_count_list(List<CategoryCount> category_count_list) {
        this.category_count_list = category_count_list;
    }
}
