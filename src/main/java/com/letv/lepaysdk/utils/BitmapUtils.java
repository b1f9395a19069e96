package com.letv.lepaysdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.letv.lepaysdk.network.NetworkManager;

/**
 * Loads the pay server's images (pay mode icons, check boxes, card logos) off the UI thread; sizes
 * are in dp.
 */
public class BitmapUtils {

    /** Sets the image into view. */
    public static void loadBitmap(NetworkManager networkManager, Context context, String url, int width, int height,
                                  final ImageView view) {
        load(networkManager, context, url, width, height, view, false);
    }

    /** Sets the image as view's background. */
    public static void loadBitmapTB(NetworkManager networkManager, Context context, String url, int width, int height,
                                    final View view) {
        load(networkManager, context, url, width, height, view, true);
    }

    private static void load(final NetworkManager networkManager, final Context context, final String url,
                             final int width, final int height, final View view, final boolean background) {
        if (TextUtils.isEmpty(url) || view == null) {
            return;
        }
        ThreadUtil.execUi(new ThreadUtil.IThreadTask() {
            private Bitmap bitmap;

            @Override
            public void didCommand() {
                bitmap = networkManager.getBitmap(url, DisplayUtil.dip2px(context, width), DisplayUtil.dip2px(context, height));
            }

            @Override
            public void didCommandFinishInvokeMainThread() {
                if (bitmap == null) {
                    return;
                }
                if (background) {
                    view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
                } else {
                    ((ImageView) view).setImageBitmap(bitmap);
                }
            }
        });
    }
}
