/*
 * Assembles the search-suggestion list as a stack of data binders, each registered under an
 * increasing integer key. setSuggestList inspects the first suggestion and, in portrait only, may
 * add one rich card (star, movie, TV/comic or variety) ahead of the plain suggestion list. It then
 * optionally appends an LZX list and refreshes. The item-click callback goes to every binder
 * except the LZX one, and the fragment supplies the activity and context the binders need.
 */
package com.letv.lesophoneclient.module.search.adapter;

import app.log.StringUtil2;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.base.binder.BaseDataBinder;
import com.letv.lesophoneclient.base.ui.interfaces.OnItemClickListener;
import com.letv.lesophoneclient.module.search.binder.SuggestDataBinder;
import com.letv.lesophoneclient.module.search.binder.SuggestLZXDataBinder;
import com.letv.lesophoneclient.module.search.binder.SuggestMovieBinder;
import com.letv.lesophoneclient.module.search.binder.SuggestStarBinder;
import com.letv.lesophoneclient.module.search.binder.SuggestTvAndComicBinder;
import com.letv.lesophoneclient.module.search.binder.SuggestVarietyBinder;
import com.letv.lesophoneclient.module.search.model.SearchSuggestData;
import com.letv.lesophoneclient.module.search.model.SearchSuggestTotalData;
import com.letv.lesophoneclient.module.search.model.SuggestLinZhuXinBean;
import com.letv.lesophoneclient.module.search.ui.fragment.SuggestFragment;
import com.letv.lesophoneclient.module.search.utils.SearchReportUtil;
import com.letv.lesophoneclient.utils.LesoInitData;
import com.letv.lesophoneclient.utils.UIs;
import com.letv.letvframework.servingBase.IdAndNameBean;
import com.malinskiy.superadapter.ExRcvDataBindAdapter;
import com.malinskiy.superadapter.DataBinderWrapper;

import java.util.ArrayList;

public class SuggestAdapter extends ExRcvDataBindAdapter {
    /**
     * Integer view types handed to each DataBinderWrapper, with each binder registered under one
     * of these.
     */
    public interface ViewType {

        int VIEW_TYPE_STAR = 0;

        int VIEW_TYPE_MOVIE = 1;

        int VIEW_TYPE_TV_COMIC = 2;

        int VIEW_TYPE_VARIETY = 3;

        int VIEW_TYPE_LIST = 4;

        int VIEW_TYPE_LZX = 5;
    }

    private SuggestFragment mFragment;

    private String mSearchWord;

    private OnItemClickListener mCallBack;

    private ArrayList<SearchSuggestData> mDataList;

    /**
     * Next binder key; it starts at 0, every show method increments it, and nothing in this class
     * sets it back.
     */
    private int mPosition = 0;

    public SuggestAdapter(SuggestFragment fragment, RecyclerView.LayoutManager layoutManager,
            String searchWord, OnItemClickListener callBack) {
        super(layoutManager);
        this.mFragment = fragment;
        this.mSearchWord = searchWord;
        this.mCallBack = callBack;
    }

    private void showMovie(SearchSuggestData data) {
        BaseDataBinder movieBinder = new SuggestMovieBinder(this,
                mFragment.getWrapActivity(), mSearchWord, data);
        DataBinderWrapper movieWrapper = new DataBinderWrapper<>(
                movieBinder, ViewType.VIEW_TYPE_VARIETY);
        putBinderWrapper(new Integer(mPosition), movieWrapper);
        movieBinder.setCallback(mCallBack);
        mPosition++;
    }

    private void showStar(SearchSuggestData data) {
        BaseDataBinder starBinder = new SuggestStarBinder(this, mFragment,
                                                          mSearchWord, data);
        DataBinderWrapper starWrapper = new DataBinderWrapper<>(starBinder,
                                                                ViewType.VIEW_TYPE_STAR);
        putBinderWrapper(new Integer(mPosition), starWrapper);
        starBinder.setCallback(mCallBack);
        mPosition++;
    }

    private void showSuggestLZXList(ArrayList<SuggestLinZhuXinBean> list) {
        SuggestLZXDataBinder lzxListBinder = new SuggestLZXDataBinder(mFragment,this);
        // The LZX list is bound before wrapping, and no item-click callback is set on this binder.
        lzxListBinder.bindData(list);
        DataBinderWrapper lzxListWrapper = new DataBinderWrapper<>(lzxListBinder,
                ViewType.VIEW_TYPE_LZX);
        putBinderWrapper(new Integer(mPosition), lzxListWrapper);
        mPosition++;
    }

