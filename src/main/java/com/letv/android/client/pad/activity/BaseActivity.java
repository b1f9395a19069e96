/*
 * Base activity for the pad client's screens, which also runs the shared title-bar popups. On
 * create, each instance adds itself to a static list of live activities, with the newest last, and
 * starts the download service if it is not running. On start, all but three activity types wire
 * the title bar's search and history buttons. It offers two popups: a "more channels" radio list
 * and a play-history list with edit and delete. Their touch interceptors both route through
 * outSideTouch, so a tap above one popup on the other popup's button switches to it. A static flag
 * shared by every instance limits login statistics to one send per foreground session; onDestroy
 * and the home-key receiver reset it.
 */
package com.letv.android.client.pad.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.letv.android.client.pad.ActivityManager;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.adapter.HistoryAdapter;
import com.letv.android.client.pad.broadcast.HomeKeyEventReceiver;
import com.letv.android.client.pad.domain.PlayHistoryInfo;
import com.letv.android.client.pad.download.DownloadUtils;
import com.letv.android.client.pad.provider.DBUtils;
import com.letv.android.client.pad.service.DownloadService;
import com.letv.android.client.pad.utils.DialogUtils;
import com.letv.android.client.pad.utils.StatisticsUtils;
import com.letv.android.client.pad.utils.UIs;
import com.letv.android.client.pad.utils.Utils;
import com.letv.android.client.pad.widget.TabBar;
import com.letv.android.client.pad.widget.TabBarController;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 基础activity
 */
public class BaseActivity extends FragmentActivity {
	/** 统计使用,防止程序多次onResume后多次调用统计接口 */
	private static boolean isLoginStatatistics = false;
	/**
	 * Inflated by initUi separately from the content view and later used as the drop-down anchor
	 * for the history popup.
	 */
	private View rootView;
	/** 列表类 */
	private static List<Activity> activityGroups = new ArrayList<Activity>();
	/**
	 * Defaults to this in onCreate and can be replaced through setCurrentActivity. It is the
	 * context used for search navigation, the history adapter, channel changes and the delete-all
	 * dialog.
	 */
	public Activity currentActivity;
	protected Context mContext;
	protected ImageLoader mImageLoader = ImageLoader.getInstance();
	/**
	 * Returns the live static list itself, so callers see later additions and removals.
	 */
	public static List<Activity> getActivityGroups() {
		return activityGroups;
	}

	/**
	 * The last activity created that has not yet been destroyed, or null when none is alive; for
	 * example, after A then B are created it returns B, and after B is destroyed it returns A.
	 */
	public static Activity getActiveActivity() {
		int size = activityGroups.size();
		return size == 0 ? null : activityGroups.get(size - 1);
	}

	public Activity getCurrentActivity() {
		return currentActivity;
	}

	/**
	 * 设置界面值
	 * 
	 * @param currentActivity
	 */
	public void setCurrentActivity(Activity currentActivity) {
		this.currentActivity = currentActivity;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("HYX", "当前的类名为：" + getClass().getSimpleName());		
		MobclickAgent.onError(this); 
		// 添加到Activity容器中
		activityGroups.add(this);
		currentActivity = this;
		mContext = this;
		
		//判断service的是否开启
		if (DownloadService.ServiceStatus.RUNNING != DownloadService.getServiceStatus()) {
			DownloadUtils.beginService(this); //开启Service
		} 
	}
	/**
	 * Home按键监听  并统计
	 */
	protected static HomeKeyEventReceiver mHomeKeyEventReceiver = null;
	/**
	 * Stores the receiver in a static field, so each call replaces the instance that
	 * unRegisterHomeKeyEventReceiver will later remove; any failure is printed and ignored.
	 */
	protected void registerHomeKeyEventReceiver() {
		try {
			mHomeKeyEventReceiver = new HomeKeyEventReceiver();
			IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
			registerReceiver(mHomeKeyEventReceiver, filter);
		} catch (Exception e) {
           e.printStackTrace();
		}
	}

