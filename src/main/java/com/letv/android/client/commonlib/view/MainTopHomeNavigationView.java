/*
 * Builds the home page's top navigation bar: a search box, a "plus" menu, a remote-control button,
 * a sign-in entry and an exit button for the kids mode. onFinishInflate binds the views and
 * inherited frames. updateLayoutForMode then reads preferences and region flags to choose which
 * buttons show and where they sit. onClick sends each tap to a popup, a search screen, a web page,
 * an external intent or a message on the message bus. Search taps and scanner taps first post a
 * FilterEvent on RxBus and then act after a short Handler delay. The sign-in entry can add user
 * fields and an MD5 signature to its URL before opening it.
 */
package com.letv.android.client.commonlib.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.letv.android.client.commonlib.R;
import com.letv.android.client.commonlib.config.CaptureActivityConfig;
import com.letv.android.client.commonlib.config.LetvWebViewActivityConfig;
import com.letv.android.client.commonlib.config.SearchMainActivityConfig;
import com.letv.android.client.commonlib.config.PrileTraSwitchActivityConfig;
import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.core.BaseApplication;
import com.letv.core.config.LetvConfig;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.MD5;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.core.view.listener.TouchListenerUtil;
import com.letv.datastatistics.constant.PageIdConstant;
import com.letv.datastatistics.util.DataUtils;

import app.event.FilterEvent;
import theme.ThemeManager;

public class MainTopHomeNavigationView extends MainTopBaseNavigationView {

    private static int topNavIconSize = UIsUtils.dipToPx(34);
    private static float topNavIconHeight = UIsUtils.dipToPx(36);
    private static int topNavPadding = UIsUtils.dipToPx(6);
    private View layoutView;
    private Context context;
    private TextView searchText;
    private ImageView searchHotIcon;
    /**
     * Set by setNavigationSeachText when a caller puts its own text in the box; while true,
     * startSearch searches for the shown text instead of opening the preference-driven search
     * type.
     */
    private boolean searchTextOverridden;
    private boolean showSearchView = true;
    private int lastNavigationType = -1;

    /**
     * Page id sent with the search and "more" statistics; defaults to the index page until
     * setCurrentPageId changes it.
     */
    private String pageId = PageIdConstant.index;
    /**
     * Layout branch chosen by updateLayoutForMode: 1 for kids mode or the default layout, 3 for
     * the first remote-and-sign layout, 0 for the wider layout; -1 until that method runs.
     */
    private int navigationMode = -1;
    /**
     * These three widths are recomputed in pixels by every branch of updateLayoutForMode from the
     * shorter screen side, so they follow the chosen layout.
     */
    private int searchMaxWidth;
    private int searchMinWidth;
    private int searchStartMargin;
    private int leftSignMargin;
    private int gameIconMargin;

    private TextView prileTraExitText;
    public MainTopHomeNavigationView(Context context) {
        this(context, null);
    }

    public MainTopHomeNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Rebuilt on each tap of the plus icon; the popup item handlers read it to dismiss the menu
     * that is showing.
     */
    private PopupWindow morePopupWindow;

    @Override
    protected void onSearchRequested(String query) {
        startSearch(pageId, "a2");
    }

    private ImageView plusIcon;

    /**
     * Full-screen overlay inflated once in onFinishInflate and added to the activity's decor view
     * while the plus popup is open, then removed when the popup is dismissed.
     */
    private View maskView;

