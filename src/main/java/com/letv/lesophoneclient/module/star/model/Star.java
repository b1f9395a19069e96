/*
 * Basic star profile bean with name, poster, area name and alternative name.
 */
package com.letv.lesophoneclient.module.star.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.letv.letvframework.servingBase.IdAndNameBean;

import java.util.ArrayList;

import bean.BaseBean;

public class Star implements BaseBean {

    private static final long serialVersionUID = -1987726023316122710L;

    public String name;
    public String poster;
    public String area_name;
    public String other_name;

    /**
     * Binds the JSON key "professional" to this list, so fastjson fills it from that key rather
     * than from the field name.
     */
    @JSONField(name = "professional")
    public ArrayList<IdAndNameBean> professionals;
}
