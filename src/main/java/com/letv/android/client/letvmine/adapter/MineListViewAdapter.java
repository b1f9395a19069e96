/*
 * Turns profile blocks into rows of one RecyclerView, where each block's contentStyle string picks
 * which section of a shared item layout is shown and how its nested list is filled. setBlocks
 * flattens the raw blocks first: play-record (type 1) and download (type 3) entries from unstyled
 * blocks become one-entry rows with the styles "0000001" and "0000002", and styled non-empty
 * blocks pass through. bindItem hides every section, then shows and fills only the one the style
 * selects. Play records and downloads go to two nested adapters that live as long as this adapter,
 * while other rows get a new nested adapter on each bind. Slideshow rows are kept in viewHolders
 * by position so that startSlideshows and updateSlideshows can reach their pagers from outside.
 */
package com.letv.android.client.letvmine.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.letvmine.R;
import com.letv.android.client.letvmine.activity.ManagerCardActivity;
import com.letv.android.client.letvmine.utils.MineItemJumpUtils;
import com.letv.android.client.letvmine.view.OperationSlideshowViewPager;
import com.letv.android.client.letvmine.view.OperationSlideshowView;
import com.letv.core.bean.MyProfileListBean;
import com.letv.core.bean.PlayRecord;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.UIsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 「我的」页面recylerview的adapter
 *
 */
public class MineListViewAdapter extends RecyclerView.Adapter {

    private Context context;
    private Activity activity;
    /**
     * Created once in the constructor and reused by every play-record row, so data pushed through
     * setPlayRecords reaches whichever holder shows it.
     */
    private PlayRecordAdapter playRecordAdapter;
    private MineDownloadAdapter downloadAdapter;
    /**
     * Horizontal scroll point of the play-record row, written by its scroll listener and restored
     * on each bind, so the first bind starts at item 0 with no offset.
     */
    private int scrollPosition = 0;
    private int scrollOffset = 0;

    /**
     * Maps adapter position to holder, for slideshow rows only; bindItem removes a holder before
     * rebinding it and puts it back only if it still shows a slideshow.
     */
    private HashMap<Integer, MineContentViewHolder> viewHolders = new HashMap<>();
    /**
     * Stays null until setBlocks receives a non-empty list, and getItemCount reports 0 until then.
     */
    private List<MyProfileListBean.MyProfileBlockBean> blockList;
    /**
     * Kept only so bindServiceItem can choose between the download list and the "no record" text.
     */
    private List<Object> downloadItems;
    private List<PlayRecord> playRecordList;

    public MineListViewAdapter(Context context) {
        this.context = context;
        // The cast throws ClassCastException unless the context passed in is an Activity.
        this.activity = (Activity) context;
        playRecordAdapter = new PlayRecordAdapter(context);
        downloadAdapter = new MineDownloadAdapter(this.context);
    }

    /**替换下载数据*/
    public boolean updateDownloads(List<Object> downloadItems) {
        // Returns the download adapter's own result, and true when there is no adapter.
        if (downloadAdapter != null) {
            return downloadAdapter.updateGroupKey(downloadItems);
        }
        return true;
    }

    /**开启轮播*/
    public void startSlideshows() {
        // Only slideshow rows bound since the last clear are in the map, so pagers of rows that
        // were never bound are not started.
        for (Map.Entry<Integer, MineContentViewHolder> entry : viewHolders.entrySet()) {
            if (entry.getValue().slideshowPager != null) {
                entry.getValue().slideshowPager.startAutoScroll();
            }
        }
    }

    /**关闭轮播*/
    public void updateSlideshows(boolean clear) {
        // Every stored pager is stopped and its view helper recycled with the same flag. When
        // clear is false the map is emptied afterwards, so a later startSlideshows reaches nothing
        // until the rows are bound again; when it is true the entries stay.
        for (Map.Entry<Integer, MineContentViewHolder> entry : viewHolders.entrySet()) {
            if (entry.getValue().slideshowPager != null) {
                entry.getValue().slideshowPager.stopAutoScroll();
                entry.getValue().slideshowHelper.recycle(clear);
            }
        }
        if (!clear) {
            viewHolders.clear();
        }
    }

