/*
 * Holds the metadata of one video as a data bean: mostly private fields exposed through get/set
 * pairs, plus a few public fields (svid, vid, provider, recForYou, ext_data, sidelightsVideoList)
 * used directly with no accessors. The only derived value is hasMobilePlatform(), which scans
 * pay_platform for a fixed platform id and caches a true result in the hasMobilePlatform field, a
 * field setHasMobilePlatform can also set. Getters and setters pass references straight through,
 * so lists and the images map are shared with callers rather than copied.
 */
package com.letv.letvframework.servingBase;

import java.util.List;
import java.util.Map;

import bean.BaseBean;

/**
 * meta数据实体类
 */
public class VideoMetaData implements BaseBean
{
    public String svid;
    public String vid;
    public String provider;
    /**
     * Public list of strings with no accessor; this class never reads its contents.
     */
    public List<String> recForYou;
    /**
     * Nested ExtraData, null until assigned; it carries only playType.
     */
    public ExtraData ext_data;
    /**
     * Private with a getter and setter, unlike the public fields above; sub_category_name is a
     * separate string that nothing here keeps in step with this list.
     */
    private List<IdAndNameBean> sub_category;
    /** 花絮视频列表 */
    public List<SidelightsVideoListBean> sidelightsVideoList;
    private String id;
    private String description;
    /** 视频播放地址 */
    private String url;
    private String mid;
    private int pattern_id;
    private String name;
    private String sub_name;
    private String other_name;
    private List<IdAndNameBean> director;//导演数据
    private List<IdAndNameBean> actor;
    /** 明星数据 */
    private List<StarringBean> starring;
    private IdAndNameBean category;
    private String release_date;
    /**
     * episode, episodes, now_episode and duration are kept as strings; nothing here parses them,
     * so callers must convert before doing arithmetic.
     */
    private String episode;
    private String duration;//视频时长
    /**
     * Image map keyed by string; getImages hands out this same map.
     */
    private Map<String, String> images;
    private String in_album_order;
    private String play_status;
    private String language;
    private String play_streams;
    private String external_id;
    private String source;
    private String coop_platform_name;
    private String is_pay;
    private IdAndNameBean video_type;
    private List<PosterBean> poster;///海报图list
    private String cms_poster;
    private String source_icon;
    /** 总集数 */
    private String episodes;
    /** 当前剧集数 */
    private String now_episode;
    /**
     * Held as a long, so counts beyond the int range fit.
     */
    private long play_count;
    private int play_mark;
    private String album_id;
    private String video_id;//真实的videoid
    private String global_id;//唯一视频标识
    private String letv_original_id;
    private String is_home_made;
    private String sub_src;
    private String area_name;
    private String video_type_name;
    private String sub_category_name;
    /**
     * Cached result of hasMobilePlatform(); starts false and, once the scan finds the platform id,
     * stays true until setHasMobilePlatform(false) is called, even if pay_platform is later
     * replaced.
     */
    private boolean hasMobilePlatform = false;
    private long create_time;
    /**
     * Primitive int fields such as data_type, show_template, src and porder read 0 when never set,
     * which cannot be told apart from an explicit 0.
     */
    private int data_type;
    private String rating;
    private int show_template;
    private int src;
    private int porder;
    /**
     * Primitive, so it reads false when never set; both getArea_allow and isArea_allow return it.
     */
    private boolean area_allow;
    private String is_end;
    private List<IdAndNameBean> push_flag;
    private List<IdAndNameBean> website_id_list;
    /** 计费平台id列表 */
    List<IdAndNameBean> pay_platform;
    private List<IdAndNameBean> download_platform;

    /** 计费平台中含有141003时可在手机端播放 */
    public boolean hasMobilePlatform()
    {
        // A null or empty list skips the scan, so the method returns whatever the cached flag
        // already holds, false by default.
        if(pay_platform != null && pay_platform.size() > 0)
        {
            for(IdAndNameBean platform : pay_platform)
            {
                // The id is compared as an exact, case-sensitive string; for ids 141001 then
                // 141003, the second iteration matches.
                if(platform.getId().equals("141003"))
                {
                    hasMobilePlatform = true;
                    // Stops at the first match; later entries cannot change the result.
                    break;
                }
            }
        }
        // Returns the field rather than a local, so a true from an earlier call or from
        // setHasMobilePlatform(true) is returned even when the current list lacks the id.
        return hasMobilePlatform;
    }

    public List<IdAndNameBean> getActor()
    {
        return actor;
    }

