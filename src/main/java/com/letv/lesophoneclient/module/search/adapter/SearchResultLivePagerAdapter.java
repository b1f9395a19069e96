/*
 * Splits a live search result into pages of three entries and shows each page as a ListView backed
 * by SearchResultLiveItemAdapter. The constructor picks the entry list from the state and derives
 * the page count. instantiateItem builds a page from its slice of the list and sets the pager's
 * height. Both the row tap and the play-button tap call the external callback and the click report
 * with the index page * 3 + row, so setCallBack must be called before any tap.
 */
package com.letv.lesophoneclient.module.search.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.viewpager.widget.PagerAdapter;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.base.ui.interfaces.OnItemClickListener;
import com.letv.lesophoneclient.common.route.LeSoRouteParams;
import com.letv.lesophoneclient.common.route.LeSoRouteParamsAdapters;
import com.letv.lesophoneclient.module.search.model.LiveBean;
import com.letv.lesophoneclient.module.search.model.LiveInnerBean;
import com.letv.lesophoneclient.module.search.utils.SearchReportUtil;
import com.letv.lesophoneclient.utils.UIs;

import java.util.ArrayList;
import java.util.List;

public class SearchResultLivePagerAdapter extends PagerAdapter {
    /**
     * Entries per page. It is also the multiplier that turns a page-local row into an index into
     * the full entry list.
     */
    private final int mNumberOfPage = 3;
    private OnItemClickListener mCallBack;
    private WrapActivity mActivity;
    private int mOuterPosition;
    private LiveBean mLiveBean;
    private SearchResultAdapter mSearchResultAdapter;
    private List<? extends LiveInnerBean> mDataList;
    private int pageCount;
    /**
     * Last argument of the click report for row taps. Play-button taps pass the row's state id in
     * that place instead.
     */
    private static final String TEXT = "100";

    public SearchResultLivePagerAdapter(WrapActivity activity, LiveBean data, String state, boolean isReview, int outerPosition, SearchResultAdapter adapter) {
        mSearchResultAdapter = adapter;
        mActivity = activity;
        setmDataList(state, isReview, data);
        // Rounds up: 7 entries give (7 - 1) / 3 + 1 = 3 pages, and 6 entries give 2. An empty list
        // gives -1 / 3 + 1 = 1 under Java's truncating division, so one page with no rows.
        pageCount = (mDataList.size() - 1) / mNumberOfPage + 1;
        mLiveBean = data;
        mOuterPosition = outerPosition;
    }

    private void setmDataList(String state, boolean isReview, LiveBean data) {
        // In state "2" with isReview, every program is kept. Without isReview, only the program
        // chosen by searchCurrentLive is kept, so the list holds at most one entry.
        if (state.equalsIgnoreCase("2")) {
            if (isReview)
                mDataList = data.getProgram_infos();
            else {
                int currentIndex = searchCurrentLive(data.getProgram_infos());
                List list = new ArrayList();
                list.clear();
                // The index is from searchCurrentLive, which is called before this null check and
                // returns 0 for a null list.
                if (data.getProgram_infos() != null && data.getProgram_infos().size() > 0)
                    list.add(data.getProgram_infos().get(currentIndex));
                mDataList = list;
            }
        } else if (state.equalsIgnoreCase("6")) {
            // State "6" uses the play list. Every other state uses the games list.
            mDataList = data.getPlay_list();
        } else
            mDataList = data.getGames();
    }