    public void setBlocks(List<MyProfileListBean.MyProfileBlockBean> list) {
        // A null or empty list returns early and keeps the previous rows on screen.
        if (list == null || list.size() == 0) {
            return;
        }
        List<MyProfileListBean.MyProfileBlockBean> tempProfileBlockBeanList = new ArrayList<>();
        for (MyProfileListBean.MyProfileBlockBean block : list) {
            // An unstyled block with entries is split into one row per play-record or download
            // entry. For example, entries of types 1, 2 and 3 give two rows: "0000001" holding the
            // type-1 entry, then "0000002" holding the type-3 entry, and the type-2 entry is
            // dropped.
            if (TextUtils.isEmpty(block.contentStyle) && !BaseTypeUtils.isListEmpty(block.profileBeanList)) {
                for (MyProfileListBean.MyProfileBean bean : block.profileBeanList) {
                    if (bean.type != 1 && bean.type != 3) {
                        continue;
                    }
                    MyProfileListBean.MyProfileBlockBean tempBean = new MyProfileListBean.MyProfileBlockBean();
                    List<MyProfileListBean.MyProfileBean> temp = new ArrayList<>();
                    temp.add(bean);
                    tempBean.profileBeanList = temp;
                    // Marks the new block as a synthetic play-record or download row.
                    tempBean.isPlayRecordOrDownload = true;
                    if (bean.type == 1) {
                        tempBean.contentStyle = "0000001";
                    } else if (bean.type == 3) {
                        tempBean.contentStyle = "0000002";

                    }
                    tempProfileBlockBeanList.add(tempBean);
                }
            } else {
                // A styled block is kept only if it has entries, and an unstyled empty block is
                // dropped too, so every kept row has a non-empty style and entry list.
                if (!TextUtils.isEmpty(block.contentStyle) && !BaseTypeUtils.isListEmpty(block.profileBeanList)) {
                    tempProfileBlockBeanList.add(block);
                }
            }
        }
        LogInfo.log("snoway", "tempProfileBlockBeanList size==" + tempProfileBlockBeanList.size());
        blockList = tempProfileBlockBeanList;
        notifyDataSetChanged();
    }

    public void setDownloadItems(List<Object> downloadItems) {
        if (downloadAdapter == null) return;
        // The outer notify rebinds the download row, so it can switch between the "no record" text
        // and the horizontal list.
        this.downloadItems = downloadItems;
        downloadAdapter.setItems(downloadItems);
        notifyDataSetChanged();
        downloadAdapter.notifyDataSetChanged();
    }

