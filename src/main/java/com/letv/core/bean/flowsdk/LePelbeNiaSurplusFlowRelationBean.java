/*
 * Order-relation response that carries the base code and msg plus a list of product entries.
 */
package com.letv.core.bean.flowsdk;

import java.util.List;

/**
 * 协同需求交互接口,查询流量包订购关系(公共异网根目录)  接口成功code为0
 *
 */
public class LePelbeNiaSurplusFlowRelationBean extends LePelbeNiaBaseBean {
    /** 成功code=="0000"; */
    public List<LePelbeNiaProductListBean> productList;

    @Override
    public String toString() {
        // productList is rendered by List.toString, so each entry appears through its own
        // toString, and a null list prints as null.
        return "LePelbeNiaSurplusFlowRelationBean{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", productList=" + productList +
                '}';
    }
}
