/*
 * Controls one card on the half-screen album play page. It shows a bean list inside a RecyclerView
 * as a horizontal row, a short vertical window or a grid, and opens an expand panel once the list
 * passes the size limit in canExpand. setPageInfo and setCardLayout supply the style key, page
 * size, title and layout parser. createView inflates the card, finds the header views, and wraps a
 * close adapter in an endless adapter; refreshAll later rebuilds the shown window. Item clicks
 * reach the subclass's onItemClick with positions mapped back into beanList, and playBean turns a
 * bean into a play request. Vids and pids passed to recordVid and recordPid go into two sets of at
 * most 50 each. Those sets feed the statistics report while the card is expanded and are emptied
 * after most plays and on detach.
 */
package com.letv.android.client.album.half.controller;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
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

import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;
import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.half.adapter.AlbumHalfCloseAdapter;
import com.letv.android.client.album.half.fragment.AlbumHalfExpandFragment;
import com.letv.android.client.album.half.widget.BorderListenerHolder;
import com.letv.android.client.album.half.widget.SlidingRecyclerView;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.adapter.EndlessRecyclerViewAdapter;
import com.letv.android.client.commonlib.adapter.PageCardRecyclerAdapter;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.core.BaseApplication;
import com.letv.core.bean.AlbumCardList;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.AlbumPageCard;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.LeboxVideoBean;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.bean.VideoBean;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.pagecard.LayoutParser;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.core.view.listener.TouchListenerUtil;
import com.letv.datastatistics.constant.PageIdConstant;
import com.letv.datastatistics.util.DataUtils;
import com.letv.download.bean.DownloadVideo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import album.half.controller.AlbumHalfController;
import album.half.controller.PlayerHelper;
import ui.RefreshableAdCard;

/**
 * M is the bean type kept in beanList and bound to rows. E is the per-item view holder type that
 * subclasses build in createCard and fill in bindItem. Subclasses supply the column count, item
 * binding, click handling, expand-panel card data, and the half and full expand views.
 */
public abstract class AlbumHalfBaseController<M extends LetvBaseBean, E> extends AlbumHalfController implements RefreshableAdCard {

