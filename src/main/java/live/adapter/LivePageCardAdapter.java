/*
 * Drives the Live channel's block list: each usable page block from the server becomes one group
 * with its own section adapter that lays out a title row followed by rows of item cells. setBlocks
 * fills parallel lists of styles and blocks and a map of child adapters keyed by sortID, which
 * getChildAdapter later hands out. Each child adapter routes row counts, view types and views back
 * through the outer adapter's group and child methods, then binds block items into the cells.
 * Clicks open a video, start a live stream, show a replay or show a dialog, and booking results
 * are toasted and then saved or deleted on a background thread.
 */
package live.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.commonlib.adapter.BaseChannelAdapter;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.utils.EpisodeTitleUtils;
import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.android.client.live.R;
import com.letv.android.client.live.bean.LivePageBlockBean;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.LiveRemenListBean;
import com.letv.core.bean.PageCardListBean;
import com.letv.core.bean.TipMapBean;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.DialogUtil;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import livebook.BookCallback;

import app.util.LiveBookApi;
import app.util.LivePlayLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Live频道 - 频道页卡片和列表数据的模板
 */
public class LivePageCardAdapter extends BaseChannelAdapter {

    public LivePageCardAdapter(Context context) {
        super(context);
        // Assigned after super(context) returns, so the base constructor cannot see this field set
        // yet.
        mContext = context;
    }

    private Context mContext;
    /**
     * Parsed style of each kept block; its index is the group position, and it stays the same
     * length as blocks.
     */
    private ArrayList<Integer> blockStyles = new ArrayList<Integer>();
    private ArrayList<LivePageBlockBean> blocks = new ArrayList<LivePageBlockBean>();
    /**
     * Keyed by String.valueOf(sortID); setBlocks never clears it, so adapters from earlier calls
     * stay until a block with the same sortID replaces them.
     */
    private HashMap<String, LiveSectionAdapter> mChildAdapterMap = new HashMap<String, LiveSectionAdapter>();

    @Override
    public int getGroupCount() {
        LogInfo.log("LivePageCardAdapter", "getGroupCount : " + blockStyles.size());
        // The group count comes from the style list, which setBlocks keeps in step with blocks.
        return blockStyles.size();
    }

    @Override
    protected int getGroupStyle(int groupPosition) {
        return blockStyles.get(groupPosition);
    }

    @Override
    protected int getGroupChildCount(int groupPosition) {
        // Gives 0 when no blocks are loaded or the slot is null; otherwise it is the size of that
        // block's mDatas list.
        return !BaseTypeUtils.isListEmpty(blocks) && blocks.get(groupPosition) != null ? blocks.get(groupPosition).mDatas.size() : 0;
    }


    @Override
    public Object getGroup(int arg0) {
        return null;
    }

    @Override
    public Object getChild(int arg0, int arg1) {
        return null;
    }

    public LivePageCardChildAdapter getChildAdapter(String sortId, int groupPosition) {
        // Returns null for an unknown sortId; the cast holds because setBlocks puts only
        // LivePageCardChildAdapter instances into the map.
        LivePageCardChildAdapter livePageCardChildAdapter = (LivePageCardChildAdapter) mChildAdapterMap.get(sortId);
        if(livePageCardChildAdapter != null) {
            // Writes startPosition, not the groupPosition field fixed at construction, which still
            // drives counts and views.
            livePageCardChildAdapter.setPosition(groupPosition);
        }
        return livePageCardChildAdapter;
    }

