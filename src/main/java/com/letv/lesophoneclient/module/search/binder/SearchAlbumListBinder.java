package com.letv.lesophoneclient.module.search.binder;

import app.log.GlideImageLoader;
import app.log.StringUtil2;

import android.app.Activity;
import android.content.res.Resources;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.binder.BaseDataBinder;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.base.ui.tags.TagHelper;
import com.letv.lesophoneclient.common.config.ConfigFile;
import com.letv.lesophoneclient.common.route.Route;
import com.letv.lesophoneclient.module.search.adapter.SearchEpisodeAdapter;
import com.letv.lesophoneclient.module.search.adapter.SearchResultAdapter;
import com.letv.lesophoneclient.module.search.adapter.SearchResultCollectionAdapter;
import com.letv.lesophoneclient.module.search.adapter.SearchResultFilmingAdapter;
import com.letv.lesophoneclient.module.search.adapter.SearchResultStarAdapter;
import com.letv.lesophoneclient.module.search.adapter.SearchVarietyAdapter;
import com.letv.lesophoneclient.module.search.adapter.SearchWarpLinearLayoutAdapter;
import com.letv.lesophoneclient.module.search.callback.SearchResultShownListener;
import com.letv.lesophoneclient.module.search.model.SearchAlbum;
import com.letv.lesophoneclient.module.search.model.SearchMixResult;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.letv.lesophoneclient.module.search.utils.SearchReportUtil;
import com.letv.lesophoneclient.utils.DefaultImageUtil;
import com.letv.lesophoneclient.utils.LeSoDataUtil;
import com.letv.lesophoneclient.utils.LesoInitData;
import com.letv.lesophoneclient.utils.ListUtil;
import com.letv.lesophoneclient.utils.NumberUtils;
import com.letv.lesophoneclient.utils.ParamsUtils;
import com.letv.lesophoneclient.utils.PosterUtil;
import com.letv.lesophoneclient.utils.TimeUtil;
import com.letv.lesophoneclient.utils.UIs;
import com.letv.lesophoneclient.widget.NoScrollGridView;
import com.letv.lesophoneclient.widget.RoundCornerScaleImageView;
import com.letv.lesophoneclient.widget.WarpLinearLayout;
import com.letv.letvframework.servingBase.StarringBean;
import com.letv.letvframework.servingBase.VideoMetaData;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * 实现onBindViewHolder中的逻辑
 *
 */

public class SearchAlbumListBinder extends BaseDataBinder<SearchAlbumListBinder.ViewHolder> implements SearchResultShownListener {
    private SearchResultActivity mActivity;
    private SearchResultAdapter mAdapter;
    private int mMax;
    private int mMiddle;
    private Resources mResource;
    private ViewHolder hasExposedHolder;
    private int clickedPosition = -1;
    private ViewHolder clickViewHolder;
    private List<SearchAlbum> mSearchAlbumList;

    //滑动
    private SearchResultFilmingAdapter searchResultFilmingAdapter;
    private SearchResultStarAdapter searchResultStarAdapter;
    private int filmingScrollOffset;
    private int filmingPosition;
    private int starScrollOffset;
    private int starPosition;

    public SearchAlbumListBinder(SearchResultAdapter adapter, SearchResultActivity activity, List data) {
        super(adapter);
        mAdapter = adapter;
        mActivity = activity;
        mSearchAlbumList = new LinkedList<>();
        mResource = mActivity.getResources();
        mMax = 10;
        mMiddle = 6;
        bindData(data);
    }

    private void cleanEmptyData(SearchAlbum searchAlbum) {
        if (searchAlbum != null && !ListUtil.isListEmpty(searchAlbum.getStarring())) {
            for (int i = 0; i < searchAlbum.getStarring().size(); i++) {
                StarringBean starringBean = (StarringBean) searchAlbum.getStarring().get(i);
                if (starringBean == null) {
                    continue;
                }
                if (TextUtils.isEmpty(starringBean.star_image) || TextUtils.isEmpty(starringBean.getId()) || TextUtils.isEmpty(starringBean.getName())) {
                    searchAlbum.getStarring().remove(i);
                    i--;
                }
            }
            if (searchAlbum.getStarring().size() > 10) {
                searchAlbum.setStarring(new ArrayList<StarringBean>(searchAlbum.getStarring().subList(0, 10)));
            }
        }
    }

    public static Spanned getAlbumTitle(SearchAlbum album) {
        String otherName = album.getOther_name();
        String albumName = album.getName();
        boolean isAlbumNotContainFont = false;
        boolean isOtherContainFont = false;
        if (!StringUtil2.isEmpty(albumName)) {
            isAlbumNotContainFont = !(albumName.replace("\u0002", "</font>").contains("font"));
        }
        if (!StringUtil2.isEmpty(otherName)) {
            isOtherContainFont = otherName.replace("\u0002", "</font>").contains("font");
        }
        if (isOtherContainFont && isAlbumNotContainFont) {
            return UIs.signRed(album.getOther_name());
        }
        return UIs.signRed(album.getName());
    }

    private void hiddenAlbumLabel(ViewHolder holder) {
        holder.album_label.setVisibility(View.GONE);
    }

    private void hiddenDetail(ViewHolder holder) {
        holder.details.setVisibility(View.GONE);
        holder.shadow.setVisibility(View.GONE);
    }

