/*
 * Base for swipeable page cards that show video or album beans in a RecyclerView grid and start
 * playback when an item is chosen. The owner calls bindCard and init, and should call
 * setEpisodeFragment before createRecyclerView so the border listener gets attached.
 * createGridItemView, parseItem and bindItemView build and fill each cell. isCurrentlyPlaying and
 * playBean both read the presenter's playback session, and playBean resets the shared selection
 * state (selecting and selectedIds) when it hands playback to a new player screen. ItemHolder
 * looks up the named child views of a parsed cell, and ColorConfig holds the text colours it
 * applies.
 */
package app.pagecard;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.player.ClosurePlayPresenter;
import app.view.BorderListenerHolder;

import com.letv.android.client.commonlib.adapter.PageCardRecyclerAdapter;
import com.letv.android.client.commonlib.config.ClosurePlayActivityConfig;
import com.letv.android.client.simpleplayer.ClosurePlayActivity;
import com.letv.android.client.simpleplayer.R;
import com.letv.android.client.simpleplayer.view.EpisodeExpandFragment;
import com.letv.android.client.album.half.widget.SlidingRecyclerView;
import com.letv.core.BaseApplication;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.AlbumPageCard;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.bean.VideoBean;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.pagecard.LayoutParser;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.UIsUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 左滑右滑的卡片基本类,基于RecyclerView
 */
public abstract class BaseCardView<M extends LetvBaseBean, E> extends CardNode {
    protected Context context;
    protected ClosurePlayPresenter playerHelper;
    protected AlbumPageCard pageCard;
    /**
     * Block settings for this card; createGridItemView reads its grid style name from here.
     */
    protected AlbumPageCard.AlbumPageCardBlock block;

    /**
     * Null after bindCard at position 0, otherwise a parser created by bindCard.
     */
    protected LayoutParser layoutParser;

    protected View headerView, footerView;

    public enum LayoutType {
        LIST_VERTICAL,
        LIST_HORIZONTAL,
        GRID
    }

    protected boolean selecting = false;//选择模式

    /**
     * Starts as horizontal, but init always replaces it with GRID via defaultLayoutType.
     */
    protected LayoutType layoutType = LayoutType.LIST_HORIZONTAL;

    /**
     * Set only by init; a column count of 0 is stored as 2.
     */
    private int columns;

    /**
     * playBean and the grid click listener dereference this without a null check, so
     * setEpisodeFragment must run before either is used.
     */
    protected EpisodeExpandFragment episodeFragment;

    protected String layoutKey;

    private String layoutStyle;

    public String getHeaderText() {
        return headerText;
    }

    protected View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    protected String headerText = "";

    protected List<M> items = new ArrayList<>();

    /**
     * Cleared, together with the selecting flag, whenever playBean dispatches a non-VideoBean
     * item.
     */
    protected Set<Long> selectedIds = new HashSet<>();

    /**
     * Builds one grid cell view from layout text that the parser inflates, then sizes it to fill
     * the cell's width.
     */
    public View createGridItemView(LayoutParser layoutParser) {
        View itemView;
        // Without bound card data, a built-in RelativeLayout is used: a 54dp centred title plus a
        // hidden download icon and a hidden tag badge on the title's corners.
        if (pageCard == null || block == null || pageCard.generalCard == null) {
            itemView = layoutParser.inflate("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<RelativeLayout\n    layout_height=\"wrap_content\"\n    layout_width=\"match_parent\"\n>\n    <TextView\n        gravity=\"center\"\n        id=\"@+id/title\"\n        layout_centerhorizontal=\"true\"\n        layout_centervertical=\"true\"\n        layout_gravity=\"center\"\n        layout_height=\"54dp\"\n        layout_width=\"54dp\"\n        textcolor=\"#333333\"\n        textsize=\"14dp\"/>\n\n    <ImageView\n        id=\"@+id/download\"\n        layout_height=\"15dp\"\n        layout_width=\"15dp\"\n        layout_alignBottom=\"@id/title\"\n        layout_alignRight=\"@+id/title\"\n        src=\"@drawable/downloading_page_episode_icon\"\n        visibility=\"gone\"/>\n\n    <TextView\n        id=\"@+id/tag\"\n        layout_height=\"15dp\"\n        layout_width=\"15dp\"\n        gravity=\"center\"\n        layout_alignRight=\"@+id/title\"\n        layout_alignTop=\"@+id/title\"\n        background=\"@drawable/vip_tag_half_screen\"\n        textsize=\"10dp\"\n        textcolor=\"#FFFFFF\"\n        visibility=\"gone\"/>\n</RelativeLayout>", null);
        } else {
            String itemLayout = block.expandStyleList;
            String itemFillLayout = block.expandStyleGrid;

            // The block's grid style name is the key into the card's item map; its layout text is
            // inflated only when that key is present.
            boolean hasFillLayout = BaseTypeUtils.isMapContainsKey(pageCard.generalCard.itemMap, itemFillLayout);
            itemView = layoutParser.inflate(hasFillLayout ? pageCard.generalCard.itemMap.get(itemFillLayout) : "", null);
        }
        // RecyclerView layout params are required here because the view becomes a recycler cell:
        // full width, content height.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return itemView;
    }

