/*
 * Describes one recommended video: ids, source, posters, a count, credits, a release date, nested
 * album and video info, a category, an end state, a data type and a play URL. Each field has a
 * plain getter and setter with no checks. Java serialization of an instance needs every non-null
 * nested object (posters, album_info, video_info, category) to be Serializable too, or writing it
 * throws NotSerializableException.
 */
package com.letv.lesophoneclient.module.outerDetail.model;

import com.letv.letvframework.servingBase.IdAndNameBean;
import com.letv.letvframework.servingBase.PosterBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and adding or
 * removing a field makes older serialized instances unreadable.
 */
public class VideoRecommendDataRec implements Serializable {
    /** video_id */
    private String letv_original_id;
    /** 来源域（外站） */
    private String sub_src;
    /** 来源 */
    private String src;
    /** 截图海报 */
    private List<PosterBean> poster;
    /**
     * vcount, release_date and is_end are kept as plain strings and are not parsed anywhere in
     * this class.
     */
    private String vcount;
    private String starring;
    private String director;
    private String release_date;
    private RecommendAlbumInfo album_info;
    private VideoRecommendDataRecVideoInfo video_info;
    private IdAndNameBean category;
    private String is_end;
    /**
     * data_type is a primitive int, so an unset value reads as 0, not null.
     */
    private int data_type;
    private String play_url;
    public String getLetv_original_id() {
        return letv_original_id;
    }
    public void setLetv_original_id(String letv_original_id) {
        this.letv_original_id = letv_original_id;
    }
    public String getSub_src() {
        return sub_src;
    }
    public void setSub_src(String sub_src) {
        this.sub_src = sub_src;
    }
    public String getSrc() {
        return src;
    }
    public void setSrc(String src) {
        this.src = src;
    }
    public List<PosterBean> getPoster() {
        return poster;
    }
    public void setPoster(List<PosterBean> poster) {
        this.poster = poster;
    }
    public String getVcount() {
        return vcount;
    }
    public void setVcount(String vcount) {
        this.vcount = vcount;
    }
    public String getStarring() {
        return starring;
    }
    public void setStarring(String starring) {
        this.starring = starring;
    }
    public String getDirector() {
        return director;
    }
    public void setDirector(String director) {
        this.director = director;
    }
    public String getRelease_date() {
        return release_date;
    }
    public void setRelease_date(String release_date) {
        this.release_date = release_date;
    }
    public RecommendAlbumInfo getAlbum_info() {
        return album_info;
    }
    public void setAlbum_info(RecommendAlbumInfo album_info) {
        this.album_info = album_info;
    }
    public VideoRecommendDataRecVideoInfo getVideo_info() {
        return video_info;
    }
    public void setVideo_info(VideoRecommendDataRecVideoInfo video_info) {
        this.video_info = video_info;
    }
    public IdAndNameBean getCategory() {
        return category;
    }
    public void setCategory(IdAndNameBean category) {
        this.category = category;
    }
    public String getIs_end() {
        return is_end;
    }
    public void setIs_end(String is_end) {
        this.is_end = is_end;
    }
    public int getData_type() {
        return data_type;
    }
    public void setData_type(int data_type) {
        this.data_type = data_type;
    }
    public String getPlay_url() {
        return play_url;
    }
    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }
}
