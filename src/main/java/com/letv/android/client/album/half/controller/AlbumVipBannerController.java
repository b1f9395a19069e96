/*
 * Controls the half-screen VIP promotion banner, a single custom view rather than a list of items.
 * setCardData stores the card and the server banner data, createView inflates the layout and finds
 * its views, and onShown calls refresh each time the card appears. refresh clears the texts, hides
 * the card and then decides whether to show it. The decision uses the subscription flag, whether
 * the data is real or default, whether the video or album needs payment, and the remaining VIP
 * days. showBanner draws the banner image or a text title plus the tips, and a click reports
 * statistics and opens a page chosen by metaData.at.
 */
package com.letv.android.client.album.half.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;
import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.adapter.PageCardRecyclerAdapter;
import com.letv.android.client.commonlib.config.LetvVipActivityConfig;
import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.core.BaseApplication;
import com.letv.core.bean.AlbumPageCard;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.bean.VipBannerInfoBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.download.image.ImageDownloadStateListener;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.pagecard.LayoutParser;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

/**
 * 播放页半屏Vip推广banner的卡片信息
 */
public class AlbumVipBannerController extends AlbumHalfListController {

    // 需要vip付费的视频
    private boolean needPay = false;

    /**
     * 是否是使用默认数据
     */
    private boolean usingDefaultData = true;

    /**
     * Banner data from the server. It stays null until setCardData receives a non-null info, and
     * it keeps its old value if a later call passes null.
     */
    private HomeMetaData metaData;

    /**
     * Root of the inflated card layout. It is null until createView runs with a vipCard, which is
     * why refresh returns early while it is null.
     */
    private View vipCardView;

    /**
     * Title shown when no banner image is used. refresh empties it so that showBanner can tell
     * whether a title was already set during this pass.
     */
    private TextView titleView4;

    private View vipTopView;

    private View topLineView;

    /**
     * Visible only while a banner image is shown; its visibility decides the type=1 or type=2
     * value in every statistics call here.
     */
    private ImageView bannerImage;

    private TextView tipsView;

    /**
     * Discount tip above the card; it is shown only while the user has discount items and the tip
     * text is not empty.
     */
    private TextView floatTipView;


    public AlbumVipBannerController(Context context, AlbumHalfFragment fragment, AlbumPlayManager playManager) {
        super(context, fragment, playManager);
    }

