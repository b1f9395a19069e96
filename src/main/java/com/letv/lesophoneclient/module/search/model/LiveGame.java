/*
 * Represents one game in a LiveBean's games list. It adds team, score, image and timing strings to
 * the id, name, state and timestamp fields inherited from LiveInnerBean. Every added field is a
 * plain String with a direct getter and setter, so no parsing or validation happens here.
 */
package com.letv.lesophoneclient.module.search.model;

public class LiveGame extends LiveInnerBean {
    private String commentary;
    /**
     * Declared here rather than inherited from LiveInnerBean; LiveProgram and LiveBean each keep
     * their own global_id.
     */
    private String global_id; // 全局id
    private String guest_img_url; // 客队图标
    /**
     * Scores are strings, so comparing or summing them needs parsing; as text, "10" sorts before
     * "9".
     */
    private String guest_score; // 客队得分
    private String guest_team; // 客队名
    private String home_img_url; // 主队图标
    private String home_score; // 主队得分
    private String home_team; // 主队名
    private String img_url; // 图标
    /**
     * Stored as text with no conversion, so its values are compared as strings.
     */
    private String is_vs;
    /**
     * play_date and start_time are separate strings; nothing combines them into one time or checks
     * their format.
     */
    private String play_date; // 比赛日期
    private String play_url;
    private String pre_vid;
    private String recording_id;
    private String start_time; // 开始时间

    /**
     * Sets nothing; every field, including the inherited ones, starts null except
     * letv_original_id, which LiveInnerBean initializes.
     */
    public LiveGame() {

    }

    public String getCommentary() {
        return commentary;
    }

    public String getGlobal_id() {
        return global_id;
    }

    public String getGuest_img_url() {
        return guest_img_url;
    }

    public String getGuest_score() {
        return guest_score;
    }

    public String getGuest_team() {
        return guest_team;
    }

    public String getHome_img_url() {
        return home_img_url;
    }

    public String getHome_score() {
        return home_score;
    }

    public String getHome_team() {
        return home_team;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getIs_vs() {
        return is_vs;
    }

    public String getPlay_date() {
        return play_date;
    }

    public String getPlay_url() {
        return play_url;
    }

    public String getPre_vid() {
        return pre_vid;
    }

    public String getRecording_id() {
        return recording_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setCommentary(String commentary) {
        this.commentary = commentary;
    }

    public void setGlobal_id(String global_id) {
        this.global_id = global_id;
    }

    public void setGuest_img_url(String guest_img_url) {
        this.guest_img_url = guest_img_url;
    }

    public void setGuest_score(String guest_score) {
        this.guest_score = guest_score;
    }

    public void setGuest_team(String guest_team) {
        this.guest_team = guest_team;
    }

    public void setHome_img_url(String home_img_url) {
        this.home_img_url = home_img_url;
    }

    public void setHome_score(String home_score) {
        this.home_score = home_score;
    }

    public void setHome_team(String home_team) {
        this.home_team = home_team;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setIs_vs(String is_vs) {
        this.is_vs = is_vs;
    }

    public void setPlay_date(String play_date) {
        this.play_date = play_date;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public void setPre_vid(String pre_vid) {
        this.pre_vid = pre_vid;
    }

    public void setRecording_id(String recording_id) {
        this.recording_id = recording_id;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

}
