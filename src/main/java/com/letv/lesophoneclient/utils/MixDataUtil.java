/*
 * Converts a SearchMixData search result into either a SearchStar or a Subject by copying fields
 * one at a time. Each call creates a new target object and fills it from the same-named getters of
 * the source. Only fields that have a setter call here are carried over; any other field of the
 * source is not set on the result. The two methods are independent and share no state.
 */
package com.letv.lesophoneclient.utils;

import com.letv.lesophoneclient.module.search.model.SearchMixData;
import com.letv.lesophoneclient.module.search.model.SearchStar;
import com.letv.lesophoneclient.module.search.model.Subject;

public class MixDataUtil {


    /**
     * Fills a new SearchStar with the person-related fields of the source, such as names,
     * birthday, area, team, position and hot works. A null data argument throws a
     * NullPointerException on the first getter.
     */
    public static SearchStar VideoMetaToStar(SearchMixData data){
        SearchStar searchStar=new SearchStar();
        searchStar.setGlobal_id(data.getGlobal_id());
        searchStar.setArea(data.getArea());
        searchStar.setBirthday(data.getBirthday());
        searchStar.setCategory_count_list(data.getCategory_count_list());
        // The star's data type is stored as text, so a value of 3 becomes "3". The Subject mapping
        // below passes the same value through without converting it.
        searchStar.setData_type(data.getData_type()+"");
        searchStar.setCountry(data.getCountry());
        searchStar.setEnglish_name(data.getEnglish_name());
        searchStar.setHot_work(data.getHot_work());
        searchStar.setHotwork_count(data.getHotwork_count());
        searchStar.setImage(data.getImage());
        searchStar.setIs_end(data.getIs_end());
        searchStar.setLe_id(data.getLe_id());
        searchStar.setName(data.getName());
        searchStar.setPlayer_num(data.getPlayer_num());
        searchStar.setProfessional(data.getProfessional());
        searchStar.setTeam_name(data.getTeam_name());
        searchStar.setStar_id(data.getStar_id());
        searchStar.setStar_src(data.getStar_src());
        searchStar.setSporthotwork(data.getSporthotwork());
        searchStar.setPosition(data.getPosition());
        searchStar.setStarHotwork(data.getStarHotwork());
        return searchStar;
    }

    /**
     * Copies only the eight album-style fields: album id, name, global id, poster, description,
     * category, data type and publisher name.
     */
    public static Subject VideoMetaToSubjet(SearchMixData data){
        Subject subject=new Subject();
        subject.setAlbum_id(data.getAlbum_id());
        subject.setName(data.getName());
        subject.setGlobal_id(data.getGlobal_id());
        subject.setPoster(data.getPoster());
        subject.setDescription(data.getDescription());
        subject.setCategory(data.getCategory());
        subject.setData_type(data.getData_type());
        subject.setPub_name(data.getPub_name());
        return subject;
    }

}