    private void gotoVipPage(String pageId) {
        String albumId = "";
        // The album id is passed only when the host is AlbumPlayActivity with a current player;
        // otherwise the VIP page gets an empty id.
        if (context instanceof AlbumPlayActivity && playController.getCurrentPlayer() != null) {
            albumId = String.valueOf(playController.getCurrentPlayer().aid);
        }
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new LetvVipActivityConfig(context).createForPlayer(albumId,
                "", "", pageId)));
    }

    private void showBanner() {
        if (metaData != null) {
            // With server data the image takes priority. Without an image the nameCn is used as
            // the title, and an empty name falls back to the default VIP or non-VIP title.
            if (!TextUtils.isEmpty(metaData.mobilePic)) {
                loadBannerImage(metaData.mobilePic);
            } else {
                showPlaceholderTitle(metaData.nameCn);
            }
        } else if (TextUtils.isEmpty(titleView4.getText())) {
            showPlaceholderTitle("");
        }
        updateTipText();
        updateDiscountTip();
        // The card is made visible last, after the image, title and tips are set.
        vipCardView.setVisibility(View.VISIBLE);
    }

    private void updateDiscountTip() {
        if (PreferencesManager.getInstance().getHasDiscountItems() && !TextUtils.isEmpty(TipUtils.getTipMessage("2000078"))) {
            // The text and the statistics call happen only when the tip changes from hidden to
            // visible, so repeated refresh calls report it once until it is hidden again.
            if (floatTipView.getVisibility() != View.VISIBLE) {
                floatTipView.setText(TipUtils.getTipMessage("2000078"));
                floatTipView.setVisibility(View.VISIBLE);

                StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(),
                        UIsUtils.isLandscape() ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage,
                        "19", "m03", floatTipView.getText().toString(),
                        1, "type=" + (bannerImage.getVisibility() == View.VISIBLE ? 2 : 1));
            }
        } else {
            floatTipView.setVisibility(View.GONE);
        }
    }

    private void loadBannerImage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Any banner URL hides the top line before loading; a failed download brings it back
        // through showPlaceholderTitle.
        topLineView.setVisibility(View.GONE);
        // GIFs go through Glide, which caches the decoded resource on disk, and the image view is
        // shown at once. Other URLs use ImageDownloader, and the image replaces the top title only
        // inside loadSuccess.
        if (url.endsWith(".gif")) {
            bannerImage.setVisibility(View.VISIBLE);
            vipTopView.setVisibility(View.GONE);
            if (context != null) {
                RequestManager glide = Glide.with(context);
                RequestBuilder<GifDrawable> builder = glide.asGif();
                // Loads metaData.mobilePic, which is the url that showBanner passes, so metaData
                // must be non-null whenever this method runs.
                RequestBuilder<GifDrawable> load = builder.load(metaData.mobilePic);
                RequestBuilder<GifDrawable> options = load.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                options.into(bannerImage);
            }
        } else {
            ImageDownloadStateListener downloadStateListener = new
                    ImageDownloadStateListener() {

                        @Override
                        public void loading() {
                        }

                        @Override
                        public void loadSuccess(Bitmap bitmap) {
                            bannerImage.setImageBitmap(bitmap);
                            bannerImage.setVisibility(View.VISIBLE);
                            vipTopView.setVisibility(View.GONE);
                        }

                        @Override
                        public void loadSuccess(View v, Bitmap b,
                                                String imageUrl) {
                        }

                        @Override
                        public void loadSuccess(Bitmap b, String imageUrl) {

                        }

                        @Override
                        public void loadFailed() {
                            // A failed download falls back to the default title, which hides the
                            // image and shows the top views.
                            showPlaceholderTitle("");
                        }
                    };
            ImageDownloader.getInstance().download(metaData.mobilePic, downloadStateListener);
        }
    }

    private void updateTipText() {
        ViewGroup.LayoutParams layoutParams = tipsView.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        // Starts at the one-line height and switches to 36dp only when a tip is chosen; with no
        // tip the view keeps 16dp and stays empty.
        layoutParams.height = UIsUtils.dipToPx(16f);
        String tip = "";
        // 时间以天为单位，换算秒数
        long days = PreferencesManager.getInstance().getLastdays() / 86400;

        // VIP users get one tip at 0 days and another from 1 to 15 days. Non-VIP users get a tip
        // when days is between -31 and 0. Any other value leaves tip empty.
        if (PreferencesManager.getInstance().isVip()) {
            if (days == 0) {
                tip = TipUtils.getTipMessage("10104");
            } else if (days > 0 && days <= 15) {
                tip = TipUtils.getTipMessage("10091");
            }
        } else {
            if (days <= 0 && days >= -31) {
                tip = TipUtils.getTipMessage("2000065");
            }
        }

        if (!TextUtils.isEmpty(tip)) {
            layoutParams.height = UIsUtils.dipToPx(36f);
        } else {
            return;
        }

        if (tip.contains("%d")) {
            // The -1 limit keeps trailing empty parts, so "x%d" splits into "x" and "" and still
            // counts as two parts. A tip with two or more %d yields three or more parts and adds
            // no text.
            String[] tipArray = tip.split("%d", -1);
            if (tipArray.length == 2) {
                String prefix = tipArray[0];
                String suffix = tipArray[1];

                // The day count is bold and coloured; for example, tip "a%db" with days 3 becomes
                // "a", then a styled "3", then "b".
                String dayString = String.valueOf(days);
                SpannableString ss = new SpannableString(dayString);
                ForegroundColorSpan fcs = new ForegroundColorSpan(0xFFFFA100);
                ss.setSpan(fcs, 0, dayString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                StyleSpan ts = new StyleSpan(Typeface.BOLD);
                ss.setSpan(ts, 0, dayString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Appends instead of setting the text, which relies on refresh having emptied
                // tipsView before showBanner runs.
                tipsView.append(prefix);
                tipsView.append(ss);
                tipsView.append(suffix);
            }
        } else {
            tipsView.setText(tip);
        }
    }

    private void showPlaceholderTitle(String title) {
        // An empty title is replaced by the VIP or non-VIP default string, chosen by the current
        // VIP flag.
        if (TextUtils.isEmpty(title)) {
            title = PreferencesManager.getInstance().isVip() ? StringUtils.getString(R.string
                    .detail_half_player_vip_title) : StringUtils.getString(R.string
                    .detail_half_player_no_vip_title);
        }
        bannerImage.setVisibility(View.GONE);
        topLineView.setVisibility(View.VISIBLE);
        vipTopView.setVisibility(View.VISIBLE);
        titleView4.setText(title);
    }

    // 返回统计维度m01--pageId
    private String trackClickAndGetPageId() {
        String m01 = "m01";
        String name;
        int at;

        if (PreferencesManager.getInstance().isVip()) {
            at = 2;
            name = "立即续费";
        } else {
            at = 1;
            name = "开通会员";
        }

        // type=2 means the banner image was visible at click time, and type=1 means the text title
        // was shown.
        String param = "type=" + (bannerImage.getVisibility() == View.VISIBLE ? "2" : "1");
        sendPlayStatistics(true, m01, at, name, param, false, false);

        // The conditional binds more loosely than +, so landscape returns fullPlayPage alone.
        // Portrait returns brateNixPage followed by "_m01_" and at, for example "_m01_1" for a
        // non-VIP user.
        return UIsUtils.isLandscape(context) ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage + "_" + m01 + "_" + at;
    }

    @Override
    protected View createView() {
        // Without vip card data an empty View is returned and the other view fields stay null, so
        // refresh will do nothing.
        if (card == null || card.vipCard == null) {
            return new View(context);
        }

        layoutParser = LayoutParser.from(context);
        vipCardView = layoutParser.inflate(card.vipCard.layout, null);

        // The card is wrapped in a vertical container; hiding vipCardView later leaves the
        // container in place but empty.
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.addView(vipCardView);

        titleView4 = layoutParser.getViewByName("title", new TextView(context));
        vipTopView = layoutParser.getViewByName("vip_top", new View(context));
        bannerImage = layoutParser.getViewByName("image", new ImageView(context));
        topLineView = layoutParser.getViewByName("top_line", new View(context));
        floatTipView = layoutParser.getViewByName("float_tip", new TextView(context));
        tipsView = layoutParser.getViewByName("tips", new TextView(context));

        vipCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pageId = trackClickAndGetPageId();
                // With server data, at 40 opens the VIP page, at 5 with subTitle "1" expands
                // webViewUrl inside the fragment, and any other value goes to gotoActivity.
                // Without data the VIP page opens.
                if (metaData != null) {
                    if (metaData.at == 40) {
                        gotoVipPage(pageId);
                    } else if (metaData.at == 5 && "1".equals(metaData.subTitle)) {
                        fragment.openTextCardExpand(AlbumVipBannerController.this, metaData
                                .webViewUrl);
                    } else {
                        UIControllerUtils.gotoActivity(context, metaData);
                    }
                } else {
                    gotoVipPage(pageId);
                }
            }
        });
        return container;
    }

    public void refresh() {
        if (vipCardView == null || tipsView == null || titleView4 == null) {
            return;
        }
        // Hides the card and clears both texts first so that each refresh starts blank and tips
        // are not appended twice.
        vipCardView.setVisibility(View.GONE);
        tipsView.setText("");
        titleView4.setText("");

        // A logged-in user with the normal subscription flag set does not see the banner.
        if (PreferencesManager.getInstance().isLogin() && PreferencesManager.getInstance()
                .getNormalIsSubscribe()) {
            vipCardView.setVisibility(View.GONE);
            return;
        }

        // Real server data is shown regardless of the video's pay state, and needPay is forced to
        // true so that reportExposure fires.
        if (metaData != null && !usingDefaultData) {
            needPay = true;
            showBanner();
            return;
        }
        // With default or no data the banner appears only for paid content. The current video is
        // checked first, then the album if the video does not need payment.
        if (fragment.getCurrentVideo() != null) {
            needPay = fragment.getCurrentVideo().needPay();
        }
        if (!needPay && fragment.getAlbumInfo() != null) {
            needPay = fragment.getAlbumInfo().needPay();
        }
        if (!needPay) {
            return;
        }

        final boolean isHk = LetvUtils.isInHongKong();
        final boolean isVip = PreferencesManager.getInstance().isVip();
        // In Hong Kong a region tip becomes the title first; showBanner keeps it unless metaData
        // supplies an image or a title.
        if (isHk) {
            showPlaceholderTitle(TipUtils.getTipMessage(isVip ? "20090" : "20086"));
        }

        long days = PreferencesManager.getInstance().getLastdays() / 86400;

        // VIP users see the banner only when 0 to 15 days remain, so 20 days hides it; non-VIP
        // users see it for any day count.
        if (isVip && (days < 0 || days > 15)) {
            vipCardView.setVisibility(View.GONE);
        } else {
            showBanner();
        }
    }

    @Override
    public Object createCard(LayoutParser parser, String cardName) {
        return null;
    }

    public void setCardData(VipBannerInfoBean info, AlbumPageCard card) {
        // card and card.vipCard must be non-null, since the position is read at the end. A null
        // info keeps the previous metaData and usingDefaultData.
        rank = -1;
        this.card = card;
        if (info != null) {
            metaData = info.data;
            usingDefaultData = info.isDefaultData;
        }
        rank = card.vipCard.position;
    }

    @Override
    public void reportExposure() {
        // Exposure is reported only when the last refresh found payment needed and the card is
        // expanded; the parameters join the vid list, the pid list and the image type.
        if (needPay && expanded) {
            String name;
            int at;

            if (PreferencesManager.getInstance().isVip()) {
                at = 2;
                name = "立即续费";
            } else {
                at = 1;
                name = "开通会员";
            }

            sendPlayStatistics(false, "m01", at, name, buildVidListParam() + "&" + buildPidListParam() + "&type=" + (bannerImage.getVisibility() == View
                    .VISIBLE ? "2" : "1"), false, false);
        }
    }

    @Override
    public String getTitleText() {
        // Used as the statistics title; it is empty when there is no server name.
        if (metaData != null && !TextUtils.isEmpty(metaData.nameCn)) {
            return metaData.nameCn;
        }
        return "";
    }

    @Override
    public void onShown(View visibleView) {
        super.onShown(visibleView);
        // Each showing re-runs refresh, so changes to login, VIP and subscription state take
        // effect.
        refresh();
    }

    @Override
    protected void onItemClick(LetvBaseBean object, int position) {

    }

    @Override
    public void onRelease() {
        // Sends an m02 statistic with no position, name or params when the controller is released.
        sendPlayStatistics(true, "m02", -1, null, null, false , false);
    }

    @Override
    public void bindItem(PageCardRecyclerAdapter.ItemViewHolder itemViewHolder, LetvBaseBean item, int position) {

    }

    @Override
    public void bindItemWithPosition(PageCardRecyclerAdapter.ItemViewHolder itemViewHolder, LetvBaseBean item, int page, int position) {

    }
}