	/**
	 * Unregisters whichever receiver the static field holds at that moment; errors such as a
	 * receiver that was never registered are caught and printed.
	 */
	protected void unRegisterHomeKeyEventReceiver() {
		try {
			unregisterReceiver(mHomeKeyEventReceiver);
		} catch (Exception e) {
	           e.printStackTrace();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The exit statistic is sent only when the app is no longer in the foreground and a login
		// statistic was sent; clearing the flag lets the next onResume send a fresh one.
		if(!Utils.isAppOnForeground(mContext)){
			//应用结束上传统计
			if(isLoginStatatistics){
				StatisticsUtils.statisticsLoginAndEnv(mContext, 1, true);
				isLoginStatatistics = false;
			}
			
		}
		
		// 从Activity容器中移除
		activityGroups.remove(this);
	}

	/**
	 * Looks the buttons up in the activity's own content view, so that layout must contain
	 * btn_search, btn_history and moretab, or the listener calls fail.
	 */
	private void initUi() {
		// 查找标题栏控件
		rootView = getLayoutInflater().inflate(R.layout.titlebar, null);
		searchView = (ImageView) findViewById(R.id.btn_search);
		searchView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Skipped while already in SearchActivity so a tap there does not open another
				// search screen on top of itself.
				if (currentActivity != null
						&& !(currentActivity instanceof SearchActivity)) {
					ActivityManager.gotoMainSearchActivity(currentActivity);
				}

			}

		});
		btn_history = (ImageView) findViewById(R.id.btn_history);
		btn_history.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setHistoryPopwindow();
			}
		});
		// The tag on this view must hold an Integer tab index, because the more-channel listener
		// casts it and passes it to TabBar.setCurrentTab.
		moreChannel = (ImageView) findViewById(R.id.moretab);
	}

	private ImageView btn_history, searchView;
	ImageView moreChannel;
	ImageView more_1, more_2, more_3;

	/**
	 * Id of the radio button last chosen in the more popup, or -1 for none; being static, it
	 * carries the checked state across every activity's new popup.
	 */
	public static int selected_channel_in_more = -1;
	private View viewMore;
	public PopupWindow popupSliderHistory;

	/**
	 * 当前展示的更多
	 */
	PopupWindow popupSlider;

	/**
	 * Builds a new popup on every call from more_channel, marks the remembered channel checked,
	 * and shows it near the moretab button with sizes chosen by screen height.
	 */
	public void setMorePopupSlider() {
		final TabBar ll = (TabBar) findViewById(R.id.navibar);
		viewMore = getLayoutInflater().inflate(R.layout.more_channel, null);

		RadioButton r = (RadioButton) viewMore.findViewById(R.id.varietytab);
		Log.e("LL",
				"rb:" + r.getHeight() + "--" + r.getWidth());
		RadioGroup rg = (RadioGroup) viewMore
				.findViewById(R.id.more_channel_group);
		for (int i = 0; i < rg.getChildCount(); i++) {
			RadioButton rb = (RadioButton) rg.getChildAt(i);

			if (selected_channel_in_more == rb.getId()) {
				// The check is restored before the listener below is attached, so restoring it
				// does not trigger a channel change.
				rb.setChecked(true);
			}
			rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {

					// Without a network the popup only closes with a toast and no channel switch
					// is made.
					if (!Utils.netWorkAvailabe(BaseActivity.this)) {
						DialogUtils
								.showToast(BaseActivity.this, R.string.net_error);
						if (popupSlider != null && popupSlider.isShowing()) {
							popupSlider.dismiss();
						}

						return;
					}
					// The radio group also fires this with false for the button being unchecked,
					// so only the newly checked button records its id, highlights the tab whose
					// index is in moreChannel's tag, and switches the channel.
					if (isChecked) {
						selected_channel_in_more = (Integer) buttonView.getId();
						ll.setCurrentTab((Integer) BaseActivity.this.moreChannel.getTag());
						TabBarController.changeChannel(currentActivity,buttonView.getId());

						if (popupSlider != null && popupSlider.isShowing()) {
							popupSlider.dismiss();
						}

					}
				}
			});
		}

		viewMore.setFocusableInTouchMode(true);
		// The size depends on screen height: above 1000 pixels the height is zoomHeight(31),
		// otherwise zoomHeight(41); the width is always zoomWidth(197).
		int moreW = UIs.zoomWidth(197);
		int moreH;
		if (UIs.getScreenHeight() > 1000) {
			moreH = UIs.zoomHeight(31);
		} else {
			moreH = UIs.zoomHeight(41);
		}
		// These logs print the integer resources for comparison only; the popup size comes from
		// the UIs values above.
		Log.d("HYX",
				"Popwindow getResources().getInteger(R.integer.popupwindow_height) = "
						+ getResources().getInteger(
								R.integer.popupwindow_height)
						+ "，UIs.zoomWidth(197)=" + UIs.zoomWidth(197));
		Log.d("HYX",
				"Pop getResources().getInteger(R.integer.popupwindow_width) = "
						+ getResources().getInteger(
								R.integer.popupwindow_width)
						+ ", UIs.zoomHeight(41) = " + UIs.zoomHeight(41));
		popupSlider = new PopupWindow(viewMore, moreW, moreH);

		popupSlider.setOutsideTouchable(true); // 允许PopupWindow触发其它区域
		popupSlider.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

		Drawable poup_bg = getResources().getDrawable(
				R.drawable.more_channel_bg);
		popupSlider.setBackgroundDrawable(poup_bg);
		popupSlider.setFocusable(true);
		popupSlider.setAnimationStyle(R.style.PopupAnimation);
		
		// Returns false so the popup still handles every event; outSideTouch may open the other
		// popup, and ACTION_OUTSIDE closes this one.
		popupSlider.setTouchInterceptor(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				outSideTouch(popupSlider, event);
				if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
					popupSlider.dismiss();
				}
				
				return false;
			}
		});
		// With Gravity.BOTTOM this is the upward offset from the window's bottom edge, either
		// zoomHeight(18) or zoomHeight(26) depending on the same height test.
		int i = 0;
		if (UIs.getScreenHeight() > 1000) {
			i = UIs.zoomHeight(18);
		} else {
			i = UIs.zoomHeight(26);
		}
			
		int localX = UIs.zoomWidth(110);
		Log.d("HYX",
				"getResources().getInteger(R.integer.popupwindow_y) = "
						+ getResources()
								.getInteger(R.integer.popupwindow_y)
						+ ", UIs.zoomHeight(26)=" + UIs.zoomHeight(26));
		// Shifts the popup left of the moretab button; for example, a left edge of 900 and a
		// zoomWidth(110) of 110 give x = 790.
		int x  = moreChannel.getLeft() - localX;
		popupSlider.showAtLocation(moreChannel, Gravity.BOTTOM, x, i);
	}
	
	/**
	 * 处理PopupWindow事件冲突。外触响应等
	 * @param v 当前窗体
	 * @param event 点击事件
	 */
	public void outSideTouch(PopupWindow v,
			MotionEvent event) {
		// The coordinates are relative to the popup, so y <= 0 means the touch was at or above its
		// top edge. Both popups are closed first, and btn_history and moreChannel must already
		// have been set by initUi.
		int x = (int) event.getX();
		int y = (int) event.getY();
		if (y <= 0) {
			int btnHistoryL = btn_history.getLeft();
			int btnHistoryR = btn_history.getRight();
			int btnMoreL = moreChannel.getLeft();
			int btnMoreR = moreChannel.getRight();
			int windowX = Utils.getResolutionWidth(this);
			
			if (popupSlider != null) {
				popupSlider.dismiss();
			}
			
			if (popupSliderHistory != null) {
				popupSliderHistory.dismiss();
			}
			
			
			// A button's screen span is mapped into popup coordinates on the assumption that the
			// popup's right edge meets the window's right edge. For example, with a window 1280
			// wide, a popup 400 wide and btn_history spanning 1100 to 1160, the accepted x range
			// is 220 to 280.
			if (v == popupSlider && (-(windowX - btnHistoryL - v.getWidth()) < x)
					&& (-(windowX - btnHistoryR - v.getWidth()) > x) && y < 0) {
				setHistoryPopwindow();
			}

			if (v == popupSliderHistory && (-(windowX - btnMoreL - v.getWidth()) < x)
					&& (-(windowX - btnMoreR - v.getWidth()) > x) && y < 0) {
				setMorePopupSlider();
			}
			
		}
	}
	
	/**
	 * History popup views and data, rebuilt on each setHistoryPopwindow call and then shared with
	 * historyDel, checkHistorySize and updateDelNum.
	 */
	private HistoryAdapter historyAdapter;
	private List<PlayHistoryInfo> historyArrayList;
	private View viewHistory;
	private ListView historyListView;
	private TextView history_page_txt_total, history_page_txt_nodata;
	private Button history_page_checkedall, history_page_del, history_page_btn_edit;
	private LinearLayout history_page_bottom;

	public void checkHistorySize() {
		// An empty list shows the no-data text, disables the edit button, resets its label and
		// hides the bottom bar; a non-empty list only re-enables edit.
		if (historyArrayList.size() == 0) {
			history_page_txt_nodata.setVisibility(View.VISIBLE);
			history_page_btn_edit.setEnabled(false);
			history_page_btn_edit.setText("编辑");
			history_page_bottom.setVisibility(View.INVISIBLE);
		} else {
			history_page_btn_edit.setEnabled(true);
		}
	}

	public void updateDelNum(int num) {
		if (history_page_del != null) {
			// For example, num 3 shows "删除(3)"; zero shows the plain label in a pressed,
			// unclickable state.
			if (num > 0) {
				history_page_del.setText("删除(" + num + ")");
				history_page_del.setPressed(false);
				history_page_del.setClickable(true);
			} else {
				history_page_del.setText("删除");
				history_page_del.setPressed(true);
				history_page_del.setClickable(false);
			}
		}
	}

	public void historyDel() {
		updateDelNum(0);
		HashMap<Integer, Boolean> checkedMap = historyAdapter.getCheckedMap();
		// When the checked map holds one entry per row, every record is deleted in a single call.
		// Otherwise each key with a true value is a position in historyArrayList, and the list is
		// still valid there because it is reloaded only after the loop.
		if (historyAdapter.getCount() == checkedMap.size()) {
			DBUtils.delectHistoryAll(getApplicationContext());
		} else {
			Set<Integer> checkedKey = checkedMap.keySet();
			for (int i : checkedKey) {
				if (checkedMap.get(i)) {
					DBUtils.delectHistoryItemBy_id(getApplicationContext(), historyArrayList.get(i).get_id());
				}
			}
		}

		// Reloads from the database so that the adapter, the total and the empty state all reflect
		// what was actually deleted.
		historyArrayList = DBUtils.getPlayRecordList(getApplicationContext());
		historyAdapter.resetData(historyArrayList);
		historyAdapter.cleanChecked();
		history_page_checkedall.setText("清空");
		history_page_txt_total.setText("共" + historyArrayList.size() + "条");
		historyAdapter.notifyDataSetChanged();
		checkHistorySize();
	}

	/**
	 * Decoded once from historybg and reused for every history popup.
	 */
	BitmapDrawable mBitmapDrawable;

	/**
	 * Inflates a fresh history view on each call, loads play records from the database and leaves
	 * edit mode through the adapter's static flag before wiring the buttons.
	 */
	public void setHistoryPopwindow() {

		viewHistory = getLayoutInflater().inflate(R.layout.history_page, null);
		history_page_bottom = (LinearLayout) viewHistory.findViewById(R.id.history_page_bottom);
		history_page_del = (Button) viewHistory.findViewById(R.id.history_page_del);
		history_page_checkedall = (Button) viewHistory.findViewById(R.id.history_page_checkedall);
		history_page_txt_nodata = (TextView) viewHistory.findViewById(R.id.history_page_txt_nodata);
		historyListView = (ListView) viewHistory.findViewById(R.id.history_page_lst);
		history_page_txt_total = (TextView) viewHistory.findViewById(R.id.history_page_txt_total);
		history_page_btn_edit = (Button) viewHistory.findViewById(R.id.history_page_btn_edit);

		historyArrayList = DBUtils.getPlayRecordList(getApplicationContext());
		historyAdapter = new HistoryAdapter(currentActivity, historyArrayList);
		HistoryAdapter.isEdit = false;
		historyListView.setAdapter(historyAdapter);
		history_page_txt_total.setText("共" + historyArrayList.size() + "条");
		// The tag holds the edit state as a Boolean; it must be set before any click, because the
		// listener casts it directly.
		history_page_btn_edit.setTag(false);
		checkHistorySize();

		history_page_btn_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A true tag means the list is being edited, so this click leaves edit mode and
				// hides the delete bar.
				if ((Boolean) history_page_btn_edit.getTag()) {
					/** 非编辑状态，重置数据 */
					HistoryAdapter.isEdit = false;
					historyAdapter.notifyDataSetChanged();
					history_page_btn_edit.setTag(false);
					history_page_bottom.setVisibility(View.GONE);
					history_page_btn_edit.setText("编辑");
				} else {
					// Entering edit mode starts with no rows checked and a zero delete count.
					updateDelNum(0);
					HistoryAdapter.isEdit = true;
					historyAdapter.cleanChecked();
					history_page_btn_edit.setText("完成");
					historyAdapter.notifyDataSetChanged();
					history_page_btn_edit.setTag(true);
					history_page_bottom.setVisibility(View.VISIBLE);
					history_page_checkedall.setText("清空");
				}
			}
		});

		history_page_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (historyAdapter.getCheckedSize() > 0) {
					if (historyAdapter.getCheckedSize() > 0) {
						historyDel();
					}
				}
			}
		});

		history_page_checkedall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// Everything is cleared only after the confirmation dialog's positive button;
				// passing null for the other listener leaves the cancel action to the dialog
				// alone.
				DialogUtils.showDelAllDataDialog(currentActivity, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						DBUtils.delectHistoryAll(getApplicationContext());
						historyArrayList = DBUtils.getPlayRecordList(getApplicationContext());
						historyAdapter.resetData(historyArrayList);
						historyAdapter.cleanChecked();
						updateDelNum(0);
						history_page_txt_total.setText("共0条");
						historyAdapter.notifyDataSetChanged();
						checkHistorySize();
					}},null);

			}
		});
		// The popup is 400 by 500 dip; an existing popup keeps the size it was created with and
		// only gets the new content.
		int moreW = UIs.dipToPx( 400);
		int moreH = UIs.dipToPx( 500);
		if (popupSliderHistory == null) {
			popupSliderHistory = new PopupWindow(viewHistory, moreW, moreH);
		} else {
			// 使用新创建的视图，保证控件与当前数据一致
			popupSliderHistory.setContentView(viewHistory);
		}

		popupSliderHistory.setOutsideTouchable(true); // 允许PopupWindow触发其它区域
		popupSliderHistory.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

		if (mBitmapDrawable == null) {
			// The stream is closed straight after decoding, and a failed close is only printed.
			InputStream is = getResources().openRawResource(R.drawable.historybg);
			Bitmap btp = BitmapFactory.decodeStream(is);
			try {
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			mBitmapDrawable = new BitmapDrawable(btp);
		}
		popupSliderHistory.setBackgroundDrawable(mBitmapDrawable);
		popupSliderHistory.setFocusable(true);
		popupSliderHistory.setAnimationStyle(R.style.PopupAnimation);
		popupSliderHistory.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				outSideTouch(popupSliderHistory, event);
				if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
					popupSliderHistory.dismiss();
				}

				return false;
			}
		});
		
		// Places the popup at the top-right of the window, offset down by the popupwindow_y
		// resource.
		int locatY = getResources().getInteger(R.integer.popupwindow_y);
		popupSliderHistory.showAtLocation(getWindow().getDecorView(), Gravity.RIGHT
				| Gravity.TOP, 0, locatY);
		popupSliderHistory.showAsDropDown(rootView);// 显示在rootView的下方

	}

	@Override
	protected void onStart() {
		// AlbumDetailActivity, LoginFrameActivity and PaymentFrameActivity skip initUi, so their
		// layouts need not contain the title-bar buttons.
		if (!(this instanceof AlbumDetailActivity)
				&& !(this instanceof LoginFrameActivity)
				&& !(this instanceof PaymentFrameActivity)) {
			initUi();
			super.onStart();
			// A home press seen by the receiver clears the flag, so the next onResume sends the
			// login statistics again.
			if(mHomeKeyEventReceiver!=null){
				if(mHomeKeyEventReceiver.isHomeClicked()){
					isLoginStatatistics = false;
				}
			}
		} else {
			super.onStart();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		
		if(mHomeKeyEventReceiver!=null) {
			mHomeKeyEventReceiver.setIsHomeClicked(false);
		}
	
		//程序可见并且是第一次onResume
		if (Utils.isAppOnForeground(mContext) && !isLoginStatatistics) {
			//首次启动应用统计
			isLoginStatatistics = true;
			StatisticsUtils.statisticsLoginAndEnv(mContext,0,false);
			StatisticsUtils.statisticsLoginAndEnv(mContext,0,true);
		}
		
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Only the more popup is closed here; the history popup stays as it is.
		if (popupSlider != null) {
			popupSlider.dismiss();
		}
		MobclickAgent.onPause(this);
	}

}
