/*
 * Fills a list of recommended videos from a RecommendVideoBean, showing for each a horizontal
 * poster, a title, director and starring lines, and an optional length line. Outside a popup
 * window at most three entries are listed; inside one, all of them. getView recycles rows through
 * a ViewHolder and then runs three fill steps, each inside its own try block, so a failure in one
 * leaves the others in place. isShowCount decides whether the length view is visible before
 * showDetail may hide it again.
 */
package com.letv.lesophoneclient.module.outerDetail.adapter;

import app.log.GlideImageLoader;
import app.log.LogUtil2;
import app.log.StringUtil2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.module.outerDetail.model.RecommendVideoBean;
import com.letv.lesophoneclient.module.outerDetail.model.VideoRecommendDataRec;
import com.letv.lesophoneclient.utils.PosterUtil;
import com.letv.lesophoneclient.utils.UIs;

public class RecommendVideoAdapter extends BaseAdapter {
    private Context mContext;
    private boolean isShowCount;
    private boolean isFromPopupWindow;
    private RecommendVideoBean mRecommendVideoBean;

    public RecommendVideoAdapter(Context context, boolean isShowCount, RecommendVideoBean recommendVideoBean, boolean isFromPopupWindow) {
        mContext = context;
        this.isShowCount = isShowCount;
        this.isFromPopupWindow = isFromPopupWindow;
        mRecommendVideoBean = recommendVideoBean;
    }

    @Override
    public int getCount() {
        // A null bean, a null list or an empty list all give zero rows.
        if (mRecommendVideoBean == null || mRecommendVideoBean.getRec() == null || mRecommendVideoBean.getRec().size() == 0) {
            return 0;
        } else {
            if (isFromPopupWindow) {
                return mRecommendVideoBean.getRec().size();
            } else {
                // Example: 5 recommendations give 3 rows; 2 give 2.
                return Math.min(mRecommendVideoBean.getRec().size(), 3);
            }
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.leso_item_recommend_video, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = ((ViewHolder) convertView.getTag());
        }

        // Visibility is reset on every bind because a recycled row may still carry GONE from an
        // earlier item; showDetail can still hide it afterwards.
        if (isShowCount) {
            convertView.findViewById(R.id.recommend_video_length).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.recommend_video_length).setVisibility(View.GONE);
        }

