/*
 * Top-level container for a mixed search response: lists of albums, videos, live items, stars,
 * subjects, headlines, aggregates and channel statistics, plus counts, ids and display flags.
 * Every method is a getter or setter over one field, so the class does no parsing, sorting or
 * merging. Each list or array handed in is stored and handed back as the same reference. The
 * counts are separate fields that no code ties to the lengths of their lists.
 */
package com.letv.lesophoneclient.module.search.model;

import com.letv.letvframework.servingBase.VideoMetaData;

import java.util.ArrayList;
import java.util.List;

import bean.BaseBean;

public class SearchMixResult implements BaseBean {
    /**
     * Declared as ArrayList rather than List, so its setter accepts only an ArrayList or a
     * subclass, and callers get ArrayList methods back.
     */
    private ArrayList<AdBean> adBeans;
    private List<Advertisement> advertisement;
    /**
     * aggregate_count is a String while album_count, data_count and video_count are ints, so only
     * the int counts can be used in arithmetic without parsing.
     */
    private String aggregate_count;
    private List<SearchAggregate> aggregate_list;
    /**
     * A raw int array that is null until set. getAggregate_types returns it directly, so a
     * caller's writes to its elements change this result's stored values.
     */
    private int[] aggregate_types;
    /**
     * Starts at 0 and changes only through setAlbum_count; adding to album_list does not update
     * it.
     */
    private int album_count;
    private List<SearchAlbum> album_list;
    private String corrected_key;
    private int data_count;
    /**
     * Each element is a SearchMixData, which is also a SearchAlbum, so these entries carry album
     * fields alongside the extra ones SearchMixData adds.
     */
    private List<SearchMixData> data_list;
    private String ec;
    private String event_id;
    private String experiment_str;
    private List<SearchHeadLine> headline_list;
    private LebgAdvertisement lbg_advertisement;
    private List<LiveBean> live_list;
    private String trigger_str;
    /**
     * Boolean flag that defaults to false. The class itself never reads it, which leaves any
     * display choice to callers.
     */
    private boolean use_leso_mix_display;
    private int video_count;
    private List<VideoMetaData> video_list;
    /**
     * query_info and relatedSearch are single nested objects rather than lists. Both stay null
     * when unset, so callers should check them before reading their fields.
     */
    private QueryInfo query_info;
    private RelatedSearch relatedSearch;
    private List<Subject> subject_list;
    private List<SearchStar> star_list;
    /**
     * statistics holds SearchChannel items, each pairing a category with a count kept as a String.
     */
    private List<SearchChannel> statistics;

    public ArrayList<AdBean> getAdBeans() {
        return this.adBeans;
    }

    public List<Advertisement> getAdvertisement() {
        return this.advertisement;
    }

    public String getAggregate_count() {
        return this.aggregate_count;
    }

    public List<SearchAggregate> getAggregate_list() {
        return this.aggregate_list;
    }

    public int[] getAggregate_types() {
        return this.aggregate_types;
    }

    public int getAlbum_count() {
        return this.album_count;
    }

    public List<SearchAlbum> getAlbum_list() {
        return this.album_list;
    }

    public String getCorrected_key() {
        return this.corrected_key;
    }

    public int getData_count() {
        return this.data_count;
    }

    public List<SearchMixData> getData_list() {
        return this.data_list;
    }

    public String getEc() {
        return this.ec;
    }

    public String getEvent_id() {
        return this.event_id;
    }

    public String getExperiment_str() {
        return this.experiment_str;
    }

    public List<SearchHeadLine> getHeadline_list() {
        return this.headline_list;
    }

    public LebgAdvertisement getLbg_advertisement() {
        return this.lbg_advertisement;
    }

    public List<LiveBean> getLive_list() {
        return this.live_list;
    }

    public QueryInfo getQuery_info() {
        return this.query_info;
    }

    public RelatedSearch getRelatedSearch() {
        return this.relatedSearch;
    }

    public List<SearchStar> getStar_list() {
        return this.star_list;
    }

    public List<SearchChannel> getStatistics() {
        return this.statistics;
    }

    public List<Subject> getSubject_list() {
        return this.subject_list;
    }

    public String getTrigger_str() {
        return this.trigger_str;
    }

    public int getVideo_count() {
        return this.video_count;
    }

    public List<VideoMetaData> getVideo_list() {
        return this.video_list;
    }

    /**
     * The only getter in this class that uses the is prefix, because it returns the single boolean
     * field.
     */
    public boolean isUse_leso_mix_display() {
        return this.use_leso_mix_display;
    }

    public void setAdBeans(ArrayList<AdBean> adBeans) {
        this.adBeans = adBeans;
    }

    public void setAdvertisement(List<Advertisement> advertisement) {
        this.advertisement = advertisement;
    }

    public void setAggregate_count(String aggregate_count) {
        this.aggregate_count = aggregate_count;
    }

    public void setAggregate_list(List<SearchAggregate> aggregate_list) {
        this.aggregate_list = aggregate_list;
    }

    public void setAggregate_types(int[] aggregate_types) {
        this.aggregate_types = aggregate_types;
    }

    public void setAlbum_count(int album_count) {
        this.album_count = album_count;
    }

    public void setAlbum_list(List<SearchAlbum> album_list) {
        this.album_list = album_list;
    }

    public void setCorrected_key(String corrected_key) {
        this.corrected_key = corrected_key;
    }

    public void setData_count(int data_count) {
        this.data_count = data_count;
    }

    public void setData_list(List<SearchMixData> data_list) {
        this.data_list = data_list;
    }

    public void setEc(String ec) {
        this.ec = ec;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public void setExperiment_str(String experiment_str) {
        this.experiment_str = experiment_str;
    }

    public void setHeadline_list(List<SearchHeadLine> headline_list) {
        this.headline_list = headline_list;
    }

    public void setLbg_advertisement(LebgAdvertisement lbg_advertisement) {
        this.lbg_advertisement = lbg_advertisement;
    }

    public void setLive_list(List<LiveBean> live_list) {
        this.live_list = live_list;
    }

    public void setQuery_info(QueryInfo query_info) {
        this.query_info = query_info;
    }

    public void setRelatedSearch(RelatedSearch relatedSearch) {
        this.relatedSearch = relatedSearch;
    }

    public void setStar_list(List<SearchStar> star_list) {
        this.star_list = star_list;
    }

    public void setStatistics(List<SearchChannel> statistics) {
        this.statistics = statistics;
    }

    public void setSubject_list(List<Subject> subject_list) {
        this.subject_list = subject_list;
    }

    public void setTrigger_str(String trigger_str) {
        this.trigger_str = trigger_str;
    }

    public void setUse_leso_mix_display(boolean use_leso_mix_display) {
        this.use_leso_mix_display = use_leso_mix_display;
    }

    public void setVideo_count(int video_count) {
        this.video_count = video_count;
    }

    public void setVideo_list(List<VideoMetaData> video_list) {
        this.video_list = video_list;
    }
}
