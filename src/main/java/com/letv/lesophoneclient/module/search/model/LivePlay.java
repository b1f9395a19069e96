/*
 * Represents one entry of a LiveBean's play_list. It adds schedule, platform, status and video
 * fields to those inherited from LiveInnerBean. Each has a plain getter and setter and no
 * conversion.
 */
package com.letv.lesophoneclient.module.search.model;

public class LivePlay extends LiveInnerBean {
    /**
     * begin_date, begin_time and end_time are independent strings; no check keeps the end after
     * the begin or ties either to a date.
     */
    private String begin_date; // 开播日期
    private String begin_time; // 开播时间
    /**
     * Text-typed, unlike the int data_type on LiveBean.
     */
    private String data_type;

    private String end_time; // 结束时间
    private String platform;
    /**
     * play_date and recording_id are also declared on LiveGame; each class has its own copy, not
     * one shared through LiveInnerBean.
     */
    private String play_date;
    private String recording_id;
    private String splatids;
    private String status;
    private String video_id;

   public LivePlay() {

    }


    public String getBegin_date() {
        return begin_date;
    }

   public String getBegin_time() {
        return begin_time;
    }

   public String getData_type() {
        return data_type;
    }

   public String getEnd_time() {
        return end_time;
    }

   public String getPlatform() {
        return platform;
    }

   public String getPlay_date() {
        return play_date;
    }

   public String getRecording_id() {
        return recording_id;
    }

   public String getSplatids() {
        return splatids;
    }

  public String getStatus() {
        return status;
    }

   public String getVideo_id() {
        return video_id;
    }

   public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

   public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

   public void setData_type(String data_type) {
        this.data_type = data_type;
    }

   public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

   public void setPlatform(String platform) {
        this.platform = platform;
    }

   public void setPlay_date(String play_date) {
        this.play_date = play_date;
    }

   public void setRecording_id(String recording_id) {
        this.recording_id = recording_id;
    }

   public void setSplatids(String splatids) {
        this.splatids = splatids;
    }

  public void setStatus(String status) {
        this.status = status;
    }

   public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

}