        if (mRecommendVideoBean != null && mRecommendVideoBean.getRec() != null && mRecommendVideoBean.getRec().size() > 0) {
            fillVideoInfo(viewHolder, position);
            fillOtherInfo(viewHolder, position);
            showDetail(viewHolder, position);
        }
        return convertView;
    }

    private void fillOtherInfo(ViewHolder holder, int position) {
        try {
            String director = mRecommendVideoBean.getRec().get(position).getDirector();
            // Hidden when empty so a recycled row does not keep the previous item's director line.
            if (StringUtil2.isEmpty(director)) {
                holder.recommend_video_director.setVisibility(View.GONE);
            } else {
                holder.recommend_video_director.setVisibility(View.VISIBLE);
                String directorStr = mContext.getString(R.string.leso_detail_director);
                // Commas between names become spaces, e.g. "A,B" is shown as the director label
                // followed by "A B".
                String mainActorTemp = director.replace(",", " ");
                StringBuilder sb = new StringBuilder();
                sb.append(directorStr).append(mainActorTemp);
                holder.recommend_video_director.setText(sb.toString());
            }
            String actor = mRecommendVideoBean.getRec().get(position).getStarring();
            // The starring line follows the same rule as the director line: hidden when empty,
            // otherwise the label plus names with commas replaced by spaces.
            if (StringUtil2.isEmpty(actor) || actor.equalsIgnoreCase("")) {
                holder.recommend_video_count.setVisibility(View.GONE);
            } else {
                holder.recommend_video_count.setVisibility(View.VISIBLE);
                holder.recommend_video_count.setText(mContext.getString(R.string.leso_detail_actor) + actor.replace(",", " "));
            }
        } catch (Exception e) {
            LogUtil2.error("RecommendVideoAdapter", "fillOtherInfo error!");
        }
    }

    private void fillVideoInfo(ViewHolder holder, int position) {
        try {
            String recommendVideoName = "";
            // The album name wins over the video name; with neither, the title is set to an empty
            // string.
            if (mRecommendVideoBean.getRec().get(position).getAlbum_info() != null) {
                recommendVideoName = mRecommendVideoBean.getRec().get(position).getAlbum_info().getName();
            } else if (mRecommendVideoBean.getRec().get(position).getVideo_info() != null) {
                recommendVideoName = mRecommendVideoBean.getRec().get(position).getVideo_info().getName();
            }
            UIs.showText(holder.recommend_video_name, recommendVideoName);
            // Uses the horizontal poster, where HeavyRecommendAdapter uses the vertical one.
            String recommendVideoCover = PosterUtil.getHPoster(mRecommendVideoBean.getRec().get(position).getPoster());
            GlideImageLoader.getInstance().loadImagePlaceholder(recommendVideoCover, holder.recommend_poster, ContextCompat.getDrawable(mContext, R.drawable.leso_default_image));
        } catch (Exception e) {
            LogUtil2.error("RecommendVideoAdapter", "fill video info error!");
        }
    }

    private void showDetail(ViewHolder holder, int position) {
        try {
            VideoRecommendDataRec videoRecommendDataRec = mRecommendVideoBean.getRec().get(position);
            String isEnd = videoRecommendDataRec.getIs_end();
            String vcount = videoRecommendDataRec.getVcount();
            // A null category throws here, and the catch hides the length field.
            String categoryIdsTemp = videoRecommendDataRec.getCategory().getId();

            // Stays 0 when the id is empty, which sends the item to the non-episode branch below.
            int categoryId = 0;
            if (!TextUtils.isEmpty(categoryIdsTemp)) {
                // A non-numeric id throws NumberFormatException, which the catch logs before
                // hiding the length field for this item.
                categoryId = Integer.parseInt(categoryIdsTemp);
            }
            // The length line needs a non-empty count other than "0" and a non-empty end flag,
            // otherwise it is hidden. When it is shown, its visibility comes from the isShowCount
            // step in getView; this method only ever hides it.
            if (!TextUtils.isEmpty(vcount) && !TextUtils.isEmpty(isEnd) && !"0".equals(vcount)) {
                // categories 2 and 5 are counted in episodes
                if (categoryId == 2 || categoryId == 5) {
                    // An end flag of "1" shows the count followed by the all-episodes suffix; any
                    // other flag parses the count to an int and formats it into the in-progress
                    // string.
                    if ("1".equalsIgnoreCase(isEnd)) {
                        UIs.showText(holder.recommend_video_length, videoRecommendDataRec.getVcount() + mContext.getString(R.string.leso_all_collection));
                    } else {
                        UIs.showText(holder.recommend_video_length, mContext.getString(R.string.leso_search_result_album_first_line_tv, StringUtil2.parseInt(videoRecommendDataRec.getVcount())));
                    }
                } else {
                    // Other categories format the raw count string into the variety template.
                    if (!TextUtils.isEmpty(videoRecommendDataRec.getVcount())) {
                        UIs.showText(holder.recommend_video_length, String.format(mContext.getString(R.string.leso_search_result_album_first_line_variety), videoRecommendDataRec.getVcount()));
                    }
                }
            } else {
                holder.recommend_video_length.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            LogUtil2.error("RecommendVideoAdapter", "showDetail error!");
            holder.recommend_video_length.setVisibility(View.GONE);
        }
    }

    /**
     * Looks each view up once per inflated row so that rebinding a recycled row skips
     * findViewById.
     */
    private class ViewHolder {
        ImageView recommend_poster;
        TextView recommend_video_length, recommend_video_name, recommend_video_director, recommend_video_count;

        public ViewHolder(View view) {
            recommend_poster = (ImageView) view.findViewById(R.id.recommend_poster);
            recommend_video_length = (TextView) view.findViewById(R.id.recommend_video_length);
            recommend_video_name = (TextView) view.findViewById(R.id.recommend_video_name);
            recommend_video_director = (TextView) view.findViewById(R.id.recommend_video_director);
            recommend_video_count = (TextView) view.findViewById(R.id.recommend_video_count);
        }
    }
}
