/*
 * Maps search, suggestion, album, recommendation, live and subject models onto LeSoRouteParams so
 * the route methods can build jump URIs from one type. The methods that copy fields themselves
 * return null for null input. They also catch any exception raised while copying, such as a bad
 * index or a null nested object, and return null then too, so callers must check for null. The
 * overloads taking eid, isTrigger and experimentId delegate to a base wrap and add those three
 * fields only to a non-null result. Fields a wrap does not set keep the LeSoRouteParams defaults.
 */
package com.letv.lesophoneclient.common.route;

import app.log.LogUtil2;
import app.log.StringUtil2;

import android.text.TextUtils;

import com.letv.lesophoneclient.common.config.ConfigFile;
import com.letv.lesophoneclient.module.outerDetail.model.HeavyRecommendDataRec;
import com.letv.lesophoneclient.module.outerDetail.model.VideoRecommendDataRec;
import com.letv.lesophoneclient.module.search.model.LiveBean;
import com.letv.lesophoneclient.module.search.model.LiveGame;
import com.letv.lesophoneclient.module.search.model.LiveInnerBean;
import com.letv.lesophoneclient.module.search.model.LivePlay;
import com.letv.lesophoneclient.module.search.model.LiveProgram;
import com.letv.lesophoneclient.module.search.model.SearchShowVideoInfo;
import com.letv.lesophoneclient.module.search.model.SearchSuggestData;
import com.letv.lesophoneclient.module.search.model.Subject;
import com.letv.lesophoneclient.module.search.model.SuggestStarWork;
import com.letv.lesophoneclient.utils.ListUtil;
import com.letv.lesophoneclient.utils.MStationUtils;
import com.letv.letvframework.servingBase.AlbumBean;
import com.letv.letvframework.servingBase.SidelightsVideoListBean;
import com.letv.letvframework.servingBase.VideoMetaData;

public class LeSoRouteParamsAdapters {

	private static final String TAG = "LeSoRouteParamsAdapter";
	private static final String FULL_SCREEN = "0";

	/**
	 * Matches the source exactly and case-sensitively against three names. TextUtils.equals treats
	 * null as unequal, so a null source gives false.
	 */
	public static boolean isVidi(String src) {
		return (TextUtils.equals(src, "youtube") || TextUtils.equals(src, "eros") || TextUtils.equals(src, "vimeo"));
	}

	/**
	 * Both inputs are needed. The name, the album id and the latest video as video_id come from
	 * the star work, while src and sub source come from the suggestion.
	 */
	public static LeSoRouteParams wrapSuggestStarWork(SearchSuggestData param1,
			SuggestStarWork param2) {
		if (param1 == null || param2 == null)
			return null;
		try {
			LeSoRouteParams leSoRouteParams = new LeSoRouteParams();
			leSoRouteParams.name = param2.getName();
			leSoRouteParams.video_id = param2.getLatest_video();
			leSoRouteParams.album_id = param2.getAlbum_id();
			leSoRouteParams.src = param1.getSrc();
			leSoRouteParams.sub_source = param1.getSub_src();
			return leSoRouteParams;
		} catch (Exception e) {
			LogUtil2.debug(TAG, "wrapSuggestStarWork");
		}
		return null;
	}

	/**
	 * Passing -1 makes the two-argument overload skip the video list and use the suggestion's own
	 * video id.
	 */
	public static LeSoRouteParams wrapSuggestData(SearchSuggestData param) {
		return wrapSuggestData(param, -1);
	}

	/**
	 * Only a position above 0 reads the video list, so position 0 behaves like -1 and uses the
	 * suggestion's video id. An index past the list end, a null list or a non-numeric data type
	 * throws inside the try and yields null.
	 */
	public static LeSoRouteParams wrapSuggestData(SearchSuggestData param, int position) {
		if (param == null)
			return null;
		try {
			LeSoRouteParams leSoRouteParams = new LeSoRouteParams();
			leSoRouteParams.name = param.getName();
			leSoRouteParams.album_id = param.getAlbum_id();
			if (position > 0) {
				leSoRouteParams.video_id = param.getVideo_list().get(position).getVideo_id();
			} else if (!StringUtil2.isEmpty(param.getVideo_id())) {
				leSoRouteParams.video_id = param.getVideo_id();
			}
			if (!StringUtil2.isEmpty(param.getData_type())) {
				leSoRouteParams.data_type = Integer.parseInt(param.getData_type());
			}
			leSoRouteParams.src = param.getSrc();
			leSoRouteParams.sub_source = param.getSub_src();
			leSoRouteParams.gid = param.getGlobal_id();
		
			return leSoRouteParams;
		} catch (Exception e) {

		}
		return null;
	}

