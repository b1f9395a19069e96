/*
 * Backs the play-history list. It fills each row with a title and a progress line, and in edit
 * mode it shows a radio button whose state comes from a position-keyed map of checked rows. A row
 * click does one of two things. In edit mode it toggles that row's check and reports the count to
 * the hosting activity. Otherwise it turns the history entry into an Album and starts playback,
 * payment or login, depending on VIP flags, login state, entitlement and network.
 */
package com.letv.android.client.pad.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.android.client.pad.ActivityManager;
import com.letv.android.client.pad.AppSetting;
import com.letv.android.client.pad.HttpApiImpl;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.activity.BaseActivity;
import com.letv.android.client.pad.activity.LoginFrameActivity;
import com.letv.android.client.pad.domain.Album;
import com.letv.android.client.pad.domain.DownLoadInfo;
import com.letv.android.client.pad.domain.PlayHistoryInfo;
import com.letv.android.client.pad.error.LetvVideoException;
import com.letv.android.client.pad.error.LetvVideoParseException;
import com.letv.android.client.pad.play.PlayHandler;
import com.letv.android.client.pad.preference.Preferences;
import com.letv.android.client.pad.utils.StatisticsUtil;
import com.letv.android.client.pad.utils.Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class HistoryAdapter extends BaseAdapter {
	/**
	 * Replaced by resetData without a notify; callers must call notifyDataSetChanged themselves.
	 */
	private List<PlayHistoryInfo> list;
	private LayoutInflater inflater;// 动态布局映射
	/**
	 * Static, so edit mode is shared by every HistoryAdapter instance, and getView and the click
	 * handlers both read it live.
	 */
	public static boolean isEdit = false;;// 是否是编辑模式
	/**
	 * Keys are list positions and every stored value is true, because unchecking removes the key,
	 * so the map's size equals the number of checked rows.
	 */
	private HashMap<Integer, Boolean> checkedMap; // 选中map
	private BaseActivity activity;
	/**
	 * Tracks only whether checkedAllOrNot last selected everything; individual clicks never update
	 * it.
	 */
	private boolean isCheckAll = false;
	private String userName;
	/**
	 * Set by getUserInfo and read on the VIP click path right after it, only when the user is
	 * logged in.
	 */
	private boolean isPlay;

	public HistoryAdapter(Activity activity, List<PlayHistoryInfo> list) {
		this.activity = (BaseActivity) activity;
		this.list = list;
		this.checkedMap = new HashMap<Integer, Boolean>();
		inflater = LayoutInflater.from(activity); // 获取layout的LayoutInflater对象
	}

	/**
	 * Leaves checkedMap untouched, so checks stay on the same positions even when the new list
	 * holds different items; call cleanChecked if that matters.
	 */
	public void resetData(List<PlayHistoryInfo> list) {
		this.list = list;
	}

	/**
	 * 清理选中数据
	 */
	public void cleanChecked() {
		checkedMap.clear();
		isCheckAll = false;
	}
	
	/**
	 * 获取选中的集合大小
	 */
	public int getCheckedSize() {
		return  checkedMap.size();
	}

	/**
	 * 全选 全不选
	 */
	public boolean checkedAllOrNot() {
		// Toggles on the isCheckAll flag, not on the map. If a user checked every row by hand, the
		// flag is still false, so this call re-adds all positions and returns true rather than
		// clearing them.
		if (isCheckAll) {
			cleanChecked();
		} else {
			// Fills positions 0 to getCount()-1, so getCheckedSize then equals the list size.
			for (int i = 0; i < getCount(); i++) {
				checkedMap.put(i, true);
			}
			isCheckAll = true;
		}
		return isCheckAll;
		
	}

	public HashMap<Integer, Boolean> getCheckedMap() {
		return checkedMap;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row;
		// 利用布局文件history_item.xml，定义列表行View
		row = inflater.inflate(R.layout.history_item, null);
		// 获取每一行中的TextView句柄
		TextView tvTitle = (TextView) row.findViewById(R.id.history_item_title);
		TextView tvTime = (TextView) row.findViewById(R.id.history_item_time);
		final RadioButton history_item_radioButton = (RadioButton) row
				.findViewById(R.id.history_item_radioButton);
		tvTitle.setText(list.get(position).getName());
		tvTime.setText(list.get(position).getPlayedposition());

		// An is_finish of "0" shows the completed text. For style "1" the episode number shown is
		// episode_id plus one, so episode_id "4" reads as episode 5.
		if (list.get(position).getIs_finish().equals("0")) {
			if (list.get(position).getStyle().equals("1")) {
				tvTime.setText("第"
						+ (Integer.parseInt(list.get(position).getEpisode_id()) + 1)
						+ "集 观看完成");
			} else {
				tvTime.setText("观看完成");
			}
		} else {
			// The played position is read as milliseconds. For example, 59999 shows the
			// under-one-minute text, while 90000 is formatted by Utils.stringForTimeAsMs.
			int ms = Integer.parseInt(list.get(position).getPlayedposition());
			if (list.get(position).getStyle().equals("1")) {
				if (ms < 60 * 1000) {
					tvTime.setText("第"
							+ (Integer.parseInt(list.get(position).getEpisode_id()) + 1)
							+ "集 观看至 小于1分种");
				} else {
					tvTime.setText("第"
							+ (Integer.parseInt(list.get(position).getEpisode_id()) + 1)
							+ "集 观看至 " + Utils.stringForTimeAsMs(ms));
				}
			} else {
				if (ms < 60 * 1000) {
					tvTime.setText("观看至 小于1分种");
				} else {
					tvTime.setText("观看至 " + Utils.stringForTimeAsMs(ms));
				}
			}
		}

		// 编辑样式下处理
		if (HistoryAdapter.isEdit) {
			history_item_radioButton.setVisibility(View.VISIBLE);
			Boolean isCheckedThis = checkedMap.get(position);
			// 防止由于初始数据为空造成的空指针
			isCheckedThis = isCheckedThis == null ? false : isCheckedThis;
			history_item_radioButton.setChecked(isCheckedThis);
		} else {
			history_item_radioButton.setVisibility(View.GONE);
		}

		row.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (HistoryAdapter.isEdit) {
					// Flips the radio button's current state: an unchecked row is added to the
					// map, a checked row is removed.
					boolean isChecked = history_item_radioButton.isChecked();
					if (!isChecked) {
						checkedMap.put(position, !isChecked);
					} else {
						checkedMap.remove(position);
					}
					history_item_radioButton.setChecked(!isChecked);
					activity.updateDelNum(checkedMap.keySet().size());// 等待删除选中的数量更新
				} else {
					final PlayHistoryInfo item = list.get(position);
					Album album = new Album();
					album.setId(item.getAlbumid());
					album.setTitle(item.getName());
					album.setCid(item.getCid());
					album.setIcon(item.getIcon());
					album.setStyle(item.getStyle());
					album.setType(Integer.parseInt(item.getV_type()));
					album.setAt(item.getAt());
					album.setAid(Integer.parseInt(item.getAlbumid()));
					album.setSingleprice(item.getVipPrice());
					album.setAssign_pf(item.getVipPf());
					album.setAllowmonth(item.getVipAllowmonth());
					album.setPaydate(item.getPayData());
					if (!"0".equals(item.getVipAllowmonth())) {
					}
					// 判断用户是否登陆
					 boolean isLogin = Preferences.isLogin();
					 // Must run before the VIP branch reads isPlay; it refreshes entitlement for
					 // this album only when logged in.
					 getUserInfo(isLogin, item.getAlbumid());
					if (item.getIsVip() != null && item.getIsVip().equals("true")) {
						if (isLogin) {
							if (isPlay) {// 是否有资格
								ActivityManager.gotoPlayActivity(activity, album, Integer.parseInt(album.getCid()), "3", Integer.parseInt(item.getEpisode_id()), Boolean.parseBoolean(item.getIsVip()));
								StatisticsUtil.statisticsNoRoot("详情页", "播放");
							} else {// 去界面购买年服务
								if (item.getVipPrice() == null) {
									new AlertDialog.Builder(activity).setIcon(
											android.R.drawable.ic_dialog_alert)
											.setTitle("亲，请您到乐视网购买影片")
											.setPositiveButton("关闭",
													new DialogInterface.OnClickListener() {
														@Override
														public void onClick(
																DialogInterface dialog,
																int which) {
														}
													}).show();
								} else {
									ActivityManager.gotoPaymentFrameActivity(
											activity,
											"",
											item.getAlbumid(),
											item.getName(),
											Integer.parseInt(item.getVipPrice()) * 100,
											Long.parseLong(item.getPayData()) * 24 * 60 * 60 * 1000,
											AppSetting.Payment_Service.consume,
											item.getVipAllowmonth(),true);
								}
							}
						} else {
							showIsLoginVipDialog();
						}
					} else {
						// 非VIP，按照非VIP方式播放
						PlayHandler handler = new PlayHandler(activity);
						DownLoadInfo info = handler.getDownloadInfo(album.getId(), Integer.parseInt(item.getEpisode_id()));
						// The network is required unless a download record exists and the handler
						// reports it as local. When offline, the toast is shown and the return
						// skips playback, the popup dismissal and the statistics.
						if (info == null || !handler.isLocal()) {
							// 无网络状态
							if (!Utils.netWorkAvailabe(activity)) {
								Toast.makeText(activity, "当前网络不可用", Toast.LENGTH_LONG).show();
								return;
							}
						}
						ActivityManager.gotoPlayActivity(activity, album, Integer.parseInt(album.getCid()), 
								"3", Integer.parseInt(item.getEpisode_id()), false);
						StatisticsUtil.statisticsNoRoot("详情页", "播放");
					}
					// Reached after every non-edit outcome except the offline return, including
					// the dialog, payment and login-prompt paths.
					activity.popupSliderHistory.dismiss();
					// 功能配合点击 播放记录
					StatisticsUtil.statistics("功能配合", "播放记录");
					// 无根推荐位点击播放
					StatisticsUtil.statisticsNoRoot("播放", "播放记录");
				}
			}
		});
		return row;
	}
	
	/**
	 * 弹出是否登陆
	 */
	private void showIsLoginVipDialog() {
		// The confirm button opens LoginFrameActivity for a result with request code 0 on the
		// hosting activity; cancel only dismisses.
		AlertDialog isNotNetDialog = new AlertDialog.Builder(activity).create();
		isNotNetDialog.setIcon(android.R.drawable.ic_dialog_alert);
		isNotNetDialog.setTitle("提示");
		isNotNetDialog.setMessage("购买会员服务需要登录");
		isNotNetDialog.setButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
	                    int which) {
						activity.startActivityForResult(new Intent(
								activity, LoginFrameActivity.class), 0);
					}
				});

		isNotNetDialog.setButton2("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						dialog.dismiss();
					}
				});
		isNotNetDialog.show();
	}
	
	/**
	 * Does nothing when not logged in, so isPlay keeps its previous value. Otherwise it queries
	 * VIP play eligibility for pid with the stored username, and any of the three caught
	 * exceptions sets isPlay to false.
	 */
	public void getUserInfo(boolean isLogin,String pid) {
	if (isLogin) {
        try {
            userName = Preferences.getUserInfo().getUsername();
            isPlay = HttpApiImpl.httpApiImpl.isVipPlay(pid, userName, "4");
        } catch (LetvVideoParseException e) {
            isPlay = false;
            e.printStackTrace();
        } catch (LetvVideoException e) {
            isPlay = false;
            e.printStackTrace();
        } catch (IOException e) {
            isPlay = false;
            e.printStackTrace();
        }
    }
}
	
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

}