    /**
     * Decides whether an item matches the video in the presenter's playback session; null item, no
     * current video, or an unknown bean type gives false. playerHelper must be non-null.
     */
    public boolean isCurrentlyPlaying(LetvBaseBean item) {
        if (item == null) {
            return false;
        }

        VideoBean playingVideo = playerHelper.getPlaybackSession().currentVideo;
        if (playingVideo == null) {
            return false;
        }

        if (item instanceof VideoBean) {
            VideoBean itemVideo = (VideoBean) item;
            // Two videos both with vid 0 are matched by closureVid text. Example: vids 0 and 0
            // with closureVid "x" and "x" give true; vids 12 and 12 give true without looking at
            // closureVid.
            return (itemVideo.vid == 0 && playingVideo.vid == 0) ? TextUtils.equals(itemVideo.closureVid, playingVideo.closureVid) :
                    (itemVideo.vid == playingVideo.vid);
        } else if (item instanceof AlbumInfo) {
            AlbumInfo albumInfo = (AlbumInfo) item;
            // Albums match on pid alone.
            return albumInfo.pid == playingVideo.pid;
        }
        return false;
    }

    /**
     * Switches playback to the given item: an AlbumInfo opens a new closure play screen through
     * the message bus, and a VideoBean plays inside the current session.
     */
    protected void playBean(LetvBaseBean item, int from, boolean replay, boolean updateSelectIds) {
        // Skips re-playing the item that is already playing unless replay is requested; with
        // updateSelectIds false this check is bypassed.
        if (updateSelectIds && isCurrentlyPlaying(item) && !replay) {
            return;
        }

        // Only acts when hosted in ClosurePlayActivity; any other context returns with nothing
        // changed.
        if (!(context instanceof ClosurePlayActivity)) {
            return;
        }

        ClosurePlayActivity activity = (ClosurePlayActivity) context;
        LogInfo.log("hkd", "切剧集");
        if (episodeFragment.isReady()) {
            episodeFragment.refreshSlidingLayout();
        }

        boolean needUpdateSelectIds = true;
        if (item instanceof AlbumInfo) {
            AlbumInfo albumInfo = (AlbumInfo) item;
            LogInfo.log("hkd 切换相同视频播放的方法 : pid == " + albumInfo.pid + " vid == " + albumInfo.vid + " zid == " + albumInfo.cid);
            // Fills closurePid from the numeric pid so the launch config always gets an id.
            // Example: pid 5012 with an empty closurePid becomes "5012". This mutates the bean.
            if (TextUtils.isEmpty(albumInfo.closurePid)) {
                albumInfo.closurePid = albumInfo.pid + "";
            }
            // Message id 1 carries the launch config; the session's launchSource is passed through
            // so the new screen keeps the original source.
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new ClosurePlayActivityConfig(context)
                    .create(albumInfo.closurePid,
                            "0", 0L, from, albumInfo.source
                            , albumInfo.title, playerHelper.getPlaybackSession().launchSource, "")));
        } else if (item instanceof VideoBean) {
            VideoBean videoBean = (VideoBean) item;

            LogInfo.log("PLN 切换相同视频播放的方法 : pid == " + videoBean.pid + " vid == " + videoBean.vid + " zid == " + videoBean.cid
                    + " 是否是正片 = " + videoBean.videoTypeKey);

            LogInfo.log("PLN 切换视频的loading图片地址 : loading == " + videoBean.poster960_540 + "  " + videoBean.poster1080_608);
            //这里代表播放的是正片 影片内分片
            if (TextUtils.equals(videoBean.isAlbum, "1")) {
                videoBean.vid = 0;
            }
            playerHelper.getPlaybackSession().playVideo(videoBean);
            // In-session video switches keep the current selection state.
            needUpdateSelectIds = false;
        }

        if (needUpdateSelectIds) {
            selecting = false;
            selectedIds.clear();
        }
    }

    public abstract int getColumnCount();

    /**
     * Passes a null parent to CardNode, so the card is not registered as any node's child.
     */
    public BaseCardView(Context context, ClosurePlayPresenter playerHelper) {
        super(context, null);
        this.context = context;
        this.playerHelper = playerHelper;
    }

    /**
     * Stores the card data, then chooses a parser by position: position 0 gets none, any other
     * position gets a new one whose include callback answers every include name with "1".
     */
    protected void bindCard(AlbumPageCard pageCard, AlbumPageCard.AlbumPageCardBlock block, int position) {
        this.block = block;
        this.pageCard = pageCard;

        if (position == 0) {
            layoutParser = null;
        } else {
            layoutParser = LayoutParser.from(context, new LayoutParser.IncludeCallback() {
                @Override
                public String getIncludeLayout(String name) {
                    return "1";
                }
            });
        }
    }

    /**
     * Must run after construction and before layout work; it fixes the column count, the layout
     * key/style and the layout type.
     */
    protected void init(int columnCount, @NonNull String layoutKey, @NonNull String layoutStyle) {
        columns = columnCount == 0 ? 2 : columnCount;

        this.layoutKey = layoutKey;
        this.layoutStyle = layoutStyle;

        layoutType = defaultLayoutType();
    }

    /**
     * Centres the fixed content width on the widest screen side, counting the landscape navigation
     * bar. Example: max screen 1920, nav bar 0, content width 1280 gives (1920 + 0 - 1280) / 2 =
     * 320 px on each side.
     */
    protected int getLandscapePadding() {
        int navWidth = BaseApplication.getInstance().hasNavigationBar() ? BaseApplication.getInstance().getNavigationBarLandscapeWidth() : 0;
        int padding = (UIsUtils.getMaxScreen() + navWidth - ClosurePlayActivity.contentWidth) / 2;
        return padding;
    }

    private LayoutType defaultLayoutType() {
        return LayoutType.GRID;
    }


    /**
     * Builds the sliding grid used by the card; the type argument does not influence the result.
     */
    public RecyclerView createRecyclerView(@NonNull LayoutType type) {
        SlidingRecyclerView recyclerView = new SlidingRecyclerView(context);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setClipToPadding(false);
        recyclerView.setClipChildren(false);
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        int columns = getColumnCount();
        // Three-column grids get 6dp side padding, but in landscape it is replaced below by the
        // centring padding.
        if (columns == 3) {
            int padding = UIsUtils.dipToPx(6.0F);
            recyclerView.setPadding(padding, 0, padding, 0);
        }
        // The column count comes from the subclass's getColumnCount, not from the columns field
        // set by init.
        RecyclerView.LayoutManager manager = new SlidingRecyclerView.SlidingGridLayoutManger(context, columns);
        manager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(manager);

        // In landscape, a tap on the recycler itself refreshes the episode fragment's sliding
        // layout.
        if (UIsUtils.isLandscape()) {
            int padding = getLandscapePadding();
            recyclerView.setPadding(padding, 0, padding, 0);
            recyclerView.setOnClickListener(createGridClickListener());
        }
        // Only attaches when episodeFragment is already set; setting it later does not reach this
        // view.
        attachBorderListener(recyclerView);
        return recyclerView;
    }

    /**
     * Each call returns a new listener; the episode fragment is read at click time, not at
     * creation.
     */
    protected View.OnClickListener createGridClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (episodeFragment.isReady()) {
                    episodeFragment.refreshSlidingLayout();
                }
            }
        };
    }

    public abstract E parseItem(LayoutParser layoutParser, String fix);

    public abstract View createView();

    protected void onReset() {

    }

    public Context getContext() {
        return context;
    }

    public String getLayoutStyle() {
        return layoutStyle;
    }

    protected abstract void bindItem(M item, int position);

    public abstract void bindItemView(PageCardRecyclerAdapter.ItemViewHolder<E> holder, M item, int gridIndex, int edgeMargin);

    /**
     * Subclasses return true for items they can play; the base refuses all.
     */
    public boolean canPlay(LetvBaseBean item) {
        return false;
    }

    /**
     * Plays with the fixed from value 25, no forced replay, and the already-playing check enabled.
     */
    protected void playBeanDefault(LetvBaseBean item) {
        playBean(item, 25, false, true);
    }

    /**
     * Connects the recycler's border events to the episode fragment's sliding layout so edge
     * swipes reach it.
     */
    private void attachBorderListener(BorderListenerHolder recyclerView) {
        if (recyclerView == null) {
            return;
        }
        if (episodeFragment != null) {
            recyclerView.setOnBorderListener(episodeFragment.getSlidingLayout());
        }
    }

    public void setEpisodeFragment(EpisodeExpandFragment episodeFragment) {
        this.episodeFragment = episodeFragment;
    }

    /**
     * Holds the named child views of one parsed grid cell for binding.
     */
    public static class ItemHolder {

        public View container;
        public FrameLayout imageFrame;
        public ImageView image, shadow, download;
        public TextView time, videoType, title, desc, desc2, desc3, playCount, tag, rightTag;
        public View bottomLine, bottomLineFull, playingBorder;

        private ClosurePlayPresenter playerHelper;

        /**
         * Each view is looked up by the fix prefix plus a name, with a new standalone view of the
         * matching type passed as the default argument.
         */
        public ItemHolder(Context context, LayoutParser layoutParser, String fix) {
            container = layoutParser.getViewByName(fix, "container", new View(context));
            imageFrame = layoutParser.getViewByName(fix, "image_frame", new FrameLayout(context));
            image = layoutParser.getViewByName(fix, "image", new ImageView(context));
            shadow = layoutParser.getViewByName(fix, "shadow", new ImageView(context));
            time = layoutParser.getViewByName(fix, "time", new TextView(context));
            videoType = layoutParser.getViewByName(fix, "videoType", new TextView(context));
            title = layoutParser.getViewByName(fix, "title", new TextView(context));
            desc = layoutParser.getViewByName(fix, "desc", new TextView(context));
            desc2 = layoutParser.getViewByName(fix, "desc2", new TextView(context));

            desc3 = layoutParser.getViewByName(fix, "desc3", new TextView(context));
            playCount = layoutParser.getViewByName(fix, "play_count", new TextView(context));

            download = layoutParser.getViewByName(fix, "download", new ImageView(context));
            tag = layoutParser.getViewByName(fix, "tag", new TextView(context));
            bottomLine = layoutParser.getViewByName(fix, "bottom_line", new View(context));
            bottomLineFull = layoutParser.getViewByName(fix, "bottom_line_full", new View(context));
            playingBorder = layoutParser.getViewByName(fix, "playing_border", new View(context));
            //右上角标签
            rightTag = layoutParser.getViewByName(fix, "right_tag", new TextView(context));
            // The presenter is fetched from the context; it is not the card's playerHelper.
            playerHelper = ClosurePlayPresenter.getInstance(context);
        }

        /**
         * Styles the title for the selecting flag; only title, selecting, invertLandscape and
         * bindBackground affect the result.
         */
        public void bindSelectState(Context context, VideoBean videoBean, boolean selecting,
                                    boolean currentlyPlaying, boolean currentlySelected, boolean invertLandscape, boolean bindBackground) {

            // The landscape styling applies only when the screen is landscape and invertLandscape
            // is true; otherwise the portrait branch runs.
            boolean landscape = UIsUtils.isLandscape(context) && invertLandscape;

            // In landscape, text colour and selected state are always set; the background changes
            // only when bindBackground is true.
            if (landscape) {
                if (selecting) {
                    title.setTextColor(Color.WHITE);
                    title.setSelected(true);
                    if (bindBackground) {
                        title.setBackgroundResource(R.drawable.closure_shape_grid_item_select);
                    }
                } else {
                    title.setTextColor(ColorConfig.landscapeItemColor);
                    title.setSelected(false);
                    if (bindBackground) {
                        title.setBackgroundResource(R.drawable.closure_shape_grid_item_normal);
                    }
                }
            } else {
                // In portrait, nothing changes unless bindBackground is true.
                if (bindBackground) {
                    if (selecting) {
                        title.setTextColor(Color.WHITE);
                        title.setBackgroundResource(R.drawable.closure_shape_grid_item_select);
                    } else {
                        title.setTextColor(ColorConfig.portraitItemColor);
                        title.setBackgroundResource(R.drawable.closure_shape_grid_item_normal);
                    }
                }
            }
        }
    }

    /**
     * Colour lists are loaded from application resources once, when the interface is first used,
     * so BaseApplication must already exist by then.
     */
    public interface ColorConfig {
        ColorStateList landscapeItemColor =
                BaseApplication.getInstance().getResources().getColorStateList(R.color.play_landscape_item_selector);
        ColorStateList portraitItemColor =
                BaseApplication.getInstance().getResources().getColorStateList(R.color.play_portrait_item_selector);
    }
}
