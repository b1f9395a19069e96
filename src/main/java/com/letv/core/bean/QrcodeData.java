/*
 * Plain holder for a QR-code result: a title, int ids aid and vid, and a URL.
 */
package com.letv.core.bean;

public class QrcodeData implements LetvBaseBean {

    public String title;

    public int aid;

    public int vid;

    public String url;
}
