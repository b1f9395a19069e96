package com.letv.core.utils;

import com.letv.core.bean.BaseIntroductionBean;
import com.letv.core.bean.BaseIntroductionBean.IntroductionType;
import com.letv.core.bean.CarBean;
import com.letv.core.bean.CartoonBean;
import com.letv.core.bean.DocumentFilmBean;
import com.letv.core.bean.JoyBean;
import com.letv.core.bean.MoveBean;
import com.letv.core.bean.MusicBean;
import com.letv.core.bean.SportsBean;
import com.letv.core.bean.SportsNoColumnBean;
import com.letv.core.bean.TeleplayBean;
import com.letv.core.bean.TopicIntroBean;
import com.letv.core.bean.TvShowBean;
import com.letv.core.bean.TvShowNoOfficialBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the introduction bean of the album's kind (BaseIntroductionBean.IntroductionType) from
 * the desc JSON; an unknown kind, or JSON that its bean cannot read, gives the base bean.
 */
public class BeanBuilder {

    public static BaseIntroductionBean getBean(int introductionType, JSONObject obj) {
        try {
            switch (introductionType) {
                case IntroductionType.MOVIE:
                    return new MoveBean(obj);
                case IntroductionType.TELEPLAY:
                    return new TeleplayBean(obj);
                case IntroductionType.JOY:
                    return new JoyBean(obj);
                case IntroductionType.SPORTS:
                    return new SportsBean(obj);
                case IntroductionType.SPORTS_NO_COLUMN:
                    return new SportsNoColumnBean(obj);
                case IntroductionType.CARTOON:
                    return new CartoonBean(obj);
                case IntroductionType.MUSIC:
                    return new MusicBean(obj);
                case IntroductionType.TV_SHOW:
                    return new TvShowBean(obj);
                case IntroductionType.TV_SHOW_NO_OFFICIAL:
                    return new TvShowNoOfficialBean(obj);
                case IntroductionType.CAR:
                    return new CarBean(obj);
                case IntroductionType.DOCUMENT_FILM:
                    return new DocumentFilmBean(obj);
                case IntroductionType.TOPIC:
                    return new TopicIntroBean(obj);
                default:
                    return new BaseIntroductionBean(obj);
            }
        } catch (JSONException e) {
            LogInfo.log("BeanBuilder", "intro parse error " + e);
            return new BaseIntroductionBean(obj);
        }
    }
}
