/*
 * Carries three strings read from a JSON object: a secure image, a PCI image and a PCI link.
 */
package com.letv.lepaysdk.model;

import java.io.Serializable;

import org.json.JSONObject;

public class LepayIndiaExtInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String secureImg;
    private String pciImg;
    private String pciHref;

    public LepayIndiaExtInfo(JSONObject object) {
        // A null object is accepted and leaves all three fields null. A non-null object that lacks
        // a key gives "" for that field instead.
        if (object != null) {
            secureImg = object.optString("secureImg");
            pciImg = object.optString("pciImg");
            pciHref = object.optString("pciHref");
        }
    }

    public String getPciHref() {
        return pciHref;
    }

    public String getPciImg() {
        return pciImg;
    }

    public String getSecureImg() {
        return secureImg;
    }

    public void setPciHref(String pciHref) {
        this.pciHref = pciHref;
    }

    public void setPciImg(String pciImg) {
        this.pciImg = pciImg;
    }

    public void setSecureImg(String secureImg) {
        this.secureImg = secureImg;
    }
}
