/*
 * Binds the search result's star entries into a RecyclerView through a BaseDataBinder. Each bind
 * records the star's global id with the adapter, posts an exposure report to the activity's report
 * handler, and then fills the header (poster, name, label) and the works section. The ViewHolder
 * builds a tab row of radio buttons, with hot works first and then the categories parsed from the
 * star's category counts, and hands the works grid to a StarGroupWorksHandler that it creates
 * once. The chosen tab index is stored on the SearchStar itself, so a recycled holder restores
 * that tab from the works cache when it binds the star again. Poster, entrance and "more" clicks
 * report first and then route by star_src, "1" for a normal star and "2" for a sports star.
 */
package com.letv.lesophoneclient.module.search.binder;

import app.log.LogUtil2;
import app.log.StringUtil2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.binder.BaseDataBinder;
import com.letv.lesophoneclient.common.route.Route;
import com.letv.lesophoneclient.module.search.adapter.SearchResultAdapter;
import com.letv.lesophoneclient.module.search.callback.Fetchable;
import com.letv.lesophoneclient.module.search.callback.ReportCallback;
import com.letv.lesophoneclient.module.search.data.CachedDataWrapper;
import com.letv.lesophoneclient.module.search.data.FetchStarWorksParams;
import com.letv.lesophoneclient.module.search.data.StarWorksCacheRepository;
import com.letv.lesophoneclient.module.search.data.StarWorksDataReport;
import com.letv.lesophoneclient.module.search.model.Category;
import com.letv.lesophoneclient.module.search.model.SearchMixResult;
import com.letv.lesophoneclient.module.search.model.SearchStar;
import com.letv.lesophoneclient.module.search.model.StarAllReportBean;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.letv.lesophoneclient.module.search.ui.fragment.StarGroupWorksHandler;
import com.letv.lesophoneclient.module.search.utils.SearchReportUtil;
import com.letv.lesophoneclient.module.star.model.CategoryCount;
import com.letv.lesophoneclient.utils.LeSoStringUtil;
import com.letv.lesophoneclient.utils.UIs;
import com.letv.lesophoneclient.widget.roundedimageview.RoundedImageView;
import com.letv.letvframework.servingBase.IdAndNameBean;
import com.letv.letvframework.servingBase.VideoMetaData;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

// 搜索结果页班底相关代码
public class SearchStarBinder extends BaseDataBinder<SearchStarBinder.ViewHolder> {

    /**
     * Supplies context, strings, the report handler, the search keyword and the host activity used
     * for routing.
     */
    private SearchResultActivity mActivity;

    private SearchResultAdapter mAdapter;
    private LayoutInflater mInflater;
    /**
     * The list handed in by the caller; getItemCount and bindViewHolder index straight into it.
     */
    private List<SearchStar> mStarList;

    private static final String TAG = "SearchStarBinder";

    public SearchStarBinder(SearchResultAdapter adapter, SearchResultActivity activity, List<SearchStar> starList) {
        super(adapter);
        mAdapter = adapter;
        mActivity = activity;
        mInflater = LayoutInflater.from(activity.getContext());
        mStarList = starList;
    }

    /**
     * Gives the value plus one trailing space, or nothing for an empty value, so concatenated
     * sport fields get single separators without gaps for missing ones.
     */
    private String appendString(String value) {
        if (!StringUtil2.isEmpty(value)) {
            return value + " ";
        } else {
            return "";
        }
    }