    /**
     * X position of the last clicked row item, read from its view when the click arrives. It stays
     * unchanged when the view can't be found or the layout manager is not linear.
     */
    protected float currentItemX;
    protected AlbumPlayManager playController;
    protected AlbumHalfFragment fragment;
    protected String title;
    protected String styleKey;
    protected View headerLayout;
    protected TextView titleView;
    protected TextView subtitleView;
    protected View moreView;
    protected TextView moreNumView;
    protected View moreTagView;
    protected View contentFrame;
    protected View footerView;
    protected RecyclerView recyclerView;
    /**
     * Adapter for the closed card's items; endlessAdapter wraps it and is the adapter actually set
     * on recyclerView. Both stay null until createView finds a RecyclerView named "root".
     */
    protected AlbumHalfCloseAdapter<M, E> closeAdapter;
    protected EndlessRecyclerViewAdapter endlessAdapter;
    protected LayoutParser layoutParser;
    protected View sideView;
    /**
     * True while the expand panel is open. It is set by prepareExpand and onExpanded, cleared by
     * collapse and by a play that resets state, and it gates reportPlayStatistics.
     */
    protected boolean expanded = false;
    /**
     * Natural size of one closed-style item, measured once by measureItem. It feeds the centring
     * offset in scrollToCurrent and the loading height of the endless adapter.
     */
    protected int itemWidth, itemHeight;
    protected ListStyle listStyle = ListStyle.LIST_HORIZONTAL;
    protected String extraTag = "";
    protected AlbumPageCard card;
    protected AlbumPageCard.AlbumPageCardBlock cardBlock;
    /**
     * Full data for the card. The closed view shows the window that buildDisplayList cuts from it.
     */
    protected List<M> beanList = new ArrayList<>();
    protected Context context;
    /**
     * Distinct ids recorded from the beans, each capped at 50 entries by recordVid and recordPid.
     * They are emptied when playBean resets state and on detach.
     */
    protected Set<Long> vidSet = new HashSet<>();
    protected Set<Long> pidSet = new HashSet<>();
    private boolean detached;
    /**
     * Number of rows in the closed vertical view, or rows of the grid, set by setPageInfo. It
     * defaults to 2 when the caller passes 0.
     */
    private int pageSize;
    /**
     * Index in beanList of the first bean in the closed window. Click positions are shifted by it
     * before onItemClick so subclasses get a beanList index.
     */
    protected int startIndex;
    /**
     * Tapping the header opens the expand panel only when the list is long enough, so short cards
     * ignore header taps.
     */
    protected View.OnClickListener headerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (canExpand()) {
                AlbumHalfBaseController.this.fragment.openPlayCardExpand(AlbumHalfBaseController.this);
            }
        }
    };

    public AlbumHalfBaseController(Context applicationContext, AlbumHalfFragment fragment, AlbumPlayManager playController) {
        super(applicationContext, fragment);
        this.context = applicationContext;
        this.fragment = fragment;
        this.playController = playController;
    }

    /**
     * Hooks the expand fragment's border listener onto a list view. It does nothing when the
     * target is null or no expand fragment exists yet.
     */
    private void bindBorderListener(BorderListenerHolder target) {
        if (target == null) {
            return;
        }
        AlbumHalfExpandFragment expandFragment = fragment.getCardExpandFragment();
        if (expandFragment != null) {
            target.setOnBorderListener(expandFragment.getBorderListener());
        }
    }

    /**
     * 记录可视item的 x 坐标
     */
    private void recordItemOffset(int position) {
        // An adapter position from the close adapter is one lower than the layout position when
        // the endless adapter shows a header, hence the increment below. For example, item 0 sits
        // at layout position 1.
        if (endlessAdapter == null || recyclerView == null) {
            return;
        }
        if (endlessAdapter.hasHeader()) {
            position++;
        }
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            View view = manager.findViewByPosition(position);
            if (view != null) {
                currentItemX = view.getX();
            }
        }
    }

    /**
     * Called from createView and refreshAll after titleView exists. Black mode also switches the
     * title to white and recolours the header background.
     */
    private void refreshTitle() {
        titleView.setText(title);
        if (fragment.isBlackMode()) {
            titleView.setTextColor(0xffffffff);
            headerLayout.setBackgroundColor(Color.parseColor("#181C21"));
        }
    }

    /**
     * Turns a bean into a play request. Dispatched configs go out as message id 1 on
     * LeMessageManager. A VideoBean that needs no full reload is played in place through the
     * activity's PlayerHelper. withAlbumReq together with a bean that is already playing returns
     * at once, unless retainSound is set. Nothing happens unless context is an AlbumPlayActivity.
     */
    protected void playBean(LetvBaseBean bean, int playStyle, boolean retainSound, boolean withAlbumReq, boolean needClearList) {
        if (withAlbumReq && fragment.isCurrentVideo(bean) && !retainSound) {
            return;
        }

        if (!(context instanceof AlbumPlayActivity)) {
            return;
        }
        // Resets a shared statistics counter before a new play starts.
        StatisticsUtils.sCont = -1;

        AlbumPlayActivity activity = (AlbumPlayActivity) context;

        LogInfo.log("halfcard_play", "AlbumHalfBaseController play");

        // The expand panel is closed up front for album, music and star beans, and for any bean
        // when retainSound is set. VideoBeans may instead keep it open so the user can keep
        // picking.
        if (retainSound || !(bean instanceof VideoBean)) {
            fragment.closeCardExpand();
        }

        boolean clear = true;
        if (bean instanceof AlbumInfo) {
            AlbumInfo info = (AlbumInfo) bean;
            LogInfo.log("TRACE 切换相同视频播放的方法 : pid == " + info.pid + " vid == " + info.vid + " zid == " + info.cid);
            if (needClearList) {
                AlbumPlayActivityConfig config =
                        (new AlbumPlayActivityConfig(context)).create(info.pid, 0, playStyle, info.noCopyright, info.externalUrl, info.needPay());
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, config));
            } else if (playController.noCopyright) {
                AlbumPlayActivityConfig config =
                        (new AlbumPlayActivityConfig(context)).create(info.pid, 0, playStyle, true, "-1", info.needPay());
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, config));
            } else {
                AlbumPlayActivityConfig config =
                        (new AlbumPlayActivityConfig(context)).create(info.pid, 0, playStyle, info.noCopyright, info.externalUrl, info.needPay());
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, config));
            }

        } else if (bean instanceof VideoBean) {
            VideoBean video = (VideoBean) bean;
            LogInfo.log("TRACE 切换相同视频播放的方法 : pid == " + video.pid + " vid == " + video.vid
                    + " zid == " + video.cid + " 是否是正片 = " + video.videoTypeKey);

            LogInfo.log("TRACE 切换视频的loading图片地址 : loading == " + video.poster960_540 + "  " + video.poster1080_608);

            // A video flagged as an album has its vid cleared to 0 so it falls into the
            // album-level branch below. That branch requests the pid with vid 0.
            if (TextUtils.equals(video.isAlbum, "1")) {
                video.vid = 0;
            }
            if (video.noCopyright) { //无版权
                AlbumPlayActivityConfig config =
                        (new AlbumPlayActivityConfig(context)).create(video.pid, video.vid, playStyle, true, video.externalUrl,
                                video.needPay());
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, config));
                return;
            }
            if (retainSound) {
                if (needClearList) {
                    AlbumPlayActivityConfig config =
                            (new AlbumPlayActivityConfig(context)).create(video.pid, video.vid, playStyle, video.needPay());
                    LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, config));
                } else if (playController.noCopyright) {
                    AlbumPlayActivityConfig config =
                            (new AlbumPlayActivityConfig(context)).create(video.pid, video.vid, playStyle, true, "-1", video.needPay());
                    LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, config));
                } else {
                    AlbumPlayActivityConfig config =
                            (new AlbumPlayActivityConfig(context)).create(video.pid, video.vid, playStyle, video.needPay());
                    LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, config));
                }
            } else if (video.vid == 0) {
                fragment.closeCardExpand();
                if (needClearList) {
                    AlbumPlayActivityConfig config =
                            (new AlbumPlayActivityConfig(context)).create(video.pid, 0, playStyle, video.needPay());
                    LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, config));
                } else if (playController.noCopyright) {
                    AlbumPlayActivityConfig config =
                            (new AlbumPlayActivityConfig(context)).create(video.pid, 0, playStyle, true, "-1", video.needPay());
                    LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, config));
                } else {
                    AlbumPlayActivityConfig config =
                            (new AlbumPlayActivityConfig(context)).create(video.pid, 0, playStyle, video.needPay());
                    LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, config));
                }
            } else if (needClearList && playController.noCopyright) {
                AlbumPlayActivityConfig config =
                        (new AlbumPlayActivityConfig(context)).create(video.pid, video.vid, playStyle, video.needPay());
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, config));
            } else {
                activity.getPlayerHelper().playVideo(video);
                clear = false;
            }
        } else if (bean instanceof AlbumCardList.MusicCardBean) {//专辑音乐
            AlbumCardList.MusicCardBean video = (AlbumCardList.MusicCardBean) bean;
            AlbumPlayActivityConfig config =
                    (new AlbumPlayActivityConfig(context)).create(0, video.vid, playStyle, false);
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, config));
        } else if (bean instanceof AlbumCardList.StarVideoBean) {//明星视频
            AlbumCardList.StarVideoBean video = (AlbumCardList.StarVideoBean) bean;
            AlbumPlayActivityConfig config =
                    (new AlbumPlayActivityConfig(context)).create(video.aid, video.vid, playStyle, false);
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, config));
        }
        // Every path that sends a play request ends here. It closes an open panel, resets the
        // flag, and forgets the recorded ids for the next round of statistics.
        if (clear) {
            if(expanded) {
                fragment.closeCardExpand();
            }
            expanded = false;
            vidSet.clear();
            pidSet.clear();
        }
    }

    /**
     * Reads pid from the three bean types that carry one; other types give 0. A pid of 0 is
     * skipped. Once 50 distinct pids are held, new ones are dropped, while repeats never grow the
     * set.
     */
    public void recordPid(@NonNull M bean) {
        //最多记录50个PID
        long pid = 0;
        if (bean instanceof VideoBean) {
            pid = ((VideoBean) bean).pid;
        } else if (bean instanceof HomeMetaData) {
            pid = ((HomeMetaData) bean).pid;
        } else if (bean instanceof AlbumInfo) {
            pid = ((AlbumInfo) bean).pid;
        }
        if (pid != 0 && pidSet.size() < 50) {
            pidSet.add(pid);
        }
    }

    /**
     * Same rule as recordPid for vids, with star and music beans also read. For example, the 51st
     * distinct vid is ignored, but a vid of 0 never counts toward the cap.
     */
    public void recordVid(@NonNull M bean) {
        //最多记录50个VID
        long vid = 0;
        if (bean instanceof VideoBean) {
            vid = ((VideoBean) bean).vid;
        } else if (bean instanceof HomeMetaData) {
            vid = ((HomeMetaData) bean).vid;
        } else if (bean instanceof AlbumInfo) {
            vid = ((AlbumInfo) bean).vid;
        } else if (bean instanceof AlbumCardList.StarVideoBean) {
            vid = ((AlbumCardList.StarVideoBean) bean).vid;
        } else if (bean instanceof AlbumCardList.MusicCardBean) {
            vid = ((AlbumCardList.MusicCardBean) bean).vid;
        }
        if (vid != 0 && vidSet.size() < 50) {
            vidSet.add(vid);
        }
    }

    /**
     * Forwards a Lebox bean to the activity's PlayerHelper. It is silently skipped when the host
     * is not an AlbumPlayActivity.
     */
    protected void notifyLebox(LeboxVideoBean bean) {
        if (getPlayCallback() != null) {
            getPlayCallback().playLebox(bean);
        }
    }

    /**
     * Must run before buildDisplayList, canExpand or setupRecyclerView, because listStyle comes
     * from the style key stored here. Passing 0 as expandedTopPosition gives a page size of 2.
     */
    protected void setPageInfo(int expandedTopPosition, @NonNull String recyclerViewStyle, @NonNull String title) {
        this.pageSize = expandedTopPosition == 0 ? 2 : expandedTopPosition;
        this.styleKey = recyclerViewStyle;
        this.title = title;
        listStyle = parseListStyle();
    }

    /**
     * Cuts the closed view's window out of beanList and sets startIndex to match. An empty or null
     * list gives an empty list with startIndex left as it was.
     */
    private List<M> buildDisplayList() {
        List<M> target = new ArrayList<M>();
        if (BaseTypeUtils.isListEmpty(beanList)) {
            return target;
        }
        switch (listStyle) {
            case LIST_VERTICAL:
                // The window starts one before the current bean, clamped so it never runs past the
                // end. For example, with 10 beans, pageSize 3 and current index 5: start =
                // min(max(4,0), max(0,7)) = 4, end = 7, showing beans 4 to 6. Index 9 gives start
                // = min(8,7) = 7. Index -1 (not found) gives start 0.
                int idx = fragment.indexOfCurrent(beanList);
                startIndex = Math.min(Math.max(idx - 1, 0), Math.max(0, beanList.size() - pageSize));
                int end = Math.min(startIndex + pageSize, beanList.size());
                target = new ArrayList<M>(beanList).subList(startIndex, end);
                //如果有广告并且广告位置在头部，添加
                if (startIndex != 0) {
                    if (beanList.get(0) instanceof VideoBean && !TextUtils.isEmpty(((VideoBean) beanList.get(0)).adPosId)) {
                        LogInfo.log("halfcard_ad", "convertCardList  有广告");
                        target.add(0, beanList.get(0));
                    }
                }
                break;
            case GRID:
                startIndex = 0;
                // Shows at most pageSize full rows of getColumnCount columns. For example,
                // pageSize 2 with 3 columns shows up to 6 beans.
                end = Math.min(beanList.size(), pageSize * getColumnCount());
                target = new ArrayList<M>(beanList).subList(0, end);
                break;
            case LIST_HORIZONTAL:
                startIndex = 0;
                target = beanList;
                break;
        }
        return target;
    }

    @SuppressWarnings("ConstantConditions")
    static protected String formatUpdateStatus(Context context, AlbumInfo info) {
        if (context == null || info == null) {
            return "";
        }
        if (info.isEnd == 1) { //已经完结
            return String.format(
                    context.getString(R.string.detailplay_half_week_update_over),
                    info.platformVideoInfo + "");
        } else {
            String nowEpisodes = info.nowEpisodes;
            if (!TextUtils.isEmpty(nowEpisodes)) {
                // Text of 8 or more characters gets dashes after the fourth and sixth characters.
                // For example, "20190315" becomes "2019-0315" after the first insert and then
                // "2019-03-15" after the second, since the first dash shifts the later index.
                // Shorter text is used as it is.
                if (nowEpisodes.length() >= 8) {
                    StringBuilder sb = new StringBuilder(nowEpisodes);
                    sb.insert(4, "-");
                    sb.insert(7, "-");
                    return String.format(context.getString(R.string.tvshow_channel_list_currcount), sb.toString());
                } else {
                    return String.format(context.getString(R.string.tvshow_channel_list_currcount), nowEpisodes);
                }
            }
            return "";
        }
    }

    public enum ListStyle {
        LIST_VERTICAL,
        LIST_HORIZONTAL,
        GRID
    }

    /**
     * Maps the style key to a list style. A null or unknown key falls back to a horizontal row.
     */
    private ListStyle parseListStyle() {
        ListStyle recyclerStyle = ListStyle.LIST_HORIZONTAL;
        String styleKey = this.styleKey;
        if (styleKey != null) {
            switch (styleKey) {
                case "106":
                    recyclerStyle = ListStyle.LIST_VERTICAL;
                    break;
                case "115":
                    recyclerStyle = ListStyle.LIST_VERTICAL;
                    break;
                case "269":
                    recyclerStyle = ListStyle.LIST_VERTICAL;
                    break;
                case "124":
                    recyclerStyle = ListStyle.LIST_HORIZONTAL;
                    break;
                case "125":
                    recyclerStyle = ListStyle.LIST_HORIZONTAL;
                    break;
                case "126":
                    recyclerStyle = ListStyle.LIST_HORIZONTAL;
                    break;
                case "270":
                    recyclerStyle = ListStyle.LIST_VERTICAL;
                    break;
                case "127":
                    recyclerStyle = ListStyle.LIST_VERTICAL;
                    break;
                case "128":
                    recyclerStyle = ListStyle.LIST_HORIZONTAL;
                    break;
                case "129":
                    recyclerStyle = ListStyle.LIST_VERTICAL;
                    break;
                case "130":
                    recyclerStyle = ListStyle.LIST_HORIZONTAL;
                    break;
                case "131":
                    recyclerStyle = ListStyle.LIST_VERTICAL;
                    break;
                case "132":
                    recyclerStyle = ListStyle.LIST_HORIZONTAL;
                    break;
                case "133":
                    recyclerStyle = ListStyle.LIST_VERTICAL;
                    break;
                case "134":
                    recyclerStyle = ListStyle.LIST_HORIZONTAL;
                    break;
                case "135":
                    recyclerStyle = ListStyle.LIST_VERTICAL;
                    break;
                case "136":
                    recyclerStyle = ListStyle.LIST_HORIZONTAL;
                    break;
                case "137":
                    recyclerStyle = ListStyle.LIST_VERTICAL;
                    break;
                case "138":
                    recyclerStyle = ListStyle.LIST_HORIZONTAL;
                    break;
                case "141":
                    recyclerStyle = ListStyle.GRID;
                    break;
                case "140":
                    recyclerStyle = ListStyle.LIST_VERTICAL;
                    break;
                case "313":
                    recyclerStyle = ListStyle.LIST_HORIZONTAL;
                    break;
                case "317":
                    recyclerStyle = ListStyle.LIST_VERTICAL;
                    break;
                case "315":
                    recyclerStyle = ListStyle.GRID;
                    break;
                case "314":
                    recyclerStyle = ListStyle.LIST_VERTICAL;
                    break;
                case "114":
                    recyclerStyle = ListStyle.LIST_HORIZONTAL;
                    break;
                case "116":
                    recyclerStyle = ListStyle.LIST_HORIZONTAL;
                    break;
                case "163":
                    recyclerStyle = ListStyle.LIST_VERTICAL;
                    break;
                case "304":
                    recyclerStyle = ListStyle.GRID;
                    break;
                case "108":
                    recyclerStyle = ListStyle.GRID;
                    break;
                case "109":
                    recyclerStyle = ListStyle.GRID;
                    break;
                case "484":
                    recyclerStyle = ListStyle.LIST_HORIZONTAL;
                    break;
                case "454":
                    recyclerStyle = ListStyle.LIST_VERTICAL;
                    break;
            }
        }
        return recyclerStyle;
    }

    public boolean isGridStyle() {
        return listStyle == ListStyle.GRID;
    }

    public boolean isHorizontalList() {
        return listStyle == ListStyle.LIST_HORIZONTAL;
    }

    /**
     * Stores the card and block only when the card and its general card are non-null. A height of
     * 0 clears layoutParser, so createView then returns a plain empty View.
     */
    protected void setCardLayout(final AlbumPageCard card, AlbumPageCard.AlbumPageCardBlock cardBlock, int height) {
        if (card == null || cardBlock == null || card.generalCard == null) {
            return;
        }
        this.cardBlock = cardBlock;
        this.card = card;
        if (height == 0) {
            layoutParser = null;
        } else {
            // The include callback resolves a layout section through the card's item map and
            // returns "" when the section is absent.
            layoutParser = LayoutParser.from(context, new LayoutParser.IncludeCallback() {
                @Override
                public String getIncludeLayout(String section) {
                    if (BaseTypeUtils.isMapContainsKey(card.generalCard.itemMap, section)) {
                        return card.generalCard.itemMap.get(section);
                    }
                    return "";
                }
            });
        }
    }

    /**
     * Decides whether createView shows contentFrame; subclasses may override to hide it.
     */
    protected boolean shouldShowBorder() {
        return true;
    }

    /**
     * Runs from createView and on every refreshAll, so the padding and a fresh layout manager are
     * applied again each time. The vertical and grid managers refuse vertical scrolling, so the
     * card only shows its window and does not scroll on its own. measureItem runs last so the item
     * size is known before scrolling and loading height use it.
     */
    protected void setupRecyclerView() {
        if (recyclerView == null) {
            return;
        }
        int padding1 = UIsUtils.dipToPx(8);
        int padding2 = UIsUtils.dipToPx(7.5F);
        int heightPadding1 = UIsUtils.dipToPx(24);
        int heightPadding2 = UIsUtils.dipToPx(22);
        int heightPadding3 = UIsUtils.dipToPx(20);
        recyclerView.setClipToPadding(false);
        recyclerView.setClipChildren(false);
        if (listStyle == ListStyle.LIST_HORIZONTAL) {
            recyclerView.setPadding(padding1, 0, padding1, heightPadding1);
            LinearLayoutManager lm = new LinearLayoutManager(context);
            lm.setAutoMeasureEnabled(true);
            lm.setOrientation(LinearLayout.HORIZONTAL);
            recyclerView.setLayoutManager(lm);
        } else if (listStyle == ListStyle.LIST_VERTICAL) {
            recyclerView.setPadding(0, 0, 0, heightPadding2);
            LinearLayoutManager lm = new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            lm.setAutoMeasureEnabled(true);
            lm.setOrientation(LinearLayout.VERTICAL);
            recyclerView.setLayoutManager(lm);
        } else {
            recyclerView.setPadding(padding2, 0, padding2, heightPadding3);
            GridLayoutManager lm = new GridLayoutManager(context, getColumnCount()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            lm.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(lm);
        }
        measureItem();
    }

    /**
     * Fills StatisticsUtils' static play context and sends one action record. The page id depends
     * on orientation. leType follows the flags: relate with hasRelate gives "17", relate alone
     * "25", hasRelate alone "0", neither "19".
     */
    public void sendPlayStatistics(boolean hasRelate, String clickTag, int groupCount, String partId, String mainTab, boolean relate, boolean isFirstClick) {
        String pageId;
        if (UIsUtils.isLandscape(context)) {
            pageId = PageIdConstant.fullPlayPage;
        } else {
            pageId = PageIdConstant.brateNixPage;
        }

        // 来自卡片或相关播放.
        StatisticsUtils.sPlayFromCard = true;
        // 相关
        if (hasRelate && !relate) {
            StatisticsUtils.sPlayStatisticsRelateInfo = new StatisticsUtils.PlayStatisticsRelateInfo();
        }
        if (fragment != null && playController.getCurrentPlayer() != null && playController.getCurrentPlayer().started) {
            // The last play reference is captured once, on the first click while the current
            // player has started and nothing has been stored yet.
            if (isFirstClick && TextUtils.isEmpty(StatisticsUtils.sLastPlayRef)) {
                StatisticsUtils.sLastPlayRef = StatisticsUtils.getPlayInfoRef();
            }
        }
        if (isFirstClick) {
            StatisticsUtils.setActionProperty(clickTag, groupCount, pageId);
        }
        VideoBean currentVideoBean = fragment.getCurrentVideo();
        // With no current video, nothing is reported. The action property set above still stands.
        if(currentVideoBean == null)return;
        String cid = DataUtils.getData(currentVideoBean.cid);
        String pid = DataUtils.getData(currentVideoBean.pid);
        String vid = DataUtils.getData(currentVideoBean.vid);
        String zid = DataUtils.getData(currentVideoBean.zid);
        String actionReid = currentVideoBean.reid;
        String src = currentVideoBean.area;
        String vrs_zid = currentVideoBean.bucket;
        if (hasRelate && relate && !TextUtils.isEmpty(actionReid)) {
            StatisticsUtils.sPlayStatisticsRelateInfo.mReid = actionReid;
            StatisticsUtils.sPlayStatisticsRelateInfo.mIsRecommend = currentVideoBean.isRec;
        }
        // When the video carries no reid, the fragment's relateId is reported in its place.
        if (TextUtils.isEmpty(actionReid)) {
            if (fragment != null) {
                actionReid = fragment.relateId;
            }
        }
        String liveRoomNum = null;
        String leType;
        if (relate) {
            if (hasRelate) {
                leType = "17";
            } else {
                leType = "25";
            }

        } else if (hasRelate) {
            leType = "0";
        } else {
            leType = "19";
        }
        StatisticsUtils.statisticsActionInfo(context,
                pageId,
                leType,
                clickTag,
                partId,
                groupCount,
                mainTab,
                cid,
                pid,
                vid,
                zid,
                null,
                actionReid,
                cardBlock != null ? cardBlock.id : null,
                vrs_zid,
                src,
                liveRoomNum,
                null, null);
    }

    /**
     * Only ever shows the "more" view. It stays as it was when the header views are missing or the
     * list is empty.
     */
    protected void showMore() {
        if (moreView == null || moreNumView == null) {
            return;
        }
        if (BaseTypeUtils.isListEmpty(beanList)) {
            return;
        }
        moreView.setVisibility(View.VISIBLE);
    }

    /**
     * 展开状态下上报播放统计
     */
    public void reportPlayStatistics(@NonNull String mainTab, @NonNull String clickTag) {
        String clickPart;
        int groupCount = -1;
        if (expanded) {  //有展开
            clickPart = buildVidListParam() + "&" + buildPidListParam();
            sendPlayStatistics(false, clickTag, groupCount,
                    title, clickPart, TextUtils.equals(mainTab, "25"), false);
        }
    }

    /**
     * refreshAll must finish first so the adapter holds the new list before the scroll position is
     * set.
     */
    void refreshAndScrollTo() {
        refreshAll();
        scrollToCurrent();
    }

    /**
     * Centres the current bean in the horizontal row. A bean not in the list scrolls to index 0,
     * and a header shifts the position by one. For example, minimum screen side 1080, itemWidth
     * 300 and 6dp at 18px give an offset of 540 - 150 - 18 = 372px.
     */
    private void scrollToCurrent() {
        if (listStyle != ListStyle.LIST_HORIZONTAL || recyclerView == null || closeAdapter == null) {
            return;
        }
        int idx = fragment.indexOfCurrent(beanList);
        idx = Math.max(idx, 0);
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
            LogInfo.log("halfcard_ui", "---------- " + this.getClass().getSimpleName() + " 定位到当前播放视频到center位置 ----------");
            lm.scrollToPositionWithOffset(endlessAdapter.hasHeader() ? idx + 1 :
                            idx, UIsUtils.getMinScreen() / 2 - itemWidth / 2 - UIsUtils.dipToPx(6)
            );
        }
    }

    /**
     * Rebuilds the card in order: header text, layout manager and item size, the shown window,
     * then the expand panel's data when the list can expand.
     */
    public void refreshAll() {
        if (titleView != null) {
            refreshTitle();
            showMore();
        }
        setupRecyclerView();
        if (closeAdapter != null) {
            List<M> list = buildDisplayList();
            closeAdapter.setList(list);
        }
        if (canExpand()) {
            refreshCardData();
        }
    }

    /**
     * Needs createView to have run first, since both views are only assigned there. INVISIBLE
     * keeps their space so the header layout does not shift.
     */
    void updateMoreVisibility() {
        moreTagView.setVisibility(canExpand() ? View.VISIBLE : View.INVISIBLE);
        moreNumView.setVisibility(canExpand() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Inflates one closed-style item so measureItem can size it. Missing card data gives an empty
     * View. The item gets RecyclerView layout params when its layout defines none.
     */
    public View createPlaceholderView(LayoutParser layoutParser) {
        final String name;
        final View view;
        if (card == null || cardBlock == null || card.generalCard == null) {
            view = new View(context);
        } else {
            name = getClosedStyle();
            view = layoutParser.inflate(BaseTypeUtils.isMapContainsKey(card.generalCard.itemMap, name) ? card.generalCard.itemMap.get(name) : "", null);
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    /**
     * In player-only mode the card is taken from the fragment on every call, using the grid block
     * for a grid controller and the list block otherwise. The expand layout name comes from the
     * block's list or grid style, mapped through the item map, and falls back to "" when absent.
     */
    public View createExpandView(final LayoutParser layoutParser) {
        if (fragment.isPlayerOnly()) {
            card = fragment.getPageCard();
            if (card != null) {
                cardBlock = this instanceof AlbumHalfGridController ? card.gridCard : card.listCard;
            }
        }
        final String name;
        final View v;
        if (card == null || cardBlock == null || card.generalCard == null) {
            v = new View(context);
        } else {
            String layout = cardBlock.expandStyleList;
            if (isGridStyle()) {
                layout = cardBlock.expandStyleGrid;
            }
            name = BaseTypeUtils.isMapContainsKey(card.generalCard.itemMap, layout) ? card.generalCard.itemMap.get(layout) : "";
            v = layoutParser.inflate(name, null);
        }
        v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    protected void disableLoadMore() {
        if (endlessAdapter != null) {
            endlessAdapter.setHeaderEnabled(false);
            endlessAdapter.setFooterEnabled(false);
        }
    }

    /**
     * Header views are looked up by name, with a new detached view as the fallback, so later code
     * can set text and visibility without null checks. The order matters: setupRecyclerView runs
     * before the adapters are made, so itemHeight is measured before it becomes the loading
     * height.
     */
    protected View createView() {
        if (cardBlock == null || layoutParser == null) {
            return new View(context);
        }
        View view = layoutParser.inflate(cardBlock.layout, null);
        headerLayout = layoutParser.getViewByName("header", "head_layout", new TextView(context));
        contentFrame = layoutParser.getViewByName("header", "content_frame", new View(context));
        titleView = layoutParser.getViewByName("header", "title", new TextView(context));
        subtitleView = layoutParser.getViewByName("header", "subtitle", new TextView(context));
        moreView = layoutParser.getViewByName("header", "more", new TextView(context));
        moreNumView = layoutParser.getViewByName("header", "more_num", new TextView(context));
        moreTagView = layoutParser.getViewByName("header", "more_tag", new View(context));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        refreshTitle();
        showMore();
        contentFrame.setVisibility(shouldShowBorder() ? View.VISIBLE : View.GONE);
        headerLayout.setOnClickListener(headerClickListener);
        TouchListenerUtil.setOnTouchListener(headerLayout, moreView);
        updateMoreVisibility();
        if (fragment.isBlackMode()) {
            headerLayout.setBackgroundColor(Color.parseColor("#181C21"));
        }
        View rootView = layoutParser.getViewByName("root", null);
        if (rootView instanceof RecyclerView) {
            recyclerView = (RecyclerView) rootView;
            setupRecyclerView();
            closeAdapter = new AlbumHalfCloseAdapter<>(this, recyclerView);
            endlessAdapter = new EndlessRecyclerViewAdapter(getHostContext(), closeAdapter);
            endlessAdapter.setLoadingHeight(itemHeight);
            // Turns off the endless adapter's header and footer, so the closed card never shows
            // load-more rows.
            disableLoadMore();
            recyclerView.setAdapter(endlessAdapter);
            List<M> list = buildDisplayList();
            closeAdapter.setList(list);
            closeAdapter.setOnItemClickListener(new PageCardRecyclerAdapter.OnItemClickListener<M>() {
                @Override
                public void onItemClick(M data, int position) {
                    // Position here is within the shown window. Adding startIndex turns it into an
                    // index in beanList for the subclass.
                    recordItemOffset(position);
                    AlbumHalfBaseController.this.onItemClick(data, position + startIndex);
                }
            });
            scrollToCurrent();
        }
        onCreateExtraView();

        return view;
    }

    protected void onCreateExtraView() {

    }

    public abstract int getColumnCount();

    /** Where the closed row's window starts in beanList. */
    public int getStartIndex() {
        return startIndex;
    }

    @Override
    public View getCardView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createView();
        }
        return convertView;
    }

    public abstract void refreshCardData();

    public abstract void bindItem(PageCardRecyclerAdapter.ItemViewHolder<E> holder, M data, int position);

    public abstract void bindItemWithPosition(PageCardRecyclerAdapter.ItemViewHolder<E> holder, M data, int position, int realPosition);

    /**
     * Looks up the closed item layout for the current style key in the block's map, or returns ""
     * when no block is set.
     */
    public String getClosedStyle() {
        if (cardBlock == null) {
            return "";
        }
        return cardBlock.closedStyleMap.get(this.styleKey);
    }

    /**
     * Interface fields are implicitly static final, so both colour lists are read from the
     * application resources once, on first use of ItemColors.
     */
    public interface ItemColors {
        ColorStateList landscapeItemColors = BaseApplication.getInstance().getResources().getColorStateList(R.color.play_landscape_item_selector);
        ColorStateList portraitItemColors = BaseApplication.getInstance().getResources().getColorStateList(R.color.play_portrait_item_selector);
    }

    /**
     * Holds the named views of one item layout section. Each lookup falls back to a new detached
     * view, so binders can always write to every field even when the layout lacks that view.
     */
    public static class AlbumItemHolder {

        private AlbumPlayManager playController;
        public TextView label;
        public View container;
        public FrameLayout imageFrame;
        public RelativeLayout curPlayingTag;
        public ImageView image;
        public ImageView shadow;
        public TextView time;
        public TextView videoType;
        public TextView title;
        /** The title's text size in pixels as the layout gives it, before a bind changes it. */
        public float titleTextSize;
        public TextView desc;
        public TextView desc2;
        public TextView desc3;
        public TextView playCount;
        public TextView playCountTv;
        public TextView publicTimeTv;
        public ImageView download;
        public ImageView playingTag;
        public TextView tag;
        public View bottomLine;
        public View bottomLineFull;
        public View playingBorder;
        public TextView rightTag;
        public RelativeLayout videoLayout;
        public RelativeLayout adLayout;
        /** The corner label over the image, made by the episode binder when first needed. */
        public TextView badgeView;

        public AlbumItemHolder(Context context, LayoutParser parser, String section) {
            container = parser.getViewByName(section, "container", new View(context));
            imageFrame = parser.getViewByName(section, "image_frame", new FrameLayout(context));
            curPlayingTag = parser.getViewByName(section, "cur_playing_tag", new RelativeLayout(context));
            image = parser.getViewByName(section, "image", new ImageView(context));
            shadow = parser.getViewByName(section, "shadow", new ImageView(context));
            time = parser.getViewByName(section, "time", new TextView(context));
            videoType = parser.getViewByName(section, "videoType", new TextView(context));
            title = parser.getViewByName(section, "title", new TextView(context));
            // Read right after the lookup, before any bind, so it keeps the layout's own size for
            // restoring later.
            titleTextSize = title.getTextSize();
            desc = parser.getViewByName(section, "desc", new TextView(context));
            desc2 = parser.getViewByName(section, "desc2", new TextView(context));
            desc3 = parser.getViewByName(section, "desc3", new TextView(context));
            playCount = parser.getViewByName(section, "play_count", new TextView(context));
            playCountTv = parser.getViewByName(section, "play_count_tv", new TextView(context));
            publicTimeTv = parser.getViewByName(section, "public_time_tv", new TextView(context));
            download = parser.getViewByName(section, "download", new ImageView(context));
            playingTag = parser.getViewByName(section, "playing_tag", new ImageView(context));
            tag = parser.getViewByName(section, "tag", new TextView(context));
            bottomLine = parser.getViewByName(section, "bottom_line", new View(context));
            bottomLineFull = parser.getViewByName(section, "bottom_line_full", new View(context));
            playingBorder = parser.getViewByName(section, "playing_border", new View(context));
            rightTag = parser.getViewByName(section, "right_tag", new TextView(context));
            videoLayout = parser.getViewByName(section, "video_layout", new RelativeLayout(context));
            adLayout = parser.getViewByName(section, "ad_layout", new RelativeLayout(context));
            playController = AlbumPlayManager.getInstance(context);
        }

        /**
         * Colours the title by state. The download icon is hidden first on every call. It reads
         * the half fragment from playController's activity, which must be an AlbumPlayActivity.
         * Selected grid items get black-mode or light colours, and blackModeForced puts back the
         * light selected colour and background.
         */
        public void applyTextColor(Context context, VideoBean video, Map<Long, DownloadVideo> downloadMap,
                                   boolean selected, boolean showBottomLine, boolean correctPosition,
                                   boolean showDownloadIcon, boolean fromGrid) {

            download.setVisibility(View.GONE);
            AlbumHalfFragment fragment = ((AlbumPlayActivity) playController.activity).getHalfFragment();
            if (fromGrid) {
                if (selected) {
                    title.setTextColor(fragment.isBlackMode() ? Color.parseColor("#DAB176") : 0xffe42112);
                    title.setBackgroundResource(R.drawable.album_half_grid_item_bg_select_selector);
                    if (fragment.isBlackMode()) {
                        title.setBackgroundResource(R.drawable.shape_grid_item_blackmode_select);
                    }
                    if (fragment.blackModeForced) {
                        title.setBackgroundResource(R.drawable.album_half_grid_item_bg_select_selector);
                        title.setTextColor(0xffe42112);
                    }
                } else {
                    // For unselected grid items, showBottomLine picks a fixed grey. Otherwise the
                    // portrait colour list is used, replaced by white in black mode.
                    if (showBottomLine) {
                        title.setTextColor(fragment.isBlackMode() ? Color.parseColor("#999999") : 0xffa1a1a1);
                    } else {
                        title.setTextColor(ItemColors.portraitItemColors);
                        if (fragment.isBlackMode()) {
                            title.setTextColor(-1);
                        }
                    }
                    title.setBackgroundResource(R.drawable.album_half_grid_item_bg_selector);
                    if (fragment.isBlackMode()) {
                        title.setBackgroundResource(R.drawable.shape_album_half_grid_blackmode_item);
                    }
                }
            } else if (selected) {
                title.setTextColor(fragment.isBlackMode() ? Color.parseColor("#DAB176") : 0xffe42112);
                if (fragment.blackModeForced) {
                    title.setTextColor(0xffe42112);
                }
            } else {
                title.setTextColor(fragment.isBlackMode() ? -1 : 0xff0b0b0b);
            }
        }

        public void bind(Context context, VideoBean video, Map<Long, DownloadVideo> downloadMap, boolean invertColor, boolean correctPosition, boolean needDownload) {
            bindWithFlag(context, video, downloadMap, invertColor, correctPosition, needDownload, false);
        }

        /**
         * Forwards to applyTextColor with fromGrid always false, so these binds never take the
         * grid styling.
         */
        public void bindWithFlag(Context context, VideoBean video, Map<Long, DownloadVideo> downloadMap, boolean invertColor, boolean correctPosition, boolean correctFlag, boolean isItem) {
            applyTextColor(context, video, downloadMap, invertColor, correctPosition, correctFlag, isItem, false);
        }
    }

    /**
     * Used on landscape list panels: tapping the panel outside an item closes the expand panel.
     */
    protected View.OnClickListener createRootClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment != null) {
                    fragment.closeCardExpand();
                }
            }
        };
    }

    public Context getHostContext() {
        return context;
    }

    protected abstract void onItemClick(M data, int position);

    /* 获取参与统计的PID参数列表 */
    @NonNull
    protected String buildPidListParam() {
        if (pidSet.size() == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Long pid : pidSet) {
            builder.append(pid);
            builder.append(":");
        }
        return "pidlist=" + builder.substring(0, builder.toString().length() - 1);
    }

    public String getExtraTag() {
        return extraTag;
    }

    /**
     * 获取参与统计的VID参数列表
     */
    @NonNull
    protected String buildVidListParam() {
        if (vidSet.size() == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (long vid : vidSet) {
            builder.append(vid);
            builder.append(":");
        }
        return "vidlist=" + builder.substring(0, builder.toString().length() - 1);
    }

    /**
     * Plays with style 25, no sound retention and no list clearing. It is skipped when the bean is
     * already the current video.
     */
    protected void playBeanDefault(LetvBaseBean bean) {
        playBean(bean, 25, false, true, false);
    }

    public void onCardResume() {
    }

    public String getTitleText() {
        return title;
    }

    /** The card opens: its whole list goes into the expand panel next. */
    public void prepareExpand() {
        expanded = true;
    }

    public String getExpandSubTitle() {
        return subtitleView == null ? "" : String.valueOf(subtitleView.getText());
    }

    /** The whole list in portrait: the page-wide panel (a grid when the card's style is one). */
    public View getPortraitView() {
        return createFullView();
    }

    /** The whole list in landscape: the side panel over the video. */
    public View getLandscapeView() {
        return createHalfView();
    }

    /** Closes the card's expand panel. */
    protected void collapse() {
        expanded = false;
        fragment.closeCardExpand();
    }

    protected boolean isDetached() {
        return detached;
    }

    @Override
    public void onExpanded(View card) {
        super.onExpanded(card);
        expanded = true;
    }

    @Override
    public void onDetached() {
        super.onDetached();
        detached = true;
        if(expanded) {
            collapse();
        }
        vidSet.clear();
        pidSet.clear();
    }

    /**
     * 是否可以展开
     *
     * @return 可以返回true；不可以返回false
     */
    protected boolean canExpand() {
        int size = BaseTypeUtils.getListSize(beanList);
        switch (listStyle) {
            case LIST_VERTICAL: {
                return size > pageSize;
            }
            case LIST_HORIZONTAL: {
                return size > 2;
            }
            case GRID: {
                return size > pageSize * getColumnCount();
            }
            default: {
                LogInfo.log("halfcard_ui", "isAbleExpand() mRecyclerViewStyle 类型不存在");
            }
        }
        return false;
    }


    /**
     * The placeholder is built on every call, but measuring happens only until both sizes are
     * non-zero. An unspecified measure gives the item's natural size.
     */
    protected void measureItem() {
        View view = createPlaceholderView(LayoutParser.from(context));
        if (itemWidth != 0 && itemHeight != 0) {
            return;
        }
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        itemHeight = view.getMeasuredHeight();
        itemWidth = view.getMeasuredWidth();
    }

    public abstract View createHalfView();

    public abstract View createFullView();

    /**
     * Integer steps on the window width. For example, 1080px with 30dp at 90px gives (990 / 3) =
     * 330, then 330 * 4 / 3 = 440. context must be an Activity or the cast fails.
     */
    public int calcCardWidth() {
        return ((UIsUtils.getActivityWindowWidth((Activity) context) - UIsUtils.dipToPx(30)) / 3) * 4 / 3;
    }

    /** The items' downloaded or watched state changed: the row and the open list show it. */
    public void refreshItemState() {
        notifyDataChanged();
        refreshCardData();
    }

    public void notifyDataChanged() {
        if (closeAdapter != null) {
            closeAdapter.notifyDataSetChanged();
        }
    }

    @SuppressWarnings("unchecked")
    public abstract E createCard(LayoutParser parser, String name);

    /**
     * Returns null unless the host context is an AlbumPlayActivity, so callers must check the
     * result.
     */
    protected PlayerHelper getPlayCallback() {
        if (context instanceof AlbumPlayActivity) {
            return ((AlbumPlayActivity) context).getPlayerHelper();
        }
        return null;
    }

    /**
     * Builds the expand panel's list. A 3-column grid gets 6dp side padding. In landscape a grid's
     * padding is reset to 0, while a list gets 10dp padding and closes the panel when tapped. In
     * portrait, black mode sets a background colour. A horizontal style gets no layout manager
     * here.
     */
    public RecyclerView createListRecyclerView(@NonNull ListStyle style) {
        SlidingRecyclerView view = new SlidingRecyclerView(context);
        view.setOverScrollMode(SlidingRecyclerView.OVER_SCROLL_NEVER);
        view.setClipToPadding(false);
        view.setClipChildren(false);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (style == ListStyle.GRID) {
            int count = getColumnCount();
            if (count == 3) {
                int padding = UIsUtils.dipToPx(6);
                view.setPadding(padding, 0, padding, 0);
            }
            GridLayoutManager glm = new SlidingRecyclerView.SlidingGridLayoutManger(context, count);
            glm.setAutoMeasureEnabled(true);
            view.setLayoutManager(glm);

        } else if (style == ListStyle.LIST_VERTICAL) {
            LinearLayoutManager llm = new SlidingRecyclerView.SlidingLinearLayoutManger(context);
            llm.setAutoMeasureEnabled(true);
            llm.setOrientation(LinearLayout.VERTICAL);
            view.setLayoutManager(llm);
        }
        boolean isLandscape = UIsUtils.isLandscape();
        if (isLandscape) {
            if (style == ListStyle.GRID) {
                if (BaseApplication.getInstance().hasNavigationBar()) {
                    BaseApplication.getInstance().getNavigationBarLandscapeWidth();
                }
                view.setPadding(0, 0, 0, 0);
            } else {
                int padding = UIsUtils.dipToPx(10);
                view.setPadding(padding, 0, padding, 0);
                view.setOnClickListener(createRootClickListener());
            }
        } else if (fragment.isBlackMode()) {
            view.setBackgroundColor(Color.parseColor("#181C21"));
        }
        // The view is passed as the border-listener holder so it reports its scroll edges to the
        // expand fragment, when one exists.
        bindBorderListener(view);
        return view;
    }
}