    private void showSuggestList(boolean isSpecial) {
        SuggestDataBinder suggestDataBinder = new SuggestDataBinder(
                mFragment, this);
        // isSpecial tells the binder whether a rich card was added above it in the same call.
        suggestDataBinder.bindData(mDataList, isSpecial);
        DataBinderWrapper suggestDataWrapper = new DataBinderWrapper<>(suggestDataBinder,
                ViewType.VIEW_TYPE_LIST);
        putBinderWrapper(new Integer(mPosition), suggestDataWrapper);
        suggestDataBinder.setCallback(mCallBack);
        mPosition++;
    }

    private void showTvAndComic(SearchSuggestData data) {
        BaseDataBinder tvAndComicBinder = new SuggestTvAndComicBinder(
                this, mFragment.getWrapActivity(), mSearchWord, data);
        DataBinderWrapper tvAndComicWrapper = new DataBinderWrapper<>(
                tvAndComicBinder, ViewType.VIEW_TYPE_TV_COMIC);
        putBinderWrapper(new Integer(mPosition), tvAndComicWrapper);
        tvAndComicBinder.setCallback(mCallBack);
        mPosition++;
    }

    private void showVariety(SearchSuggestData data) {
        BaseDataBinder varietyBinder = new SuggestVarietyBinder(this,
                mFragment.getWrapActivity(), mSearchWord, data);
        DataBinderWrapper varietyWrapper = new DataBinderWrapper<>(
                varietyBinder, ViewType.VIEW_TYPE_MOVIE);
        putBinderWrapper(new Integer(mPosition), varietyWrapper);
        varietyBinder.setCallback(mCallBack);
        mPosition++;
    }

    public void clearData(){
    	if(this.mDataList != null){
    		this.mDataList.clear();
    	}
    	// Only empties the list held here; binders already registered through putBinderWrapper are
    	// left in place.
    	this.notifyDataSetChanged();
    }

    public void setSuggestList(ArrayList<SearchSuggestData> datas,SearchSuggestTotalData data) {

        boolean showSpecial = false;
        this.mDataList = datas;
        // Null or empty input does nothing more: no binder is added and the view is not refreshed,
        // though mDataList has already been replaced.
        if (datas != null && datas.size() > 0) {
            SearchSuggestData searchSuggest = datas.get(0);
            int dataType = 0;
            if (!StringUtil2.isEmpty(searchSuggest.getData_type())) {
                // An empty data type leaves dataType at 0, which matches no rich card; a
                // non-numeric value makes parseInt throw NumberFormatException.
                dataType = Integer.parseInt(searchSuggest.getData_type());
            }
            String categoryId = "";
            IdAndNameBean category = searchSuggest.getCategory();
            if (category != null) {
                categoryId = searchSuggest.getCategory().getId();
            }

            String videoType = "";
            if (searchSuggest.getVideo_type() != null) {
                videoType = searchSuggest.getVideo_type().getId();
            }

            // Rich cards are added only in portrait, so in landscape only the plain list, and
            // possibly the LZX list, is shown.
            if (!UIs.isLandOritation(mFragment.getWrapActivity())) {
                // Checks run in order and the first match wins. Data type 3 with a poster and at
                // least one work gives a star card. Otherwise video type 180001 gives a movie card
                // for category 1, a TV/comic card for category 2, 5 or 1021, and a variety card
                // for any other category. For example, video type 180001 with category 5 shows the
                // TV/comic card.
                if (dataType == 3 && searchSuggest.getPoster() != null
                        && searchSuggest.getWorks() != null
                        && searchSuggest.getWorks().size() > 0) {
                    this.showStar(searchSuggest);
                    showSpecial = true;
                } else if (String.valueOf(180001).equals(videoType) && "1".equals(categoryId)) {
                    this.showMovie(searchSuggest);
                    showSpecial = true;
                } else if (String.valueOf(180001).equals(videoType) && ("2".equals(categoryId) ||
                        "5".equals(categoryId) ||"1021".equals(categoryId))) {
                    this.showTvAndComic(searchSuggest);
                    showSpecial = true;
                } else if (String.valueOf(180001).equals(videoType)) {
                    this.showVariety(searchSuggest);
                    showSpecial = true;
                }
            }
            // At this point showSpecial means a rich card was added in this call; mPosition is not
            // used here because the counter is never reset.
            if(showSpecial){
                // Reports the rich-card page view once for each call that added one.
                SearchReportUtil.reportSuggestRichPV(mSearchWord);
            }

            // The plain list is always registered after any rich card, so it takes the next key.
            this.showSuggestList(showSpecial);
            // The LZX list is added only when the search listener exists, its LZX switch is on,
            // and the total data carries a non-null LZX list.
            if (LesoInitData.getmSearchListener() != null && LesoInitData.getmSearchListener().isOpenLZXSwitch() && data != null && data.getLinzhuxin_list() != null) {
                this.showSuggestLZXList(data.getLinzhuxin_list());
            }
             this.notifyDataSetChanged();
        }
    }
}