    private void hiddenFirstLineText(ViewHolder holder) {
        holder.album_first_line.setVisibility(View.GONE);
    }

    private void hiddenPlayCount(ViewHolder holder) {
        holder.play_count.setVisibility(View.GONE);
    }

    private void hiddenStarIcon(ViewHolder holder) {
        holder.srv_star_list.setVisibility(View.GONE);
        holder.line1.setVisibility(View.GONE);
        holder.srv_filming_list.setVisibility(View.GONE);
        holder.line2.setVisibility(View.GONE);
        holder.tv_filming_recommend.setVisibility(View.GONE);
    }

    /**
     * 显示集数信息
     *
     * @param holder
     * @param album
     */
    private void showDetail(ViewHolder holder, SearchAlbum album) {
        String is_end = album.getIs_end();
        if (is_end == null) {
            holder.details.setVisibility(View.GONE);
            holder.shadow.setVisibility(View.GONE);
        } else {
            if (album.getNow_episode() == null || album.getNow_episode().equalsIgnoreCase("0")) {
                holder.details.setVisibility(View.GONE);
                holder.shadow.setVisibility(View.GONE);
            } else {
                if (is_end.equalsIgnoreCase("1")) {
                    if ("0".equals(album.getEpisodes())) {
                        holder.details.setVisibility(View.GONE);
                        holder.shadow.setVisibility(View.GONE);
                    } else {
                        if (album.getShow_template() == 1) {
                            holder.details.setVisibility(View.VISIBLE);
                            String detailsText = album.getEpisodes() + mResource.getString(R.string.leso_all_collection);
                            holder.details.setText(detailsText);
                            holder.shadow.setVisibility(View.VISIBLE);
                        } else {
                            holder.details.setVisibility(View.VISIBLE);
                            String detailsText = album.getEpisodes() + mResource.getString(R.string.leso_all_stage);
                            holder.details.setText(detailsText);
                            holder.shadow.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (album.getShow_template() == 1) {
                        holder.details.setVisibility(View.VISIBLE);
                        String detailsText = mResource.getString(R.string.leso_search_result_album_first_line_tv, StringUtil2.parseInt(album.getNow_episode()));
                        holder.details.setText(detailsText);
                        holder.shadow.setVisibility(View.VISIBLE);
                    } else {
                        holder.details.setVisibility(View.VISIBLE);
                        String detailsText = mResource.getString(R.string.leso_search_result_album_first_line_variety, album.getNow_episode());
                        holder.details.setText(detailsText);
                        holder.shadow.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    private void showOtherAlbumLabel(ViewHolder holder, SearchAlbum album) {
        if (album.getVideo_list() != null && album.getVideo_list().size() > 1) {
            List<VideoMetaData> video_list = album.getVideo_list();
            VideoMetaData video = video_list.get(1);
            String name = video.getName();
            UIs.showText(holder.album_label, name);
        }
    }

    private void showOtherFirstLineText(ViewHolder holder, SearchAlbum album) {
        holder.album_first_line.setVisibility(View.VISIBLE);
        holder.album_first_line.setText(mResource.getString(R.string.leso_latest_video));
    }

    private void showOtherMainCreator(ViewHolder holder, SearchAlbum album) {
        if (album.getVideo_list() != null && album.getVideo_list().size() > 0) {
            List<VideoMetaData> video_list = album.getVideo_list();
            VideoMetaData video = video_list.get(0);
            String name = video.getName();
            UIs.showText(holder.album_main_creator, name);
        }
    }

    private void showPlayCount(ViewHolder holder, SearchAlbum album) {
        long count = album.getPlay_count();
        if (count == 0) {
            holder.play_count.setVisibility(View.GONE);
        } else {
            holder.play_count.setVisibility(View.VISIBLE);
            holder.play_count.setText(NumberUtils.formatNum(mActivity.getContext(), count));
        }
    }

    private void showRecommendView(ViewHolder holder, SearchAlbum album, int position) {
        if (album.clicked && !ListUtil.isListEmpty(album.recForYou)) {
            holder.albumRecommendLayout.setVisibility(View.VISIBLE); //展示为您推荐视图
        } else {
            holder.albumRecommendLayout.setVisibility(View.GONE); //隐藏为您推荐视图
        }
    }

    private void showStarIcon(final ViewHolder holder, final SearchAlbum album) {
        cleanEmptyData(album);
        if (album.getPattern_id() == 0) {//普通样式所有年星都不加载
            holder.srv_star_list.setVisibility(View.GONE);
            holder.line1.setVisibility(View.GONE);
            holder.srv_filming_list.setVisibility(View.GONE);
            holder.line2.setVisibility(View.GONE);
            holder.tv_filming_recommend.setVisibility(View.GONE);
            return;
        }

        if (ListUtil.isListEmpty(album.getStarring())) {
            holder.srv_star_list.setVisibility(View.GONE);
            holder.line1.setVisibility(View.GONE);
        } else {
            holder.line1.setVisibility(View.VISIBLE);
            holder.srv_star_list.setVisibility(View.VISIBLE);
            searchResultStarAdapter = new SearchResultStarAdapter(mActivity, mAdapter, album.getStarring());
            holder.srv_star_list.setAdapter(searchResultStarAdapter);
            if (starScrollOffset > 0) {
                holder.starLayoutManager.scrollToPositionWithOffset(starPosition, starScrollOffset);
            }
            holder.srv_star_list.clearOnScrollListeners();
            holder.srv_star_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                int mItemWidth = 0;
                int mItemMargin = 0;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int offset = recyclerView.computeHorizontalScrollOffset();
                        starPosition = holder.starLayoutManager.findFirstVisibleItemPosition() < 0 ?
                                starPosition : holder.starLayoutManager.findFirstVisibleItemPosition() + 1;
                        if (mItemWidth <= 0) {
                            View childView = holder.starLayoutManager.findViewByPosition(starPosition);
                            if (childView != null) {
                                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) childView.getLayoutParams();
                                mItemWidth = childView.getWidth();
                                mItemMargin = layoutParams.rightMargin;
                            }
                        }
                        if (offset > 0 && mItemWidth > 0) {
                            starScrollOffset = mItemWidth - offset % mItemWidth + starPosition * mItemMargin;
                        }
                    }
                }
            });
        }

        if (ListUtil.isListEmpty(album.sidelightsVideoList)) {
            holder.srv_filming_list.setVisibility(View.GONE);
            holder.tv_filming_recommend.setVisibility(View.GONE);
            holder.line2.setVisibility(View.GONE);
        } else {
            holder.srv_filming_list.setVisibility(View.VISIBLE);
            holder.tv_filming_recommend.setVisibility(View.VISIBLE);
            holder.line2.setVisibility(View.VISIBLE);

            Spanned title = getAlbumTitle(album);
            SpannableStringBuilder redTitle = UIs.setTextRed(title + "-精彩视频", 0, getAlbumTitle(album).length());
            holder.tv_filming_recommend.setText(redTitle);
            holder.line2.setVisibility(View.VISIBLE);
            searchResultFilmingAdapter = new SearchResultFilmingAdapter(mActivity, mAdapter, album.sidelightsVideoList);
            holder.srv_filming_list.setAdapter(searchResultFilmingAdapter);
            if (filmingScrollOffset > 0) {
                holder.filmingLayoutManager.scrollToPositionWithOffset(filmingPosition, filmingScrollOffset);
            }
            holder.srv_filming_list.clearOnScrollListeners();
            holder.srv_filming_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                int mItemWidth = 0;
                int mItemMargin = 0;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int offset = recyclerView.computeHorizontalScrollOffset();
                        filmingPosition = holder.filmingLayoutManager.findFirstVisibleItemPosition() < 0 ?
                                filmingPosition : holder.filmingLayoutManager.findFirstVisibleItemPosition() + 1;
                        if (mItemWidth <= 0) {
                            View childView = holder.filmingLayoutManager.findViewByPosition(filmingPosition);
                            if (childView != null) {
                                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) childView.getLayoutParams();
                                mItemWidth = childView.getWidth();
                                mItemMargin = layoutParams.rightMargin;
                            }
                        }
                        if (offset > 0 && mItemWidth > 0) {
                            filmingScrollOffset = mItemWidth - offset % mItemWidth + filmingPosition * mItemMargin;
                        }
                    }
                }
            });
        }
    }

    /**
     * 从视频中获取专辑标签
     *
     * @param holder
     * @param album
     */
    private void showTVAlbumLabel(ViewHolder holder, SearchAlbum album) {
        String starNameList = LeSoDataUtil.getListName2(album.getStarring());
        if (StringUtil2.isEmpty(starNameList) || starNameList.equalsIgnoreCase("")) {
            holder.album_label.setVisibility(View.GONE);
        } else {
            holder.album_label.setVisibility(View.VISIBLE);
            String actor = mResource.getString(R.string.leso_detail_actor);
            starNameList = actor + starNameList;
            holder.album_label.setText(starNameList);
        }
    }

    /**
     * 集锦模板
     *
     * @param holder
     * @param album
     */
    private void showTVCollection(ViewHolder holder, final SearchAlbum album, final int position) {
        if (album.getListOrCollection() != null) {
            holder.album_main_collection.setVisibility(View.VISIBLE);
            if (album.getListOrCollection().getIsList() == 1) {
                holder.album_main_collection_rank.setVisibility(View.VISIBLE);
                holder.album_main_collection_info.setVisibility(View.GONE);
                holder.album_main_collection_rank_title.setText(album.getListOrCollection().getListOrAlbum());
                holder.album_main_collection_rank.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (LesoInitData.getmSearchListener() != null) {
                            LesoInitData.getmSearchListener().onJumpToCollection(mActivity, album.getListOrCollection().getClusterId());
                        }
                        SearchReportUtil.reportAlbumCollectionRankClick(album.getListOrCollection().getIsList() + "", album.getListOrCollection().getClusterId() + "", album.getSub_src(), album.getVideo_type().getId(), mActivity.getSearchKeyWord(), position + "", album.getExternal_id(), album.getLetv_original_id());
                    }
                });
            } else {
                holder.album_main_collection_rank.setVisibility(View.GONE);
                holder.album_main_collection_info.setVisibility(View.VISIBLE);
                holder.album_main_collection_info_title.setText(album.getListOrCollection().getListOrAlbum());
                holder.album_main_collection_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (LesoInitData.getmSearchListener() != null) {
                            LesoInitData.getmSearchListener().onJumpToCollection(mActivity, album.getListOrCollection().getClusterId());
                        }
                        SearchReportUtil.reportAlbumCollectionRankClick(album.getListOrCollection().getIsList() + "", album.getListOrCollection().getClusterId() + "", album.getSub_src(), album.getVideo_type().getId(), mActivity.getSearchKeyWord(), position + "", album.getExternal_id(), album.getLetv_original_id());
                    }
                });
            }
            SearchReportUtil.reportAlbumCollectionRankExpose(album.getListOrCollection().getIsList() + "", album.getListOrCollection().getClusterId() + "", album.getSub_src(), album.getVideo_type().getId(), mActivity.getSearchKeyWord(), position + "", album.getExternal_id(), album.getLetv_original_id());
        } else {
            holder.album_main_collection.setVisibility(View.GONE);
        }
    }

    /**
     * 普通模板第一行显示文字
     *
     * @param holder
     * @param album
     */
    private void showTVFirstLineText(ViewHolder holder, SearchAlbum album) {
        String firstLine = "";
        if (album.getCategory() != null && !StringUtil2.isEmpty(album.getCategory().getName())) {
            firstLine += TextUtils.htmlEncode(album.getCategory().getName());
        }
        if (!StringUtil2.isEmpty(album.getArea_name())) {
            if (!firstLine.equalsIgnoreCase("")) {
                firstLine += "<font color=\"#0b0b0b\"> · </font>";
            }
            firstLine += TextUtils.htmlEncode(album.getArea_name());
        }
        if (TimeUtil.isValidTime(album.getRelease_date())) {
            if (!firstLine.equalsIgnoreCase("")) {
                firstLine += "<font color=\"#0b0b0b\"> ·  </font>";
            }
            firstLine += mResource.getString(R.string.leso_follow_year, TimeUtil.timeStringYear(album.getRelease_date()));
        }
        UIs.showText(holder.album_first_line, Html.fromHtml(firstLine));
    }

    /**
     * 从视频中获取导演
     *
     * @param holder
     * @param album
     */
    private void showTVMainCreator(ViewHolder holder, SearchAlbum album) {
        String directors = LeSoDataUtil.getListName(album.getDirector());
        if (StringUtil2.isEmpty(directors)) {
            holder.album_main_creator.setVisibility(View.GONE);
        } else {
            holder.album_main_creator.setVisibility(View.VISIBLE);
            String director = mResource.getString(R.string.leso_detail_director);
            directors = director + directors;
            holder.album_main_creator.setText(directors);
        }
    }

    /**
     * 有源的显示来源
     *
     * @param holder
     * @param album
     */
    private void showTVSources(ViewHolder holder, SearchAlbum album) {
        if (album.getSrc() == 1) {
            holder.ll_album_source.setVisibility(View.GONE);
            holder.iv_album_source.setVisibility(View.GONE);
            holder.tv_album_source.setVisibility(View.GONE);
        } else {
            holder.ll_album_source.setVisibility(View.VISIBLE);
            holder.tv_album_source.setVisibility(View.GONE);
            holder.iv_album_source.setVisibility(View.VISIBLE);
            GlideImageLoader.getInstance().loadImage(album.getSource_icon(), holder.iv_album_source);
        }
    }

    /**
     * 从视频中获取专辑标签
     *
     * @param holder
     * @param album
     */
    private void showTrailerAlbumLabel(ViewHolder holder, SearchAlbum album) {
        String starNameList = LeSoDataUtil.getListName2(album.getStarring());
        if (StringUtil2.isEmpty(starNameList) || starNameList.equalsIgnoreCase("")) {
            holder.album_label.setVisibility(View.GONE);
        } else {
            holder.album_label.setVisibility(View.VISIBLE);
            String actor = mResource.getString(R.string.leso_detail_actor);
            starNameList = actor + starNameList;
            holder.album_label.setText(starNameList);
        }
    }

    /**
     * 从视频中获取导演和主演
     *
     * @param holder
     * @param album
     */
    private void showTrailerMainCreator(ViewHolder holder, SearchAlbum album) {
        if (StringUtil2.isEmpty(LeSoDataUtil.getListName2(album.getStarring())) && StringUtil2.isEmpty(LeSoDataUtil.getListName(album.getDirector()))) {
            holder.album_main_creator.setVisibility(View.GONE);
        } else {
            holder.album_main_creator.setVisibility(View.VISIBLE);
            String all = mResource.getString(R.string.leso_search_result_album_main_creator) + LeSoDataUtil.getListName(album.getDirector()) + LeSoDataUtil.getListName2(album.getStarring());
            holder.album_main_creator.setText(all);
        }
    }

    /**
     * 从视频中获取导演(此处为主持)
     *
     * @param holder
     * @param album
     */
    private void showVarietyShowMainCreator(ViewHolder holder, SearchAlbum album) {
        String compere = LeSoDataUtil.getListName2(album.getStarring());
        if (StringUtil2.isEmpty(compere)) {
            holder.album_main_creator.setVisibility(View.GONE);
        } else {
            holder.album_main_creator.setVisibility(View.VISIBLE);
            String compere_ = mResource.getString(R.string.leso_detail_compere);
            compere = compere_ + compere;
            holder.album_main_creator.setText(compere);
        }
    }


    @Override
    public void onActivityPause() {
        if (hasExposedHolder == null || clickedPosition == -1) {
            return;
        }
        hasExposedHolder.albumRecommendLayout.setVisibility(View.GONE);
        hasExposedHolder = null;
        mSearchAlbumList.get(clickedPosition).clicked = false;
        clickedPosition = -1;
    }

    @Override
    public void onActivityResume() {
        Log.d("trace1", "SearchAlbumListBinder onActivityResume");
        showRecommendView();
    }

    public void setClickViewHolder(ViewHolder holder, SearchAlbum dataSrc, int position) {
        if (ListUtil.isListEmpty(dataSrc.recForYou)) {
            clickViewHolder = null;
            if (clickedPosition != -1) {
                mSearchAlbumList.get(clickedPosition).clicked = false;
            }
            clickedPosition = -1;
            return;
        }
        clickViewHolder = holder;
        if (clickedPosition != -1) {
            mSearchAlbumList.get(clickedPosition).clicked = false;
        }
        mSearchAlbumList.get(position).clicked = true;
        clickedPosition = position;
    }

    @Override
    public void bindViewHolder(final ViewHolder holder, final int position) {
        final SearchAlbum album = mSearchAlbumList.get(position);
        mAdapter.addReportGid(album.getGlobal_id());
        if (holder == null) {
            return;
        }
        TagHelper.setVipTag(holder.is_pay, album);
        TagHelper.setOnDemandTag(holder.tag_right, album);
        String poster = PosterUtil.getVPoster(album.getPoster());
        GlideImageLoader.getInstance().loadImagePlaceholder(poster, holder.album_poster, DefaultImageUtil.getLesoDefaultPictureRiserDrawable(mActivity.getContext()));
        holder.movie_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchReportUtil.reportClickAlbum(mActivity, mActivity.getQueryString(), (mMaxPosition <= 0) ? position : mMaxPosition, mAdapter.getSearchMixResult(), album);
                mCallback.onItemClick(v, -1, album);
                album.clicked = true; //点击的标志位
                setClickViewHolder(holder, album, position);
            }
        });
        showRecommendView(holder, album, position);
        holder.album_name.setText(getAlbumTitle(album));
        if (!(StringUtil2.isEmpty(album.getRating()) || "0".equalsIgnoreCase(album.getRating()) || "0.0".equalsIgnoreCase(album.getRating()))) {
            UIs.showText(holder.rating, album.getRating());
        } else {
            holder.rating.setVisibility(View.GONE);
        }
        if (album.getVideo_type().getName().contains((mResource.getString(R.string.leso_detail_video_type_yg)))) {
            holder.play.setText(mResource.getString(R.string.leso_Trailer));
        } else {
            holder.play.setText(mResource.getString(R.string.leso_play));
        }
        holder.playLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchReportUtil.reportClickPlay(mActivity, mActivity.getQueryString(), holder.play.getText().toString(), (mMaxPosition <= 0) ? position : mMaxPosition, mAdapter.getSearchMixResult(), album);
                mCallback.onItemClick(v, -1, album);
                setClickViewHolder(holder, album, position);
            }
        });
        ParamsUtils.showDownLoad(album, holder.down_load, mActivity, (mMaxPosition <= 0) ? position : mMaxPosition, mAdapter.getSearchMixResult());
        //隐藏其它模板叠层视图
        holder.blank_for_tv.setVisibility(View.GONE);

        if (null != holder.album_brand) {
            if (!TextUtils.isEmpty(album.getCoop_platform_name())) {
                holder.album_brand.setVisibility(View.VISIBLE);
                holder.album_brand.setText(mResource.getString(R.string.leso_search_result_brand) + " " + album.getCoop_platform_name());
            } else {
                holder.album_brand.setVisibility(View.GONE);
            }
        }
        if (null != holder.tv_addons) {
            if ("1".equals(album.getIs_pay())) {
                holder.tv_addons.setVisibility(View.VISIBLE);
            } else {
                holder.tv_addons.setVisibility(View.GONE);
            }
        }
        // 为您推荐
        holder.searchWarpLinearLayoutAdapter.setData(album.recForYou);
        holder.albumRecommendWrapLayout.setAdapter(holder.searchWarpLinearLayoutAdapter);
        holder.albumRecommendWrapLayout.setOnItemClickListener(new WarpLinearLayout.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, Object s, int position) {
                Route.openSearchResult(mActivity.getActivity(), (String) s, false, "");
                mActivity.onPauseToOpenPlayer();
                SearchReportUtil.reportRecommendViewClick(mActivity, (String) s, String.valueOf(position), mAdapter.getSearchMixResult());
            }
        });

        if (!TextUtils.isEmpty(album.provider)) {
            holder.ll_album_content_provider.setVisibility(View.VISIBLE);
            holder.tv_album_source_provider.setText(album.provider);
        } else {
            holder.ll_album_content_provider.setVisibility(View.GONE);
        }

        if (album.getPersonal_List() != null && album.getPersonal_List().getShowVideoInfo() != null) {
            album.setPattern_id(0);
            holder.search_result_collection_layout.setVisibility(View.VISIBLE);
            holder.search_result_collection_tv_title.setText(album.getPersonal_List().getTitle());
            if (!TextUtils.isEmpty(album.getPersonal_List().getClusterId())) {
                holder.search_result_collection_tv_more.setVisibility(View.VISIBLE);
            } else {
                holder.search_result_collection_tv_more.setVisibility(View.GONE);
            }
            SearchResultCollectionAdapter mAdapter = new SearchResultCollectionAdapter(album.getPersonal_List().getShowVideoInfo(), mActivity);
            holder.serach_result_collection_list.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            holder.serach_result_collection_list.setAdapter(mAdapter);
            holder.search_result_collection_title_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LesoInitData.getmSearchListener() != null) {
                        LesoInitData.getmSearchListener().onJumpToCollection(mActivity, album.getPersonal_List().getClusterId());
                    }
                    SearchReportUtil.reportAlbumCollectionPageClick(album.getPersonal_List().getClusterId() + "", album.getSub_src(), mActivity.getSearchKeyWord(), album.getExternal_id());
                }
            });
            SearchReportUtil.reportAlbumCollectionPageExpose(album.getPersonal_List().getClusterId() + "", album.getSub_src(), mActivity.getSearchKeyWord(), album.getExternal_id());
        } else {
            holder.search_result_collection_layout.setVisibility(View.GONE);
        }

        switch (album.getShow_template()) {
            case 1:
                if (UIs.isLandOritation(mActivity)) {
                    holder.episode_grid_item.setNumColumns(mMax);
                } else {
                    holder.episode_grid_item.setNumColumns(mMax);
                }
                final SearchEpisodeAdapter episodeAdapter = new SearchEpisodeAdapter(mActivity, mMax, mMiddle, album);
                showDetail(holder, album);
                showTVFirstLineText(holder, album);
                showTVMainCreator(holder, album);
                showTVAlbumLabel(holder, album);
                showTVCollection(holder, album, position);
                hiddenPlayCount(holder);
                holder.episode_grid_item.setAdapter(episodeAdapter);
                holder.episode_grid_item.setVisibility(View.VISIBLE);

                holder.episode_grid_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                        if (mMiddle - 1 == index && episodeAdapter.isMore) {
                            SearchReportUtil.reportClickTVMoreEpisode(mActivity, mActivity.getQueryString(), index, mAdapter.getSearchMixResult(), album);
                            mCallback.onItemClick(view, -2, album);
                        } else {
                            SearchReportUtil.reportClickTVEpisode(mActivity, mActivity.getQueryString(), index, mMax, mAdapter.getSearchMixResult(), album);
                            // 跳过"更多"格子后的下标要减一
                            if (index > mMiddle - 1 && episodeAdapter.isMore) {
                                index = index - 1;
                            }
                            mCallback.onItemClick(view, index, album);
                        }
                        setClickViewHolder(holder, album, position);
                    }
                });
                holder.blank_for_tv.setVisibility(View.VISIBLE);
                //隐藏展开和收起的View
                holder.viewMore.setVisibility(View.GONE);
                holder.viewMore2.setVisibility(View.GONE);
                //如果是影人星光就会加载，如果是普通则不加载
                showStarIcon(holder, album);
                break;
            case 2:
                hiddenDetail(holder);
                showTVFirstLineText(holder, album);
                showTVMainCreator(holder, album);
                showTVAlbumLabel(holder, album);
                showTVCollection(holder, album, position);
                hiddenPlayCount(holder);
                holder.episode_grid_item.setVisibility(View.GONE);
                //如果是影人星光就会加载，如果是普通则不加载
                showStarIcon(holder, album);
                //隐藏展开和收起的View
                holder.viewMore.setVisibility(View.GONE);
                holder.viewMore2.setVisibility(View.GONE);
                break;
            case 4://综艺模板的布局样式
            case 7:
                showDetail(holder, album);
                showTVFirstLineText(holder, album);
                showVarietyShowMainCreator(holder, album);
                hiddenAlbumLabel(holder);
                showTVCollection(holder, album, position);
                SearchVarietyAdapter adapter = new SearchVarietyAdapter(mActivity, album);
                if (UIs.isLandOritation(mActivity)) { // 横屏
                    holder.episode_grid_item.setNumColumns(2);
                } else {
                    holder.episode_grid_item.setNumColumns(2);
                }
                holder.episode_grid_item.setAdapter(adapter);
                holder.episode_grid_item.setVisibility(View.VISIBLE);
                //如果是影人星光就会加载，如果是普通则不加载
                showStarIcon(holder, album);
                if (ListUtil.isListEmpty(album.getVideo_list()) || album.getVideo_list().size() < 3) {
                    holder.viewMore.setVisibility(View.GONE);
                    holder.viewMore2.setVisibility(View.VISIBLE);
                } else {
                    holder.viewMore.setVisibility(View.VISIBLE);
                    holder.viewMore2.setVisibility(View.GONE);
                    holder.viewMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SearchReportUtil.reportClickVarietyShowEpisode(mActivity, mActivity.getQueryString(), 3, mAdapter.getSearchMixResult(), album);
                            mCallback.onItemClick(holder.viewMore, -3, album);
                        }
                    });
                }
                holder.episode_grid_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                        SearchReportUtil.reportClickVarietyShowEpisode(mActivity, mActivity.getQueryString(), index, mAdapter.getSearchMixResult(), album);
                        if (index == 3) {
                            mCallback.onItemClick(view, -3, album);
                        } else {
                            mCallback.onItemClick(view, index, album);
                        }
                        setClickViewHolder(holder, album, position);
                    }
                });
                break;
            case 5:
                hiddenDetail(holder);
                hiddenStarIcon(holder);
                showOtherFirstLineText(holder, album);
                showOtherMainCreator(holder, album);
                showOtherAlbumLabel(holder, album);
                showTVCollection(holder, album, position);
                hiddenPlayCount(holder);
                holder.episode_grid_item.setVisibility(View.GONE);
                //隐藏展开和收起的View
                holder.viewMore.setVisibility(View.GONE);
                holder.viewMore2.setVisibility(View.GONE);
                break;
            case 6:
                hiddenDetail(holder);
                hiddenStarIcon(holder);
                hiddenFirstLineText(holder);
                showTrailerMainCreator(holder, album);
                showTrailerAlbumLabel(holder, album);
                showTVCollection(holder, album, position);
                hiddenPlayCount(holder);
                holder.episode_grid_item.setVisibility(View.GONE);
                //隐藏展开和收起的View
                holder.viewMore.setVisibility(View.GONE);
                holder.viewMore2.setVisibility(View.GONE);
                break;
            default:
                hiddenDetail(holder);
                hiddenStarIcon(holder);
                holder.album_main_creator.setVisibility(View.GONE);
                hiddenAlbumLabel(holder);
                holder.album_main_collection.setVisibility(View.GONE);
                holder.viewMore.setVisibility(View.GONE);
                holder.viewMore2.setVisibility(View.GONE);
                showTVFirstLineText(holder, album);
                hiddenPlayCount(holder);
                holder.episode_grid_item.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.leso_search_result_album_tv_template, parent, false);
        return new ViewHolder(view, mActivity);
    }

    /**
     * 展示为您推荐视图
     */
    private void showRecommendView() {
        hasExposedHolder = clickViewHolder; //恢复隐藏前
        if (hasExposedHolder == null || clickedPosition == -1 || ListUtil.isListEmpty(mSearchAlbumList.get(clickedPosition).recForYou)) {
            return;
        }
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(1000);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(1000);

        AnimationSet set = new AnimationSet(true);
        Animation heightAnimation = new ViewSizeChangeAnimation(clickViewHolder.albumRecommendLayout);
        heightAnimation.setDuration(1000);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        set.addAnimation(heightAnimation);

        clickViewHolder.albumRecommendLayout.setVisibility(View.VISIBLE);
        clickViewHolder.albumRecommendLayout.startAnimation(set);
        clickViewHolder = null;
        //点击上滑动画效果展示为您推荐进行上报,只上报1次
        try {
            SearchReportUtil.reportRecommendViewShown(mActivity, mAdapter.getReportGid(), mAdapter.getReportAggregateGid(), mAdapter.getSearchMixResult(),
                    mActivity.reportKeyWords, mAdapter.mCategoryId, mAdapter != null ? mAdapter.isShowStar : false,
                    mSearchAlbumList.get(clickedPosition).recForYou);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class ViewSizeChangeAnimation extends Animation {
        int targetWidth;
        int targetHeight;
        View view;
        int initialWidth;
        int initialHeight;

        public ViewSizeChangeAnimation(View view) {
            this.view = view;
            targetHeight = view.getMeasuredHeight();
            targetWidth = view.getMeasuredWidth();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            ViewGroup.LayoutParams mlayoutParams = view.getLayoutParams();
            mlayoutParams.height = (int) (initialHeight * interpolatedTime);
            view.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            initialHeight = height;
            initialWidth = width;
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }

    public void bindData(List data) {
        mSearchAlbumList.addAll(data);
    }

    @Override
    public int getItemCount() {
        return mSearchAlbumList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RoundCornerScaleImageView album_poster;
        private TextView tv_addons;
        private TextView album_brand;
        private TextView album_name;
        private TextView album_first_line;
        private TextView album_main_creator;
        private TextView album_label;
        private TextView play_count;

        private RelativeLayout ll_album_source;
        private ImageView iv_album_source;
        private TextView tv_album_source;
        private NoScrollGridView episode_grid_item;
        private RelativeLayout movie_item;

        private RelativeLayout ablum_right;
        private ImageView is_pay;
        private ImageView tag_right;

        private View ablum_frameLayout;
        private TextView rating;
        private TextView details;
        private TextView play;
        private RelativeLayout playLayout;
        private TextView down_load;
        private LinearLayout divider_line;
        private TextView blank_for_tv;

        private RelativeLayout ll_album_content_provider;
        private TextView tv_album_source_provider;
        // for 影人模板
        private RecyclerView srv_star_list;
        private RecyclerView srv_filming_list;
        private LinearLayoutManager filmingLayoutManager;
        private LinearLayoutManager starLayoutManager;
        private TextView tv_filming_recommend;
        private LinearLayout viewMore;
        private View viewMore2;

        private View line1;
        private View line2;
        private View variety_view;
        private ImageView shadow;
        // 为您推荐
        private RelativeLayout albumRecommendLayout;
        private WarpLinearLayout albumRecommendWrapLayout;
        //定制布局
        private SearchWarpLinearLayoutAdapter searchWarpLinearLayoutAdapter;

        //集锦
        private LinearLayout album_main_collection;
        private LinearLayout album_main_collection_rank;
        private LinearLayout album_main_collection_info;
        private TextView album_main_collection_rank_title;
        private TextView album_main_collection_info_title;

        private LinearLayout search_result_collection_layout;
        private RelativeLayout search_result_collection_title_layout;
        private TextView search_result_collection_tv_title;
        private RecyclerView serach_result_collection_list;
        private TextView search_result_collection_tv_more;

        public ViewHolder(View view, WrapActivity activity) {
            super(view);
            album_poster = (RoundCornerScaleImageView) view.findViewById(R.id.album_poster);
            album_name = (TextView) view.findViewById(R.id.special_name);
            album_first_line = (TextView) view.findViewById(R.id.special_description);
            album_main_creator = (TextView) view.findViewById(R.id.album_main_creator);
            album_label = (TextView) view.findViewById(R.id.album_label);
            play_count = (TextView) view.findViewById(R.id.play_count);

            ll_album_source = (RelativeLayout) view.findViewById(R.id.ll_album_source);
            iv_album_source = (ImageView) view.findViewById(R.id.iv_album_source);
            tv_album_source = (TextView) view.findViewById(R.id.tv_album_source);

            episode_grid_item = (NoScrollGridView) view.findViewById(R.id.episode_grid_item);
            movie_item = (RelativeLayout) view.findViewById(R.id.search_movie_item);
            ablum_right = (RelativeLayout) view.findViewById(R.id.ablum_right);
            is_pay = (ImageView) view.findViewById(R.id.is_pay);
            tag_right = (ImageView) view.findViewById(R.id.tag_right);

            ablum_frameLayout = view.findViewById(R.id.special_poster);

            rating = (TextView) view.findViewById(R.id.album_rating);
            details = (TextView) view.findViewById(R.id.details);
            play = (TextView) view.findViewById(R.id.album_play_button);
            playLayout = (RelativeLayout) view.findViewById(R.id.rl_album_play);
            down_load = (TextView) view.findViewById(R.id.album_save);

            divider_line = (LinearLayout) view.findViewById(R.id.main_cell_divider_line);
            blank_for_tv = (TextView) view.findViewById(R.id.blank_for_tv);

            ll_album_content_provider = (RelativeLayout) view.findViewById(R.id.ll_album_content_provider);
            tv_album_source_provider = (TextView) view.findViewById(R.id.tv_album_source_provider);
            srv_star_list = (RecyclerView) view.findViewById(R.id.srv_star_list);
            srv_filming_list = (RecyclerView) view.findViewById(R.id.srv_filming_list);
            starLayoutManager = new LinearLayoutManager(activity.getContext(), LinearLayoutManager.HORIZONTAL, false);
            srv_star_list.setLayoutManager(starLayoutManager);
            filmingLayoutManager = new LinearLayoutManager(activity.getContext(), LinearLayoutManager.HORIZONTAL, false);
            srv_filming_list.setLayoutManager(filmingLayoutManager);
            srv_filming_list.setHasFixedSize(true);
            srv_star_list.setHasFixedSize(true);
            srv_star_list.setNestedScrollingEnabled(false);
            srv_filming_list.setNestedScrollingEnabled(false);
            RecyclerView.RecycledViewPool pool1 = new RecyclerView.RecycledViewPool();
            RecyclerView.RecycledViewPool pool2 = new RecyclerView.RecycledViewPool();
            srv_star_list.setRecycledViewPool(pool1);
            srv_filming_list.setRecycledViewPool(pool2);
            tv_filming_recommend = (TextView) view.findViewById(R.id.tv_filming_recommend);

            viewMore = (LinearLayout) view.findViewById(R.id.view_more);
            viewMore2 = view.findViewById(R.id.item_more_layout_2);
            line1 = view.findViewById(R.id.line_1);
            line2 = view.findViewById(R.id.line_2);

            shadow = (ImageView) view.findViewById(R.id.shadow);
            if (ConfigFile.isOverSeaEnvironment() && !UIs.isLandOritation(activity)) {
                tv_addons = (TextView) view.findViewById(R.id.tv_addons);
                if (ConfigFile.isUSEnvironment()) {
                    album_brand = (TextView) view.findViewById(R.id.album_brand);
                }
            }

            albumRecommendLayout = (RelativeLayout) view.findViewById(R.id.search_result_album_recommend_ly);
            albumRecommendWrapLayout = view.findViewById(R.id.search_result_warplayout);
            albumRecommendWrapLayout.setMaxLine(2);

            searchWarpLinearLayoutAdapter = new SearchWarpLinearLayoutAdapter(activity, 1);

            album_main_collection = view.findViewById(R.id.album_main_collection);
            album_main_collection_rank = view.findViewById(R.id.album_main_collection_rank);
            album_main_collection_info = view.findViewById(R.id.album_main_collection_info);
            album_main_collection_rank_title = view.findViewById(R.id.album_main_collection_rank_title);
            album_main_collection_info_title = view.findViewById(R.id.album_main_collection_info_title);

            search_result_collection_layout = view.findViewById(R.id.search_result_collection_layout);
            search_result_collection_title_layout = view.findViewById(R.id.search_result_collection_title_layout);
            search_result_collection_tv_title = view.findViewById(R.id.search_result_collection_tv_title);
            serach_result_collection_list = view.findViewById(R.id.serach_result_collection_list);
            search_result_collection_tv_more = view.findViewById(R.id.search_result_collection_tv_more);
        }
    }
}