    /**
     * Returns the index of the first program whose state id is "1". It returns 0 when none matches
     * or when the list is null or empty.
     */
    private int searchCurrentLive(List<? extends LiveInnerBean> programs) {
        final int programsSize = programs == null ? 0 : programs.size();
        for (int i = 0; i < programsSize; i++) {
            if ((programs.get(i).getState().getId()).equalsIgnoreCase("1"))
                return i;// find current playing program
        }
        return 0;// default to first
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ListView itself as the page key, so identity is enough here.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        ListView view = (ListView) UIs.inflate(mActivity.getContext(), R.layout.leso_show_live_list, container, false);
        final ArrayList pageData = getDisplayPageData(position);
        // Play-button path. The item adapter passes its page-local row and the row's state id, and
        // the state id becomes the report's last argument.
        OnItemClickListener callBack = new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pageIndex, Object obj) {

                // For example, page 1 row 2 gives 1 * 3 + 2 = 5 as the overall index.
                mCallBack.onItemClick(view, position * mNumberOfPage + pageIndex, mLiveBean);
                LeSoRouteParams params = LeSoRouteParamsAdapters.wrapLiveData(mLiveBean, position * mNumberOfPage + pageIndex);
                SearchReportUtil.reportLiveClick(mActivity, params, pageIndex, mLiveBean.getGlobal_id(), mOuterPosition, mSearchResultAdapter, (String) obj);
            }
        };
        // The page number goes in as the item adapter's outer position, so each page's adapter
        // keeps its own clickable flags.
        final SearchResultLiveItemAdapter adapter = new SearchResultLiveItemAdapter(mActivity, pageData, callBack, position);
        view.setAdapter(adapter);
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int index, long arg3) {
                // A row tap counts only after getView has marked that row clickable. Rows never
                // bound read false.
                if (adapter.isClickable.get(index)) {
                    mCallBack.onItemClick(view, position * mNumberOfPage + index, mLiveBean);
                    LeSoRouteParams params = LeSoRouteParamsAdapters.wrapLiveData(mLiveBean, position * mNumberOfPage + index);
                    SearchReportUtil.reportLiveClick(mActivity, params, index, mLiveBean.getGlobal_id(), mOuterPosition, mSearchResultAdapter, TEXT);
                }
            }

        });
        // The container height is reset each time a page is instantiated, so the last page created
        // sets the pager height. Pages are made while the pager is measured, so the height takes
        // effect at the layout asked here.
        container.getLayoutParams().height = getViewPagerHeight(adapter, view, pageData);
        // Posted instead of called inline, so the layout request runs after the current pass
        // finishes.
        container.post(container::requestLayout);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the ListView that instantiateItem returned as this page's key.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pageCount;
    }


    public void setCallBack(OnItemClickListener callBack) {
        mCallBack = callBack;
    }

    /**
     * Returns the slice from page * 3 up to, but not including, min((page + 1) * 3, size). Page 2
     * of 7 entries gives index 6 only.
     */
    private ArrayList getDisplayPageData(int page) {
        ArrayList array = new ArrayList();
        int beginIndex = page * mNumberOfPage;
        int endIndex = (page + 1) * mNumberOfPage;
        if (endIndex > mDataList.size())
            endIndex = mDataList.size();
        for (int i = beginIndex; i < endIndex; i++) {
            array.add(mDataList.get(i));
        }
        return array;
    }

    private int getViewPagerHeight(SearchResultLiveItemAdapter adapter, ListView view, List datas) {

        // Builds a fresh row 0 and measures it with unspecified specs to get one row's natural
        // height, which is then used for every row.
        View firstView = adapter.getView(0, null, view);
        firstView.measure(0, 0);
        int itemHeight = firstView.getMeasuredHeight();
        // Height is n rows plus n - 1 gaps of 0.5dp. n is this page's entry count when the whole
        // list has fewer than three entries, otherwise three. For example, 100px rows, a 1px gap
        // and 2 entries give 101 * 2 - 1 = 201.
        return mDataList.size() < mNumberOfPage ? (itemHeight + (int) UIs.dp2px(mActivity.getContext(), 0.5f)) * datas.size() - (int) UIs.dp2px(mActivity.getContext(), 0.5f) : (itemHeight + (int) UIs.dp2px(mActivity.getContext(), 0.5f)) * mNumberOfPage - (int) UIs.dp2px(mActivity.getContext(), 0.5f);

    }

}
