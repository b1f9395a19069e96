/*
 * Holds a clusterId, an int isList and a listOrAlbum string, stored as given. isList defaults to 0
 * and the two Strings default to null until they are set.
 */
package com.letv.lesophoneclient.module.search.model;

import bean.BaseBean;

public class SearchCollection implements BaseBean {
    private String clusterId;
    private int isList;
    private String listOrAlbum;

    public String getClusterId() {
        return this.clusterId;
    }

    public int getIsList() {
        return this.isList;
    }

    public String getListOrAlbum() {
        return this.listOrAlbum;
    }

    public void setClusterId(String clusterId) {
        this.clusterId = clusterId;
    }

    public void setIsList(int isList) {
        this.isList = isList;
    }

    public void setListOrAlbum(String listOrAlbum) {
        this.listOrAlbum = listOrAlbum;
    }
}
