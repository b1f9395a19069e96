/*
 * Represents one entry of a LiveBean's program_infos list. It adds a global id, play date and
 * start time, all Strings with direct getters and setters, to the fields inherited from
 * LiveInnerBean.
 */
package com.letv.lesophoneclient.module.search.model;

public class LiveProgram extends LiveInnerBean {
    private String global_id; // 全局id
    private String play_date; // 播放日期
    private String start_time; // 开始时间

    public LiveProgram() {

    }

    public String getGlobal_id() {
        return global_id;
    }

    public String getPlay_date() {
        return play_date;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setGlobal_id(String global_id) {
        this.global_id = global_id;
    }

    public void setPlay_date(String play_date) {
        this.play_date = play_date;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

}
