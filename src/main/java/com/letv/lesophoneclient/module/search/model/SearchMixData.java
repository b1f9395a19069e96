/*
 * Extends SearchAlbum, so one object carries every album field it inherits plus fields such as
 * area, birthday, country, team, position, professional roles and hot-work lists. Each added
 * member is a plain getter or setter over its own field, and no logic links them to the inherited
 * ones. SearchStar declares the same names and types, but the two classes share no code, so a
 * change to one does not carry over to the other.
 */
package com.letv.lesophoneclient.module.search.model;

import com.letv.lesophoneclient.module.star.model.CategoryCount;
import com.letv.letvframework.servingBase.IdAndNameBean;
import com.letv.letvframework.servingBase.VideoMetaData;

import java.util.List;

public class SearchMixData extends SearchAlbum {
    /**
     * area is a single IdAndNameBean while professional is a list of them; both stay null until
     * set.
     */
    private IdAndNameBean area;
    private String birthday;
    private List<CategoryCount> category_count_list;
    private String country;
    private String english_name;
    /**
     * hot_work and sporthotwork hold VideoMetaData items while starHotwork holds SearchAlbum
     * items. They are separate lists, and nothing here fills one from another.
     */
    private List<VideoMetaData> hot_work;
    /**
     * hotwork_count is a String kept apart from the hot-work lists, and no code makes it match any
     * list's size.
     */
    private String hotwork_count;
    private String image;
    private String le_id;
    /**
     * player_num, position and team_name are plain Strings, and no format is enforced on them
     * here.
     */
    private String player_num;
    private String position;
    private List<IdAndNameBean> professional;
    private String pub_name;
    private List<VideoMetaData> sporthotwork;
    /**
     * The element type is this class's parent, so the list can hold plain SearchAlbum objects or
     * SearchMixData objects, since each SearchMixData is a SearchAlbum.
     */
    private List<SearchAlbum> starHotwork;
    private String star_id;
    private String star_src;
    private String team_name;

    public IdAndNameBean getArea() {
        return this.area;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public List<CategoryCount> getCategory_count_list() {
        return this.category_count_list;
    }

    public String getCountry() {
        return this.country;
    }

    public String getEnglish_name() {
        return this.english_name;
    }

    public List<VideoMetaData> getHot_work() {
        return this.hot_work;
    }

    public String getHotwork_count() {
        return this.hotwork_count;
    }

    public String getImage() {
        return this.image;
    }

    public String getLe_id() {
        return this.le_id;
    }

    public String getPlayer_num() {
        return this.player_num;
    }

    public String getPosition() {
        return this.position;
    }

    public List<IdAndNameBean> getProfessional() {
        return this.professional;
    }

    public String getPub_name() {
        return this.pub_name;
    }

    public List<VideoMetaData> getSporthotwork() {
        return this.sporthotwork;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this entry.
     */
    public List<SearchAlbum> getStarHotwork() {
        return this.starHotwork;
    }

    public String getStar_id() {
        return this.star_id;
    }

    public String getStar_src() {
        return this.star_src;
    }

    public String getTeam_name() {
        return this.team_name;
    }

    public void setArea(IdAndNameBean area) {
        this.area = area;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCategory_count_list(List<CategoryCount> category_count_list) {
        this.category_count_list = category_count_list;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEnglish_name(String english_name) {
        this.english_name = english_name;
    }

    public void setHot_work(List<VideoMetaData> hot_work) {
        this.hot_work = hot_work;
    }

    public void setHotwork_count(String hotwork_count) {
        this.hotwork_count = hotwork_count;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLe_id(String le_id) {
        this.le_id = le_id;
    }

    public void setPlayer_num(String player_num) {
        this.player_num = player_num;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setProfessional(List<IdAndNameBean> professional) {
        this.professional = professional;
    }

    public void setPub_name(String pub_name) {
        this.pub_name = pub_name;
    }

    public void setSporthotwork(List<VideoMetaData> sporthotwork) {
        this.sporthotwork = sporthotwork;
    }

    public void setStarHotwork(List<SearchAlbum> starHotwork) {
        this.starHotwork = starHotwork;
    }

    public void setStar_id(String star_id) {
        this.star_id = star_id;
    }

    public void setStar_src(String star_src) {
        this.star_src = star_src;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }
}