    /**
     * An empty or null list returns early and keeps the blocks already shown. Blocks whose style
     * is not all digits are skipped and get no style entry and no child adapter.
     */
    public void setBlocks(ArrayList<LivePageBlockBean> blocks) {
        if (BaseTypeUtils.isListEmpty(blocks)) {
            return;
        }
        // Both lists are cleared together so indexes in blockStyles and blocks keep pointing at
        // the same block.
        blockStyles.clear();
        this.blocks.clear();
        for (int index = 0; index < blocks.size(); index++) {
            LivePageBlockBean livePageBlockBean = blocks.get(index);
            String style = livePageBlockBean.style;
            // For example, styles "3", "x", "5" keep two blocks, with styles 3 and 5 at group
            // positions 0 and 1, and the "x" block is dropped.
            if (!TextUtils.isEmpty(style) && TextUtils.isDigitsOnly(style)) {
                blockStyles.add(Integer.parseInt(style));
                this.blocks.add(livePageBlockBean);
                // The group position passed here is the block's index among the blocks kept.
                LivePageCardChildAdapter livePageCardChildAdapter = new LivePageCardChildAdapter(mContext, livePageBlockBean.mDatas, blockStyles.size() - 1);
                livePageCardChildAdapter.setBlockBean(livePageBlockBean);
                mChildAdapterMap.put(String.valueOf(livePageBlockBean.sortID), livePageCardChildAdapter);
            }
        }
    }

    /** A block's title row; the base's group view carries none, so the title is set only where one is there. */
    static class GroupViewHolder {
        TextView title;
    }

    public class LivePageCardChildAdapter extends LiveSectionAdapter implements BookCallback{

        /**
         * Index of this block among the outer adapter's groups, as given at construction.
         */
        private int groupPosition;

        private LivePageBlockBean blockBean;

        public LivePageCardChildAdapter(Context context, List list, int groupPosition) {
            super(context, list, 0);
            this.groupPosition = groupPosition;
        }

        public void setPosition(int groupPosition) {
            this.startPosition = groupPosition;
        }

        @Override
        public int getCount() {
            // One extra row is added for the block's title, so a block whose child count is 3
            // shows 4 rows.
            int childrenCount = LivePageCardAdapter.this.getChildrenCount(groupPosition);
            int count = childrenCount + 1;
            LogInfo.log("LivePageCardChildAdapter", "getCount : " + count + "  style : " + LivePageCardAdapter.this.getGroupStyle(groupPosition));
            return count;
        }

        public void setBlockBean(LivePageBlockBean livePageBlockBean) {
            blockBean = livePageBlockBean;
            // Resetting the flag lets getView report the block's exposure statistic once more
            // after each setBlocks.
            blockBean.isStatistics = false;
        }

