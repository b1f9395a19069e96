/*
 * Plain data holder for one ad body: descriptive string attributes, an optional gold-icon flag,
 * the raw JSON object and a sparse map of ad data entries keyed by integer.
 */
package com.letv.core.bean.melraTia;

import android.util.SparseArray;

import org.json.JSONObject;

public class AdBodyBean {
    public String adTypeId;
    public String vendor;
    public String appid;
    public String posid;
    public String tagid;
    public String adh;
    public String adw;
    public String isSdk;
    public String ext;
    public String ext2;
    public int ext3;
    public String adt;
    /**
     * A Boolean object, so null means the flag was never set, unlike the primitive int beside it.
     */
    public Boolean isShowGoldIcon;
    /**
     * Starts as an empty SparseArray rather than null; keys are ints and need not be contiguous.
     */
    public SparseArray<AdDataBean> data = new SparseArray<>();
    public JSONObject json;

}
