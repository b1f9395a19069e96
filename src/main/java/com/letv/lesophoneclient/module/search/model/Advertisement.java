/*
 * Mutable ad-settings bean with one getter and one setter per field; no value is checked or
 * converted, so each getter returns exactly what was last set.
 */
package com.letv.lesophoneclient.module.search.model;

import bean.BaseBean;

public class Advertisement implements BaseBean {

    private static final long serialVersionUID = -3886058401850755379L;

    /**
     * ad_switch, is_native and priority are kept as strings, so any comparison or ordering on them
     * is left to the caller.
     */
    private String ad_switch;
    private String is_native;
    private String name;
    /**
     * position and timeout start at -1 rather than 0, so -1 means never set unless a caller stores
     * it explicitly.
     */
    private int position = -1;
    private String priority;
    private int timeout = -1;


    public String getAd_switch() {
        return ad_switch;
    }

    public String getIs_native() {
        return is_native;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public String getPriority() {
        return priority;
    }


    public int getTimeout() {
        return timeout;
    }

    public void setAd_switch(String ad_switch) {
        this.ad_switch = ad_switch;
    }

    public void setIs_native(String is_native) {
        this.is_native = is_native;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }


    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

}
