package com.letv.core.bean;

public class OrderRequestBean implements LetvBaseBean {
    private String productName;
    private String productDesc;
    private String price;
    private String packageId;
    private String packageType;
    private String paypath;
    private String uid;
    private String userName;
    private String isRenew;
    private String productId;
    private boolean quick;
    private String groupId;

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setPaypath(String paypath) {
        this.paypath = paypath;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setIsRenew(String isRenew) {
        this.isRenew = isRenew;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setQuick(boolean quick) {
        this.quick = quick;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getPrice() {
        return price;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPackageType() {
        return packageType;
    }

    public String getPaypath() {
        return paypath;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getIsRenew() {
        return isRenew;
    }
}
