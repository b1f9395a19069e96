/*
 * Geographic lookup fields, all strings, covering country, province, district, city level and
 * location.
 */
package com.letv.core.bean;

public class GeoBean implements LetvBaseBean {
    public String country;
    public String citylevel;
    public String districtid;
    public String provinceid;
    public String location;
}
