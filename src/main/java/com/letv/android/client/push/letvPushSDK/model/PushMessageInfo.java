/*
 * Holds the fields of one push message. The intent service fills it from the message JSON with
 * fastjson and reads title, desc, icon_uri, actiontype, aid, vid and notify_foreground. icon is
 * not parsed; the service sets it after downloading icon_uri. The remaining fields are kept here
 * but are not read by the service; those keys still reach the scheme URI through the service's own
 * map of extra parameters.
 */
package com.letv.android.client.push.letvPushSDK.model;

import android.graphics.Bitmap;

import com.letv.core.bean.LetvBaseBean;

public class PushMessageInfo implements LetvBaseBean {

    /**
     * 标题
     */
    private String title;
    /**
     * 摘要
     */
    private String desc;
    /**
     * 通知的图标，不为空取该字段，否则取app的icon
     */
    private String icon_uri;
    /**
     * 点击广播类型
     */
    private String actiontype;
    /**
     * 跳转页面attribute_id
     */
    private String aid;
    /**
     * 跳转页面video_id
     */
    private String vid;
    /**
     * The service leaves this key out of the scheme URI parameters.
     */
    private String from;
    /**
     * Null unless a download of icon_uri succeeded with a bitmap; while null the service falls
     * back to the app's launcher icon.
     */
    private Bitmap icon;//icon 网络==》缓存==》bitmap
    /**
     * Compared as a string: only "0" hides the notification while the app is in the foreground.
     */
    private String notify_foreground;
    private String cid;
    private String cname;
    private String dataUrl;
    private String weburl;
    private String localurl;//本地地址
    private String zid;
    private String streamCode;
    private String liveid;
    private String livetype;
    private long playTime;
    private int back;
    private int livehalf;
    private int ispay;
    private int vipType;

    /**
     * Lets fastjson create an empty instance and fill it through the setters.
     */
    public PushMessageInfo() {
    }

    /**
     * Every field not passed here keeps its default: null strings, 0 numbers and a null icon.
     */
    public PushMessageInfo(String title, String desc, String icon_uri, String actiontype, String aid,
                           String vid, String from) {
        super();
        this.title = title;
        this.desc = desc;
        this.icon_uri = icon_uri;
        this.actiontype = actiontype;
        // aid and vid stay strings here; the service parses them to ints for the notification id
        // and the request code, treating failures as -1.
        this.aid = aid;
        this.vid = vid;
        this.from = from;
    }

    public String getActiontype() {
        return actiontype;
    }

    public String getAid() {
        return aid;
    }

    public int getBack() {
        return back;
    }

    public String getCid() {
        return cid;
    }

    public String getCname() {
        return cname;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public String getDesc() {
        return desc;
    }

    public String getFrom() {
        return from;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public String getIcon_uri() {
        return icon_uri;
    }

    public int getIspay() {
        return ispay;
    }

    public int getLivehalf() {
        return livehalf;
    }

    public String getLiveid() {
        return liveid;
    }

    public String getLivetype() {
        return livetype;
    }

    public String getLocalurl() {
        return localurl;
    }

    /**
     * Reads the same field as getNotify_foreground; the service calls this one.
     */
    public String getNotifyForeground() {
        return notify_foreground;
    }

    public String getNotify_foreground() {
        return notify_foreground;
    }

    public long getPlayTime() {
        return playTime;
    }

    public String getStreamCode() {
        return streamCode;
    }

    public String getTitle() {
        return title;
    }

    public String getVid() {
        return vid;
    }

    public int getVipType() {
        return vipType;
    }

    public String getWeburl() {
        return weburl;
    }

    public String getZid() {
        return zid;
    }

    public void setActiontype(String actiontype) {
        this.actiontype = actiontype;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setBack(int back) {
        this.back = back;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void setIcon_uri(String icon_uri) {
        this.icon_uri = icon_uri;
    }

    public void setIspay(int ispay) {
        this.ispay = ispay;
    }

    public void setLivehalf(int livehalf) {
        this.livehalf = livehalf;
    }

    public void setLiveid(String liveid) {
        this.liveid = liveid;
    }

    public void setLivetype(String livetype) {
        this.livetype = livetype;
    }

    public void setLocalurl(String localurl) {
        this.localurl = localurl;
    }

    /**
     * Writes the same field as setNotify_foreground, so either spelling stores the foreground
     * flag.
     */
    public void setNotifyForeground(String notify_foreground) {
        this.notify_foreground = notify_foreground;
    }

    public void setNotify_foreground(String notify_foreground) {
        this.notify_foreground = notify_foreground;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public void setStreamCode(String streamCode) {
        this.streamCode = streamCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }

    public void setZid(String zid) {
        this.zid = zid;
    }
}
