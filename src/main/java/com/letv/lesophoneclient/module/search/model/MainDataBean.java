/*
 * Holds one parsed response of card lists, counts and banner data as plain fields with
 * getter/setter pairs. No method computes or checks anything, so each value is whatever the last
 * setter call or direct field write stored. Unset references stay null and unset ints stay 0.
 */
package com.letv.lesophoneclient.module.search.model;

import java.util.List;

import bean.BaseBean;

public class MainDataBean implements BaseBean {
    private List<Advertisement> advertisement;
    /**
     * card_total_count and card_count are stored independently, and no code ties either one to the
     * size of card_data_list.
     */
    private int card_total_count;
    /**
     * This field is public and also has a getter and setter, so code may read or replace it either
     * way; both paths touch the same reference.
     */
    public List<MainLinZhuXinBean> linzhuxin_list;
    private List<MainCardInfoBean> card_data_list;
    private String update_list;
    /**
     * crawler and memberopt have no getter or setter, so they are read and written only as public
     * fields.
     */
    public List<String> crawler;
    private int card_count;
    private int update;
    public LetvVipBanner memberopt;

    public List<Advertisement> getAdvertisement() {
        return advertisement;
    }

    public int getCard_count() {
        return card_count;
    }

    public List<MainCardInfoBean> getCard_data_list() {
        return card_data_list;
    }

    public int getCard_total_count() {
        return card_total_count;
    }

    public List<MainLinZhuXinBean> getLinzhuxin_list() {
        return linzhuxin_list;
    }

    public int getUpdate() {
        return update;
    }

    public String getUpdate_list() {
        return update_list;
    }

    public void setAdvertisement(List<Advertisement> advertisement) {
        this.advertisement = advertisement;
    }

    public void setCard_count(int card_count) {
        this.card_count = card_count;
    }

    public void setCard_data_list(List<MainCardInfoBean> card_data_list) {
        this.card_data_list = card_data_list;
    }

    public void setCard_total_count(int card_total_count) {
        this.card_total_count = card_total_count;
    }

    public void setLinzhuxin_list(List<MainLinZhuXinBean> linzhuxin_list) {
        this.linzhuxin_list = linzhuxin_list;
    }

    public void setUpdate(int update) {
        this.update = update;
    }

    public void setUpdate_list(String update_list) {
        this.update_list = update_list;
    }
}
