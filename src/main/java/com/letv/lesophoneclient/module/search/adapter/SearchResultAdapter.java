/*
 * Turns one search response (SearchMixResult) into an ordered run of data binders for a
 * RecyclerView, each binder taking one slot keyed by the running counter mPosition.
 * setSearchResult decides which sections appear and in what order. Each show or put helper creates
 * a binder, attaches the shared click callback, registers it at mPosition and then advances the
 * counter, so the order of helper calls is the on-screen order. showMixArray can later append
 * single-item mixed rows after the fixed sections. Paging methods such as bindGridAlbum and
 * bindVideoData extend binders kept in fields, and native-ad placement depends on the tab category
 * being "0" and on ads being present.
 */
package com.letv.lesophoneclient.module.search.adapter;

import app.log.LogUtil2;
import app.log.SharedPrefsUtil;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.binder.BaseDataBinder;
import com.letv.lesophoneclient.base.ui.interfaces.OnItemClickListener;
import com.letv.lesophoneclient.module.ad.binder.SearchAdNativeBinder;
import com.letv.lesophoneclient.module.search.binder.AdBinder;
import com.letv.lesophoneclient.module.search.binder.SearchAggregateBinder;
import com.letv.lesophoneclient.module.search.binder.SearchAlbumGridBinder;
import com.letv.lesophoneclient.module.search.binder.SearchAlbumListBinder;
import com.letv.lesophoneclient.module.search.binder.SearchAlbumSectionBinder;
import com.letv.lesophoneclient.module.search.binder.SearchAlbumViewPagerBinder;
import com.letv.lesophoneclient.module.search.binder.SearchCorrectedBinder;
import com.letv.lesophoneclient.module.search.binder.SearchHeadLineBinder;
import com.letv.lesophoneclient.module.search.binder.SearchLiveBinder;
import com.letv.lesophoneclient.module.search.binder.SearchMixSectionBinder;
import com.letv.lesophoneclient.module.search.binder.SearchRelatedSearchBinder;
import com.letv.lesophoneclient.module.search.binder.SearchResultVideoSectionBinder;
import com.letv.lesophoneclient.module.search.binder.SearchStarBinder;
import com.letv.lesophoneclient.module.search.binder.SearchSubjectBinder;
import com.letv.lesophoneclient.module.search.binder.SearchVideoBinder;
import com.letv.lesophoneclient.module.search.model.Advertisement;
import com.letv.lesophoneclient.module.search.model.LiveBean;
import com.letv.lesophoneclient.module.search.model.RelatedSearch;
import com.letv.lesophoneclient.module.search.model.SearchAggregate;
import com.letv.lesophoneclient.module.search.model.SearchAlbum;
import com.letv.lesophoneclient.module.search.model.SearchHeadLine;
import com.letv.lesophoneclient.module.search.model.SearchMixData;
import com.letv.lesophoneclient.module.search.model.SearchMixResult;
import com.letv.lesophoneclient.module.search.model.SearchStar;
import com.letv.lesophoneclient.module.search.model.Subject;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.letv.lesophoneclient.module.search.ui.fragment.SearchResultPageFragment;
import com.letv.lesophoneclient.module.search.ui.view.SearchResultFilter;
import com.letv.lesophoneclient.utils.ListUtil;
import com.letv.lesophoneclient.utils.MixDataUtil;
import com.letv.letvframework.servingBase.VideoMetaData;
import com.malinskiy.superadapter.ExRcvDataBindAdapter;
import com.malinskiy.superadapter.DataBinderWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SearchResultAdapter extends ExRcvDataBindAdapter {

    private String TAG = SearchResultAdapter.class.getSimpleName();

    /**
     * Next free binder slot. Every helper registers at this index and then increments it, and
     * showMixArray reads it to tell whether any rows came before the mixed data.
     */
    private int mPosition = 0;
    /**
     * Cleared by showMixArray when no rows, or only the corrected-word row, come before the mixed
     * data. Nothing sets it back to true, so once cleared the separator is never added.
     */
    private boolean isNeedMixLine = true;
    /**
     * Keeps the mixed-section separator to at most one, across all showMixArray calls.
     */
    private boolean hasMixLine = false;
    /**
     * Grid binder from the generalized-query path, which bindGridAlbum extends later. It is
     * assigned only in showGridAlbum.
     */
    private SearchAlbumGridBinder gridBinder;
    /**
     * Holds the binder from the most recent showVideoList call. When videos are split around an
     * ad, this is the part after the ad, and bindVideoData and resetVideoData act on that part.
     */
    private SearchVideoBinder videoBinder;
    /**
     * Last native-ad binder created. onDestory releases it, and resetVideoData checks it when
     * deciding on the filter hint.
     */
    private SearchAdNativeBinder mAdBinder;
    /**
     * Number of mixed items handled by earlier showMixArray calls, so each new item gets a running
     * index across pages.
     */
    private int mMaxCount = 0;
    public String mSearchWord;
    /**
     * Tab category. "0" marks the all tab, which is the only tab that gets native ads and stores
     * the ad timeout.
     */
    private String mCategory;
    public SearchResultPageFragment mFragment;
    private SearchMixResult mSearchMixResult;
    private SearchResultFilter mSearchResultFilter;
    private SearchResultActivity mActivity;

    public String mCategoryId;
    /**
     * View-type tags paired with each binder wrapper. showMixArray compares slot 0 against
     * VIEW_TYPE_CORRECTED.
     */
    public interface ViewType {
        int VIEW_TYPE_STAR = 0;
        int VIEW_TYPE_LIVE = 1;
        int VIEW_TYPE_ALBUM = 2;
        int VIEW_TYPE_SUBJECT = 3;
        int VIEW_TYPE_VIDEO = 4;
        int VIEW_TYPE_VIDEO_SECTION = 5;
        int VIEW_TYPE_SECTION = 6;
        int VIEW_TYPE_ALBUM_VIEWPAGER = 7;
        int VIEW_TYPE_ALBUM_GRID = 8;
        int VIEW_TYPE_CORRECTED = 9;
        int VIEW_TYPE_AGGREGATE = 10;
        int VIEW_TYPE_MIX_SECTION = 11;
        int VIEW_TYPE_AD = 12;
        int VIEW_TYPE_MORE_SEARCH = 13;
        int VIEW_TYPE_AD_NATIVE = 14;
        int VIEW_TYPE_HEAD_LINE = 15;
    }

    /**
     * Context, callback and category are stored before any rows are built, because every binder
     * created in setSearchResult captures mCallBack, mActivity or mCategory at construction.
     */
    public SearchResultAdapter(RecyclerView.LayoutManager layoutManager, SearchResultActivity activity, SearchMixResult searchMixResult, String searchKey, OnItemClickListener callback, String category, SearchResultPageFragment fragment) {
        super(layoutManager);
        mActivity = activity;
        mCallBack = callback;
        mSearchWord = searchKey;
        mCategory = category;
        mFragment = fragment;
        // setCorrectedKey must run first so that binders built by setSearchResult receive the
        // corrected search word.
        setCorrectedKey(searchMixResult);
        setSearchResult(searchMixResult);
    }

    private OnItemClickListener mCallBack;

    /**
     * Caps the headline block at three or six entries. Fewer than three gives null and so no
     * block; three to five gives the first three; six or more gives the first six. For example, 5
     * headlines show 3 and 8 show 6. The subList result is a view backed by the response's list.
     */
    private List<SearchHeadLine> managerHeadLineData(List<SearchHeadLine> dataList) {
        if (dataList.size() < 3) {
            return null;
        } else if (dataList.size() >= 3 && dataList.size() < 6) {
            return dataList.subList(0, 3);
        } else if (dataList.size() >= 6) {
            return dataList.subList(0, 6);
        }
        return null;
    }

    /**
     * Inserts a native-ad row at the current slot, built from the response's advertisement list,
     * and keeps it in mAdBinder so it can be released later.
     */
    private SearchAdNativeBinder putAdNativeBinder() {
        mAdBinder = new SearchAdNativeBinder(this, mActivity, mSearchMixResult.getAdvertisement());
        putBinderWrapper(mPosition++, new com.malinskiy.superadapter.DataBinderWrapper<>(mAdBinder, ViewType.VIEW_TYPE_AD_NATIVE));
        return mAdBinder;
    }

    /**
     * 添加一条广告
     */
    private AdBinder putAndGetAdBinder() {
        AdBinder adBinder = new AdBinder(this, mActivity, mSearchMixResult);
        putBinderWrapper(mPosition++, new com.malinskiy.superadapter.DataBinderWrapper<>(adBinder, ViewType.VIEW_TYPE_AD));
        return adBinder;
    }

    /**
     * Registers an album grid at the next slot and returns the binder so the caller can keep it
     * for appending later pages.
     */
    @NonNull
    private SearchAlbumGridBinder putAndGetSearchAlbumGridBinder(List<SearchAlbum> albums) {
        SearchAlbumGridBinder searchAlbumGridBinder;
        searchAlbumGridBinder = new SearchAlbumGridBinder(mActivity, this, albums, mSearchMixResult);
        searchAlbumGridBinder.setCallback(mCallBack);
        com.malinskiy.superadapter.DataBinderWrapper gridBinderWrapper = new com.malinskiy.superadapter.DataBinderWrapper(searchAlbumGridBinder, ViewType.VIEW_TYPE_ALBUM_GRID);
        putBinderWrapper(mPosition++, gridBinderWrapper);
        return searchAlbumGridBinder;
    }

    private void putSearchAlbumListBinder(List<SearchAlbum> albums) {
        BaseDataBinder searchAlbumListBinder = new SearchAlbumListBinder(this, mActivity, albums);
        // The list binder is registered as a result-activity listener before it is put into the
        // adapter; showSingleAlbum does the same for each mixed album.
        mActivity.addResultActivityListener((SearchAlbumListBinder) searchAlbumListBinder);
        searchAlbumListBinder.setCallback(mCallBack);
        com.malinskiy.superadapter.DataBinderWrapper albumBinderWrapper = new com.malinskiy.superadapter.DataBinderWrapper(searchAlbumListBinder, ViewType.VIEW_TYPE_ALBUM);
        putBinderWrapper(mPosition++, albumBinderWrapper);
    }

    /**
     * Splits albums into a list of at most seven and, for anything past the seventh, a section
     * header followed by a pager. For example, 10 albums on the all tab with ads yield list(0–1),
     * native ad, list(2–6), header, pager(7–9): five slots.
     */
    private void showAlbum(List<SearchAlbum> albums) {
        List<SearchAlbum> tempAlbums = new ArrayList<>();
        List<SearchAlbum> dramaAlbums = new ArrayList<>();

        final int albumSize = albums.size();
        if (albumSize > 7) {
            for (int i = 0; i < 7; i++) {
                tempAlbums.add(albums.get(i));
            }
            List<SearchAlbum> lastAlbums = albums.subList(7, albumSize);
            dramaAlbums.addAll(lastAlbums);
        } else {
            tempAlbums.addAll(albums);
        }

        // On the all tab with ads, the native ad goes after the second album, or after all of them
        // when there are two or fewer.
        if (isAllTab() && !ListUtil.isListEmpty(mSearchMixResult.getAdvertisement())) {
            if (albums.size() > 2) {
                putSearchAlbumListBinder(tempAlbums.subList(0, 2));
                putAdNativeBinder();
                putSearchAlbumListBinder(tempAlbums.subList(2, tempAlbums.size()));
            } else {
                putSearchAlbumListBinder(tempAlbums);
                putAdNativeBinder();
            }
        } else {
            putSearchAlbumListBinder(tempAlbums);
        }

        if (dramaAlbums.size() > 0) {
            com.malinskiy.superadapter.DataBinder searchAlbumSectionBinder = new SearchAlbumSectionBinder(this, mActivity, mSearchWord);
            com.malinskiy.superadapter.DataBinderWrapper videoBinderWrapper = new com.malinskiy.superadapter.DataBinderWrapper(searchAlbumSectionBinder, ViewType.VIEW_TYPE_SECTION);
            putBinderWrapper(mPosition++, videoBinderWrapper);

            BaseDataBinder mSearchAlbumViewPagerBinder = new SearchAlbumViewPagerBinder(this, mActivity, dramaAlbums);
            mSearchAlbumViewPagerBinder.setCallback(mCallBack);
            com.malinskiy.superadapter.DataBinderWrapper videoSectionBinderWrapper = new com.malinskiy.superadapter.DataBinderWrapper(mSearchAlbumViewPagerBinder, ViewType.VIEW_TYPE_ALBUM_VIEWPAGER);
            putBinderWrapper(mPosition++, videoSectionBinderWrapper);
        }
    }

    /**
     * An error code of "2" with a non-empty corrected key replaces the search word, so every
     * binder built afterwards shows and reports the corrected term.
     */
    private void setCorrectedKey(SearchMixResult searchMixResult) {
        if ("2".equals(searchMixResult.getEc()) && !TextUtils.isEmpty(searchMixResult.getCorrected_key())) {
            mSearchWord = searchMixResult.getCorrected_key();
        }
    }

    /**
     * Adds the corrected-word row only when a corrected key exists, passing the error code to the
     * binder unchanged.
     */
    private void showCorrected(String ec, String correctedKey) {
        if (!TextUtils.isEmpty(correctedKey)) {
            BaseDataBinder searchCorrectedBinder = new SearchCorrectedBinder(this, mActivity, ec, correctedKey);
            searchCorrectedBinder.setCallback(mCallBack);
            com.malinskiy.superadapter.DataBinderWrapper correctedWrapper = new com.malinskiy.superadapter.DataBinderWrapper(searchCorrectedBinder, ViewType.VIEW_TYPE_CORRECTED);
            putBinderWrapper(new Integer(mPosition), correctedWrapper);
            mPosition++;
        }
    }

    private boolean hasAds(List<Advertisement> adList){
        return adList != null && adList.size() > 0;
    }

    private boolean isAllTab() {
        return String.valueOf(0).equals(mCategory);
    }

    /**
     * Keeps the grid binder so that bindGridAlbum can append later album pages to it.
     */
    private void showGridAlbum(List<SearchAlbum> albums, List<Advertisement> advertisements) {
        gridBinder = putAndGetSearchAlbumGridBinder(albums);
    }


    /**
     * Receives the capped list from managerHeadLineData, so fewer than three headlines add no row.
     */
    private void showSearchHeadline(List<SearchHeadLine> headlineList) {
        if (ListUtil.isListEmpty(headlineList)) {
            return;
        }

        BaseDataBinder headLineBinder = new SearchHeadLineBinder(this, mActivity, headlineList, mSearchWord);
        com.malinskiy.superadapter.DataBinderWrapper headLineWrapper = new com.malinskiy.superadapter.DataBinderWrapper(headLineBinder, ViewType.VIEW_TYPE_HEAD_LINE);
        putBinderWrapper(new Integer(mPosition), headLineWrapper);
        ((SearchHeadLineBinder) headLineBinder).setCallback(mCallBack);
        mPosition++;
    }

    /**
     * Separator row placed between the fixed sections and the mixed data.
     */
    private void showMixLine() {
        com.malinskiy.superadapter.DataBinder mSearchSectionBinder = new SearchMixSectionBinder(this, mActivity);
        com.malinskiy.superadapter.DataBinderWrapper mixSectionBinderWrapper = new com.malinskiy.superadapter.DataBinderWrapper(mSearchSectionBinder, ViewType.VIEW_TYPE_MIX_SECTION);
        putBinderWrapper(new Integer(mPosition), mixSectionBinderWrapper);
        mPosition++;
    }

    private void showVideo(List<VideoMetaData> videos) {
        // The section header receives the slot index it is about to occupy and the activity's
        // isMix flag.
        SearchResultVideoSectionBinder videoSectionBinder = new SearchResultVideoSectionBinder(this, mActivity, mSearchWord, mCategory, mPosition, mActivity.isMix);
        videoSectionBinder.bindData(mSearchWord);
        com.malinskiy.superadapter.DataBinderWrapper videoSectionBinderWrapper = new com.malinskiy.superadapter.DataBinderWrapper(videoSectionBinder, ViewType.VIEW_TYPE_VIDEO_SECTION);
        putBinderWrapper(new Integer(mPosition), videoSectionBinderWrapper);
        videoSectionBinder.setCallback(mCallBack);
        mPosition++;

        // The native ad goes among the videos only when there are no albums. Otherwise showAlbum
        // has already placed it, so one response does not get an ad in both places.
        if (isAllTab() && !ListUtil.isListEmpty(mSearchMixResult.getAdvertisement()) && ListUtil.isListEmpty(mSearchMixResult.getAlbum_list())) {
            // Splits after two videos. For example, 5 videos give list(0–1), ad, list(2–4), while
            // 2 videos give the list and then the ad.
            if (videos.size() > 2) {
                showVideoList(videos.subList(0, 2));
                putAdNativeBinder();
                showVideoList(videos.subList(2, videos.size()));
            } else {
                showVideoList(videos);
                putAdNativeBinder();
            }
        } else {
            showVideoList(videos);
        }
    }

    private void showVideoList(List<VideoMetaData> videoMetaDatas) {
        // Each call replaces videoBinder, so the field ends up on the last video list added.
        videoBinder = new SearchVideoBinder(this, mActivity, videoMetaDatas);
        com.malinskiy.superadapter.DataBinderWrapper videoBinderWrapper = new com.malinskiy.superadapter.DataBinderWrapper(videoBinder, ViewType.VIEW_TYPE_VIDEO);
        putBinderWrapper(new Integer(mPosition), videoBinderWrapper);
        videoBinder.setCallback(mCallBack);
        mPosition++;
    }

    private void showAggregate(List<SearchAggregate> searchAggregateList) {
        SearchAggregateBinder aggregateBinder = new SearchAggregateBinder(mActivity, this, searchAggregateList, mSearchMixResult, mCategory);
        aggregateBinder.setCallback(mCallBack);
        com.malinskiy.superadapter.DataBinderWrapper aggregateBinderWrapper = new com.malinskiy.superadapter.DataBinderWrapper(aggregateBinder, ViewType.VIEW_TYPE_AGGREGATE);
        putBinderWrapper(new Integer(mPosition), aggregateBinderWrapper);
        mPosition++;
    }

    private void showLive(List<LiveBean> live) {
        // The live binder also receives the slot index it occupies.
        BaseDataBinder liveBinder = new SearchLiveBinder(this, mActivity, live, mCategory, mSearchMixResult, mPosition);
        liveBinder.setCallback(mCallBack);
        com.malinskiy.superadapter.DataBinderWrapper liveBinderWrapper = new com.malinskiy.superadapter.DataBinderWrapper(liveBinder, ViewType.VIEW_TYPE_LIVE);
        putBinderWrapper(new Integer(mPosition), liveBinderWrapper);
        mPosition++;
    }

    private void showStar(List<SearchStar> stars) {
        isShowStar = true;
        BaseDataBinder starBinder = new SearchStarBinder(this, mActivity, stars);
        starBinder.setCallback(mCallBack);
        com.malinskiy.superadapter.DataBinderWrapper starBinderWrapper = new com.malinskiy.superadapter.DataBinderWrapper(starBinder, ViewType.VIEW_TYPE_STAR);
        putBinderWrapper(new Integer(mPosition), starBinderWrapper);
        mPosition++;
    }

    private void showSubject(List<Subject> subject) {
        BaseDataBinder subjectBinder = new SearchSubjectBinder(this, mActivity, subject, mSearchMixResult);
        com.malinskiy.superadapter.DataBinderWrapper subjectBinderWrapper = new com.malinskiy.superadapter.DataBinderWrapper(subjectBinder, ViewType.VIEW_TYPE_SUBJECT);
        putBinderWrapper(new Integer(mPosition), subjectBinderWrapper);
        subjectBinder.setCallback(mCallBack);
        mPosition++;
    }

    private void showRelatedSearch(RelatedSearch relatedSearch) {
        BaseDataBinder moreSearchBinder = new SearchRelatedSearchBinder(this, mActivity, relatedSearch);
        com.malinskiy.superadapter.DataBinderWrapper moreSearchWrapper = new com.malinskiy.superadapter.DataBinderWrapper(moreSearchBinder, ViewType.VIEW_TYPE_MORE_SEARCH);
        putBinderWrapper(new Integer(mPosition), moreSearchWrapper);
        moreSearchBinder.setCallback(mCallBack);
        mPosition++;
    }

    public boolean isShowStar = false;

    /**
     * Appends from the current mPosition rather than clearing earlier slots. The order is the
     * corrected row, the aggregate (mix mode only), then either the regular sections or the album
     * grid, then mixed data, and finally one notifyDataSetChanged. An exception is only logged,
     * leaving the slots added so far without the final refresh.
     */
    public void setSearchResult(SearchMixResult searchMixResult) {
        try {
            mSearchMixResult = searchMixResult;
            boolean isQueryIsGeneralized = false;

            if (mSearchMixResult.getQuery_info() != null) {
                isQueryIsGeneralized = Boolean.valueOf(mSearchMixResult.getQuery_info().getIs_generalized());
            }
            // The corrected row needs a non-empty error code other than "0", and appears only on
            // the all tab or for a generalized query.
            if (!TextUtils.isEmpty(mSearchMixResult.getEc()) && !mSearchMixResult.getEc().equals("0")) {
                if ("0".equals(mCategory) || isQueryIsGeneralized)
                    showCorrected(mSearchMixResult.getEc(), mSearchMixResult.getCorrected_key());

            }
            // Aggregate results are shown only when the activity is in mix mode.
            if (!ListUtil.isListEmpty(mSearchMixResult.getAggregate_list()) && mActivity.isMix) {
                showAggregate(mSearchMixResult.getAggregate_list());
            }
            List<Advertisement> adList = searchMixResult.getAdvertisement();
            // On the all tab, the first ad's timeout is saved in shared preferences under
            // "ad_timeout".
            if (hasAds(adList) && isAllTab()) {
                int timeout = adList.get(0).getTimeout();
                SharedPrefsUtil.putInt(mActivity.getApplicationContext(), "ad_timeout", timeout);
            }
            // A generalized query with albums shows only the album grid. Otherwise sections follow
            // in this order: star, live, album, subject, related search, headline, video.
            if (!isQueryIsGeneralized || ListUtil.isListEmpty(mSearchMixResult.getAlbum_list())) {

                if (!ListUtil.isListEmpty(mSearchMixResult.getStar_list())) {
                    showStar(mSearchMixResult.getStar_list());
                }
                if (!ListUtil.isListEmpty(mSearchMixResult.getLive_list())) {
                    showLive(mSearchMixResult.getLive_list());
                }

                if (!ListUtil.isListEmpty(mSearchMixResult.getAlbum_list())) {
                    showAlbum(mSearchMixResult.getAlbum_list());
                }
                if (!ListUtil.isListEmpty(mSearchMixResult.getSubject_list())) {
                    showSubject(mSearchMixResult.getSubject_list());
                }
                if (mSearchMixResult.getRelatedSearch() != null && !ListUtil.isListEmpty(mSearchMixResult.getRelatedSearch().getRs_data_list())) {
                    showRelatedSearch(mSearchMixResult.getRelatedSearch());
                }
                if (!ListUtil.isListEmpty(mSearchMixResult.getHeadline_list())) {
                    showSearchHeadline(managerHeadLineData(mSearchMixResult.getHeadline_list()));
                }

                if (!ListUtil.isListEmpty(mSearchMixResult.getVideo_list())) {
                    showVideo(mSearchMixResult.getVideo_list());
                }
            } else {
                showGridAlbum(mSearchMixResult.getAlbum_list(), adList);

            }

            if (mSearchMixResult.isUse_leso_mix_display()) {
                if (!ListUtil.isListEmpty(mSearchMixResult.getData_list())) {
                    showMixArray(mSearchMixResult.getData_list());
                }
            }
            this.notifyDataSetChanged();
        } catch (Exception e) {
            LogUtil2.log(TAG, "setSearchResult exception");
        }
    }

    /**
     * Rounds nr to the nearest multiple of n, for odd n only; an even n returns -1. With odd n no
     * tie is possible, and a remainder above n/2 rounds up. For example, nr 8 and n 3 give m 2 and
     * remainder 2 > 1.5, so the result is 9; nr 7 gives remainder 1, so the result is 6.
     */
    static int roundToNearestMultipleOfN(int nr, int n) {
        if (n % 2 == 0) return -1;
        int m = nr / n;
        return n * (nr % n > n / 2f ? m + 1 : m);
    }

    /**
     * Replaces the video list on the stored response and refreshes the whole adapter; no binder is
     * handed the new list here.
     */
    public void setVideoList(List<VideoMetaData> videos){
        mSearchMixResult.setVideo_list(videos);
        notifyDataSetChanged();
    }

    /**
     * Expects the response's album list to already include the new albums, because the insert
     * starts at the total minus the new count. For example, 20 albums after adding 8 gives an
     * insert at 12. gridBinder is set only by showGridAlbum.
     */
    public void bindGridAlbum(List<SearchAlbum> albums){
        if (!ListUtil.isListEmpty(albums)){
            gridBinder.bindData(albums);
            gridBinder.notifyBinderItemInserted(mSearchMixResult.getAlbum_list().size() - albums.size());
        }
    }

    /**
     * Same rule as bindGridAlbum, applied to the response's video list and to videoBinder.
     */
    public void bindVideoData(List<VideoMetaData> data) {
        if (!ListUtil.isListEmpty(data)){
            videoBinder.bindData(data);
            videoBinder.notifyBinderItemInserted(mSearchMixResult.getVideo_list().size() - data.size());
        }
    }

    /**
     * Replaces the data of the current video binder. An empty result shows the filter suggestion
     * unless the native ad sits among the videos (ad binder present, all tab, ads, no albums). A
     * non-empty result hides it. mSearchResultFilter must be set through setSearchResultFilter
     * first.
     */
    public void resetVideoData(List<VideoMetaData> data) {
        videoBinder.resetData(data);
        videoBinder.notifyDataSetChanged();
        if (ListUtil.isListEmpty(data)) {
            if (mAdBinder == null || !isAllTab() || ListUtil.isListEmpty(mSearchMixResult.getAdvertisement()) || !ListUtil.isListEmpty(mSearchMixResult.getAlbum_list())){
                mSearchResultFilter.showFilterSugguest();
            }
        } else {
            mSearchResultFilter.hideFilterSugguest();
        }
    }

    /**
     * Appends one row per mixed item after a separator added at most once. The separator is
     * skipped when nothing comes before the mixed data, or when the only earlier slot is the
     * corrected-word row.
     */
    public void showMixArray(List<SearchMixData> array) {
        if (mPosition == 0) {
            isNeedMixLine = false;
        } else if (mPosition == 1 && (getItemCount() > 0 && getItemViewType(0) == ViewType.VIEW_TYPE_CORRECTED)) {
            isNeedMixLine = false;
        }
        if (mPosition > 0 && !hasMixLine && isNeedMixLine) {
            hasMixLine = true;
            showMixLine();
        }

        // Data types are 1 album, 2 video, 3 star and 4 subject. Other types add no row but still
        // count toward mMaxCount. Each item gets the running index mMaxCount + i: a first call
        // with 5 items uses 0–4, and the next call starts at 5.
        for (int i = 0; i < array.size(); i++) {
            SearchMixData data = array.get(i);
            if (data.getData_type() == 1) {
                showSingleAlbum(data, mMaxCount + i);
            } else if (data.getData_type() == 2) {
                showSingleVideo(data, mMaxCount + i);
            } else if (data.getData_type() == 4) {
                showSingleSubject(data, mMaxCount + i);
            } else if (data.getData_type() == 3) {
                showSingleStar(data, mMaxCount + i);
            }
        }
        this.notifyDataSetChanged();
        mMaxCount += array.size();
    }

    /**
     * Wraps one mixed video in its own binder. Unlike showVideoList it leaves videoBinder
     * unchanged, so bindVideoData and resetVideoData never touch mixed rows.
     */
    private void showSingleVideo(VideoMetaData video, int position) {
        List<VideoMetaData> videos = new ArrayList<>();
        videos.add(video);

        BaseDataBinder searchMixVideoBinder = new SearchVideoBinder(this, mActivity, videos);
        com.malinskiy.superadapter.DataBinderWrapper searchMixVideoBinderWrapper = new com.malinskiy.superadapter.DataBinderWrapper(searchMixVideoBinder, ViewType.VIEW_TYPE_VIDEO);
        putBinderWrapper(new Integer(mPosition), searchMixVideoBinderWrapper);
        searchMixVideoBinder.setCallback(mCallBack);
        mPosition++;
        ((SearchVideoBinder) searchMixVideoBinder).setMaxPosition(position);
    }

    private void showSingleSubject(SearchMixData mixData, int position) {
        // MixDataUtil converts the mixed item into a Subject so the regular subject binder can
        // show it as a single-entry list.
        Subject subject = MixDataUtil.VideoMetaToSubjet(mixData);
        List<Subject> subjects = new ArrayList<>();
        subjects.add(subject);

        BaseDataBinder searchMixSubjectBinder = new SearchSubjectBinder(this, mActivity, subjects, mSearchMixResult);
        com.malinskiy.superadapter.DataBinderWrapper searchMixSubjectBinderWrapper = new com.malinskiy.superadapter.DataBinderWrapper(searchMixSubjectBinder, ViewType.VIEW_TYPE_SUBJECT);
        putBinderWrapper(new Integer(mPosition), searchMixSubjectBinderWrapper);
        ((SearchSubjectBinder) searchMixSubjectBinder).setMaxPosition(position);
        searchMixSubjectBinder.setCallback(mCallBack);
        mPosition++;
    }

    private void showSingleAlbum(SearchAlbum mixData, int position) {
        SearchAlbum searchAlbum = mixData;
        List<SearchAlbum> searchAlbums = new ArrayList<SearchAlbum>();
        searchAlbums.add(searchAlbum);

        BaseDataBinder albumBinder = new SearchAlbumListBinder(this, mActivity, searchAlbums);
        mActivity.addResultActivityListener((SearchAlbumListBinder) albumBinder);
        SearchAlbumListBinder searchAlbumListBinder = (SearchAlbumListBinder) albumBinder;
        searchAlbumListBinder.setMaxPosition(position);
        searchAlbumListBinder.setCallback(mCallBack);
        DataBinderWrapper albumBinderWrapper = new DataBinderWrapper(albumBinder, ViewType.VIEW_TYPE_ALBUM);
        putBinderWrapper(new Integer(mPosition), albumBinderWrapper);
        mPosition++;
    }

    private void showSingleStar(SearchMixData data, int position) {
        isShowStar = true;

        // MixDataUtil converts the mixed item into a SearchStar; this also sets isShowStar, as
        // showStar does.
        SearchStar star = MixDataUtil.VideoMetaToStar(data);
        List<SearchStar> stars = new ArrayList<SearchStar>();
        stars.add(star);

        BaseDataBinder starBinder = new SearchStarBinder(this, mActivity, stars);
        starBinder.setCallback(mCallBack);
        ((SearchStarBinder) starBinder).setMaxPosition(position);
        DataBinderWrapper starBinderWrapper = new DataBinderWrapper(starBinder, ViewType.VIEW_TYPE_STAR);
        putBinderWrapper(new Integer(mPosition), starBinderWrapper);
        mPosition++;
    }

    /**
     * Forwards a non-empty gid to the fragment's report set; an empty gid is ignored.
     */
    public void addReportGid(String gid){
       if( !TextUtils.isEmpty(gid))
       mFragment.addReportGid(gid);
   }

    /**
     * Returns the fragment's own set rather than a copy, or null when there is no fragment.
     */
    public Set<String> getReportGid(){
        if(mFragment != null) {
            return mFragment.mGids;
        }
        return null;
    }

    public void addReportAggregateGid(String gid){
        if( !TextUtils.isEmpty(gid))
            mFragment.addReportAggregateGid(gid);
    }

    public Set<String> getReportAggregateGid(){
        if(mFragment != null) {
            return mFragment.mAggregateGids;
        }
        return null;
    }

    /**
     * Uses the "no more" layout as the adapter footer.
     */
    public void showNoResult() {
        View footerView = LayoutInflater.from(mActivity.getContext()).inflate(R.layout.leso_view_no_more, null);
        this.setFooterView(footerView);
    }

    /**
     * Releases only the native-ad binder held in mAdBinder, if one was created.
     */
    public void onDestory() {
        if (null != mAdBinder) {
            mAdBinder.onDestory();
        }
    }

    public SearchMixResult getSearchMixResult() {
        return mSearchMixResult;
    }

    public void setReportCategoryId(String categoryId){
        mCategoryId = categoryId;
    }

    public void setSearchResultFilter(SearchResultFilter searchResultFilter){
        mSearchResultFilter = searchResultFilter;
    }
}
