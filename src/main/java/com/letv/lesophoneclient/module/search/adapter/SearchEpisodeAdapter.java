/*
 * Lays out a grid of episode cells for one SearchAlbum, shortening long video lists to a head, a
 * "more" cell and a tail. The constructor stores max and middle, then runs setEpisodeList. That
 * method builds the shortened list, stores it in the inner or outer list chosen by the album's
 * src, and sets mCount. getView reads the same src-chosen list and draws position middle - 1 as
 * the "more" cell whenever isMore is set.
 */
package com.letv.lesophoneclient.module.search.adapter;

import app.log.LogUtil2;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.common.config.ConfigFile;
import com.letv.lesophoneclient.module.search.model.SearchAlbum;
import com.letv.lesophoneclient.utils.LeSoStringUtil;
import com.letv.lesophoneclient.utils.TagUtils;
import com.letv.lesophoneclient.utils.TimeUtil;
import com.letv.lesophoneclient.utils.UIs;
import com.letv.letvframework.servingBase.VideoMetaData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SearchEpisodeAdapter extends BaseAdapter {
    private WrapActivity mActivity;
    private List<VideoMetaData> mInnerVideoList;
    private List<VideoMetaData> mOuterVideoList;
    private int mCount = 0;
    /**
     * max is the list size above which shortening always happens. middle sets both the head length
     * (middle - 1) and the tail length (middle).
     */
    private int max, middle;
    /**
     * Raw size of the album's video list; it stays 0 when the album has no video list.
     */
    public int mSize;
    /**
     * Set by setEpisodeList. When true, position middle - 1 holds a placeholder and is drawn as
     * the "more" cell.
     */
    public boolean isMore = false;
    private int mSrc;
    private String mSource;
    private SearchAlbum mSearchAlbum;

    public SearchEpisodeAdapter(WrapActivity mActivity, int max, int middle, SearchAlbum mSearchAlbum) {
        this.mActivity = mActivity;
        this.max = max;
        this.middle = middle;
        this.mSearchAlbum = mSearchAlbum;
        LogUtil2.info("SearchEpisodeAdapter", max+"--"+middle);
        setEpisodeList(mSearchAlbum);
    }

    /**
     * Parses release_date as yyyy-MM-dd and checks that it falls within seven days before now. An
     * unparseable date prints the stack trace and returns false.
     */
    private boolean isNewVideo(String release_date) {// 非会员最新
        boolean isNew = false;// 默认false
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = null;
        try {
            date = sdf.parse(release_date);
            isNew = TimeUtil.isWithin7DaysBeforeTheCurrentTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isNew;
    }

    /**
     * 是否是会员视频 1为会员视频 0为普通视频
     *
     * @param is_pay
     * @return
     */
    private boolean isVip(String is_pay) {
        // True only when the album has a mobile platform, is_pay is exactly "1" and ConfigFile
        // reports the mainland environment.
        boolean isvip = false;// 默认false
        if (mSearchAlbum.hasMobilePlatform()) {
            if ("1".equals(is_pay)
                    && ConfigFile.isChinaMainlandEnvironment()) {
                isvip = true;
            }
        }
        return isvip;
    }

    /**
     * true:预告片 false:非预告片
     */
    private boolean isTrailer(String id) {
        // Compares the video type id with the fixed id 180002; a null id gives false.
        return TextUtils.equals(id, Integer.toString(180002));
    }

    /**
     * A list of exactly 11 always takes a head and a tail, and gets the placeholder only when the
     * episode numbers at indices 4 and 5 differ by more than one. Any other size above max always
     * gets the placeholder, and anything else is copied whole. Example: with max 10, middle 5 and
     * 20 videos, the list holds indices 0-3, a copy of index 0, then indices 15-19. That makes
     * mCount 10, with the "more" cell at position 4.
     */
    private void setEpisodeList(SearchAlbum mSearchAlbum) {
        if (mSearchAlbum == null)
            return;
        if (mSearchAlbum.getVideo_list() != null) {
            mSize = mSearchAlbum.getVideo_list().size();
        }
        List<VideoMetaData> tempList = new ArrayList<VideoMetaData>();
        if (mSize == 11) {
            int a = LeSoStringUtil.StringToInt(mSearchAlbum.getVideo_list().get(4).getEpisode());
            int b = LeSoStringUtil.StringToInt(mSearchAlbum.getVideo_list().get(5).getEpisode());
            int n = b - a;
            if (n > 1) {
                isMore = true;
            }
            for (int i = 0; i < middle - 1; i++) {
                tempList.add(mSearchAlbum.getVideo_list().get(i));
            }
            if (isMore) {
                // Index 0 serves only as filler at position middle - 1; getView draws the "more"
                // cell there and never reads this entry.
                tempList.add(mSearchAlbum.getVideo_list().get(0));
            }
            // With 11 videos and middle 5 the tail is indices 6 to 10, so indices 4 and 5 are left
            // out in both cases.
            for (int i = mSearchAlbum.getVideo_list().size() - middle; i < mSize; i++) {
                tempList.add(mSearchAlbum.getVideo_list().get(i));
            }
        } else if (mSize > max) {
            isMore = true;
            for (int i = 0; i < middle - 1; i++) {
                tempList.add(mSearchAlbum.getVideo_list().get(i));
            }
            if (isMore) {
                tempList.add(mSearchAlbum.getVideo_list().get(0));
            }
            for (int i = mSearchAlbum.getVideo_list().size() - middle; i < mSize; i++) {
                tempList.add(mSearchAlbum.getVideo_list().get(i));
            }
        } else if (mSearchAlbum.getVideo_list() != null) {
            tempList.addAll(mSearchAlbum.getVideo_list());
        }
        // Only src 1 and src 2 store the list. For any other src, getItem returns null while
        // mCount still counts the entries.
        mSrc = mSearchAlbum.getSrc();
        if (mSrc == 1) {
            if (mInnerVideoList == null) {
                mInnerVideoList = new ArrayList<VideoMetaData>();
            } else {
                mInnerVideoList.clear();
            }
            mInnerVideoList.addAll(tempList);
        } else if (mSrc == 2) {
            if (mOuterVideoList == null) {
                mOuterVideoList = new ArrayList<VideoMetaData>();
            } else {
                mOuterVideoList.clear();
            }
            mOuterVideoList.addAll(tempList);
        }
        mCount = tempList.size();
        LogUtil2.info("setEpisodeList", mCount+"");
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        if (mSrc == 1) {
            return mInnerVideoList != null ? mInnerVideoList.get(position) : null;
        } else if (mSrc == 2) {
            return mOuterVideoList != null ? mOuterVideoList.get(position) : null;
        }
        return null;
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reused as a scratch holder by getView, holding only the cell currently being bound.
     */
    private TvEpisodeItem tvEpisodeItem;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogUtil2.debug("album", "get ep view " + position);
        if (convertView == null) {
            convertView = UIs.inflate(mActivity.getContext(), R.layout.leso_search_result_album_tv_episode_item, parent, false);
            // Each cell is forced to a 50 dp square, whatever size the layout itself declares.
            int pixels = UIs.dipToPx(mActivity.getContext(), 50);
            convertView.getLayoutParams().width = pixels;
            convertView.getLayoutParams().height = pixels;
            tvEpisodeItem = new TvEpisodeItem();
            tvEpisodeItem.tvEpisodeItem = (TextView) convertView.findViewById(R.id.textv_item);
            tvEpisodeItem.more = (LinearLayout) convertView.findViewById(R.id.more);
            tvEpisodeItem.tag = (ImageView) convertView.findViewById(R.id.search_result_album_tv_episode_item_tag);
            convertView.setTag(tvEpisodeItem);
        } else {
            tvEpisodeItem = (TvEpisodeItem) convertView.getTag();
        }

        // Checking isMore keeps a list without a placeholder from hiding a real episode at this
        // position.
        if (position == middle - 1 && isMore) {
            tvEpisodeItem.tvEpisodeItem.setVisibility(View.GONE);
            tvEpisodeItem.more.setVisibility(View.VISIBLE);
            tvEpisodeItem.tag.setVisibility(View.GONE);
        } else {
            tvEpisodeItem.more.setVisibility(View.GONE);
            tvEpisodeItem.tvEpisodeItem.setVisibility(View.VISIBLE);
            // Inner (src 1) cells show a VIP or trailer tag, while outer (src 2) cells always hide
            // the tag.
            if (mSrc == 1) {
                tvEpisodeItem.tvEpisodeItem.setText(mInnerVideoList.get(position).getEpisode());
                String is_pay = mInnerVideoList.get(position).getIs_pay();
                String id = mInnerVideoList.get(position).getVideo_type().getId();

                TagUtils.showTag(tvEpisodeItem.tag, isVip(is_pay), isTrailer(id));

            } else if (mSrc == 2) {
                tvEpisodeItem.tag.setVisibility(View.GONE);
                tvEpisodeItem.tvEpisodeItem.setText(mOuterVideoList.get(position).getEpisode());
            }
        }
        return convertView;
    }

    private class TvEpisodeItem {
        public TextView tvEpisodeItem;
        public LinearLayout more;
        public ImageView tag;
    }

    public String getSource() {
        return mSource;
    }

    public void setSource(String source) {
        this.mSource = source;
    }
}
