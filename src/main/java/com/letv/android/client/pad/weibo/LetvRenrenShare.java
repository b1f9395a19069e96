/*
 * Connects the app to the Renren social service through its SDK, building a new Renren client from
 * the same credentials in every method. login opens an authorization dialog sized from the
 * detail-page dimensions and, once it completes, opens ShareActivity for the given album. share
 * uploads a cached image with an optional caption, or posts a plain status update when no image
 * copy exists, and reports either result through the caller's photo-upload listener. The static
 * isInShareActivity flag links login() to its completion callback.
 */
package com.letv.android.client.pad.weibo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.letv.android.client.pad.R;
import com.letv.android.client.pad.activity.ShareActivity;
import com.letv.android.client.pad.domain.Album;
import com.letv.android.client.pad.utils.FileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renren.api.connect.android.AsyncRenren;
import com.renren.api.connect.android.Renren;
import com.renren.api.connect.android.common.AbstractRequestListener;
import com.renren.api.connect.android.exception.RenrenAuthError;
import com.renren.api.connect.android.exception.RenrenError;
import com.renren.api.connect.android.photos.PhotoHelper;
import com.renren.api.connect.android.photos.PhotoUploadRequestParam;
import com.renren.api.connect.android.photos.PhotoUploadResponseBean;
import com.renren.api.connect.android.status.StatusSetRequestParam;
import com.renren.api.connect.android.status.StatusSetResponseBean;
import com.renren.api.connect.android.view.RenrenAuthListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class LetvRenrenShare {

	/**
	 * Reset by login() and set by the first onComplete that follows, so ShareActivity opens at
	 * most once per login() call; it is public, and nothing else in this class resets it.
	 */
	public static boolean isInShareActivity = false;

	public static boolean isLogin(final Activity context) {
		Renren renren = new Renren("YOUR_RENREN_API_KEY", "YOUR_RENREN_SECRET_KEY", "YOUR_RENREN_APP_ID", context);
		return renren.isAccessTokenValid();
	}

	public static void login(final Activity context, final Album album) {

		isInShareActivity = false;

		// The dimension values are in pixels and truncated to int, then passed to authorize() as
		// the dialog's width and height.
		final int width = (int) context.getResources().getDimension(R.dimen.detail_page_new_detial_main_layout_layout_width);
		final int height = (int) context.getResources().getDimension(R.dimen.detail_page_new_detial_main_layout_layout_height);

		final Renren renren = new Renren("YOUR_RENREN_API_KEY", "YOUR_RENREN_SECRET_KEY", "YOUR_RENREN_APP_ID", context);

		RenrenAuthListener listener = new RenrenAuthListener() {

			@Override
			public void onRenrenAuthError(RenrenAuthError renrenAuthError) {
				renrenAuthError.printStackTrace();
			}

			@Override
			public void onComplete(Bundle values) {
				// Stops a repeated completion callback from the same login from stacking a second
				// ShareActivity.
				if (isInShareActivity == false) {
					isInShareActivity = true;
					Intent intent = new Intent(context, ShareActivity.class);
					// This class passes type 3, while LetvStarShare passes 4, so ShareActivity
					// receives both the source and the album.
					intent.putExtra("type", 3);
					intent.putExtra("album", album);
					context.startActivity(intent);
				}
			}

			@Override
			public void onCancelLogin() {
			}

			@Override
			public void onCancelAuth(Bundle values) {
			}

		};

		renren.authorize(context, listener, width, height);
	}

	public static void share(final Activity context, String caption, String imaUrl, final AbstractRequestListener<PhotoUploadResponseBean> listener) {

		final Renren renren = new Renren("YOUR_RENREN_API_KEY", "YOUR_RENREN_SECRET_KEY", "YOUR_RENREN_APP_ID", context);

		PhotoHelper photoHelper = new PhotoHelper(renren);

		PhotoUploadRequestParam photoParam = new PhotoUploadRequestParam();

		// An empty caption leaves the caption unset; a null caption is not equal to "", so it is
		// still passed to setCaption.
		if (!"".equals(caption)) {
			photoParam.setCaption(caption);
		}

		File file = ImageLoader.getInstance().getDiscCache().get(imaUrl);

		String path = file.getAbsolutePath();
		// The copy sits beside the cache entry with ".jpg" appended, e.g. ".../cache/abc" becomes
		// ".../cache/abc.jpg".
		File newFile = new File(path + ".jpg");

		// A failed copy is only logged; the branch below then decides between upload and status by
		// whether the .jpg file exists.
		try {
			FileUtils.copyStream(new FileInputStream(file), new FileOutputStream(newFile));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The check is on the file, not the copy result, so a .jpg left by an earlier call still
		// leads to an upload.
		if (newFile.exists()) {
			photoParam.setFile(newFile);
			photoHelper.asyncUploadPhoto(photoParam, listener);
		} else {

			// No cached image available: fall back to a plain status update
			AbstractRequestListener<StatusSetResponseBean> l = new AbstractRequestListener<StatusSetResponseBean>() {
				@Override
				public void onComplete(StatusSetResponseBean response) {
					listener.onComplete(null);
				}

				@Override
				public void onRenrenError(RenrenError renrenError) {
					listener.onRenrenError(renrenError);
				}

				@Override
				public void onFault(Throwable fault) {
					listener.onFault(fault);
				}
			};

			// The caption becomes the status text, so an empty caption posts an empty status.
			share(context, caption, l);

		}

	}

	public static void share(Activity context, String status, AbstractRequestListener<StatusSetResponseBean> listener) {

		Renren renren = new Renren("YOUR_RENREN_API_KEY", "YOUR_RENREN_SECRET_KEY", "YOUR_RENREN_APP_ID", context);

		AsyncRenren aRenren = new AsyncRenren(renren);

		StatusSetRequestParam param = new StatusSetRequestParam(status);

		aRenren.publishStatus(param, listener, true);

	}

	public static void logout(final Activity context) {
		Renren renren = new Renren("YOUR_RENREN_API_KEY", "YOUR_RENREN_SECRET_KEY", "YOUR_RENREN_APP_ID", context);
		renren.logout(context);
	}

}
