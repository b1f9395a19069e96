/*
 * Builds and runs the home screen. It takes home page data from a static field, the launching
 * intent, the network or a cached JSON copy, then fills three areas: a looping focus-image gallery
 * with indicator dots, a row of zone tabs, and rows of album tiles for the selected zone. One
 * Handler is both the gallery's timer and the bridge through which GetHomePageDataTask reports
 * success or failure to the UI thread. updateUI must run only after mHomePageData is set, because
 * it reads the focus albums and zones from it and wires every click listener. Intent extras can
 * also send the user straight to a detail or play screen.
 */
package com.letv.android.client.pad.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.letv.android.client.pad.ActivityManager;
import com.letv.android.client.pad.AppSetting;
import com.letv.android.client.pad.HttpApiImpl;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.domain.Album;
import com.letv.android.client.pad.domain.Group;
import com.letv.android.client.pad.domain.HomePageData;
import com.letv.android.client.pad.domain.Prefecture;
import com.letv.android.client.pad.domain.PushData;
import com.letv.android.client.pad.domain.PushImage;
import com.letv.android.client.pad.parser.HomeDataParser;
import com.letv.android.client.pad.provider.DBUtils;
import com.letv.android.client.pad.utils.CacheUtil;
import com.letv.android.client.pad.utils.DialogUtils;
import com.letv.android.client.pad.utils.FlurryUtil;
import com.letv.android.client.pad.utils.StatisticsUtil;
import com.letv.android.client.pad.utils.StatisticsUtils;
import com.letv.android.client.pad.utils.UIs;
import com.letv.android.client.pad.utils.Utils;
import com.letv.android.client.pad.utils.VipUtils;
import com.letv.android.client.pad.widget.LetvNoFlingGallery;
import com.letv.android.client.pad.widget.PullToRefreshBase;
import com.letv.android.client.pad.widget.PullToRefreshScrollView;
import com.letv.android.client.pad.widget.TabBarController;
import com.letv.android.client.pad.widget.Toast;
import com.letv.cache.LetvCacheMannager;
import com.letv.datastatistics.DataStatistics;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 主页界面
 */
public class MainActivity extends BaseActivity {

	public static final String TAG = "MainActivity";
	/**
	 * Extra key under which the launching intent may carry a parcelled HomePageData; onCreate
	 * reads it only while the static copy is still null.
	 */
	public static final String INTENT_PARAM_HOMEDATA = "homedata";
	/**
	 * Stamp values that getCoverResource matches to pick the corner badge drawn on an album tile;
	 * FINAL and END share one badge.
	 */
	public static final String NEW = "new";
	public static final String EXCELUSIVE = "exclusive";
	public static final String HOT = "hot";
	public static final String FINAL = "final";
	public static final String END = "end";
	public static final String CLEAR = "clear";
	public static final String TITBITS = "titbits";
	public static final String PREVUE = "prevue";
	/**
	 * Static, so the data outlives this instance: a later MainActivity reuses it and skips both
	 * the intent extra and the fetch. GetHomePageDataTask overwrites it, and sets it to null when
	 * the fetch fails.
	 */
	private static HomePageData mHomePageData;
	private PullToRefreshScrollView centerView;
	
	
	private FrameLayout mfraglayoutParent;
	/**
	 * Gallery timer delays in milliseconds and their Handler codes. TIME_ID polls every second
	 * after a short touch until the selection settles. CONTINUE_ID restarts auto advance four
	 * seconds after a touch starts. AUTO_UPTURN_ID flings the gallery every five seconds.
	 */
	private static final int TIME_LENGTH = 1000;
	private static final int CONTINUE_TIME = 4000;
	private static final int AUTO_UPTURN_TIME = 5000;
	private static final int TIME_ID = 2;
	private static final int CONTINUE_ID = 3;
	private static final int AUTO_UPTURN_ID = 1;
	/**
	 * Gallery selection seen at the last TIME_ID check; the handler compares it with
	 * mSelectedImageItem to tell whether the gallery has stopped moving.
	 */
	private int oldSelect;
	/**
	 * Public and static, so code outside this class can set it; it starts at the middle of the int
	 * range, and the touch and timer code compare it with oldSelect.
	 */
	public static int mSelectedImageItem = Integer.MAX_VALUE/2;
	private LetvNoFlingGallery mFocusGallery;//焦点图画廊
	/**
	 * Focus index, from 0 to size-1, of the gallery's current selection, set in onItemSelected; a
	 * gallery click acts only when it lands on this index.
	 */
	private int focusSelectPosition;//焦点坐标
	/**
	 * Focus albums after updateUI keeps only those whose at is "1" or "2"; the adapter, the dots
	 * and the click handler all index into this list modulo its size.
	 */
	private Group<Album> fouceAlbums;//焦点图
	private LinearLayout mSwitchBtnContainer;//焦点图下面的点
	private ImageView mSelectedSwitchButton;//选择的焦点图下面的点
	private TextView titleView;
	/**
	 * Zone tab now highlighted. initMiddleBar sets it to the first tab, channgeMiddleBarColor
	 * moves it, and album tile clicks put its text into the statistics event.
	 */
	private TextView mSelectedMiddleBtn;//选择的中间的分区

	private ImageView mTitlebarLogo;
	private LinearLayout mDividingLine;

