/*
 * Shows a channel's albums as a grid inside an ExpandableListView with at most one group, where
 * each child row holds one line of album cells. setList replaces the albums and picks four or five
 * columns, and addAlbums appends more; both notify the view. The base adapter builds each row
 * view, getChildView binds each cell of that row to the album at its offset, and a cell's click
 * dispatches a message that opens the player and records statistics. columnCount is shared by row
 * counting, layout choice and poster choice, so these all change together when setList runs.
 */
package app.cyneren;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.letv.android.client.commonlib.R;
import com.letv.android.client.commonlib.adapter.BaseChannelAdapter;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.utils.EpisodeTitleUtils;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.PageCardListBean;
import com.letv.core.bean.channel.AlbumNewList;
import com.letv.core.constant.PlayConstant;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.PlayUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频专辑
 */
@SuppressLint("NewApi")
public class AlbumGridAdapter extends BaseChannelAdapter {

    /**
     * Backing list for every cell; in this class it is only cleared and refilled by setList or
     * extended by addAlbums, so cells always read its current contents.
     */
    protected List<AlbumInfo> albumList = new ArrayList<AlbumInfo>();
    /**
     * Cells per row; setList sets it to 4 or 5, and it also drives getChildrenCount, the item
     * layout type and which poster field bindChild uses.
     */
    public int columnCount = 4;
    /**
     * Channel used for the video type, the statistics page id and the channel field of the click
     * statistics.
     */
    private int channelId;
    private ImageDownloader imageDownloader;

    public AlbumGridAdapter(Context context, int channelId) {
        super(context);
        this.channelId = channelId;
        imageDownloader = ImageDownloader.getInstance();
    }

    /**
     * Opens the player for a clicked album by dispatching message 1 with a play config; position
     * is the album's index in albumList, reported as position + 1 to the action property and
     * unchanged to the action info.
     */
    private void playAlbum(AlbumInfo mAlbum, int position) {
        if (mAlbum == null) {
            return;
        }
        PlayConstant.VideoType type = PlayUtils.getVideoType(channelId, mAlbum.isPanorama());
        StatisticsUtils.setActionProperty("211", position + 1, PageIdConstant.getPageIdByChannelId(channelId));
        // Type 1 plays by album id with video id 0; type 3 with a video id different from the
        // album id passes both; any other case passes only the video id with album id 0. For
        // example, type 3 with vid equal to pid falls to the last branch.
        if (mAlbum.type == 1) { // 播专辑
            LeMessageManager.getInstance().dispatchMessage(
                    new LeMessage(1, new AlbumPlayActivityConfig(context).create(mAlbum.pid,
                            0, type, 1, mAlbum.noCopyright, mAlbum.externalUrl, mAlbum.needPay())));
        } else if (mAlbum.type == 3 && mAlbum.vid != mAlbum.pid) {
            LeMessageManager.getInstance().dispatchMessage(
                    new LeMessage(1, new AlbumPlayActivityConfig(context).create(mAlbum.pid,
                            mAlbum.vid, type, 1, mAlbum.noCopyright, mAlbum.externalUrl, mAlbum.needPay())));
            // This branch returns before the action statistics below, so only the other two
            // branches reach that call.
            return;
        } else {
            LeMessageManager.getInstance().dispatchMessage(
                    new LeMessage(1, new AlbumPlayActivityConfig(context).create(0,
                            mAlbum.vid, type, 1, mAlbum.noCopyright, mAlbum.externalUrl, mAlbum.needPay())));
        }
        StatisticsUtils.statisticsActionInfo(context, null, "0", "211", null, position, null, channelId
                + "", mAlbum.pid + "", mAlbum.vid + "", mAlbum.vid + "", null);
    }

