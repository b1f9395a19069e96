package com.letv.lesophoneclient.http.api;

import com.letv.lesophoneclient.http.parser.HttpResultParser.Result;
import com.letv.lesophoneclient.module.outerDetail.model.HeavyRecommendBean;
import com.letv.lesophoneclient.module.outerDetail.model.OuterDetailBean;
import com.letv.lesophoneclient.module.outerDetail.model.RecommendVideoBean;
import com.letv.lesophoneclient.module.outerDetail.model.VideoSourceBean;
import com.letv.lesophoneclient.module.search.model.MainDataBean;
import com.letv.lesophoneclient.module.search.model.OperatedSearchWords;
import com.letv.lesophoneclient.module.search.model.SearchMixResult;
import com.letv.lesophoneclient.module.search.model.SearchSuggestTotalData;
import com.letv.lesophoneclient.module.star.model.AlbumList;
import com.letv.lesophoneclient.module.star.model.SportStarHotWork;
import com.letv.lesophoneclient.module.star.model.StarAndHotWorksWrapper;
import com.letv.lesophoneclient.module.star.model.VideoList;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The search server's requests; each answer is read into HttpResultParser.Result.
 */
public interface SearchService {

    @GET(HttpConfiguration.SEARCH_RESULT_PROXY)
    Observable<Result<SearchMixResult>> reqSearchResult(@QueryMap Map<String, String> params);

    @GET(HttpConfiguration.SUGGEST_API_PROXY)
    Observable<Result<SearchSuggestTotalData>> reqSearchSuggest(@QueryMap Map<String, String> params);

    @GET(HttpConfiguration.MAIN_CARD_PROXY)
    Observable<Result<MainDataBean>> reqMainCardInfo(@QueryMap Map<String, String> params);

    @GET(HttpConfiguration.OPERATED_SEARCHWORDS)
    Observable<Result<OperatedSearchWords>> reqOperatedSearchWords(@QueryMap Map<String, String> params);

    @GET(HttpConfiguration.LESO_OUT_HEAVYREC)
    Observable<Result<HeavyRecommendBean>> reqHeavyRec(@QueryMap Map<String, String> params);

    @GET(HttpConfiguration.LESO_OUT_RECOMMEND)
    Observable<Result<RecommendVideoBean>> reqVideoRecommend(@QueryMap Map<String, String> params);

    @GET(HttpConfiguration.LESO_OUT_VIDEO_SOURCE)
    Observable<Result<VideoSourceBean>> reqVideoSource(@QueryMap Map<String, String> params);

    @GET(HttpConfiguration.GET_OUT_DETAIL)
    Observable<Result<OuterDetailBean>> reqOutDetail(@QueryMap Map<String, String> params);

    @GET(HttpConfiguration.SEARCH_RESULT_PROXY)
    Observable<Result<SearchMixResult>> reqStarAllResult(@QueryMap Map<String, String> params);

    @GET(HttpConfiguration.SEARCH_RESULT_PROXY)
    Observable<Result<AlbumList>> reqAlbumList(@QueryMap Map<String, String> params);

    @GET(HttpConfiguration.SEARCH_RESULT_PROXY)
    Observable<Result<VideoList>> reqVideoList(@QueryMap Map<String, String> params);

    @GET(HttpConfiguration.SUPER_STAR_DETAIL_PROXY)
    Observable<Result<StarAndHotWorksWrapper>> reqStarHotWorkDetail(@QueryMap Map<String, String> params);

    @GET(HttpConfiguration.SPORTSTAR_SEARCH_PROXY)
    Observable<Result<SportStarHotWork>> reqSportStarHotWork(@QueryMap Map<String, String> params);
}
