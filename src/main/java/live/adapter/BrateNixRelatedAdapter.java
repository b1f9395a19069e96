/*
 * Binds recommended albums to rows in a list in the half-screen player, with one row for each
 * AlbumInfo in the list passed to the constructor. getView gets a row through ViewHolder and hands
 * it to bindItem. bindItem picks a layout by the album's cid and fills in the poster, title,
 * credits, episode label, score and play count. getView then sets the colours and, for every cid
 * except 2 and 5, replaces the episode label with the duration. buildCreditsText turns
 * space-separated director and cast strings into labelled lines, and in some cases it hides the
 * view it is given. A row click dispatches a message on the message bus to open the album's player
 * page.
 */
package live.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.android.client.commonlib.adapter.ViewHolder;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.live.R;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StringUtils;
import com.letv.mobile.core.imagecache.LetvImageView;

import java.util.ArrayList;

// 半屏播放页的相关推荐列表
public class BrateNixRelatedAdapter extends BaseAdapter {
    /**
     * Used for strings, colours and drawables, for ViewHolder inflation and for building the
     * player config when a row is clicked.
     */
    private Context context;
    /**
     * Backing rows for the list; when this is null, getCount reports no rows.
     */
    private ArrayList<AlbumInfo> albums;
    private LiveBeanLeChannel channel;

    /**
     * Keeps a reference to the caller's list, not a copy of it.
     */
    public BrateNixRelatedAdapter(Context context,
                                  ArrayList<AlbumInfo> albums) {
        super();
        this.context = context;
        this.albums = albums;
    }

    /**
     * Builds a credit line from a director string and a cast string, each split on single spaces.
     * Only the first director token is kept, e.g. "X Y" gives the live_director label, a colon and
     * X. All cast tokens are joined with commas, e.g. "A B C" gives the live_staring label, a
     * colon and "A,B,C". When both parts are present they are joined by a space. Both inputs null
     * returns an empty string.
     */
    public String buildCreditsText(String creditDirector, String creditStarring, TextView info) {
        String director = "";
        String act = "";
        LogInfo.log("dealString", ">>>>>Related_actor>: " + creditStarring + " director : " + creditDirector);
        // 需要判断，为null时候
        if ((creditDirector == null) && (creditStarring == null)) return "";
        // 导演
        if ((creditDirector != null) && (!creditDirector.equals(""))) {
            String[] dirArray = creditDirector.split(" ");
            if ((dirArray != null) && (dirArray.length != 0) && (dirArray.length >= 1)) director = context.getString(R.string.live_director) + ":" + dirArray[0];
        }
        // 主演
        if ((creditStarring != null) && (!creditStarring.equals(""))) {
            String[] actArray = creditStarring.split(" ");
            if ((actArray != null) && (actArray.length != 0) && (actArray.length >= 1)) {
                for (String aActArray : actArray) {
                    act = act + aActArray + ",";
                }
                // Drops the trailing comma left by the loop; the length check above guarantees at
                // least one token, so act ends with a comma here.
                act = act.substring(0, act.length() - 1);
                act = context.getString(R.string.live_staring) + ":" + act;
            }
        }
        // When only one part is present, it is returned without a separator.
        if (TextUtils.isEmpty(director) && !TextUtils.isEmpty(act)) {
            LogInfo.log("dealString", ">>>>>act>: " + act);
            return act;
        } else if (!TextUtils.isEmpty(director) && TextUtils.isEmpty(act)) {
            LogInfo.log("dealString", ">>>>dirct>: " + director);
            return director;
        } else if (TextUtils.isEmpty(director) && TextUtils.isEmpty(act)) {
            // Reached when a non-null input yields nothing usable, e.g. director "" with cast
            // null; the caller's view is hidden here as a side effect, and null is returned.
            info.setVisibility(View.GONE);
            return null;
        }
        return director + " " + act;
    }

