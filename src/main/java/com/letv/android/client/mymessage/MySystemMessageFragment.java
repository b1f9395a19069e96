/*
 * Loads system messages page by page over the network and feeds them to a single
 * MySystemMessageAdapter. loadFirstPage and loadMore both go through requestPage, whose callback
 * sends a successful result to refreshMessages for the first page or to appendMessages for later
 * pages. Both methods update the inherited paging fields and end with finishLoading. The login
 * flag picks whether the user list or the general message list is shown. onMessageClick marks a
 * message read and opens the screen its data points to.
 */
package com.letv.android.client.mymessage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import app.syrenex.LoginParams;
import support.MainPageExtras;

import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.config.LetvVipActivityConfig;
import com.letv.android.client.commonlib.config.LetvWebViewActivityConfig;
import com.letv.android.client.commonlib.config.RecommendFragmentActivityConfig;
import com.letv.android.client.pad.R;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.MediaAssetApi;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.MySystemMessageBean;
import com.letv.core.bean.MySystemMessageDataBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.List;

import notice.CountListener;

/**
 * 系统消息Fragment
 * 
 */
public class MySystemMessageFragment extends MyMessageBaseFragment {

    public MySystemMessageFragment(CountListener countListener) {
        super(countListener);
    }

    /**
     * Returns null when the response has no data; logged-in users get user_message and everyone
     * else gets system_message, so one response type serves both.
     */
    private List<MySystemMessageDataBean> getMessageList(MySystemMessageBean mySystemMessageBean) {
        if (mySystemMessageBean.data == null) {
            return null;
        }
        if (isLogin) {
            return mySystemMessageBean.data.user_message;
        } else {
            return mySystemMessageBean.data.system_message;
        }
    }

    /**
     * 请求第一页
     */
    @Override
    void loadFirstPage() {
        // Always asks for page 1 in refresh mode, so the list is replaced rather than extended.
        requestPage(1, false);
    }

