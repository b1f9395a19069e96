/*
 * Shows a page for a live broadcast that has not started yet, with its title, start time, booking
 * count, a chat list and an optional preview video. onCreateView starts a cursor loader over the
 * book-trace provider and requests the live info. A successful reply stores liveInfo, may start a
 * one-second polling timer, and then requests chat records, whose result picks the header layout
 * that bindHeaderView fills in. The loader results (bookedKeys), the booking callback
 * (onBookResult) and the header views share bookKey and bookNum to keep the book button and count
 * in step. onResume and onPause pair the RxBus subscription with the connectivity receiver, and
 * onDestroy releases the booking task, the player, the timer and the loader.
 */
package com.letv.android.client.live.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import livebook.BookCallback;
import livebook.LiveBookTask;

import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.album.player.DrameMexView;
import com.letv.android.client.album.view.AlbumPlayFragment;
import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.config.MainActivityConfig;
import com.letv.android.client.commonlib.fragement.LetvBaseFragment;
import com.letv.android.client.commonlib.messagemodel.ShareConfig;
import com.letv.android.client.commonlib.messagemodel.ShareWindowProtocol;
import com.letv.android.client.commonlib.utils.CursorLoader;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.android.client.commonlib.view.stickylistheaders.StickyListHeadersListView;
import com.letv.android.client.live.R;
import com.letv.android.client.live.activity.LivePlayActivity;
import com.letv.android.client.live.fragment.half.LivePlayLowerFragment;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.api.UserCenterApi;
import com.letv.core.bean.ChatEntity;
import com.letv.core.bean.ChatRecordBean;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.LiveRemenListBean;
import com.letv.core.bean.SingleLivePlayCombineBean;
import com.letv.core.db.LetvContentProvider;
import com.letv.core.db.PreferencesManager;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.parser.ChatRecordsParser;
import com.letv.core.parser.livecombine.LiveCombineSinglePlayParser;
import com.letv.core.utils.ActivityUtils;
import com.letv.core.utils.DialogUtil;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;

import app.chat.ChatSender;
import live.adapter.ChatListAdapter;
import app.event.ChangedFlag;
import app.event.ChatEntityHolder;
import app.syrenex.LoginParams;
import app.util.BindPhoneChecker;
import app.util.LiveBookApi;
import app.util.LivePlayLauncher;

