/*
 * Extends AlbumBean with a collection link, a personal-list block and three boolean flags. The
 * added accessors only store and return values and add no logic to what AlbumBean provides.
 */
package com.letv.lesophoneclient.module.search.model;

import com.letv.letvframework.servingBase.AlbumBean;

/**
 * An album of the search results: AlbumBean's fields (show_template among them, read through
 * AlbumBean's accessors) and the search's own.
 */
public class SearchAlbum extends AlbumBean {
    /**
     * Both nested objects stay null until set, so callers reading them need a null check.
     */
    private SearchCollection listOrCollection;
    private boolean enable_client_cache;
    /**
     * clicked is public with no accessor, so code sets and reads it directly; like the other
     * booleans, it starts false.
     */
    public boolean clicked;
    private boolean is_vip_download;
    private SearchPersonal personal_List;

    public SearchCollection getListOrCollection() {
        return this.listOrCollection;
    }

    public SearchPersonal getPersonal_List() {
        return this.personal_List;
    }

    public boolean isEnable_client_cache() {
        return this.enable_client_cache;
    }

    public boolean is_vip_download() {
        return this.is_vip_download;
    }

    public void setEnable_client_cache(boolean enable_client_cache) {
        this.enable_client_cache = enable_client_cache;
    }

    public void setIs_vip_download(boolean is_vip_download) {
        this.is_vip_download = is_vip_download;
    }

    public void setListOrCollection(SearchCollection listOrCollection) {
        this.listOrCollection = listOrCollection;
    }

    public void setPersonal_List(SearchPersonal personal_List) {
        this.personal_List = personal_List;
    }
}
