/*
 * Serializable holder for a single ads configuration string, read and written through a getter and
 * setter.
 */
package com.letv.core.bean.switchinfo;

import java.io.Serializable;

public class AdsConfig implements Serializable {
    private static final long serialVersionUID = 3538563084453175092L;
    private String adsConfig;

    public String getAdsConfig() {
        return adsConfig;
    }

    public void setAdsConfig(String adsConfig) {
        this.adsConfig = adsConfig;
    }
}
