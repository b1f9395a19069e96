/*
 * Turns detail-page model objects into plain values for the UI: name lists, episode numbers, page
 * counts and flat EpisodeVideoInfo lists built from either a detail bean or one source website.
 * All methods are static and independent. Most catch exceptions and fall back to an empty list, 0,
 * 1, false or null, so callers get a value instead of an exception. parseStringToInteger is the
 * shared number conversion behind both episode readers.
 */
package com.letv.lesophoneclient.module.outerDetail.util;

import app.log.LogUtil2;
import app.log.StringUtil2;

import android.text.TextUtils;

import com.letv.lesophoneclient.module.outerDetail.model.EpisodeVideoInfo;
import com.letv.lesophoneclient.module.outerDetail.model.OuterDetailBean;
import com.letv.lesophoneclient.module.outerDetail.model.OuterDetailDataVideoList;
import com.letv.lesophoneclient.module.outerDetail.model.VideoSourceBean;
import com.letv.lesophoneclient.module.outerDetail.model.VideoSourceDataWebsite;
import com.letv.lesophoneclient.module.outerDetail.model.VideoSourceDataWebsiteVideo_list;
import com.letv.letvframework.servingBase.IdAndNameBean;
import com.letv.letvframework.servingBase.StarringBean;

import java.util.ArrayList;
import java.util.List;

public class DataUtil {
	private static String TAG="DataUtil";
	/**
	 * Collects starring names in list order, skipping null entries and null names; a null starring
	 * list gives an empty list.
	 */
	public static List<String> getActorNameArray(OuterDetailBean mOuterDetailBean) {
		List<String> list = new ArrayList<String>();
		List<StarringBean> mlist=mOuterDetailBean.getStarring();
		if(mlist!=null){
			for(int i=0;i<mlist.size();i++){
				if(mlist.get(i)!=null&&mlist.get(i).getName()!=null)
				list.add(mlist.get(i).getName());
			}
		}
		return list;
	}

	/**
	 * Same filtering as getActorNameArray, applied to the director list.
	 */
	public static List<String> getDirectorNameArray(OuterDetailBean mOuterDetailBean) {
		List<String> list = new ArrayList<String>();
		List<IdAndNameBean> mlist=mOuterDetailBean.getDirector();
		if(mlist!=null){
			for(int i=0;i<mlist.size();i++){
				if(mlist.get(i)!=null&&mlist.get(i).getName()!=null)
				list.add(mlist.get(i).getName());
			}
		}
		return list;
	}

	/**
	 * A null website, or any exception while reading now_episode, is logged and yields 0.
	 */
	public static int getNowEpisode(VideoSourceDataWebsite mVideoSourceDataWebsite) {
		try {
			return parseStringToInteger(mVideoSourceDataWebsite.getNow_episode());
		} catch (Exception e) {
			LogUtil2.error(TAG,"getNowEpisode error !");
			return 0;
		}
		
	}

	/**
	 * Returns the first website whose video_list is non-empty, skipping those with no entries;
	 * null when none qualify or when reading throws, e.g. on a null website list.
	 */
	public static VideoSourceDataWebsite getFirstNoNullWebsiteData(VideoSourceBean mOuterDetailBean) {
		try {
			for(int i=0;i<mOuterDetailBean.getWebsite().size();i++){
				if(mOuterDetailBean.getWebsite().get(i)!=null&&mOuterDetailBean.getWebsite().get(i).getVideo_list()!=null&&mOuterDetailBean.getWebsite().get(i).getVideo_list().size()>0){
					return mOuterDetailBean.getWebsite().get(i);
				}
			}
		} catch (Exception e) {
			return null;
		}
		return null;
	}

	
	// Reads the last episode number from tag_list, falling back to now_episode
	public static int getNowEpisode(OuterDetailBean mOuterDetailBean) {
		try{
			String tag_list=mOuterDetailBean.getTag_list();
			if(tag_list!=null){
				// Keeps the text after the last colon, then takes the last ";" group and its upper
				// bound: "x:1-10;11-20" returns 20, "x:5" returns 5. Non-numeric text returns 0
				// here and does not reach the fallback.
				int index=tag_list.trim().lastIndexOf(":");
				tag_list=tag_list.trim().substring(index+1);	
				String []seg=tag_list.split(";");
				String lastSeg=seg[seg.length-1];
				String []sub_seg=lastSeg.split("-");
				if(sub_seg.length==1){
					
					return parseStringToInteger(sub_seg[0]);					
				}else{
					
					return parseStringToInteger(sub_seg[1]);
				}
			}
		}catch(Exception e){
			LogUtil2.error(TAG,"getNowEpisode error !");
		}
	
		// Reached only when tag_list is null or its parsing threw, e.g. a tail of ";" splits into
		// no groups and seg cannot be indexed.
		return parseStringToInteger(mOuterDetailBean.getNow_episode());
	}
	/**
	 * Builds one EpisodeVideoInfo per video_list entry, copying the bean-level sub_src and src
	 * onto every item. Because the return sits in finally, an exception mid-loop is logged and the
	 * items built so far are returned.
	 */
	public static List<EpisodeVideoInfo> getRepisodeInfo(OuterDetailBean mOuterDetailBean) {
		List<EpisodeVideoInfo> list=new ArrayList();
		try {
			if(mOuterDetailBean.getVideo_list()!=null){
				for(int i=0;i<mOuterDetailBean.getVideo_list().size();i++){
					EpisodeVideoInfo mEpisodeVideoInfo=new EpisodeVideoInfo();
					mEpisodeVideoInfo.setVideoSrc(mOuterDetailBean.getSub_src());
					mEpisodeVideoInfo.setVideoName(mOuterDetailBean.getVideo_list().get(i).getName());
					mEpisodeVideoInfo.setVideoUrl(mOuterDetailBean.getVideo_list().get(i).getUrl());
					mEpisodeVideoInfo.setEpisode(mOuterDetailBean.getVideo_list().get(i).getEpisode());
					mEpisodeVideoInfo.setSrc(mOuterDetailBean.getSrc() + "");
					// extraPlayType defaults to "0" when the entry has no ext_data or an empty
					// playType.
					if(mOuterDetailBean.getVideo_list().get(i).ext_data!=null&&!TextUtils.isEmpty(mOuterDetailBean.getVideo_list().get(i).ext_data.playType)){
						mEpisodeVideoInfo.extraPlayType=mOuterDetailBean.getVideo_list().get(i).ext_data.playType;
					}else{
						mEpisodeVideoInfo.extraPlayType="0";
					}
					mEpisodeVideoInfo.vid=mOuterDetailBean.getVideo_list().get(i).vid;
					list.add(mEpisodeVideoInfo);
				}
			}
		} catch (Exception e) {
		
			LogUtil2.error("DataUtil","get repisode info error!");
		}finally{
			return list;
		}
		
		
	}