	/**
	 * src is concatenated with an empty string, so a null src becomes the text "null". When
	 * video_id is empty, the external id is used only for the three isVidi sources in the overseas
	 * environment; otherwise video_id stays null.
	 */
	public static LeSoRouteParams wrapVideoMetaData(VideoMetaData param) {
		if (param == null)
			return null;
		try {
			LeSoRouteParams leSoRouteParams = new LeSoRouteParams();
			leSoRouteParams.album_id = param.getAlbum_id();
			leSoRouteParams.name = param.getName();
			leSoRouteParams.src = param.getSrc() + "";
			leSoRouteParams.sub_source = param.getSub_src();
			leSoRouteParams.url = param.getUrl();
			leSoRouteParams.is_pay = param.getIs_pay();
			if (!StringUtil2.isEmpty(param.getVideo_id())) {
				leSoRouteParams.video_id = param.getVideo_id();
			} else if (isVidi(param.getSub_src()) && ConfigFile.isOverSeaEnvironment()) {
				leSoRouteParams.video_id = param.getExternal_id();
			}
			leSoRouteParams.letv_original_id = param.getLetv_original_id();
			leSoRouteParams.data_type = param.getData_type();
			leSoRouteParams.gid = param.getGlobal_id();
			MStationUtils.wrapMStationData(param, leSoRouteParams);
			if(param.getWebsite_id_list()!=null){
				leSoRouteParams.website_id_list = param.getWebsite_id_list();
			}
			return leSoRouteParams;
		} catch (Exception e) {

			LogUtil2.debug(TAG, "wrapVideoMetaData exception");
		}
		return null;
	}

	/**
	 * Starts from the album-level params. When position is inside the video list, that episode
	 * overrides them: its video id, its is_pay, its URL only if non-empty, and data_type 2. The
	 * external-id fallback tests the album's sub source, not the episode's. A position past the
	 * end or an empty list leaves the album-level values. A null result from wrapVideoMetaData
	 * makes the override throw, so null is returned.
	 */
	public static LeSoRouteParams wrapAlbumData(AlbumBean param, int position) {
		if (param == null || position < 0)
			return null;
		try {
			LeSoRouteParams leSoRouteParams = wrapVideoMetaData(param);
			if (!ListUtil.isListEmpty(param.getVideo_list()) && position < param.getVideo_list().size()) {
				VideoMetaData data = param.getVideo_list().get(position);
				if (!StringUtil2.isEmpty(data.getVideo_id())) {
					leSoRouteParams.video_id = data.getVideo_id();
				} else if (isVidi(param.getSub_src()) && ConfigFile.isOverSeaEnvironment()) {
					leSoRouteParams.video_id = data.getExternal_id();
				}
				leSoRouteParams.is_pay = data.getIs_pay();
				if (!TextUtils.isEmpty(data.getUrl())) {
					leSoRouteParams.url = data.getUrl();
				}
				leSoRouteParams.data_type = 2;
			}
			return leSoRouteParams;
		} catch (Exception e) {
			LogUtil2.debug(TAG, "wrapAlbumData exception");
		}
		return null;
	}

	/**
	 * Without a position the album is routed as a plain VideoMetaData, keeping the album's own
	 * video id and data type.
	 */
	public static LeSoRouteParams wrapAlbumData(AlbumBean param) {
		return wrapVideoMetaData(param);
	}

	/**
	 * Sub source is fixed to "letv"; src, album id and is_pay stay unset.
	 */
	public static LeSoRouteParams wrapAlbumData(SidelightsVideoListBean param) {
		if (param == null)
			return null;
		try {
			LeSoRouteParams leSoRouteParams = new LeSoRouteParams();
			leSoRouteParams.name = param.name;
			leSoRouteParams.url = param.url;
			leSoRouteParams.video_id = param.video_id;
			leSoRouteParams.data_type = param.data_type;
			leSoRouteParams.sub_source = "letv";
			return leSoRouteParams;
		} catch (Exception e) {
			LogUtil2.debug(TAG, "wrapVideoMetaData exception");
		}
		return null;
	}

	/**
	 * Uses the album-level wrap, so no episode is selected.
	 */
	public static LeSoRouteParams wrapAlbumData(AlbumBean param, String eid, String isTrigger,
			String experimentId) {
		LeSoRouteParams leSoRouteParams = wrapAlbumData(param);
		if (leSoRouteParams != null) {
			leSoRouteParams.eid = eid;
			leSoRouteParams.isTrigger = isTrigger;
			leSoRouteParams.experimentId = experimentId;
		}
		return leSoRouteParams;
	}

