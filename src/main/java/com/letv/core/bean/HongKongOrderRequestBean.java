package com.letv.core.bean;

public class HongKongOrderRequestBean implements LetvBaseBean {
    private String userid;
    private String username;
    private String product_name;
    private String productid;
    private String svip;
    private String price;
    private String isContinuesmonth;
    private String product_desc;
    private String activityIds;
    private String product_url;
    private String product_id;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setSvip(String svip) {
        this.svip = svip;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setIsContinuesmonth(String isContinuesmonth) {
        this.isContinuesmonth = isContinuesmonth;
    }

    public void setProduct_desc(String product_desc) {
        this.product_desc = product_desc;
    }

    public void setActivityIds(String activityIds) {
        this.activityIds = activityIds;
    }

    public void setProduct_url(String product_url) {
        this.product_url = product_url;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProductid() {
        return productid;
    }

    public String getUsername() {
        return username;
    }

    public String getSvip() {
        return svip;
    }

    public String getUserid() {
        return userid;
    }

    public String getPrice() {
        return price;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_desc() {
        return product_desc;
    }
}