    /**
     * Appends one Category per entry in input order, after whatever categoryList already holds, so
     * tab index i keeps matching list index i. An entry whose id or data_type is not an integer
     * string hits NumberFormatException and is skipped, so it gets no tab.
     */
    private void bundleStarWorksCategories(List<CategoryCount> categories, List<Category> categoryList) {
        for (CategoryCount categoryCount : categories) {
            try {
                IdAndNameBean idAndNameBean = categoryCount.category;
                Category category = new Category(Integer.valueOf(idAndNameBean.getId()), Integer.valueOf(categoryCount.data_type), idAndNameBean.getName());
                categoryList.add(category);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as no items instead of failing.
        if (mStarList == null) {
            return 0;
        }
        return mStarList.size();
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        // Every step of the bind sits inside this catch; any exception is only logged, so the
        // holder may show partly updated content.
        try {
            SearchStar data = mStarList.get(position);
            if (data == null) {
                return;
            }
            // Records the star's global id with the adapter for reporting; this happens on every
            // bind, including rebinds while scrolling.
            mAdapter.addReportGid(data.getGlobal_id());
            // The exposure report runs later on the activity's report handler, not inside this
            // bind call.
            mActivity.getDataReportHandler().post(new Runnable() {
                @Override
                public void run() {
                    // 班底曝光
                    SearchReportUtil.reportStarShow(mActivity, mAdapter.getSearchMixResult());
                }
            });
            // Header first, then the works section through the holder.
            fillStarBaseInfo(holder, data);
            fillStarGroupWorks(holder, data);
        } catch (Exception e) {
            LogUtil2.log(TAG, "bindViewHolder exception");
        }
    }

    @DebugLog
    @Override
    public ViewHolder newViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = mInflater.inflate(R.layout.leso_search_result_star, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Inner, not static, so its listeners can use the binder's activity, adapter and inflater.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView mStarPoster;

        TextView mTvStarName;
        TextView mTvStarLabel;
        TextView mTvStarDetailEntrance;

        LinearLayout mStarWorksContent;
        RadioGroup mSearchStarCategories;
        RecyclerView mSearchStarWorks;
        LinearLayout mViewMore;

        /**
         * Rebuilt on each bindData that has hot works; index 0 is hot works and each index matches
         * the radio button at the same child position.
         */
        private List<Category> mCategoryList = new ArrayList<>();
        /**
         * Set by bindData; all click listeners act on the star that was bound last.
         */
        private SearchStar mCurrentStar;

        private static final int TAB_HOTWORK = 0;

        /**
         * Index into mCategoryList, kept in step with the checked radio button by the check
         * listener, including checks made in code.
         */
        private int mCurrentTab = TAB_HOTWORK;

        /**
         * Created on the first bindData that has hot works and reused afterwards.
         */
        private StarGroupWorksHandler mStarGroupWorksHandler; // 将work的处理单独分为一个类
        /**
         * One per holder, refilled on each bind with this star's global id and the mix result's
         * event, experiment and trigger values.
         */
        private StarWorksDataReport mGlobalDataReport = new StarWorksDataReport();

        public ViewHolder(View view) {
            super(view);
            mStarPoster = (RoundedImageView) view.findViewById(R.id.lesoposter);
            // Reports with the holder's current adapter position before opening the detail page.
            mStarPoster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchReportUtil.reportSearchStar(mActivity, mCurrentStar, getAdapterPosition(), mAdapter.getSearchMixResult());
                    jumpToStarDetail(mCurrentStar);
                }
            });

            mTvStarName = (TextView) view.findViewById(R.id.star_name);
            mTvStarLabel = (TextView) view.findViewById(R.id.star_label);

            mStarWorksContent = (LinearLayout) view.findViewById(R.id.star_works_content);
            mSearchStarCategories = (RadioGroup) view.findViewById(R.id.searchStarCategories);
            mSearchStarCategories.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The checked child's position is the tab index; it is stored on the star so a
                    // later bind of the same star restores it.
                    RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                    int checkedPosition = group.indexOfChild(radioButton);
                    mCurrentStar.setSelectedTab(checkedPosition);
                    mCurrentTab = checkedPosition;

                    // setChecked from checkRadioButton also lands here, but without a press, so
                    // binding never reports or fetches. Only a real tap does both, and the report
                    // callback is installed before fetchData is called.
                    if (radioButton.isPressed()) {
                        // 点击tab，切换列表时才会上报埋点
                        handleTabSwitchDataReport();
                        // 当触发用户点击时，才会去检测是否进行tab数据切换
                        handleTabDataSwitch(checkedPosition);
                    }
                }
            });
            mSearchStarWorks = (RecyclerView) view.findViewById(R.id.star_works_grid);
            mViewMore = (LinearLayout) view.findViewById(R.id.view_more);
            mViewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchReportUtil.reportSearchStarMore(mActivity, mCurrentStar, mAdapter.getSearchMixResult());
                    // For a normal star, opens the all-works page for the category under
                    // mCurrentTab; a star_src other than "1" or "2" only reports.
                    if ("1".equals(mCurrentStar.getStar_src())) {
                        Category selectedCategory = mCategoryList.get(mCurrentTab);
                        IdAndNameBean categorys = new IdAndNameBean();
                        categorys.setId(Integer.toString(selectedCategory.categoryId));
                        categorys.setName(selectedCategory.categoryName);
                        Route.openStarAllResult(mActivity.getActivity(), mCurrentStar.getLe_id(), categorys,
                                selectedCategory.dataType,
                                new StarAllReportBean(mActivity.mSearchKeyWord, mCurrentStar.getGlobal_id(),
                                        mAdapter.getSearchMixResult().getEvent_id()));
                    } else if ("2".equals(mCurrentStar.getStar_src())) {
                        // 更多view在体育班底和普通班底下有不同逻辑
                        jumpToSportStarDetail(mCurrentStar);
                    }
                }
            });

            mTvStarDetailEntrance = (TextView) view.findViewById(R.id.star_detail_entrance);
            // Reports the entrance click, then routes the same way as the poster.
            mTvStarDetailEntrance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 上报点击班底区的按钮埋点
                    SearchReportUtil.reportSearchStarEntrance(mActivity, mCurrentStar, mAdapter.getSearchMixResult());
                    jumpToStarDetail(mCurrentStar);
                }
            });
        }

        /**
         * Installs a callback on the works handler. When the handler calls onReport, a tab-click
         * report with the handler's child event, experiment and trigger values is posted, and the
         * gids in the handler's current data wrapper are recorded as exposed.
         */
        private void handleTabSwitchDataReport() {
            mStarGroupWorksHandler.setReportCallback(new ReportCallback() {
                @Override
                public void onReport() {
                    mActivity.getDataReportHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            SearchReportUtil.reportSearchStarTabClick(mActivity, mCurrentStar,
                                    mAdapter.getSearchMixResult().getEvent_id(),
                                    mStarGroupWorksHandler.getChildEid(),
                                    mStarGroupWorksHandler.getChildExperimentId(),
                                    mStarGroupWorksHandler.getChildIsTrigger());
                        }
                    });
                    // 点击班底tab后，会重新获取请求的Wrapper数据，所以在这里进行重新设置
                    CachedDataWrapper dataWrapper = mStarGroupWorksHandler.getDataWrapper();
                    if (dataWrapper != null) {
                        recordExposedGids(dataWrapper);
                    }
                }
            });
        }

        /**
         * Shows "more" only when the remote result count exceeds 6: a count of 6 hides it and a
         * count of 7 shows it.
         */
        private void handleMoreViewVisibility(int remoteResultCount) {
            if (remoteResultCount > 6) {
                mViewMore.setVisibility(View.VISIBLE);
            } else {
                mViewMore.setVisibility(View.GONE);
            }
        }

        /**
         * mCurrentTab was set to checkedPosition by the listener just before this call, so both
         * select the same category.
         */
        private void handleTabDataSwitch(final int checkedPosition) {
            Category selectedCategory = mCategoryList.get(mCurrentTab);
            // The result only changes "more" if its tag still equals the current tab. For example,
            // tap tab 2 and then tab 3: a late done(2, 10) arrives while mCurrentTab is 3 and is
            // ignored.
            Fetchable.Callback callback = new Fetchable.Callback() {
                @Override
                public void done(int tagId, int remoteResultCount) {
                    if (tagId == mCurrentTab) {
                        handleMoreViewVisibility(remoteResultCount);
                    }
                }
            };
            mStarGroupWorksHandler.fetchData(checkedPosition, callback, selectedCategory, mCurrentStar);
        }

        // 处理曝光gid
        private void recordExposedGids(CachedDataWrapper wrapper) {
            List<VideoMetaData> cachedData = wrapper.getCachedData();
            if (null != cachedData) {
                for (VideoMetaData videoMetaData : cachedData) {
                    mAdapter.addReportAggregateGid(videoMetaData.getGlobal_id());
                }
            }
        }

        /**
         * Checks the first button in code (no fetch), shows the star's own wrapper under the hot
         * category, sets "more" and records the shown gids. Of the two restore paths, only this
         * one records gids during a bind.
         */
        private void setHotworkTab(CachedDataWrapper wrapper) {
            checkRadioButton(0);
            mStarGroupWorksHandler.setStarGroupWorks(wrapper, mCategoryList.get(0));
            handleMoreViewVisibility(wrapper.getRemoteResultCount());

            recordExposedGids(wrapper);
        }

        /**
         * Same restore as the hot tab but for tab tagId, using the wrapper read from the works
         * cache and recording no gids.
         */
        private void setOtherTab(CachedDataWrapper wrapper, int tagId) {
            checkRadioButton(tagId);
            mStarGroupWorksHandler.setStarGroupWorks(wrapper, mCategoryList.get(tagId));
            handleMoreViewVisibility(wrapper.getRemoteResultCount());
        }

        /**
         * With no hot works the section is hidden and the method returns before rebuilding
         * categories or tabs, so those keep their state from the previous bind.
         */
        public void bindData(SearchStar data) {
            mCurrentStar = data; // 更新当前的班底信息
            List<VideoMetaData> hotWorks = data.getHot_work();
            if (hotWorks != null && hotWorks.size() != 0) {
                mStarWorksContent.setVisibility(View.VISIBLE);
            } else {
                mStarWorksContent.setVisibility(View.GONE);
                return;
            }
            // 设置班底分类信息
            mCategoryList.clear(); // 重置分类信息
            // 第一个分类是热门作品
            Category hotCategory = new Category(0, 1, mActivity.getString(R.string.leso_star_pop));
            mCategoryList.add(hotCategory);
            // 填充分类信息
            List<CategoryCount> categories = data.getCategory_count_list();
            if (categories != null) {
                SearchStarBinder.this.bundleStarWorksCategories(categories, mCategoryList);
            }

            SearchMixResult mixResult = mAdapter.getSearchMixResult();
            mGlobalDataReport.setReportData(mCurrentStar.getGlobal_id(), mixResult.getEvent_id(),
                    mixResult.getExperiment_str(), mixResult.getTrigger_str());
            // Built from the star for the hot tab; it is replaced below when a stored non-hot tab
            // is restored.
            CachedDataWrapper wrapper = CachedDataWrapper.getWrapper(mCurrentStar);
            // The works layout is inflated once into starWorksContainer with attachToRoot true.
            // Later binds only pass the refreshed report data, since inflating again would add a
            // second works view to the container.
            if (mStarGroupWorksHandler == null) {
                mStarGroupWorksHandler = new StarGroupWorksHandler(mActivity, null, mGlobalDataReport);
                View view = mInflater.inflate(R.layout.leso_fragment_star_works,
                        (FrameLayout) itemView.findViewById(R.id.starWorksContainer), true);
                mStarGroupWorksHandler.bindView(view);
            } else {
                mStarGroupWorksHandler.setReportData(mGlobalDataReport); // 更新上报信息
            }

            // Clears the old tabs so the row holds exactly one button per category of the current
            // star.
            if (mSearchStarCategories.getChildCount() != 0) {
                mSearchStarCategories.removeAllViews();
            }

            for (Category category : mCategoryList) {
                RadioButton radioButton = (RadioButton) mInflater.inflate(R.layout.leso_search_star_tab_item, mSearchStarCategories, false);
                // Each button gets a fresh id because RadioGroup tracks the checked button by id,
                // and the check listener looks the button up with findViewById(checkedId).
                radioButton.setId(generateViewId());
                radioButton.setText(category.categoryName);
                mSearchStarCategories.addView(radioButton);
            }

            // The stored tab came from this holder's button positions for the same star, and it
            // indexes mCategoryList. A non-hot tab's works come from the cache under the key built
            // from category id, le_id and data type.
            int selectedTab = mCurrentStar.getSelectedTab();
            if (selectedTab != TAB_HOTWORK) {
                Category selectedCategory = mCategoryList.get(selectedTab);
                FetchStarWorksParams params = new FetchStarWorksParams(String.valueOf(selectedCategory.categoryId),
                        mCurrentStar.getLe_id(), String.valueOf(selectedCategory.dataType));
                wrapper = StarWorksCacheRepository.getInstance().getCachedWork(params.uniqueKey());
                setOtherTab(wrapper, selectedTab);
            } else {
                setHotworkTab(wrapper);
            }
        }

        /**
         * setChecked fires the check listener without a press, so mCurrentTab and the star's
         * stored tab are updated with no report and no fetch.
         */
        private void checkRadioButton(int position) {
            RadioButton radioButton = (RadioButton) mSearchStarCategories.getChildAt(position);
            radioButton.setChecked(true);
        }
    }

    /**
     * Lock-free counter: reads the value, computes the next one and retries if another thread
     * changed it in between. It returns the value read, so ids run from 1 to 0x00FFFFFF; at
     * 0x00FFFFFF it returns 0x00FFFFFF and stores 1.
     */
    private static int generateViewId() {
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    /**
     * Shared by all binders; starting at 1 makes the first generated id 1.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    @DebugLog
    private void fillStarGroupWorks(ViewHolder viewHolder, SearchStar starData) {
        viewHolder.bindData(starData);
    }

    private void jumpToNormalStarDetail(SearchStar starData) {
        Route.openStarDetailActivity(mActivity.getActivity(), starData);
    }

    private void jumpToSportStarDetail(SearchStar starData) {
        Route.openSportStarDetailActivity(mActivity.getActivity(), starData);
    }

    /**
     * A star_src other than "1" or "2" opens nothing.
     */
    private void jumpToStarDetail(SearchStar starData) {
        if (TextUtils.equals("1", starData.getStar_src())) {
            // 普通班底跳转详情页
            jumpToNormalStarDetail(starData);
        } else if (TextUtils.equals("2", starData.getStar_src())) {
            // 体育班底跳转详情页
            jumpToSportStarDetail(starData);
        }
    }

    @DebugLog
    private void fillStarBaseInfo(ViewHolder viewHolder, SearchStar starData) {
        // Glide loads the star image into the poster view; the listener only adjusts the poster's
        // background.
        final RoundedImageView starPoster = viewHolder.mStarPoster;
        final Context context = starPoster.getContext();
        Glide.with(context).load(starData.getImage()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                starPoster.setBackground(ContextCompat.getDrawable(context, R.drawable.leso_default_header));
                Log.i("onException: %s", e != null ? String.valueOf(e.getMessage()) : "null");
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Clears the fallback background once the image arrives, so an earlier default
                // header does not show behind it.
                starPoster.setBackground(null);
                return false;
            }
        }).into(starPoster);
        UIs.showText(viewHolder.mTvStarName, LeSoStringUtil.deleteSignRed(starData.getName()));
        String starSrc = starData.getStar_src().trim();
        if (TextUtils.equals("1", starSrc)) {
            // Profession names are joined by single spaces with no trailing space, so
            // ["Actor","Singer"] becomes "Actor Singer".
            String profession = "";
            List<IdAndNameBean> professionalList = starData.getProfessional();
            if (professionalList != null) {
                int size = professionalList.size();
                if (size > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < size; i++) {
                        if (i == size - 1) {
                            sb.append(professionalList.get(i).getName());
                        } else {
                            sb.append(professionalList.get(i).getName());
                            sb.append(" ");
                        }
                    }
                    profession = sb.toString();
                }
            }
            // Both present gives the profession, a light gray " | " and the area, rendered through
            // Html.fromHtml. One present gives that one alone. With neither, the label is not
            // touched by this call.
            if (!TextUtils.isEmpty(profession)) {
                if (starData.getArea() != null && !TextUtils.isEmpty(starData.getArea().getName())) {
                    UIs.showText(viewHolder.mTvStarLabel, Html.fromHtml(profession + "<font color=\"#E7E7E7\"> | </font>" + starData.getArea().getName()));
                } else {
                    UIs.showText(viewHolder.mTvStarLabel, profession);
                }
            } else {
                if (starData.getArea() != null && !TextUtils.isEmpty(starData.getArea().getName())) {
                    UIs.showText(viewHolder.mTvStarLabel, starData.getArea().getName());
                }
            }
        } else if (TextUtils.equals("2", starSrc)) {
            // Country, team and position each end with a space when present. For example, country
            // "X", an empty team, position "Y" and player number "10" give "X Y 10 " followed by
            // the number string.
            String sportInfo = appendString(starData.getCountry()) + appendString(starData.getTeam_name()) + appendString(starData.getPosition());
            if (!StringUtil2.isEmpty(starData.getPlayer_num())) {
                sportInfo = sportInfo + starData.getPlayer_num() + " " + mActivity.getString(R.string.leso_num);
            }
            // Same label composition as for normal stars: sport info and area joined by the gray
            // separator, either alone, or no update when both are empty.
            if (!TextUtils.isEmpty(sportInfo)) {
                if (starData.getArea() != null && !TextUtils.isEmpty(starData.getArea().getName())) {
                    UIs.showText(viewHolder.mTvStarLabel, Html.fromHtml(sportInfo + "<font color=\"#E7E7E7\"> | </font>" + starData.getArea().getName()));
                } else {
                    UIs.showText(viewHolder.mTvStarLabel, sportInfo);
                }
            } else {
                if (starData.getArea() != null && !TextUtils.isEmpty(starData.getArea().getName())) {
                    UIs.showText(viewHolder.mTvStarLabel, starData.getArea().getName());
                }
            }
        }
    }
}
