/*
 * Looks up layout and view IDs by name at run time and keeps them in static fields. It also
 * provides a blank-string check. The fields are 0 until initResourcesID runs, so it must be called
 * before any of them is used.
 */
package com.unicom.iap.utils;

import android.content.Context;

public final class UICommonUtils {
	public static int unicom_order_dialog;
	public static int unicom_smsnumber_dialog;
	public static int unicom_unsubscribe_dialog;
	public static int unicom_tv_mobliePhone;
	public static int unicom_tv_content;
	public static int unicom_btn_cancle;
	public static int unicom_btn_order;
	public static int unicom_et_moblieNmuber;
	public static int unicom_btn_yzm;
	public static int unicom_et_yzm;
	public static int unicom_btn_activation;
	public static int unicom_btn_unsubscribe;

	/**
	 * getIdentifier returns 0 for a name missing from the app's resources, so that field stays 0
	 * instead of failing. Lookups use the host app's package name, so the resources must be
	 * packaged in that app.
	 */
	public static void initResourcesID(Context context) {

		String packname = context.getPackageName();

		unicom_order_dialog = context.getResources().getIdentifier("unicom_order_dialog", "layout", packname);
		unicom_smsnumber_dialog = context.getResources().getIdentifier("unicom_smsnumber_dialog", "layout", packname);
		unicom_unsubscribe_dialog = context.getResources().getIdentifier("unicom_unsubscribe_dialog", "layout", packname);
		unicom_tv_mobliePhone = context.getResources().getIdentifier("unicom_tv_mobliePhone", "id", packname);
		unicom_tv_content = context.getResources().getIdentifier("unicom_tv_content", "id", packname);
		unicom_btn_cancle = context.getResources().getIdentifier("unicom_btn_cancle", "id", packname);
		unicom_btn_order = context.getResources().getIdentifier("unicom_btn_order", "id", packname);
		unicom_et_moblieNmuber = context.getResources().getIdentifier("unicom_et_moblieNmuber", "id", packname);
		unicom_btn_yzm = context.getResources().getIdentifier("unicom_btn_yzm", "id", packname);
		unicom_et_yzm = context.getResources().getIdentifier("unicom_et_yzm", "id", packname);
		unicom_btn_activation = context.getResources().getIdentifier("unicom_btn_activation", "id", packname);
		unicom_btn_unsubscribe = context.getResources().getIdentifier("unicom_btn_unsubscribe", "id", packname);
	}

	/**
	 * Treats whitespace-only text as empty. For example, "  " trims to "" and gives true, " a "
	 * gives false, and null gives true without calling trim.
	 */
	public static boolean checkStringIsNull(String str) {
		if (str == null) {
			return true;
		} else if ("".equals(str.trim())) {
			return true;
		}
		return false;
	}
}