	public static LeSoRouteParams wrapAlbumData(AlbumBean param, int position, String eid,
			String isTrigger, String experimentId) {
		LeSoRouteParams leSoRouteParams = wrapAlbumData(param, position);
		if (leSoRouteParams != null) {
			leSoRouteParams.eid = eid;
			leSoRouteParams.isTrigger = isTrigger;
			leSoRouteParams.experimentId = experimentId;
		}
		return leSoRouteParams;
	}

	public static LeSoRouteParams wrapVideoMetaData(VideoMetaData param, String eid,
			String isTrigger, String experimentId) {
		LeSoRouteParams leSoRouteParams = wrapVideoMetaData(param);
		if (leSoRouteParams != null) {
			leSoRouteParams.eid = eid;
			leSoRouteParams.isTrigger = isTrigger;
			leSoRouteParams.experimentId = experimentId;
		}
		return leSoRouteParams;
	}

	/**
	 * The album name is used only when album info has an id that is non-empty and not "0".
	 * Otherwise the video info name is used, and a null video info then throws and yields null.
	 * Ids are copied whenever their info object exists, even an album id of "0".
	 */
	public static LeSoRouteParams wrapRecommendData(VideoRecommendDataRec param1) {
		if (param1 == null)
			return null;
		try {
			LeSoRouteParams leSoRouteParams = new LeSoRouteParams();
			if (param1.getAlbum_info() != null
					&& !StringUtil2.isEmpty(param1.getAlbum_info().getId())
					&& !param1.getAlbum_info().getId().equals("0")) {
				leSoRouteParams.name = param1.getAlbum_info().getName();
			} else {
				leSoRouteParams.name = param1.getVideo_info().getName();
			}
			if (param1.getAlbum_info() != null) {
				leSoRouteParams.album_id = param1.getAlbum_info().getId();
			}
			if (param1.getVideo_info() != null) {
				leSoRouteParams.video_id = param1.getVideo_info().getId();
			}
			leSoRouteParams.src = param1.getSrc();
			leSoRouteParams.sub_source = param1.getSub_src();
			leSoRouteParams.data_type = param1.getData_type();

			return leSoRouteParams;
		} catch (Exception e) {
			LogUtil2.debug(TAG, "wrapRecommendData");
		}
		return null;
	}

	/**
	 * Only album id and name are copied; sub source is fixed to "letv" and video id stays unset.
	 */
	public static LeSoRouteParams wrapHeavtRecommendData(HeavyRecommendDataRec param1) {
		if (param1 == null)
			return null;
		try {
			LeSoRouteParams leSoRouteParams = new LeSoRouteParams();
			leSoRouteParams.album_id = param1.getAid();
			leSoRouteParams.name = param1.getName();
			leSoRouteParams.sub_source = "letv";
			return leSoRouteParams;
		} catch (Exception e) {
			LogUtil2.debug(TAG, "wrapRecommendData");
		}
		return null;
	}

	/**
	 * Same shape as wrapHeavtRecommendData: album id, name and a fixed "letv" sub source.
	 */
	public static LeSoRouteParams wrapCollectionData(SearchShowVideoInfo param1) {
		if (param1 == null)
			return null;
		try {
			LeSoRouteParams leSoRouteParams = new LeSoRouteParams();
			leSoRouteParams.album_id = param1.getAid();
			leSoRouteParams.name = param1.getName();
			leSoRouteParams.sub_source = "letv";
			return leSoRouteParams;
		} catch (Exception e) {
			LogUtil2.debug(TAG, "wrapRecommendData");
		}
		return null;
	}


