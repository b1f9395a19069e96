/*
 * Shows the detail page for one album and lets the user play, download, favourite or share it.
 * Launch extras set the album id, style and paid-content flags; DetailDataTask then fetches the
 * album, its episode list and pay details in the background, and mHandler fills the views on the
 * UI thread. The download panel binds DownloadService; the connection registers this activity as
 * an observer and keeps jobMap (episode vid to DownloadJob), which the download widgets read back
 * through the callback methods. Fields such as album, style, cid, episodeId, fromVipChannel and
 * isPlay are shared by the task, the handler and the callbacks, so fillData may run only after the
 * task has set album.
 */
package com.letv.android.client.pad.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.letv.android.client.pad.ActivityManager;
import com.letv.android.client.pad.AppSetting;
import com.letv.android.client.pad.HttpApiImpl;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.domain.Album;
import com.letv.android.client.pad.domain.DownLoadInfo;
import com.letv.android.client.pad.domain.Episode;
import com.letv.android.client.pad.domain.Group;
import com.letv.android.client.pad.domain.PayDetail;
import com.letv.android.client.pad.domain.PlayHistoryInfo;
import com.letv.android.client.pad.download.DownloadJob;
import com.letv.android.client.pad.download.DownloadTVObserver;
import com.letv.android.client.pad.download.DownloadUtils;
import com.letv.android.client.pad.download.ExternalStorage;
import com.letv.android.client.pad.preference.Preferences;
import com.letv.android.client.pad.provider.DBUtils;
import com.letv.android.client.pad.runnable.DownloadStatisticsRunnable;
import com.letv.android.client.pad.service.DownloadService;
import com.letv.android.client.pad.utils.ArcTranslateAnimation;
import com.letv.android.client.pad.utils.DialogUtils;
import com.letv.android.client.pad.utils.FlurryUtil;
import com.letv.android.client.pad.utils.StatisticsUtil;
import com.letv.android.client.pad.utils.Utils;
import com.letv.android.client.pad.utils.VipUtils;
import com.letv.android.client.pad.widget.DetailAlbum;
import com.letv.android.client.pad.widget.DetailAlbumDownload;
import com.letv.android.client.pad.widget.DetailFormDownload;
import com.letv.android.client.pad.widget.DetailRecommand;
import com.letv.android.client.pad.widget.DetailRecommand.Recommandtag;
import com.letv.android.client.pad.widget.DetailSeries;
import com.letv.android.client.pad.widget.Rotate3Danim;
import com.letv.android.client.pad.widget.Toast;
import com.letv.datastatistics.DataStatistics;
import com.letv.datastatistics.entity.VideoIdentifyingMessage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;
import java.util.Map;

/**
 * Implements the callback interfaces of the custom detail widgets. Those widgets ask this activity
 * for item titles, counts, download jobs and click handling, and each answer indexes into the
 * current album's episodes or recommendation lists.
 */
