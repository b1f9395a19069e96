/*
 * Holds a praise result that fastjson maps from the JSON key "result", defaulting to "0".
 */
package com.letv.core.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class PraiseBean implements LetvBaseBean {
    private static final long serialVersionUID = 2507832493317250968L;

    //0表示数据库中已存在，1表示点赞成功
    @JSONField(name = "result")
    public String result = "0";
}