	/**
	 * Uses the first non-empty list among games, play list and program infos, taking the item at
	 * position; an index past its end throws and yields null. A game or play item in state "2"
	 * with a recording becomes on-demand playback of that recording, with state_id "2" and
	 * actionType "0". Any other game or play item, and every program item, becomes a live jump
	 * with the first live type, data_type 6 and state_id "1".
	 */
	public static LeSoRouteParams wrapLiveData(LiveBean param1, int position) {
		if (param1 == null || position < 0) {
			return null;
		}
		try {
			LeSoRouteParams leSoRouteParams = new LeSoRouteParams();
			leSoRouteParams.cName = param1.getName_cn();
			leSoRouteParams.eName = param1.getName_en();
			leSoRouteParams.channelId = param1.getChannel_id();
			leSoRouteParams.sourceId = param1.getSource_id();
			leSoRouteParams.sub_source = param1.getSub_src();
			leSoRouteParams.search_live_type = param1.getType();
			leSoRouteParams.gid = param1.getGlobal_id();
			LiveInnerBean innerBean = null;
			if (!ListUtil.isListEmpty(param1.getGames())) {
				LiveGame liveGame = param1.getGames().get(position);
				innerBean = liveGame;
				leSoRouteParams.name = liveGame.getName();
				if (liveGame.getState().getId().equals("2")
						&& !StringUtil2.isEmpty(liveGame.getRecording_id())) {//state为2且有录像，播点播
					leSoRouteParams.video_id = liveGame.getRecording_id();
					leSoRouteParams.sub_source = param1.getSub_src();
					leSoRouteParams.state_id = "2";
					leSoRouteParams.actionType = "0";

				}
				else {
					// Reading the first live type throws when that list is null or empty, so such
					// a live item yields null.
					leSoRouteParams.live_type = param1.getLive_type().get(0).getId();
					leSoRouteParams.data_type = 6;
					leSoRouteParams.state_id = "1";
				}

			} else if (!ListUtil.isListEmpty(param1.getPlay_list())) {
				LivePlay livePlay = param1.getPlay_list().get(position);
				innerBean = livePlay;
				leSoRouteParams.name = livePlay.getName();
				if (livePlay.getState().getId().equals("2")
						&& !StringUtil2.isEmpty(livePlay.getRecording_id())) {
					leSoRouteParams.video_id = livePlay.getRecording_id();
					leSoRouteParams.sub_source = param1.getSub_src();
					leSoRouteParams.state_id = "2";
					leSoRouteParams.actionType = "0";
				} else {
					leSoRouteParams.live_type = param1.getLive_type().get(0).getId();
					leSoRouteParams.data_type = 6;
					leSoRouteParams.state_id = "1";
				}
			} else if (!ListUtil.isListEmpty(param1.getProgram_infos())) {
				LiveProgram liveProgram = param1.getProgram_infos().get(position);
				innerBean = liveProgram;
				leSoRouteParams.name = liveProgram.getName();
				leSoRouteParams.live_type = param1.getLive_type().get(0).getId();
				leSoRouteParams.data_type = 6;
				leSoRouteParams.state_id = "1";
			}
			// When all three lists are empty, innerBean stays null, and the live_id step below
			// then throws unless the first live type id is "3" or "4".
			leSoRouteParams.liveInnerBean = innerBean;
			// live_id is the channel id when the first live type id is "3" or "4". Otherwise it is
			// the chosen item's id, including when live types are missing or the first id is
			// empty. For example, live type "3" with channel "ch1" gives live_id "ch1".
			if(ListUtil.isListEmpty(param1.getLive_type()) || StringUtil2.isEmpty(param1.getLive_type().get(0).getId())){
				leSoRouteParams.live_id = innerBean.getId();
			}else{
				if(param1.getLive_type().get(0).getId().equals("3") || param1.getLive_type().get(0).getId().equals("4")){
					leSoRouteParams.live_id =  param1.getChannel_id();
				}else{
					leSoRouteParams.live_id = innerBean.getId();
				}
			}
			return leSoRouteParams;
		} catch (Exception e) {
			LogUtil2.debug(TAG, "wrapLiveData exception");
		}
		return null;
	}


	/**
	 * The subject's album id is stored as zid, which buildLetvScheme(LeSoRouteParams) sends in
	 * preference to album_id, and data_type is set to 4.
	 */
	public static LeSoRouteParams wrapSubjectData(Subject param1) {

		if (param1 == null) {
			return null;
		}
		try {
			LeSoRouteParams leSoRouteParams = new LeSoRouteParams();
			leSoRouteParams.name = param1.getName();
			leSoRouteParams.zid = param1.getAlbum_id();
			leSoRouteParams.data_type = 4;
			leSoRouteParams.sub_source = param1.getSub_src();
			leSoRouteParams.gid = param1.getGlobal_id();
			// The mobile-site URL ends in the category id and publish name joined by an
			// underscore, such as 5_abc. It is set only when both are non-empty; otherwise url
			// stays null.
			if(param1.getCategory() != null && !StringUtil2.isEmpty(param1.getCategory().getId())
					&&!StringUtil2.isEmpty(param1.getPub_name()))
				leSoRouteParams.url = "http://m.video.example/kzt/" + param1.getCategory().getId()+"_"+param1.getPub_name();
			return leSoRouteParams;
		} catch (Exception e) {

		}
		return null;
	}

}