	private LinearLayout mswitchContainerLeft;
	private LinearLayout mswitchContainerRight;
	private RelativeLayout mrlMiddleContainer;
	private LinearLayout prefectureContainer;
	private LinearLayout albumContainer;

	private LinearLayout centerLoading;
	
	private Group<Prefecture> mPrefectures;//专区列表
	/**
	 * Zones keyed by name so a tab click can find its albums; a later zone with the same name
	 * replaces an earlier one in the map.
	 */
	private Map<String,Prefecture> mPrefecturesMap = new HashMap<String,Prefecture>();//专区map
	private LayoutInflater mLayoutInflater;

	/**
	 * Result codes posted by GetHomePageDataTask; they share mHandler with the gallery timer codes
	 * 1 to 3 and differ from all of them.
	 */
	private static final int GET_DATA_ERROR = 2000;
	private static final int GET_DATA_SUCCESS = 3000;
	
	private GetHomePageDataTask mHomePageDataTask;
	
	/**
	 * Image options for album tiles: a video-cover placeholder while loading or for an empty URI,
	 * with memory and disk caching.
	 */
	DisplayImageOptions options;
	
	/**加载首页数据handler**/
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
			// Sets the fling flag, flings the gallery with a velocity that Utils derives for this
			// device, then posts itself again. Auto advance therefore repeats every
			// AUTO_UPTURN_TIME until the message is removed.
			case AUTO_UPTURN_ID:
					if(mFocusGallery != null) {
						LetvNoFlingGallery.isFling = true;
						int velocity = Utils.getGalleryVelocity(MainActivity.this) ;
						mFocusGallery.onFling(null, null, velocity, 0);
						mHandler.sendEmptyMessageDelayed(AUTO_UPTURN_ID, AUTO_UPTURN_TIME);
					}
				break;
			// After a short touch this polls once a second. While the selection keeps changing it
			// stores the new value and polls again; when two checks see the same value it restarts
			// auto advance. Example: values 10, 11, 11 restart auto advance on the third check.
			case TIME_ID:
					if(oldSelect ==  mSelectedImageItem) {
						mHandler.removeMessages(AUTO_UPTURN_ID);
						mHandler.sendEmptyMessageDelayed(AUTO_UPTURN_ID, AUTO_UPTURN_TIME);
					}else {
						oldSelect = mSelectedImageItem;
						mHandler.sendEmptyMessageDelayed(TIME_ID, TIME_LENGTH);
					}
				break;
			// Fires four seconds after a touch begins. A long press or a drag that never starts
			// the TIME_ID polling still gets auto advance back this way.
			case CONTINUE_ID:
				mHandler.removeMessages(AUTO_UPTURN_ID);
				mHandler.sendEmptyMessageDelayed(AUTO_UPTURN_ID, AUTO_UPTURN_TIME);
				break;
			// Blocking dialog for a failed fetch: the exit button finishes the screen and kills
			// the process, and the retry button starts a fresh fetch with the loading view shown.
			case GET_DATA_ERROR:
				new AlertDialog.Builder(MainActivity.this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setMessage(R.string.get_data_error)
					.setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
							Utils.killProcess();
						}
					})
					.setNeutralButton(R.string.again, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// A running task is cancelled before it is replaced; a cancelled
							// AsyncTask skips onPostExecute, so the old fetch cannot post a second
							// result.
							if(mHomePageDataTask != null && !mHomePageDataTask.isCancelled()) {
								mHomePageDataTask.cancel(true);
								mHomePageDataTask = null;
							}
							mHomePageDataTask = new GetHomePageDataTask();
							mHomePageDataTask.execute();
							dialog.dismiss();
						}
					})
					.show();
				break;
			case GET_DATA_SUCCESS:
				// Rebuilds the whole page from the mHomePageData that the task just stored.
				updateUI();
				break;

			default:
				break;
			}
		}
	};
	
	/** (non-Javadoc)
	 * @see com.letv.android.client.pad.activity.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_page);
		
		StatisticsUtils.submitLocalErrors(this.getApplicationContext());
		
		int screenHeight = UIs.getScreenHeight();
		int screenWidth = UIs.getScreenWidth();

		Log.d("HYX", "screenHeight = " + screenHeight + ", screenWidth = " + screenWidth);

		titleView = (TextView) findViewById(R.id.titlebar_title);

		mTitlebarLogo = (ImageView) findViewById(R.id.titlebar_channel_indicator);
		mTitlebarLogo.setImageResource(R.drawable.titlebar_main);
		mDividingLine = (LinearLayout) findViewById(R.id.dividing_line);
		titleView.setVisibility(View.GONE);
		mDividingLine.setVisibility(View.GONE);

		// The pull-to-refresh wrapper supplies the inner ScrollView, and the inflated center
		// layout becomes its only content.
		centerView = (PullToRefreshScrollView)findViewById(R.id.main_scrollview);
		ScrollView refreshView = centerView.getRefreshableView();
		View mainPageCenter = LayoutInflater.from(this).inflate(
				 R.layout.main_page_center, null);
		
		mfraglayoutParent = (FrameLayout) mainPageCenter
				.findViewById(R.id.focus_layout);

		mFocusGallery = (LetvNoFlingGallery) mainPageCenter
				.findViewById(R.id.focusgallery);
		
		mswitchContainerLeft = (LinearLayout) mainPageCenter.findViewById(R.id.ll_mainpager_left);
		mswitchContainerRight = (LinearLayout) mainPageCenter.findViewById(R.id.ll_mainpager_right);

		mrlMiddleContainer = (RelativeLayout) mainPageCenter.findViewById(R.id.rl_maincontainer_middle);
		UIs.zoomView(400, 40, mrlMiddleContainer);
		
		
		UIs.zoomViewHeight(100, mfraglayoutParent);
		UIs.zoomViewHeight(100, mFocusGallery);
		UIs.zoomViewWidth(100, mswitchContainerLeft);
		UIs.zoomViewWidth(100, mswitchContainerRight);

		Log.d("HYX", "UIs.dipToPx(320) =" + UIs.dipToPx(320));
		Log.d("HYX", "UIs.dipToPxFloat(320) =" + UIs.dipToPxFloat(320));
		Log.d("HYX", "XML height = " + getResources().getDimensionPixelSize(R.dimen.main_page_focusgallery_layout_height));
		
		registerHomeKeyEventReceiver();
		
		mainPageCenter.getViewTreeObserver();
		// updateUI finds the dot row, zone bar and album container with the activity's own
		// findViewById, which sees this content only once it is attached here, before any updateUI
		// call below.
		refreshView.addView(mainPageCenter);
		refreshView.setVisibility(View.VISIBLE);

		// A pull to refresh fetches without the full-screen loading view. With no network it shows
		// a toast and ends the refresh at once, so the header does not stay open.
		centerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener(){

			@Override
			public void onRefresh() {
				
				if(Utils.netWorkAvailabe(MainActivity.this)) {
					mHomePageDataTask = new GetHomePageDataTask(false);
					mHomePageDataTask.execute();
				} else {
					Toast.makeText(MainActivity.this, "当前网络不可用", Toast.LENGTH_SHORT).show();
					centerView.onRefreshComplete();
				}
			}});
		
		centerLoading = (LinearLayout) findViewById(R.id.center_loading);
		
		// The static copy takes priority over the intent extra, so a second MainActivity shows
		// data that is already loaded.
		if(mHomePageData == null) {
			mHomePageData = (HomePageData) getIntent().getParcelableExtra(INTENT_PARAM_HOMEDATA);
		}
			
		// With no data, fetch from the network if it is available; otherwise parse the cached home
		// JSON. Any exception there, including one thrown by updateUI, is only printed and leaves
		// the page unbuilt.
		if(mHomePageData == null) {
			if(Utils.netWorkAvailabe(this)) {
				mHomePageDataTask = new GetHomePageDataTask();
				mHomePageDataTask.execute();
			}else {
				try {
					JSONObject object = CacheUtil.readHomeJsonFromCache();
					HomeDataParser parser = new HomeDataParser();
					mHomePageData = parser.parse(object);
					updateUI();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			updateUI();
		}
		
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.image_videocover)
		.showImageForEmptyUri(R.drawable.image_videocover)
		.cacheInMemory()
		.cacheOnDisc()
		.build();
		
		// Routes to another screen from intent extras. A non-empty action extra takes priority
		// over a pushData extra; with neither, the user stays on the home page.
		if(getIntent() != null) {
			String action = getIntent().getStringExtra("action") ;
			PushData pushData = (PushData) getIntent().getSerializableExtra("pushData");
			if(!TextUtils.isEmpty(action)) {
				String album_id = getIntent().getStringExtra("album_id");
				String album_title = getIntent().getStringExtra("album_title");
				String album_type = getIntent().getStringExtra("album_type");
				String album_style = getIntent().getStringExtra("album_style");
				String episode_id = getIntent().getStringExtra("episode_id");
				String pf = getIntent().getStringExtra("pf");
				boolean isVip = getIntent().getBooleanExtra("isvip", false);
				Log.e("LL", album_id + "-" + album_title + "-" + album_type + "-" + album_style + "-" +episode_id + "-" + pf + "-" + isVip);
				// The values detail and play are matched ignoring case; any other action does
				// nothing. For play, episode_id must parse as an int or parseInt throws.
				if(action.equalsIgnoreCase("detail")) {
					ActivityManager.gotoDetailActivity(this, album_id, album_title, album_type,pf,album_style,isVip, "0");
				}
				if(action.equalsIgnoreCase("play")) {
					// A VIP album plays only when VipUtils.isVipPlay approves; otherwise the
					// detail screen opens with "1" as the last argument instead of "0".
					if(isVip) {
						boolean isvip = VipUtils.isVipPlay(this, album_id);
						if(isvip) {
							ActivityManager.gotoPlayActivity(this, album_id, album_title, album_type, album_style, Integer.parseInt(episode_id), pf, isVip);
						} else {
							ActivityManager.gotoDetailActivity(this, album_id, album_title, album_type,pf,album_style,isVip, "1");
						}
					}else {
						ActivityManager.gotoPlayActivity(this, album_id, album_title, album_type, album_style, Integer.parseInt(episode_id), pf, isVip);
					}
				}
			} else {
				// Push data carries at as a string: 1 opens the detail screen, and 2 plays from
				// episode 0. A missing or empty at stays -1 and does nothing, while non-numeric
				// text makes parseInt throw.
				if(pushData != null) {
					String at = pushData.getAt();
					String albumId = pushData.getAlbumId();
					String contentType = pushData.getType();
					int at2 = -1;
					if(!TextUtils.isEmpty(at)) {
						at2 = Integer.parseInt(at);
					}
					
					if(at2 == 1) {
						ActivityManager.gotoDetailActivity(this, albumId, "", contentType, "", "", false, "0");
					} else if(at2 == 2) {
						ActivityManager.gotoPlayActivity(this, albumId, "", contentType, "", 0, "", false, at2);
					}
				}
			}
		}
	}
	
	/**
	 * Filters the focus list, indexes the zones, builds the dots, gallery, zone tabs and the first
	 * zone's albums, then starts auto advance and the push image sync. It runs again after each
	 * successful refresh, so every view it fills is cleared first.
	 */
	private void updateUI() {
		fouceAlbums = mHomePageData.getFocusAlbums();
		
		// Removals go through a second list because removing from fouceAlbums inside its own
		// for-each loop would throw ConcurrentModificationException.
		Group<Album> temp = new Group<Album>();
		for (Album album : fouceAlbums) {
			String at = album.getAt();
			// Keeps only albums whose at is "1" (detail) or "2" (play); every other value is
			// collected for removal.
			if(!at.equals("1") && !at.equals("2")) {
				temp.add(album);
			}
		}
		
		for (Album album : temp) {
			fouceAlbums.remove(album);
		}
		
		mPrefectures = mHomePageData.getPrefectures();
		
		for (Prefecture prefecture : mPrefectures) {
			// Indexes every zone by name so tab clicks and initAlbumUnit can look one up.
			mPrefecturesMap.put(prefecture.getName(), prefecture);
		}
		ActivityManager.setmActiveActivity(this);
		
		mSwitchBtnContainer = (LinearLayout) findViewById(R.id.switcherbtn_container);
		
		prefectureContainer = (LinearLayout) findViewById(R.id.main_middlebar);
		
		// Dots must exist before the gallery selects an item, because onItemSelected looks up a
		// dot by index through setSelectedSwitchBtn.
		addSwitchBtn();
		mFocusImageAdapter = new FocusImageAdapter(this);
		mFocusGallery.setAdapter(mFocusImageAdapter);
		// Starting at size * 1000 puts the gallery deep inside the effectively endless range, so
		// the user can scroll left for a long way; with 5 albums the start is 5000, which maps to
		// index 0. An empty focus list gives 0 here and an empty adapter, so no modulo call runs.
		mFocusGallery.setSelection((fouceAlbums.size() * 1000));
		// Touch handling pauses auto advance. Touch down clears it and schedules CONTINUE_ID; a
		// short press then starts TIME_ID polling on release. Returning false lets the gallery
		// still scroll and click on the same events.
		mFocusGallery.setOnTouchListener(new View.OnTouchListener() {
			long time = 0;

			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					time = System.currentTimeMillis();
					LetvNoFlingGallery.isFling = false;
					mHandler.removeMessages(AUTO_UPTURN_ID);
					mHandler.sendEmptyMessageDelayed(CONTINUE_ID, CONTINUE_TIME);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					// time holds the clock at touch down, so the difference is the press length.
					time = System.currentTimeMillis() - time;
					// Presses of four seconds or more skip this and leave the pending CONTINUE_ID
					// to restart auto advance. Example: a 1.2 s drag removes CONTINUE_ID, and
					// polling starts one second after release.
					if (time < CONTINUE_TIME) {
						mHandler.removeMessages(CONTINUE_ID);
						mHandler.removeMessages(TIME_ID);
						mHandler.sendEmptyMessageDelayed(TIME_ID, TIME_LENGTH);
						oldSelect = mSelectedImageItem;
					}

				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					LetvNoFlingGallery.isFling = false;
				}

				return false;
			}

		});
		
		mFocusGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (!Utils.netWorkAvailabe(MainActivity.this)) {
					DialogUtils.showToast(MainActivity.this, R.string.net_error);
				} else {
					// Gallery positions run up to Integer.MAX_VALUE, so the modulo maps a position
					// to a focus index. A tap on a partly visible neighbour that is not the
					// selected item is ignored.
					int clickPostion = position % fouceAlbums.size() ;
					if(clickPostion == focusSelectPosition) {
						Album mAlbum = fouceAlbums.get(focusSelectPosition);
						// Dispatch on at: "2" plays, "1" opens detail, "4" asks before opening the
						// URL in a browser, "5" opens it in an in-app web view, "6" opens a
						// special page with the URL as its id, "7" opens the activity with
						// isJingpin true, and anything else plays with the album id copied into
						// cid.
						if(mAlbum.getAt() == null) {
							Toast.makeText(MainActivity.this, "服务器数据出现问题！", Toast.LENGTH_SHORT).show();
						} else {
							StatisticsUtil.statistics("乐视推荐","首页焦点图", "焦点图" + (clickPostion + 1));
							
							if(mAlbum.getAt().equals("2")) {
								//播放
								StatisticsUtil.statisticsNoRoot("播放", "首页焦点图");
								// The cid must be numeric or parseInt throws before any navigation
								// happens.
								ActivityManager.gotoPlayActivity(MainActivity.this, mAlbum, Integer.parseInt(mAlbum.getCid()), "7", 0, false);
							} else if(mAlbum.getAt().equals("1")) {
								//详情
								ActivityManager.gotoDetialActivity(MainActivity.this, mAlbum, mAlbum.getPay().equals("1"));
							} else if(mAlbum.getAt().equals("4")) {
								//网页地址
								goToWebpage(mAlbum.getUrl());
							} else if(mAlbum.getAt().equals("5")) {
								//应用内打开网页
								ActivityManager.gotoWebViewActivity(MainActivity.this, mAlbum.getUrl());
							} else if(mAlbum.getAt().equals("6")) {
								//原生页面：专题页面
								Intent i = new Intent(MainActivity.this, SpecialActivity.class);
								i.putExtra("specialId", mAlbum.getUrl());
								startActivity(i);
							} else if(mAlbum.getAt().equals("7")) {
								//原生页面：乐视精品
								Intent i = new Intent(MainActivity.this, MyLetvActivity.class);
								i.putExtra("isJingpin", true);
								startActivity(i);
							} else {
								StatisticsUtil.statisticsNoRoot("播放", "首页焦点图");
								mAlbum.setCid(mAlbum.getId());
								ActivityManager.gotoPlayActivity(MainActivity.this, mAlbum, Integer.parseInt(mAlbum.getCid()), "7", 0, false);
							}
						}
					}
				}
			}
		});

		mFocusGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				
				// Maps the endless position back to an album index and moves the highlighted dot
				// to match; with 5 albums, position 5003 selects album and dot 3.
				int acturalIndex = position % fouceAlbums.size();
				focusSelectPosition = acturalIndex;
				setSelectedSwitchBtn(acturalIndex);
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		
		
		// Fixed entries next to the zone tabs: live, rank list and subject. Of the three, only
		// live checks the network before opening its screen.
		LinearLayout liveLayout = (LinearLayout) findViewById(R.id.main_middlebar_live);
		liveLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!Utils.netWorkAvailabe(MainActivity.this)) {
					Toast.makeText(MainActivity.this, "当前网络不可用", 1).show();
				} else {
					Intent intent = new Intent(MainActivity.this, LiveChannelActivity.class);
					startActivity(intent);
				}
			}
		});
		
		LinearLayout rankLayout = (LinearLayout) findViewById(R.id.main_middlebar_rank_list);
		rankLayout.setOnClickListener(new View.OnClickListener() {
					
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this, TopActivity.class);
				startActivity(intent);
			}
		});
						
		LinearLayout subjectLayout = (LinearLayout) findViewById(R.id.main_middlebar_subject);
		subjectLayout.setOnClickListener(new View.OnClickListener() {
					
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this, SpecialActivity.class);
				startActivity(intent);
			}
		});
						
		initMiddleBar();
			
		albumContainer = (LinearLayout) findViewById(R.id.albumContainer);
		
		mLayoutInflater = LayoutInflater.from(this);
		
		// Shows the first zone's albums to match the first tab that initMiddleBar selects; the
		// zone list must not be empty here.
		initAlbumUnit(mPrefectures.get(0).getName());
		
		// Clears any pending advance before posting a new one, so a refresh does not leave two
		// AUTO_UPTURN_ID chains running.
		this.mHandler.removeMessages(AUTO_UPTURN_ID);
		this.mHandler.sendEmptyMessageDelayed(AUTO_UPTURN_ID, AUTO_UPTURN_TIME);
		
		
		if(Utils.netWorkAvailabeAndToast(this)) {
			// The push image sync starts only when the network check passes.
			new PushImageTask(this, mHomePageData.getPushImages()).execute();
		}
		
		DataStatistics.getInstance().sendUserInfo(this, Utils.getUID(), AppSetting.PCODE, AppSetting.SOURCE);
	}
	@Override
	protected void onStart() {
		super.onStart();
		ActivityManager.setmActiveActivity(this);
		TabBarController.updateButtonBar(this, R.id.maintab);
		// Restarts auto advance only after updateUI has set fouceAlbums; before the first load the
		// timer stays idle.
		if(fouceAlbums != null) {
			mHandler.removeMessages(AUTO_UPTURN_ID);
			mHandler.sendEmptyMessageDelayed(AUTO_UPTURN_ID, AUTO_UPTURN_TIME);
		}
		FlurryUtil.onStart(this);
	}


	@Override
	protected void onStop() {
		super.onStop();
		// All gallery timers are removed on stop so no auto advance runs while the screen is
		// hidden; onStart restarts the auto advance.
		mHandler.removeMessages(AUTO_UPTURN_ID);
		mHandler.removeMessages(TIME_ID);
		mHandler.removeMessages(CONTINUE_ID);
		FlurryUtil.onStop(this);
	}

	/**
	 * Inflates one album tile, wires its click, fills in the title, subtitle, image and stamp
	 * badge, and appends the tile to rowLayout.
	 */
	private void initAlbumRow(LinearLayout rowLayout, final Album album, int i) {

		View view = mLayoutInflater.inflate(R.layout.main_album_item, null);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!Utils.netWorkAvailabe(MainActivity.this)) {
					DialogUtils.showToast(MainActivity.this, R.string.net_error);
				} else {
					StatisticsUtil.statistics("乐视推荐","首页推荐栏目", "推荐栏目-" + mSelectedMiddleBtn.getText());
					// Type 3 plays, after parsing the album id into aid; type 1 opens detail with
					// a pay flag; clicks on any other type do nothing. id and cid must be numeric.
					if (album.getType() == 3) {
						StatisticsUtil.statisticsNoRoot("播放", "首页推荐栏目");
						album.setAid(Integer.parseInt(album.getId()));
						ActivityManager.gotoPlayActivity(MainActivity.this, album, Integer.parseInt(album.getCid()), "7", 0, false);
					} else if (album.getType() == 1) {
						ActivityManager.gotoDetialActivity(MainActivity.this, album, album.getPay().equals("1"));
					}
				}
			}
		});
		
		ImageView mImageView = (ImageView) view.findViewById(R.id.item_image);
		ImageView imageCover = (ImageView) view.findViewById(R.id.item_image_cover);
		ImageView coverImage = (ImageView) view.findViewById(R.id.item_cover);
		TextView mTextView = (TextView) view.findViewById(R.id.item_title);
		TextView mSubTextView = (TextView) view.findViewById(R.id.item_subtitle);
		
		// Types 2 and 3 hide the subtitle and show up to two title lines. A title longer than 17
		// characters is cut to its first 16 plus "...", so a 20-character title shows 16
		// characters and the dots. Other types get one line that the view ellipsizes.
		if (album.getType() == 2 || album.getType() == 3) {
			mSubTextView.setVisibility(View.GONE);
			mTextView.setMaxLines(2);
			String title = album.getTitle();
			mTextView.setText(title.length() <= 17 ? title : title.substring(0,16) + "...");
			mImageView.setBackgroundColor(getResources().getColor(android.R.color.black));
		} else {
			mSubTextView.setVisibility(View.VISIBLE);
			mTextView.setSingleLine(true);
			mTextView.setEllipsize(TextUtils.TruncateAt.END);
			mTextView.setText(album.getTitle());
		}
		mSubTextView.setText(album.getSubtitle());
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1,-2);
		lp.rightMargin = UIs.dipToPx(50);
		lp.topMargin = UIs.dipToPx(8);
		view.setLayoutParams(lp);
		LetvCacheMannager.getInstance().loadImage(album.getIcon(), mImageView, options);
		
		// Only a non-null, non-empty stamp shows the badge; an unknown stamp falls back to the
		// final badge in getCoverResource.
		if (album.getStamp() != null && !"".equals(album.getStamp())) {
			coverImage.setVisibility(View.VISIBLE);
			coverImage.setImageResource(getCoverResource(album.getStamp()));
		} else {
			coverImage.setVisibility(View.GONE);
		}
		
		rowLayout.addView(view);
	}
	
	/**
	 * 加载推荐栏目
	 */
	private void initAlbumUnit(String preferenceName) {
		// Does nothing until updateUI has found the container; each call clears and rebuilds every
		// row for the named zone.
		if(albumContainer == null)
			return;
		
		albumContainer.removeAllViews();
		
		// The name must be in the map or the next line throws. Filtering removes albums from the
		// zone's own list, so a zone shown again has nothing left to drop.
		Prefecture mPrefecture = mPrefecturesMap.get(preferenceName);
		Group<Album> albums = mPrefecture.getAlbums();
		Group<Album> temp = new Group<Album>();
		for (Album album : albums) {
			String at = album.getAt();
			if(!at.equals("1") && !at.equals("2")) {
				temp.add(album);
			}
		}
		
		for (Album album : temp) {
			albums.remove(album);
		}
		
		LinearLayout rowLayout = null;
		// A new horizontally scrolling row starts every fifth album and is tagged with its first
		// index. Example: 12 albums give rows at i = 0, 5 and 10, holding 5, 5 and 2 tiles.
		for(int i=0; i<albums.size(); i++) {
			
			Album album = albums.get(i);
			// 每行最多5个专辑
			if(i%5 == 0) {
				HorizontalScrollView rowSLayout = new HorizontalScrollView(this);
				rowSLayout.setLayoutParams(new LinearLayout.LayoutParams(-1,UIs.dipToPx(220)));
				
				rowLayout = new LinearLayout(this);
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1,UIs.dipToPx(220));
				rowLayout.setLayoutParams(lp);
				rowLayout.setPadding(UIs.dipToPx(40), 0, 0, 0);
				rowLayout.setBackgroundResource(R.drawable.main_layout_row_bg);
				rowLayout.setTag(Integer.valueOf(i));
				rowSLayout.addView(rowLayout);
				albumContainer.addView(rowSLayout);
			}
			initAlbumRow(rowLayout, album, i);
		}
	}
	
	/**
	 * Compares each constant against the stamp, so a null stamp cannot throw; any value that
	 * matches nothing, null included, gets the final badge.
	 */
	private int getCoverResource(String stamp) {
		int resource = R.drawable.index_final;
		if(NEW.equals(stamp))
			resource = R.drawable.index_new ;
		else if(EXCELUSIVE.equals(stamp))
			resource = R.drawable.index_exclusive;
		else if(HOT.equals(stamp))
			resource = R.drawable.index_hot ;
		else if(FINAL.equals(stamp) || END.equals(stamp))
			resource = R.drawable.index_final ;
		else if(CLEAR.equals(stamp))
			resource = R.drawable.index_clear ;
		else if(TITBITS.equals(stamp))
			resource = R.drawable.index_titbits;
		else if(PREVUE.equals(stamp))
			resource = R.drawable.index_prevue ;
		return resource;
	}
	
	/** 焦点图Holder */
	static class ViewHolder {
		/**
		 * Lets a recycled gallery view reach its ImageView through the tag.
		 */
		ImageView focusImageView;
	}
	
	
	private FocusImageAdapter mFocusImageAdapter;
	
	/**
	 * Gallery adapter that makes the focus gallery loop: it reports a huge item count, and getView
	 * wraps each position back into fouceAlbums, reading that list directly.
	 */
	public class FocusImageAdapter extends BaseAdapter{
		private Group<Album> mItems = new Group<Album>();

		private Activity mActivity;

		public FocusImageAdapter(Activity activiey) {
			super();
			this.mActivity = activiey;
		}

		public void clear() {
			mItems.clear();
		}

		public int getCount() {
			// Returns Integer.MAX_VALUE for any non-empty list, so positions taken modulo the size
			// cycle through the albums far beyond the starting point.
			return fouceAlbums.size() == 0 ? 0 : Integer.MAX_VALUE;
		}

		public Object getItem(int position) {
			return mItems.get(position);
		}

		public void addItems(Group<Album> itemList) {
			mItems.clear();
			mItems.addAll(itemList);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Reuses convertView when one is given; otherwise it builds a fixed 750 by 280 dp
			// ImageView and tags it with a holder.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = new ImageView(mActivity);
				convertView.setLayoutParams(new Gallery.LayoutParams(UIs.dipToPx(750),UIs.dipToPx(280)));
				holder.focusImageView = (ImageView) convertView;
				holder.focusImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Brings the position into the range 0 to size-1; with 5 albums, position 12 gives 2.
			if (position < 0) {
				position += fouceAlbums.size();
			}
			position = position % fouceAlbums.size();
			String imageurl = "";
			String at = fouceAlbums.get(position).getAt();
			// Detail and play albums take their picture from icon_1, and all others from
			// url_pic_1.
			if(at.equals("1") || at.equals("2")) {
				imageurl = fouceAlbums.get(position).getIcon_1();
			} else {
				imageurl = fouceAlbums.get(position).getUrl_pic_1();
			}
			
			// Shows the default cover before the load starts, so a recycled view does not keep the
			// previous album's image while the new one loads.
			holder.focusImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			holder.focusImageView.setImageResource(R.drawable.video_cover_gallery_default_new);
			LetvCacheMannager.getInstance().loadImage(imageurl, holder.focusImageView);
			return convertView;
		}

	
	}
	
	/**
	 * Builds one dot per focus album from scratch, so dot index i matches album index i in
	 * setSelectedSwitchBtn.
	 */
	private void addSwitchBtn() {
		mSwitchBtnContainer.removeAllViews();
		
		for (int i = 0; i < fouceAlbums.size(); i++) {
			ImageView switchBtn = new ImageView(this);
			switchBtn.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
			switchBtn.setBackgroundResource(R.drawable.image_switcher_btn_bg);
			mSwitchBtnContainer.addView(switchBtn);
		}
	}
	
	/**
	 * Clears the previous dot and selects the one at position; position must be below the dot
	 * count or getChildAt returns null.
	 */
	private void setSelectedSwitchBtn(int position) {
		if (mSelectedSwitchButton != null)
			mSelectedSwitchButton.setSelected(false);

		mSelectedSwitchButton = (ImageView) mSwitchBtnContainer.getChildAt(position);
		mSelectedSwitchButton.setSelected(true);
	}
	
	/**
	 * 添加专区
	 * */
	private void initMiddleBar() {
		// Builds one tab per zone; the first tab starts selected and white, matching the albums
		// that updateUI loads first.
		if(mPrefectures != null && mPrefectures.size() > 0) {
			
			prefectureContainer.removeAllViews();
			
			for (int i= 0; i < mPrefectures.size(); i++) {
					
					final Prefecture prefecture = mPrefectures.get(i);
					final TextView prefectureTab = new TextView(this);
					final String prefectureName = prefecture.getName();
					prefectureTab.setTextColor(getResources().getColor(R.color.middle_text_color));
					prefectureTab.setTextAppearance(this, android.R.attr.textAppearanceMedium);
					int pfTabSize = getResources().getDimensionPixelSize(R.dimen.prefecturetab_text_size);
					Log.d("HYX", "Middle face pfTabSize =" + pfTabSize + ", prefectureName = " + prefectureName);
					prefectureTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, pfTabSize);
					
					if (i == 0) {
						mSelectedMiddleBtn = prefectureTab;
						mSelectedMiddleBtn.setSelected(true);
						mSelectedMiddleBtn.setTextColor(0xffffffff);
					}
					
					prefectureTab.setGravity(Gravity.CENTER) ;
					prefectureTab.setText(prefectureName);
					LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
							UIs.zoomWidth(60), UIs.zoomHeight(25));
					layoutParam.setMargins(0, 0, 0, 0);
					prefectureTab.setLayoutParams(layoutParam);
					prefectureTab.setFocusable(true);
					prefectureTab.setBackgroundResource(R.drawable.buttonbarbackground);
					prefectureTab.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// A click on the already selected tab does nothing, so the rows are
							// not rebuilt; the selected state is set by channgeMiddleBarColor.
							if(!v.isSelected()) {
								initAlbumUnit(prefectureName);
								channgeMiddleBarColor((TextView)v);
							} 
						}
					});
					prefectureContainer.addView(prefectureTab);
			}
		}
	}
	
	/**
	 * Moves the highlight: the old tab gets its normal colour back and is unselected, and the new
	 * one becomes selected and white.
	 */
	private void channgeMiddleBarColor(TextView v) {
		if (mSelectedMiddleBtn != null) {
			mSelectedMiddleBtn.setTextColor(getResources().getColor(R.color.middle_text_color));
			mSelectedMiddleBtn.setSelected(false);
		}

		mSelectedMiddleBtn = (TextView)v;
		mSelectedMiddleBtn.setSelected(true);
		mSelectedMiddleBtn.setTextColor(0xffffffff);
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the receiver registration from onCreate and the active-activity record set in
		// updateUI and onStart.
		unRegisterHomeKeyEventReceiver();
		ActivityManager.clearActiveActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Back opens the exit dialog and consumes the key instead of finishing; all other keys go
		// to the base class.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			DialogUtils.showExitDialog(this);
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		
	}
	@Override
	protected void onResume() {
		super.onResume();
	
	}
	
	private void goToWebpage(final String url) {
        // Asks before handing url to whatever app handles ACTION_VIEW; cancel only closes the
        // dialog.
        new AlertDialog.Builder(this)
        .setIcon(android.R.drawable.ic_dialog_alert)
        .setTitle(R.string.exit_msg_title)
        .setMessage(R.string.exit_open_explore)
        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface  dialog,int  whichButton) {
            	Intent intent = new Intent(Intent.ACTION_VIEW);
        		intent.setData(Uri.parse(url));
        		startActivity(intent);
            }   
        })
        .setNeutralButton(R.string.cancle, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface  dialog,int  whichButton) {
                  dialog.dismiss();
            }}).show();
    }
	
	/**
	 * Fetches home data off the UI thread, writes it straight into the static mHomePageData, and
	 * reports through mHandler: success rebuilds the page, failure shows the retry dialog.
	 */
	class GetHomePageDataTask extends AsyncTask<Context, Void, HomePageData> {

		/**
		 * True for the first load and retries, which show the full-screen loading view; false for
		 * pull to refresh, whose header already shows progress.
		 */
		private boolean loading = true;
		
		public GetHomePageDataTask() {
		}
		
		public GetHomePageDataTask(boolean loading) {
			this.loading = loading;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			centerLoading.setVisibility(loading ?View.VISIBLE : View.GONE);
		}
		
		@Override
		protected HomePageData doInBackground(Context... params) {
			try {
				// Any exception leaves null, which onPostExecute turns into GET_DATA_ERROR.
				mHomePageData = HttpApiImpl.httpApiImpl.getHomeData();
			} catch (Exception e) {
				mHomePageData = null;
				e.printStackTrace();
			}
			return mHomePageData;
		}

		@Override
		protected void onPostExecute(HomePageData result) {
			// Both progress indicators close whatever the result.
			centerView.onRefreshComplete();
			centerLoading.setVisibility(View.GONE);
			if(result != null) {
				mHandler.sendEmptyMessage(GET_DATA_SUCCESS);
			} else {
				mHandler.sendEmptyMessage(GET_DATA_ERROR);
			}
		}
	}
	
	/**
	 * Syncs pushed images. Known URLs get their time window and top flag updated; new ones are
	 * downloaded and recorded only if the file was saved. Expired records are then deleted
	 * together with their cached files.
	 */
	class PushImageTask extends AsyncTask<Void, Void, Void> {

		Context mContext;
		Group<PushImage> images;
		
		public PushImageTask(Context context, Group<PushImage> images) {
			this.mContext = context;
			this.images = images;
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			
			for (PushImage pushImage : images) {
				String url = pushImage.getUrl();
				// Entries with an empty URL are skipped without any database or network work.
				if(!TextUtils.isEmpty(url)) {
					boolean has = DBUtils.hasPushImage(mContext, url) ;
					if(has){
						DBUtils.updatePushImage(mContext, pushImage.getUrl(), pushImage.getStartTime(), pushImage.getEndTime(), pushImage.getIsTop());
					} else {
						InputStream mInputStream = HttpApiImpl.readImageFromNet(url);
						File file = Utils.saveBitmapToSDCARD(mInputStream, Utils.imageNameByUrl(url), mContext, false);
						
						if(file  != null) {
							DBUtils.insertPushImage(mContext, pushImage) ;
						} 
					}
				} 
			}
			
			// 删除已过期的推送图片及其本地缓存文件
			List<PushImage> list = DBUtils.getDemodedPushImages(mContext);
			for (PushImage p : list) {
				DBUtils.deletePushImage(mContext, p.getUrl());
				String imageUrl = p.getUrl();
				// The cached file name is the URL text after its last slash; a URL ending in
				// /c.jpg maps to c.jpg in the list image cache folder.
				File file = new File(Utils.sdcardListImageCacheFile, imageUrl.substring(imageUrl.lastIndexOf("/") + 1)) ;
				file.delete();
			}
			return null;
		}
	}
}
