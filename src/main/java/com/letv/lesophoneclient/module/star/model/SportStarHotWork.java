/*
 * Response bean for a sports star's works, holding only a list of sport videos;
 * LeSoSearchSportStarActivity builds its tab only when this list is non-null.
 */
package com.letv.lesophoneclient.module.star.model;

import java.util.ArrayList;

import bean.BaseBean;

/**
 * 体育明星作品列表
 */
public class SportStarHotWork implements BaseBean {

    private static final long serialVersionUID = 1L;

    public ArrayList<SportVideo> video_list;
}
