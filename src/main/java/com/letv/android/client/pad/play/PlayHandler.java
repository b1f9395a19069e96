/*
 * Resolves what to play for an album or a single video. It uses a finished download found in the
 * local download table, or else metadata and stream URLs fetched over the network. buildAlbum is
 * the entry point: it resets state, asks getDownloadInfo for a finished local file, and otherwise
 * routes on "at" to getVideoDataFromNet or getDetailDataFromNet. The network paths request a video
 * file with a server-timestamp key, run a pay check for logged-in users, and resolve the real and
 * dd URLs only for the definition currently chosen in Preferences. Results stay in mutable fields
 * read through getters, and getRealUrl and getDdUrl re-read the HD preference at call time.
 */
package com.letv.android.client.pad.play;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.letv.android.client.pad.HttpApiImpl;
import com.letv.android.client.LetvApplication;
import com.letv.android.client.pad.domain.Album;
import com.letv.android.client.pad.domain.CanPlayResult;
import com.letv.android.client.pad.domain.DownLoadInfo;
import com.letv.android.client.pad.domain.Episode;
import com.letv.android.client.pad.domain.Group;
import com.letv.android.client.pad.domain.RealPlayUrlInfo;
import com.letv.android.client.pad.domain.TimestampBean;
import com.letv.android.client.pad.domain.Video;
import com.letv.android.client.pad.domain.VideoFile;
import com.letv.android.client.pad.download.DownloadJob;
import com.letv.android.client.pad.download.DownloadManagerExe;
import com.letv.android.client.pad.error.LetvVideoException;
import com.letv.android.client.pad.preference.Preferences;
import com.letv.android.client.pad.provider.DBUtils;
import com.letv.android.client.pad.provider.LetvDatabase;
import com.letv.android.client.pad.provider.LetvVideoDataProvider;
import com.letv.android.client.pad.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 播放的辅助类
 * 
 */
public class PlayHandler{

	private Context mContext;

	private Album album;

	/**
	 * Both real URLs are reset to "" on each network build. For local playback both hold the same
	 * download path.
	 */
	private String realUrlHd = "";

	private String realUrlNormal = "";

	private String episodeId = "";

	/**
	 * dd URLs are reset to null on each network build and filled only for the definition resolved.
	 */
	private String ddUrlHd;

	private String ddUrlNormal;

	/**
	 * Set false only when a logged-in VIP user gets status 0 from the canPlay service. buildAlbum
	 * does not reset it, so the value carries over between builds.
	 */
	private boolean canPlay = true;
	
	/**
	 * Only getDownloadInfo sets this true, on a finished row; buildAlbum clears it first.
	 */
	private boolean isLocal = false;
	
	/**
	 * True when the downloaded file's definition column is "1".
	 */
	private boolean isPlayHd_Local;
	
	private boolean isDobly;

	public boolean isPlayHd_Local() {
		return isPlayHd_Local;
	}


	/**
	 * Overwritten by each build, by getDownloadInfo and by downloadingstate.
	 */
	int mDownloadState = DOWNLOAD_STATE_CAN_DOWNLOAD;

	private boolean supportHd;

	private boolean canChangeDefinition;

	private Group<Episode> listvideo;

	// 0为可以下载，1为不能下载，2为正在下载，3为已下载完看
	public static final int DOWNLOAD_STATE_CAN_DOWNLOAD = 0;

	public static final int DOWNLOAD_STATE_CANNOT_DOWNLOAD = 1;

	public static final int DOWNLOAD_STATE_DOWNING = 2;

	public static final int DOWNLOAD_STATE_FINISHED = 3;

	public PlayHandler(Context mContext) {
		super();
		this.mContext = mContext;
	}
	
	

	public boolean isDobly() {
		return isDobly;
	}


	public boolean isSupportHd() {
		return supportHd;
	}

	public boolean isCanChangeDefinition() {
		return canChangeDefinition;
	}
	
	
	

