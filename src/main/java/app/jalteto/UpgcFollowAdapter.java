/*
 * Fills one list row per followed uploader with a nickname, a round avatar, video and fan counts,
 * and up to two video tiles side by side. getView binds the header fields from the item at
 * position, then calls bindVideoItem once for the left tile and once for the right, each sized
 * from the screen's shorter side. Tapping the avatar or the name sends a message to open that
 * user's home page. Tapping a tile logs a statistic and sends a message to play that video. A zero
 * count becomes an empty string, which also hides the divider between the two counts.
 */
package app.jalteto;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.commonlib.adapter.LetvBaseAdapter;
import com.letv.android.client.commonlib.adapter.ViewHolder;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.config.UpgcHomePageActivityConfig;
import com.letv.android.client.commonlib.utils.EpisodeUtils;
import com.letv.android.client.letvmine.R;
import com.letv.core.bean.UPGCFollowListBean;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.List;

public class UpgcFollowAdapter extends LetvBaseAdapter<UPGCFollowListBean.UPGCFollowBean> {

    /**
     * Tile width is half of the shorter screen side after 24dp is taken off, so two tiles fit in
     * one row; with a 1080px side and 24dp equal to 72px, this gives (1080 - 72) / 2 = 504px.
     */
    private int itemWidth = (UIsUtils.getMinScreen() - UIsUtils.dipToPx(24)) / 2;
    /**
     * The same available width times 9/32 is a 16:9 height for a tile half that wide, plus a fixed
     * 64dp; with 1008px available, integer math gives 1008 * 9 / 32 = 283px before the 64dp is
     * added.
     */
    private int itemHeight = (UIsUtils.getMinScreen() - UIsUtils.dipToPx(24)) * 9 / 32 + UIsUtils.dipToPx(64);
    private Context context;

    public UpgcFollowAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(context, convertView, R.layout.my_upgc_item_layout);
        // When getElementFromList yields null for this position, a bare TextView is returned
        // instead of a bound row.
        if (BaseTypeUtils.getElementFromList(mList, position) == null) {
            return new TextView(context);
        }
        final UPGCFollowListBean.UPGCFollowBean item = mList.get(position);
        TextView name = (TextView) viewHolder.getView(R.id.upgc_user_mame);
        ImageView userpic = (ImageView) viewHolder.getView(R.id.user_header);
        TextView videoCount = (TextView) viewHolder.getView(R.id.upgc_play_count);
        View line = viewHolder.getView(R.id.line);
        TextView fans = (TextView) viewHolder.getView(R.id.upgc_follow_count);

        name.setText(item.userNickName);
        videoCount.setText(formatVideoCount(item.shareVideos));
        fans.setText(formatFanCount(item.fanNum));

        // The divider shows only when both counts are non-zero, because a zero count formats to an
        // empty string; reading the text back from the views keeps this in step with the two
        // formatters.
        line.setVisibility(TextUtils.isEmpty(videoCount.getText()) || TextUtils.isEmpty(fans.getText()) ? View.GONE :
                View.VISIBLE);

        ImageDownloader.getInstance().download(userpic, item.userpicture, R.drawable.placeholder_no_corner, new ImageDownloader.CustomConfig(ImageDownloader.BitmapStyle.ROUND, 0));

        // One listener is shared by the avatar and the name, and it opens the home page for
        // item.uid through the message bus.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LeMessageManager.getInstance().dispatchMessage(
                        new LeMessage(1,
                                new UpgcHomePageActivityConfig(context).create(item.uid, "096_mine")));
            }
        };

        userpic.setOnClickListener(listener);
        name.setOnClickListener(listener);

        // Exactly two tiles are always bound, index 0 as the left and index 1 as the right; with
        // fewer than two videos, null is passed and that tile is hidden, and videos past the
        // second are not shown.
        for (int i = 0; i < 2; ++i) {
            bindVideoItem(BaseTypeUtils.getElementFromList(item.listVideo, i), viewHolder, i == 0);
        }
        return viewHolder.getConvertView();
    }

    private void bindVideoItem(final UPGCFollowListBean.UPGCFollowVideoBean bean, ViewHolder parentViewHolder,
                               final boolean isLeft) {
        // The size is applied before the null check, so a hidden tile still takes its slot in the
        // row; the cast requires the tile to sit in a RelativeLayout.
        View rootView = parentViewHolder.getView(isLeft ? R.id.upgc_item_left : R.id.upgc_item_right);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        rootView.setLayoutParams(params);

        // INVISIBLE keeps the tile's space in the layout, and clearing the listener stops a
        // recycled row from opening the video of an earlier item.
        if (bean == null) {
            rootView.setOnClickListener(null);
            rootView.setVisibility(View.INVISIBLE);
            return;
        }

        rootView.setVisibility(View.VISIBLE);
        TextView name = (TextView) parentViewHolder.getView(isLeft ? R.id.upgc_item_left : R.id.upgc_item_right, R.id.title);
        TextView time = (TextView) parentViewHolder.getView(isLeft ? R.id.upgc_item_left : R.id.upgc_item_right, R.id
                .show_time);
        ImageView imageView = (ImageView) parentViewHolder.getView(isLeft ? R.id.upgc_item_left : R.id.upgc_item_right, R
                .id.image);

        name.setText(bean.name);
        ImageDownloader.getInstance().download(imageView, bean.pic, R.drawable.placeholder_no_corner, ImageView
                .ScaleType.FIT_XY, true, true);
        // The upload time is put into the localized upgc_upload_time format string.
        time.setText(String.format(context.getString(R.string.upgc_upload_time), bean.upload_time));

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is logged with 1 for the left tile and 2 for the right, and then
                // playback of bean.id is requested.
                StatisticsUtils.statisticsActionInfo(context,
                        PageIdConstant.beizengNumberPage, "0", "bzh01", null, isLeft ? 1 : 2, null);
                StatisticsUtils.setActionProperty("bzh01", isLeft ? 1 : 2, PageIdConstant.beizengNumberPage);

                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1,
                        new AlbumPlayActivityConfig(context).create(0, bean.id, null, 0, false, "", false)));
            }
        });
    }

    /**
     * Returns an empty string for zero so the field looks blank; otherwise it returns the label
     * followed by the count as formatted by EpisodeUtils.getPlayCountsToStr.
     */
    private String formatFanCount(long count) {
        return count == 0 ? "" : context.getString(R.string.upgc_fan_count) + EpisodeUtils.getPlayCountsToStr(count);
    }

    /**
     * Follows the same zero rule as formatFanCount, using the video-count label.
     */
    private String formatVideoCount(long count) {
        return count == 0 ? "" : context.getString(R.string.upgc_video_count) + EpisodeUtils.getPlayCountsToStr(count);
    }

    /**
     * Both arguments are ignored; the count comes from the adapter's own mList and is 0 when that
     * list is null.
     */
    @Override
    protected int getCount(List<UPGCFollowListBean.UPGCFollowBean> list, int code) {
        return mList == null ? 0 : mList.size();
    }
}
