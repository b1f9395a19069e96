/*
 * Drives the main search screen. onCreate puts a SuggestFragment into the content view and builds
 * a SearchBoxUtil around it, then either requests the recommendation cards or, outside the
 * mainland configuration, shows an empty card list. Lifecycle calls are forwarded to
 * SearchBoxUtil, so onCreate must run before onResume, onPause, onDestroy or isSuggestShowing.
 * Search history actions delete entries in DatabaseManager under a key derived from the activity's
 * task id and then reload the history list, and every search is opened through Route with a source
 * code string.
 */
package com.letv.lesophoneclient.module.search.presenter;

import app.log.LogUtil2;
import com.letv.core.utils.NetworkUtils;

import android.view.View;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.presenter.BasePresenter;
import com.letv.lesophoneclient.common.config.ConfigFile;
import com.letv.lesophoneclient.common.route.OuterRouteLeSoUtil;
import com.letv.lesophoneclient.common.route.Route;
import com.letv.lesophoneclient.db.DatabaseManager;
import com.letv.lesophoneclient.http.api.HttpApi;
import com.letv.lesophoneclient.module.search.model.MainCardInfoBean;
import com.letv.lesophoneclient.module.search.model.MainCardInfoItemBean;
import com.letv.lesophoneclient.module.search.model.MainDataBean;
import com.letv.lesophoneclient.module.search.ui.activity.MainActivity;
import com.letv.lesophoneclient.module.search.ui.fragment.SuggestFragment;
import com.letv.lesophoneclient.utils.KeyBoardUtils;
import com.letv.lesophoneclient.utils.SearchBoxUtil;

import http.HttpCallback;
import http.HttpSubscriber;

import java.util.ArrayList;
import java.util.List;

public class MainPresenter extends BasePresenter<MainActivity> {

    private SearchBoxUtil searchBoxUtil;

    public SuggestFragment suggestFragment;

    private final String TAG = "MainPresenter";

    public MainPresenter(MainActivity view) {
        this.view = view;
    }

    @Override
    public void onCreate() {
        suggestFragment = new SuggestFragment();
        Route.changeFragment(view.getSupportFragmentManager(), suggestFragment, R.id.contentView);

        // Needs suggestFragment to be created first, because the util is built around it.
        searchBoxUtil = new SearchBoxUtil(suggestFragment, view);
        if (ConfigFile.isChinaMainlandEnvironment()) {
            requestData();
        } else {
            // An empty, non-null card list lets the view render without a request.
            MainDataBean mainDataBean = new MainDataBean();
            mainDataBean.setCard_data_list(new ArrayList<MainCardInfoBean>());
            view.reloadView(mainDataBean);
        }
    }

    @Override
    public void onResume() {
        searchBoxUtil.onResume();
        view.checkUpgrade();
        view.reloadSearchHistory();
    }

    @Override
    public void onPause() {
        searchBoxUtil.onPause();
    }

    /**
     * 请求首页推荐数据
     */
    private void requestData() {
        if (NetworkUtils.isNetworkAvailable()) {
            // Set only when the network is available; with no network the view shows its network
            // error instead.
            searchBoxUtil.setTextViewAutoScrollText(((MainActivity) view).mKeyWord);//默认搜索热词
            addSubscription(HttpApi.requestMainCardInfo(view.getActivity()), new HttpSubscriber<MainDataBean>(new HttpCallback<MainDataBean>() {

                @Override
                public void onSuccess(MainDataBean data) {
                    LogUtil2.log(TAG, "requst onSuccess");
                    // The view is reloaded before the report params are set, and only the first
                    // card's values are used; an empty or null list skips the report params.
                    view.reloadView(data);
                    List<MainCardInfoBean> mainCardInfoBeanList = data.getCard_data_list();
                    if (mainCardInfoBeanList != null && mainCardInfoBeanList.size() != 0) {
                        MainCardInfoBean mainCardInfoBean = mainCardInfoBeanList.get(0);
                        searchBoxUtil.setBackendReportParams(mainCardInfoBean.getEvent_id(), mainCardInfoBean.getExperiment_bucket(), mainCardInfoBean.getTrigger());
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    LogUtil2.log(TAG, "requst onFailure");
                    view.showErrorView(errorCode);
                }

                @Override
                public void onCompleted() {
                    LogUtil2.log(TAG, "requst onCompleted");
                }
            }));
        } else {
            view.showNetError();
        }
    }

    /**
     * Resets the view first, then repeats the same network-checked request as onCreate.
     */
    public void refresh() {
        view.refreshView();
        requestData();
    }

    public void openSearchResult(String keyWord, String fromCode) {
        openSearchResult(keyWord, false, fromCode);
    }

    public void openSearchResult(String keyword, boolean isVoice, String fromCode) {
        Route.openSearchResult(view.getActivity(), keyword, isVoice, fromCode);
    }

    public void clickMainCardItem(MainCardInfoItemBean mainCardInfoItemBean) {
        // Card items open a search for their name, tagged with a different source code from
        // history taps.
        openSearchResult(mainCardInfoItemBean.getName(), "01020100");
    }

    public SearchBoxUtil getSearchBoxUtil() {
        return searchBoxUtil;
    }

    public SuggestFragment getSuggestFragment() {
        return suggestFragment;
    }

    public boolean isSuggestShowing() {
        return suggestFragment.getRecyclerViewVisibility() == View.VISIBLE;
    }

    @Override
    public void onDestroy() {
        // The search box is torn down before view is cleared; after this, methods that use view
        // must not be called.
        searchBoxUtil.onDestroy();
        view = null;
        super.onDestroy();
    }


    public void clearAllSearchHistory() {
        // History is partitioned by the key from the task id, so clearing affects only the entries
        // under that key.
        String typeKey = OuterRouteLeSoUtil.getOuterFrom(view.getTaskId());
        DatabaseManager.deleteAllSearchHistory(typeKey, view.getApplicationContext());
        view.reloadSearchHistory();
    }

    public void clearSearchHistoryItem(String item) {
        String typeKey = OuterRouteLeSoUtil.getOuterFrom(view.getTaskId());
        DatabaseManager.deleteSearchHistory(item, typeKey, view.getApplicationContext());
        view.reloadSearchHistory();
    }

    /**
     * The view parameter is the tapped child and hides the view field, so this.view is used for
     * the activity. The delete button removes the entry; the text and every other child both hide
     * the keyboard and open a search for the item.
     */
    public void clickSearchHistory(View view, int position, String item) {
        if (view.getId() == R.id.delete_history_item) {
            clearSearchHistoryItem(item);
        } else if (view.getId() == R.id.search_history_text) {
            KeyBoardUtils.hideSoftkeyboard(this.view.getActivity());
            openSearchResult(item, "01010200");
        } else {
            KeyBoardUtils.hideSoftkeyboard(this.view.getActivity());
            openSearchResult(item, "01010200");
        }
    }

}