    @Override
    protected int getItemCount(int groupPosition) {
        if (albumList == null) {
            return 0;
        }
        return albumList.size();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        // super builds or reuses the row view and tags it with a LineHolder whose items array
        // holds one ItemHolder per cell of the row.
        convertView = super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        LineHolder holder = (LineHolder) convertView.getTag();
        PageCardListBean.PageCardBlock block = getPageCardBlock(groupPosition);
        for (int index = 0; index < holder.items.length; index++) {
            ItemHolder viewHolder = holder.items[index];
            // The row's first album index comes from the card block; adding the cell index selects
            // each cell's album, so cells past the end of the list find no element and bindChild
            // hides them.
            int beignIndex = block.getLineBeginIndex(childPosition);
            bindChild(viewHolder, albumList, beignIndex + index);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // No rows are shown until the base class has card data, even when albums are loaded.
        if (BaseTypeUtils.isListEmpty(albumList) || cardData == null) {
            return 0;
        }
        // A short list still gets one row. For example, 2 albums in 4 columns give 1 row.
        if (albumList.size() > 0 && albumList.size() < columnCount - 1) {
            return 1;
        }
        // The division rounds up, so a partly filled last row is still shown. For example, 7
        // albums in 4 columns give 2 rows, and 5 albums give 2 rows.
        return ((albumList.size() + columnCount - 1) / columnCount);
    }

    /**
     * Appends a further page of albums and keeps the current columnCount; a null or empty page is
     * ignored and triggers no refresh.
     */
    public void addAlbums(List<AlbumInfo> albums) {
        if (BaseTypeUtils.isListEmpty(albums)) {
            return;
        }
        albumList.addAll(albums);
        this.notifyDataSetChanged();
    }

    public void setList(ExpandableListView list, AlbumNewList List) {
        if (List == null || list == null) {
            return;
        }
        LogInfo.log("albumgrid", "setList---" + List.showPic);
        // Only the string "1" selects four columns; any other value, including null, selects five.
        if ("1".equals(List.showPic)) {
            columnCount = 4;
        } else {
            columnCount = 5;
        }
        // Replaces rather than appends, so albums from an earlier list are dropped.
        albumList.clear();
        albumList.addAll(List);
        notifyDataSetChanged();
        // Expands the single group, present when albums exist, so the rows show without a tap; the
        // group indicator is then removed.
        for (int i = 0; i < getGroupCount(); i++) {
            list.expandGroup(i);
        }
        list.setGroupIndicator(null);
    }

    protected void bindChild(ItemHolder h, List<AlbumInfo> list, final int position) {
        // A position beyond the list, as in the tail of a partly filled last row, makes the cell
        // invisible so it still holds its space in the row, and drops any click listener left on a
        // reused view.
        if (list == null || BaseTypeUtils.getElementFromList(list, position) == null) {
            h.root.setVisibility(View.INVISIBLE);
            h.root.setOnClickListener(null);
            return;
        }
        final AlbumInfo mAlbum = BaseTypeUtils.getElementFromList(list, position);
        h.root.setVisibility(View.VISIBLE);
        String url = "";
        // The 300x400 poster is used only in the five-column grid; otherwise the first non-empty
        // of 16:9, 400x300 and 200x150 is taken, and url stays empty when all are empty.
        if (!TextUtils.isEmpty(mAlbum.vipChannelPic_300_400) && columnCount == 5) {
            url = mAlbum.vipChannelPic_300_400;
        } else if (!TextUtils.isEmpty(mAlbum.icon_16_9)) {
            url = mAlbum.icon_16_9;
        } else if (!TextUtils.isEmpty(mAlbum.icon_400_300)) {
            url = mAlbum.icon_400_300;
        } else if (!TextUtils.isEmpty(mAlbum.icon_200_150)) {
            url = mAlbum.icon_200_150;
        }
        imageDownloader.download(h.image, url, R.drawable.placeholder_no_corner, ImageView.ScaleType.FIT_XY, !isScrolling, true);
        // The title area is hidden only when both the name and the subtitle are empty.
        h.titleLayout.setVisibility(TextUtils.isEmpty(mAlbum.subTitle) && TextUtils.isEmpty(mAlbum.nameCn) ? View.GONE : View.VISIBLE);
        EpisodeTitleUtils.setTitle(mAlbum.nameCn, h.titleLayout, h.title, mAlbum.subTitle, h.subtitle);

        // Text colours follow the base class's isDarkTheme flag, with a separate colour resource
        // for the subtitle in each theme.
        if (isDarkTheme) {
            h.title.setTextColor(context.getResources().getColor(R.color.letv_color_ffffff));
            h.subtitle.setTextColor(context.getResources().getColor(R.color.letv_color_80ffffff));
        } else {
            h.title.setTextColor(context.getResources().getColor(R.color.letv_color_000000));
            h.subtitle.setTextColor(context.getResources().getColor(R.color.letv_color_80000000));
        }

        EpisodeTitleUtils.setLable(h.leftLabel, mAlbum.leftSubscipt, mAlbum.leftSubsciptColor, h.rightLabel, mAlbum.extendSubscript,
                mAlbum.subsciptColor, true);
        EpisodeTitleUtils.setBottomLable(h.bottomLayout, h.bottomLeftLabel, mAlbum.leftCorner, h.bottomRightLabel, mAlbum.rightCorner);
        // The listener captures this album and position and is replaced on every bind, so a reused
        // cell never plays an earlier album.
        h.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAlbum(mAlbum, position);
            }
        });
    }

    @Override
    protected int getItemLayoutType(int groupPosition) {
        // Must agree with columnCount, since getChildView fills as many cells as the row layout's
        // holder provides.
        return columnCount == 5 ? 70 : 3;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Cells are bound straight from albumList in getChildView, so no child object is returned.
        return null;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        // At most one group, present whenever albumList holds anything.
        return BaseTypeUtils.isListEmpty(albumList) ? 0 : 1;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
