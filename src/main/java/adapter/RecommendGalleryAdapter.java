/*
 * Feeds a gallery of recommended apps whose count is Integer.MAX_VALUE for any non-empty list,
 * while getView maps each position back onto the real list. Each item shows a large image sized
 * from dimension resources, and tapping it starts an APK download and logs a statistics action.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import app.download.ApkDownloadTask;
import app.support.DialogUtils;

import com.letv.android.client.commonlib.adapter.LetvBaseAdapter;
import com.letv.android.client.commonlib.view.LetvImageView;
import com.letv.android.client.pad.R;
import com.letv.core.bean.RecommenApp;
import com.letv.core.constant.LetvConstant;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.StatisticsUtils;

public class RecommendGalleryAdapter extends LetvBaseAdapter {

    private Context context;

    public RecommendGalleryAdapter(Activity activity) {
        super(activity);
        this.context = activity;
    }

    /**
     * Blanks a recycled item's picture so the previous app's image is not shown while the new one
     * downloads.
     */
    private void clearImage(GalleryViewHolder holder) {
        if (holder.picture != null) {
            holder.picture.setImageDrawable(null);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GalleryViewHolder holder = null;
        // The gallery repeats the list endlessly
        int actualPosition = position % mList.size();
        if (convertView == null) {
            convertView = DialogUtils.inflateView(context, R.layout.recomm_gallery_item, null);
            holder = new GalleryViewHolder();
            holder.picture = (LetvImageView) convertView.findViewById(R.id.gallery_item_picture);
            convertView.setTag(holder);
        } else {
            holder = (GalleryViewHolder) convertView.getTag();
            clearImage(holder);
        }

        int displayWidth = LetvConstant.Global.displayMetrics.widthPixels;
        RecommenApp currentApp = (RecommenApp) mList.get(actualPosition);

        Resources resources = context.getResources();
        int imageWidth = resources.getDimensionPixelSize(R.dimen.recommand_gallery_ad_image_view_width);
        int scaledWidth = DialogUtils.scaleToScreen(imageWidth);
        // Width is twice the scaled dimension, while the height below uses its scaled dimension
        // once.
        holder.picture.getLayoutParams().width = scaledWidth * 2;

        int imageHeight = resources.getDimensionPixelSize(R.dimen.recommand_gallery_ad_image_view_height);
        int scaledHeight = DialogUtils.scaleToScreen(imageHeight);
        holder.picture.getLayoutParams().height = scaledHeight;

        ImageDownloader.getInstance().download(holder.picture, currentApp.getImgBigUrl());
        // The tag carries the list index, so the click listener finds the app from the view it was
        // clicked on.
        holder.picture.setTag(Integer.valueOf(actualPosition));
        holder.picture.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int position = ((Integer) v.getTag()).intValue();
                RecommenApp app = (RecommenApp) RecommendGalleryAdapter.this.mList.get(position);
                String url = app.getDwonUrl();

                if (url != null) {
                    url = url.replaceAll(" ", "");
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        url = "http://" + url;
                    }

                    ApkDownloadTask.startDownload(url, app.getName());
                    StatisticsUtils.statisticsActionInfo(context, null, "0", "41",
                            LetvUtils.getData(app.getName()), position, null, null, null,
                            null, null, null, null, -1, null, null, null, url, null);
                }
            }
        });

        return convertView;
    }

    @Override
    public int getCount() {
        // Zero for a null or empty list, which also keeps the modulo in getView from dividing by
        // zero.
        return mList == null || mList.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    class GalleryViewHolder {

        LetvImageView picture;
    }
}
