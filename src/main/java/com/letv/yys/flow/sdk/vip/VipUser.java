package com.letv.yys.flow.sdk.vip;

/** The member whose VIP package is ordered: his user id. */
public class VipUser {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