    /**
     * Fills one row's views from an album according to its cid. Each branch sets the visibility of
     * every view it uses because rows are recycled. A cid with no case changes no view inside the
     * switch. The play-count line is handled after the switch for every cid.
     */
    public void bindItem(final AlbumInfo album, ViewHolder viewHolder) {
        LetvImageView imageView = (LetvImageView) viewHolder.getView(R.id.half_play_relate_image);
        TextView updateNum = (TextView) viewHolder.getView(R.id.half_play_relate_update);
        TextView titleName = (TextView) viewHolder.getView(R.id.half_play_relate_title);
        TextView info_actor = (TextView) viewHolder.getView(R.id.half_play_relate_actor);
        TextView info_score = (TextView) viewHolder.getView(R.id.half_play_relate_score);
        TextView info = (TextView) viewHolder.getView(R.id.half_play_relate_info);
        TextView playNumTextView = (TextView) viewHolder.getView(R.id.half_play_relate_info_playnum);
        switch (album.cid) {
            case 1: // 电影
                if (!TextUtils.isEmpty(album.pic400_300)) ImageDownloader.getInstance().download(imageView, album.pic400_300);
                titleName.setSingleLine(true);
                titleName.setEllipsize(TruncateAt.END);
                titleName.setText(album.nameCn);

                info.setSingleLine(true);
                info.setEllipsize(TruncateAt.END);
                info.setVisibility(View.VISIBLE);
                // Director only: with cast null, a null directory returns an empty string, so info
                // stays visible but blank.
                info.setText(buildCreditsText(album.directory, null, info));
                // The cast line is shown only when it comes out non-empty; otherwise info_actor is
                // hidden.
                if (!TextUtils.isEmpty(buildCreditsText(null, album.starring, info_actor))) {
                    info_actor.setVisibility(View.VISIBLE);
                    info_actor.setText(buildCreditsText(null, album.starring, info_actor));
                } else {
                    info_actor.setVisibility(View.GONE);
                }
                updateNum.setVisibility(View.GONE);
                info_score.setVisibility(View.VISIBLE);
                // The score is placed directly before the live_score text, e.g. a score of 8.5
                // shows as 8.5 followed by that string.
                info_score.setText(album.score + context.getString(R.string.live_score));
                break;
            case 2: // 电视剧
                if (!TextUtils.isEmpty(album.pic400_300)) ImageDownloader.getInstance().download(imageView, album.pic400_300);
                titleName.setSingleLine(true);
                titleName.setEllipsize(TruncateAt.END);
                titleName.setText(album.nameCn);

                info.setSingleLine(true);
                info.setEllipsize(TruncateAt.END);
                info.setVisibility(View.VISIBLE);
                info.setText(buildCreditsText(album.directory, null, info));
                if (!TextUtils.isEmpty(buildCreditsText(null, album.starring, info_actor))) {
                    info_actor.setVisibility(View.VISIBLE);
                    info_actor.setText(buildCreditsText(null, album.starring, info_actor));
                } else {
                    info_actor.setVisibility(View.GONE);
                }
                // Precedence for the episode label: finished shows the episode count, then
                // totalNum, then nowEpisodes; otherwise the label is hidden.
                updateNum.setVisibility(View.VISIBLE);
                if (album.isEnd == 1) { // 结束集数
                    updateNum.setText(context.getString(R.string.detail_half_player_relate_update_espide_end, album.episode));
                    //如果已经播完 显示总集数
                } else if (!TextUtils.isEmpty(album.totalNum)) { // 更新集数
                    updateNum.setText(context.getString(R.string.detail_half_player_relate_update_espide_tvshow, album.totalNum));
                } else if (!TextUtils.isEmpty(album.nowEpisodes)) { // 更新集数
                    updateNum.setText(context.getString(R.string.detail_half_player_relate_update_espide_tvshow, album.nowEpisodes));
                } else {
                    updateNum.setVisibility(View.GONE);
                }
                info_score.setVisibility(View.GONE);
                break;
            case 5:
                if (!TextUtils.isEmpty(album.pic400_300)) ImageDownloader.getInstance().download(imageView, album.pic400_300);
                titleName.setSingleLine(true);
                titleName.setEllipsize(TruncateAt.END);
                titleName.setText(album.nameCn);

                // 有副标题时才显示导演和主演
                if (album.subTitle != null && !album.subTitle.equals("")) {
                    info.setSingleLine(true);
                    info.setEllipsize(TruncateAt.END);
                    info.setVisibility(View.VISIBLE);
                    info.setText(buildCreditsText(album.directory, null, info));
                    if (!TextUtils.isEmpty(buildCreditsText(null, album.starring, info_actor))) {
                        info_actor.setVisibility(View.VISIBLE);
                        info_actor.setText(buildCreditsText(null, album.starring, info_actor));
                    } else {
                        info_actor.setVisibility(View.GONE);
                    }
                } else {
                    info.setVisibility(View.GONE);
                    info_actor.setVisibility(View.GONE);
                }
                // Unlike cid 2, nowEpisodes is not consulted: a finished show displays episode,
                // otherwise totalNum, otherwise the label is hidden.
                updateNum.setVisibility(View.VISIBLE);
                if (album.isEnd == 1) { // 结束集数
                    updateNum.setText(context.getString(R.string.detail_half_player_relate_update_espide_end, album.episode));
                } else if (!TextUtils.isEmpty(album.totalNum)) { // 更新集数
                    updateNum.setText(context.getString(R.string.detail_half_player_relate_update_espide_tvshow, album.totalNum));
                } else {
                    updateNum.setVisibility(View.GONE);
                }
                info_score.setVisibility(View.GONE);
                break;
            case 9: // 音乐
                if (!TextUtils.isEmpty(album.pic400_300)) ImageDownloader.getInstance().download(imageView, album.pic400_300);
                // Music titles may take up to two lines.
                titleName.setSingleLine(false);
                titleName.setMaxLines(2);
                titleName.setText(album.nameCn);

                if (!TextUtils.isEmpty(album.starring)) {
                    info.setSingleLine(true);
                    info.setVisibility(View.VISIBLE);
                    // The singer label uses the live_singer string and the raw starring text,
                    // without splitting it into names.
                    info.setText(context.getString(R.string.live_singer) + ":" + album.starring);
                    info_actor.setVisibility(View.GONE);
                } else {
                    info.setVisibility(View.GONE);
                }
                info_actor.setVisibility(View.GONE);
                updateNum.setVisibility(View.GONE);
                info_score.setVisibility(View.GONE);
                break;
            case 3:
            case 4:
            case 11:
            case 14:
            case 16:
            case 20:
            case 30:
            case 34:
            case 1004:
            case 1021:
            case 22:
            case 23:
                // These categories show only the poster, the title and the play count; the credit,
                // episode and score views are hidden.
                if (!TextUtils.isEmpty(album.pic400_300)) ImageDownloader.getInstance().download(imageView, album.pic400_300);
                titleName.setSingleLine(false);
                titleName.setMaxLines(2);
                titleName.setEllipsize(TruncateAt.END);
                titleName.setText(album.nameCn);
                updateNum.setVisibility(View.GONE);
                info.setVisibility(View.GONE);
                info_actor.setVisibility(View.GONE);
                info_score.setVisibility(View.GONE);
                break;
            default:
                break;

        }

        // A zero play count hides the line; any other value, including a negative one, is
        // formatted by StringUtils.getPlayCountsToStr.
        if (album.Plist_play_count != 0) {
            playNumTextView.setVisibility(View.VISIBLE);
            playNumTextView.setText(context.getString(R.string.detail_half_player_relate_play_count, StringUtils.getPlayCountsToStr(album.Plist_play_count)));
        } else {
            playNumTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Every field set in bindItem must be reset on recycled views. updateNum shows the duration
     * below, except on series (cid 2) and category 5 rows, which keep bindItem's episode label.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Gets a holder for the item layout from convertView through ViewHolder.get; the same
        // views are fetched here for styling after bindItem runs.
        ViewHolder viewHolder = ViewHolder.get(context, convertView, R.layout.half_play_related_view_item);
        LetvImageView imageView = (LetvImageView) viewHolder.getView(R.id.half_play_relate_image);
        TextView updateNum = (TextView) viewHolder.getView(R.id.half_play_relate_update);
        TextView titleName = (TextView) viewHolder.getView(R.id.half_play_relate_title);
        TextView info_actor = (TextView) viewHolder.getView(R.id.half_play_relate_actor);
        TextView info_score = (TextView) viewHolder.getView(R.id.half_play_relate_score);
        TextView info = (TextView) viewHolder.getView(R.id.half_play_relate_info);
        TextView playNumTextView = (TextView) viewHolder.getView(R.id.half_play_relate_info_playnum);
        // Row data comes straight from albums by position rather than through getItem, which
        // returns null.
        final AlbumInfo album = BaseTypeUtils.getElementFromList(albums, position);
        // Binding runs first for two reasons: the visibility it gives playNumTextView decides
        // below whether the icon is applied, and the duration text further down must overwrite
        // bindItem's episode label.
        bindItem(album, viewHolder);
        viewHolder.getConvertView().setBackgroundResource(R.color.letv_color_ffffffff);
        titleName.setTextColor(context.getResources().getColor(R.color.letv_color_ff242424));
        info.setTextColor(context.getResources().getColor(R.color.letv_color_ff969696));
        info_actor.setTextColor(context.getResources().getColor(R.color.letv_color_ff969696));
        // The icon and colour are applied only to a visible play count; the drawable padding value
        // is in pixels.
        if (playNumTextView.getVisibility() == View.VISIBLE) {
            Drawable playNumDrawable = context.getResources().getDrawable(R.drawable.play_num);
            playNumDrawable.setBounds(0, 0, 16, 16);
            playNumTextView.setCompoundDrawablesWithIntrinsicBounds(playNumDrawable, null, null, null);
            playNumTextView.setCompoundDrawablePadding(7);
            playNumTextView.setTextColor(context.getResources().getColor(R.color.letv_color_ff969696));
        }
        info_score.setTextColor(context.getResources().getColor(R.color.letv_color_ff00a0e9));

        if (album.cid != 2 && album.cid != 5) {
            updateNum.setVisibility(View.VISIBLE);
            // The duration is converted to milliseconds, and the long literal keeps the product in
            // long arithmetic, e.g. 125 becomes 125000 before stringForTime formats it.
            updateNum.setText(StringUtils.stringForTime(album.duration * 1000l));
        }

        // A new listener is set on each bind so that the click refers to this row's album, even on
        // a recycled view.
        viewHolder.getConvertView().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the album's player page by dispatching message id 1 with a config built
                // from album.pid; the other create arguments are fixed values.
                LeMessageManager.getInstance().dispatchMessage(
                        new LeMessage(1, new AlbumPlayActivityConfig(context).create(0, album.pid, 18, false)));
            }

        });
        return viewHolder.getConvertView();
    }

    public void setChannel(LiveBeanLeChannel channel) {
        this.channel = channel;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
        return albums == null ? 0 : albums.size();
    }

    @Override
    public Object getItem(int position) {
        // getView reads albums directly, so these fixed results do not affect binding.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