	// 构建新的专辑
	public void buildAlbum(String aid, int cid, int episodeId, String type, boolean isPlayAct , boolean isPlayHd , String at) {
		// The album and isLocal must be reset before getDownloadInfo, because that call sets
		// isLocal and the local branch depends on it. Every exception in the network branch is
		// printed and swallowed, including one from a null "at", so the caller only sees the reset
		// fields.
		album = new Album();
		isLocal = false;
		mDownloadState = DOWNLOAD_STATE_CAN_DOWNLOAD;
		DownLoadInfo mDownloadInfo = getDownloadInfo(aid, episodeId);
		if(mDownloadInfo != null && isLocal){
			album.setId(mDownloadInfo.getSpecialId());
			if(TextUtils.isEmpty(mDownloadInfo.getCid())){
				album.setCid("");
			}else{
				album.setCid(mDownloadInfo.getCid());
			}
			isPlayHd_Local = ("1").equals((mDownloadInfo.getDefinition()))? true : false;
			realUrlHd = mDownloadInfo.getDownpath();
			realUrlNormal = mDownloadInfo.getDownpath();
			album.setTitle(mDownloadInfo.getTitle());
			this.episodeId = mDownloadInfo.getVideoid();
			album.setAt(mDownloadInfo.getAt());
			// Integer.parseInt runs outside any try here, so a non-numeric stored type propagates
			// to the caller.
			album.setType(Integer.parseInt(mDownloadInfo.getType()));
			album.setIcon(mDownloadInfo.getImgUrl());
			//获取剧集列表
			Group<Episode> list = DBUtils.getEpisodeList(mContext, aid);
			album.setEpisodes(list);
			// A downloaded file has a single definition, so switching is disabled.
			canChangeDefinition = false;
		}else{
				realUrlHd = "";
				realUrlNormal = "";
				ddUrlHd = null;
				ddUrlNormal = null;
				try{
					// With at "2", aid is passed as a video id to the single-video path.
					if(at.equals("2")){
						getVideoDataFromNet(aid , cid ,episodeId , type , isPlayAct , isPlayHd);
					}else{
						getDetailDataFromNet(aid, cid, episodeId, type,isPlayAct , isPlayHd);
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	
	
	/**
	 * Returns null when there is no finished download and the network is unavailable; it also
	 * returns null when getVideoData itself fails.
	 */
	public Video getVideoDataFromNet(String vid , int cid ,int episodeId , String type , boolean isPlayHd , boolean  inHd) {
		VideoFile videoFile;
		Video video =null ;
		mDownloadState = DOWNLOAD_STATE_CAN_DOWNLOAD;
		DownLoadInfo mDownloadInfo = getDownloadInfo(vid , episodeId);
		if(mDownloadInfo != null ){
			video = new  Video();
			video.setVid(mDownloadInfo.getSpecialId());
			if(TextUtils.isEmpty(mDownloadInfo.getCid())){
				video.setCid("");
			}else{
				video.setCid(mDownloadInfo.getCid());
			}
			isPlayHd_Local = ("1").equals((mDownloadInfo.getDefinition()))? true : false;
			realUrlHd = mDownloadInfo.getDownpath();
			realUrlNormal = mDownloadInfo.getDownpath();
			video.setTitle(mDownloadInfo.getTitle());
			video.setVideotype(mDownloadInfo.getType());
			video.setIcon(mDownloadInfo.getImgUrl());
			canChangeDefinition = false;
		}else{
			if(Utils.netWorkAvailabe(mContext)){
				try{
					video = HttpApiImpl.httpApiImpl.getVideoData(vid);
					if(video.getCid() != null){
						// A cid of 1001 sets isDobly. A non-numeric cid throws and is caught
						// below, leaving the remaining steps undone.
						isDobly = Integer.parseInt(video.getCid()) == 1001 ? true : false;
					}
					if(video.isAllownDownload()){
						mDownloadState = DOWNLOAD_STATE_CAN_DOWNLOAD;
					}else{
						mDownloadState = DOWNLOAD_STATE_CANNOT_DOWNLOAD;
					}
					// downloadingstate replaces the allow-download result with DOWNING (2) when a
					// download job exists for this vid.
					downloadingstate(video.getVid());
					
					// While downloading, supportHd and canChangeDefinition keep their earlier
					// values.
					if(mDownloadState != PlayHandler.DOWNLOAD_STATE_DOWNING){
						supportHd= PlayURLUtils.isSupportHd(video.getBrList());
						canChangeDefinition = PlayURLUtils.isSupportHd(video.getBrList()) && PlayURLUtils.isSupportStandard(video.getBrList());
					}
					
					
					// The key is derived from the mmsid and the server-time string, and both are
					// sent with the video-file request.
					String tm = String.valueOf(TimestampBean.getTm().getCurServerTime());
					String key = PlayURLUtils.generateVideoFileKey(video.getMmsid(), tm);
					// For isDobly the format argument is "no" instead of
					// PlayURLUtils.getVideoFormat().
					if(isDobly){
						videoFile = HttpApiImpl.httpApiImpl.getVideoFile(video.getMmsid(), 0, "no", video.isPay(), tm, key,video.getVid());
					}else{
						videoFile = HttpApiImpl.httpApiImpl.getVideoFile(video.getMmsid(), 0, PlayURLUtils.getVideoFormat(), video.isPay(), tm, key ,video.getVid());
					}
					
					downloadingstate(video.getVid());
					String storePath = PlayURLUtils.getStorePath(videoFile,Preferences.isPlayHd(getmContext()));
					RealPlayUrlInfo realPlayUrlInfoHd = null;
					RealPlayUrlInfo realPlayUrlInfoNormal = null;
					// The pay check runs only for logged-in users on pay videos. For VIP users,
					// status 0 clears canPlay and any other status sets it; for non-VIP users
					// canPlay is left unchanged. URL resolution continues either way, with empty
					// token and uid.
					if(Preferences.isLogin()  && video.isPay()){
						CanPlayResult canPlayResult = HttpApiImpl.httpApiImpl.canPlay(vid, "4", Preferences.getUserInfo().getUsername(), Preferences.getUserInfo().getUid(),storePath);
						int status = canPlayResult.getStatus();
						if (Preferences.getUserInfo().getIsvip().equals("1")) {
							if (status == 0) {
								canPlay = false;
							} else {
								canPlay = true;
							}
						}
						
						if(Preferences.isPlayHd(LetvApplication.getInstance())){
							realPlayUrlInfoHd = PlayURLUtils.getRealUrl(PlayURLUtils.getDDUrls(videoFile, true , isDobly), "", "");
						}else{
							realPlayUrlInfoNormal = PlayURLUtils.getRealUrl(PlayURLUtils.getDDUrls(videoFile, false , isDobly), "","");
						}
					}else{
						if(Preferences.isPlayHd(LetvApplication.getInstance())){
							realPlayUrlInfoHd = PlayURLUtils.getRealUrl(PlayURLUtils.getDDUrls(videoFile, true , isDobly),  "" , "");
						}else{
							realPlayUrlInfoNormal = PlayURLUtils.getRealUrl(PlayURLUtils.getDDUrls(videoFile, false , isDobly), "","");
						}
						
					}
					
					// Only the URL pair matching the HD setting at this moment is filled; the
					// other pair keeps its reset value.
					if(Preferences.isPlayHd(LetvApplication.getInstance())){
						realUrlHd = realPlayUrlInfoHd.getRealUrl();
						ddUrlHd = realPlayUrlInfoHd.getDdUrl();
					}else{
						realUrlNormal = realPlayUrlInfoNormal.getRealUrl();
						ddUrlNormal = realPlayUrlInfoNormal.getDdUrl();
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return video ;
	}
	
	
	// 构建新的专辑
	private void getDetailDataFromNet(String aid, int cid,int episodeId , String type , boolean isPlayAct , boolean isPlayHd) throws IOException, LetvVideoException {
		// Does nothing when offline. With style "2" the episode list is requested with a last
		// argument of "1", otherwise "0". If the album fetch fails, a stays null, the next
		// dereference throws, and buildAlbum catches it.
		if (Utils.netWorkAvailabe(mContext)) {
			Album a = null;
			VideoFile videoFile = null;
			try {
				a = HttpApiImpl.httpApiImpl.getAlbumDetails("" + aid, "1");
				if (a.getStyle().equals("2")) {
					listvideo = HttpApiImpl.httpApiImpl.getListVideo("" + aid, "0", "1", a.getEpisode(), "1", "1");
				} else {
					listvideo = HttpApiImpl.httpApiImpl.getListVideo("" + aid, "0", "1", a.getEpisode(), "1", "0");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			

			// 设置专辑ID
			album = a;
			if(TextUtils.isEmpty("" + a.getAid())) {
				a.setAid(Integer.parseInt(aid));
			}
			album.setEpisodes(listvideo);
			// episodeId is a zero-based position in the list, not a video id. The chosen episode's
			// vid then becomes this.episodeId.
			Episode e = listvideo.get(episodeId);
			// 判断视频是否可下载
			if (e.isAllownDownload()) {
				mDownloadState = DOWNLOAD_STATE_CAN_DOWNLOAD;
			} else {
				mDownloadState = DOWNLOAD_STATE_CANNOT_DOWNLOAD;
			}
			// 页面设置该视频ID , 
			this.episodeId = e.getVid();
			canChangeDefinition = PlayURLUtils.isSupportHd(e.getBrList()) && PlayURLUtils.isSupportStandard(e.getBrList());
			supportHd = PlayURLUtils.isSupportHd(e.getBrList());
			// Here isDobly comes from the cid argument, not from the fetched data.
			isDobly = cid == 1001 ? true : false;
			
			
			// 判断是否能播放
			String tm = String.valueOf(TimestampBean.getTm().getCurServerTime());
			String key = PlayURLUtils.generateVideoFileKey(e.getMmsid(), tm);
			try {
				if(isDobly){
					videoFile = HttpApiImpl.httpApiImpl.getVideoFile(e.getMmsid(), 0, "no", e.isPay(), tm, key,e.getVid());
				}else{
					videoFile = HttpApiImpl.httpApiImpl.getVideoFile(e.getMmsid(), 0, PlayURLUtils.getVideoFormat(), e.isPay(), tm, key ,e.getVid());
				}
			} catch (Exception e2) {
				// A video-file failure is rethrown as IOException carrying only the original's
				// toString text.
				throw new IOException(e2.toString());
			}
			String storePath = PlayURLUtils.getStorePath(videoFile,Preferences.isPlayHd(getmContext()));
			RealPlayUrlInfo realPlayUrlInfoHd = null;
			RealPlayUrlInfo realPlayUrlInfoNormal = null;
			// On the pay path, a VIP status of 0 returns early: URLs stay empty and the episode
			// list is not saved. Otherwise the canPlay token and the user's uid are passed into
			// getRealUrl.
			if(Preferences.isLogin()  && e.isPay()){
				CanPlayResult canPlayResult = HttpApiImpl.httpApiImpl.canPlay(String.valueOf(a.getAid()), "4", Preferences.getUserInfo().getUsername(), Preferences.getUserInfo().getUid(),storePath);
				int status = canPlayResult.getStatus();
				if (Preferences.getUserInfo().getIsvip().equals("1")) {
					if (status == 0) {
						canPlay = false;
						return  ;
					} else {
						canPlay = true;
					}
				}
				// downloadingstate runs on every branch that continues, so an active download job
				// overrides the allow-download result.
				downloadingstate(e.getVid());
				if(Preferences.isPlayHd(LetvApplication.getInstance())){
					realPlayUrlInfoHd = PlayURLUtils.getRealUrl(PlayURLUtils.getDDUrls(videoFile, true , isDobly), canPlayResult.getToken() , Preferences.getUserInfo().getUid());
				}else{
					realPlayUrlInfoNormal = PlayURLUtils.getRealUrl(PlayURLUtils.getDDUrls(videoFile, false , isDobly), canPlayResult.getToken() , Preferences.getUserInfo().getUid());
				}
			}else{
				if(Preferences.isPlayHd(LetvApplication.getInstance())){
					downloadingstate(e.getVid());
					realPlayUrlInfoHd = PlayURLUtils.getRealUrl(PlayURLUtils.getDDUrls(videoFile, true ,isDobly), "" , "");
				}else{
					downloadingstate(e.getVid());
					realPlayUrlInfoNormal = PlayURLUtils.getRealUrl(PlayURLUtils.getDDUrls(videoFile, false , isDobly), "","");
				}
			}
			
			if(Preferences.isPlayHd(LetvApplication.getInstance())){
				realUrlHd = realPlayUrlInfoHd.getRealUrl();
				ddUrlHd = realPlayUrlInfoHd.getDdUrl();
			}else{
				realUrlNormal = realPlayUrlInfoNormal.getRealUrl();
				ddUrlNormal = realPlayUrlInfoNormal.getDdUrl();
			}
			
			// 保存剧集列表
			DBUtils.updateEpisodeList(mContext, a.getEpisodes(), aid);
		}
	}

	/**
	 * 判断视频信息是否正在在缓存
	 * @param mediaid
	 */
	public  void downloadingstate(String mediaid){
		// Any job whose video id equals mediaid sets state 2 (DOWNING). With no match, the state
		// is left as it was.
		ArrayList<DownloadJob> mListDownloadJob = DownloadManagerExe.getInstance().getAllDownloads();
		for(DownloadJob mdownloadjob :mListDownloadJob){
			if(mdownloadjob.getmVideoId().equals(mediaid)){
				mDownloadState = 2;
			}
		}
	}

	// 更新剧集列表
	public Album updateLocalEpisodeList(String aid, String type) throws Exception {
		// When offline, nothing is fetched, so the stored album is set to null and null is
		// returned.
		Album a = null;
		if (Utils.netWorkAvailabe(mContext)) {
			a = HttpApiImpl.httpApiImpl.getAlbumDetails(aid, type);
			DBUtils.updateEpisodeList(mContext, a.getEpisodes(), aid);
		}
		setmAlbum(a);
		return a;
	}

	// 解析数据库中的下载视频信息
	public DownLoadInfo getDownloadInfo(String aid,int videoId) {
		
		// Matches on specialId and episode_id and reads only the first row. downState 2 builds the
		// info, sets isLocal and sets state FINISHED. Any other downState sets DOWNING and returns
		// null. With no row, the state is untouched and null is returned.
		DownLoadInfo mDownloadInfo = null;
		ContentResolver resolver = mContext.getContentResolver();
		// 判断是否下载完成，若已经完成则播放下载完成的视频
		Cursor cursor = resolver.query(LetvDatabase.DownloadTable.CONTENT_URI, LetvVideoDataProvider.COLUMNS_DOWNLOAD,
				"specialId = ? and episode_id  = ?", new String[] { aid,videoId+""}, null);

		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			int downloadState = cursor.getInt(cursor.getColumnIndex("downState"));

			if (downloadState == 2) {
				// 已经下载完成
				mDownloadInfo = new DownLoadInfo();
				mDownloadInfo.setDownpath(cursor.getString(cursor.getColumnIndex("downpath")));
				mDownloadInfo.setSpecialId(cursor.getString(cursor.getColumnIndex("specialId")));
				mDownloadInfo.setTitle(cursor.getString(cursor.getColumnIndex("title")));
				mDownloadInfo.setVideoid(cursor.getString(cursor.getColumnIndex("videoid")));
				mDownloadInfo.setStyle(cursor.getString(cursor.getColumnIndex("style")));
				mDownloadInfo.setAt(cursor.getString(cursor.getColumnIndex("at")));
				mDownloadInfo.setType(cursor.getString(cursor.getColumnIndex("type")));
				mDownloadInfo.setDownState(cursor.getInt(cursor.getColumnIndex("downState")));
				mDownloadInfo.setImgUrl(cursor.getString(cursor.getColumnIndex("imgUrl")));
				mDownloadInfo.setCid(cursor.getString(cursor.getColumnIndex("cid")));
				mDownloadInfo.setDefinition(cursor.getString(cursor.getColumnIndex("definition")));
				isLocal = true;
				mDownloadState = PlayHandler.DOWNLOAD_STATE_FINISHED;
			} else {
				mDownloadState = PlayHandler.DOWNLOAD_STATE_DOWNING;
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		return mDownloadInfo;
	}

	public Context getmContext() {
		return mContext;
	}

	public void setmContext(Context mContext) {
		this.mContext = mContext;
	}

	public Album getmAlbum() {
		return album;
	}

	public void setmAlbum(Album mAlbum) {
		this.album = mAlbum;
	}

	public String getRealUrl() {
		// The definition is chosen at call time, so changing the HD preference after a build
		// returns the other, possibly empty, URL.
		if(Preferences.isPlayHd(LetvApplication.getInstance())){
			return realUrlHd;
		}else{
			return realUrlNormal;
		}
	}

	public String getmVideoId() {
		return episodeId;
	}

	public void setmVideoId(String mVideoId) {
		this.episodeId = mVideoId;
	}


	public boolean isLocal() {
		return isLocal;
	}

	public void setLocal(boolean isLocal) {
		this.isLocal = isLocal;
	}

	public String getDdUrl() {
		if(Preferences.isPlayHd(LetvApplication.getInstance())){
			return ddUrlHd;
		}else{
			return ddUrlNormal;
		}
	}

	public int getDownloadState() {
		return mDownloadState;
	}

	public void setDownloadState(int downloadState) {
		this.mDownloadState = downloadState;
	}

	public boolean getCanPlay() {
		return canPlay;
	}


}
