/*
 * Collects VipProduct entries in a Group. addVipProduct creates the list on the first add, and
 * setProducts replaces it; getProducts returns null before either is called.
 */
package com.letv.android.client.pad.domain;

public class VipProductData implements BaseType {
    Group<VipProduct> products;

    public Group<VipProduct> getProducts() {
        return products;
    }

    public void setProducts(Group<VipProduct> products) {
        this.products = products;
    }

    public void addVipProduct(VipProduct vp) {
        if (products == null) products = new Group<VipProduct>();
        products.add(vp);
    }
}