import liveevent.ChannelChangeEvent;
import liveevent.StreamChangeEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class LivePlayNoStartFragment extends LetvBaseFragment implements View.OnClickListener, LoaderManager.LoaderCallbacks<Cursor>, BookCallback {
    private static final String TAG = LivePlayNoStartFragment.class.getSimpleName();
    private PublicLoadLayout loadLayout;
    private TextView titleView;
    private TextView homeView;
    private TextView guestView;
    private TextView descriptionView;
    private ImageView backgroundIcon;
    private TextView startTimeView;
    private TextView bookNumView;
    private ImageView backIcon;
    private TextView bookTab;
    private ImageView shareIcon;
    private StickyListHeadersListView listView;
    /**
     * Booking keys read from the "md5" column of every row the loader returns; onClick compares
     * bookKey against this set to choose between booking and cancelling.
     */
    private Set<String> bookedKeys = new HashSet<String>();
    private String liveId;
    /**
     * Set in initHeaderView and bindHeaderView from LiveBookApi.getBookKey(liveInfo); it stays
     * empty until a header is bound, and onLoadFinished uses that to skip refreshing a button that
     * does not exist yet.
     */
    private String bookKey;
    /**
     * Mirror of bookedKeys.contains(bookKey), recomputed by updateBookState; onClick checks the
     * set directly, not this field.
     */
    boolean booked;
    /**
     * Count shown in bookNumView; it starts from liveInfo.bookLiveNum in bindHeaderView and
     * onBookResult moves it up or down by one locally.
     */
    private int bookNum;
    private ShareWindowProtocol shareProtocol = null;
    private RelativeLayout shareLayout;
    /**
     * The polling Timer and its task live only between startTimer and stopTimer; both are nulled
     * on stop so a later start always builds fresh ones.
     */
    private Timer timer = null;
    private TimerTask timerTask;
    /**
     * Main-thread poster for work that the timer's request callback must not run on its own
     * thread; stopTimer clears everything it has queued.
     */
    private Handler handler = new Handler();
    /**
     * Created lazily in subscribeRxBus and set back to null in unsubscribeRxBus, because an
     * unsubscribed RxJava CompositeSubscription rejects any subscription added to it later.
     */
    private CompositeSubscription subscriptions;
    /**
     * Read from the "back2Source" argument; when true, exitPage finishes and clears the activity
     * stack instead of routing to another page.
     */
    private boolean backToSource;
    private LiveRemenListBean.LiveRemenBaseBean liveInfo;
    private LiveBookTask bookHelper;
    public String endTime;
    public String beginTime;
    public String vid;
    /**
     * Non-null only while a preview is playing; initPlayer sets it and releasePlayer or onDestroy
     * clear it, and every lifecycle method checks it before forwarding.
     */
    protected AlbumPlayManager drameMex;
    private DrameMexView drameMexView;
    protected ViewGroup fullContentLayout;

    private ChatListAdapter chatAdapter;
    private TextView payView;
    private ChatSender chatSender = new ChatSender();
    /**
     * Backing list for chatAdapter; onChatRecordsLoaded replaces the reference, so it must be
     * assigned before the adapter is built with it.
     */
    List<ChatEntity> chats = new ArrayList<ChatEntity>();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The page starts in the load layout's loading state; bindHeaderView calls finish, and the
        // request callbacks switch it to an error state on failure.
        loadLayout = PublicLoadLayout.createPage(getActivity(), R.layout.layout_live_play_no_start);
        if (getArguments() != null) {
            liveId = getArguments().getString("liveid");
            backToSource = getArguments().getBoolean("back2Source", false);
        }
        // Loader id 1003 is the same id destroyLoader releases in onDestroy; the query runs
        // asynchronously and reports through onLoadFinished.
        getActivity().getSupportLoaderManager().initLoader(1003, null, this);
        requestLiveInfo();
        // The retry action in the load layout's error state reissues the whole live-info request,
        // which then redoes the chat request and header binding.
        loadLayout.setRefreshData(new PublicLoadLayout.RefreshData() {

            @Override
            public void refreshData() {
                requestLiveInfo();
            }
        });
        return loadLayout;
    }

    @Override
    public int getContainerId() {
        return 0;
    }

    @Override
    public String getTagName() {
        return null;
    }

    /**
     * Releases in reverse dependency order: the booking task, then the player instance, then the
     * polling timer with its queued posts, and last the loader started in onCreateView.
     */
    @Override
    public void onDestroy() {
        if (bookHelper != null) {
            bookHelper.release();
        }
        if (drameMex != null) {
            drameMex.onDestroyInstance();
            drameMex = null;
        }
        stopTimer();
        getActivity().getSupportLoaderManager().destroyLoader(1003);
        super.onDestroy();
    }

    /**
     * Runs from onResume; the hasSubscriptions check keeps repeated resumes from stacking a second
     * listener on the same subscription.
     */
    private void subscribeRxBus() {
        LogInfo.log("RxBus", TAG + "注册RxBus");
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        if (!subscriptions.hasSubscriptions()) {
            LogInfo.log("RxBus", TAG + "添加RxBus Event");
            // Events are delivered on the main thread, so sendChatMessage can touch views
            // directly; only ChatSendEvent leads to any action, and the other event types are only
            // logged.
            subscriptions.add(RxBus.getInstance().toObserverable().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                @Override
                public void call(Object object) {
                    if (object instanceof ChatEntityHolder) {
                        LogInfo.log("RxBus", TAG + "接收到" + object.getClass().getSimpleName());
                    } else if (object instanceof ChangedFlag) {
                        LogInfo.log("RxBus", TAG + "接收到" + object.getClass().getSimpleName());
                    } else if (object instanceof LivePlayActivity.ChatSendEvent) {
                        LogInfo.log("RxBus", TAG + "接收到" + object.getClass().getSimpleName());
                        LivePlayActivity.ChatSendEvent chatSendEvent = (LivePlayActivity.ChatSendEvent) object;
                        sendChatMessage(chatSendEvent.message);
                    } else if (object instanceof StreamChangeEvent) {
                        LogInfo.log("RxBus", TAG + "接收到" + object.getClass().getSimpleName());
                        StreamChangeEvent changeEvent = (StreamChangeEvent) object;
                    } else if (object instanceof ChannelChangeEvent) {
                        LogInfo.log("RxBus", TAG + "接收到" + object.getClass().getName());
                        ChannelChangeEvent event = (ChannelChangeEvent) object;
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    LogInfo.log("RxBus", throwable.getMessage());
                }
            }));
        }
    }

    // 发送聊天信息
    public void sendChatMessage(String message) {
        // The entity is filled from the stored user profile, so a message appears under the
        // current user's name and photo before the server echoes anything.
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.from_id = PreferencesManager.getInstance().getUserId();
        chatEntity.from_photo = PreferencesManager.getInstance().getUserHeadImage();
        chatEntity.message = message;
        // addtime is in whole seconds; integer division drops the milliseconds, e.g. 12,345 ms
        // gives 12.
        chatEntity.addtime = System.currentTimeMillis() / 1000;
        chatEntity.from_username = PreferencesManager.getInstance().getNickName();
        // A null adapter means the page was bound in no-chat mode, so the first sent message
        // builds the full chat header, adds it to the list and attaches an adapter over chats;
        // this path reads liveInfo, so it assumes the live info has loaded.
        if (chatAdapter == null) {
            View header = LayoutInflater.from(mActivity).inflate(R.layout.layout_live_play_no_start_header, null);
            startTimeView = (TextView) header.findViewById(R.id.tv_start_time);
            if (!TextUtils.isEmpty(beginTime) && beginTime.length() == 19) {
                startTimeView.setText(String.format(mActivity.getString(R.string.live_play_no_start_tv_start_time), beginTime.substring(5, 16).replace("-", "月").replace(" ", "  ")));
            } else if (!TextUtils.isEmpty(beginTime)) {
                startTimeView.setText(String.format(mActivity.getString(R.string.live_play_no_start_tv_start_time), beginTime.replace("-", "月").replace(" ", "  ")));
            }
            endTime = liveInfo.endTime;
            bookNumView = (TextView) header.findViewById(R.id.tv_book_num);
            updateBookState();
            bookNumView.setText(String.valueOf(bookNum));
            bookTab = (TextView) header.findViewById(R.id.tv_book_tab);
            bookTab.setOnClickListener(this);
            shareIcon = (ImageView) header.findViewById(R.id.iv_share);
            shareIcon.setOnClickListener(this);
            if (LetvUtils.isInHongKong()) {
                shareIcon.setVisibility(View.GONE);
            }
            titleView = (TextView) header.findViewById(R.id.title);
            homeView = (TextView) header.findViewById(R.id.home);
            guestView = (TextView) header.findViewById(R.id.guest);
            descriptionView = (TextView) header.findViewById(R.id.tv_discribe);
            if (TextUtils.equals(liveInfo.ch, "letv_live_sports") && TextUtils.equals(liveInfo.isVS, "1")) {
                homeView.setText(abbreviateTitle(liveInfo.home));
                guestView.setText(abbreviateTitle(liveInfo.guest));
                titleView.setText("VS");
            } else {
                homeView.setVisibility(View.GONE);
                guestView.setVisibility(View.GONE);
                titleView.setText(liveInfo.title);
            }
            descriptionView.setText(toHalfWidth(liveInfo.description));
            listView.setDivider(null);
            listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            listView.addHeaderView(header);
            chatAdapter = new ChatListAdapter(mActivity, chats);
            listView.setAdapter(chatAdapter);
        }
        // The message is added to the local list before it is handed to ChatSender with the room
        // number, so the sender sees it at once whatever the send result.
        chatAdapter.addEntity(chatEntity);
        chatSender.sendChatMessage(message, null, liveInfo.chatRoomNum);
    }

    /**
     * Safe to call repeatedly, since each part is null-checked; startTimer, the timer's own
     * success path and onDestroy all call it.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        // Clearing the handler drops a "live started" dialog that was posted but has not run yet.
        handler.removeCallbacksAndMessages(null);

    }

    private void unsubscribeRxBus() {
        LogInfo.log("RxBus", TAG + "取消注册RxBus");
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
        }
        // Always nulled, even when nothing was subscribed, so the next subscribeRxBus builds a
        // usable CompositeSubscription.
        subscriptions = null;
    }

    /**
     * Converts full-width characters to half-width in one pass over a copy of the chars; null or
     * empty input returns "".
     */
    private String toHalfWidth(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        char[] charArray = input.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            int code = charArray[i];
            // 12288 is the full-width space (U+3000), mapped to the ASCII space 32.
            if (code == 12288) {
                charArray[i] = 32; // 全角空格全部替换为半角空格
            } else if (code > 65280 && code < 65375) {
                charArray[i] = (char) (code - 65248); // 全角字符转换为半角
            }
        }
        return new String(charArray);
    }

    /**
     * Looks up the page-level views and builds the header from layoutId, which is either the
     * no-chat layout or the chat-list header layout; liveInfo must already be set.
     */
    private void initHeaderView(int layoutId) {
        backgroundIcon = (ImageView) loadLayout.findViewById(R.id.backgroud_icon);
        backIcon = (ImageView) loadLayout.findViewById(R.id.iv_back);
        backIcon.setOnClickListener(this);
        payView = (TextView) loadLayout.findViewById(R.id.live_book_detail_pay);
        listView = (StickyListHeadersListView) loadLayout.findViewById(R.id.list_live_chat);
        final View header;
        // In no-chat mode the header is inflated straight into the empty-message container and
        // made the list's empty view, so with no adapter set the list shows it in place of rows.
        if (R.layout.layout_live_play_no_start_header_no_chat == layoutId) {
            header = View.inflate(mActivity, layoutId, (ViewGroup) loadLayout.findViewById(R.id.ll_live_chat_no_message));
            listView.setEmptyView(header);
            EditText et_chat = (EditText) header.findViewById(R.id.et_chat_input);
            // Two leading spaces give the image span a character to replace (index 0 to 1),
            // leaving a space between the icon and the hint text.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("  ");
            spannableStringBuilder.append(mActivity.getString(R.string.live_play_no_start_et_chat_input_hint));
            Drawable drawable = mActivity.getResources().getDrawable(R.drawable.live_play_no_start_input);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            spannableStringBuilder.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            et_chat.setHint(spannableStringBuilder);
            et_chat.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    checkLoginAndChat((Activity) mActivity);
                }
            });
            header.findViewById(R.id.rl_chat_no_message).setVisibility(View.VISIBLE);
            // With no chat room number the chat title, the input box and the no-message area are
            // all hidden, which leaves only the live details visible.
            if (StringUtils.equalsNull(liveInfo.chatRoomNum)) {
                header.findViewById(R.id.tv_chat_title).setVisibility(View.GONE);
                et_chat.setVisibility(View.GONE);
                header.findViewById(R.id.rl_chat_no_message).setVisibility(View.GONE);
            }
        } else {
            // In chat mode the header scrolls as the first list row above the chat rows, and the
            // adapter is bound here to whatever list chats holds at this moment.
            header = LayoutInflater.from(mActivity).inflate(layoutId, null);
            listView.setDivider(null);
            listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            listView.addHeaderView(header);
            chatAdapter = new ChatListAdapter(mActivity, chats);
            listView.setAdapter(chatAdapter);
        }
        startTimeView = (TextView) header.findViewById(R.id.tv_start_time);
        bookNumView = (TextView) header.findViewById(R.id.tv_book_num);
        bookTab = (TextView) header.findViewById(R.id.tv_book_tab);
        bookTab.setOnClickListener(this);
        titleView = (TextView) header.findViewById(R.id.title);
        homeView = (TextView) header.findViewById(R.id.home);
        guestView = (TextView) header.findViewById(R.id.guest);
        descriptionView = (TextView) header.findViewById(R.id.tv_discribe);
        bookKey = LiveBookApi.getBookKey(liveInfo);
        if (TextUtils.equals(liveInfo.ch, "letv_live_sports") && TextUtils.equals(liveInfo.isVS, "1")) {
            homeView.setText(abbreviateTitle(liveInfo.home));
            guestView.setText(abbreviateTitle(liveInfo.guest));
            titleView.setText("VS");
        } else {
            homeView.setVisibility(View.GONE);
            guestView.setVisibility(View.GONE);
            titleView.setText(liveInfo.title);
        }
        descriptionView.setText(toHalfWidth(liveInfo.description));
        shareIcon = (ImageView) header.findViewById(R.id.iv_share);
        shareIcon.setOnClickListener(this);
        if (LetvUtils.isInHongKong()) {
            shareIcon.setVisibility(View.GONE);
        }

        shareLayout = (RelativeLayout) loadLayout.findViewById(R.id.share_layout);
        videoLayout = (RelativeLayout) loadLayout.findViewById(R.id.video_layout);
        picLayout = (RelativeLayout) loadLayout.findViewById(R.id.pic_layout);
        fullContentLayout = (ViewGroup) loadLayout.findViewById(R.id.rl_live_full_content);
    }

    /**
     * Fetches chat history only when a room exists; either branch ends in bindHeaderView, directly
     * or through onChatRecordsLoaded on success.
     */
    private void requestChatRecords() {

        // 聊天室号空的时候不能请求聊天信息
        if (StringUtils.equalsNull(liveInfo.chatRoomNum)) {
            bindHeaderView(R.layout.layout_live_play_no_start_header_no_chat);
            return;
        }

        // Cleared before the request so a refresh cannot mix old rows with the new records.
        chats.clear();
        // 获取聊天历史消息
        String tag = TAG + "_request_chat_record";
        // Cancelling by tag keeps only the latest chat request in flight when a refresh repeats
        // this call.
        Volley.getQueue().cancelWithTag(tag);
        String url = UserCenterApi.getInstance().getChatRecords(liveInfo.chatRoomNum);
        LetvRequest<ChatRecordBean> chatRecordLetvRequest = new LetvRequest<ChatRecordBean>();
        // VolleyNoCache skips any cached copy so the history is always fetched fresh; the error
        // branches mirror those of requestLiveInfo.
        chatRecordLetvRequest.setUrl(url).setCache(new VolleyNoCache()).setParser(new ChatRecordsParser()).setTag(tag).setCallback(new SimpleResponse<ChatRecordBean>() {
            @Override
            public void onNetworkResponse(VolleyRequest<ChatRecordBean> request, ChatRecordBean result, DataHull hull, VolleyResponse.NetworkResponseState state) {
                switch (state) {
                case SUCCESS:
                    onChatRecordsLoaded(result);
                    break;
                case NETWORK_ERROR:
                case NETWORK_NOT_AVAILABLE:
                    if (loadLayout != null) {
                        loadLayout.netError(false);
                    }
                    break;
                case RESULT_ERROR:
                    if (loadLayout != null) {
                        loadLayout.dataError(true);
                    }
                    break;
                default:
                    loadLayout.finish();
                    break;
                }
            }
        }).add();
    }

    /**
     * Set only when a live-info reply carries liveInfo; onNetChange retries the request only while
     * this is still false.
     */
    private boolean dataLoaded = false;

    /**
     * Shows the loading state, then fetches the live details for liveId from the network only,
     * without a cached answer.
     */
    private void requestLiveInfo() {
        if (loadLayout != null) {
            //开始展示加载中布局
            loadLayout.loading(false);
        }

        String tag = TAG + "_REQUEST_LIVE_PLAY";
        // The polling task uses this same tag, so a manual refresh and a polling request cancel
        // each other and at most one is ever pending.
        Volley.getQueue().cancelWithTag(tag);
        String url = LetvUrlMaker.getLivePlayUrl(liveId, null);
        LetvRequest<SingleLivePlayCombineBean> liveInfoRequest = new LetvRequest<>(SingleLivePlayCombineBean.class);
        liveInfoRequest.setUrl(url).setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setParser(new LiveCombineSinglePlayParser()).setTag(tag).setCallback(new SimpleResponse<SingleLivePlayCombineBean>() {
            @Override
            public void onNetworkResponse(VolleyRequest<SingleLivePlayCombineBean> request, SingleLivePlayCombineBean result, DataHull hull, VolleyResponse.NetworkResponseState state) {
                switch (state) {
                case SUCCESS:
                    // A success without liveInfo changes nothing, so the load layout stays in its
                    // loading state.
                    if (result != null && result.liveInfo != null && loadLayout != null) {
                        dataLoaded = true;
                        liveInfo = result.liveInfo;
                        beginTime = liveInfo.beginTime;
                        // The timer starts only while beginTime is still in the future; its task
                        // then waits until that time has passed before it polls.
                        if (LetvUtils.isNotStart(beginTime)) {
                            startTimer();
                        }
                        requestChatRecords();
                    }
                    break;
                case NETWORK_ERROR:
                case NETWORK_NOT_AVAILABLE:
                    if (loadLayout != null) {
                        loadLayout.netError(false);
                    }
                    break;
                case RESULT_ERROR:
                    if (loadLayout != null) {
                        loadLayout.dataError(true);
                    }
                    break;
                default:
                    loadLayout.finish();
                    break;
                }
            }

            @Override
            public void onErrorReport(final VolleyRequest<SingleLivePlayCombineBean> request, final String result) {
                super.onErrorReport(request, result);
            }
        }).add();
    }

    /**
     * Rebuilds bookedKeys from every row of the book-trace cursor; a SQLiteException is printed
     * and leaves whatever keys were read before it.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        bookedKeys.clear();
        try {
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                int index = cursor.getColumnIndexOrThrow("md5");
                if (index != -1) {
                    bookedKeys.add(cursor.getString(index));
                }
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        // bookKey is set only after a header is bound, so this guard keeps updateBookState from
        // reaching bookTab before that view exists.
        if (!TextUtils.isEmpty(bookKey)) {
            updateBookState();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> arg0) {
        if (bookedKeys != null) {
            bookedKeys.clear();
        }
    }

    /**
     * Shows "cancel" with the stroked red background and dark text when booked, and "book now"
     * with the filled red background and white text otherwise.
     */
    private void updateBookState() {
        booked = bookedKeys.contains(bookKey);
        bookTab.setText(booked ? R.string.book_cancle : R.string.book_now);
        bookTab.setBackgroundResource(booked ? R.drawable.rounded_71_button_red_stroke_2 : R.drawable.rounded_71_button_red);
        bookTab.setTextColor(booked ? mActivity.getResources().getColor(R.color.letv_color_ff0b0b0b) : mActivity.getResources().getColor(R.color.letv_color_ffffffff));
    }

    /**
     * Routes clicks on the book button, the share icon and the back arrow; the book and share
     * icons are header views that exist only after a header is bound.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_book_tab) {
            if (liveInfo == null) {
                return;
            }
            // LetvUtils.checkClickEvent(1000) filters repeated taps; when it returns false the
            // click is ignored.
            if (!LetvUtils.checkClickEvent(1000)) {
                return;
            }
            bookHelper = new LiveBookTask(mActivity);
            bookHelper.setCallback(this);
            // A new LiveBookTask is made on each accepted tap and reports back through
            // onBookResult; the toast only says the action is in progress.
            if (bookedKeys.contains(bookKey)) {
                bookHelper.cancelBook(liveInfo);
                ToastUtils.showToast(mActivity, mActivity.getString(R.string.livemybook_canceling));
            } else {
                bookHelper.addBook(liveInfo);
                ToastUtils.showToast(mActivity, mActivity.getString(R.string.livemybook_booking));
            }
        } else if (id == R.id.iv_share) {
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.showToast(getActivity(), R.string.net_null);
                return;
            }
            if (LetvUtils.isInHongKong()) {
                UIsUtils.showToast(R.string.share_copyright_disable);
            } else {
                shareLive();
            }
        } else if (id == R.id.iv_back) {
            exitPage();
        }
    }

    /**
     * Called from the connectivity receiver; once data has loaded a network change triggers
     * nothing.
     */
    public void onNetChange() {
        if (NetworkUtils.isNetworkAvailable() && !dataLoaded) {
            requestLiveInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (drameMex != null && drameMex.albumFragment != null) {
            drameMex.albumFragment.resume();
        }
        // Registration here pairs with unregistration in onPause; unregisterReceiver throws if the
        // receiver was never registered, so the two must stay matched.
        subscribeRxBus();
        // 注册网络监听广播
        registerNetReceiver();
    }

    @Override
    public void onPause() {
        if (drameMex != null && drameMex.albumFragment != null) {
            drameMex.albumFragment.onPause();
        }
        unsubscribeRxBus();
        // 注销网络监听广播
        unregisterNetReceiver();
        super.onPause();
    }

    /**
     * On SDK 19 and lower the player is fully released at stop; on newer versions it survives
     * until onDestroy.
     */
    @Override
    public void onStop() {
        if (drameMex != null && drameMex.albumFragment != null) {
            drameMex.albumFragment.onActivityStop(false);
        }
        if (LetvUtils.getSDKVersion() <= 19) {
            releasePlayer();
        }
        super.onStop();
    }

    /**
     * AlbumPlayManager.onDestroyByContext tears the player down, and nulling drameMex makes the
     * lifecycle methods skip it from then on.
     */
    public void releasePlayer() {
        if (drameMex == null) {
            return;
        }
        AlbumPlayManager.onDestroyByContext(mActivity);
        drameMex = null;
    }

    private void registerNetReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(netReceiver, filter);
    }

    private void unregisterNetReceiver() {
        getActivity().unregisterReceiver(netReceiver);
    }

    private BroadcastReceiver netReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                // 网络状态发生变化
                onNetChange();
            }
        }
    };

    /**
     * All four isBook/success pairs are handled; both failure cases show a toast and return before
     * anything is persisted.
     */
    @Override
    public void onBookResult(String id, String startTime, String endTime, String ch, String pid, String vid, boolean isBook, boolean success) {
        // A missing activity means the fragment is gone, so the result is dropped entirely.
        if (mActivity == null) {
            return;
        }
        if (isBook && success) {
            ToastUtils.showToast(mActivity, TipUtils.getTipMessage("20003", R.string.livemybook_book_success));
            // The count is adjusted locally, e.g. 41 becomes 42 after a booking and 41 again after
            // a cancel; the button text is not touched here and updates only in updateBookState.
            bookNumView.setText(String.valueOf(++bookNum));
        } else if (isBook && !success) {
            ToastUtils.showToast(R.string.livemybook_book_failed);
            return;
        } else if (!isBook && success) {
            ToastUtils.showToast(mActivity, TipUtils.getTipMessage("20004", R.string.livemybook_canceled));
            bookNumView.setText(String.valueOf(--bookNum));
        } else if (!isBook && !success) {
            ToastUtils.showToast(mActivity, TipUtils.getTipMessage("20026", R.string.livemybook_book_failed));
            return;
        }
        // The provider write runs off the main thread; the endTime and vid parameters shadow the
        // fields of the same names, so saveBook gets the callback's values plus liveInfo.endTime.
        new Thread() {
            public void run() {
                int launchMode = LetvUtils.getLaunchMode(ch);
                if (isBook) {
                    LiveBookApi.saveBook(mActivity, endTime, pid, ch, id, liveInfo.endTime, vid, launchMode);
                } else {
                    LiveBookApi.deleteBook(mActivity, endTime, pid, ch, id);
                }
            }
        }.start();
    }

    /**
     * With backToSource the activity finishes and ActivityUtils clears the stack; otherwise
     * message 225 is dispatched and, if no Activity comes back, a MainActivityConfig message is
     * sent before finishing.
     */
    private void exitPage() {
        if (backToSource) {
            getActivity().finish();
            ActivityUtils.getInstance().removeAll();
            return;
        }
        LeResponseMessage response = LeMessageManager.getInstance().dispatchMessage(mActivity, new LeMessage(225));
        if (!LeResponseMessage.checkResponseMessageValidity(response, Activity.class)) {
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new MainActivityConfig(mActivity)));
        }
        getActivity().finish();
    }

    /**
     * Queries the whole LIVEBOOKTRACE table with no projection, selection or sort, so
     * onLoadFinished sees every booked row.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        return new CursorLoader(mActivity, LetvContentProvider.URI_LIVEBOOKTRACE, null, null, null, null);
    }

    /**
     * Shortens team names for the VS header; null or empty input is returned unchanged.
     */
    private String abbreviateTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            // A title of 8 or more characters keeps its first 7 and gains "...", so a 10-character
            // name becomes 7 characters plus the dots, and a 7-character name is left alone.
            return (title.length() >= 8) ? title.substring(0, 7) + "..." : title;
        }
        return title;
    }

    /**
     * Alternative areas under the header: bindHeaderView shows videoLayout when a preview vid
     * exists and picLayout otherwise.
     */
    private RelativeLayout videoLayout, picLayout;

    /**
     * Binds the shared AlbumPlayManager to a freshly inflated player view inside video_layout and
     * starts it in the Live_No_Start mode; vid must already be set.
     */
    private void initPlayer() {
        AlbumPlayManager.initInstance((LetvBaseActivity) getActivity());
        drameMex = AlbumPlayManager.getInstance(getActivity());
        ViewGroup contentLayout = (ViewGroup) loadLayout.findViewById(R.id.video_layout);
        View albumPlayView = LayoutInflater.from(mActivity).inflate(R.layout.album_player_view, null);
        contentLayout.addView(albumPlayView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        drameMexView = (DrameMexView) contentLayout.findViewById(R.id.album_player_view);
        drameMexView.setPlayer(drameMex);
        // vid must be a decimal long string here, since Long.parseLong throws otherwise; the other
        // create arguments are passed as fixed values.
        Intent intent = new AlbumPlayActivityConfig(mActivity).create(0L, Long.parseLong(vid), 0, -1L).getIntent();
        drameMex.enterMode(intent, AlbumPlayManager.PlayMode.Live_No_Start, contentLayout);
        drameMex.onStartPlayer();
        updatePlayerControls();
    }

    /**
     * Moves the preview between video_layout and the full-screen container on rotation; without a
     * player it does nothing.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (drameMex == null) {
            return;
        } else {
            // player rescale
            if (UIsUtils.isLandscape(getActivity())) {
                drameMex.onLeavePlayer();
                ViewGroup contentLayout = (ViewGroup) loadLayout.findViewById(R.id.video_layout);
                drameMexView = (DrameMexView) contentLayout.findViewById(R.id.album_player_view);
                // The old player view is detached by clearing its parent before a new one is
                // inflated, so two player views never share the content area.
                if (drameMexView.getParent() != null) {
                    LogInfo.log(TAG, "playerview has another parent");
                    ((ViewGroup) drameMexView.getParent()).removeAllViews();
                }
                // In landscape the player is rebuilt inside fullContentLayout and re-entered with
                // the same intent, then the window goes full screen.
                fullContentLayout.setVisibility(View.VISIBLE);
                View albumPlayView = LayoutInflater.from(mActivity).inflate(R.layout.album_player_view, null);
                fullContentLayout.addView(albumPlayView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                drameMexView = (DrameMexView) fullContentLayout.findViewById(R.id.album_player_view);
                drameMexView.setPlayer(drameMex);
                Intent intent = new AlbumPlayActivityConfig(mActivity).create(0L, Long.parseLong(vid), 0, -1L).getIntent();
                drameMex.enterMode(intent, AlbumPlayManager.PlayMode.Live_No_Start, fullContentLayout);
                // 播放器控制
                drameMex.onStartPlayer();
                updatePlayerControls();
                // 横屏全屏
                UIsUtils.fullScreen(getActivity());
            } else {
                drameMex.onLeavePlayer();
                ViewGroup contentLayout = fullContentLayout;
                drameMexView = (DrameMexView) contentLayout.findViewById(R.id.album_player_view);
                if (drameMexView.getParent() != null) {
                    LogInfo.log(TAG, "playerview has another parent");
                    ((ViewGroup) drameMexView.getParent()).removeAllViews();
                }
                contentLayout = (ViewGroup) loadLayout.findViewById(R.id.video_layout);
                View albumPlayView = LayoutInflater.from(mActivity).inflate(R.layout.album_player_view, null);
                contentLayout.addView(albumPlayView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                drameMexView = (DrameMexView) contentLayout.findViewById(R.id.album_player_view);
                drameMexView.setPlayer(drameMex);
                Intent intent = new AlbumPlayActivityConfig(mActivity).create(0L, Long.parseLong(vid), 0, -1L).getIntent();
                drameMex.enterMode(intent, AlbumPlayManager.PlayMode.Live_No_Start, contentLayout);
                // 播放器控制
                drameMex.onStartPlayer();
                updatePlayerControls();
            }
        }

    }

    /**
     * Hides the next, title, lock, top-button and episode controls, which have no use before the
     * live starts, and sets the pay tag on the player.
     */
    private void updatePlayerControls() {
        drameMexView.findViewById(R.id.media_controller_play_next).setVisibility(View.GONE);
        drameMexView.findViewById(R.id.media_controller_title).setVisibility(View.GONE);
        drameMexView.findViewById(R.id.media_controller_lock).setVisibility(View.GONE);
        drameMexView.findViewById(R.id.media_controller_top_button_contain).setVisibility(View.GONE);
        drameMexView.findViewById(R.id.media_controller_select_episode).setVisibility(View.GONE);
        TextView mPayView = (TextView) drameMexView.findViewById(R.id.media_controller_pay);
        // vipFree "1" takes precedence over isPay "1"; when neither is "1" the tag's visibility is
        // left as it was.
        if (liveInfo.vipFree.equals("1")) {
            mPayView.setVisibility(View.VISIBLE);
            mPayView.setText(mActivity.getString(R.string.vip_tag));
        } else if ("1".equals(liveInfo.isPay)) {
            mPayView.setVisibility(View.VISIBLE);
            mPayView.setText(mActivity.getString(R.string.pay));
        }
    }

    /**
     * 分享直播
     */
    private void shareLive() {
        // Without live info there is nothing to share, so only a toast is shown.
        if (liveInfo == null) {
            ToastUtils.showToast(R.string.share_notice_no_data);
            return;
        }
        // The share window is fetched once through messages 701 and 103 and cached; if the
        // response is not a ShareWindowProtocol, the method shows nothing.
        if (shareProtocol == null) {
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(701));
            LeResponseMessage result = LeMessageManager.getInstance().dispatchMessage(getActivity(), new LeMessage(103));
            if (LeResponseMessage.checkResponseMessageValidity(result, ShareWindowProtocol.class)) {
                shareProtocol = (ShareWindowProtocol) result.getData();
            }
        }
        if (shareProtocol != null) {
            LiveRemenListBean.LiveRemenBaseBean live = liveInfo;
            String id = "";
            String tag = "";
            String title = "";
            int streamType = 0;
            if (live != null) {
                id = live.id;
                tag = live.liveType;
                title = live.title;
                streamType = LetvUtils.getLaunchMode(tag);
            }
            // streamType comes from LetvUtils.getLaunchMode on liveType, and the whole liveInfo
            // bean is passed along with id and title.
            ShareConfig.LiveShareParam param = new ShareConfig.LiveShareParam(3, id, tag, streamType, title, live);
            shareProtocol.share(shareLayout, param);
        }
    }

    /**
     * An empty record list selects the no-chat header; otherwise the records are reversed, stored
     * in chats and shown in the chat header.
     */
    private void onChatRecordsLoaded(ChatRecordBean bean) {
        ArrayList<ChatEntity> beanChats = bean.chats;
        if (beanChats.isEmpty()) {
            // 没有请求到聊天记录的时候
            bindHeaderView(R.layout.layout_live_play_no_start_header_no_chat);
        } else {
            // 正常情况
            Collections.reverse(beanChats);
            // Must happen before bindHeaderView, because initHeaderView builds the adapter over
            // this.chats.
            this.chats = beanChats;
            bindHeaderView(R.layout.layout_live_play_no_start_header);
        }
    }

    /**
     * Fills the chosen header from liveInfo and picks the preview video or the picture; it is the
     * normal point where the loading state ends.
     */
    private void bindHeaderView(int layoutId) {
        if (liveInfo == null) {
            return;
        }
        initHeaderView(layoutId);
        // Resets the displayed count to the server's figure on every bind, discarding any local
        // onBookResult adjustments.
        bookNum = liveInfo.bookLiveNum;
        bookKey = LiveBookApi.getBookKey(liveInfo);
        if (TextUtils.equals(liveInfo.ch, "letv_live_sports") && TextUtils.equals(liveInfo.isVS, "1")) {
            homeView.setText(abbreviateTitle(liveInfo.home));
            guestView.setText(abbreviateTitle(liveInfo.guest));
            titleView.setText("VS");
        } else {
            homeView.setVisibility(View.GONE);
            guestView.setVisibility(View.GONE);
            titleView.setText(liveInfo.title);
        }
        // An empty description hides its view rather than showing blank space.
        if (StringUtils.equalsNull(liveInfo.description)) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setText(toHalfWidth(liveInfo.description));
        }
        // Loads focusPic into the background image view asynchronously.
        ImageDownloader.getInstance().download(backgroundIcon, liveInfo.focusPic);
        // beginTime有可能是空字符串
        if (!TextUtils.isEmpty(beginTime) && beginTime.length() == 19) {
            // A 19-character "yyyy-MM-dd HH:mm:ss" value keeps characters 5 to 15, "MM-dd HH:mm";
            // the dash becomes 月 and the space becomes two spaces, giving "MM月dd  HH:mm". Other
            // non-empty lengths get the same replacements on the full string.
            startTimeView.setText(String.format(mActivity.getString(R.string.live_play_no_start_tv_start_time), beginTime.substring(5, 16).replace("-", "月").replace(" ", "  ")));
        } else if (!TextUtils.isEmpty(beginTime)) {
            startTimeView.setText(String.format(mActivity.getString(R.string.live_play_no_start_tv_start_time), beginTime.replace("-", "月").replace(" ", "  ")));
        }
        endTime = liveInfo.endTime;
        updateBookState();
        bookNumView.setText(String.valueOf(bookNum));
        if (liveInfo.vipFree.equals("1")) {
            payView.setVisibility(View.VISIBLE);
            payView.setText(mActivity.getString(R.string.vip_tag));
        } else if ("1".equals(liveInfo.isPay)) {
            payView.setVisibility(View.VISIBLE);
            payView.setText(mActivity.getString(R.string.pay));
        } else {
            payView.setVisibility(View.GONE);
        }
        // preVID decides whether a preview exists; a non-empty value starts the player through
        // initPlayer.
        vid = liveInfo.preVID;
        if (!StringUtils.equalsNull(vid)) {
            videoLayout.setVisibility(View.VISIBLE);
            picLayout.setVisibility(View.GONE);
            initPlayer();
        } else {
            videoLayout.setVisibility(View.GONE);
            picLayout.setVisibility(View.VISIBLE);
        }
        loadLayout.finish();
    }

    // 检查登录并聊天 (also the programme page's chat, HalfLiveChatView)
    public static void checkLoginAndChat(Activity activity) {
        // A logged-out user gets the 1921 message with the chat source text and a 1904 login
        // request, and the chat is not opened.
        if (!PreferencesManager.getInstance().isLogin()) {
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1921, "直播-聊天室-评论框"));
            LeMessageManager.getInstance().dispatchMessage(activity, new LeMessage(1904, new LoginParams(16)));
            return;
        }
        // With a bound phone the chat event goes out at once; otherwise BindPhoneChecker runs its
        // CHAT flow and sends the same event only when binding succeeds.
        if (PreferencesManager.getInstance().getUserPhoneNumberBindState()) {
            RxBus.getInstance().send(new LivePlayLowerFragment.LiveChatEvent());
        } else {
            // 绑定手机流程
            BindPhoneChecker bindPhoneChecker = new BindPhoneChecker(activity, new BindPhoneChecker.BindListener() {
                @Override
                public void onBindSuccess() {
                    RxBus.getInstance().send(new LivePlayLowerFragment.LiveChatEvent());
                }
            });
            bindPhoneChecker.checkBindStatus(BindPhoneChecker.BindScene.CHAT);
        }
    }

    //----------------------------------预约直播轮询----------------------------------
    /**
     * 开始预约轮询
     */
    private void startTimer() {
        // Any earlier timer is stopped first, so there is never more than one polling task.
        stopTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Guards against overlapping polls: it drops to false once a request is queued, and
            // every callback path sets it back to true so the next tick can ask again.
            boolean ready = true;

            @Override
            public void run() {
                // Fires on every tick once beginTime is no longer in the future, until the live
                // is found to have started.
                if (!LetvUtils.isNotStart(beginTime) && ready) {
                    String tag = TAG + "_REQUEST_LIVE_PLAY";
                    Volley.getQueue().cancelWithTag(tag);
                    String url = LetvUrlMaker.getLivePlayUrl(liveId, null);
                    LetvRequest<SingleLivePlayCombineBean> request = new LetvRequest<SingleLivePlayCombineBean>(SingleLivePlayCombineBean.class);
                    request.setUrl(url).setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setParser(new LiveCombineSinglePlayParser()).setTag(tag).setCallback(new SimpleResponse<SingleLivePlayCombineBean>() {
                        @Override
                        public void onNetworkResponse(VolleyRequest<SingleLivePlayCombineBean> request, SingleLivePlayCombineBean result, DataHull hull, VolleyResponse.NetworkResponseState state) {
                            switch (state) {
                            case SUCCESS:

                                // Only a returned status of "2" ends polling; any other status
                                // just re-arms ready for the next tick.
                                if (result != null && result.liveInfo != null && TextUtils.equals(result.liveInfo.status, "2")) {
                                    stopTimer();
                                    // The dialog is posted through handler because this callback
                                    // is not assumed to run on the main thread; confirming it
                                    // launches the live page for liveInfo.id.
                                    handler.post(new Runnable() {

                                        @Override
                                        public void run() {
                                            DialogUtil.showDialog((Activity) mActivity, getContext().getString(R.string.live_play_no_start_dialog_live_start_title), getContext().getString(R.string.dialog_no), getContext().getString(R.string.dialog_ok), null, new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    LivePlayLauncher.launchLive(mActivity, liveInfo.id, liveInfo.isPanoramicView(), false, "2");
                                                }
                                            });
                                        }
                                    });
                                    ready = true;
                                    return;
                                }

                                ready = true;
                                break;
                            default:
                                ready = true;
                                break;
                            }
                        }

                        @Override
                        public void onErrorReport(final VolleyRequest<SingleLivePlayCombineBean> request, final String result) {
                            super.onErrorReport(request, result);
                            ready = true;
                        }
                    }).add();
                    // Set after add() queues the request, so a tick that fires while this request
                    // is still outstanding skips polling.
                    ready = false;
                }
            }
        };
        // Runs immediately and then every 1000 ms on the Timer's own thread until stopTimer
        // cancels it; calling startTimer again cancels the old timer and timerTask first.
        timer.schedule(timerTask, 0, 1000);

    }
    //---------------------------------------------------------------------------------
}
