/*
 * Shows the saved search history as a wrapping list of keywords with a clear-all icon, keyed by
 * the value getOuterFrom returns for the activity's task id. Each bind remembers the holder and
 * calls reloadSearchHistory. That method first asks setSearchHistoryData whether the history in
 * DatabaseManager differs from the cached searchHistoryList, and only then shows, refreshes or
 * hides the three history views. A keyword click either deletes that keyword or hides the keyboard
 * and opens a search through the activity's presenter, and the icon clears everything. Every
 * deletion calls notifyDataSetChanged on the main adapter, whose re-bind of this row reloads the
 * history.
 */
package com.letv.lesophoneclient.module.ad.binder;

import app.log.LogUtil2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.interfaces.OnItemClickListener;
import com.letv.lesophoneclient.common.route.OuterRouteLeSoUtil;
import com.letv.lesophoneclient.db.DatabaseManager;
import com.letv.lesophoneclient.module.search.adapter.MainAdapter;
import com.letv.lesophoneclient.module.search.adapter.SearchWarpLinearLayoutAdapter;
import com.letv.lesophoneclient.module.search.callback.MainRecyclerViewItemChangedListener;
import com.letv.lesophoneclient.module.search.ui.activity.MainActivity;
import com.letv.lesophoneclient.module.search.utils.MainReportUtil;
import com.letv.lesophoneclient.utils.KeyBoardUtils;
import com.letv.lesophoneclient.widget.WarpLinearLayout;
import com.malinskiy.superadapter.DataBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Binder for Search History
 */

public class MainHistoryBinder extends DataBinder<MainHistoryBinder.ViewHolder> {

    private static final String TAG = "MainHistoryBinder";

    private MainAdapter mAdapter;

    private MainActivity mActivity;
    /**
     * Cached copy of the last history read from the database; setSearchHistoryData compares
     * against it, and each new SearchWarpLinearLayoutAdapter is built from it.
     */
    private ArrayList<String> searchHistoryList = new ArrayList<>();

    private MainRecyclerViewItemChangedListener mainRecyclerViewItemChangedListener;

    /**
     * Last bound holder, set on each bind; reloadSearchHistory skips view updates while it is
     * still null.
     */
    private ViewHolder viewHolder;

    private OnItemClickListener mCallback;