        @Override
        public int getItemViewType(int position) {
            // The title row takes the outer group type; other rows take the child type for their
            // section index, so recycled views stay with matching layouts.
            if (getGroupIndex(position) == 0) {
                int groupType = LivePageCardAdapter.this.getGroupType(groupPosition);
                return groupType;
            } else {
                //child
                int childType = LivePageCardAdapter.this.getChildType(groupPosition, this.toSectionIndex(position));
                return childType;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View mView = null;
            if (getGroupIndex(position) == 0) {
                // The flag is kept on the shared block bean, so the exposure event is sent once
                // per binding no matter how often the title row is redrawn.
                if (!blockBean.isStatistics) {
                    blockBean.isStatistics = true;
                    LogInfo.log("blocktrace", "mBlockBean.sortID=", blockBean.sortID);
                    StatisticsUtils.statisticsActionInfo(context, PageIdConstant.onLiveremenCtegoryPage, "19", "l35", null, -1, "fragid="+blockBean.sortID, null, null, null, null, null, null, sectionPosition, null, null, null, null, null);
                }
                mView = LivePageCardAdapter.this.getGroupView(groupPosition, false, convertView, parent);
                GroupViewHolder v = (GroupViewHolder) mView.getTag();
                // Some group views carry no GroupViewHolder tag; those get no title text.
                if (v != null) {
                    v.title.setText( blockBean!= null?blockBean.blockName: "");
                    v.title.setSingleLine(true);
                    v.title.setEllipsize(TextUtils.TruncateAt.END);
                }
            } else {
                mView = LivePageCardAdapter.this.getChildView(groupPosition, this.toSectionIndex(position), false, convertView, parent);
                // Child views from the outer adapter are expected to carry a LineHolder whose
                // items array is the cells in this row.
                LineHolder v = (LineHolder) mView.getTag();
                // 赋值
                for (int i = 0; i < v.items.length; i++) {
                    ItemHolder child = v.items[i];
                    PageCardListBean.PageCardBlock pageCardBlock = LivePageCardAdapter.this.getPageCardBlock(groupPosition);
                    // Cell i of a line is bound to item lineBeginIndex + i; a line starting at 6
                    // with two cells binds items 6 and 7.
                    int lineBeginIndex = pageCardBlock.getLineBeginIndex(this.toSectionIndex(position));
                    bindBlockItem(parent, child, (ArrayList<LivePageBlockBean.LivePageBlockItem>) items, lineBeginIndex + i);
                }
            }
            return mView;
        }

        @Override
        public int getPageCount() {
            return 0;
        }

        @Override
        public int getType() {
            return 0;
        }

        @Override
        public boolean hasMoreEntry() {
            return false;
        }

        @Override
        public String getTitle() {
            return "";
        }

        @Override
        public boolean isHighlighted() {
            return false;
        }

        @Override
        public int getItemType(int position) {
            return 0;
        }

        protected void bindBlockItem(ViewGroup parent, ItemHolder holder, ArrayList<LivePageBlockBean.LivePageBlockItem> items, int position) {
            // An index past the end of the list, or a null entry, takes the else branch and leaves
            // the cell invisible but still taking its space.
            if (items != null && BaseTypeUtils.getElementFromList(items, position) != null) {
                final LivePageBlockBean.LivePageBlockItem item = BaseTypeUtils.getElementFromList(items, position);

                holder.root.setVisibility(View.VISIBLE);
                int childCount = ((ViewGroup) holder.root).getChildCount();
                // The last child of the cell's root is checked for the "playing" badge, so it is
                // inflated and added only once per recycled cell.
                View child = ((ViewGroup) holder.root).getChildAt(childCount -1);
                if (!(child instanceof TextView) || child.getTag() == null || !child.getTag().equals("playing")) {
                    LogInfo.log("add playing view");
                    child = (TextView) LayoutInflater.from(context).inflate(R.layout.view_live_icon_playing, parent, false);
                    child.setTag("playing");
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    lp.setMargins(0, 0, 0, 0);
                    ((ViewGroup) holder.root).addView(child, lp);
                }
                // The badge and both margins are reset on every bind because cells are recycled;
                // only the live status "2" branch turns them back on.
                child.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.image.getLayoutParams();
                lp.setMargins(0, 0, 0, 0);
                holder.image.setLayoutParams(lp);
                ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) holder.container.getLayoutParams();
                lp2.setMargins(0, 0, 0, 0);
                holder.container.setLayoutParams(lp2);

                String pic = item.pic;

                // A live item without its own picture falls back to the live bean's focus picture,
                // and stays empty if there is no bean.
                if (TextUtils.isEmpty(pic) && item.isLive()) {
                    if(item.liveBean != null) {
                        pic = item.liveBean.focusPic;
                    }
                }
                // The last flags passed depend on isScrolling, so image loading is requested
                // differently while the list is moving.
                ImageDownloader.getInstance().download(holder.image, pic,R.drawable.placeholder_no_corner, ImageView.ScaleType.FIT_XY , !LivePageCardAdapter.this.isScrolling, true);
                // The title area is hidden only when both title and subtitle are empty.
                holder.titleLayout.setVisibility((TextUtils.isEmpty(item.subTitle) && TextUtils.isEmpty(item.title)) ? View.GONE : View.VISIBLE);
                EpisodeTitleUtils.setTitle(item.title, holder.titleLayout, holder.title, item.subTitle, holder.subtitle);
                if (!item.isLive()) {
                    // A label colour that getIntColor maps to -100 is replaced by the default blue
                    // "#5895ED".
                    String color = EpisodeTitleUtils.getIntColor(item.labelColor) != -100 ? item.labelColor : "#5895ED";
                    EpisodeTitleUtils.setLable(null, "", "", holder.rightLabel, item.labelText, color, true);
                } else {
                    LiveRemenListBean.LiveRemenBaseBean cur = item.liveBean;
                    // The early return skips the click listener, so tapping this cell does nothing
                    // until it is bound again.
                    if(cur == null) {
                        // A live item with no live bean gets no label and no click listener in
                        // this pass.
                        EpisodeTitleUtils.setLable(null, "", "", holder.rightLabel, "", "");
                        holder.root.setOnClickListener(null);
                        return;
                    }
                    if ("1".equals(cur.status)) {
                        // The label reads as booked only when filterSet holds this item's book
                        // key; a null filterSet always shows bookable.
                        String bookId = LiveBookApi.getBookKey(cur);
                        String text = filterSet != null && filterSet.contains(bookId) ? context.getString(R.string.livemybook_booked) : context.getString(R.string.livemybook_bookable);
                        EpisodeTitleUtils.setLable(null, "", "", holder.rightLabel, text, "#5895ED", true);
                    } else if ("2".equals(cur.status)) {
                        // Status "2" shows the playing badge, clears the text label and adds small
                        // right margins of 1dp to the image and 3dp to the container.
                        child.setVisibility(View.VISIBLE);
                        EpisodeTitleUtils.setLable(null, "", "", holder.rightLabel, "", "");
                        lp.setMargins(0, 0, UIsUtils.dipToPx(1), 0);
                        holder.image.setLayoutParams(lp);
                        lp2.setMargins(0, 0, UIsUtils.dipToPx(3), 0);
                        holder.container.setLayoutParams(lp2);
                    } else if ("3".equals(cur.status) && !TextUtils.isEmpty(cur.recordingId)) {
                        EpisodeTitleUtils.setLable(null, "", "", holder.rightLabel, "回看", "#ff5895ed", true);
                        lp2.setMargins(0, 0, UIsUtils.dipToPx(3), 0);
                        holder.container.setLayoutParams(lp2);
                    } else {
                        EpisodeTitleUtils.setLable(null, "", "", holder.rightLabel, "", "");
                    }
                }

                //点击事件
                holder.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The statistic is sent first on every tap, even for items that are
                        // neither video nor live and open nothing.
                        StatisticsUtils.statisticsActionInfo(context, PageIdConstant.onLiveremenCtegoryPage, "0", "l35", null, position, "fragid="+blockBean.sortID, "-", "-", TextUtils.isEmpty(item.vid)?"-":item.vid, "-", TextUtils.isEmpty(item.reportId)?"-":item.reportId, null, sectionPosition, null, null, null, null, null);
                        if (item.isVideo()) {
                            HomeMetaData homeMetaData = new HomeMetaData();
                            homeMetaData.vid = BaseTypeUtils.stol(item.vid);
                            homeMetaData.pid = BaseTypeUtils.stol(item.pid);
                            homeMetaData.at = BaseTypeUtils.stoi(item.albumType);
                            // An album type that parses to 0 is sent as 1, so an item with no
                            // album type still opens with type 1.
                            homeMetaData.at = homeMetaData.at == 0 ? 1 : homeMetaData.at;
                            UIControllerUtils.gotoActivity(context, homeMetaData);
                        } else if (item.isLive()) {
                            handleLiveItem(item.liveBean);
                        }
                    }
                });
            } else {
                holder.root.setVisibility(View.INVISIBLE);
                holder.root.setOnClickListener(null);
            }
        }

        /**
         * Picks the action from the live status: "2" launches the stream with the true flag, "1"
         * and "4" launch it with false, and any other status opens the recording or shows a
         * dialog.
         */
        private void handleLiveItem(LiveRemenListBean.LiveRemenBaseBean cur) {
            if(cur == null) {
                return ;
            }
            if ("2".equals(cur.status)) {
                LivePlayLauncher.launchLive(context, cur.id, cur.isPanoramicView(), true, cur.status);
            } else if ("1".equals(cur.status) || "4".equals(cur.status)) {
                LivePlayLauncher.launchLive(context, cur.id, cur.isPanoramicView(), false, cur.status);
            } else {
                //not yet
                if (TextUtils.isEmpty(cur.recordingId)) {
                    // This dialog needs the adapter's context to be an Activity; any other context
                    // fails at the cast.
                    DialogUtil.showDialog((Activity) context, context.getResources().getString(R.string.live_pagecard_video_notyet), "确定", null);
                    return;
                }
                // Opens the recording as an album play, using the live bean's pid and recordingId
                // parsed to longs.
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new AlbumPlayActivityConfig(context).create(BaseTypeUtils.stol(cur.pid), BaseTypeUtils.stol(cur.recordingId), 9, false)));
            }
        }

        @Override
        public void onBookResult(String bookId, String sourcePageId, String childId, String videoId, String streamId, String reserveId, boolean isBook, boolean isSuccess) {
            // Handles the four book or cancel outcomes: each shows a server tip message when the
            // tip id has one, or a string resource if not. Only the two successful outcomes go on
            // to change the stored booking.
            if (context == null) {
                return;
            }
            if (isBook && isSuccess) {
                //预约成功
                TipMapBean.TipBean tipBean = TipUtils.getTipBean("20003");
                if (tipBean == null) {
                    ToastUtils.showToast(context, context.getString(R.string.livemybook_book_success));
                    // The statistics event is sent only on the fallback path, when no tip bean
                    // exists for a successful booking.
                    StatisticsUtils.statisticsActionInfo(context, null, "0", "a55", null, 4, null);
                } else {
                    ToastUtils.showToast(context, tipBean.message);
                }
            } else if (isBook && !isSuccess) {
                //预约失败
                UIsUtils.showToast(R.string.livemybook_book_failed);
                // Failed book and failed cancel both return here, so the stored booking stays
                // unchanged.
                return;
            } else if (!isBook && isSuccess) {
                //取消预约成功
                TipMapBean.TipBean tipBean = TipUtils.getTipBean("20004");
                if (tipBean == null) {
                    ToastUtils.showToast(context, context.getString(R.string.livemybook_canceled));
                } else {
                    ToastUtils.showToast(context, tipBean.message);
                }
            } else if (!isBook && !isSuccess) {
                //取消预约失败
                TipMapBean.TipBean tipBean = TipUtils.getTipBean("20026");
                if (tipBean == null) {
                    ToastUtils.showToast(context, context.getString(R.string.livemybook_book_failed));
                } else {
                    ToastUtils.showToast(context, tipBean.message);
                }
                return;
            }
            // The parameters are copied into final locals so the anonymous thread below can
            // capture them.
            final boolean isBooking = isBook;
            final String finalBookId = bookId;
            final String sid = sourcePageId;
            final String scid = childId;
            final String pid = videoId;
            final String vid = streamId;
            final String programId = reserveId;
            // 在后台线程保存或取消预约
            new Thread() {
                @Override
                public void run() {
                    // The launch mode is worked out from the video id on the worker thread, then
                    // passed to saveBook only.
                    int action = LetvUtils.getLaunchMode(pid);
                    if (isBooking) {
                        LiveBookApi.saveBook(context, scid, vid, pid, finalBookId, sid, programId, action);
                    } else {
                        // Deleting needs only the child, stream, video and book ids; the source
                        // page and reserve id are not used.
                        LiveBookApi.deleteBook(context, scid, vid, pid, finalBookId);
                    }
                }
            }.start();
        }
    }


}
