/*
 * Wires the navigation bar's tab views so that focusing or clicking a tab switches screens, and
 * keeps the active tab in static state shared by every activity. updateButtonBar finds the TabBar
 * in the given activity, marks the child whose id matches as current, stores its index in
 * sActiveTabIndex and installs focus and click listeners on each child. Both listeners pass the
 * touched view and the id of the child at sActiveTabIndex to processTabClick. That method ignores
 * a repeat of the active tab, opens the more popup, shows a network toast, or finishes pending
 * activities and calls activateTab. activateTab starts an activity for the main, download and
 * personal tabs and hands channel tabs to changeChannel; mActiveTabId records the last target.
 */
package com.letv.android.client.pad.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.letv.android.client.pad.ActivityManager;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.activity.BaseActivity;
import com.letv.android.client.pad.activity.ChannelActivity;
import com.letv.android.client.pad.activity.DownloadActivity;
import com.letv.android.client.pad.activity.MainActivity;
import com.letv.android.client.pad.activity.MyLetvActivity;
import com.letv.android.client.pad.utils.AlbumTypeUtils;
import com.letv.android.client.pad.utils.DialogUtils;
import com.letv.android.client.pad.utils.Utils;

public class TabBarController{
	
	/**
	 * Child index of the tab last marked current. While it is -1, getChildAt returns null, so both
	 * listeners skip processTabClick.
	 */
	static int sActiveTabIndex = -1;
	/**
	 * Id of the last activated tab; starts at 0 and becomes -1 when updateButtonBar gets -1.
	 * changeChannel treats both 0 and -1 as no active tab.
	 */
	static int mActiveTabId = 0;
	public static void updateButtonBar(Activity activity ,int currentId){
		final TabBar tabBar = (TabBar) activity.findViewById(R.id.navibar);
		// Clearing the active id lets the next click on the highlighted tab pass processTabClick's
		// same-tab check and navigate again.
		if (currentId == -1 ) 
			mActiveTabId = -1;
		// channels kept in the "more" list highlight the more tab
		if ((AlbumTypeUtils.inMoreChannel(currentId))){
			// Channels listed under more map to the more tab, so the loop below highlights it. Any
			// other id on a BaseActivity resets the remembered more-channel selection.
			currentId = R.id.moretab;
		} else if (activity instanceof BaseActivity) {
			BaseActivity.selected_channel_in_more = -1;
		}
		for (int i=tabBar.getChildCount()-1;i>=0;i--) {
			final View item = tabBar.getChildAt(i);
			final boolean isCurrent =(item.getId() == currentId);
			if (isCurrent) {
				tabBar.setCurrentTab(i);
				sActiveTabIndex = i;
			}
			// The tag holds the child index, which processTabClick reads back with (Integer)
			// v.getTag() to select the tab.
			item.setTag(Integer.valueOf(i));
			// Gaining focus behaves like a click: the tab is selected by scanning tab views for v,
			// then routed through processTabClick. Losing focus does nothing.
			item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (!hasFocus) {
						
					} else {
						for (int i = 0; i < tabBar.getTabCount(); i++) {
							View tabView = tabBar.getChildTabViewAt(i);
							if (tabView == v) {
								tabBar.setCurrentTab(i);
								// sActiveTabIndex is read when the event fires, not when the
								// listener was built, so it reflects the latest updateButtonBar
								// call.
								View tvPadTab = tabBar.getChildAt(sActiveTabIndex);
								if (tvPadTab != null) {
									int leftTabId = tvPadTab.getId();
									processTabClick(
											(Activity) tabBar.getContext(), v,
											leftTabId);
								}
								return;
							}
						}
					}
				}
			});
			item.setOnClickListener(new View.OnClickListener() {							
			    @Override
			    public void onClick(View v) {
			    	// The clicked id is stored for ChannelActivity before any navigation starts.
			    	ChannelActivity.mCurrentTabId=v.getId();
			    	View tvPadTab = tabBar.getChildAt(sActiveTabIndex);
			    	if(tvPadTab != null){				    		
			    		int leftTabId = tabBar.getChildAt(sActiveTabIndex).getId();
			    		processTabClick(
			    				(Activity) tabBar.getContext(), v,
			    				leftTabId);					    	
			    	}
			    }
			});
		}
	}
	
	/**
	 * Same wiring as the other overload but without the more-channel remapping, and it records
	 * currentId as the active id at the end.
	 */
	public static void updateButtonBar(Activity activity ,int currentId,boolean isChangeActiveTab){
		final TabBar tabBar = (TabBar) activity.findViewById(R.id.navibar);
		if (currentId == -1) 
			mActiveTabId = -1;
		for (int i = tabBar.getChildCount()-1; i >= 0; i--) {
			final View item = tabBar.getChildAt(i);
			final boolean isCurrent = (item.getId() == currentId);
			if (isCurrent) {
				tabBar.setCurrentTab(i);
				sActiveTabIndex = i;
			}
			item.setTag(Integer.valueOf(i));
			item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (!hasFocus) {
						
					} else {
						for (int i = 0; i < tabBar.getTabCount(); i++) {
							View tabView = tabBar.getChildTabViewAt(i);
							if (tabView == v) {
								tabBar.setCurrentTab(i);
								View tvPadTab = tabBar.getChildAt(sActiveTabIndex);
								if (tvPadTab != null) {
									int leftTabId = tvPadTab.getId();
									processTabClick(
											(Activity) tabBar.getContext(), v,
											leftTabId);
								}
								return;
							}
						}
					}
				}
			});
			item.setOnClickListener(new View.OnClickListener() {							
			    @Override
			    public void onClick(View v) {
			    	ChannelActivity.mCurrentTabId=v.getId();
			    	View tvPadTab = tabBar.getChildAt(sActiveTabIndex);
			    	if(tvPadTab != null){				    		
			    		int leftTabId = tabBar.getChildAt(sActiveTabIndex).getId();
			    		processTabClick(
			    				(Activity) tabBar.getContext(), v,
			    				leftTabId);					    	
			    	}
			    }
			});
		}
		// Example: after updateButtonBar(a, R.id.maintab, x), clicking main gives id == cuId with
		// mActiveTabId not -1, so processTabClick does nothing.
		mActiveTabId = currentId;
	}
	
	/**
	 * Branches are tested in order. The first is the active tab clicked again, which is ignored
	 * unless it is more or the active id is -1. Offline, only the download and main tabs get past
	 * the network check.
	 */
	public static void processTabClick(Activity activity, View v, int cuId) {
		int id = v.getId();
		if (id == cuId && mActiveTabId != -1 && id != R.id.moretab) {
			
		} else if (id == R.id.moretab) {
			if (activity instanceof BaseActivity) {
				BaseActivity ba = (BaseActivity) activity;
				ba.setMorePopupSlider();
			}
		} else if (!Utils.netWorkAvailabe(activity) && id != R.id.downloadtab && id != R.id.maintab){
			DialogUtils.showToast(activity, R.string.net_error);
		}else{
			TabBar tabBar = (TabBar) activity.findViewById(R.id.navibar);
			tabBar.setCurrentTab((Integer) v.getTag());
			// Every pending activity that is not already finishing is closed before the list is
			// emptied. Clearing after the loop avoids changing the list while iterating it.
			for (Activity unFinished : ActivityManager.unFinishActivitys) {
				if(unFinished != null && !unFinished.isFinishing()){
					unFinished.finish();
				}
			}
			ActivityManager.unFinishActivitys.clear();
			activateTab(activity, id);			
		}
	}
	
	/**
	 * Ids not listed, such as moretab, do nothing. The main, download and personal tabs set
	 * mActiveTabId at once, while channel tabs set it inside changeChannel only when the network
	 * is up.
	 */
	public static void activateTab(Activity activity, int id) {
		switch (id) {
		case R.id.cattontab:
			changeChannel(activity, id);
			break;
		case R.id.tvtab:
			changeChannel(activity, id);
			break;
		case R.id.maintab:
			mActiveTabId = id;
			Intent intent = new Intent();
			intent.setClass(activity, MainActivity.class);
			startActivity(activity, intent);
			break;
		case R.id.funtab:
			changeChannel(activity, id);
			break;
		case R.id.sporttab:
			changeChannel(activity, id);
			break;
		case R.id.filmtab:
			changeChannel(activity, id);
			break;
		case R.id.vipchanneltab:
			changeChannel(activity, id);
			break;
		case R.id.downloadtab:
			mActiveTabId = id;
			Intent downloadIntent = new Intent();
			downloadIntent.setClass(activity, DownloadActivity.class);
			startActivity(activity, downloadIntent);
			break;
		case R.id.myletvtab:
			mActiveTabId = id;
			Intent channelIntent = new Intent();
			channelIntent.setClass(activity, MyLetvActivity.class);
			startActivity(activity, channelIntent);
			break;
		case R.id.varietytab:
			changeChannel(activity, id);
			break;
		case R.id.publictab:
			changeChannel(activity, id);
			break;
		case R.id.letvptab:
			changeChannel(activity, id);
			break;
		case R.id.fashiontab:
			changeChannel(activity, id);
			break;
		case R.id.recordtab:
			changeChannel(activity, id);
			break;
		}
	}
	
	public static void cleanSelectedTabIndex() {
	}
	
	public static int getActiveTabId() {
		return mActiveTabId;
	}
	
	/**
	 * Offline, this only toasts and keeps mActiveTabId. Online, it opens a fresh channel screen
	 * when no tab is active, when coming from main, or for the VIP channel. Otherwise it switches
	 * in place inside an existing ChannelActivity, or opens one from any other activity.
	 */
	public static void changeChannel(Activity activity, int id) {
		if (!Utils.netWorkAvailabe(activity)) {
			DialogUtils.showToast(activity, R.string.net_error);
		} else {
			if (mActiveTabId == -1 || mActiveTabId == 0
					|| mActiveTabId == R.id.maintab || id == R.id.vipchanneltab) { 
				mActiveTabId = id;
				ActivityManager.gotoChannelActivity(activity, id);
			} else {
				if (activity instanceof ChannelActivity) {
					mActiveTabId = id;
					((ChannelActivity) activity).changeChannel(id, true);
				} else {
					mActiveTabId = id;
					ActivityManager.gotoChannelActivity(activity, id);
				}
			}

		}

	}
	
	/**
	 * FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing instance of the target in the
	 * task, so switching tabs does not stack copies. The transition is then overridden through
	 * Utils.
	 */
	private static void startActivity(Activity activity, Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		
	 	Utils.overridePendingTransition(activity);
	}
}