    public MainHistoryBinder(MainAdapter adapter, MainActivity mActivity, OnItemClickListener mCallback, MainRecyclerViewItemChangedListener mainRecyclerViewItemChangedListener) {
        super(adapter);
        this.mAdapter = adapter;
        this.mActivity = mActivity;
        this.mCallback = mCallback;
        this.mainRecyclerViewItemChangedListener = mainRecyclerViewItemChangedListener;
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(mActivity.getContext()).inflate(R.layout.leso_main_search_history_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(final ViewHolder holder, int position) {
        LogUtil2.log(TAG, "" + position);


        // Must be stored before reloading, because reloadSearchHistory works on this field, not on
        // the parameter.
        this.viewHolder = holder;
        reloadSearchHistory();
    }

    /**
     * Makes the hidden history views visible, tells the listener the history item changed, and
     * wires keyword clicks and the clear icon. The adapter is built only if the holder has none
     * yet; otherwise the existing one is attached again.
     */
    private void initSearchHistoryView(final ViewHolder holder){

        mainRecyclerViewItemChangedListener.historyItemChanged();
        holder.history_section.setVisibility(View.VISIBLE);
        holder.history_layout.setVisibility(View.VISIBLE);
        holder.searchHistoryWarplayout.setVisibility(View.VISIBLE);


        if (holder.searchHistoryWrapAdapter == null) {
            holder.searchHistoryWrapAdapter = new SearchWarpLinearLayoutAdapter(mActivity, searchHistoryList, 0);
        }
        holder.searchHistoryWarplayout.setAdapter(holder.searchHistoryWrapAdapter);
        holder.searchHistoryWarplayout
                .setOnItemClickListener(new WarpLinearLayout.OnItemClickListener() {

                    @Override
                    public void onItemClicked(View view, Object object, int position) {
                        clickSearchHistory(view, (String) object);
                    }
                });

        holder.deleteIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                clearAllSearchHistory();
                MainReportUtil.reportClearAllHistory(mActivity);
            }
        });
    }

    /**
     * 清空搜索历史记录item
     */
    public void clearAllSearchHistory() {

        // Deletes every entry under the current getOuterFrom key; the full-adapter refresh
        // re-binds this row, which reloads an empty list and hides the section.
        DatabaseManager.deleteAllSearchHistory(OuterRouteLeSoUtil.getOuterFrom(mActivity.getTaskId()),mActivity.getApplicationContext());

        mAdapter.notifyDataSetChanged();
    }

    /**
     * 删除一条搜索历史记录
     * @param keyWord
     */
    public void clearSearchHistoryItem(String keyWord) {
        // Removes just this keyword under the current key; the refresh then reloads the shorter
        // list, or hides the section if nothing is left.
        DatabaseManager.deleteSearchHistory(keyWord, OuterRouteLeSoUtil.getOuterFrom(mActivity.getTaskId()),mActivity.getApplicationContext());
        mAdapter.notifyDataSetChanged();
    }


    /**
     * 点击历史搜索关键字
     */
    public void clickSearchHistory(View view, String keyword) {
        // Only the per-item delete control deletes; the text and any other view both hide the
        // keyboard and open a search with the same code.
        if (view.getId() == R.id.delete_history_item) {
            //删除本条搜索历史数据
            clearSearchHistoryItem(keyword);
        }
        else if (view.getId() == R.id.search_history_text) {
            KeyBoardUtils.hideSoftkeyboard(mActivity.getActivity());
            mActivity.getPresenter().openSearchResult(keyword, "01010200");
        }
        else {
            KeyBoardUtils.hideSoftkeyboard(mActivity.getActivity());
            mActivity.getPresenter().openSearchResult(keyword, "01010200");
        }
    }

    /**
     * 搜索历史的布局是否item显示
     */
    public void reloadSearchHistory() {

        // Returns without touching the views when the database matches the cache.
        if (setSearchHistoryData()) {
            // With no adapter or holder yet, the freshly loaded list is thrown away, so the next
            // call compares against an empty cache and sees a change again.
            if (mAdapter != null && viewHolder != null) {
                //判断搜索的关键字是否改变，改变后再重新刷新界面
                if (viewHolder.history_layout.getVisibility() == View.GONE
                        && viewHolder.history_section.getVisibility() == View.GONE
                        && viewHolder.searchHistoryWarplayout.getVisibility() == View.GONE) {


                    if (searchHistoryList.size() > 0) {
                        initSearchHistoryView(viewHolder);
                        MainReportUtil.reportMainSearchHistoryExpose(mActivity,searchHistoryList,false);
                    } else {
                        return;
                    }

                } else {
                    // Section already shown: an empty list hides all three views, otherwise a new
                    // adapter replaces the old one so the new keywords appear.
                    if (searchHistoryList.size() == 0) {

                        viewHolder.history_section.setVisibility(View.GONE);
                        viewHolder.history_layout.setVisibility(View.GONE);
                        viewHolder.searchHistoryWarplayout.setVisibility(View.GONE);
                    } else {
                        viewHolder.searchHistoryWrapAdapter = new SearchWarpLinearLayoutAdapter(
                                mActivity, searchHistoryList, 0);
                        viewHolder.searchHistoryWarplayout
                                .setAdapter(viewHolder.searchHistoryWrapAdapter);

                        MainReportUtil.reportMainSearchHistoryExpose(mActivity,searchHistoryList,false);

                    }


                }
            } else {
                searchHistoryList.clear();
            }
        }
    }

    /**
     * 设置加载搜索历史的数据
     */
    public boolean setSearchHistoryData() {
        // A null result from the database is treated as an empty history below.
        List<String> noHistoryList = DatabaseManager.getAllSearchHistory(OuterRouteLeSoUtil.getOuterFrom(mActivity.getTaskId()),mActivity.getApplicationContext());
        // Both lists are joined with no separator and compared as text, so ["ab","c"] and
        // ["a","bc"] both give "abc" and count as unchanged.
        String searchHistoryListStr = "";
        if (searchHistoryList != null && searchHistoryList.size() > 0) {
            for (int i = 0; i < searchHistoryList.size(); i++) {
                searchHistoryListStr += searchHistoryList.get(i);
            }
        }
        String noHistoryStr = "";
        if (noHistoryList == null) {
            noHistoryList = new ArrayList<String>();
        }
        if (noHistoryList != null && noHistoryList.size() > 0) {
            for (int j = 0; j < noHistoryList.size(); j++) {
                noHistoryStr += noHistoryList.get(j);
            }
        }

        LogUtil2.log(TAG, searchHistoryListStr + "--VS--" + noHistoryStr);
        // On a difference the cache is replaced in place and true is returned. For example, cache
        // ["tv"] against database ["tv","news"] compares "tv" with "tvnews", so the cache becomes
        // both keywords.
        if (!searchHistoryListStr.equals(noHistoryStr)) {

            searchHistoryList.clear();
            searchHistoryList.addAll(noHistoryList);

            return true;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // Always one row, even with no history; an empty history is shown by hiding the views.
        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private SearchWarpLinearLayoutAdapter searchHistoryWrapAdapter;
        LinearLayout leso_ly_banner;
        //搜索历史布局、右上角删除历史图标、热点关键字栏分割线
        private View history_layout, deleteIconView, history_section;
        private WarpLinearLayout searchHistoryWarplayout;

        public ViewHolder(View itemView) {
            super(itemView);

            history_layout = itemView.findViewById(R.id.search_history_layout);
            history_section = itemView.findViewById(R.id.history_section);
            searchHistoryWarplayout = itemView.findViewById(R.id.search_history_warplayout);
            deleteIconView = itemView.findViewById(R.id.delete_searchhistory_icon);

        }
    }
}