public class AlbumDetailActivity extends BaseActivity implements
		DetailAlbum.OnAlbumViewCallListener, DetailSeries.OnClickListener,
		DetailRecommand.OnDetailRecommandCallViewListener,
		View.OnClickListener,
		DetailFormDownload.FormDownloadOnClickListener,
		DetailAlbumDownload.ListDownloadOnClickListener,
		DownloadTVObserver<String, DownloadJob> { 

	
	private ImageView detail_page_new_intro_line = null;
	private ImageView detail_page_new_img;
	private Button detail_page_new_back;
	private TextView detail_page_new_intro;
	private ScrollView detail_page_new_scroll;
	private LinearLayout detail_page_new_scroll_layout;

	// detail_page_new_album
	private DetailAlbum detail_page_new_Album;

	// detail_page_new_Series
	private DetailSeries detail_page_new_Series;

	// detail_page_new_Recommand
	private DetailRecommand detail_page_new_Recommand;

	private Button playBtn;
	private Button downloadBtn;
	private Button closeBtn;

	private ImageView shareImageView;

	// tag
	private TextView titleTextView;
	private TextView directorTextView;
	private TextView actorsTextView;
	private TextView yearTextView;
	private TextView ratingLabel;
	private RatingBar ratingBar;
	private TextView ratingTextView;
	private ImageView collectImageView;

	// loading
	private LinearLayout detail_new_loading;
	private Animation back_rotate;
	private Animation downLoad_rotate;
	private ImageView move_image;
	private DetailFormDownload detail_page_new_seriesDownload;
	private DetailAlbumDownload detail_page_new_albumDownload;

	private LinearLayout downloadController;
	/**
	 * Assigned by DetailDataTask on its background thread and read by the UI code. It is null
	 * until a fetch has run, which is why many callbacks check it first.
	 */
	private Album album;

	/**
	 * Episode list fetched separately from the album; doInBackground attaches it to album through
	 * setEpisodes.
	 */
	private Group<Episode> listvideo;

	/**
	 * Starts as the "album_id" extra. fillIntentData replaces it after each fetch and on a
	 * recommendation click, and it is then used for the next getAlbumDetails call and for the VIP
	 * play check.
	 */
	private String id; // 专辑ID
	private int aid;
	private String cid; // 频道ID
	private String type; // 表示是 专辑 视频
	private String style; // 电影 ，电视剧 综艺
	private String title; // 专辑标题
	private String pf; // pf值
	private String pay; // 表示是否收费
	private String allowmonth; // 包月标识位 0 只批量收费 1包月收费
	private FrameLayout main_layout;
	
	/**
	 * Message codes for mHandler. They are sent 120 ms after the detail_in animation starts, so
	 * the swap between the detail and download layouts happens while that animation runs.
	 */
	public static final int SHOW_DOWNLOAD_LAYOUT = 1000;
	public static final int SHOW_PLAY_LAYOUT = 1001;
	public static final String INTO_PAY="into_pay";
	public static final String INTO_VIDEO_PLAY="into_video_play";
	public static final String REFESH_DETAIL="refeshDetail";
	/**
	 * Posted only by DetailDataTask.onPostExecute to report whether the fetched album can be
	 * shown.
	 */
	private static final int GET_SEARCH_DATA_SUCCESS = 909090;
	private static final int GET_SEARCH_DATA_FAILD = 909091;

	/**
	 * These flags let switchRecommendeViewStatistus report each recommendation tab at most once
	 * per activity instance. They are never reset, not even when a recommendation reloads the
	 * page.
	 */
	private boolean actorRelateFlag;
	private boolean recommendFlag;
	private boolean directorRelateFlag;
	TextView txtPriceIcon;
	
	LinearLayout linearVip;
	/**
	 * Pay details come from the background fetch. payData holds a number of valid days, which
	 * onActivityResult turns into milliseconds for the payment screen.
	 */
	private PayDetail payDetail;
	private String payData;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_main);
		
		// Without a network connection the activity finishes before any view is bound. onDestroy
		// still runs, but task and downIbinder are both null then, so its cleanup does nothing.
		if (!Utils.netWorkAvailabeAndToast(this)) {
			finish();
			return;
		}

		main_layout = (FrameLayout) this.findViewById(R.id.detial_main_layout);
		// This empty listener makes the main layout clickable, so touches inside it are consumed.
		// Touches outside it fall through to onTouchEvent, which closes the page.
		main_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		downLoad_rotate = new Rotate3Danim(180, 360, 350,
				300, 310, false);
		downLoad_rotate.setDuration(350);
		downLoad_rotate.setFillAfter(true);
		downLoad_rotate.setInterpolator(new DecelerateInterpolator());

		back_rotate = new Rotate3Danim(-180, -360, 350,
				300, 310, false);
		back_rotate.setDuration(350);
		back_rotate.setFillAfter(true);
		back_rotate.setInterpolator(new DecelerateInterpolator());

		// The order matters. getIntentData must come first because init reads fromVipChannel to
		// hide the share icon, and getData needs id.
		getIntentData();
		init();
		getData();
		// options is assigned after getData starts the task. This still works because
		// onPostExecute and the handler message run on the main thread only after onCreate
		// returns, and fillData uses options only then.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.image_videocover)
		.showImageForEmptyUri(R.drawable.image_videocover).cacheInMemory()
		.cacheOnDisc().build();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered on every resume; onKeyDown and quitActivity remove it again.
		ActivityManager.unFinishActivitys.add(this);
		// Rebinds only while the download panel is visible, which matches the unbind in onPause.
		if (downloadController.getVisibility() == View.VISIBLE) {
			bindService();
		}
		if(album!=null){
			changeCollectBtn();
			// Reloads the last played episode from the play history, so after returning from the
			// player the grid and list highlight that episode.
			PlayHistoryInfo phItem = DBUtils.getPlayRecordRow(this,album); 
			if(phItem!=null){
				episodeId = phItem.getEpisode_id();
			}
			setButtonLightBg();
			Log.e("LL", "resume episodeId="+episodeId);
		}
		setButtonLightBg();

	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStart() {
		super.onStart();
		StatisticsUtil.isSearchToDetail = true;
		FlurryUtil.onStart(this);
		// VIP play rights are checked again on every start, so the play and download buttons
		// reflect purchases made on other screens. The check uses whatever id is current.
		getUserInfo(id);
		setPlayBtnStyle();
	}


	@Override
	protected void onStop() {
		super.onStop();
		FlurryUtil.onStop(this);
	}

	

	@Override
	protected void onPause() {
		super.onPause();

		if (downloadController.getVisibility() == View.VISIBLE) {
			unBindService();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// cancel(true) stops onPostExecute from posting results to a destroyed activity.
		if (task!=null&&!task.isCancelled()) {
			task.cancel(true);
		}
		unBindService();
	}
	
	boolean fromVipChannel=false;
	boolean isPlay = false;
	/**
	 * isPlay records whether VipUtils allows playing pid. setPlayBtnStyle and initPlay read it,
	 * and DetailDataTask fetches pay details only while it is false.
	 */
	public void getUserInfo(String pid){
		isPlay = VipUtils.isVipPlay(this,pid);
	}

	/**
	 * 详细界面的跟换
	 */
	private void fillData() {
		// Runs on the UI thread from GET_SEARCH_DATA_SUCCESS. When allowmonth is "0" the price
		// shows the rmb string, then singleprice, then ".00", so a price of "5" ends in "5.00".
		// Any other value shows "VIP".
		linearVip.setVisibility(fromVipChannel?View.VISIBLE:View.GONE);
		if ("0".equals(allowmonth))
			txtPriceIcon.setText(getString(R.string.rmb)+album.getSingleprice()+".00");
		else
			txtPriceIcon.setText("VIP");
		
		// If the album has no episodes, a non-VIP page stops here with its views unfilled. A VIP
		// page instead gets one empty Episode, so the grid or list has a single entry to show.
		if (album == null||album.getEpisodes()==null) {
			if (!fromVipChannel||album==null) {
				return;
			}else {
				if (album.getEpisodes()==null) {
					Group<Episode> hdPlayList = new Group<Episode>();
					hdPlayList.add(new Episode());
					album.setEpisodes(hdPlayList);
				}
			}
		}
		cid = album.getCid();
		style = album.getStyle();
		detail_page_new_Series.setVisibility(View.GONE);
		detail_page_new_Album.setVisibility(View.GONE);
		// Picks the episode widget by style. "1" shows the series grid and sets the album list to
		// zero items. "3" shows neither and shows the intro divider instead. Any other style shows
		// the album list sized to the episode count. The series grid receives the album in every
		// branch.
		if (style.equals("1")) {
			detail_page_new_intro_line.setVisibility(View.GONE);
			detail_page_new_Series.setVisibility(View.VISIBLE);
			detail_page_new_Series.setGridViewOnClickListenerAndNum(this,
					album);
			setButtonLightBg();
			if (detail_page_new_Album != null) {
				detail_page_new_Album.setNumAndCallListener(this, 0);
			}
		} else if (style.equals("3")) {
			detail_page_new_intro_line.setVisibility(View.VISIBLE);
			detail_page_new_Series.setVisibility(View.GONE);
			detail_page_new_Album.setVisibility(View.GONE);
			if (detail_page_new_Album != null) {
				detail_page_new_Album.setNumAndCallListener(this, 0);
			}
			if (detail_page_new_Series != null) {
				detail_page_new_Series.setGridViewOnClickListenerAndNum(this,
						album);
			}
		}
		else {
			detail_page_new_intro_line.setVisibility(View.GONE);
			detail_page_new_Album.setVisibility(View.VISIBLE);
			detail_page_new_Album.setNumAndCallListener(this, album.getEpisodes()
					.size());
			setButtonLightBg();
			if (detail_page_new_Series != null) {
				detail_page_new_Series.setGridViewOnClickListenerAndNum(this,
						album);
			}
		}

		// The recommendation panel stays hidden regardless of album data.
		detail_page_new_Recommand.setVisibility(View.GONE);
		

		mImageLoader.displayImage(album.getIcon(), detail_page_new_img,options);
		mImageLoader.displayImage(album.getIcon(), move_image,options);

		setViewText(titleTextView, album.getTitle());
		
		fillTagViewText();
		setRatingBar();
		setViewText(detail_page_new_intro, album.getAlbumIntro());
		
		changeCollectBtn();
		
		// Style "3" binds the download service at once, so onServiceConnected can set the single
		// download button from any existing job.
		if(style.equals("3")){
			bindService();
		}
		// Shows the download button when at least one episode allows downloading. setPlayBtnStyle,
		// called next, may hide it again for VIP albums.
		if(chackDownloadURL()){
			downloadBtn.setVisibility(View.VISIBLE);
		}else{
			downloadBtn.setVisibility(View.GONE);
		}
		setPlayBtnStyle();
	}

	/**
	 * episodeId is a string index. Both widgets use it to highlight the current episode, so call
	 * this again whenever episodeId changes.
	 */
	public void setButtonLightBg() {
		if (detail_page_new_Series != null) {
			detail_page_new_Series.setDetailSeriesLightId(episodeId);
		}
		if (detail_page_new_Album != null) {
			detail_page_new_Album.setDetailAlbumLightId(episodeId);
		}
	}

	/**
	 * Non-VIP albums always get the play background, with download shown only if an episode allows
	 * it. VIP albums get the buy background and no download unless the user is logged in and
	 * isPlay is true; in that case they are treated like non-VIP albums.
	 */
	public void setPlayBtnStyle(){
		boolean isLogin = Preferences.isLogin();
		if (!fromVipChannel) {
			playBtn.setBackgroundResource(R.drawable.detail_page_new_btn_play_selector);
			if(chackDownloadURL()){
				downloadBtn.setVisibility(View.VISIBLE);
			}else{
				downloadBtn.setVisibility(View.GONE);
			}
		}else{
			if (!isLogin){
				playBtn.setBackgroundResource(R.drawable.detail_page_new_btn_buy_selector);
				downloadBtn.setVisibility(View.GONE);
            }else{
            	if(isPlay){
        			playBtn.setBackgroundResource(R.drawable.detail_page_new_btn_play_selector);
        			if(chackDownloadURL()){
        				downloadBtn.setVisibility(View.VISIBLE);
        			}else{
        				downloadBtn.setVisibility(View.GONE);
        			}
            	}else{
            		playBtn.setBackgroundResource(R.drawable.detail_page_new_btn_buy_selector);
            		downloadBtn.setVisibility(View.GONE);
            	}
            }
		}
	}
	
	/**
	 * Returns true as soon as one episode allows downloading; for flags false, true, false the
	 * loop stops at index 1. A null album, null episodes or an empty list all give false.
	 */
	private boolean chackDownloadURL(){
		
		if(album==null){
			return false;
		}
		
		if(album.getEpisodes()!=null){
		int orders = album.getEpisodes().size();
		boolean flag = false;
		for (int i = 0; i < orders; i++) {
			if(album.getEpisodes().get(i).isAllownDownload()){
				flag = true;
				break;
			}else{
				flag = false;
			}
		}
		return flag;
		}else{
			return false;
		}
	}

	/**
	 * The icon and a Boolean tag both mirror the favourites table. onClick reads the tag to decide
	 * which way to toggle, so the tag must always be set together with the image.
	 */
	public void changeCollectBtn() {
		if (DBUtils.isCollectAlbum(this, album)) {
			collectImageView
					.setImageResource(R.drawable.detail_new_fav_select);
			collectImageView.setTag(true);
		} else {
			collectImageView
					.setImageResource(R.drawable.detail_new_fav_normal);
			collectImageView.setTag(false);
		}

	}

	/**
	 * setRatingBar() 为各个专辑类型设置评分
	 */
	private void setRatingBar() {
		// 频道3 不显示评分，改显示标签
		if (cid.equals("3")) {
			// Channel "3" hides the rating bar and shows the album tags on one gray line instead
			// of a score.
			ratingBar.setVisibility(View.GONE);
			ratingLabel.setText("标签：");
			ratingTextView.setTextColor(getResources().getColor(R.color.gray));
			ratingTextView.setText(album.getTags());
			ratingTextView.setSingleLine(true);
		} else {
			ratingLabel.setText("评分：");
			ratingBar.setVisibility(View.VISIBLE);
			ratingTextView.setTextColor(getResources().getColor(R.color.text_red));
			// The score is parsed as a double and truncated, so "8.7" becomes 8. A null or
			// non-numeric score logs an error and leaves 0. The progress scale depends on the
			// bar's max, which is set in the layout.
			String score = album.getScore();
			int s = 0;
			try {
				s = (int) Double.parseDouble(score);
			} catch (Exception e) {
				Log.e(AlbumDetailActivity.class.getName(), 
						"DetailData's score is not number");
			}
			
			ratingBar.setProgress(s);
			ratingTextView.setText(s + "");
		}
	}

	/**
	 * fillTagViewText() 专辑类型显示各个类型不同的专辑名
	 */
	private void fillTagViewText() {
		// Fills the three tag lines by channel id. Channels "9", "11" and "16" put area or
		// language on the third line instead of year. An unlisted cid leaves the lines unchanged.
		// For channel "5" with count 20, isend "1" gives "共20集" and any other value gives
		// "更新至20集".
		if (cid.equals("1")) {
			directorTextView.setText("导演：" + album.getDirector());
			actorsTextView.setText("主演：" + album.getActor());
			yearTextView.setText("年份：" + album.getYear());
		} else if (cid.equals("2")) {
			directorTextView.setText("导演：" +album.getDirector());
			actorsTextView.setText("主演：" + album.getActor());
			yearTextView.setText("年份：" + album.getYear());
		} else if (cid.equals("5")) {
			String tag1;
			if (album.getIsend().equals("1")) {
				tag1 = "共" + (album.getCount()) + "集";
			} else {
				tag1 = "更新至" + (album.getCount()) + "集";
			}
			directorTextView.setText("剧集：" + tag1);
			actorsTextView.setText("地区：" + album.getArea());
			yearTextView.setText("年份：" + album.getYear());
		} else if (cid.equals("3") || cid.equals("4") || cid.equals("20")) {
			directorTextView.setText("类型：" + album.getSubcate());
			actorsTextView.setText("地区：" + album.getArea());
			yearTextView.setText("年份：" + album.getYear());
		} else if (cid.equals("9")) {
			directorTextView.setText("歌手类型：" + album.getStarringtype());
			actorsTextView.setText("语种：" + album.getLanguage());
			yearTextView.setText("地区：" + album.getArea());
		} else if (cid.equals("11")) {
			directorTextView.setText("电视台：" + album.getTv());
			actorsTextView.setText("主持人：" + album.getActor());
			yearTextView.setText("地区：" + album.getArea());
		} else if (cid.equals("18")) {
			directorTextView.setText("节目类型：" + album.getSubcate());
			actorsTextView.setText("专辑类型：" + album.getAlbumtype());
			yearTextView.setText("年份：" + album.getYear());
		} else if (cid.equals("202")) {
			directorTextView.setText("导演：" + album.getDirector());
			actorsTextView.setText("主演：" + album.getActor());
			yearTextView.setText("年份：" + album.getYear());
		} else if (cid.equals("16")) {
			directorTextView.setText("地区：" + album.getArea());
			actorsTextView.setText("类型：" + album.getSubcate());
			yearTextView.setText("语言：" + album.getLanguage());
		} else if (cid.equals("17")) {
			directorTextView.setText("学校：" + album.getRcompany());
			actorsTextView.setText("讲师：" + album.getDirector());
			yearTextView.setText("年份：" + album.getYear());
		}
	}

	/**
	 * Hides or shows the whole parent group, so v must sit directly inside a ViewGroup. A blank
	 * value or the placeholder "无" hides the section.
	 */
	private void setViewText(TextView v, String str) {
		// 专辑简介是无的时候 隐藏该模块
		if (str == null || str.trim().equals("") || str.trim().equals("无")) {
			((ViewGroup) v.getParent()).setVisibility(View.GONE);

		} else {
			((ViewGroup) v.getParent()).setVisibility(View.VISIBLE);
			v.setText(str);
		}

	}

	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Removes the activity from ActivityManager's lists before finishing. super still receives
		// the key, whatever its code.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ActivityManager.clearActiveActivity(this);
			ActivityManager.unFinishActivitys.remove(this);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * At most one fetch is tracked. getData cancels the previous task before starting a new one.
	 */
	private DetailDataTask task;
	
	/**
	 * getData() 获取网络数据
	 */
	private void getData() {
		// For style "3" the service is bound from fillData. Unbinding here drops the old observer
		// registration and jobMap before the fetch replaces album.
		if (style != null && style.equals("3")) {
			unBindService();
		}
		if (task==null) {
			task = new DetailDataTask();
			task.execute();
		}else {
			if (!task.isCancelled()) {
				task.cancel(true);
			}
			task = new DetailDataTask();
			task.execute();
		}
		
	}

	/**
	 * getIntentData() 获取intent 传递的参数
	 */
	private void getIntentData() {
		// fromVipChannel becomes true from the "isvip" extra or when "pay" equals "1". Callers
		// must supply a "pay" string extra, because equals is called on it directly.
		fromVipChannel=getIntent().getBooleanExtra("isvip", false);
		pf = getIntent().getStringExtra("pf");
		style = getIntent().getStringExtra("album_style");
		id = getIntent().getStringExtra("album_id");
		title = getIntent().getStringExtra("album_title");
		type = getIntent().getStringExtra("album_type");
		pay = getIntent().getStringExtra("pay");
		if(pay.equals("1")){
			fromVipChannel= true;
		}
	}

	/**
	 * Copies the identifying fields of a fetched or recommended album into the activity, so the
	 * next fetch, the statistics and the VIP check use them. id must parse as an integer; aid is
	 * set only for a positive id.
	 */
	private void fillIntentData(Album album) {
		
		id = album.getId();
		cid = album.getCid();
		type =album.getType()+"";
		title = album.getTitle();
		pf = album.getAssign_pf();
		allowmonth = album.getAllowmonth();
		if (Integer.parseInt(id)>0) {
			album.setAid(Integer.parseInt(id));
		}
	}

	/**
	 * init() 初始化view
	 */
	private void init() {

		// Binds every view and sets the click listeners. The episode widgets start with zero items
		// and a possibly null album, and fillData sets them up again once real data arrives.
		detail_page_new_scroll = (ScrollView) findViewById(R.id.detail_page_new_scroll);
		detail_page_new_scroll_layout = (LinearLayout) findViewById(R.id.detail_page_new_scroll_layout);
		// Details
		titleTextView = (TextView) findViewById(R.id.detail_page_new_title);

		closeBtn = (Button) findViewById(R.id.detail_page_new_close);
		detail_page_new_img = (ImageView) findViewById(R.id.detail_page_new_img);
		move_image = (ImageView) findViewById(R.id.move_image);

		directorTextView = (TextView) findViewById(R.id.detail_page_new_tag_1);
		actorsTextView = (TextView) findViewById(R.id.detail_page_new_tag_2);
		yearTextView = (TextView) findViewById(R.id.detail_page_new_tag_3);
		ratingLabel = (TextView) findViewById(R.id.detail_page_new_tag_rating);
		ratingBar = (RatingBar) findViewById(R.id.detail_page_new_rating);
		ratingTextView = (TextView) findViewById(R.id.detail_page_new_txt_rating);
		playBtn = (Button) findViewById(R.id.detail_page_new_btn_play);
		downloadBtn = (Button) findViewById(R.id.detail_page_new_btn_download);
		collectImageView = (ImageView) findViewById(R.id.detail_page_new_img_fav);

		detail_page_new_Album = (DetailAlbum) findViewById(R.id.detail_page_new_Album);
		detail_page_new_Series = (DetailSeries) findViewById(R.id.detail_page_new_Series);
		linearVip = (LinearLayout) findViewById(R.id.linearVip);
		txtPriceIcon = (TextView) findViewById(R.id.txtPriceIcon);
		
		detail_page_new_intro = (TextView) findViewById(R.id.detail_page_new_intro);

		detail_page_new_Recommand = (DetailRecommand) findViewById(R.id.detail_page_new_Recommand);

		// loading
		detail_new_loading = (LinearLayout) findViewById(R.id.detail_new_loading);
		detail_page_new_back = (Button) findViewById(R.id.detail_page_new_back);

		downloadController = (LinearLayout) findViewById(R.id.detail_new_download_layout);

		detail_page_new_seriesDownload = (DetailFormDownload) findViewById(R.id.detail_page_new_seriesDownload);
		detail_page_new_albumDownload = (DetailAlbumDownload) findViewById(R.id.detail_page_new_albumDownload);
		
		detail_page_new_intro_line =(ImageView) findViewById(R.id.detail_page_new_intro_line);
		shareImageView = (ImageView) findViewById(R.id.detail_page_share);

		// set comon click
		detail_page_new_back.setOnClickListener(this);

		closeBtn.setOnClickListener(this);

		// set btn click
		playBtn.setOnClickListener(this);
		downloadBtn.setOnClickListener(this);
		collectImageView.setOnClickListener(this);

		shareImageView.setOnClickListener(this);
		// INVISIBLE hides the share icon on VIP albums but keeps its layout space.
		if (fromVipChannel) {
			shareImageView.setVisibility(View.INVISIBLE);
		}

		detail_page_new_Album.setNumAndCallListener(this, 0);
		detail_page_new_Series.setGridViewOnClickListenerAndNum(this, album);
		detail_page_new_Recommand.createView(this, false, false, false);
	}

	
	/**
	 * Long press on a download item: finds that episode's job by vid and asks the service's
	 * DownloadManager to remove it, only when a job exists.
	 */
	private void removeDownloadJob(int position) {
		
		DownloadJob job = jobMap.get(album.getEpisodes().get(position).getVid());
		if(job!=null){
			downIbinder.getDownloadManager().removeDownload(job);
		}
		
	}
	
	
	public boolean isExistSDCard() {
		return ExternalStorage.defaultInstance().isEnabledPath();
	}
	
	public long getleaveSpace() {
		return ExternalStorage.defaultInstance().getBlockCount();
		
	}
	
	/**
	 * Download checks in order: the storage path is enabled, then getBlockCount must reach
	 * 524288000, then the network type. Type 0 goes through a dialog asking about 3G, which calls
	 * addDownloadJob directly with a fixed 200,200 start point. Otherwise the foreign-download
	 * rule decides between adding the job and showing the refusal dialog.
	 */
	private void preAddDownloadJob(final int position, final float x,
			final float y, final boolean showAnim) {
		if(!isExistSDCard()){
				DownloadUtils.showToast(this,getString(R.string.msg_not_sdcard));
		}else if(getleaveSpace()<524288000){
			DownloadUtils.showToast(this,getString(R.string.msg_bz_sdcard));
		}else{
			if (Utils.getNetWorkType(this) == 0) {
				showCheckWifiDialog(position, showAnim);
			} else {
				if(Utils.checkIsAllowForeignDownload(this,album, position)){
					addDownloadJob(position, x, y, showAnim);
					StatisticsUtil.statisticsNoRoot("详情页", "下载");
				}
				else
					DialogUtils.showUnallowforeign(this);
			}
		}
	}

	/**
	 * Does nothing until the service is bound. If a job already exists for the episode vid,
	 * mDownState 2 returns silently and any other state shows the "already added" toast.
	 */
	private void addDownloadJob(int position, float x, float y, boolean showAnim) {
		if (downIbinder != null) {
			Episode item = album.getEpisodes().get(position);
			if (jobMap != null) {
				// 判断任务是否已存在
				DownloadJob cJob = jobMap.get(item.getVid());
				if (cJob != null) {
					if (cJob.getmDownState() == 2) {
						return;
					}
					showCenterToast();
					return;
				}
			}
			if (showAnim) {
				initAnimation(move_image, (int) x, (int) y);
			}
			
			// Style "1" names the download after the album, while other styles use the episode
			// title.
			String title;
			if (album.getStyle().equals("1")) {
				title = album.getTitle();
			}
			else {
				title =item.getTitle();
			}
			
			if(Integer.parseInt(album.getCid())==1001){
			}
			
			DownLoadInfo info;
			
			// High quality is requested only when the setting allows it and the episode supports
			// it; all other arguments are the same in both branches.
			if(checkSpIsHeight()&&item.isSupportHigh()){
				info = DownloadUtils.creatDownLoadInfo(
						item.getVid(),
						title,
						item.getMmsid(),
						album.getIcon(),
						album.getAlbumIntro(),
						album.getId(),
						album.getStyle(),
						String.valueOf(position),
						album.getAt(),
						album.getType() + "",
						album.getCid(),
						true);
			}else{
				info = DownloadUtils.creatDownLoadInfo(
						item.getVid(),
						title,
						item.getMmsid(),
						album.getIcon(),
						album.getAlbumIntro(),
						album.getId(),
						album.getStyle(),
						String.valueOf(position),
						album.getAt(),
						album.getType() + "",
						album.getCid(),
						false);
			}
			downIbinder.serviceDown(info);
			
			// The statistics report and the episode-list database write each run on their own
			// thread, so they do not block the UI. A database failure is only printed.
			new Thread(new DownloadStatisticsRunnable(this, album.getCid(), album.getId(),item.getVid())).start();
			
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						DBUtils.updateEpisodeList(getApplicationContext(), album.getEpisodes(), album.getId());
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}
			}).start();
		}
	}

	/**
	 * Reads "letv_setting_download_h" from the "letv_setting" preferences; when the key is
	 * missing, high quality is assumed.
	 */
	private boolean checkSpIsHeight(){
		 return this.getSharedPreferences("letv_setting", MODE_PRIVATE).getBoolean("letv_setting_download_h", true);
	}
	
	private void showCenterToast() {
		Toast.makeText(this, "已添加，请到【下载中心】查看",
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * The confirm button adds the job without the fly animation's real start point. The cancel
	 * button only dismisses the dialog.
	 */
	private void showCheckWifiDialog(final int position, final boolean showAnim) {
		AlertDialog dialog;
		dialog = new AlertDialog.Builder(this).create();
		dialog.setIcon(android.R.drawable.ic_dialog_alert);
		dialog.setTitle("提示");
		dialog.setMessage("是否使用3G下载?");
		dialog.setButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				addDownloadJob(position, 200, 200, showAnim);
				dialog.dismiss();
			}
		});
		dialog.setButton2("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		dialog.show();

	}
	
	/**
	 * Closing this dialog finishes the whole activity, not just the dialog.
	 */
	private void showIsLoginVipDialog() {
			new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setMessage("亲，请您到乐视网购买影片")
					.setPositiveButton(R.string.closed,
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int whichButton) {
									AlbumDetailActivity.this.finish();
								}
							}).show();
	}

	/**
	 * Maps each episode vid to its DownloadJob for the current album. The service connection and
	 * onDLoadChanged fill it, and unBindService clears it. It stays null until the first
	 * connection, so getDownloadJob returns null before then.
	 */
	private Map<String, DownloadJob> jobMap = null;
	

	private DownloadJob getDownloadJob(int position) {
		if (jobMap != null) {
			return jobMap.get(album.getEpisodes().get(position).getVid());
		}

		return null;
	}

	@Override
	public String onAlbumDownloadSetItemText(int position) {
		// position indexes album.getEpisodes(), the same list the download widgets were sized
		// from.
		return album.getEpisodes().get(position).getTitle();
	}

	@Override
	public void onAlbumDownloadItemClick(View view, int position) {
		// The fly animation starts at the tapped view's left edge, 100 px below its top.
		if (album != null && Utils.netWorkAvailabeAndToast(this)) {
			Episode item = album.getEpisodes().get(position);
			if (item.isAllownDownload()) {
				preAddDownloadJob(position, view.getLeft(),
						view.getTop() + 100, true);
			}
		}
	}

	@Override
	public void onAlbumDownloadItemLongClick(View view, int position) {
		removeDownloadJob(position);
	}

	@Override
	public DownloadJob onAlbumDownloadGetJob(int position) {
		return getDownloadJob(position);
	}

	@Override
	public boolean canDownload(int position) {
		return album.getEpisodes().get(position).isAllownDownload();
	}

	@Override
	public String onAlbumSetItemText(int position) {
		// Returns "" whenever the title lookup throws, and logs which part of the chain was null.
		// The inner try is needed because those probes can throw too.
		String tempString = "";
		try {
			tempString = album.getEpisodes().get(position).getTitle();
		} catch (Exception e) {
			Log.d("LHY", "DetailData == null" + (album == null));
			try {
				Log.d("LHY", "DetailData.getHdPlayList() == null"
						+ (album.getEpisodes() == null));
				Log.d("LHY", "DetailData.getHdPlayList().get(position) == null"
						+ (album.getEpisodes().get(position) == null));
				Log.d("LHY", "DetailData.getHdPlayList().get(position).getTitle() == null"
						+ (album.getEpisodes().get(position).getTitle() == null));
			} catch (Exception ignored) {
			}
			Log.d("LHY", "position = " + position);
			Log.d("LHY", "OnalbumError = " + e.toString());
		}
		return tempString;
	}

	@Override
	public void onAlbumItemClick(int position) {
		if (album!=null&&Utils.netWorkAvailabeAndToast(this)) {
			// The position becomes a string because initPlay takes the same episodeId form as the
			// play button, then parses it back with Integer.parseInt.
			initPlay(album,position+"");
		}
	}
	
	/**
	 * Refreshes isPlay before deciding, then follows the same cases as setPlayBtnStyle. Non-VIP
	 * albums play directly. VIP albums play only for a logged-in user with rights. A logged-in
	 * user without rights sees a dialog that finishes the activity, and a logged-out user gets
	 * showIsLoginVipDialog.
	 */
	public void initPlay(Album album,String episodeId){
		boolean isLogin = Preferences.isLogin();
		getUserInfo(id);
		
		
		if (!fromVipChannel) {
			ActivityManager.gotoPlayActivity(this,album,Integer.parseInt(album.getCid()),"2",Integer.parseInt(episodeId),fromVipChannel);
			StatisticsUtil.statisticsNoRoot("详情页", "播放");
		}else{
			if (isLogin) {
				if(isPlay){
					ActivityManager.gotoPlayActivity(this,album,Integer.parseInt(album.getCid()),"2",Integer.parseInt(episodeId),fromVipChannel);
					StatisticsUtil.statisticsNoRoot("详情页", "播放");
				}else{
					new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setMessage("亲，请您到乐视网购买影片")
					.setPositiveButton(R.string.closed,
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int whichButton) {
									AlbumDetailActivity.this.finish();
								}
							}).show();
				}
			}else{
				showIsLoginVipDialog();
			}
		}
	}
	
	@Override
	public void onAlbumListOnTouchListener() {
		// Stops the outer ScrollView from intercepting touches, so the inner album list can scroll
		// on its own.
		detail_page_new_scroll.requestDisallowInterceptTouchEvent(true);
	}

	
	@Override
	public void onDetailSeriesGridItemClick(int position) {
		if (album != null && Utils.netWorkAvailabeAndToast(this)) {
			initPlay(album, String.valueOf(position));
		}
	}

	@Override
	public boolean canFormDownload(int position) {
		return album.getEpisodes().get(position).isAllownDownload();
	}

	


	@Override
	public void onDownloadFormItemClick(int position, float x, float y) {
		if (album != null && Utils.netWorkAvailabeAndToast(this)) {
			if (album.getEpisodes().get(position).isAllownDownload()) {
				preAddDownloadJob(position, x, y, true);
			}
		}
	}
	
	@Override
	public void onDetailSeriesDownloadGridItemLongClick(int position) {
		removeDownloadJob(position);
	}


	@Override
	public DownloadJob onDetailSeriesDownloadGetJob(int position) {
		return getDownloadJob(position);
	}
	
	@Override
	public Activity onGetRecommandActivity() {
		return this;
	}

	@Override
	public String onGetRecommandItemName(Recommandtag recommandTag, int position) {
		// The tag selects the actor, director or liked list. An unmatched tag returns null.
		String TagItem = null;
		if (recommandTag == Recommandtag.RECOMMANDTAG_ACTOR) {
			TagItem = album.getA_list().get(position).getTitle();
		} else if (recommandTag == Recommandtag.RECOMMANDTAG_DIRECTOR) {
			TagItem = album.getD_list().get(position).getTitle();
		} else if (recommandTag == Recommandtag.RECOMMANDTAG_LIKE) {
			TagItem = album.getL_list().get(position).getTitle();
		}
		return TagItem;
	}

	@Override
	public String onGetRecommandItemIconUrl(Recommandtag recommandTag, int position) {

		String TagItem = null;

		if (recommandTag == Recommandtag.RECOMMANDTAG_ACTOR) {
			TagItem = album.getA_list().get(position).getIcon();
		} else if (recommandTag == Recommandtag.RECOMMANDTAG_DIRECTOR) {
			TagItem = album.getD_list().get(position).getIcon();
		} else if (recommandTag == Recommandtag.RECOMMANDTAG_LIKE) {
			TagItem = album.getL_list().get(position).getIcon();
		}

		return TagItem;
	}

	@Override
	public int onGetRecommandItemSize(Recommandtag recommandTag) {

		// An unmatched tag reports zero items.
		int size = 0;

		if (recommandTag == Recommandtag.RECOMMANDTAG_ACTOR) {
			size = album.getA_list().size();
		} else if (recommandTag == Recommandtag.RECOMMANDTAG_DIRECTOR) {
			size = album.getD_list().size();
		} else if (recommandTag == Recommandtag.RECOMMANDTAG_LIKE) {
			size = album.getL_list().size();
		}
		return size;
	}

	@Override
	public void onRecommandItemClickListener(Recommandtag tag, int position) {
		// fillIntentData switches id, cid and the other fields to the clicked album. album still
		// holds the page being left until the new fetch finishes, so vim identifies the current
		// page and builder starts with the new cid and id.
		if (album != null && Utils.netWorkAvailabeAndToast(this)) {
			List<Album> tempAlbums = null;
			if (tag == Recommandtag.RECOMMANDTAG_ACTOR) {
				tempAlbums = album.getA_list();
				tempAlbums.get(position);
				fillIntentData(tempAlbums.get(position));
			} else if (tag == Recommandtag.RECOMMANDTAG_DIRECTOR) {
				tempAlbums = album.getD_list();
				fillIntentData(tempAlbums.get(position));
			} else if (tag == Recommandtag.RECOMMANDTAG_LIKE) {
				tempAlbums = album.getL_list();
				fillIntentData(tempAlbums.get(position));
			}

			VideoIdentifyingMessage vim = new VideoIdentifyingMessage(album.getAid()+"", null, null);
			
			// The report string is cid, ";", id, "_-;", then each listed album's toStringNoMmsid
			// joined by commas, then ";" and the current page's value. For cid 1, id 100 and two
			// albums it reads "1;100_-;" followed by two comma-separated entries, ";", and the
			// page entry.
			StringBuilder builder = new StringBuilder();
			builder.append(cid);
			builder.append(";");
			builder.append(id);
			builder.append("_");
			builder.append("-");
			builder.append(";");
			
			for (int i = 0; i < tempAlbums.size(); i++) {
				Album a = tempAlbums.get(i);
				VideoIdentifyingMessage v = new VideoIdentifyingMessage(
						a.getAid() + "", null, null);
				if (i != 0) {
					builder.append(",");
				}
				builder.append(v.toStringNoMmsid());
			}
			
			builder.append(";");
			builder.append(vim.toStringNoMmsid());

			// Each tag sends its own event code, and a failed send is only printed. getData then
			// reloads the page for the new id.
			if (tag == Recommandtag.RECOMMANDTAG_LIKE) {
				// 754 猜你喜欢
				try {
					DataStatistics.getInstance().sendDownloadInfo(this, "754",
							builder.toString(), Utils.getUID(),
							AppSetting.PCODE);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}  else if (tag == Recommandtag.RECOMMANDTAG_DIRECTOR) {
				try {
					DataStatistics.getInstance().sendDownloadInfo(this, "764",
							builder.toString(), Utils.getUID(),
							AppSetting.PCODE);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else if (tag == Recommandtag.RECOMMANDTAG_ACTOR) {
				try {
					DataStatistics.getInstance().sendDownloadInfo(this, "774",
							builder.toString(), Utils.getUID(),
							AppSetting.PCODE);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			getData();
		}
	}

	/**
	 * Swaps the detail scroll content for the download panel; the back button exists only in
	 * download mode.
	 */
	private void showDownloadView(boolean show) {
		if (show) {
			detail_page_new_back.setVisibility(View.VISIBLE);
			detail_page_new_scroll_layout.setVisibility(View.GONE);
			downloadController.setVisibility(View.VISIBLE);
		} else {
			detail_page_new_back.setVisibility(View.GONE);
			detail_page_new_scroll_layout.setVisibility(View.VISIBLE);
			downloadController.setVisibility(View.GONE);
		}
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The download panel is hidden and the service unbound at once, while the switch back to
		// the detail layout arrives 120 ms later through mHandler.
		case R.id.detail_page_new_back:
			main_layout.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.detail_in));
			mHandler.sendEmptyMessageDelayed(SHOW_PLAY_LAYOUT, 120);

			downloadController.setVisibility(View.GONE);
			unBindService();
			break;
		case R.id.detail_page_new_close:
			quitActivity();
			StatisticsUtil.statisticsNoRoot("详情页", "退出");
			break;
		case R.id.detail_page_new_btn_play:
			if (album != null && Utils.netWorkAvailabeAndToast(this)) {
				initPlay(album, episodeId);
			}
			break;

		// Styles "1" and "2" open a download panel, series form or album list, and bind the
		// service. Style "3" marks the button downloaded and downloads episode 0 directly, with
		// the animation starting 200 px right of and below the button's top-left corner.
		case R.id.detail_page_new_btn_download:
			
			detail_page_new_seriesDownload.setVisibility(View.GONE);
			detail_page_new_albumDownload.setVisibility(View.GONE);
			if (style.equals("1")) {
				detail_page_new_seriesDownload.setVisibility(View.VISIBLE);
				detail_page_new_seriesDownload
						.setDownloadOnClickListenerAndNum(this,
								album);
				main_layout.startAnimation(AnimationUtils.loadAnimation(this,
						R.anim.detail_in));
				mHandler.sendEmptyMessageDelayed(SHOW_DOWNLOAD_LAYOUT, 120);

				detail_page_new_scroll_layout.setVisibility(View.GONE);
				bindService();

			} else if (style.equals("2")) {
				detail_page_new_albumDownload.setVisibility(View.VISIBLE);
				detail_page_new_albumDownload
						.setOnAlbumDownCallViewListenerAndNum(this,
								album.getEpisodes().size());
				main_layout.startAnimation(AnimationUtils.loadAnimation(this,
						R.anim.detail_in));
				mHandler.sendEmptyMessageDelayed(SHOW_DOWNLOAD_LAYOUT, 120);
				detail_page_new_scroll_layout.setVisibility(View.GONE);
				bindService();

			} else if (style.equals("3")) {
				if (album!=null&&Utils.netWorkAvailabeAndToast(this)) {
					
				downloadBtn.setBackgroundResource(R.drawable.detail_page_new_btn_downloaded_selector);
				if (album.getEpisodes().get(0).isAllownDownload()) {
					preAddDownloadJob(0, downloadBtn.getLeft() + 200,
							downloadBtn.getTop() + 200, true);
				}
			}
			}

			break;

		case R.id.detail_page_new_img_fav:
			if (album!=null) {
				// A missing tag counts as not favourited. VIP albums go to the VIP favourites;
				// others are stored with their numeric cid, which must parse.
				Boolean isColleat = (Boolean)collectImageView.getTag();
				if(isColleat == null){
					isColleat = false;
				}
				if (isColleat) {
					collectImageView.setImageResource(R.drawable.detail_new_fav_normal);
					collectImageView.setTag(false);
					Toast.makeText(this, "已取消收藏", Toast.LENGTH_SHORT).show();
					DBUtils.deletCollectItemByAlbumId(this, album.getId());
				} else {
					collectImageView.setImageResource(R.drawable.detail_new_fav_select);
					collectImageView.setTag(true);
					Toast.makeText(this, "收藏成功，请到【我的乐视】中查看", Toast.LENGTH_SHORT)
							.show();
					if(fromVipChannel){
						DBUtils.insertVipCollect(this, album, false);
					}else{
						DBUtils.insertCollect(this, album, Integer.parseInt(album.getCid()), false);
					}
					
				}
				StatisticsUtil.statistics("详情页", "收藏");
			}

			break;
		case R.id.detail_page_share:
			// Sets the shared flag before opening the share screen with the current episodeId.
			StatisticsUtil.isShareFromDetail = true;
			ActivityManager.gotoShareTabActivity(AlbumDetailActivity.this, album, false,null,null,episodeId);
			break;

		}
	}
	

	/**
	 * Any touch that no view consumes closes the page.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		quitActivity();
		return true;
	}

	/**
	 * Unregisters from ActivityManager and releases the service binding before finishing.
	 */
	public void quitActivity() {
		ActivityManager.clearActiveActivity(this);
		ActivityManager.unFinishActivitys.remove(this);
		unBindService();
		finish();
	}

	/**
	 * Non-null only between onServiceConnected and unBindService; download actions do nothing
	 * while it is null.
	 */
	private DownloadService.DownIBinder downIbinder;
	
	/**
	 * BIND_AUTO_CREATE starts the service if needed. The binder arrives later in mSConnection, not
	 * on return.
	 */
	public void bindService() {
		Intent intent = new Intent(this, DownloadService.class);
		bindService(intent, mSConnection, BIND_AUTO_CREATE);
	}
	
	/**
	 * Detaches the update listener and the observer before unbinding. onServiceDisconnected is
	 * called by hand because Android does not call it for an explicit unbind. When nothing is
	 * bound the method does nothing.
	 */
	public void unBindService() {
		if (downIbinder!=null) {
			downIbinder.getDownloadManager().setEmptyDownUpdateListener();
			downIbinder.getDownloadManager().deregisterTVDownObserver();
			unbindService(mSConnection);
			mSConnection.onServiceDisconnected(null);
			if(jobMap!=null){
				jobMap.clear();
			}
		}
	}
	



	@Override
	public void onDLoadChanged(Map<String, DownloadJob> tvMap) {
		// Replaces jobMap with the service's latest map and refreshes whichever download adapter
		// this style shows. Style "3" gets no update here; its button is set only on connect.
		jobMap = tvMap;
		if (style.equals("1")) {
			detail_page_new_seriesDownload.adapterNotifyDataSetChanged();
		} else if (style.equals("2")) {
			detail_page_new_albumDownload.adapterNotifyDataSetChanged();
		} else if (style.equals("3")) {
		}

	}
	
	
/*----------------------Handler异步-------------------------------------------------*/
	private Handler mHandler = new Handler() {
		// The handler is created on the main thread, so every case runs on the UI thread. Success
		// fills the views, swaps the loading view for the content and scrolls to the top.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_DOWNLOAD_LAYOUT:
				showDownloadView(true);
				break;
			case SHOW_PLAY_LAYOUT:
				showDownloadView(false);
				break;
			case GET_SEARCH_DATA_SUCCESS://请求到数据 展示数据
				Log.e("D", "GET_SEARCH_DATA_SUCCESS");
				fillData();
				detail_new_loading.setVisibility(View.GONE);
				detail_page_new_scroll_layout.setVisibility(View.VISIBLE);
				detail_page_new_scroll.scrollTo(0, 0);
				break;
			case GET_SEARCH_DATA_FAILD://没有数据或者请求网络失败 给出提示
				// The close button finishes the activity. The retry button cancels any running
				// task and starts a fresh DetailDataTask.
				new AlertDialog.Builder(AlbumDetailActivity.this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setMessage(R.string.get_data_error)
				.setPositiveButton(R.string.closed,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int whichButton) {
								AlbumDetailActivity.this.finish();
							}
						}).setNeutralButton(R.string.again, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if(task!=null&&!task.isCancelled()){
									task.cancel(true);
									task=null;
								}
								task = new DetailDataTask();
								task.execute();
								dialog.dismiss();
							}
						}).show();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * String index of the episode to play or highlight. With no play history, a finished album
	 * (isend "1") starts at "0" and an ongoing one at the last index, so 12 episodes give "11".
	 */
	String episodeId = "0";
	
	
	public void initAnimation(ImageView imageView, int X, int Y) {
		/**
		 * 缩放动画
		 */
		imageView.setVisibility(View.VISIBLE);
		// Shrinks the image to nothing around its centre while moving it along an arc from (X, Y)
		// to the point given by the main layout's width and height dimensions. Both parts run
		// together for 1000 ms with a shared interpolator.
		ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleAnim.setDuration(1000);
		/**
		 * 平移动画
		 */
		float endX = AlbumDetailActivity.this.getResources().getDimension(
				R.dimen.detail_page_new_detial_main_layout_layout_width);
		float endY = AlbumDetailActivity.this.getResources().getDimension(
				R.dimen.detail_page_new_detial_main_layout_layout_height);
		ArcTranslateAnimation arcAnim = new ArcTranslateAnimation(X, endX, Y,
				endY);
		arcAnim.setDuration(1000);

		/**
		 * 叠加缩放和平移动画
		 */
		AnimationSet animSet = new AnimationSet(true);
		animSet.addAnimation(scaleAnim);
		animSet.addAnimation(arcAnim);
		imageView.startAnimation(animSet);
		// The listener is attached after start, but it still gets onAnimationEnd, which hides the
		// image again.
		animSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				imageView.setVisibility(View.GONE);
			}
		});
	}

	private ServiceConnection mSConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder ibinder) {
			// The binder is stored at once, and the UI work is posted to mHandler. That work
			// registers the observer, loads jobMap by album id and refreshes the widget for the
			// current style.
			downIbinder = (DownloadService.DownIBinder) ibinder;
			mHandler.post(new Runnable() {
				public void run() {
					if (downIbinder != null) {
						downIbinder.getDownloadManager().registerTVDownObserver(
								AlbumDetailActivity.this);
						jobMap = downIbinder.getTVData(album.getId());
						if (style.equals("1")) {
							detail_page_new_seriesDownload
									.adapterNotifyDataSetChanged();
						} else if (style.equals("2")) {
							detail_page_new_albumDownload
									.adapterNotifyDataSetChanged();
						} else if (style.equals("3")) {
							// Style "3" shows the downloaded background only if episode 0 already
							// has a job.
							DownloadJob job= getDownloadJob(0);
							if(job!=null){
								downloadBtn.setBackgroundResource(R.drawable.detail_page_new_btn_downloaded_selector);
							}else{
								downloadBtn.setBackgroundResource(R.drawable.detail_page_new_btn_download_selector);
							}
						}
						// For VIP albums with allowmonth "0", the download button ends up in its
						// selected look and disabled, overriding the style branch above.
						if(fromVipChannel&&"0".equals(allowmonth)){
	                		downloadBtn.setBackgroundResource(R.drawable.detail_new_download_selected);
	                		downloadBtn.setEnabled(false);
						}
					}
				}
			});

		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			downIbinder = null;
		}
	};

	DisplayImageOptions options;

	/**
	 * Acts only on RESULT_OK, and then needs a non-null intent. It refreshes VIP rights first.
	 * INTO_PAY sends singleprice times 100, so "5" becomes 500, and payData days in milliseconds,
	 * so "30" becomes 2,592,000,000. INTO_VIDEO_PLAY plays the current episode.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		Log.e("LL", "DetailActivity: "+resultCode);
		if (resultCode==RESULT_OK) {
			getUserInfo(id);
			setPlayBtnStyle();
			if(INTO_PAY.equals(intent.getStringExtra(REFESH_DETAIL))){
				ActivityManager.gotoPaymentFrameActivity(this,
    					"",
    					album.getId(),
    					title,
    					Integer.parseInt(album.getSingleprice())*100,
    					1000l*(Long.parseLong(payData)*24l*60l*60l),
    					AppSetting.Payment_Service.consume,
    					album.getAllowmonth(),
    					true);
			}else if(INTO_VIDEO_PLAY.equals(intent.getStringExtra(REFESH_DETAIL))){
				ActivityManager.gotoPlayActivity(this,album,Integer.parseInt(album.getCid()),"2",Integer.parseInt(episodeId),fromVipChannel);
				StatisticsUtil.statisticsNoRoot("详情页", "播放");
				
			}
		}
		
	}

	@Override
	public void switchRecommendeViewStatistus(Recommandtag tag) {
		// Builds the same "cid;id_-;" prefix as the click report, followed by the chosen list's
		// entries joined by commas.
		StringBuilder builder = new StringBuilder();
		builder.append(album.getCid() + "");
		builder.append(";");
		builder.append(album.getId() + "");
		builder.append("_");
		builder.append("-");
		builder.append(";");

		switch (tag) {
		case RECOMMANDTAG_ACTOR:
			for (int i = 0; i < album.getA_list().size(); i++) {
				Album a = album.getA_list().get(i);
				VideoIdentifyingMessage vim = new VideoIdentifyingMessage(
						a.getAid() + "", null, null);
				if (i != 0) {
					builder.append(",");
				}
				builder.append(vim.toStringNoMmsid());
			}
			break;
		case RECOMMANDTAG_DIRECTOR:
			for (int i = 0; i < album.getD_list().size(); i++) {
				Album a = album.getD_list().get(i);
				VideoIdentifyingMessage vim = new VideoIdentifyingMessage(
						a.getAid() + "", null, null);
				if (i != 0) {
					builder.append(",");
				}
				builder.append(vim.toStringNoMmsid());
			}
			break;
		case RECOMMANDTAG_LIKE:
			for (int i = 0; i < album.getL_list().size(); i++) {
				Album a = album.getL_list().get(i);
				VideoIdentifyingMessage vim = new VideoIdentifyingMessage(
						a.getAid() + "", null, null);
				if (i != 0) {
					builder.append(",");
				}
				builder.append(vim.toStringNoMmsid());
			}
			break;
		default:
			break;
		}

		// 每种推荐只上报一次
		if (tag == Recommandtag.RECOMMANDTAG_LIKE && !recommendFlag) {
			recommendFlag = true;
			try {
				DataStatistics.getInstance().sendDownloadInfo(this, "755",
						builder.toString(), Utils.getUID(),
						AppSetting.PCODE);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else if (tag == Recommandtag.RECOMMANDTAG_DIRECTOR && !directorRelateFlag) {
			directorRelateFlag = true;
			try {
				DataStatistics.getInstance().sendDownloadInfo(this, "765",
						builder.toString(), Utils.getUID(),
						AppSetting.PCODE);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else if (tag == Recommandtag.RECOMMANDTAG_ACTOR && !actorRelateFlag) {
			actorRelateFlag = true;
			try {
				DataStatistics.getInstance().sendDownloadInfo(this, "775",
						builder.toString(), Utils.getUID(),
						AppSetting.PCODE);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * doInBackground writes the shared fields album, listvideo, payDetail, pay, payData and
	 * episodeId directly. It returns the album, or null if any step throws.
	 */
	private class DetailDataTask extends AsyncTask<Integer, Void, Album>{

		@Override
		protected Album doInBackground(Integer... params) {
			try {
				album = HttpApiImpl.httpApiImpl.getAlbumDetails(id + "", "1");
				String albumStyle = album.getStyle();
				// Style "2" asks for the episode list with a last argument of "1"; every other
				// style passes "0".
				if(!TextUtils.isEmpty(albumStyle) && albumStyle.equals("2")){
				listvideo = HttpApiImpl.httpApiImpl.getListVideo(id,"0","1",album.getEpisode(), "1","1");
				}else
				listvideo = HttpApiImpl.httpApiImpl.getListVideo(id,"0","1",album.getEpisode(), "1","0");
				
				// 专辑ID无效时使用传入的ID
				String al_id = album.getId();
				// A non-positive album id from the server is replaced with the requested id.
				if(!TextUtils.isEmpty(al_id) && Integer.parseInt(al_id)<=0){
					album.setId(id);
				}
				// Pay details are fetched only when the user cannot already play the album. They
				// override singleprice and allowmonth.
				if(!isPlay){
					payDetail = HttpApiImpl.httpApiImpl.getPayVideoDetail(id);
					if (payDetail!=null) {
						album.setSingleprice(payDetail.getChargeFlatForm());
						payData = payDetail.getValidDays();
						album.setAllowmonth(payDetail.getChargeType());
					}
				}
				// payData is then set from album.getPaydate(), which replaces any value taken from
				// the pay details.
				pay = album.getPay();
				payData = album.getPaydate();
				if (album != null) {
					album.setEpisodes(listvideo);
					PlayHistoryInfo phItem = DBUtils.getPlayRecordRow(AlbumDetailActivity.this,album); 
					if(phItem!=null){
						episodeId = phItem.getEpisode_id();
					}else{
						if(album.getIsend().equals("1")){
							episodeId = "0";
						}else{
							episodeId = String.valueOf(album.getEpisodes().size()-1);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			return album;
		}
		
		@Override
		protected void onPostExecute(Album result) {
			super.onPostExecute(result);
			// The fetched album's identity is copied into the activity fields before the result
			// message is sent.
			if(album!=null){
				fillIntentData(album);
			}
			// A VIP album is shown whenever any album came back. A non-VIP album also needs at
			// least one episode, otherwise the error dialog appears.
			if(fromVipChannel){
				if(result!=null){
					mHandler.sendEmptyMessage(GET_SEARCH_DATA_SUCCESS);
				}else {
					mHandler.sendEmptyMessage(GET_SEARCH_DATA_FAILD);
				}
			}else{
				if(result!=null&&result.getEpisodes()!=null&&result.getEpisodes().size()>0){
					mHandler.sendEmptyMessage(GET_SEARCH_DATA_SUCCESS);
				}else{
					mHandler.sendEmptyMessage(GET_SEARCH_DATA_FAILD);
				}
			}
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shows the loading view and hides the content until the handler reports the result.
			detail_new_loading.setVisibility(View.VISIBLE);
			detail_page_new_scroll_layout.setVisibility(View.GONE);
			
		}
		
	}
	
}
