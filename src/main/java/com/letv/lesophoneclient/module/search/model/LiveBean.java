/*
 * Mutable live-content record with one getter and one setter per field. Besides scalar strings, it
 * nests lists of LiveGame, LivePlay and LiveProgram, which all extend LiveInnerBean, plus
 * IdAndNameBean values for category and live_type. Accessors pass references straight through:
 * setters store the given list and getters return that same list, so changing a returned list
 * changes the bean. Nothing is initialized, so every object field is null and data_type is 0 until
 * set.
 */
package com.letv.lesophoneclient.module.search.model;

import com.letv.letvframework.servingBase.IdAndNameBean;

import java.util.List;

import bean.BaseBean;

public class LiveBean implements BaseBean {

    private IdAndNameBean category;
    private String channel; // 频道
    private String channel_id; // 所属频道 id
    /**
     * data_type is an int here, while LivePlay declares its own data_type as a String, so values
     * from the two need conversion before comparing.
     */
    private int data_type;
    /**
     * games, play_list and program_infos may be null as well as empty, so check for null before
     * iterating.
     */
    private List<LiveGame> games; // 比赛
    /**
     * This global_id is separate from the global_id fields that LiveGame and LiveProgram declare
     * themselves.
     */
    private String global_id; // 全局id
    private String id;
    private String img_url; // 封面
    private List<IdAndNameBean> live_type;
    private String name;
    private String name_cn; // 中文名称

    private String name_en; // 英文名称
    private List<LivePlay> play_list; // 轮播列表
    private List<LiveProgram> program_infos;

    private String source_id;
    /**
     * LivePlay also declares a splatids field; the two are distinct and nothing keeps them in
     * step.
     */
    private String splatids;
    private String sport;
    private String sub_src;
    private String time;
    private String type;

    /**
     * Sets nothing, so all fields keep Java defaults until their setters run.
     */
    public LiveBean() {

    }

    public IdAndNameBean getCategory() {
        return category;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public int getData_type() {
        return data_type;
    }

    public List<LiveGame> getGames() {
        return games;
    }

    public String getGlobal_id() {
        return global_id;
    }

    public String getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public List<IdAndNameBean> getLive_type() {
        return live_type;
    }

    public String getName() {
        return name;
    }

    public String getName_cn() {
        return name_cn;
    }

    public String getName_en() {
        return name_en;
    }

    public List<LivePlay> getPlay_list() {
        return play_list;
    }

    public List<LiveProgram> getProgram_infos() {
        return program_infos;
    }

    public String getSource_id() {
        return source_id;
    }

    public String getSplatids() {
        return splatids;
    }

    public String getSport() {
        return sport;
    }

    public String getSub_src() {
        return sub_src;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public void setCategory(IdAndNameBean category) {
        this.category = category;
    }


    public void setChannel(String channel) {
        this.channel = channel;
    }


    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }


    public void setData_type(int data_type) {
        this.data_type = data_type;
    }


    /**
     * Stores the caller's list reference, so later changes to that list show through getGames.
     */
    public void setGames(List<LiveGame> games) {
        this.games = games;
    }


    public void setGlobal_id(String global_id) {
        this.global_id = global_id;
    }


    public void setId(String id) {
        this.id = id;
    }


    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }


    public void setLive_type(List<IdAndNameBean> live_type) {
        this.live_type = live_type;
    }


    public void setName(String name) {
        this.name = name;
    }


    public void setName_cn(String name_cn) {
        this.name_cn = name_cn;
    }


    public void setName_en(String name_en) {
        this.name_en = name_en;
    }


    public void setPlay_list(List<LivePlay> play_list) {
        this.play_list = play_list;
    }


    public void setProgram_infos(List<LiveProgram> program_infos) {
        this.program_infos = program_infos;
    }


    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }


    public void setSplatids(String splatids) {
        this.splatids = splatids;
    }


    public void setSport(String sport) {
        this.sport = sport;
    }


    public void setSub_src(String sub_src) {
        this.sub_src = sub_src;
    }


    public void setTime(String time) {
        this.time = time;
    }


    public void setType(String type) {
        this.type = type;
    }

}
