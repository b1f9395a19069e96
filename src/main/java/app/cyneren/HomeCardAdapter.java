/*
 * Binds a page's content blocks to an expandable list: each HomeBlock is a group, and its items
 * are laid out in rows whose shape comes from pageCardListBean, with an optional footer row
 * holding more and change buttons. Group and child view types are derived from each block's
 * contentStyle string, and the top slots of both type counts are reserved for fixed styles and the
 * footer. Ads and web panels are requested through LeMessageManager into maps keyed by
 * "groupPosition|posid" or by fragId, and the binding code reads them back from there. Change
 * buttons rotate a block's list one page at a time, and release destroys the panels and banners
 * and clears the caches.
 */
package app.cyneren;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.letv.adlib.sdk.types.AdElementMime;
import com.letv.ads.utils.AdEventUtil;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.adapter.BaseChannelAdapter;
import com.letv.android.client.commonlib.adapter.ViewHolder;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.utils.EpisodeTitleUtils;
import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.android.home.R;
import com.letv.android.home.view.GameCenterViewPager;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.ChannelListBean;
import com.letv.core.bean.HomeBlock;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.PageCardListBean;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.PlayUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import app.syrenex.AdBanner;
import app.syrenex.UrlPanel;
import app.syrenex.ViewPanel;
import app.home.banner.AdCardView;
import app.home.banner.GameCenterBanner;
import cardview.PosterCardView;
import cardview.TopCardView;
import app.home.page.ChangeDetailTask;
import home.block.style.BlockStyleUtils;
import playinfo.VideoPlayInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public abstract class HomeCardAdapter extends BaseChannelAdapter {

	/**
	 * Set by setVisibleState; loadWebView builds nothing while this is false.
	 */
	protected boolean isVisible;

	/**
	 * 当前位置的广告View<br>
	 */
	protected Map<Integer, View> positionViews;
	/**
	 * 名称对应的View<br>
	 */
	protected HashMap<String, View> namedViews;
	/**
	 * 广告数据<br>
	 */
	protected HashMap<String, AdBanner> adDataMap;

	protected HashMap<String, ViewPanel> nativeAdMap;
	/**
	 * Ad elements per group position, replaced as a whole by applyAdElements and read by
	 * getAdView; an absent or empty list gives a blank View.
	 */
	private Map<Integer, ArrayList<AdElementMime>> adElements;
	/**
	 * Set by setChannelInfo; isHomeTab selects the index page id for statistics and navigation,
	 * and channelType 1000 selects R.layout.vip_layout_change for footers.
	 */
	private boolean isHomeTab;
	private int channelType;

	/**
	 * Web panels keyed by block fragId, filled only by loadWebView and emptied by destroyWebViews.
	 */
	private Map<String, UrlPanel> webViewMap = new HashMap<String, UrlPanel>();

	/**
	 * Created lazily by the first ChangeClickListener that needs a fetch, shared by every block
	 * after that, and cancelled in release.
	 */
	ChangeDetailTask changeTask;

	/** The page card layouts, for the block "change" requests of ChangeClickListener. */
	PageCardListBean getPageCardListBean() {
		return pageCardListBean;
	}

	protected String pageId;
	protected int channelId;

	/**
	 * Blocks keyed by fragId as registered by ChangeClickListener; ChangeDataCallback writes
	 * fetched items into these same objects, so an entry must exist before a change fetch
	 * completes.
	 */
	protected Map<String, HomeBlock> blockMap = new HashMap<String, HomeBlock>();

	/**
	 * Groups in display order; addBlocks inserts into it and release sets it to null.
	 */
	protected ArrayList<HomeBlock> blocks = new ArrayList<HomeBlock>();

	protected ChannelListBean.Channel channel;
	protected int cardVideoPosition;// 如果有卡片视频，卡片视频在首页的位置

	/**
	 * True once setVisibleState has run loadWebView over all blocks; destroyWebViews resets it so
	 * the panels can be built again.
	 */
	protected boolean webViewsLoaded = false;

	/**
	 * Top card views cached per group position, created lazily by getTopCardView.
	 */
	protected HashMap<Integer, TopCardView> topCardHolders;

	protected HashMap<Integer, PosterCardView> posterHolders = new HashMap<Integer, PosterCardView>();

	/**
	 * Shows a numbered badge for items whose meta has subContentStyle 1: positions 0 to 5 get no_1
	 * to no_6. A later position still makes the icon visible but sets no image, because resId
	 * stays -1, so a recycled view keeps its previous badge.
	 */
	private void setSubContentIcon(ItemHolder holder, HomeMetaData meta, int position) {
		if (meta == null || meta.subContentStyle != 1) {
			holder.subContentIcon.setVisibility(View.GONE);
			return;
		}
		int resId = -1;
		switch (position) {
		case 0:
			resId = R.drawable.no_1;
			break;
		case 1:
			resId = R.drawable.no_2;
			break;
		case 2:
			resId = R.drawable.no_3;
			break;
		case 3:
			resId = R.drawable.no_4;
			break;
		case 4:
			resId = R.drawable.no_5;
			break;
		case 5:
			resId = R.drawable.no_6;
			break;
		default:
			break;
		}
		holder.subContentIcon.setVisibility(View.VISIBLE);
		if (resId != -1) {
			holder.subContentIcon.setImageResource(resId);
		}
	}

	/**
	 * For blocks passing isStyle278Or279, the first two positions get "－" as subtitle, and their
	 * top labels are not set. Card videos, and on channel type 1000 items whose left subscript
	 * equals pim_vip_cn, get an empty left label. Card videos show their duration as the
	 * bottom-right label. Dark mode uses white texts. Otherwise the channel theme colors are used,
	 * falling back to black when a user skin is on, the theme is missing, or either theme color
	 * gives -100 from getIntColor.
	 */
	private void bindTitleAndLabels(ItemHolder holder, HomeMetaData meta, boolean isCardVideo, HomeBlock block,
			int position, ChannelListBean.Channel mChannel, boolean isUserSkin) {
		EpisodeTitleUtils.setTitle(meta.nameCn, holder.titleLabel, holder.titleView, meta.subTitle, holder.subtitleView,
				block.contentStyle);
		// 处理style 278,279没有副标题
		if (BlockStyleUtils.isStyle278Or279(block.contentStyle) && position < 2) {
			EpisodeTitleUtils.setTitle(meta.nameCn, holder.titleLabel, holder.titleView, "－", holder.subtitleView,
					block.contentStyle);
		} else if (!isCardVideo && !(channelType == 1000
				&& TextUtils.equals(meta.leftSubscipt, context.getResources().getString(R.string.pim_vip_cn)))) {
			EpisodeTitleUtils.setLable(holder.leftLabel, meta.leftSubscipt, meta.leftSubsciptColor, holder.extendLabel,
					meta.extendSubscript, meta.subsciptColor, true);
		} else {
			EpisodeTitleUtils.setLable(holder.leftLabel, "", meta.leftSubsciptColor, holder.extendLabel,
					meta.extendSubscript, meta.subsciptColor, true);
		}
		// 底部左右角标
		if (isCardVideo) {
			EpisodeTitleUtils.setBottomLable(holder.bottomContainer, holder.bottomLeftLabel, null,
					holder.bottomRightLabel, meta.duration);
		} else {
			EpisodeTitleUtils.setBottomLable(holder.bottomContainer, holder.bottomLeftLabel, meta.leftCorner,
					holder.bottomRightLabel, meta.rightCorner);
		}
		if (isDark) {
			holder.titleView.setTextColor(context.getResources().getColor(com.letv.android.client.commonlib.R.color.letv_color_ffffff));
			holder.subtitleView.setTextColor(context.getResources().getColor(com.letv.android.client.commonlib.R.color.letv_color_80ffffff));
		} else {
			if (isUserSkin || mChannel == null || mChannel.channelTheme == null
					|| EpisodeTitleUtils.getIntColor(mChannel.channelTheme.navigationColorValue) == -100
					|| EpisodeTitleUtils.getIntColor(mChannel.channelTheme.navUnSelColorValue) == -100) {
				holder.titleView.setTextColor(context.getResources().getColor(com.letv.android.client.commonlib.R.color.letv_color_000000));
				holder.subtitleView.setTextColor(context.getResources().getColor(com.letv.android.client.commonlib.R.color.letv_color_80000000));
			} else {
				holder.titleView.setTextColor(
						EpisodeTitleUtils.getIntColor(mChannel.channelTheme.navigationColorValue));
				holder.subtitleView.setTextColor(
						EpisodeTitleUtils.getIntColor(mChannel.channelTheme.navUnSelColorValue));
			}
		}
	}

	/**
	 * Reports a rotation with a flag such as "fragid=F&flag=2" once the block has advanced to page
	 * 2; the page id is the index page on the home tab and otherwise the page for channelType.
	 */
	private void statisticsBlockClick(HomeBlock block, int groupPosition) {
		String flag = "fragid=" + block.fragId + "&flag=" + block.currentPage;
		StatisticsUtils.statisticsActionInfo(context, isHomeTab ? PageIdConstant.index : PageIdConstant.getPageIdByChannelId(channelType), "0", "120", "-", -1, flag, null, null, null, null, null, null, groupPosition, null, null, null, null, null);
	}

	/**
	 * Advances a block to its next page of num items by rotating its list and refreshing the list
	 * view. Styles 226/227 keep item 0 fixed and rotate the rest by num-1, styles 278/279 keep
	 * items 0 and 1 and rotate by num-2, and every other style rotates the whole list by num. Each
	 * case needs at least two whole pages, or nothing changes; currentPage runs 1..totalPage and
	 * wraps to 1. Items beyond the whole pages are cut from block.list before rotating.
	 */
	final void rotateBlockPage(HomeBlock block, int num, int groupPosition) {
		if (block == null) {
			return;
		}
		if (TextUtils.equals(block.contentStyle, "226")
				|| TextUtils.equals(block.contentStyle, "227")) {// 第一个数据不动，其余数据旋转
			if (num - 1 <= 0) {
				return;
			}
			// Example: 10 items with num 4 give (10-1)/3 = 3 pages of 3 behind the fixed item;
			// items 1..9 rotate left by 3, so item 4 leads the next page.
			int totalPage = (block.list.size() - 1) / (num - 1);
			if (totalPage < 2) {
				return;
			}
			block.currentPage += 1;
			// Wrap after the last page; for example, with totalPage 3 the sequence is 1, 2, 3, 1.
			block.currentPage = block.currentPage > totalPage ? 1 : block.currentPage;
			List<HomeMetaData> sublist;
			// Takes exactly the whole pages after item 0; when the item at that index is null, the
			// other branch takes one item fewer.
			if (BaseTypeUtils.getElementFromList(block.list, totalPage * (num - 1)) != null) {
				sublist = block.list.subList(1, totalPage * (num - 1) + 1);
			} else {
				sublist = block.list.subList(1, totalPage * (num - 1));
			}
			Collections.rotate(sublist, -1 * (num - 1));
			// Put the fixed item back at the head of the rotated pages, which then become the
			// block's list.
			sublist.add(0, block.list.get(0));
			block.list = sublist;
			notifyDataSetChanged();
			// needReStatistics stays true only while the block has not wrapped back to page 1.
			block.needReStatistics = block.needReStatistics && block.currentPage != 1 ? true : false;
		} else if (TextUtils.equals(block.contentStyle, "278")
				|| TextUtils.equals(block.contentStyle, "279")) {// 前两个数据不动，其余数据旋转
			if (num - 2 <= 0) {
				return;
			}
			// Example: 12 items with num 5 give (12-2)/3 = 3 pages; items 2..10 rotate left by 3,
			// items 0 and 1 are put back at the head, and item 11 is dropped.
			int totalPage = (block.list.size() - 2) / (num - 2);
			if (totalPage < 2) {
				return;
			}
			block.currentPage += 1;
			block.currentPage = block.currentPage > totalPage ? 1 : block.currentPage;
			List<HomeMetaData> sublist;
			if (BaseTypeUtils.getElementFromList(block.list, totalPage * (num - 2)) != null) {
				sublist = block.list.subList(2, totalPage * (num - 2) + 2);
			} else {
				sublist = block.list.subList(2, totalPage * (num - 2) + 1);
			}
			Collections.rotate(sublist, -1 * (num - 2));
			sublist.add(0, block.list.get(0));
			sublist.add(1, block.list.get(1));
			block.list = sublist;
			notifyDataSetChanged();
			block.needReStatistics = block.needReStatistics && block.currentPage != 1 ? true : false;
		} else {
			// Example: 11 items with num 4 give 2 pages and remainder 3; the list is cut to its
			// first 8 items, then rotated left by 4 so that items 4..7 come first.
			int totalPage = block.list.size() / num;
			int remainder = block.list.size() % num;

			if (totalPage < 2) {// 数据不足两页，不要轮播
				return;
			}
			block.currentPage += 1;
			block.currentPage = block.currentPage > totalPage ? 1 : block.currentPage;
			if (remainder != 0) {
				block.list = block.list.subList(0, totalPage * num);
			}
			Collections.rotate(block.list, -1 * num);
			notifyDataSetChanged();
			block.needReStatistics = block.needReStatistics && block.currentPage != 1 ? true : false;
		}
		// Statistics are sent for every rotation that passed the page checks. A block still marked
		// needReStatistics has mHasStatistics cleared and is passed to onBlockRefreshed.
		statisticsBlockClick(block, groupPosition);
		if (block.needReStatistics) {
			block.mHasStatistics = false;
			onBlockRefreshed(block, groupPosition);
		}
	}

	/**
	 * Called by the footer's more button, which is attached only when the block has more.
	 */
	abstract void onMoreClick(HomeBlock block);

	/**
	 * Called from rotateBlockPage after a rotation of a block still marked needReStatistics.
	 */
	abstract void onBlockRefreshed(HomeBlock block, int groupPosition);

	/**
	 * Opens the tapped item. The card-video block at cardVideoPosition tries to open the current
	 * player's aid and vid, and any exception there falls back to normal navigation. The home tab
	 * sets page id "001"; other tabs use the VIP category page for the VIP page ids, and otherwise
	 * the page for channelId. An exception outside that inner try is only printed.
	 */
	private void gotoDetail(boolean isCardVideo, int groupPosition, HomeMetaData meta) {
		try {
			if (meta.at == 50) {
				meta.from = "list";
			}
			// Card-video items in any other group navigate like ordinary items.
			if (isCardVideo && groupPosition == cardVideoPosition) {
				try {
					VideoPlayInfo info = AlbumPlayManager.getInstance(context).getCurrentPlayer();
					long aid = info.aid;
					long vid = info.vid;
					StatisticsUtils.sIsCardVideo = true;

					LeMessageManager.getInstance()
							.dispatchMessage(new LeMessage(1,
									new AlbumPlayActivityConfig(context).create(aid, vid, 32, info.videoType)));
				} catch (Exception e) {
					if (isHomeTab) {
						UIControllerUtils.setCurPageId("001");
						UIControllerUtils.gotoActivity(context, meta, -1, 2);
					} else {
						UIControllerUtils.setCurPageId(
								isVipPageId(pageId) ? PageIdConstant.vipCategoryPage : PageIdConstant.getPageIdByChannelId(channelId));
						UIControllerUtils.gotoActivity(context, meta, PlayUtils.getVideoType(channelType, meta.isPanorama()), pageId);
					}
				}
			} else {
				if (isHomeTab) {
					UIControllerUtils.setCurPageId("001");
					UIControllerUtils.gotoActivity(context, meta, -1, 2);
				} else {
					UIControllerUtils.setCurPageId(
							isVipPageId(pageId) ? PageIdConstant.vipCategoryPage : PageIdConstant.getPageIdByChannelId(channelId));
					UIControllerUtils.gotoActivity(context, meta, PlayUtils.getVideoType(channelType, meta.isPanorama()), pageId);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * True only for the three VIP page id constants of AlbumInfo.Channel.
	 */
	private boolean isVipPageId(String id) {
		if (TextUtils.equals(AlbumInfo.Channel.VIP_PAGEID_TEST, id)
				|| TextUtils.equals(AlbumInfo.Channel.VIP_PAGEID, id)
				|| TextUtils.equals(AlbumInfo.Channel.VIP_PAGEID_HONGKONG, id)) {
			return true;
		}
		return false;
	}

	/**
	 * Called after gotoDetail for each click on a non-ad item; isHomeSpecialRecommendItem is true
	 * only for first-group items with index 1 on the home tab.
	 */
	abstract void onItemClick(HomeMetaData data, HomeBlock block, int position,
			boolean isHomeSpecialRecommendItem, int blockPosition, boolean isCardVideo);

	/**
	 * The touch listener returns false, so touches still reach the click listener; a click
	 * navigates first and then notifies the subclass.
	 */
	private void setItemListeners(final int position, final HomeMetaData data, ItemHolder holder,
			final boolean isHomeSpecialRecommendItem, final HomeBlock block, final int groupPosition, final boolean isCardVideo) {

		holder.rootView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent arg1) {
				return false;
			}
		});
		holder.rootView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				gotoDetail(isCardVideo, groupPosition, data);
				onItemClick(data, block, position, isHomeSpecialRecommendItem, groupPosition, isCardVideo);
			}
		});

	}

	public HomeCardAdapter(Context context) {
		super(context);
	}

	/**
	 * Returns an empty placeholder View when there is no ad for this position, an empty list
	 * included. Otherwise it caches the ad view by position and reports the start of the first ad
	 * element.
	 */
	protected View getAdView(int position, boolean isHome) {
		if (BaseTypeUtils.getElementFromMap(adElements, position) == null) {
			return new View(context);
		} else if (adElements.get(position) == null || adElements.get(position).isEmpty()) {
			return new View(context);
		} else {
			// positionViews must exist here; applyAdElements, which supplies adElements, is also
			// what creates it.
			final ArrayList<AdElementMime> adList = adElements.get(position);
			AdCardView adcardView = new AdCardView(context, adList);
			positionViews.put(position, adcardView.getView());
			AdEventUtil.onAdStart(context, adList.get(0));
			return adcardView.getView();
		}
	}

	/**
	 * Builds a game center banner over the block's items and starts its auto scroll immediately.
	 */
	protected View createGameCenterView(HomeBlock block) {
		new GameCenterViewPager(context);
		GameCenterBanner gcView = new GameCenterBanner(context);
		gcView.setData(block.list);
		gcView.getViewPager().startAutoScroll();
		return gcView.getRootView();
	}

	/**
	 * Returns null unless loadWebView has already stored a panel for this fragId. The URL is taken
	 * from item 0, as in loadWebView.
	 */
	protected View getWebView(HomeBlock b, int groupPosition) {
		if (b == null) {
			return null;
		}
		if (BaseTypeUtils.getElementFromList(b.list, 0) == null) {
			return null;
		}
		String url = b.list.get(0).webViewUrl;
		UrlPanel webView = null;
		View rootView = null;
		if (BaseTypeUtils.isMapContainsKey(webViewMap, b.fragId)) {
			if ((webView = webViewMap.get(b.fragId)) == null) {
				return null;
			}
			// The cached panel gets item 0's URL again on every call, so a changed URL reaches the
			// panel when the row is rebound.
			webView.setUrl(url);
			rootView = webView.getView();
		}
		return rootView;
	}

	/**
	 * Returns the top card cached for this group, building and caching one first. If the block has
	 * no item 0, the card is still cached but null is returned. Image data is used when pic169 is
	 * set, and text data otherwise. The rank bound is rank + groupPosition + 1; for example, rank
	 * 0 at group 2 gives 3. Exceptions are printed and the card built so far is returned.
	 */
	protected TopCardView getTopCardView(int groupPosition, HomeBlock b, String adView, int rank, boolean isStatic) {
		if (topCardHolders == null) {
			topCardHolders = new HashMap<Integer, TopCardView>();
		}
		HomeMetaData data = BaseTypeUtils.getElementFromList(b.list, 0);
		TopCardView topCardView = null;
		try {
			// 先查找缓存，再决定是重新构建还是使用缓存view
			if (topCardHolders.get(groupPosition) != null) {
				topCardView = topCardHolders.get(groupPosition);
			} else {
				topCardView = new TopCardView(context, adView);
				topCardHolders.put(groupPosition, topCardView);
			}
			if (data == null) {
				return null;
			}
			if (!TextUtils.isEmpty(data.pic169)) {
				topCardView.setImageData(data.pic169, data);
			} else {
				topCardView.setTextData(data.nameCn, data);
			}
			topCardView.getView().setVisibility(View.VISIBLE);
			topCardView.bindData(b, rank + groupPosition + 1, isStatic);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return topCardView;
	}

	public void setChannelInfo(boolean isHomeTab, int channelType) {
		this.isHomeTab = isHomeTab;
		this.channelType = channelType;
	}

	/**
	 * Works like getTopCardView with its own per-group cache. The card is hidden unless item 0 has
	 * both pic169 and nameCn, and only then is it bound with rank + groupPosition + 1.
	 */
	protected PosterCardView getPosterView(int groupPosition, HomeBlock b, String adView, int rank, boolean isStatic) {
		HomeMetaData data = BaseTypeUtils.getElementFromList(b.list, 0);
		PosterCardView posterCardView = null;
		try {
			// 先查找缓存，再决定是重新构建还是使用缓存view
			if (posterHolders.get(groupPosition) != null) {
				posterCardView = posterHolders.get(groupPosition);
			} else {
				posterCardView = new PosterCardView(context, adView);
				posterHolders.put(groupPosition, posterCardView);
			}
			if (data == null) {
				return null;
			}
			posterCardView.setData(b, data);
			if (TextUtils.isEmpty(data.pic169) || TextUtils.isEmpty(data.nameCn)) {
				posterCardView.getView().setVisibility(View.GONE);
			} else {
				posterCardView.getView().setVisibility(View.VISIBLE);
				posterCardView.bindData(b, rank + groupPosition + 1, isStatic);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return posterCardView;
	}

	/**
	 * Builds a web panel only for blocks passing isStyle298Or299 that have an item 0, while the
	 * adapter is visible and before the panels are marked loaded. The panel comes from a message
	 * request and is kept only if the response holds a UrlPanel. It spans the full width, with a
	 * height that BlockStyleUtils.parseRatioWidth derives from the URL.
	 */
	protected void loadWebView(HomeBlock b) {
		if (webViewsLoaded) {
			return;
		}
		if (!isVisible) {
			return;
		}
		if (b == null) {
			return;
		}
		if (BaseTypeUtils.getElementFromList(b.list, 0) == null) {
			return;
		}
		if (!(BlockStyleUtils.isStyle298Or299(b.contentStyle))) {
			return;
		}
		String url = b.list.get(0).webViewUrl;
		LeResponseMessage data = LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(1109));
		if (LeResponseMessage.checkResponseMessageValidity(data, UrlPanel.class)) {
			UrlPanel panel = (UrlPanel) data.getData();
			panel.setUrl(url);
			int height = BlockStyleUtils.parseRatioWidth(url);
			panel.getView().setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
			webViewMap.put(b.fragId, panel);
		}
	}

	/**
	 * Requests an ad banner for each item of the block that has a posid, passing statistics values
	 * in the bundle: the rank is groupPosition + 1, and the page id is the index page when
	 * channelId is 0. Each returned banner is stored under "groupPosition|posid", for example
	 * "3|p1" for group 3, which is the key bindItemView and removeUnloadedAds read; a later
	 * request with the same key replaces the banner.
	 */
	protected void loadAdData(HomeBlock b, int groupPosition) {
		if (b == null) {
			return;
		}
		if (BaseTypeUtils.isListEmpty(b.list)) {
			return;
		}
		for (int pos = 0; pos < b.list.size(); pos++) {
			HomeMetaData adData = (HomeMetaData) BaseTypeUtils.getElementFromList(b.list, pos);
			if (adData != null && !TextUtils.isEmpty(adData.posid)) {
				Bundle bundle = new Bundle();
				bundle.putString("statistic_fl", isHomeTab ? "12" : "213");
				bundle.putString("statistic_fragid", b.fragId);
				bundle.putInt("statistic_rank", groupPosition + 1);
				bundle.putString("statistic_pageid",
						channelId != 0 ? (isVipPageId(pageId) ? PageIdConstant.vipCategoryPage : PageIdConstant.getPageIdByChannelId(channelId)) : PageIdConstant.index);
				LeResponseMessage data = LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(3400, bundle));
				AdBanner adBanner = (AdBanner) data.getData();
				if (adBanner != null) {
					if (adDataMap == null) {
						adDataMap = new HashMap<String, AdBanner>();
					}
					adDataMap.put(groupPosition + "|" + adData.posid, adBanner);
					adBanner.getAdView();
					adBanner.setSlot(adData.posid);
				}
			}
		}
	}

	/**
	 * Builds the footer row of a block, or returns null when it has none; position is the block's
	 * item count passed by getChildView. Style 323 never gets a footer, style 316 gets one only at
	 * position 1, and an empty list or num 0 gives none. Otherwise a footer appears when the block
	 * has more and position reaches its list size, or when the block passes isStyle226To231 with
	 * num fitting its list and position at least num; only that last case shows the change button.
	 */
	protected ViewHolder getMoreHolder(final HomeBlock block, int position, View v, final int blockPosition,
			ChannelListBean.Channel mChannel, boolean isUserSkin) {
		if (block == null) {
			return null;
		}
		if ("323".equals(block.contentStyle)) {
			return null;
		}
		if (!"316".equals(block.contentStyle)
				&& BaseTypeUtils.isListEmpty(block.list)) {
			return null;
		}
		if ("316".equals(block.contentStyle)
				&& position != 1) {// style 316只在位置1显示更多
			return null;
		}
		if (block.num == 0) {
			return null;
		}
		// Example: num 6 with 9 items makes getItemCount return 6, so position 6 is at least num
		// and the change button shows.
		final boolean isBlock226to231 = BlockStyleUtils.isStyle226To231(block) && block.num <= block.list.size() && position >= block.num;
		if (!(block.hasMore && ("316".equals(block.contentStyle) && position == 1 || position >= block.list.size())) && !isBlock226to231) {
			return null;
		}
		int contentId = R.layout.home_layout_change;
		if (channelType == 1000) {
			contentId = R.layout.vip_layout_change;
		}
		final ViewHolder holder = ViewHolder.get(context, v, contentId);
		RelativeLayout change = (RelativeLayout) holder.getView(R.id.change_id);
		ImageView iconChange = ((ImageView) holder.getView(R.id.icon));
		TextView changeText = (TextView) holder.getView(R.id.change_text);
		ImageView iconMore = (ImageView) holder.getView(R.id.more_icon);
		TextView moreText = (TextView) holder.getView(R.id.more_text);
		RelativeLayout more = (RelativeLayout) holder.getView(R.id.more_id);
		RelativeLayout chagneClick = (RelativeLayout) holder.getView(R.id.change_click);
		RelativeLayout moreClick = (RelativeLayout) holder.getView(R.id.more_click);
		TextView line = (TextView) holder.getView(R.id.line);
		// The divider shows only when both the change and more buttons are visible.
		line.setVisibility(isBlock226to231 && block.hasMore ? View.VISIBLE : View.GONE);
		change.setVisibility(isBlock226to231 ? View.VISIBLE : View.GONE);
		more.setVisibility(block.hasMore ? View.VISIBLE : View.GONE);
		if (!isUserSkin && mChannel != null && mChannel.channelTheme != null && EpisodeTitleUtils.getIntColor(mChannel.channelTheme.navigationColorValue) != -100) {
			changeText.setTextColor(EpisodeTitleUtils.getIntColor(channel.channelTheme.navigationColorValue));
			iconChange.setVisibility(View.GONE);
			moreText.setText("查看更多 >");
			moreText.setTextColor(EpisodeTitleUtils.getIntColor(channel.channelTheme.navigationColorValue));
			iconMore.setVisibility(View.GONE);
		}
		// Each bind attaches a fresh listener carrying this block, group and num; other footers
		// clear it so a recycled view cannot fire a stale change.
		if (isBlock226to231) {
			chagneClick.setOnClickListener(new ChangeClickListener(this, block, blockPosition, block.num));
		} else {
			chagneClick.setOnClickListener(null);
		}
		moreClick.setOnClickListener(block.hasMore ? new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onMoreClick(block);
			}
		} : null);
		return holder;
	}

	/**
	 * A row of the block: the footer row (more, change) where the block has one, else the row's
	 * items, each bound from the block's list from the row's first index (bindItemView).
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		HomeBlock block = getGroup(groupPosition);
		// The last child is tried as the footer first; when getMoreHolder returns null, it is
		// bound as an ordinary item row instead.
		if (block != null && childPosition + 1 == getChildrenCount(groupPosition)) {
			ViewHolder more = getMoreHolder(block, getItemCount(groupPosition), convertView, groupPosition, channel, false);
			if (more != null) {
				return more.getConvertView();
			}
		}
		convertView = super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
		LineHolder line = (LineHolder) convertView.getTag();
		PageCardListBean.PageCardBlock card = getPageCardBlock(groupPosition);
		// begin is the list index of the row's first item, and it is 0 for every row when there is
		// no card layout; slots past the end of the list are hidden by bindItemView.
		int begin = card == null ? 0 : card.getLineBeginIndex(childPosition);
		for (int index = 0; index < line.items.length; index++) {
			bindItemView(line.items[index].root, line.items[index], block, begin + index, groupPosition, channel, false);
		}
		return convertView;
	}

	/**
	 * Binds one item of the block into one slot. A missing block or item makes the slot INVISIBLE,
	 * which keeps its space, and clears its click listener. Card-video blocks tag the view with
	 * "vid_group", and the one at cardVideoPosition records its fragId for statistics. Ad items,
	 * those with a non-empty posid, are filled from the banner stored by loadAdData and get no
	 * click listener here. Other items get an image, labels, titles and click listeners.
	 */
	protected void bindItemView(View v, ItemHolder holder, HomeBlock block, final int position,
			final int groupPosition, ChannelListBean.Channel mChannel, boolean isUserSkin) {
		if (block == null || BaseTypeUtils.getElementFromList(block.list, position) == null) {
			holder.rootView.setVisibility(View.INVISIBLE);
			holder.rootView.setOnClickListener(null);
			return;
		}
		final boolean isHomeSpecialRecommendItem;
		final HomeMetaData data = (HomeMetaData) BaseTypeUtils.getElementFromList(block.list, position);
		final boolean isCardVideo = BlockStyleUtils.isStyle295(block.contentStyle);
		if (isCardVideo) {
			v.setTag(R.id.channel_card_video, data.vid + "_" + groupPosition);
			if (groupPosition == cardVideoPosition) {
				StatisticsUtils.setActionProperty("12", 0, PageIdConstant.index, block.fragId, "-");
				StatisticsUtils.sCardVideofragId = block.fragId;
			}
		} else {
			v.setTag(R.id.channel_card_normal, null);
		}
		// For blocks passing isStyle278Or279, the first two slots get 8dp side margins, and
		// position 1 also gets a 12dp bottom margin.
		if (position == 1 && BlockStyleUtils.isStyle278Or279(block.contentStyle)) {
			RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) holder.rootView.getLayoutParams();
			p.setMargins(UIsUtils.dipToPx(8.0f), 0, UIsUtils.dipToPx(8.0f), UIsUtils.dipToPx(12));
			holder.rootView.setLayoutParams(p);
		} else if (position == 0 && BlockStyleUtils.isStyle278Or279(block.contentStyle)) {
			RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) holder.rootView.getLayoutParams();
			p.setMargins(UIsUtils.dipToPx(8.0f), 0, UIsUtils.dipToPx(8.0f), 0);
			holder.rootView.setLayoutParams(p);
		}
		holder.rootView.setVisibility(View.VISIBLE);
		final String path;
		// The image URL is picked by data.getPic from the value in the image view's bind_data tag.
		String imgInfo = data.getPic((String) holder.imageView.getTag(R.id.bind_data));
		path = imgInfo;
		// GIF URLs are also shown through Glide in the separate gifView with
		// DiskCacheStrategy.RESOURCE, while the static download below still runs into imageView.
		if (!TextUtils.isEmpty(path) && path.endsWith(".gif")) {
			holder.gifView.setVisibility(View.VISIBLE);
			Glide.with(context).asGif().load(path).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.gifView);
		} else {
			holder.gifView.setVisibility(View.GONE);
		}
		holder.adLogoView.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(data.posid)) {
			holder.bottomContainer.setVisibility(View.GONE);
			// adDataMap is only created by loadAdData, so that method must have run for this group
			// before an ad item is bound.
			AdBanner adBanner = adDataMap.get(groupPosition + "|" + data.posid);
			if (adBanner != null && adBanner.getData() != null) {
				holder.titleView.setText(adBanner.getData().title);
				holder.subtitleView.setVisibility(View.GONE);
				// Banners whose platform is "gdt-n" show the ad logo with empty labels; other
				// banners show "广告" as the top label and their platform as the bottom-right label.
				if (adBanner.getData().platform.equals("gdt-n")) {
					holder.adLogoView.setVisibility(View.VISIBLE);
					holder.adLogoView.setImageResource(R.drawable.ad_tencents_logo);
					EpisodeTitleUtils.setLable(holder.leftLabel, "", "", holder.extendLabel, "", "#B3000000", true);
					EpisodeTitleUtils.setLable(holder.bottomLeftLabel, "", "", holder.bottomRightLabel, "", "#B3000000", false);
				} else {
					EpisodeTitleUtils.setLable(holder.leftLabel, "", "", holder.extendLabel, "广告", "#B3000000", true);
					EpisodeTitleUtils.setLable(holder.bottomLeftLabel, "", "", holder.bottomRightLabel, adBanner.getData().platform, "#B3000000", false);
				}
				ImageDownloader.getInstance().download(holder.imageView,
						adBanner.getData().imageUrl, R.drawable.placeholder_no_corner, ImageView.ScaleType.FIT_XY, !imageOptionDisabled, true);
				adBanner.attachView(holder.rootView);
			}
		} else {
			EpisodeTitleUtils.setLable(holder.leftLabel, "", "", holder.extendLabel, "", "#B3000000", true);
			EpisodeTitleUtils.setLable(holder.bottomLeftLabel, "", "", holder.bottomRightLabel, "", "#B3000000", false);
			ImageDownloader.getInstance().download(holder.imageView, path, R.drawable.placeholder_no_corner, ImageView.ScaleType.FIT_XY, !imageOptionDisabled, true);
			// Example: group 0 on the home tab with data.index 1 marks the item as the special
			// recommendation.
			isHomeSpecialRecommendItem = groupPosition == 0 && data.index == 1 && isHomeTab;

			bindTitleAndLabels(holder, data, isCardVideo, block, position, mChannel, isUserSkin);

			setItemListeners(position, data, holder, isHomeSpecialRecommendItem, block, groupPosition, isCardVideo);
		}
		// Runs for ad items and ordinary items alike.
		setSubContentIcon(holder, data, position);
	}

	/**
	 * Records visibility. The first time the adapter becomes visible with blocks present,
	 * loadWebView runs for each block and the loaded flag is set, even if no block produced a
	 * panel. After destroyWebViews, the next visible call loads the panels again.
	 */
	public void setVisibleState(boolean isVisible) {
		this.isVisible = isVisible;
		if (!webViewsLoaded && isVisible && !BaseTypeUtils.isListEmpty(blocks)) {
			for (HomeBlock b : blocks) {
				loadWebView(b);
			}
			webViewsLoaded = true;
		}
	}

	public void setHorizontalPadding(View v) {
		if (UIsUtils.isLandscape()) {
			v.setPadding(UIsUtils.dipToPx(150), v.getPaddingTop(), UIsUtils.dipToPx(150), v.getPaddingBottom());
		} else {
			v.setPadding(UIsUtils.dipToPx(10), v.getPaddingTop(), UIsUtils.dipToPx(10), v.getPaddingBottom());
		}
	}

	public void setAdElements(Map<Integer, ArrayList<AdElementMime>> adElements, boolean isAdsDataShow) {
		applyAdElements(adElements, isAdsDataShow, false);
	}

	/**
	 * Replaces the ad element map and drops every cached ad view, so getAdView builds views for
	 * the new elements.
	 */
	public void applyAdElements(Map<Integer, ArrayList<AdElementMime>> adElements, boolean isAdsDataShow, boolean isAdsNativeDataShow) {
		if (positionViews == null) {
			positionViews = new HashMap<Integer, View>();
		}
		positionViews.clear();
		this.adElements = adElements;
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	/**
	 * Inserts each block at the index given by its sparse-array key, visiting keys in ascending
	 * order, and appends when the key lies past the end. Example: with 3 blocks, keys 1 and 6 put
	 * the first at index 1, making 4 blocks, and append the second at index 4.
	 */
	protected void addBlocks(SparseArray<HomeBlock> sBlocks) {
		if (BaseTypeUtils.isSparseArrayEmpty(sBlocks)) {
			return;
		}
		for (int pos = 0; pos < sBlocks.size(); pos++) {
			int key = sBlocks.keyAt(pos);
			HomeBlock val = sBlocks.get(key);
			if (key > blocks.size()) {
				blocks.add(val);
			} else {
				blocks.add(key, val);
			}
		}
	}

	public void setCardVideoPosition(int cardVideoPosition) {
		this.cardVideoPosition = cardVideoPosition;
	}

	@Override
	protected int getItemCount(int groupPosition) {
		if (BaseTypeUtils.getElementFromList(blocks, groupPosition) == null) {
			return 0;
		}
		if (BaseTypeUtils.isListEmpty(blocks.get(groupPosition).list)) {
			return 0;
		}
		if (("316".equals(blocks.get(groupPosition).contentStyle) | "691".equals(blocks.get(groupPosition).contentStyle))
				|| "437".equals(blocks.get(groupPosition).contentStyle)
				|| "438".equals(blocks.get(groupPosition).contentStyle)
				|| "439".equals(blocks.get(groupPosition).contentStyle)
				|| "572".equals(blocks.get(groupPosition).contentStyle)
				|| "571".equals(blocks.get(groupPosition).contentStyle)
				|| "440".equals(blocks.get(groupPosition).contentStyle)
				|| "455".equals(blocks.get(groupPosition).contentStyle)
				|| "709".equals(blocks.get(groupPosition).contentStyle)
				|| "482".equals(blocks.get(groupPosition).contentStyle)) {
			return 1;
		}
		HomeBlock block = blocks.get(groupPosition);
		if (BlockStyleUtils.isStyle226To231(block)) {
			if (block.num != 0 && block.list.size() >= block.num) {
				return block.num;
			}
		}
		return blocks.get(groupPosition).list.size();
	}

	@Override
	protected int getItemLayoutType(int groupPosition) {
		if (BaseTypeUtils.getElementFromList(blocks, groupPosition) == null) {
			return -1;
		}
		return BaseTypeUtils.stoi(blocks.get(groupPosition).contentStyle);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		if (BaseTypeUtils.getElementFromList(blocks, groupPosition) != null) {
			if (BaseTypeUtils.getElementFromList(blocks.get(groupPosition).list,
					childPosition) != null) {
				return blocks.get(groupPosition).list.get(childPosition);
			}
		}
		return null;
	}

	@Override
	public int getChildType(int groupPosition, int childPosition) {
		if (BaseTypeUtils.getElementFromList(blocks, groupPosition) != null) {
			if ("709".equals(blocks.get(groupPosition).contentStyle)) {
				return getChildTypeCount() - 13;
			}
			if ("691".equals(blocks.get(groupPosition).contentStyle)) {
				return getChildTypeCount() - 12;
			}
			if ("571".equals(blocks.get(groupPosition).contentStyle)) {
				return getChildTypeCount() - 11;
			}
			if ("572".equals(blocks.get(groupPosition).contentStyle)) {
				return getChildTypeCount() - 10;
			}
			if ("482".equals(blocks.get(groupPosition).contentStyle)) {
				return getChildTypeCount() - 9;
			}
			if ("455".equals(blocks.get(groupPosition).contentStyle)) {
				return getChildTypeCount() - 8;
			}
			if ("440".equals(blocks.get(groupPosition).contentStyle)) {
				return getChildTypeCount() - 7;
			}
			if ("437".equals(blocks.get(groupPosition).contentStyle)) {
				return getChildTypeCount() - 6;
			}
			if ("439".equals(blocks.get(groupPosition).contentStyle)) {
				return getChildTypeCount() - 5;
			}
			if ("438".equals(blocks.get(groupPosition).contentStyle)) {
				return getChildTypeCount() - 4;
			}
			if ("316".equals(blocks.get(groupPosition).contentStyle)) {
				return getChildTypeCount() - 3;
			}
			if ("323".equals(blocks.get(groupPosition).contentStyle)) {
				return getChildTypeCount() - 2;
			}
			if ((blocks.get(groupPosition).hasMore || (BlockStyleUtils.isStyle226To231(blocks.get(groupPosition))
					&& !BaseTypeUtils.isListEmpty(blocks.get(groupPosition).list)
					&& blocks.get(groupPosition).num <= blocks.get(groupPosition).list.size()))
					&& childPosition + 1 == getChildrenCount(groupPosition)) {
				return getChildTypeCount() - 1;
			}
		}
		PageCardListBean.PageCardRecyclerBean childBean = getChildBean(groupPosition, childPosition);
		if (childBean == null) {
			return 0;
		} else {
			int childTypeCount = getChildTypeCount();
			return childBean.type >= childTypeCount ? childTypeCount - 1 : childBean.type;
		}
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildTypeCount() {
		// Thirteen types are added on top of the bean's own child types, matching the reserved
		// offsets in getChildType.
		return pageCardListBean == null ? super.getChildTypeCount() : 13 + pageCardListBean.childTypeCount;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		PageCardListBean.PageCardBlock block = getBlock(groupPosition);
		if (block == null || BaseTypeUtils.isListEmpty(block.childList)) {
			return 0;
		}
		int count = block.getLine(getItemCount(groupPosition), pageCardListBean);
		if (BaseTypeUtils.getElementFromList(blocks, groupPosition) != null) {
			HomeBlock b = blocks.get(groupPosition);
			if ("323".equals(b.contentStyle) | "691".equals(b.contentStyle)
					|| "437".equals(b.contentStyle)
					|| "438".equals(b.contentStyle)
					|| "572".equals(blocks.get(groupPosition).contentStyle)
					|| "571".equals(blocks.get(groupPosition).contentStyle)
					|| "439".equals(b.contentStyle)
					|| "440".equals(b.contentStyle)
					|| "455".equals(b.contentStyle)
					|| "709".equals(b.contentStyle)
					|| "482".equals(b.contentStyle)) {
				return 1;
			}
			// 316和123是一样的。
			if ("316".equals(b.contentStyle) || "123".equals(b.contentStyle)) {
				count = 1;
			}
			if (b.hasMore || (BlockStyleUtils.isStyle226To231(b) && !BaseTypeUtils.isListEmpty(b.list)
					&& b.num <= b.list.size())) {
				count += 1;
			}
		}
		return count;
	}

	@Override
	public HomeBlock getGroup(int groupPosition) {
		return (BaseTypeUtils.getElementFromList(blocks, groupPosition) == null) ? null : blocks
				.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// blocks is null after release, and this count treats that as empty.
		return blocks == null ? 0 : blocks.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public int getGroupType(int groupPosition) {
		if (BaseTypeUtils.getElementFromList(blocks, groupPosition) != null) {
			if ("316".equals(blocks.get(groupPosition).contentStyle) || "323".equals(blocks.get(groupPosition).contentStyle)
					| "691".equals(blocks.get(groupPosition).contentStyle)
					|| "437".equals(blocks.get(groupPosition).contentStyle)
					|| "438".equals(blocks.get(groupPosition).contentStyle)
					|| "572".equals(blocks.get(groupPosition).contentStyle)
					|| "571".equals(blocks.get(groupPosition).contentStyle)
					|| "439".equals(blocks.get(groupPosition).contentStyle)
					|| "440".equals(blocks.get(groupPosition).contentStyle)
					|| "455".equals(blocks.get(groupPosition).contentStyle)) {
				return 0;
			}
		}
		if (BaseTypeUtils.getElementFromList(blocks, groupPosition) != null) {
			HomeBlock b = blocks.get(groupPosition);
			if ("482".equals(b.contentStyle)
					|| "709".equals(b.contentStyle)) {
				return getGroupTypeCount() - 8;
			}
			if (b.contentType == 14) {
				return getGroupTypeCount() - 7;
			}
			if (b.contentType == 15) {
				return getGroupTypeCount() - 6;
			}
			if ("534".equals(b.contentStyle)) {
				return getGroupTypeCount() - 5;
			}
			if ("38".equals(b.contentStyle)) {
				return getGroupTypeCount() - 4;
			}
			if ("113".equals(b.contentStyle)) {
				return getGroupTypeCount() - 3;
			}
			if ("46".equals(b.contentStyle)) {
				return getGroupTypeCount() - 2;
			}
			if ("6".equals(b.contentStyle)) {
				return getGroupTypeCount() - 1;
			}
		}
		return super.getGroupType(groupPosition);
	}

	@Override
	public int getGroupTypeCount() {
		// Eight group types are added on top of the bean's own, matching the offsets in
		// getGroupType.
		return pageCardListBean == null ? super.getGroupTypeCount() : 8 + pageCardListBean.groupTypeCount;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public void release() {
		super.release();
		destroyWebViews();
		if (blocks != null) {
			blocks.clear();
			blocks = null;
		}
		if (positionViews != null) {
			positionViews.clear();
		}
		if (namedViews != null) {
			namedViews.clear();
		}
		if (adDataMap != null) {
			Set<Entry<String, AdBanner>> entrys = adDataMap.entrySet();
			Entry<String, AdBanner> entry;
			for (Iterator<Entry<String, AdBanner>> it = entrys.iterator(); it.hasNext(); ) {
				entry = it.next();
				if (entry.getValue() != null) {
					entry.getValue().destroy();
				}
			}
			adDataMap.clear();
		}
		if (nativeAdMap != null) {
			Set<Entry<String, ViewPanel>> entrys = nativeAdMap.entrySet();
			Entry<String, ViewPanel> entry;
			for (Iterator<Entry<String, ViewPanel>> it = entrys.iterator(); it.hasNext(); ) {
				entry = it.next();
				if (entry.getValue() != null) {
					entry.getValue().destroy();
				}
			}
			nativeAdMap.clear();
		}
		if (changeTask != null) {
			changeTask.cancel();
		}
		if (blockMap != null) {
			blockMap.clear();
			blockMap = null;
		}
		if (topCardHolders != null) {
			topCardHolders.clear();
			topCardHolders = null;
		}
		if (posterHolders != null) {
			posterHolders.clear();
			posterHolders = null;
		}
	}

	public void clearViewCache() {
		// Drops the cached ad views only; the ad element map is kept.
		if (positionViews != null) {
			positionViews.clear();
		}
	}

	/**
	 * Destroys every cached web panel and resets webViewsLoaded, so the next setVisibleState(true)
	 * builds them again.
	 */
	protected void destroyWebViews() {
		if (webViewMap == null) {
			return;
		}
		Set<String> keys = webViewMap.keySet();
		UrlPanel webView;
		for (String key : keys) {
			if ((webView = webViewMap.get(key)) == null) {
				continue;
			}
			webView.destory();
		}
		webViewMap.clear();
		webViewsLoaded = false;
	}

	/**
	 * Shows up to three titles from the first sub block, with a divider before each title after
	 * the first. All titles and dividers are hidden first so that recycled rows show nothing
	 * stale. The holder needs three title views and two dividers when three titles are present. A
	 * null item ends the loop, leaving the later titles hidden. Text colors follow the dark flag
	 * and the channel theme.
	 */
	protected void bindSubBlockTitles(SubTitleHolder holder, final HomeBlock block, final int position,
			final boolean isHomeTabY, final String flag, ChannelListBean.Channel mChannel, boolean isUserSkin) {
		TextView[] titleViews = holder.titleViews;
		for (TextView tv : titleViews) {
			tv.setVisibility(View.GONE);
		}
		View[] dividerViews = holder.dividerViews;
		for (View tv : dividerViews) {
			tv.setVisibility(View.GONE);
		}
		if (BaseTypeUtils.getElementFromList(block.sub_block, 0) == null) {
			return;
		}
		List<HomeMetaData> datas = block.sub_block.get(0).list;
		if (BaseTypeUtils.isListEmpty(datas)) {
			return;
		}
		// Example: a sub block with 5 items shows 3 titles and 2 dividers.
		int min = Math.min(datas.size(), 3);
		for (int pos = 0; pos < min; pos++) {
			final HomeMetaData data = (HomeMetaData) BaseTypeUtils.getElementFromList(datas, pos);
			if (data == null) {
				return;
			}
			titleViews[pos].setText(data.nameCn);
			if (pos != 0) {
				dividerViews[pos - 1].setVisibility(View.VISIBLE);
			}
			titleViews[pos].setVisibility(View.VISIBLE);
			if (isDark) {
				titleViews[pos].setTextColor(context.getResources().getColor(com.letv.android.client.commonlib.R.color.letv_color_80ffffff));
			} else {
				if (isUserSkin || mChannel == null || mChannel.channelTheme == null
						|| EpisodeTitleUtils.getIntColor(mChannel.channelTheme.navUnSelColorValue) == -100) {
					titleViews[pos].setTextColor(context.getResources().getColor(com.letv.android.client.commonlib.R.color.letv_color_80000000));
				} else {
					titleViews[pos].setTextColor(EpisodeTitleUtils.getIntColor(mChannel.channelTheme.navUnSelColorValue));
				}
			}
			final int pos_ = pos;
			// A click opens the title's page and logs fragid, scid from flag, the 1-based slot lc
			// and the title name; the page id is the index page on the home tab, and otherwise the
			// page for the block's cid.
			titleViews[pos].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					UIControllerUtils.gotoActivity(context, data, -1, 26);
					int cid = BaseTypeUtils.stoi(block.cid);
					String pageId = isHomeTabY ? PageIdConstant.index : PageIdConstant.getPageIdByChannelId(cid);
					String logInfo = "fragid=" + block.fragId + "&scid=" + flag + "&lc="
							+ (pos_ + 1) + "&lcname=" + data.nameCn;
					StatisticsUtils.statisticsActionInfo(context, pageId, "0",
							null, block.blockname, position + 1, logInfo, block.cid, null,
							null, null, null, block.reid, -1, block.bucket, block.area,
							null, null, null);
				}
			});
		}
	}

	/**
	 * Removes ad items whose banner was stored but came back without data; items with no stored
	 * banner are kept. Items are read from a copy and indices run backwards, so each removal only
	 * shifts items already visited. Example: with items 0..4 and empty ads at 1 and 3, index 3 is
	 * removed first, then index 1.
	 */
	protected void removeUnloadedAds(HomeBlock block, int groupPosition) {
		if (block == null) {
			return;
		}
		if (BaseTypeUtils.isListEmpty(block.list)) {
			return;
		}
		if (adDataMap == null) {
			return;
		}
		HomeMetaData data;
		List<HomeMetaData> list = new ArrayList<>(block.list);
		for (int i = block.list.size() - 1; i >= 0; i--) {
			data = (HomeMetaData) BaseTypeUtils.getElementFromList(list, i);
			if (data != null && !TextUtils.isEmpty(data.posid)) {
				AdBanner banner = adDataMap.get(groupPosition + "|" + data.posid);
				if (banner != null && banner.getData() == null) {// 移除未拉取成功的数据
					block.list.remove(i);
				}
			}
		}
	}

}
