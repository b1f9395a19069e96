/*
 * Builds one search-result row that shows album cards as swipeable pages above a dot indicator.
 * bindViewHolder calls getAlbumView to split the data list into pages of three cards, or eight in
 * landscape. Each page is a horizontal LinearLayout tagged with the comma-joined global ids of its
 * albums, and the pages are handed to a SearchAlbumPagerAdapter. The last selected page index is
 * kept in mPrePosition and restored on each rebind. Page changes and card clicks are reported
 * through SearchReportUtil and the adapter's report-gid list, and card clicks are forwarded to
 * mCallback.
 */
package com.letv.lesophoneclient.module.search.binder;

import app.log.GlideImageLoader;
import app.log.ScreenUtil;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.binder.BaseDataBinder;
import com.letv.lesophoneclient.base.ui.tags.TagHelper;
import com.letv.lesophoneclient.common.config.ConfigFile;
import com.letv.lesophoneclient.module.search.adapter.SearchAlbumPagerAdapter;
import com.letv.lesophoneclient.module.search.adapter.SearchResultAdapter;
import com.letv.lesophoneclient.module.search.model.SearchAlbum;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.letv.lesophoneclient.module.search.utils.SearchReportUtil;
import com.letv.lesophoneclient.utils.DefaultImageUtil;
import com.letv.lesophoneclient.utils.PosterUtil;
import com.letv.lesophoneclient.utils.UIs;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class SearchAlbumViewPagerBinder extends BaseDataBinder<SearchAlbumViewPagerBinder.ViewHolder> {
    private SearchResultActivity mActivity;
    /**
     * A raw list; getAlbumView casts every entry to SearchAlbum, so it must hold only SearchAlbum
     * items (null entries are tolerated and show as blank cards).
     */
    private List mDataList;
    private LayoutInflater mInflater;
    private SearchResultAdapter mAdapter;

    public SearchAlbumViewPagerBinder(SearchResultAdapter adapter,
                                      SearchResultActivity activity,
                                      List dataList) {
        super(adapter);
        this.mAdapter = adapter;
        this.mActivity = activity;
        this.mDataList = dataList;
        this.mInflater = LayoutInflater.from(activity.getContext());
        // Refreshes the screen metrics that getAlbumView later reads through
        // ScreenUtil.getScreenWidth() to size the cards.
        ScreenUtil.getInstance().updateScreenMetrics(mActivity.getActivity());
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        // Pages are rebuilt on every bind and kept in a field so the page-change listener below
        // reads the same list the pager shows.
        views = getAlbumView();
        SearchAlbumPagerAdapter mLivePagerAdapter = new SearchAlbumPagerAdapter(views);
        holder.mLiveViewpager.setAdapter(mLivePagerAdapter);
        holder.mIndicator.setViewPager(holder.mLiveViewpager);
        // Returns to the page the user last selected instead of the first one; this happens before
        // the listener is attached, so it triggers no report.
        holder.mLiveViewpager.setCurrentItem(mPrePosition);
        holder.mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //数组大于1才能进行playder统计，都是轮播图
                if (views != null && views.size() > 1) {
                    if (views.get(position).getTag() != null) {
                        mAdapter.addReportGid(views.get(position).getTag().toString());
                    }
                }
                // Both the new and the previous position are reported, so mPrePosition must be
                // updated only after this call.
                SearchReportUtil.reportSearchAlbumViewPager(mActivity, position, mPrePosition, mAdapter.getSearchMixResult());
                mPrePosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //第一个viewpager上报gid
        if (views.size() > 1 && views.get(0).getTag() != null) {
            mAdapter.addReportGid(views.get(0).getTag().toString());
        }
    }

    @Override
    public int getItemCount() {
        // The whole pager occupies a single adapter row, whatever the number of albums.
        return 1;
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.leso_search_result_album_viewpager, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Index of the page last selected; it persists across rebinds for as long as this binder
     * instance lives.
     */
    private int mPrePosition = 0;

    private ArrayList<View> views;

    /**
     * Rounds the page count up and fills any trailing slots with invisible cards. For example, 7
     * albums in portrait gives rem 1, count 2 and pageCount 3, and the third page shows album 6
     * with two blank slots. An empty list yields no pages.
     */
    private ArrayList<View> getAlbumView() {
        int size = mDataList.size();
        int onePageSize = 3;
        if (UIs.isLandOritation(mActivity)) {
            onePageSize = 8;
        }

        ArrayList<View> page = new ArrayList<View>();
        int rem = size % onePageSize;
        int count = size / onePageSize;//数据可以分为几个成员
        int pageCount = (rem == 0) ? count : count + 1;
        for (int i = 0; i < pageCount; i++) {
            LinearLayout linearLayout = new LinearLayout(mActivity.getContext());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            //bannerreportid
            final StringBuilder gids = new StringBuilder();
            for (int j = 0; j < onePageSize; j++) {
                final View albumView = mInflater.inflate(R.layout.leso_album_pager_item, linearLayout, false);
                final int index = i * onePageSize + j;

                SearchAlbum searchAlbum = null;
                // An index past the end leaves searchAlbum null, so the card is made INVISIBLE;
                // unlike GONE, it still takes its share of the row and keeps the remaining cards
                // the same width.
                if (index <= mDataList.size() - 1) {
                    searchAlbum = (SearchAlbum) mDataList.get(index);
                }
                if (searchAlbum != null) {
                    // Every gid is followed by a comma, so the tag ends with a trailing comma.
                    gids.append(searchAlbum.getGlobal_id()).append(",");
                    View poster_layout = albumView.findViewById(R.id.poster_layout);
                    ImageView noImg = (ImageView) albumView.findViewById(R.id.tag_noimg1);
                    ImageView vipImg = (ImageView) albumView.findViewById(R.id.is_pay);
                    TagHelper.setOnDemandTag(noImg, searchAlbum);
                    TagHelper.setVipTag(vipImg, searchAlbum);
                    // Only in the overseas build and only in portrait, the add-ons label is shown
                    // exactly when is_pay equals "1".
                    if (ConfigFile.isOverSeaEnvironment() && !UIs.isLandOritation(mActivity)) {
                        TextView tv_addons = (TextView) albumView.findViewById(R.id.tv_addons);
                        boolean isVip = "1".equals(searchAlbum.getIs_pay()) ? true : false;
                        if (isVip) {
                            tv_addons.setVisibility(View.VISIBLE);
                        } else {
                            tv_addons.setVisibility(View.GONE);
                        }
                    }
                    ImageView imageView = (ImageView) albumView.findViewById(R.id.poster_img);
                    // An album with a null or empty poster list gets an empty URL, and the loader
                    // is given the default riser drawable.
                    String posterUrl = searchAlbum.getPoster() != null && searchAlbum.getPoster().size() > 0 ? PosterUtil.getVPoster(searchAlbum.getPoster()) : "";
                    poster_layout.setVisibility(View.VISIBLE);
                    GlideImageLoader.getInstance().loadImageNoAnimate(posterUrl, imageView, DefaultImageUtil.getLesoDefaultPictureRiserDrawable(mActivity.getContext()));
                    TextView describe = (TextView) albumView.findViewById(R.id.describe);
                    describe.setText(searchAlbum.getName());
                    describe.setVisibility(View.VISIBLE);
                    TextView subDescribe = (TextView) albumView.findViewById(R.id.sub_describe);
                    // The second text line prefers the alternate name and falls back to the
                    // description when that is empty.
                    if (!TextUtils.isEmpty(searchAlbum.getOther_name())) {
                        subDescribe.setText(searchAlbum.getOther_name());
                    } else {
                        subDescribe.setText(searchAlbum.getDescription());
                    }
                    subDescribe.setVisibility(View.VISIBLE);
                } else {
                    albumView.setVisibility(View.INVISIBLE);
                }
                // Weight 1 makes every card, blank ones included, take an equal share of the row
                // width.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                if (UIs.isLandOritation(mActivity)) {
                    layoutParams.leftMargin = UIs.dipToPx(mActivity.getContext(), 5);
                    layoutParams.rightMargin = UIs.dipToPx(mActivity.getContext(), 5);
                    // Landscape example: on a 1000px screen at 2x density, 130dp is 260px, so
                    // (1000 - 260) * 4 / 15 = 197px using integer division.
                    layoutParams.height = (ScreenUtil.getScreenWidth() - UIs.dipToPx(mActivity.getContext(), 130)) * 4 / 15;
                } else {
                    // These per-slot margins assume three cards per page: the first and last cards
                    // get 10dp on their outer edge, and the middle card gets 5dp on each side.
                    if (j == 0) {
                        layoutParams.leftMargin = UIs.dipToPx(mActivity.getContext(), 10);
                    } else if (j == 2) {
                        layoutParams.rightMargin = UIs.dipToPx(mActivity.getContext(), 10);
                    } else {
                        layoutParams.leftMargin = UIs.dipToPx(mActivity.getContext(), 5);
                        layoutParams.rightMargin = UIs.dipToPx(mActivity.getContext(), 5);
                    }
                    // Portrait example: on a 1080px screen at 3x density, (1080 - 90) * 4 / 9 =
                    // 440px, and the step below then adds 41dp (123px) for a total of 563px.
                    layoutParams.height = (ScreenUtil.getScreenWidth() - UIs.dipToPx(mActivity.getContext(), 30)) * 4 / 9;
                }
                // The fixed 41dp is added on top of the width-derived height in both orientations.
                layoutParams.height += UIs.dipToPx(mActivity.getContext(), 41);
                albumView.setLayoutParams(layoutParams);
                // Final copies are needed so the anonymous click listener can capture this
                // iteration's values.
                final SearchAlbum finalSearchAlbum = searchAlbum;
                final int finalI = i;
                final int finalJ = j;
                final int finalOnePageSize = onePageSize;
                albumView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //上报统计
                        SearchReportUtil.reportSearchAlbumPagerClick(mActivity, finalJ + finalI * finalOnePageSize, finalSearchAlbum, mAdapter.getSearchMixResult());
                        // The listener receives -1 as the position because the card has no adapter
                        // position of its own.
                        mCallback.onItemClick(view, -1, finalSearchAlbum);
                    }
                });

                linearLayout.addView(albumView);
            }
            // onPageSelected later reads this tag and passes it to addReportGid.
            linearLayout.setTag(gids.toString());
            linearLayout.requestLayout();
            page.add(linearLayout);
        }
        return page;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewPager mLiveViewpager;
        CirclePageIndicator mIndicator;

        public ViewHolder(View itemView) {
            super(itemView);
            mLiveViewpager = (ViewPager) itemView.findViewById(R.id.live_viewpager);
            mIndicator = (CirclePageIndicator) itemView.findViewById(R.id.indicator);
        }
    }
}