    public String getAlbum_id()
    {
        return album_id;
    }

    /**
     * Same value as isArea_allow; both accessor styles read the one field.
     */
    public boolean getArea_allow()
    {
        return area_allow;
    }

    public String getArea_name()
    {
        return area_name;
    }

    public IdAndNameBean getCategory()
    {
        return category;
    }

    public String getCms_poster()
    {
        return cms_poster;
    }

    public String getCoop_platform_name()
    {
        return coop_platform_name;
    }

    public long getCreate_time()
    {
        return create_time;
    }

    public int getData_type()
    {
        return data_type;
    }

    public String getDescription()
    {
        return description;
    }

    public List<IdAndNameBean> getDirector()
    {
        return director;
    }

    public List<IdAndNameBean> getDownload_platform()
    {
        return download_platform;
    }

    public String getDuration()
    {
        return duration;
    }

    public String getEpisode()
    {
        return episode;
    }

    public String getEpisodes()
    {
        return episodes;
    }

    public String getExternal_id()
    {
        return external_id;
    }

    public String getGlobal_id()
    {
        return global_id;
    }

    public String getId()
    {
        return id;
    }

    /**
     * Returns the stored map itself, so changes made through it show up in this object.
     */
    public Map<String, String> getImages()
    {
        return images;
    }

    public String getIn_album_order()
    {
        return in_album_order;
    }

    public String getIs_end()
    {
        return is_end;
    }

    public String getIs_home_made()
    {
        return is_home_made;
    }

    public String getIs_pay()
    {
        return is_pay;
    }

    public String getLanguage()
    {
        return language;
    }

    public String getLetv_original_id()
    {
        return letv_original_id;
    }

    public String getMid()
    {
        return mid;
    }

    public String getName()
    {
        return name;
    }

    public String getNow_episode()
    {
        return now_episode;
    }

    public String getOther_name()
    {
        return other_name;
    }

    public int getPattern_id()
    {
        return pattern_id;
    }

    /**
     * Returns the list hasMobilePlatform() scans; editing it does not reset a cached true.
     */
    public List<IdAndNameBean> getPay_platform()
    {
        return pay_platform;
    }

    public long getPlay_count()
    {
        return play_count;
    }

    public int getPlay_mark()
    {
        return play_mark;
    }

    public String getPlay_status()
    {
        return play_status;
    }

    public String getPlay_streams()
    {
        return play_streams;
    }

    public int getPorder()
    {
        return porder;
    }

    public List<PosterBean> getPoster()
    {
        return poster;
    }

    public List<IdAndNameBean> getPush_flag()
    {
        return push_flag;
    }

    public String getRating()
    {
        return rating;
    }

    public String getRelease_date()
    {
        return release_date;
    }

    public int getShow_template()
    {
        return show_template;
    }

    public String getSource()
    {
        return source;
    }

    public String getSource_icon()
    {
        return source_icon;
    }

    public int getSrc()
    {
        return src;
    }

    public List<StarringBean> getStarring()
    {
        return starring;
    }

    public List<IdAndNameBean> getSub_category()
    {
        return sub_category;
    }

    public String getSub_category_name()
    {
        return sub_category_name;
    }

    public String getSub_name()
    {
        return sub_name;
    }

    public String getSub_src()
    {
        return sub_src;
    }

    public String getUrl()
    {
        return url;
    }

    public String getVideo_id()
    {
        return video_id;
    }

    public IdAndNameBean getVideo_type()
    {
        return video_type;
    }

    public String getVideo_type_name()
    {
        return video_type_name;
    }

    public List<IdAndNameBean> getWebsite_id_list()
    {
        return website_id_list;
    }

    public boolean isArea_allow()
    {
        return area_allow;
    }

    /**
     * Stores the caller's list reference; later changes to that list are visible through getActor,
     * and the other list setters behave the same way.
     */
    public void setActor(List<IdAndNameBean> actor)
    {
        this.actor = actor;
    }

    public void setAlbum_id(String album_id)
    {
        this.album_id = album_id;
    }

    public void setArea_allow(boolean area_allow)
    {
        this.area_allow = area_allow;
    }

    public void setArea_name(String area_name)
    {
        this.area_name = area_name;
    }

    public void setCategory(IdAndNameBean category)
    {
        this.category = category;
    }

    public void setCms_poster(String cms_poster)
    {
        this.cms_poster = cms_poster;
    }

