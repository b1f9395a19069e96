/*
 * Shows a list of related videos and albums as rows in a RecyclerView. Call setItems to supply the
 * list; each bind turns an AlbumInfo into a VideoBean so both kinds fill the same row. For each
 * row the adapter picks a title and line limit, builds a starring line and a sub-category line,
 * adjusts the spacing between them, loads the poster and sets the corner mark. Clicks and, unless
 * suppressed, each bind are reported through StatisticsUtils, and clicks are passed on to the
 * optional listener.
 */
package com.letv.android.client.album.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.album.R;
import com.letv.android.client.commonlib.utils.EpisodeTitleUtils;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.bean.VideoBean;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.UIsUtils;

import java.util.List;

public class AlbumRelateAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Stays null until setItems gets a non-empty list; getItemCount treats null as zero rows.
     */
    private List<LetvBaseBean> items;
    /**
     * When true, binding a row sends no exposure event, though clicks are still reported.
     */
    private boolean suppressExposureStats;
    private OnItemClickListener2 itemClickListener;

    public interface OnItemClickListener2 {
        void onItemClick(LetvBaseBean item, int position);
    }

    public AlbumRelateAdapter(Context context, boolean suppressExposureStats) {
        this.context = context;
        this.suppressExposureStats = suppressExposureStats;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.album_related_view_item, parent, false);
        return new RelateViewHolder(v);
    }

    /**
     * Splits on the full-width comma "，" and joins the parts with "/", so "A，B" becomes "A/B". A
     * null or empty subCategory gives "".
     */
    protected String formatSubCategory(VideoBean video) {
        String subCategory = "";
        if (!TextUtils.isEmpty(video.subCategory)) {
            String[] splits = video.subCategory.split("，");
            for (int i = 0; i < splits.length; i++) {
                subCategory += splits[i] + "/";
            }
        }
        // Every part gets a trailing "/" in the loop, so the last one is removed here.
        if (subCategory.endsWith("/")) {
            subCategory = subCategory.substring(0, subCategory.length() - 1);
        }
        return subCategory;
    }

    /**
     * A null or empty list is ignored, so the rows already shown stay and no refresh happens.
     */
    public void setItems(List<LetvBaseBean> items) {
        if (!BaseTypeUtils.isListEmpty(items)) {
            this.items = items;
            this.notifyDataSetChanged();
        }
    }

    /**
     * Rows are recycled, so the VISIBLE branch is needed to restore a view hidden for an earlier
     * item. Call it only after the text is set.
     */
    void hideIfEmpty(TextView textView) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(textView.getText())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RelateViewHolder relateHolder = (RelateViewHolder) holder;
        // Items that are neither VideoBean nor AlbumInfo return early with nothing bound, so a
        // recycled row keeps its previous content.
        LetvBaseBean item = (LetvBaseBean) getItem(position);
        VideoBean video = null;
        if (item instanceof VideoBean) {
            video = (VideoBean) item;
        } else if (item instanceof AlbumInfo) {
            video = ((AlbumInfo) item).convertToVideoBean();
        } else {
            return;
        }

        String title;
        String desc;
        String desc2;
        // For cid 1, 2 or 5 with type 1, the pidname is shown on one line, falling back to title.
        // Any other type shows the title on up to two lines.
        if (video.cid == 2 || video.cid == 1 || video.cid == 5) {
            if (video.type == 1) {
                relateHolder.titleView.setSingleLine();
                title = video.pidname;
                if (TextUtils.isEmpty(title)) {
                    title = video.title;
                }
            } else {
                relateHolder.titleView.setMaxLines(2);
                title = video.title;
            }
        } else {
            // For other categories the line limit depends on cid 9 and type, but the title is
            // picked by the same type 1 rule as above.
            if (video.cid == 9) {
                if (video.type == 1) {
                    relateHolder.titleView.setMaxLines(2);
                } else {
                    relateHolder.titleView.setSingleLine();
                }
            } else {
                relateHolder.titleView.setMaxLines(2);
            }
            if (video.type == 1) {
                title = video.pidname;
                if (TextUtils.isEmpty(title)) {
                    title = video.title;
                }
            } else {
                title = video.title;
            }
        }
        // nameCn is the last fallback when neither pidname nor title gave text.
        if (TextUtils.isEmpty(title)) {
            title = video.nameCn;
        }
        relateHolder.titleView.setText(title);

        // The subtitle string is prepended to the starring names; with no starring the line stays
        // empty and is hidden below.
        if (!TextUtils.isEmpty(video.starring)) {
            desc = context.getString(R.string.search_result_album_movie_subtitle1) + video.starring;
        } else {
            desc = "";
        }

        desc2 = formatSubCategory(video);
        if (TextUtils.isEmpty(desc2)) {
            desc2 = "";
        }

        relateHolder.descView.setText(desc);
        relateHolder.desc2View.setText(desc2);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relateHolder.desc2View.getLayoutParams();
        // The starring line decides the final title limit, overriding the limit set above. With no
        // starring, the title gets two lines and the sub-category moves up to an 11dp top margin;
        // otherwise the title gets one line and a 25dp margin.
        if (TextUtils.isEmpty(desc)) {
            relateHolder.titleView.setMaxLines(2);
            layoutParams.topMargin = UIsUtils.dipToPx(11.0F);
        } else {
            relateHolder.titleView.setSingleLine();
            layoutParams.topMargin = UIsUtils.dipToPx(25.0F);
        }

        ImageDownloader.getInstance().download(relateHolder.imageView, video.getUrl(), R.drawable.placeholder_no_corner,
                ImageView.ScaleType.FIT_XY, true, true);

        // Both stamp pairs get empty text on every bind. Only the right bottom stamp later gets a
        // value, through setBottomLable.
        EpisodeTitleUtils.setLable(relateHolder.leftStamp, "", "", relateHolder.rightStamp, "", "#B3000000", true);
        EpisodeTitleUtils.setLable(relateHolder.leftBottomStamp, "", "", relateHolder.rightBottomStamp, "", "#B3000000", false);
        // Albums with episodes but no current episode count show no corner mark
        String rtMark = "";
        // For other items the mark comes from video.cornerMark, or stays empty when that is empty.
        if (item instanceof AlbumInfo
                && BaseTypeUtils.stoi(((AlbumInfo) item).episode) > 0
                && BaseTypeUtils.stoi(((AlbumInfo) item).nowEpisodes) == 0) {
            rtMark = "";
        } else if (!TextUtils.isEmpty(video.cornerMark)) {
            rtMark = video.cornerMark;
        }
        EpisodeTitleUtils.setBottomLable(relateHolder.bottomLabel, relateHolder.leftBottomStamp, "",
                relateHolder.rightBottomStamp, rtMark);

        // The listener captures this bind's position and item. The statistic reports a one-based
        // index, so position 2 is sent as 3.
        relateHolder.rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StatisticsUtils.statisticsActionInfo(context, "032", "17",
                        "c679", "", position + 1, null, null, null, null, null, null);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item, position);
                }
            }
        });
        // This fires on every bind, so a row scrolled back into view is reported again.
        if (!suppressExposureStats) {
            StatisticsUtils.statisticsActionInfo(context, "032", "25", "c679", "",
                    (position + 1), null, null, null, null, null, null);
        }
        // Both checks run after the texts are set, since visibility depends on the final text.
        hideIfEmpty(relateHolder.descView);
        hideIfEmpty(relateHolder.desc2View);
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Looks up the row's child views once when the row is inflated, so binding reuses the
     * references instead of searching again.
     */
    private class RelateViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView imageView;
        private TextView titleView;
        private TextView descView, desc2View;
        private View titleLayout;
        private TextView leftStamp;
        private TextView rightStamp;
        private TextView leftBottomStamp;
        private TextView rightBottomStamp;
        private View bottomLabel;

        private RelateViewHolder(View convertView) {
            super(convertView);
            rootView = convertView;
            imageView = (ImageView) convertView.findViewById(R.id.image);
            titleView = (TextView) convertView.findViewById(R.id.title);
            descView = (TextView) convertView.findViewById(R.id.descView);
            desc2View = (TextView) convertView.findViewById(R.id.desc2View);
            titleLayout = convertView.findViewById(R.id.title_layout);
            leftStamp = (TextView) convertView.findViewById(R.id.left_stamp);
            rightStamp = (TextView) convertView.findViewById(R.id.right_stamp);
            leftBottomStamp = (TextView) convertView.findViewById(R.id.left_bottom_stamp);
            rightBottomStamp = (TextView) convertView.findViewById(R.id.right_bottom_stamp);
            bottomLabel = convertView.findViewById(R.id.bottom_lable);
        }
    }

    /**
     * Passing null removes the listener; clicks are then still reported but go no further.
     */
    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.itemClickListener = listener;
    }

}
