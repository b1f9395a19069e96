/*
 * Holds one star entry of the search results: identifiers, names, profile fields, category counts
 * and several work lists, plus a selectedTab int. Every method is a getter or setter over one
 * field with no validation, so values come back exactly as stored and references stay null until
 * set. SearchMixData declares most of these same fields, but neither class extends the other, so a
 * change to one does not affect the other.
 */
package com.letv.lesophoneclient.module.search.model;

import com.letv.lesophoneclient.module.star.model.CategoryCount;
import com.letv.letvframework.servingBase.IdAndNameBean;
import com.letv.letvframework.servingBase.VideoMetaData;

import java.util.List;

import bean.BaseBean;

public class SearchStar implements BaseBean {
    /**
     * Under Java serialization this fixed value identifies the class version; changing it makes
     * previously serialized instances fail to load.
     */
    private static final long serialVersionUID = -5253595510305214295L;
    private IdAndNameBean area;
    private String birthday;
    private List<CategoryCount> category_count_list;
    private String country;
    /**
     * data_type, global_id, name and is_end exist here but are not among SearchMixData's own
     * fields.
     */
    private String data_type;
    private String english_name;
    private String global_id;
    private List<VideoMetaData> hot_work;
    /**
     * hotwork_count is kept as a String beside the hot-work lists and is not derived from them.
     */
    private String hotwork_count;
    private String image;
    /**
     * is_end is a String, not a boolean, so callers compare its text; the bean reads no meaning
     * into it.
     */
    private String is_end;
    private String le_id;
    private String name;
    private String player_num;
    private String position;
    /**
     * professional is a list of IdAndNameBean pairs, unlike area, which is a single one.
     */
    private List<IdAndNameBean> professional;
    /**
     * selectedTab is the only int field. It starts at 0 and changes only through setSelectedTab,
     * and nothing here bounds it to any list's size or tab count.
     */
    private int selectedTab;
    /**
     * sporthotwork and hot_work hold VideoMetaData, while starHotwork holds SearchAlbum items.
     * Those items may also be SearchMixData objects, since that class extends SearchAlbum.
     */
    private List<VideoMetaData> sporthotwork;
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

    public String getData_type() {
        return this.data_type;
    }

    public String getEnglish_name() {
        return this.english_name;
    }

    public String getGlobal_id() {
        return this.global_id;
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

    public String getIs_end() {
        return this.is_end;
    }

    public String getLe_id() {
        return this.le_id;
    }

    public String getName() {
        return this.name;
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

    public int getSelectedTab() {
        return this.selectedTab;
    }

    public List<VideoMetaData> getSporthotwork() {
        return this.sporthotwork;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this star's data.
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

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public void setEnglish_name(String english_name) {
        this.english_name = english_name;
    }

    public void setGlobal_id(String global_id) {
        this.global_id = global_id;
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

    public void setIs_end(String is_end) {
        this.is_end = is_end;
    }

    public void setLe_id(String le_id) {
        this.le_id = le_id;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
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