	/**
	 * "12" gives 12; null, empty, non-numeric or out-of-int-range text gives 0, since the parse
	 * exception is caught.
	 */
	public static int parseStringToInteger(String src) {
		try {
			if (StringUtil2.isEmpty(src))
				return 0;
			return Integer.parseInt(src);
		} catch (Exception e) {
		}
		return 0;
	}

	

	/**
	 * Website variant: the site name becomes the video source, each entry's svid becomes vid, and
	 * no extraPlayType is set. Partial results are returned on failure, as in the bean variant.
	 */
	public static List<EpisodeVideoInfo> getRepisodeInfo(VideoSourceDataWebsite mVideoSourceDataWebsite) {
		List<EpisodeVideoInfo> list=new ArrayList<EpisodeVideoInfo>();
		try {
			if(mVideoSourceDataWebsite.getVideo_list()!=null){
				for(int i=0;i<mVideoSourceDataWebsite.getVideo_list().size();i++){
					EpisodeVideoInfo mEpisodeVideoInfo=new EpisodeVideoInfo();
					mEpisodeVideoInfo.setVideoSrc(mVideoSourceDataWebsite.getSite());
					mEpisodeVideoInfo.setVideoName(mVideoSourceDataWebsite.getVideo_list().get(i).getName());
					mEpisodeVideoInfo.setVideoUrl(mVideoSourceDataWebsite.getVideo_list().get(i).getUrl());
					mEpisodeVideoInfo.setEpisode(mVideoSourceDataWebsite.getVideo_list().get(i).getEpisode());
					mEpisodeVideoInfo.setSrc(mVideoSourceDataWebsite.getSrc());
					mEpisodeVideoInfo.vid=mVideoSourceDataWebsite.getVideo_list().get(i).svid;
					list.add(mEpisodeVideoInfo);
				}
			}
		} catch (Exception e) {
		
			LogUtil2.error("DataUtil","get repisode info error!");
		}finally{
			return list;
		}
		
		
	}
	/**
	 * Counts the ";" groups in the third colon-separated field: "a:b:1-10;11-20;21-30" gives 3. A
	 * null string, or fewer than three fields, gives 1.
	 */
	public static int getTotalPage(String tag_list){
		try{
			if(tag_list!=null){
				String temp[]=tag_list.trim().split(":");
				return  temp[2].split(";").length;	
			}
		}catch(Exception e){
			return 1;
		}
	
		return 1;
	
	}
	/**
	 * True only for the category ids listed in the switch; a null bean, a null category or an
	 * empty id gives false.
	 */
	public static boolean isShowSerialView(OuterDetailBean detailData){
		if(detailData!=null&&detailData.getCategory()!=null){
			String id=detailData.getCategory().getId();
			if(StringUtil2.isEmpty(id)){
				return false;
			}
			int categoryId=Integer.parseInt(id);
			switch(categoryId){
			case 2:
			case 11:
			case 16:
			case 1021:
			case 4:
			case 5:
				return true;				
			}
			return false;
		}
		return false;
	}
}
