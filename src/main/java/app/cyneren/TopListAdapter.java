/*
 * Shows a ranking list of entries in an ExpandableListView with one group whose rows each hold a
 * line of ranked cells. setList replaces the entries, refreshes and expands the group; the base
 * class builds row views, getChildView binds each cell to its entry and hides its left label, and
 * a cell's click dispatches a message that opens the player for that entry. Rows are counted
 * assuming two entries per row, and the group appears only once the base class holds card data.
 */
package app.cyneren;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.client.commonlib.adapter.BaseChannelAdapter;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.utils.EpisodeTitleUtils;
import com.letv.android.home.R;
import com.letv.core.bean.PageCardListBean;
import com.letv.core.bean.channel.TopList;
import com.letv.core.constant.PlayConstant;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.PlayUtils;

import java.util.ArrayList;
import java.util.List;

public class TopListAdapter extends BaseChannelAdapter {

    /**
     * Backing list cleared and refilled by setList; cells read it at the row's begin index plus
     * the cell index.
     */
    protected List<TopList.Top> topList = new ArrayList<TopList.Top>();
    private ImageDownloader imageDownloader;

    public TopListAdapter(Context context) {
        super(context);
        imageDownloader = ImageDownloader.getInstance();
    }

    @Override
    protected int getItemCount(int groupPosition) {
        if (topList == null) {
            return 0;
        }
        return topList.size();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        convertView = super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        LineHolder holder = (LineHolder) convertView.getTag();
        PageCardListBean.PageCardBlock block = getPageCardBlock(groupPosition);
        for (int index = 0; index < holder.items.length; index++) {
            final ItemHolder viewHolder = holder.items[index];
            int beignIndex = block.getLineBeginIndex(childPosition);
            // The left label is hidden on every cell, since the rank goes only to the right label
            // passed to bindTop.
            viewHolder.leftLabel.setVisibility(View.GONE);
            bindTop(viewHolder.root, viewHolder.image, viewHolder.titleLayout, viewHolder.title, viewHolder.subtitle,
                    viewHolder.rightLabel, topList, beignIndex + index);
        }
        return convertView;
    }

    @Override
    protected int getItemLayoutType(int groupPosition) {
        // The same layout type is used regardless of list size.
        return 3;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (BaseTypeUtils.isListEmpty(topList)) {
            return 0;
        }
        // Rounds up in pairs: 5 entries give (5 + 1) / 2 = 3 rows, and 4 give 2.
        return ((topList.size() + 1) / 2);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        // Unlike the row count, the group also requires card data, so nothing shows until the base
        // class has it.
        return BaseTypeUtils.isListEmpty(topList) || cardData == null ? 0 : 1;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    protected void playTop(final TopList.Top top) {
        PlayConstant.VideoType type = PlayUtils.getVideoType(top.cid, top.isPanorama());
        // dataType is parsed as an integer: 1 plays the album, 3 with a distinct vid passes both
        // ids, and anything else plays the video alone with album id 0.
        if (Integer.valueOf(top.dataType) == 1) { // 播专辑
            LeMessageManager
                    .getInstance()
                    .dispatchMessage(
                            new LeMessage(1, new AlbumPlayActivityConfig(context).create(
                                    top.pid, 0, type, 1, false, "", top.pay == 1)));
        } else if (Integer.valueOf(top.dataType) == 3 && top.vid != top.pid) {
            LeMessageManager
                    .getInstance()
                    .dispatchMessage(
                            new LeMessage(1, new AlbumPlayActivityConfig(context).create(
                                    top.pid, top.vid, type, 1, false, "", top.pay == 1)));
        } else {
            LeMessageManager
                    .getInstance()
                    .dispatchMessage(
                            new LeMessage(1, new AlbumPlayActivityConfig(context).create(
                                    0, top.vid, type, 1, false, "", top.pay == 1)));
        }
    }

    /**
     * Replaces all entries; a null list or view leaves the adapter unchanged.
     */
    public void setList(ExpandableListView list, ArrayList<TopList.Top> List) {
        if (List == null || list == null) {
            return;
        }
        topList.clear();
        topList.addAll(List);
        notifyDataSetChanged();
        // Expands the single group, if any, and removes the indicator so the ranking stays open.
        for (int i = 0; i < getGroupCount(); i++) {
            list.expandGroup(i);
        }
        list.setGroupIndicator(null);
    }

    protected void bindTop(View parent, ImageView pic, View titleParent, TextView title, TextView desc, TextView rank,
            List<TopList.Top> list, int position) {
        // Out-of-range positions, as at the end of an odd-length list, hide the cell and clear a
        // reused view's click listener.
        if (list == null || BaseTypeUtils.getElementFromList(list, position) == null) {
            parent.setVisibility(View.INVISIBLE);
            parent.setOnClickListener(null);
            return;
        }
        parent.setVisibility(View.VISIBLE);
        final TopList.Top top = list.get(position);

        // The rank view receives the entry's extend subscript and its colour.
        EpisodeTitleUtils.setRightView(rank, top.extendSubscript, top.subsciptColor);

        String url = "";
        // Picture comes from picall: 400x255 first, then 400x300, then 200x150; url stays empty
        // when picall is null or all are empty.
        if (top.picall != null) {
            if (!TextUtils.isEmpty(top.picall.icon_400_255)) {
                url = top.picall.icon_400_255;
            } else if (!TextUtils.isEmpty(top.picall.icon_400_300)) {
                url = top.picall.icon_400_300;
            } else if (!TextUtils.isEmpty(top.picall.icon_200_150)) {
                url = top.picall.icon_200_150;
            }
        }
        imageDownloader
                .download(pic, url, R.drawable.placeholder_no_corner, ImageView.ScaleType.FIT_XY, !isScrolling, true);

        EpisodeTitleUtils.setTitle(top.name, titleParent, title, top.subname, desc);
        // The listener is rebound on every bind, so a reused cell plays its current entry.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playTop(top);
            }
        });
    }

}
