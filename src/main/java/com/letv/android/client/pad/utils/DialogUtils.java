package com.letv.android.client.pad.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.letv.android.client.pad.R;
import com.letv.android.client.pad.activity.BaseActivity;
import com.letv.android.client.pad.widget.Toast;

/**
 * 对话框与提示工具
 */
public class DialogUtils {

	public static void showToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showMessageDialog(Context context, int resId) {
		new AlertDialog.Builder(context).setTitle(R.string.dialog_title).setMessage(resId)
				.setPositiveButton(R.string.ok, null).show();
	}

	public static void showHintMessageDialog(Context context, int resId) {
		showMessageDialog(context, resId);
	}

	/**
	 * 无数据时的提示，确定后关闭当前界面
	 */
	public static void showMessageEmptyDialog(final Activity activity, int resId) {
		new AlertDialog.Builder(activity).setTitle(R.string.dialog_title).setMessage(resId)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						activity.finish();
					}
				}).show();
	}

	/**
	 * 退出确认：确定后关闭所有界面
	 */
	public static void showExitDialog(final Activity activity) {
		new AlertDialog.Builder(activity).setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(R.string.exit_msg_title).setMessage(R.string.dialgo_msg)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						for (Activity a : BaseActivity.getActivityGroups().toArray(new Activity[0])) {
							a.finish();
						}
						activity.finish();
					}
				}).setNegativeButton(R.string.cancle, null).show();
	}

	/**
	 * 海外IP不允许播放的提示
	 */
	public static void showUnallowforeign(Activity activity) {
		new AlertDialog.Builder(activity).setTitle(R.string.dialog_title)
				.setMessage(R.string.dialog_unallowforeign).setPositiveButton(R.string.ok, null).show();
	}

	/**
	 * 会员视频提示
	 */
	public static void showVipDialog(Activity activity) {
		new AlertDialog.Builder(activity).setTitle(R.string.dialog_title)
				.setMessage(R.string.dialog_vip).setPositiveButton(R.string.ok, null).show();
	}

	public static void showDelAllDataDialog(Activity activity, DialogInterface.OnClickListener okListener,
			DialogInterface.OnClickListener cancelListener) {
		new AlertDialog.Builder(activity).setTitle(R.string.dialog_title)
				.setMessage(R.string.remove_all_alert).setPositiveButton(R.string.ok, okListener)
				.setNegativeButton(R.string.cancle, cancelListener).show();
	}
}
