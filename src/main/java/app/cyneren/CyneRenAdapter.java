/*
 * Shows a schedule as an expandable list: each HomeBlock becomes a group header with a date line,
 * and each HomeMetaData in the block's list becomes a child row. updateBlocks replaces the data
 * and expands every group, getGroupView styles the header and highlights a date that matches
 * today, and getChildView picks one of two row layouts by the block's contentStyle. Clicking a row
 * opens playback and, for styles "58" and "59", logs a statistics event. The adapter also listens
 * to scroll state and changes a flag passed to image downloads, then rebinds the rows once
 * scrolling stops.
 */
package app.cyneren;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.commonlib.adapter.ViewHolder;
import com.letv.android.client.commonlib.utils.EpisodeTitleUtils;
import com.letv.android.client.commonlib.utils.EpisodeUtils;
import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.android.home.R;
import com.letv.core.bean.HomeBlock;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvDateUtils;
import com.letv.core.utils.PlayUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CyneRenAdapter extends BaseExpandableListAdapter implements OnScrollListener {

    private Context context;
    private ImageDownloader imageDownloader;
    /**
     * Set by onScrollStateChanged; its negation goes to every poster download in getChildView.
     */
    private boolean isScrolling = false;
    /**
     * The adapter's own list. It is filled only by copying in updateBlocks and is never
     * reassigned.
     */
    private List<HomeBlock> blocks = new ArrayList<HomeBlock>();
    /**
     * Passed through PlayUtils.getVideoType when opening playback, and sent as text in the
     * statistics event.
     */
    private int videoType;

    public CyneRenAdapter(Context context, int videoType) {
        this.context = context;
        imageDownloader = ImageDownloader.getInstance();
        this.videoType = videoType;
    }

    /**
     * Does nothing if either argument is null, so the current rows stay as they are. Otherwise the
     * new blocks are copied into this adapter's list, so later changes to the caller's ArrayList
     * show only after the next update.
     */
    public void updateBlocks(ExpandableListView channelProgramGuides, ArrayList<HomeBlock> blocks) {
        if (blocks == null || channelProgramGuides == null) {
            return;
        }
        this.blocks.clear();
        this.blocks.addAll(blocks);
        // Notifies before expanding so that getGroupCount in the loop counts the new blocks.
        notifyDataSetChanged();
        for (int i = 0; i < getGroupCount(); i++) {
            channelProgramGuides.expandGroup(i);
        }
        // Removes the list's default group indicator, so headers show only this adapter's own
        // title layout.
        channelProgramGuides.setGroupIndicator(null);
    }

    @Override
    public int getGroupCount() {
        return blocks == null ? 0 : blocks.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (blocks == null && blocks.size() < groupPosition + 1) {
            return 0;
        }
        List<HomeMetaData> list = blocks.get(groupPosition).list;
        if (BaseTypeUtils.isListEmpty(list)) {
            return 0;
        }
        return list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return BaseTypeUtils.getElementFromList(blocks, groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View convertView, ViewGroup parent) {
        // Passes convertView so a recycled row can be reused. Every field bound below is therefore
        // set on both paths, or the old row's values would remain.
        ViewHolder vh = ViewHolder.get(context, convertView, R.layout.channel_program_guides_item);
        // A missing group or child returns the bare row unbound, instead of indexing past the
        // list.
        if (blocks == null || BaseTypeUtils.getElementFromList(blocks, groupPosition) == null) {
            return vh.getConvertView();
        }
        HomeBlock block = blocks.get(groupPosition);
        if (block.list == null || BaseTypeUtils.getElementFromList(block.list, childPosition) == null) {
            return vh.getConvertView();
        }

        final HomeMetaData data = blocks.get(groupPosition).list.get(childPosition);

        RelativeLayout channelProgramGuidesLayout = (RelativeLayout) vh.getView(R.id.channel_program_guides_layout);
        RelativeLayout channelProgramGuides = (RelativeLayout) vh.getView(R.id.channel_program_guides);
        RelativeLayout channelTrailer = (RelativeLayout) vh.getView(R.id.channel_trailer);
        FrameLayout channelTrialerLandImageView = (FrameLayout) vh.getView(R.id.half_play_channel_land_image_view);
        FrameLayout channelVertialImageView = (FrameLayout) vh.getView(R.id.half_play_channel_vertical_image_view);
        TextView channelTitle = (TextView) vh.getView(R.id.half_channel_title);
        TextView playCount = (TextView) vh.getView(R.id.half_channel_info_playnum);
        View leftLine = vh.getView(R.id.left_line);
        ImageView channelImageView = null;
        TextView channelUpdate = null;
        TextView channelSubTitle = null;
        TextView channelActor = null;
        TextView channelTag = null;
        // Styles "58" and "59" show the landscape poster with the program-guide texts; any other
        // style shows the vertical poster with the trailer texts. Only the second path finds the
        // tag view, so channelTag stays null for "58" and "59".
        if (block.contentStyle.equals("58") || block.contentStyle.equals("59")) {
            channelTrailer.setVisibility(View.GONE);
            channelVertialImageView.setVisibility(View.GONE);
            channelTrialerLandImageView.setVisibility(View.VISIBLE);
            channelProgramGuides.setVisibility(View.VISIBLE);
            channelImageView = (ImageView) vh.getView(R.id.half_channel_land_image_land);
            channelUpdate = (TextView) vh.getView(R.id.half_channel_land_update);
            channelSubTitle = (TextView) vh.getView(R.id.half_channel_subtitle);
            channelActor = (TextView) vh.getView(R.id.half_channel_director);

        } else {
            channelTrialerLandImageView.setVisibility(View.GONE);
            channelProgramGuides.setVisibility(View.GONE);
            channelTrailer.setVisibility(View.VISIBLE);
            channelVertialImageView.setVisibility(View.VISIBLE);
            channelSubTitle = (TextView) vh.getView(R.id.channel_trailer_subtitle);
            channelImageView = (ImageView) vh.getView(R.id.half_channel_image_vertical);
            channelUpdate = (TextView) vh.getView(R.id.half_channel_vertical_update);
            channelActor = (TextView) vh.getView(R.id.channel_trailer_actor);
            channelTag = (TextView) vh.getView(R.id.channel_detail_item_tag);
        }
        TextView channelDirector = (TextView) vh.getView(R.id.channel_trailer_director);
        TextView channelMoiveType = (TextView) vh.getView(R.id.channel_trailer_movie_type);
        // The single-item check comes first, so a one-row group gets the one-item drawable even
        // though it is both first and last. With three rows, child 0 gets the first-line drawable,
        // child 1 the normal one and child 2 the last-line one.
        if (blocks.get(groupPosition).list.size() == 1) {
            leftLine.setBackgroundResource(R.drawable.channel_program_guides_one_item);
        } else if (childPosition == 0) {
            leftLine.setBackgroundResource(R.drawable.channel_program_guides_first_line);
        } else if (isLastChild) {
            leftLine.setBackgroundResource(R.drawable.channel_program_guides_last_line);
        } else {
            leftLine.setBackgroundResource(R.drawable.channel_program_guides_normal);
        }
        // The click is set on the row's layout rather than through list selection, since
        // isChildSelectable returns false.
        channelProgramGuidesLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                playItem(data, block);
            }
        });

        // Attaches a corner-style config to the image view under R.id.custom_image before the
        // download call below.
        channelImageView.setTag(R.id.custom_image, new ImageDownloader.CustomConfig(ImageDownloader.BitmapStyle.CORNER, 5));
        // While the list is scrolling, false is passed here. When scrolling stops,
        // onScrollStateChanged rebinds the rows and the call is made again with true.
        imageDownloader.download(channelImageView, data.mobilePic, R.drawable.poster_defualt_pic4, !isScrolling, true);
        bindTitle(context, data, channelTitle, channelSubTitle);
        bindActorDirectorType(data, block, channelActor, channelDirector, channelMoiveType);
        bindScoreOrUpdate(data, block, channelUpdate, playCount);
        if (channelTag != null) {
            // The pay value is turned into text by concatenation before it is handed to the label
            // helper.
            EpisodeTitleUtils.setLabelView(context, channelTag, data.pay + "", data.extendSubscript);
        }
        return vh.getConvertView();
    }

    /**
     * Opens playback first, then sends statistics only for styles "58" and "59".
     */
    private void playItem(HomeMetaData data, HomeBlock block) {
        UIControllerUtils.gotoActivity(context, data, PlayUtils.getVideoType(videoType, false));
        if (TextUtils.equals("58", block.contentStyle) || TextUtils.equals("59", block.contentStyle)) {
            String isRec = TextUtils.equals(data.is_rec, "true") ? "17" : "0";
            // The position sent is 1-based: the item at index 2 sends 3. An item not found in
            // block.list gives indexOf -1, so 0 is sent.
            StatisticsUtils.statisticsActionInfo(context, PageIdConstant.programGuides, isRec, "dt01", null, block.list.indexOf(data) + 1,
                    null, "" + videoType, "" + data.pid, "" + data.vid, "" + data.zid, null);
        }
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder vh = ViewHolder.get(context, convertView, R.layout.channel_program_guides_title);
        // On this path the header is returned without being bound.
        if (blocks == null && (blocks.size() <= 0 || blocks.size() < groupPosition + 1)) {
            return vh.getConvertView();
        }
        TextView titleDate = (TextView) vh.getView(R.id.title_date);
        TextView titleSubDate = (TextView) vh.getView(R.id.title_sub_date);
        TextView line = (TextView) vh.getView(R.id.line);
        ImageView titleImageView = (ImageView) vh.getView(R.id.focus_dot);
        View lineView = vh.getView(R.id.line_view);
        // Only the first group shows the connector above its dot. It is set back to VISIBLE for
        // the first group, so a recycled header from a later group does not keep it hidden.
        if (groupPosition != 0) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }
        HomeBlock block = blocks.get(groupPosition);
        // The block name is the main header text; block.date decides the rest of the styling.
        titleDate.setText(block.blockname);
        // With no date, the sub-date and line are hidden and the dot is cleared of pressed and
        // selected. A recycled header that was showing today would otherwise keep its red styling.
        if (TextUtils.isEmpty(block.date)) {
            titleSubDate.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            titleDate.setTextColor(context.getResources().getColor(R.color.letv_color_444444));
            titleImageView.setPressed(false);
            titleImageView.setSelected(false);
        } else {
            StringBuilder subDateBuild = new StringBuilder();
            String date = block.date;
            // Matches each run of digits and dots in the date text, so any other characters
            // between numbers only separate the runs.
            Pattern p = Pattern.compile("[0-9\\.]+");
            Matcher m = p.matcher(date);
            while (m.find()) {
                String tapeData = m.group();
                if (tapeData.length() == 1) {
                    subDateBuild.append("0");
                    subDateBuild.append(tapeData);
                    subDateBuild.append("-");
                } else {
                    subDateBuild.append(tapeData);
                    subDateBuild.append("-");
                }
            }
            // Trims the trailing "-" left by the loop, e.g. "3.5" in the date becomes "3.5-" and
            // then "3.5". Runs of one character are zero-padded, so "5月3日" builds "05-03-" and
            // yields "05-03". If the date holds no digit or dot, the builder is empty and the
            // result is empty, so the header is not treated as today.
            String dateStr = subDateBuild.length() == 0 ? "" : subDateBuild.toString().substring(0, subDateBuild.length() - 1);

            // Uses a substring test rather than equality, so the built string need only appear
            // somewhere in the text from getStringDateShort. A match turns the header red, selects
            // the dot and replaces the sub-date with the "today" string.
            if (dateStr.length() > 0 && LetvDateUtils.getStringDateShort().contains(dateStr)) {
                line.setBackgroundColor(context.getResources().getColor(R.color.letv_color_fffbd4d3));
                titleDate.setTextColor(context.getResources().getColor(R.color.letv_color_ffef534e));
                titleSubDate.setTextColor(context.getResources().getColor(R.color.letv_color_ffef534e));
                titleImageView.setSelected(true);
                titleSubDate.setText(context.getResources().getString(R.string.letvutil_week_tody));
            } else {
                line.setBackgroundColor(context.getResources().getColor(R.color.letv_color_a1a1a1));
                titleDate.setTextColor(context.getResources().getColor(R.color.letv_color_444444));
                titleSubDate.setTextColor(context.getResources().getColor(R.color.letv_color_a1a1a1));
                titleImageView.setSelected(false);
                // Otherwise the raw block.date is shown unchanged, not the built string.
                titleSubDate.setText(block.date);
            }
            // Shown again here because the empty-date branch hides both views on a header that may
            // be reused.
            titleSubDate.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }

        return vh.getConvertView();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * For styles "58" and "59" only the starring view is bound; director and subCategory are left
     * untouched on that path. Other styles bind all three views, each hidden when its field is
     * empty.
     */
    private void bindActorDirectorType(HomeMetaData data, HomeBlock block, TextView starring, TextView director, TextView subCategory) {
        if (TextUtils.equals(block.contentStyle, "58") || TextUtils.equals(block.contentStyle, "59")) {
            // 主演
            starring.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(data.starring)) {
                starring.setVisibility(View.GONE);
            } else {
                String starringStr = data.starring;
                // Removes one trailing comma, full-width or ASCII, so "A，B，" becomes "A，B".
                if (starringStr.endsWith("，") || starringStr.endsWith(",")) {
                    starringStr = starringStr.substring(0, starringStr.length() - 1);
                }
                // The guest label wins for type 3 or cid 11. Type 1 gets the main-actor label, and
                // any other type hides the line even when starring has text.
                if (data.type == 3 || data.cid == 11) {
                    starring.setText(context.getResources().getString(R.string.episode_item_view_guest) + starringStr);
                } else if (data.type == 1) {
                    starring.setText(context.getResources().getString(R.string.episode_item_view_main_actor) + starringStr);
                } else {
                    starring.setVisibility(View.GONE);
                }
            }
            return;
        }

        // 主演
        if (!TextUtils.isEmpty(data.starring)) {
            starring.setVisibility(View.VISIBLE);
            starring.setText(context.getResources().getString(R.string.episode_item_view_main_actor) + data.starring);
        } else {
            starring.setVisibility(View.GONE);
        }
        // 导演
        if (!TextUtils.isEmpty(data.director)) {
            director.setVisibility(View.VISIBLE);
            director.setText(context.getResources().getString(R.string.episode_item_view_director) + data.director);
        } else {
            director.setVisibility(View.GONE);
        }
        // 类型
        if (!TextUtils.isEmpty(data.sub_category)) {
            subCategory.setVisibility(View.VISIBLE);
            subCategory.setText(context.getResources().getString(R.string.episode_item_view_type) + data.sub_category);
        } else {
            subCategory.setVisibility(View.GONE);
        }
    }

    /**
     * The score parameter receives the poster's update text view. For styles "58" and "59" it
     * shows an episode-progress line. For other styles it shows the rating, and the play count is
     * always hidden.
     */
    private void bindScoreOrUpdate(HomeMetaData data, HomeBlock block, TextView score, TextView playCount) {
        if (TextUtils.equals(block.contentStyle, "58") || TextUtils.equals(block.contentStyle, "59")) {
            int isFinish = data.isEnd;
            int nowEpisode = BaseTypeUtils.stoi(data.nowEpisodes);
            // 播放量
            if (data.playCount != 0) {
                playCount.setVisibility(View.VISIBLE);
                playCount.setText(EpisodeUtils.getPlayCountsToStr(data.playCount));
            } else {
                playCount.setVisibility(View.GONE);
            }
            // 连载更新/完结
            if (nowEpisode == 0) {
                score.setVisibility(View.GONE);
            } else {
                score.setVisibility(View.VISIBLE);
                switch (data.cid) {
                case 2:
                case 1017:
                    if (isFinish == 1) {
                        score.setText(context.getString(R.string.detailplay_half_episode_over, nowEpisode));
                    } else {
                        score.setText(context.getString(R.string.detailplay_half_episode_update_to, nowEpisode));
                    }
                    break;
                case 11:
                    if (isFinish == 1) {
                        score.setText(context.getString(R.string.detailplay_half_week_update_over, nowEpisode));
                    } else {
                        score.setText(context.getString(R.string.detailplay_half_week_update_to, nowEpisode));
                    }
                    break;
                default:
                    score.setVisibility(View.GONE);
                    break;
                }
            }
            return;
        }
        playCount.setVisibility(View.GONE);
        // 评分
        if (TextUtils.isEmpty(data.score) || data.score.equals("0")) {
            score.setVisibility(View.GONE);
        } else {
            score.setVisibility(View.VISIBLE);
            score.setText(data.score + context.getString(R.string.episode_item_view_score));
        }
    }

    /**
     * Receives the adapter's own context from getChildView; if it is null, neither text view is
     * touched.
     */
    private void bindTitle(Context context, HomeMetaData data, TextView title, TextView subTitle) {
        // When subTitle is empty, the view's text is cleared.
        if (context == null) {
            return;
        }
        title.setVisibility(View.VISIBLE);
        // A trailing space is added after the name.
        title.setText(data.nameCn + " ");
        if (!TextUtils.isEmpty(data.subTitle)) {
            subTitle.setText(data.subTitle);
        } else {
            subTitle.setText("");
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Going idle clears the flag and rebinds the visible rows, so their posters are requested
        // again with the non-scrolling value. Both fling and touch scrolling set the flag.
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            isScrolling = false;
            notifyDataSetChanged();
        } else if (scrollState == OnScrollListener.SCROLL_STATE_FLING) {
            isScrolling = true;
        } else if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            isScrolling = true;
        }
    }

    @Override
    public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
    }
}