    /**
     * Inflates the plus menu and routes its three items back to this view's onClick. It dims the
     * screen with maskView and anchors the popup under the tapped view. It needs onFinishInflate
     * to have run, since maskView must exist, and it needs the context to be an Activity, since
     * the decor view is reached by casting.
     */
    private void showMorePopup(View v) {
        View view = View.inflate(getContext(), R.layout.pop_home_top_plus, null);
        int width = getResources().getDimensionPixelOffset(R.dimen.home_top_pop_window_width);
        int verticalPadding = getResources().getDimensionPixelOffset(R.dimen.letv_dimens_text_6);

        morePopupWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        view.findViewById(R.id.pop_play_record_container).setOnClickListener(this);
        view.findViewById(R.id.pop_download_center_container).setOnClickListener(this);
        view.findViewById(R.id.pop_scanner_container).setOnClickListener(this);

        TouchListenerUtil.setOnTouchListener(view.findViewById(R.id.pop_play_record_container));
        TouchListenerUtil.setOnTouchListener(view.findViewById(R.id.pop_download_center_container));
        TouchListenerUtil.setOnTouchListener(view.findViewById(R.id.pop_scanner_container));

        morePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Removing the mask on dismiss covers every way the popup closes: an outside
                // touch, the back key, or a dismiss() call from an item handler.
                ViewGroup mView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
                mView.removeView(maskView);
            }
        });
        morePopupWindow.setFocusable(true);
        morePopupWindow.setOutsideTouchable(true);
        morePopupWindow.setBackgroundDrawable(new ColorDrawable(0x0));
        // A view can have only one parent, so a mask left from an earlier popup is detached before
        // it is added again; addView would throw otherwise.
        if (maskView.getParent() != null) {
            ((ViewGroup) ((Activity) context).getWindow().getDecorView()).removeView(maskView);
        }

        ((ViewGroup) ((Activity) context).getWindow().getDecorView()).addView(maskView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The x offset moves the popup left so its right edge meets the anchor's centre: for a
        // 300px popup and a 60px icon, xoff = -(300 - 30) = -270. The y offset lifts it by the
        // padding dimension.
        morePopupWindow.showAsDropDown(v, -(width - (v.getWidth() >> 1)), -verticalPadding);
    }

    /**
     * Adds the app key, user id, URL-encoded nickname, time in seconds, sex code, IMEI, an empty
     * idfa and an MD5 sign to the sign-in URL. The same timestamp and fields feed buildSignature,
     * so the sign matches the query values.
     */
    public static String buildLazySignUrl(String url) {
        LogInfo.log("pjf", "lazy begin : " + url);
        PreferencesManager mManager = PreferencesManager.getInstance();
        String userId = mManager.getUserId();
        String nickName = mManager.getNickName();
        String timestamp = System.currentTimeMillis() / 1000 + ""; // 当前时间戳，精确到秒
        String sex = "";
        // Only the stored genders "1" and "2" pass through; an empty, null or other value is sent
        // as "0".
        String gender = mManager.getUserGender();
        if (TextUtils.isEmpty(gender)) {
            sex = "0";
        } else if (gender.equals("1")) {
            sex = "1";
        } else if (gender.equals("2")) {
            sex = "2";
        } else {
            sex = "0";
        }
        String imei = "";
        String idfa = "";
        imei = DataUtils.getDataEmpty(DataUtils.getIMEI(BaseApplication.getInstance())); // android使用此imei
        // The signature is computed from the raw values before any of them go into the URL.
        String sign = buildSignature("YOUR_APP_KEY", userId, nickName, timestamp, sex, imei);

        // 构建url
        StringBuilder addBuilder = new StringBuilder();
        if (!url.contains("appKey")) { // 为了避免appkey重复，先判断appkey
            if (url.contains("?")) {
                addBuilder.append("&");
            } else {
                addBuilder.append("?");
            }

            addBuilder.append("appKey=" + "YOUR_APP_KEY");
        }
        // The nickname is URL encoded so that it decodes to the same value passed to buildSignature;
        // the other values are appended as they are.
        addBuilder.append("&userId=" + userId);
        addBuilder.append("&nickName=" + Uri.encode(nickName));
        addBuilder.append("&time=" + timestamp);
        addBuilder.append("&sign=" + sign);
        addBuilder.append("&sex=" + sex);
        addBuilder.append("&imei=" + imei);
        // idfa stays empty here, which matches the signature, where "idfa" is added with no value.
        addBuilder.append("&idfa=" + idfa);

        String lazyUrl = url + addBuilder.toString();
        LogInfo.log("pjf", "lazyUrl: " + lazyUrl);
        return lazyUrl;
    }

    /**
     * 得到签名
     *
     * @param imei android使用的参数
     */
    public static String buildSignature(String appKey, String userId, String nickName, String timestamp, String sex,
            String imei) {
        // Joins each field name with its value, in alphabetical order of the names and with no
        // separators. For example, userId "42", nickName "a", time "100", sex "1" and imei "x"
        // give "appKey" + key + "idfaimeixnickNameasex1time100userId42". The app secret string
        // resource is then appended and the whole string is MD5-hashed.
        StringBuilder signBuilder = new StringBuilder();
        signBuilder.append("appKey" + appKey);
        signBuilder.append("idfa");
        signBuilder.append("imei" + imei);
        signBuilder.append("nickName" + nickName);
        signBuilder.append("sex" + sex);
        signBuilder.append("time" + timestamp);
        signBuilder.append("userId" + userId);
        // logged before the secret is appended
        LogInfo.log("pjf", "begin sign: " + signBuilder.toString());
        signBuilder.append(BaseApplication.getInstance().getString(R.string.lazy_app_secret));
        String sign = MD5.MD5Encode(signBuilder.toString());
        return sign;
    }

    /**
     * Changes searchText visibility only when it differs from the requested style: VISIBLE for the
     * default style, GONE otherwise.
     */
    private void setSearchView(boolean isDefaultStyle) {
        if (searchText.getVisibility() != View.VISIBLE && isDefaultStyle == true) {
            searchText.setVisibility(View.VISIBLE);
        } else if (searchText.getVisibility() == View.VISIBLE && isDefaultStyle == false) {
            searchText.setVisibility(View.GONE);
        }
    }

    /**
     * Recolours only the views that are visible now, so a hidden icon keeps its old drawable and
     * needs this method called again after it is shown.
     */
    public void setBlackIcons() {
        if (searchContainer.getVisibility() == View.VISIBLE) {
            searchContainer.setBackgroundResource(R.drawable.rounded_edittext_grey);
            if (searchText.getVisibility() == View.VISIBLE) {
                searchText.setTextColor(context.getResources().getColor(R.color.letv_color_ff000000));
            }
            if (searchHotIcon.getVisibility() == View.VISIBLE) {
                searchHotIcon.setImageResource(R.drawable.black_search_icon);
            }
        }
        if (plusIcon.getVisibility() == View.VISIBLE) {
            plusIcon.setImageResource(R.drawable.black_plus_icon);
        }
        if (remoteFrame.getVisibility() == View.VISIBLE) {
            remoteIcon.setImageResource(R.drawable.black_remote_icon);
        }
    }

    /**
     * Same as setBlackIcons, including the same grey box background; only the text colour and the
     * icon drawables differ.
     */
    public void setWhiteIcons() {
        if (searchContainer.getVisibility() == View.VISIBLE) {
            searchContainer.setBackgroundResource(R.drawable.rounded_edittext_grey);
            if (searchText.getVisibility() == View.VISIBLE) {
                searchText.setTextColor(context.getResources().getColor(R.color.letv_color_FFE0E0E0));
            }
            if (searchHotIcon.getVisibility() == View.VISIBLE) {
                searchHotIcon.setImageResource(R.drawable.white_search_icon);
            }
        }
        if (plusIcon.getVisibility() == View.VISIBLE) {
            plusIcon.setImageResource(R.drawable.white_plus_icon);
        }
        if (remoteFrame.getVisibility() == View.VISIBLE) {
            remoteIcon.setImageResource(R.drawable.white_remote_icon);
        }
    }

    /**
     * Takes colours and pictures from the current theme, but only for views that are visible now;
     * the search icon falls back to the white drawable when the theme has no "le_search_icon"
     * item.
     */
    public void applySkinIcons() {
        ThemeManager themeManager = ThemeManager.getInstance(context);
        if (searchContainer.getVisibility() == View.VISIBLE) {
            themeManager.applyTopBackground(searchContainer, themeManager.getItemInfo("le_search_color"));
            if (searchText.getVisibility() == View.VISIBLE) {
                themeManager.applyColor(searchText, "le_search_wdcolor");
            }
            if (searchHotIcon.getVisibility() == View.VISIBLE) {
                if (ThemeManager.getInstance(context).hasItem("le_search_icon")) {
                    themeManager.loadPicture(searchHotIcon, "le_search_icon", false);
                } else {
                    searchHotIcon.setImageResource(R.drawable.white_search_icon);
                }
            }
        }
        if (playRecordView.getVisibility() == View.VISIBLE) {
            themeManager.loadPicture(playRecordView, "home_history", false);
        }
        if (downloadCenterView.getVisibility() == View.VISIBLE) {
            themeManager.loadPicture(downloadCenterView, "home_download", false);
        }
        if (plusIcon.getVisibility() == View.VISIBLE) {
            themeManager.loadPicture(plusIcon, "home_plus", false);
        }
        if (remoteFrame.getVisibility() == View.VISIBLE) {
            themeManager.loadPicture(remoteIcon, "home_remote", false);
        }
    }

    /**
     * Reads the stored search-word info. Type "2" in slot 0 shows one of two fixed prompts, picked
     * by whether slot 2 is "1"; any other type shows slot 1 as hot-word text. A null or shorter
     * array leaves the text unchanged.
     */
    public void updateSearchWords() {
        String[] searchWordsInfo = PreferencesManager.getInstance().getSearchWordsInfo();
        if (searchWordsInfo != null && searchWordsInfo.length >= 3) {
            if (TextUtils.equals("2", searchWordsInfo[0])) {
                searchText.setText(TextUtils.equals("1", searchWordsInfo[2]) ? R.string.leso_search
                        : R.string.leso_search_all);
            } else {
                searchText.setText(searchWordsInfo[1]);
            }
        }
    }

    /**
     * Sends the sign-in exposure statistic only while the sign frame is shown, so it must come
     * after updateLayoutForMode has set visibility.
     */
    public void reportSignExposure() {
        if (signFrame != null && signFrame.getVisibility() == View.VISIBLE) {
            StatisticsUtils.statisticsActionInfo(context, PageIdConstant.index, "19", "a2", "float", -1, null);
        }
    }

    /**
     * Chooses one of four layouts: kids mode; a leading build in Hong Kong or a non-leading build
     * in Hong Kong with the game centre off (mode 3); a non-leading build with the game centre on
     * (mode 0); and every other case (mode 1). Each non-kids layout shows the remote button and
     * may show the sign entry, then sets the search box's right margin to make room for them.
     */
    public void updateLayoutForMode() {
        // Extra dp of right margin the search box keeps for the sign entry; every path that hides
        // the sign sets it to 0, so the box widens by 44dp.
        int signExpandWidth = 44;
        // Kids mode hides the plus, remote and sign buttons, shows the exit text and gives the
        // search box a fixed 100dp right margin.
        if (PreferencesManager.getInstance().getPrileTraEnable()) {// 少儿版
            plusIcon.setVisibility(View.GONE);
            findViewById(R.id.home_plus_word).setVisibility(View.GONE);
            remoteFrame.setVisibility(View.GONE);
            signFrame.setVisibility(View.GONE);
            RelativeLayout.LayoutParams searchPadding = (RelativeLayout.LayoutParams) searchContainer.getLayoutParams();
            searchPadding.setMargins(UIsUtils.dipToPx(17), 0, UIsUtils.dipToPx(100), 0);
            searchContainer.setLayoutParams(searchPadding);

            // All widths come from the shorter screen side, so the layout does not change between
            // portrait and landscape.
            searchMaxWidth = UIsUtils.getMinScreen() - UIsUtils.dipToPx(6);
            searchMinWidth = UIsUtils.dipToPx(58);
            searchStartMargin = UIsUtils.dipToPx(52);

            navigationMode = 1;
            prileTraExitText.setVisibility(View.VISIBLE);
        } else {
            plusIcon.setVisibility(View.VISIBLE);
            findViewById(R.id.home_plus_word).setVisibility(View.VISIBLE);
            prileTraExitText.setVisibility(View.GONE);

            // The remote frame's left margin is the short screen side minus 86dp; on a 360dp-wide
            // screen that is 274dp.
            if ((LetvConfig.isLeading() && LetvUtils.isInHongKong()) || (!LetvConfig.isLeading() && LetvUtils.isInHongKong() && !PreferencesManager.getInstance().getGameCenterEnable())) {
                remoteFrame.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams left = (RelativeLayout.LayoutParams) remoteFrame.getLayoutParams();
                left.setMargins(UIsUtils.getMinScreen() - UIsUtils.dipToPx(86), 0, UIsUtils.dipToPx(50), 0);
                remoteFrame.setLayoutParams(left);
                gameIconMargin = UIsUtils.dipToPx(50);
                // The sign entry shows only when lazy sign is on and either this is not a
                // new-leading build or the leading float flag is on.
                if (PreferencesManager.getInstance().getLazySignEnable() && (!LetvConfig.isNewLeading() || PreferencesManager.getInstance().getLeadingFloatEnable())) {
                    signFrame.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams center = (RelativeLayout.LayoutParams) signFrame.getLayoutParams();
                    center.setMargins(UIsUtils.getMinScreen() - UIsUtils.dipToPx(86), 0, UIsUtils.dipToPx(94), 0);
                    signFrame.setLayoutParams(center);

                    String imageUrl = PreferencesManager.getInstance().getLazySignImageUrl();
                    if (!TextUtils.isEmpty(imageUrl)) {
                        // A ".gif" URL is loaded as an animated GIF; any other URL is loaded as a
                        // still image. Both use the default sign drawable as placeholder and on
                        // error.
                        if (imageUrl.endsWith(".gif")) {
                            Glide.with(context).asGif().load(imageUrl).placeholder(R.drawable.sign_enter)
                                    .error(R.drawable.sign_enter)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(signIcon);
                        } else {
                            Glide.with(context).load(imageUrl).placeholder(R.drawable.sign_enter)
                                    .error(R.drawable.sign_enter)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(signIcon);
                        }
                    }
                    String lazySignUrl = PreferencesManager.getInstance().getLazySignUrl();
                    // The entry is hidden again when its URL targets the "lzxreader" scheme and
                    // that feature is off.
                    if (lazySignUrl.startsWith("lzxreader") && !PreferencesManager.getInstance().getLZXEnable()) {
                        signFrame.setVisibility(View.GONE);
                        signExpandWidth = 0;
                    }
                    // A missing or non-numeric actionType parses as -1; only actionType 30 or 31
                    // hides the entry, and only while the Shanning flag is off.
                    if (!PreferencesManager.getInstance().getShanningEnable() && !TextUtils.isEmpty(lazySignUrl)) {
                        Uri uri = Uri.parse(lazySignUrl);
                        int actionTypeQuery = BaseTypeUtils.stoi(uri.getQueryParameter("actionType"), -1);
                        if (actionTypeQuery == 30 || actionTypeQuery == 31) {
                            LogInfo.log("leiting910", "顶导deeplink闪音关闭");
                            signFrame.setVisibility(View.GONE);
                            signExpandWidth = 0;
                        }
                    }
                } else {
                    signFrame.setVisibility(View.GONE);
                    signExpandWidth = 0;
                }
                RelativeLayout.LayoutParams searchPadding = (RelativeLayout.LayoutParams) searchContainer.getLayoutParams();
                // The right margin is 102dp plus the sign room: 146dp with the sign shown, 102dp
                // with it hidden.
                searchPadding.setMargins(UIsUtils.dipToPx(17), 0, UIsUtils.dipToPx(102 + signExpandWidth), 0);
                searchContainer.setLayoutParams(searchPadding);
                searchMaxWidth = UIsUtils.getMinScreen() - UIsUtils.dipToPx(112);
                searchMinWidth = UIsUtils.dipToPx(102);
                searchStartMargin = UIsUtils.dipToPx(96);
                navigationMode = 3;
            } else if (!LetvConfig.isLeading() && (LetvConfig.isLeading() || LetvUtils.isInHongKong() || PreferencesManager.getInstance().getGameCenterEnable())) {
                // The Hong Kong and non-Hong Kong layouts below use the same margins, widths and
                // mode; the sign entry sits 44dp further left (138dp right margin) than in the
                // other layouts.
                if (LetvUtils.isInHongKong()) {
                    remoteFrame.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams left = (RelativeLayout.LayoutParams) remoteFrame.getLayoutParams();
                    left.setMargins(UIsUtils.getMinScreen() - UIsUtils.dipToPx(86), 0, UIsUtils.dipToPx(50), 0);
                    remoteFrame.setLayoutParams(left);
                    gameIconMargin = UIsUtils.dipToPx(50);
                    leftSignMargin = UIsUtils.dipToPx(94);
                    if (PreferencesManager.getInstance().getLazySignEnable() && (!LetvConfig.isNewLeading() || PreferencesManager.getInstance().getLeadingFloatEnable())) {
                        signFrame.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams center = (RelativeLayout.LayoutParams) signFrame.getLayoutParams();
                        center.setMargins(UIsUtils.getMinScreen() - UIsUtils.dipToPx(86), 0, UIsUtils.dipToPx(138), 0);
                        signFrame.setLayoutParams(center);
                        String imageUrl = PreferencesManager.getInstance().getLazySignImageUrl();
                        if (!TextUtils.isEmpty(imageUrl)) {
                            if (imageUrl.endsWith(".gif")) {
                                Glide.with(context).asGif().load(imageUrl).placeholder(R.drawable.sign_enter)
                                        .error(R.drawable.sign_enter)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .into(signIcon);
                            } else {
                                Glide.with(context).load(imageUrl).placeholder(R.drawable.sign_enter)
                                        .error(R.drawable.sign_enter).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .into(signIcon);
                            }
                        }
                        String lazySignUrl = PreferencesManager.getInstance().getLazySignUrl();
                        if (lazySignUrl.startsWith("lzxreader") && !PreferencesManager.getInstance().getLZXEnable()) {
                            signFrame.setVisibility(View.GONE);
                            signExpandWidth = 0;
                        }
                        if (!PreferencesManager.getInstance().getShanningEnable() && !TextUtils.isEmpty(lazySignUrl)) {
                            Uri uri = Uri.parse(lazySignUrl);
                            int actionTypeQuery = BaseTypeUtils.stoi(uri.getQueryParameter("actionType"), -1);
                            if (actionTypeQuery == 30 || actionTypeQuery == 31) {
                                LogInfo.log("leiting910", "顶导deeplink闪音关闭");
                                signFrame.setVisibility(View.GONE);
                                signExpandWidth = 0;
                            }
                        }
                    } else {
                        signFrame.setVisibility(View.GONE);
                        signExpandWidth = 0;
                    }
                    RelativeLayout.LayoutParams searchPadding = (RelativeLayout.LayoutParams) searchContainer.getLayoutParams();
                    // Right margin 146dp plus the sign room: 190dp with the sign shown, 146dp with
                    // it hidden.
                    searchPadding.setMargins(UIsUtils.dipToPx(17), 0, UIsUtils.dipToPx(146 + signExpandWidth), 0);
                    searchContainer.setLayoutParams(searchPadding);

                    searchMaxWidth = UIsUtils.getMinScreen() - UIsUtils.dipToPx(156);
                    searchMinWidth = UIsUtils.dipToPx(146);
                    searchStartMargin = UIsUtils.dipToPx(140);
                    navigationMode = 0;
                } else {
                    // Same layout as the Hong Kong case above, with the remote frame, the sign
                    // frame at a 138dp right margin and mode 0.
                    remoteFrame.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams left = (RelativeLayout.LayoutParams) remoteFrame.getLayoutParams();
                    left.setMargins(UIsUtils.getMinScreen() - UIsUtils.dipToPx(86), 0, UIsUtils.dipToPx(50), 0);
                    remoteFrame.setLayoutParams(left);
                    gameIconMargin = UIsUtils.dipToPx(50);
                    leftSignMargin = UIsUtils.dipToPx(94);
                    if (PreferencesManager.getInstance().getLazySignEnable() && (!LetvConfig.isNewLeading() || PreferencesManager.getInstance().getLeadingFloatEnable())) {
                        signFrame.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams center = (RelativeLayout.LayoutParams) signFrame.getLayoutParams();
                        center.setMargins(UIsUtils.getMinScreen() - UIsUtils.dipToPx(86), 0, UIsUtils.dipToPx(138), 0);
                        signFrame.setLayoutParams(center);
                        String imageUrl = PreferencesManager.getInstance().getLazySignImageUrl();
                        if (!TextUtils.isEmpty(imageUrl)) {
                            if (imageUrl.endsWith(".gif")) {
                                Glide.with(context).asGif().load(imageUrl).placeholder(R.drawable.sign_enter)
                                        .error(R.drawable.sign_enter).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .into(signIcon);
                            } else {
                                Glide.with(context).load(imageUrl).placeholder(R.drawable.sign_enter)
                                        .error(R.drawable.sign_enter).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .into(signIcon);
                            }
                        }
                        String lazySignUrl = PreferencesManager.getInstance().getLazySignUrl();
                        if (lazySignUrl.startsWith("lzxreader") && !PreferencesManager.getInstance().getLZXEnable()) {
                            signFrame.setVisibility(View.GONE);
                            signExpandWidth = 0;
                        }
                        if (!PreferencesManager.getInstance().getShanningEnable() && !TextUtils.isEmpty(lazySignUrl)) {
                            Uri uri = Uri.parse(lazySignUrl);
                            int actionTypeQuery = BaseTypeUtils.stoi(uri.getQueryParameter("actionType"), -1);
                            if (actionTypeQuery == 30 || actionTypeQuery == 31) {
                                LogInfo.log("leiting910", "顶导deeplink闪音关闭");
                                signFrame.setVisibility(View.GONE);
                                signExpandWidth = 0;
                            }
                        }
                    } else {
                        signFrame.setVisibility(View.GONE);
                        signExpandWidth = 0;
                    }
                    RelativeLayout.LayoutParams searchPadding = (RelativeLayout.LayoutParams) searchContainer.getLayoutParams();
                    searchPadding.setMargins(UIsUtils.dipToPx(17), 0, UIsUtils.dipToPx(146 + signExpandWidth), 0);
                    searchContainer.setLayoutParams(searchPadding);

                    searchMaxWidth = UIsUtils.getMinScreen() - UIsUtils.dipToPx(156);
                    searchMinWidth = UIsUtils.dipToPx(146);
                    searchStartMargin = UIsUtils.dipToPx(140);
                    navigationMode = 0;
                }
            } else {
                // Default layout: same margins and widths as mode 3, but it records mode 1.
                remoteFrame.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams left = (RelativeLayout.LayoutParams) remoteFrame.getLayoutParams();
                left.setMargins(UIsUtils.getMinScreen() - UIsUtils.dipToPx(86), 0, UIsUtils.dipToPx(50), 0);
                remoteFrame.setLayoutParams(left);
                gameIconMargin = UIsUtils.dipToPx(50);
                if (PreferencesManager.getInstance().getLazySignEnable() && (!LetvConfig.isNewLeading() || PreferencesManager.getInstance().getLeadingFloatEnable())) {
                    signFrame.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams center = (RelativeLayout.LayoutParams) signFrame.getLayoutParams();
                    center.setMargins(UIsUtils.getMinScreen() - UIsUtils.dipToPx(86), 0, UIsUtils.dipToPx(94), 0);
                    signFrame.setLayoutParams(center);
                    String imageUrl = PreferencesManager.getInstance().getLazySignImageUrl();
                    if (!TextUtils.isEmpty(imageUrl)) {
                        if (imageUrl.endsWith(".gif")) {
                            Glide.with(context).asGif().load(imageUrl).placeholder(R.drawable.sign_enter)
                                    .error(R.drawable.sign_enter).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(signIcon);
                        } else {
                            Glide.with(context).load(imageUrl).placeholder(R.drawable.sign_enter)
                                    .error(R.drawable.sign_enter).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(signIcon);
                        }
                    }
                    String lazySignUrl = PreferencesManager.getInstance().getLazySignUrl();
                    if (lazySignUrl.startsWith("lzxreader") && !PreferencesManager.getInstance().getLZXEnable()) {
                        signFrame.setVisibility(View.GONE);
                        signExpandWidth = 0;
                    }
                    if (!PreferencesManager.getInstance().getShanningEnable() && !TextUtils.isEmpty(lazySignUrl)) {
                        Uri uri = Uri.parse(lazySignUrl);
                        int actionTypeQuery = BaseTypeUtils.stoi(uri.getQueryParameter("actionType"), -1);
                        if (actionTypeQuery == 30 || actionTypeQuery == 31) {
                            LogInfo.log("leiting910", "顶导deeplink闪音关闭");
                            signFrame.setVisibility(View.GONE);
                            signExpandWidth = 0;
                        }
                    }
                } else {
                    signFrame.setVisibility(View.GONE);
                    signExpandWidth = 0;
                }
                RelativeLayout.LayoutParams searchPadding = (RelativeLayout.LayoutParams) searchContainer.getLayoutParams();
                searchPadding.setMargins(UIsUtils.dipToPx(17), 0, UIsUtils.dipToPx(102 + signExpandWidth), 0);
                searchContainer.setLayoutParams(searchPadding);

                searchMaxWidth = UIsUtils.getMinScreen() - UIsUtils.dipToPx(112);
                searchMinWidth = UIsUtils.dipToPx(102);
                searchStartMargin = UIsUtils.dipToPx(96);
                navigationMode = 1;
            }
        }
    }

    /**
     * Binds this view's own children and sets their start state. It uses searchContainer,
     * playRecordView, leftHiddenView, rightHiddenView, remoteFrame and signFrame right after
     * super.onFinishInflate(), so those inherited fields must be set by then.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        searchHotIcon = (ImageView) findViewById(R.id.main_top_nav_home_leso_hot_search);
        searchText = (TextView) findViewById(R.id.main_top_nav_home_leso_hot_text);
        plusIcon = (ImageView) findViewById(R.id.main_top_nav_plus);
        prileTraExitText = (TextView) findViewById(R.id.young_mode_exit);

        // The search box is brought to the front so that overlapping siblings in the layout do not
        // take its touches.
        searchContainer.setVisibility(View.VISIBLE);
        searchContainer.bringToFront();
        searchHotIcon.setVisibility(View.VISIBLE);
        searchText.setVisibility(View.VISIBLE);
        playRecordView.setVisibility(View.GONE);

        searchText = (TextView) findViewById(R.id.main_top_nav_home_leso_hot_text);

        leftHiddenView.setVisibility(View.GONE);
        rightHiddenView.setVisibility(View.GONE);

        plusIcon.setVisibility(View.VISIBLE);

        // Fills the search box from stored preferences once, at inflation; later changes need
        // updateSearchWords or setNavigationSeachText.
        updateSearchWords();

        plusIcon = (ImageView) findViewById(R.id.main_top_nav_plus);
        plusIcon.setOnClickListener(this);

        // The mask is inflated here, once, so that showMorePopup can reuse it.
        maskView = View.inflate(context, R.layout.layout_mask, null);

        remoteFrame.setOnClickListener(this);
        signFrame.setOnClickListener(this);
        prileTraExitText.setOnClickListener(this);
    }

    /**
     * Non-empty text pins the box to that text for later searches; empty or null text restores the
     * preference-driven words and clears the pin.
     */
    public void setNavigationSeachText(String text) {
        if (!TextUtils.isEmpty(text)) {
            searchText.setText(text);
            searchTextOverridden = true;
        } else {
            updateSearchWords();
            searchTextOverridden = false;
        }
    }

    /**
     * 功能描述:搜索使用
     *
     * @param pageRef 在哪个界面
     * @param ref 统计在点击哪个按钮
     */
    public void startSearch(final String pageRef, final String ref) {
        // Posts FilterEvent(1) at once, then opens the search screen and records statistics 500ms
        // later. new Handler() binds to the calling thread's looper, so this must be called on a
        // thread that has one, such as the UI thread.
        RxBus.getInstance().send(new FilterEvent(1));
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                String[] searchWordsInfo = PreferencesManager.getInstance().getSearchWordsInfo();
                String searchName;
                // The type "2" search is used only when the box has not been pinned by a caller.
                // It passes 2 when slot 2 is "2" and 1 otherwise; any other case searches for the
                // box's current text.
                if (searchWordsInfo != null && searchWordsInfo.length >= 3
                        && TextUtils.equals("2", searchWordsInfo[0]) && !searchTextOverridden) {
                    LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(
                            1, new SearchMainActivityConfig(context)
                                    .create("ref＝0101_channel", TextUtils.equals("2", searchWordsInfo[2]) ? 2
                                            : 1)));
                    searchName = context.getString(R.string.search_name);
                } else {
                    LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(
                            1, new SearchMainActivityConfig(context)
                                    .create("ref＝0101_channel", searchText.getText().toString())));
                    searchName = searchText.getText().toString();
                }
                int acRank = PreferencesManager.getInstance().getStatisticsAcrank();
                StatisticsUtils.statisticsActionInfo(context, pageRef, "0", ref, "searchbox", -1,
                        "sname=" + searchName + "&acrank=" + acRank);
                // The counter read above is written back as it was, after it has been sent with
                // the statistic.
                PreferencesManager.getInstance().setStatisticsAcrank(acRank);
            }
        }, 500);
    }

    /**
     * 设置当前界面id
     */
    public void setCurrentPageId(String pageId) {
        // Later search and "more" statistics carry this id.
        this.pageId = pageId;
    }

    public void setLayout(View view) {
        layoutView = view;
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first; the checks below cover only ids this class
        // adds.
        super.onClick(v);

        // Opening the plus popup also logs a "more" statistic tagged with the current page id.
        if (v.getId() == R.id.main_top_nav_plus) {
            showMorePopup(v);
            StatisticsUtils.statisticsActionInfo(context, pageId, "0", "a2", "more", 4, null);
        } else if (v.getId() == R.id.pop_play_record_container || v.getId() == R.id.pop_download_center_container
                || v.getId() == R.id.pop_scanner_container) {
            if (v.getId() == R.id.pop_play_record_container) {
                // The play-record item reuses the base class's click handling on the hidden
                // playRecordView. Like the download item, it dismisses the popup here.
                playRecordView.performClick();
                if (morePopupWindow != null && morePopupWindow.isShowing()) {
                    morePopupWindow.dismiss();
                }
            } else if (v.getId() == R.id.pop_download_center_container) {
                downloadCenterView.performClick();
                if (morePopupWindow != null && morePopupWindow.isShowing()) {
                    morePopupWindow.dismiss();
                }
            } else if (v.getId() == R.id.pop_scanner_container) {
                // The scanner item mirrors startSearch: it posts the filter event, then after
                // 300ms logs the tap, starts the QR-code plugin check and dismisses the popup if
                // it is still showing.
                RxBus.getInstance().send(new FilterEvent(1));
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        StatisticsUtils
                                .statisticsActionInfo(context, PageIdConstant.index, "0", "a2", "扫一扫", -1,
                                        null);

                        CaptureActivityConfig.checkAndLaunchQRCodePlugin(context);
                        if (morePopupWindow != null && morePopupWindow.isShowing()) {
                            morePopupWindow.dismiss();
                        }
                    }
                }, 300);
            }

        } else if (v.getId() == R.id.main_top_nav_frame_reader) {
            StatisticsUtils
                    .statisticsActionInfo(context, PageIdConstant.index, "0", "a2",
                            "遥控器", -1,
                            null);
            // The remote button logs a statistic and then opens the remote controller without
            // arguments.
            UIControllerUtils.openRemoter(context, null, null, null);
        } else if (v.getId() == R.id.main_top_nav_frame_sign) {
            if (PreferencesManager.getInstance().getLazySignEnable()) {
                String lazySignUrl = PreferencesManager.getInstance().getLazySignUrl();
                String signName = PreferencesManager.getInstance().getLazySignName();
                // Top navigation type "3" hands the sign URL to a mini-program launcher with
                // "weixin" as its target; other types open it below.
                if ("3".equals(PreferencesManager.getInstance().getTopNavigationType())) {
                    UIControllerUtils.goToMicroSoft(context, "weixin", lazySignUrl);
                } else {
                    // URLs on this one host get the signed user fields from buildLazySignUrl;
                    // other http or https URLs open unchanged in the in-app web view.
                    if (lazySignUrl.contains("lrqd.wasair.com")) {
                        String lazyUrl = buildLazySignUrl(lazySignUrl);
                        new LetvWebViewActivityConfig(context).launch(lazyUrl, signName, false, false);
                    } else {
                        if (lazySignUrl.startsWith("http:") || lazySignUrl.startsWith("https:")) {
                            new LetvWebViewActivityConfig(context).launch(lazySignUrl, signName, false, false);
                        } else {
                            try {
                                // Any other scheme goes to the system as an ACTION_VIEW intent;
                                // the jump-out flag is set before starting it, and any exception
                                // from the launch, such as no app handling the URI, is ignored.
                                BaseApplication.getInstance().isAllowedJumpout = true;
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(lazySignUrl));
                                context.startActivity(intent);
                            } catch (Exception e) {

                            }
                        }
                    }
                }
                StatisticsUtils.statisticsActionInfo(context, PageIdConstant.index, "0", "a2",
                        "float", -1,
                        null);
            }
        } else if (v.getId() == R.id.young_mode_exit) {
            // The exit request is sent only while kids mode is on, as a message carrying a switch
            // config created with true.
            if (PreferencesManager.getInstance().getPrileTraEnable()) {
                PrileTraSwitchActivityConfig config = new PrileTraSwitchActivityConfig(context)
                        .create(true);
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, config));
            }
        }
    }

}