    public void setPlayRecords(List<PlayRecord> records) {
        if (playRecordAdapter == null) return;
        // The same order as for downloads: store the list, pass it to the nested adapter, then
        // rebind both levels.
        playRecordList = records;
        playRecordAdapter.setRecords(playRecordList);
        notifyDataSetChanged();
        playRecordAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates MineContentViewHolder.
        MineContentViewHolder holder = (MineContentViewHolder) viewHolder;
        if (position < 0) {
            return;
        }
        bindItem(holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // There is one view type, so every row inflates the same layout with all sections. A
        // recycled holder can carry state from any style, which is why bindItem resets it first.
        View v = LayoutInflater.from(context).inflate(R.layout.mine_content_item_layout, viewGroup, false);
        return new MineContentViewHolder(v);
    }

    /**
     * Drops the stored slideshow holders without stopping their pagers.
     */
    public void clearHolders() {
        viewHolders.clear();
    }

    @Override
    public int getItemCount() {
        return blockList == null ? 0 : blockList.size();
    }

    /**
     * Holds the views of all three sections at once; bindItem makes only one of them visible per
     * row.
     */
    class MineContentViewHolder extends RecyclerView.ViewHolder {

        //--------------播放记录或下载----------------
        View playRecordItem;
        TextView playRecordTitle;
        TextView playRecordSubTitle;
        RecyclerView topItemRecycler;
        //--------------其他区域---------------
        View otherContentItem;
        RecyclerView itemRecycler;

        OperationSlideshowView slideshowHelper;
        OperationSlideshowViewPager slideshowPager;
        RelativeLayout viewPagerLayout;

        //--------------个人服务区域--------------
        RelativeLayout personalServiceTitleLayout;
        TextView personalServiceTitle;
        ImageView personalServiceSubtitleIcon;
        TextView personalServiceSubtitle;
        View personalServiceDivider;

        public MineContentViewHolder(View view) {
            super(view);
            //----------------播放记录或下载----------------
            playRecordItem = view.findViewById(R.id.playrecord_download_item);
            playRecordTitle = (TextView) view.findViewById(R.id.mine_playrecord_download_item_title);
            playRecordSubTitle = (TextView) view.findViewById(R.id.mine_playrecord_download_item_sub_title);
            topItemRecycler = (RecyclerView) view.findViewById(R.id.fragment_top_my_item_recycler_view);
            //----------------其他区域----------------
            otherContentItem = view.findViewById(R.id.other_content_item);
            itemRecycler = (RecyclerView) view.findViewById(R.id.mine_fragment_item_recyclerview);
            viewPagerLayout = (RelativeLayout) view.findViewById(R.id.mine_fragment_item_viewpager_layout);
            // The slideshow width is the value from getMinScreen minus 32dp, and the height is
            // 5/19 of that width, using integer division. For example, 1080px minus 96px (32dp at
            // density 3) gives 984px wide and 4920/19 = 258px high.
            int minScreen = UIsUtils.getMinScreen() - UIsUtils.dipToPx(32);
            int heightRate = minScreen * 5 / 19;
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(minScreen, heightRate);
            mLayoutParams.topMargin = UIsUtils.dipToPx(10);
            mLayoutParams.leftMargin = UIsUtils.dipToPx(10);
            mLayoutParams.rightMargin = UIsUtils.dipToPx(10);
            viewPagerLayout.setLayoutParams(mLayoutParams);
            //----------------个人服务区域----------------
            personalServiceTitleLayout = (RelativeLayout) view.findViewById(R.id.personal_service_title_layout);
            personalServiceTitle = (TextView) view.findViewById(R.id.personal_service_title);
            personalServiceSubtitleIcon = (ImageView) view.findViewById(R.id.personal_service_subtitle_icon);
            personalServiceSubtitle = (TextView) view.findViewById(R.id.personal_service_subtitle);
            personalServiceDivider = view.findViewById(R.id.mine_personalservice_item_divider_view);
        }
    }

    /**
     * Every visibility, margin and listener that some style changes is reset here first, because
     * any style's row may be recycled into any other.
     */
    private void bindItem(MineContentViewHolder holder, int position) {
        holder.playRecordItem.setVisibility(View.GONE);
        holder.otherContentItem.setVisibility(View.GONE);
        holder.personalServiceTitleLayout.setVisibility(View.GONE);
        holder.personalServiceTitleLayout.setOnClickListener(null);
        ((LinearLayout.LayoutParams) holder.personalServiceDivider.getLayoutParams()).setMargins(0, 0, 0, 0);
        // If the holder was stored as a slideshow row, its pager is stopped and the entry removed.
        // Step 277 stores it again when the new block is still a slideshow.
        if (viewHolders.values().remove(holder) && holder.slideshowPager != null) {
            holder.slideshowPager.stopAutoScroll();
        }
        holder.itemRecycler.setVisibility(View.GONE);
        holder.viewPagerLayout.setVisibility(View.GONE);
        resetHolder(holder);
        final MyProfileListBean.MyProfileBlockBean block = BaseTypeUtils.getElementFromList(blockList, position);
        // A missing block, empty style or empty entry list leaves the row with every section
        // hidden.
        if (block == null || TextUtils.isEmpty(block.contentStyle) || BaseTypeUtils.isListEmpty(block.profileBeanList)) {
            return;
        }
        // The last row never shows a divider.
        if (position == blockList.size() - 1) {
            holder.personalServiceDivider.setVisibility(View.GONE);
        } else {
            holder.personalServiceDivider.setVisibility(View.VISIBLE);
            MyProfileListBean.MyProfileBlockBean nextBlock = BaseTypeUtils.getElementFromList(blockList, position + 1);
            String style = block.contentStyle;
            // setBlocks keeps only styled blocks, so nextStyle is not empty here.
            String nextStyle = nextBlock.contentStyle;
            // Two adjacent special-style rows have no divider between them. A special row followed
            // by another style gets the divider with a 10dp top margin. For example, "486" then
            // "487" hides it, while "486" then "432" shows it with the margin.
            if (isSpecialStyle(style)) {
                if (isSpecialStyle(nextStyle)) {
                    holder.personalServiceDivider.setVisibility(View.GONE);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.personalServiceDivider.getLayoutParams();
                    layoutParams.setMargins(0, UIsUtils.dipToPx(10), 0, 0);
                }
            }
        }
        // These are the synthetic styles created by setBlocks for play-record and download rows.
        if (block.contentStyle.equals("0000001") || block.contentStyle.equals("0000002")) {
            holder.playRecordItem.setVisibility(View.VISIBLE);
            bindServiceItem(holder, position);
        } else {
            holder.otherContentItem.setVisibility(View.VISIBLE);
            // Side margins go back to zero because bindInterestBlock and bindBlock561 widen them
            // on the same recycled view.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.itemRecycler.getLayoutParams();
            layoutParams.leftMargin = UIsUtils.dipToPx(0);
            layoutParams.rightMargin = UIsUtils.dipToPx(0);
            if (block.contentStyle.equals("486")) {
                holder.itemRecycler.setVisibility(View.VISIBLE);
                bindBlock486(holder, block);
            } else if (block.contentStyle.equals("487")) {
                holder.itemRecycler.setVisibility(View.VISIBLE);
                bindBlock487(holder, block);
            } else if (block.contentStyle.equals("432")) {
                holder.itemRecycler.setVisibility(View.VISIBLE);
                bindFunctionBlockWithHeader(false, holder, block);
            } else if (block.contentStyle.equals("690")) {
                holder.itemRecycler.setVisibility(View.VISIBLE);
                bindFunctionBlockWithHeader(true, holder, block);
            } else if (block.contentStyle.equals("561")) {
                holder.itemRecycler.setVisibility(View.VISIBLE);
                bindBlock561(holder, block);
            } else if (block.contentStyle.equals("560")) {
                holder.viewPagerLayout.setVisibility(View.VISIBLE);
                // Only slideshow rows are stored, keyed by adapter position, so that
                // startSlideshows and updateSlideshows can reach their pagers later. The latest
                // holder bound to a position replaces any earlier one.
                if (viewHolders.get(position) != holder) {
                    viewHolders.put(position, holder);
                }
                bindSlideshowBlock(holder, block);
            } else if (block.contentStyle.equals("635")) {
                holder.itemRecycler.setVisibility(View.VISIBLE);
                bindInterestBlock(holder, block);
            } else {
                // An unknown style hides the whole content section, so the row shows at most the
                // divider.
                holder.otherContentItem.setVisibility(View.GONE);
            }
        }
    }

    private boolean isSpecialStyle(String style) {
        // Needs a non-null style, because equals is called on it.
        return style.equals("486") || style.equals("487") || style.equals("561") || style.equals("560");
    }

    /**
     * Clearing the titles matters because bindServiceItem writes the subtitle only when it finds
     * it empty, so stale text from a recycled row would otherwise stay.
     */
    private void resetHolder(MineContentViewHolder holder) {
        if (holder == null) return;
        if (holder.playRecordTitle != null) {
            holder.playRecordTitle.setText("");
        }
        if (holder.playRecordSubTitle != null) {
            holder.playRecordSubTitle.setText("");
        }
    }

    private void fillFunctionBlock(boolean mignoreSub, MineFunctionBlockAdapter adapter, MyProfileListBean
            .MyProfileBlockBean block) {
        List<MyProfileListBean.MyProfileBean> originList = block.profileBeanList;
        List<MyProfileListBean.MyProfileBean> filterList = originList;
        // Only with mignoreSub and more than 5 entries is the list cut to its first 5 and the full
        // block handed to the adapter. For example, 8 entries show indices 0 to 4, while exactly 5
        // entries pass through untrimmed and without setBlockBean.
        if (mignoreSub && filterList.size() > 5) {
            adapter.setBlockBean(block);
            filterList = new ArrayList<MyProfileListBean.MyProfileBean>();
            for (int i = 0; i < 5; i++) {
                filterList.add(originList.get(i));
            }
        }
        adapter.setItems(filterList);
        adapter.notifyDataSetChanged();
    }

    /**
     * A named block gets a header with only the title, a single column and adapter style "635". An
     * unnamed block gets adapter style "635-CHANNEL", a divider with a 30dp top margin, and 3
     * columns when it has more than 2 entries, else 2. For example, 4 unnamed entries form a
     * 3-column grid.
     */
    private void bindInterestBlock(MineContentViewHolder holder, MyProfileListBean.MyProfileBlockBean block) {
        int span = 2;
        String interestStyle = "";
        if (!TextUtils.isEmpty(block.blockname)) {
            holder.personalServiceDivider.setVisibility(View.GONE);
            holder.personalServiceTitleLayout.setVisibility(View.VISIBLE);
            holder.personalServiceSubtitleIcon.setVisibility(View.GONE);
            holder.personalServiceSubtitle.setVisibility(View.GONE);
            holder.personalServiceTitle.setText(block.blockname);
            interestStyle = "635";
            span = 1;
        } else {
            interestStyle = "635-CHANNEL";
            holder.personalServiceDivider.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.personalServiceDivider
                    .getLayoutParams();
            layoutParams.setMargins(0, UIsUtils.dipToPx(30), 0, 0);
            if (!BaseTypeUtils.isListEmpty(block.profileBeanList)) {
                if (block.profileBeanList.size() > 2) {
                    span = 3;
                } else {
                    span = 2;
                }
            }
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.itemRecycler.getLayoutParams();
        // The 11dp side margins are reset to zero by bindItem before the next bind of this view.
        layoutParams.leftMargin = UIsUtils.dipToPx(11);
        layoutParams.rightMargin = UIsUtils.dipToPx(11);
        // A new adapter and grid manager are created on every bind, so nothing carries over from
        // the holder's previous row.
        MineInterestCenterAdapter adapter = new MineInterestCenterAdapter(context, interestStyle);
        holder.itemRecycler.setAdapter(adapter);
        GridLayoutManager manager = new GridLayoutManager(context, span, GridLayoutManager.VERTICAL, false);
        holder.itemRecycler.setLayoutManager(manager);
        adapter.setBlockBean(block);
        adapter.setItems(block.profileBeanList);
        adapter.notifyDataSetChanged();
    }

    private void bindServiceItem(MineContentViewHolder holder, int position) {
        //设置数据
        MyProfileListBean.MyProfileBlockBean block = BaseTypeUtils.getElementFromList(blockList, position);
        if (block == null) return;
        // The block is looked up again by position, and the click handler below reads its style.
        MyProfileListBean.MyProfileBlockBean lastBlock = BaseTypeUtils.getElementFromList(blockList, position - 1);
        // setBlocks puts exactly one entry into each play-record or download block, so the first
        // entry is the row's item.
        final MyProfileListBean.MyProfileBean item = BaseTypeUtils.getElementFromList(block.profileBeanList, 0);
        if (item == null) {
            return;
        }
        final int type = item.type;
        holder.playRecordTitle.setText(item.name);
        // The nested list stays hidden unless the matching data list is non-empty.
        holder.topItemRecycler.setVisibility(View.GONE);
        switch (type) {
        case 1:
            final LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
            if (!BaseTypeUtils.isListEmpty(playRecordList)) {
                // The adapter, layout manager and scroll listener are installed only when this
                // recycler does not already hold the play-record adapter. On later binds the
                // layout manager created above is never attached, so the restore call further down
                // uses the manager the recycler already holds.
                if (holder.topItemRecycler.getAdapter() != playRecordAdapter) {
                    holder.topItemRecycler.setAdapter(playRecordAdapter);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holder.topItemRecycler.setLayoutManager(layoutManager);
                    // Saves the first visible child's position and left offset in adapter fields,
                    // so the horizontal scroll point survives a rebind of this row.
                    holder.topItemRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            if (layoutManager != null) {//只在历史播放层面
                                View v = layoutManager.getChildAt(0);
                                if (v != null) {
                                    scrollOffset = v.getLeft() - 0;
                                    scrollPosition = layoutManager.getPosition(v);
                                }
                            }
                        }
                    });
                }
                ((LinearLayoutManager) holder.topItemRecycler.getLayoutManager()).scrollToPositionWithOffset(scrollPosition, scrollOffset);
                holder.topItemRecycler.setVisibility(View.VISIBLE);
            } else {
                // With no records, the "no record" text fills the subtitle, so the check at the
                // end of this method does not replace it with subname.
                holder.playRecordSubTitle.setText(R.string.my_list_norecord);
            }
            break;
        case 3:
            if (!BaseTypeUtils.isListEmpty(downloadItems)) {
                // Unlike the play-record case, the adapter and a new horizontal manager are set on
                // every bind, and no scroll position is saved or restored.
                holder.topItemRecycler.setAdapter(downloadAdapter);
                LinearLayoutManager linearLayout = new LinearLayoutManager(this.context);
                linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.topItemRecycler.setLayoutManager(linearLayout);
                holder.topItemRecycler.setVisibility(View.VISIBLE);
            } else {
                holder.playRecordSubTitle.setText(R.string.my_list_norecord);
            }
            break;
        }
        // subname is shown only when the subtitle is still empty, meaning the data list was
        // present or the type was neither 1 nor 3.
        if (TextUtils.isEmpty(holder.playRecordSubTitle.getText().toString()) && !TextUtils.isEmpty(item.subname)) {
            holder.playRecordSubTitle.setText(item.subname);
        }
        // The click passes this row's item, its bind-time position and the block style to the
        // shared jump helper.
        holder.playRecordItem.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                MineItemJumpUtils.getInstance().doItemClick(MineListViewAdapter.this
                        .context, item, position, null, block.contentStyle);
            }
        });
    }

    /**
     * Shows the "486" entries as a vertical list, with a new adapter and layout manager on each
     * bind.
     */
    private void bindBlock486(MineContentViewHolder holder, MyProfileListBean.MyProfileBlockBean block) {
        RecyclerView recyclerView = (RecyclerView) holder.itemRecycler;
        MineFunctionBlockAdapter adapter = new MineFunctionBlockAdapter(context, "486");
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setItems(block.profileBeanList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the "561" entries as a horizontal strip indented 16dp on the left. The right margin
     * stays at the zero set by bindItem.
     */
    private void bindBlock561(MineContentViewHolder holder, MyProfileListBean.MyProfileBlockBean block) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.itemRecycler.getLayoutParams();
        layoutParams.leftMargin = UIsUtils.dipToPx(16);
        RecyclerView recyclerView = (RecyclerView) holder.itemRecycler;
        MineFunctionBlockAdapter adapter = new MineFunctionBlockAdapter(context, "561");
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setItems(block.profileBeanList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Each bind stops and removes the holder's previous slideshow view, creates a new one, adds it
     * to viewPagerLayout and starts auto scrolling at once. The holder keeps the new pager so the
     * start and stop calls reach it.
     */
    private void bindSlideshowBlock(MineContentViewHolder holder, MyProfileListBean.MyProfileBlockBean block) {
        if (holder.slideshowPager != null) {
            holder.slideshowPager.stopAutoScroll();
        }
        if (holder.slideshowHelper != null) {
            // Without removing the old view, each rebind would stack another slideshow into the
            // same layout.
            holder.viewPagerLayout.removeView(holder.slideshowHelper.getView());
        }
        holder.slideshowHelper = new OperationSlideshowView(this.context);
        holder.viewPagerLayout.addView(holder.slideshowHelper.getView());
        holder.slideshowPager = holder.slideshowHelper.getViewPager();
        holder.slideshowHelper.setData(block.profileBeanList, true);
        holder.slideshowPager.startAutoScroll();
    }

    /**
     * The same as the "486" binding, but with the adapter style "487".
     */
    private void bindBlock487(MineContentViewHolder holder, MyProfileListBean.MyProfileBlockBean block) {
        RecyclerView recyclerView = (RecyclerView) holder.itemRecycler;
        MineFunctionBlockAdapter adapter = new MineFunctionBlockAdapter(context, "487");
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setItems(block.profileBeanList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Both "432" (false) and "690" (true) rows use the "432" item style. Only "690" shows the
     * subtitle icon and text, makes the title open ManagerCardActivity, and trims its list to 5
     * entries through fillFunctionBlock.
     */
    private void bindFunctionBlockWithHeader(boolean mignoreSub, MineContentViewHolder holder, MyProfileListBean
            .MyProfileBlockBean block) {
        holder.personalServiceTitleLayout.setVisibility(View.VISIBLE);
        // The title is set even when blockname is empty, so the header may show with no text.
        holder.personalServiceTitle.setText(block.blockname);
        if (mignoreSub) {
            holder.personalServiceSubtitleIcon.setVisibility(View.VISIBLE);
            holder.personalServiceSubtitle.setVisibility(View.VISIBLE);
            holder.personalServiceTitleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ManagerCardActivity.start(context);
                }
            });
        } else {
            // Hidden explicitly because a recycled holder may still show them from an earlier
            // "690" bind. A click listener set on the title by that bind is cleared in bindItem.
            holder.personalServiceSubtitleIcon.setVisibility(View.GONE);
            holder.personalServiceSubtitle.setVisibility(View.GONE);
        }
        MineFunctionBlockAdapter adapter = new MineFunctionBlockAdapter(context, "432");
        holder.itemRecycler.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.itemRecycler.setLayoutManager(layoutManager);
        fillFunctionBlock(mignoreSub, adapter, block);
    }
}
