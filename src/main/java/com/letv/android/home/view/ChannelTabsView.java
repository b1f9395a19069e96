/*
 * Builds a channel navigation panel from an inflated layout whose RecyclerView shows
 * ChannelNavigation entries in one of two styles, chosen by a type code. Type "63" lays entries
 * out as text tabs in a six-column grid; type "687" shows image-and-caption items in a horizontal
 * list. The constructor fixes the layout manager and margins from the type it receives. updateData
 * later sizes the grid height, stores the type, channel and color choice, and gives the list to
 * the adapter. The adapter picks the style at bind time from the stored type, and every click goes
 * through handleItemClick, which opens a page or posts a message and then sends an action
 * statistic.
 */
package com.letv.android.home.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.commonlib.config.LetvWebViewActivityConfig;
import com.letv.android.client.commonlib.config.MainActivityConfig;
import com.letv.android.client.commonlib.utils.EpisodeTitleUtils;
import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.android.client.commonlib.view.RoundImageView;
import com.letv.android.home.ChannelDetailItemActivity;
import com.letv.android.home.R;
import com.letv.core.bean.ChannelListBean;
import com.letv.core.bean.channel.ChannelNavigation;
import com.letv.core.db.PreferencesManager;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.ArrayList;

import app.syrenex.ChannelItem;
import home.ServiceFlagChecker;

public class ChannelTabsView {
    private Context context;
    private View rootView;
    private RecyclerView recyclerView;
    /**
     * The constructor overwrites this default; updateData may change it again.
     */
    private String channelType = "63";
    /**
     * Used both as the grid's column count and for the row count in updateData, so the two always
     * agree.
     */
    private final int spanCount = 6;
    private final int rowHeight = UIsUtils.dipToPx(30);
    private final int rowSpacing = UIsUtils.dipToPx(10);
    private boolean blackMode = false;
    /**
     * Set by updateData. When true, sideslip captions ignore the channel theme colors.
     */
    public boolean useDefaultColors;
    /**
     * Passed along on clicks. handleItemClick does nothing at all while this is null.
     */
    private ChannelListBean.Channel channel;

    public ChannelTabsView(String type, Context activityContext, boolean blackMode){
        this.context = activityContext;
        this.channelType = type;
        this.blackMode = blackMode;
        initView();
    }