    public void setCoop_platform_name(String coop_platform_name)
    {
        this.coop_platform_name = coop_platform_name;
    }

    public void setCreate_time(long create_time)
    {
        this.create_time = create_time;
    }

    public void setData_type(int data_type)
    {
        this.data_type = data_type;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setDirector(List<IdAndNameBean> director)
    {
        this.director = director;
    }

    public void setDownload_platform(List<IdAndNameBean> download_platform)
    {
        this.download_platform = download_platform;
    }

    public void setDuration(String duration)
    {
        this.duration = duration;
    }

    public void setEpisode(String episode)
    {
        this.episode = episode;
    }

    public void setEpisodes(String episodes)
    {
        this.episodes = episodes;
    }

    public void setExternal_id(String external_id)
    {
        this.external_id = external_id;
    }

    public void setGlobal_id(String global_id)
    {
        this.global_id = global_id;
    }

    /**
     * Overrides the cache directly; a later hasMobilePlatform() call can still turn false into
     * true when pay_platform contains the id, but never turns true into false.
     */
    public void setHasMobilePlatform(boolean hasMobilePlatform)
    {
        this.hasMobilePlatform = hasMobilePlatform;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setImages(Map<String, String> images)
    {
        this.images = images;
    }

    public void setIn_album_order(String in_album_order)
    {
        this.in_album_order = in_album_order;
    }

    public void setIs_end(String is_end)
    {
        this.is_end = is_end;
    }

    public void setIs_home_made(String is_home_made)
    {
        this.is_home_made = is_home_made;
    }

    public void setIs_pay(String is_pay)
    {
        this.is_pay = is_pay;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }

    public void setLetv_original_id(String letv_original_id)
    {
        this.letv_original_id = letv_original_id;
    }

    public void setMid(String mid)
    {
        this.mid = mid;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setNow_episode(String now_episode)
    {
        this.now_episode = now_episode;
    }

    public void setOther_name(String other_name)
    {
        this.other_name = other_name;
    }

    public void setPattern_id(int pattern_id)
    {
        this.pattern_id = pattern_id;
    }

    /**
     * Replacing the list does not clear hasMobilePlatform, so a previously cached true survives.
     */
    public void setPay_platform(List<IdAndNameBean> pay_platform)
    {
        this.pay_platform = pay_platform;
    }

    public void setPlay_count(long play_count)
    {
        this.play_count = play_count;
    }

    public void setPlay_mark(int play_mark)
    {
        this.play_mark = play_mark;
    }

    public void setPlay_status(String play_status)
    {
        this.play_status = play_status;
    }

    public void setPlay_streams(String play_streams)
    {
        this.play_streams = play_streams;
    }

    public void setPorder(int porder)
    {
        this.porder = porder;
    }

    public void setPoster(List<PosterBean> poster)
    {
        this.poster = poster;
    }

    public void setPush_flag(List<IdAndNameBean> push_flag)
    {
        this.push_flag = push_flag;
    }

    public void setRating(String rating)
    {
        this.rating = rating;
    }

    public void setRelease_date(String release_date)
    {
        this.release_date = release_date;
    }

    public void setShow_template(int show_template)
    {
        this.show_template = show_template;
    }

    public void setSource(String source)
    {
        this.source = source;
    }

    public void setSource_icon(String source_icon)
    {
        this.source_icon = source_icon;
    }

    public void setSrc(int src)
    {
        this.src = src;
    }

    public void setStarring(List<StarringBean> starring)
    {
        this.starring = starring;
    }

    public void setSub_category(List<IdAndNameBean> sub_category)
    {
        this.sub_category = sub_category;
    }

    public void setSub_category_name(String sub_category_name)
    {
        this.sub_category_name = sub_category_name;
    }

    public void setSub_name(String sub_name)
    {
        this.sub_name = sub_name;
    }

    public void setSub_src(String sub_src)
    {
        this.sub_src = sub_src;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    /**
     * video_id, id, vid and svid are four separate fields; setting one leaves the others
     * untouched.
     */
    public void setVideo_id(String video_id)
    {
        this.video_id = video_id;
    }

    public void setVideo_type(IdAndNameBean video_type)
    {
        this.video_type = video_type;
    }

    public void setVideo_type_name(String video_type_name)
    {
        this.video_type_name = video_type_name;
    }

    public void setWebsite_id_list(List<IdAndNameBean> website_id_list)
    {
        this.website_id_list = website_id_list;
    }

    private class RecForYouBean
    {
    }
}