    /**
     * 加载更多
     */
    @Override
    void loadMore() {
        // Asks for the page after currentPage only when hasMorePages allows it; otherwise nothing
        // is requested and no callback runs.
        if (hasMorePages()) {
            requestPage(currentPage + 1, true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        initView();
    }

    /**
     * 追加数据到列表
     */
    private void appendMessages(MySystemMessageBean mySystemMessageBean) {
        // A response without data just ends loading and leaves the list as it is.
        if (mySystemMessageBean.data == null) {
            finishLoading();
            return;
        }
        // Only the page right after currentPage is appended. With currentPage 2, a reply for page
        // 3 is added and sets currentPage to 3, while a repeated reply for page 2 or 3 is dropped,
        // so rows are not added twice.
        if (mySystemMessageBean.data.page == currentPage + 1) {
            currentPage = mySystemMessageBean.data.page;
            ((MySystemMessageAdapter) createAdapter()).appendItems(getMessageList(mySystemMessageBean));
        }
        finishLoading();
    }

    /**
     * 刷新
     * 
     * @param mySystemMessageBean
     */
    private void refreshMessages(MySystemMessageBean mySystemMessageBean) {
        if (mySystemMessageBean.data == null) {
            // No data clears the adapter and resets paging to page 1 with a total of zero.
            showEmptyView();
            ((MySystemMessageAdapter) createAdapter()).setItems(null);
            currentPage = 1;
            totalCount = 0;
            finishLoading();
            return;
        } else {
            currentPage = mySystemMessageBean.data.page;
            pageSize = mySystemMessageBean.data.pagesize;
            // countnum arrives as a string; a non-numeric value or null counts as zero messages.
            try {
                totalCount = Integer.parseInt(mySystemMessageBean.data.countnum);
            } catch (NumberFormatException e) {
                totalCount = 0;
            }
            // Paging fields are taken from the response even when its list is empty;
            // pull-to-refresh is enabled only once a non-empty first page arrives.
            if (BaseTypeUtils.isListEmpty(getMessageList(mySystemMessageBean))) {
                ((MySystemMessageAdapter) createAdapter()).setItems(null);
                showEmptyView();
            } else {
                enablePullRefresh(true);
                hideEmptyView();
                ((MySystemMessageAdapter) createAdapter()).setItems(getMessageList(mySystemMessageBean));
            }
        }
        finishLoading();
    }

    private void requestPage(int page, final boolean append) {
        LogInfo.log(getTagName()+"||wlx", "request system message page = " + page);
        LogInfo.log(getTagName()+"||wlx", "uid = " + PreferencesManager.getInstance().getUserId());
        // The request is network only and uses VolleyNoCache, so every page comes from the server
        // and no cached copy is used or kept.
        new LetvRequest<>(MySystemMessageBean.class)
                .setUrl(MediaAssetApi.getInstance().
                        getMySystemMessage(page))
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .setCache(new VolleyNoCache())
                .setCallback(new SimpleResponse<MySystemMessageBean>() {
            @Override
            public void onNetworkResponse(VolleyRequest<MySystemMessageBean> request, MySystemMessageBean result, DataHull hull,
                    VolleyResponse.NetworkResponseState state) {
                LogInfo.log(getTagName()+"||wlx", " network state="+state);
                if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                    LogInfo.log(getTagName()+"||wlx", " hull = " + hull.sourceData);
                    if (append) {
                        appendMessages(result);
                    } else {
                        refreshMessages(result);
                    }
                } else {
                    // A failed first-page load shows the network error view, while a failed
                    // load-more only calls finishLoading and keeps the rows already shown.
                    if (!append) {
                        showNetError(state);
                    } else {
                        finishLoading();
                    }
                    
                }
            }
        }).add();
    }

    @Override
    protected int getMessageType() {
        return 1;
    }

    @Override
    MyMessageBaseAdapter createAdapter() {
        // The adapter is created lazily and then reused, so every cast to MySystemMessageAdapter
        // in this class gets the same instance.
        if (adapter == null) {
            adapter = new MySystemMessageAdapter(getActivity());
        }
        return adapter;
    }

    @Override
    void onMessageClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the bean that getView stored under the data tag; a view without such a bean is
        // ignored.
        if (view.getTag(R.id.data) instanceof MySystemMessageDataBean) {
            MySystemMessageDataBean mySystemMessageDataBean = (MySystemMessageDataBean) view.getTag(R.id.data);
            // Marking read is requested only when logged in and the message is still "0"; the id
            // passed is the row id narrowed to int.
            if (isLogin && "0".equals(mySystemMessageDataBean.is_read)) {
                markMessageRead((int) id);
            }
            //vid不为0，就跳转播放页
            if (mySystemMessageDataBean.getData().vid != 0) {
                // A nonzero vid takes priority over every gotoType, so the message opens the play
                // page for its pid and vid even when a gotoType is also set.
                LeMessageManager.getInstance().dispatchMessage(
                        new LeMessage(1,
                                new AlbumPlayActivityConfig(getActivity()).create(mySystemMessageDataBean.getData().pid,
                                        mySystemMessageDataBean.getData().vid, 0, false)));
            } else if ("6".equals(mySystemMessageDataBean.getData().gotoType)) {
                //6：跳转到为你推荐 (through its config, as RecommendFragmentActivity.start does it: not on Google Play builds)
                if (!LetvUtils.isGooglePlay()) {
                    LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new RecommendFragmentActivityConfig(getActivity())));
                }
            } else if ("11".equals(mySystemMessageDataBean.getData().gotoType)) {
                //11跳转到分类列表页
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra(MainPageExtras.EXTRA_FRAGMENT_NAME , "ChannelFragment");
                intent.putExtra(MainPageExtras.EXTRA_PAGE_INDEX , String.valueOf(1000));
                intent.putExtra(MainPageExtras.EXTRA_ID , "1002697479");
                getActivity().startActivity(intent);
            } else if ("12".equals(mySystemMessageDataBean.getData().gotoType)) {
                //12跳转到领会员
                LeMessageManager.getInstance().dispatchMessage(
                        new LeMessage(1,
                                new LetvVipActivityConfig(context).create("", PageIdConstant.myMessagePage+"_d39_1")));
            } else if ("19".equals(mySystemMessageDataBean.getData().gotoType)) {
                //19：仅在未登录时处理
                if (!isLogin) {
                    LeMessageManager.getInstance().dispatchMessage(getActivity(), new LeMessage(1904, new LoginParams(16)));
                }
            } else {
                //url不为空,就跳转外链
                if (!TextUtils.isEmpty(mySystemMessageDataBean.getData().url)) {
                    // Reached only when vid is 0 and gotoType matches none of the cases above; an
                    // empty url does nothing.
                    new LetvWebViewActivityConfig(getActivity()).launch(mySystemMessageDataBean.getData().url, "");
                }
            }
        }
    }

}