    private void initView(){
        rootView = LayoutInflater.from(context).inflate(R.layout.channel_detail_home_tabs, null);
        // The layout params below are cast to RelativeLayout params, so this view must sit inside
        // a RelativeLayout in the inflated layout.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.channel_detail_home_tabs_gridview);
        adapter = new ChannelAdapter(context);
        recyclerView.setAdapter(adapter);
        // Removing it before the grid branch adds it back keeps exactly one spacing decoration on
        // the list.
        recyclerView.removeItemDecoration(spaceDecoration);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        // Any type other than "63" or "687" gets no layout manager here, so the list lays out no
        // items.
        if(channelType.equals("63")){
            params.leftMargin = UIsUtils.dipToPx(16);
            params.rightMargin = UIsUtils.dipToPx(13);
            params.topMargin = UIsUtils.dipToPx(18);
            // The decoration adds rowSpacing below every row, including the last, so subtracting
            // it keeps the visible bottom gap at 18dp.
            params.bottomMargin = UIsUtils.dipToPx(18) - rowSpacing;
            GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(spaceDecoration);

        }
        else if(channelType.equals("687")){
            // The horizontal list gets only a 5dp left margin and no decoration; its spacing comes
            // from the fixed item size in bindSideslipItem.
            params.leftMargin = UIsUtils.dipToPx(5);
            params.rightMargin = 0;
            params.topMargin = 0;
            params.bottomMargin = 0;
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);

        }
    }

    public void updateData(String type, ArrayList<ChannelNavigation> list, ChannelListBean.Channel ch, boolean defaultColorSchema) {
        if(!BaseTypeUtils.isListEmpty(list)) {
            if(type.equals("63")) {
                //设置高度
                int row = (list.size() + spanCount - 1) / spanCount;
                int height = rowHeight * row + row * rowSpacing;
                if(recyclerView.getLayoutParams() != null){
                    recyclerView.getLayoutParams().height = height;
                }else{
                    // This is reached only when the grid has no params; it then gets FrameLayout
                    // params with the smaller screen dimension as its width.
                    recyclerView.setLayoutParams(new FrameLayout.LayoutParams(UIsUtils.getMinScreen(), height));
                }
            }
        }
        // The type is stored even when the list is empty, so the next bind uses the new layout
        // branch.
        this.channelType = type;
        this.channel = ch;
        this.useDefaultColors = defaultColorSchema;
        // The adapter notifies a full data change, so every visible item rebinds with the new
        // type, channel and colors.
        adapter.setItems(list);
    }


    public View getRootView() {
        return rootView;
    }

    public void setRootVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 用于设置行/列间隔的ItemDecoration
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * The same right and bottom offsets are given to every item, including the last column and
         * the last row.
         */
        private int rightSpace;
        private int bottomSpace;
        public SpaceItemDecoration(int rightSpace,int bottomSpace) {
            this.rightSpace = rightSpace;
            this.bottomSpace = bottomSpace;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            parent.getChildLayoutPosition(view);
            outRect.set(0, 0, rightSpace, bottomSpace);
        }
    }

    /**
     * Field initializers run before the constructor body, so this exists by the time initView
     * removes and adds it. It gives 6dp on the right and 10dp below.
     */
    private SpaceItemDecoration spaceDecoration = new SpaceItemDecoration(UIsUtils.dipToPx(6), UIsUtils.dipToPx(10));


    /**
     * Created in initView. updateData depends on it, so it is set for every constructed instance.
     */
    private ChannelAdapter adapter;

    private class ChannelAdapter extends RecyclerView.Adapter{
        /**
         * Never null: it starts empty, and setItems swaps in an empty list for null or empty
         * input.
         */
        private ArrayList<ChannelNavigation> items = new ArrayList<ChannelNavigation>();
        private Context context;

        private ChannelAdapter(Context activityContext){
            this.context = activityContext;
        }

        /**
         * <p>通用的频道跳转显示动作</p>
         */
        private void handleItemClick(ChannelNavigation navigation){
            // With no channel or no navigation entry, neither navigation nor the statistic
            // happens.
            if (channel == null || navigation == null) {
                return;
            }
            // 如果一级运营位配置了跳转url，则会直接跳webview
            String navUrl = navigation.webViewUrl;
            // A configured web URL takes priority over every other route.
            if (!TextUtils.isEmpty(navUrl)) {
                LetvWebViewActivityConfig config = new LetvWebViewActivityConfig(context);
                config.launch(navUrl, navigation.nameCn);
            } else if(context instanceof ChannelDetailItemActivity){
                // Inside the channel detail screen, a message carrying the channel and the entry
                // is posted instead of opening another screen.
                LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(1000, new ChannelItem(channel, navigation)));
            } else if (ServiceFlagChecker.isOtherFlagOn(context) || context != null) {
                if (navigation.at == 11) {
                    LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new MainActivityConfig(context).createForVip()));
                }else if(navigation.at == 47){
                    if (PreferencesManager.getInstance().getLZXEnable()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("sourceType", "005");
                        LeMessageManager.getInstance().dispatchMessage(context,new LeMessage(15011, bundle));
                    }
                } else {
                    UIControllerUtils.gotoChannelDetailItemActivity(context, channel, false, navigation, null, "");
                }
            }

            // Sent after any route, even when the at-47 branch did nothing. The position comes
            // from indexOf and is -1 if the entry is not in the current list.
            StatisticsUtils.statisticsActionInfo(context,
                    PageIdConstant.getPageIdByChannelId(navigation.cid),
                    "0",
                    "h11",
                    navigation.nameCn,
                    items.indexOf(navigation),
                    "scid=" + navigation.pageid,
                    navigation.cid+"",null,null,null,null);
        }
        void bindSideslipItem(TabViewHolder holder, final int position){
            final ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // The size is fixed before the bounds check, so out-of-range positions still get
            // 68×106dp.
            layoutParams.width = UIsUtils.dipToPx(68);
            layoutParams.height = UIsUtils.dipToPx(106);
                if (items != null && position < items.size() && position >= 0) {
                    final ChannelNavigation navigation = items.get(position);
                // Color priority: black mode gives white. Otherwise the theme's navigation color
                // is used when default colors are not forced and neither theme color makes
                // getIntColor return -100. Failing both, black is used. navUnSelColorValue is only
                // checked, never applied.
                if (blackMode) {
                    holder.sideslipText.setTextColor(context.getResources().getColor(com.letv.android.client.letvadthird.R.color.letv_color_ffffffff));
                } else if (!useDefaultColors && channel != null && channel.channelTheme != null && EpisodeTitleUtils.getIntColor(channel.channelTheme.navigationColorValue) != -100 && EpisodeTitleUtils.getIntColor(channel.channelTheme.navUnSelColorValue) != -100) {
                    holder.sideslipText.setTextColor(EpisodeTitleUtils.getIntColor(channel.channelTheme.navigationColorValue));
                } else {
                    holder.sideslipText.setTextColor(context.getResources().getColor(com.letv.android.client.letvadthird.R.color.letv_color_ff000000));
                }
                holder.sideslipText.setText(navigation.nameCn);
                // The default head drawable is passed to the downloader along with the picture
                // URL.
                ImageDownloader.getInstance().download(holder.sideslipImage, navigation.mobilePic, com.letv.android.home.R.drawable.bg_head_default);
                // Each bind sets a new listener that captures this position's entry, replacing the
                // one left from the holder's previous use.
                holder.itemView.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        //点击跳转
                        handleItemClick(navigation);
                    }
                });
            }
        }

        void bindTabItem(TabViewHolder holder, final int position){
            final TextView tabText = holder.tabText;
            // Every style setting is reapplied on each bind because holders are reused across
            // positions. This drawable is replaced in both branches below.
            Drawable arrows = context.getResources().getDrawable(R.drawable.channel_tabs_filter);
            tabText.setTextAppearance(context, R.style.letv_text_12_ff0b0b0b);
            if(blackMode) {
                arrows = context.getResources().getDrawable(R.drawable.channel_tabs_filter_blackmode);
                tabText.setTextColor(context.getResources().getColor(com.letv.android.client.letvadthird.R.color.letv_color_ffffffff));
                holder.tabLayout.setBackgroundResource(R.drawable.channel_rounded_blackmode_tabs_navigation_normal);
            }
            else {
                arrows = context.getResources().getDrawable(R.drawable.channel_tabs_filter);
                tabText.setTextColor(context.getResources().getColor(com.letv.android.client.letvadthird.R.color.letv_color_ff000000));
                holder.tabLayout.setBackgroundResource(R.drawable.channel_rounded_tabs_navigation_selector);
            }
            tabText.setSingleLine();
            tabText.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            tabText.setGravity(Gravity.CENTER);
            // The fixed rowHeight matches the per-row height that updateData uses to size the
            // grid.
            tabText.setHeight(rowHeight);
            tabText.setPadding(0, 0, 0, 0);
            if(items != null && position < items.size() && position >= 0){
                final ChannelNavigation navigation = items.get(position);

                //右上角tip判断
                tabText.setCompoundDrawables(null, null, null, null);
                //subTitle 1:有标签 2:字体变红
                if (navigation.subTitle == 2) {
                    // The red color overrides the color set above for black or normal mode.
                    holder.tabIcon.setVisibility(View.GONE);
                    tabText.setTextColor(context.getResources()
                            .getColor(R.color.letv_color_ffff0000));
                    tabText.setText(navigation.nameCn);
                } else if (navigation.subTitle == 1) {
                    holder.tabIcon.setVisibility(View.VISIBLE);
                    // The arrow drawable is the black-mode or normal version chosen above.
                    holder.tabIcon.setImageDrawable(arrows);
                    tabText.setText(navigation.nameCn);
                } else {
                    holder.tabIcon.setVisibility(View.GONE);
                    tabText.setText(navigation.nameCn);
                }
                tabText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击跳转
                        handleItemClick(navigation);
                    }
                });
            }
        }

        public void setItems(ArrayList<ChannelNavigation> items) {
            // An empty or null list clears the tabs.
            if(!BaseTypeUtils.isListEmpty(items)) {
                // The caller's list object is kept as-is, so the adapter shows whatever that list
                // holds at the next rebind.
                this.items = items;
            } else {
                this.items = new ArrayList<ChannelNavigation>();
            }
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position){
            TabViewHolder holder = (TabViewHolder)viewHolder;
            if(position < 0){
                //防止越界
                return;
            }
            // Both styles are hidden first, so a reused holder never shows both, and an unknown
            // type shows neither.
            holder.tabText.setVisibility(View.GONE);
            holder.sideslipLayout.setVisibility(View.GONE);
            // The style follows the stored channelType, which updateData can change. The layout
            // manager from initView does not change with it.
            if(channelType.equals("63")){
                holder.tabText.setVisibility(View.VISIBLE);
                bindTabItem(holder,position);
            }else if(channelType.equals("687")){
                holder.sideslipLayout.setVisibility(View.VISIBLE);
                bindSideslipItem(holder,position);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
            // One item layout holds both styles; onBindViewHolder shows only the one that matches
            // the type.
            View view = LayoutInflater.from(context).inflate(R.layout.channel_detail_home_tab_item_layout, parent, false);
            TabViewHolder holder = new TabViewHolder(view);
            return holder;
        }

        @Override
        public int getItemCount(){
            return items.size();
        }

        class TabViewHolder extends RecyclerView.ViewHolder {
            TextView tabText;
            ImageView tabIcon;
            LinearLayout tabLayout;
            View itemView;
            LinearLayout sideslipLayout;
            RoundImageView sideslipImage;
            TextView sideslipText;
            public TabViewHolder(View itemView){
                super(itemView);
                this.itemView = itemView;
                // Views for both styles are looked up once per holder and reused on every bind.
                sideslipLayout = (LinearLayout) itemView.findViewById(R.id.sideslip_item_layout);
                sideslipImage = (RoundImageView) itemView.findViewById(R.id.sidesliptab_item_img);
                sideslipText = (TextView) itemView.findViewById(R.id.sidesliptab_item_text);
                tabText = (TextView) itemView.findViewById(R.id.tab_item_text);
                tabIcon = (ImageView) itemView.findViewById(R.id.tab_item_text_icon);
                tabLayout = (LinearLayout) itemView.findViewById(R.id.tab_item_text_layoutview);

            }
        }
    }
}
