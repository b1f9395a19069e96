/*
 * Wraps the LetvStar singleton for login, sharing and logout. login shows its dialog with the same
 * detail-page dimensions as the Renren flow, reports failures as toasts, and on success opens
 * ShareActivity with type 4 and the album. share flattens Album fields into the string arguments
 * that LetvStar.share expects.
 */
package com.letv.android.client.pad.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.letv.android.client.pad.R;
import com.letv.android.client.pad.activity.ShareActivity;
import com.letv.android.client.pad.domain.Album;
import com.letv.star.LetvStar;
import com.letv.star.LetvStarListener;

public class LetvStarShare {

	public static boolean isLogin(Activity context) {
		return LetvStar.getInstance().isLogin(context);
	}

	public static void login(final Activity context, final Album album) {

		int width = (int) context.getResources().getDimension(R.dimen.detail_page_new_detial_main_layout_layout_width);
		int height = (int) context.getResources().getDimension(R.dimen.detail_page_new_detial_main_layout_layout_height);

		LetvStar.getInstance().loginDialog(context, new LetvStarListener() {

			@Override
			public void onFail(final String failLog) {
				// The toast is posted with runOnUiThread, so it shows on the main thread whatever
				// thread the callback arrives on.
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context, failLog, Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void onErr(final String errLog) {
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context, errLog, Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void onComplete() {
				// Unlike the Renren flow, there is no guard flag, so each onComplete opens another
				// ShareActivity.
				Intent intent = new Intent(context, ShareActivity.class);
				intent.putExtra("type", 4);
				intent.putExtra("album", album);
				context.startActivity(intent);
			}

		}, width, height);

	}

	public static void share(Context context, String desc, Album album, LetvStarListener listener) {

		// isAlbum is "1" only when the album type is 1, and "0" otherwise.
		String isAlbum = "0";
		if (album.getType() == 1) {
			isAlbum = "1";
		}

		// Numeric ids become strings by concatenation, e.g. an id of 123 is sent as "123".
		LetvStar.getInstance().share(context, desc, "" + album.getId(), isAlbum, "" + album.getCid(), album.getIcon(), album.getTitle(), album.getYear(),
				album.getDirector(), album.getActor(), album.getTime_length(), listener);
	}

	public static void logout(final Activity context) {
		LetvStar.getInstance().logout(context);
	}

}
