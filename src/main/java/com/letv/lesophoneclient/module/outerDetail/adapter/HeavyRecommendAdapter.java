/*
 * Fills a list of heavily recommended videos, each with a vertical poster and a name, from a
 * HeavyRecommendBean. Inside a popup window every entry is listed; elsewhere the row count is
 * capped by the screen orientation, read once in the constructor. Rows are recycled through a
 * ViewHolder kept in the view's tag.
 */
package com.letv.lesophoneclient.module.outerDetail.adapter;

import app.log.GlideImageLoader;
import app.log.LogUtil2;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.module.outerDetail.model.HeavyRecommendBean;
import com.letv.lesophoneclient.utils.PosterUtil;
import com.letv.lesophoneclient.utils.UIs;

public class HeavyRecommendAdapter extends BaseAdapter {
    private Context mContext;
    private boolean isShowCount;
    private boolean isFromPopupWindow;
    private HeavyRecommendBean mHeavyRecommendBean;
    /**
     * Row cap outside a popup: 10 in landscape, 6 in portrait. It stays 0 for any other
     * orientation, so getCount then returns 0.
     */
    private int mShowMaxCount = 0;

    public HeavyRecommendAdapter(Context context, boolean isShowCount, HeavyRecommendBean heavyRecommendBean, boolean isFromPopupWindow) {
        mContext = context;
        this.isShowCount = isShowCount;
        this.isFromPopupWindow = isFromPopupWindow;
        mHeavyRecommendBean = heavyRecommendBean;

        initMaxCount(context);
    }

    @Override
    public int getCount() {
        if (mHeavyRecommendBean == null || mHeavyRecommendBean.getHeavy_recommendation() == null)
            return 0;
        if (isFromPopupWindow) {
            return mHeavyRecommendBean.getHeavy_recommendation().size();
        } else {
            // Example: 8 recommendations in portrait, with cap 6, show 6 rows; 4 recommendations
            // show 4.
            if (mHeavyRecommendBean.getHeavy_recommendation().size() <= mShowMaxCount) {
                return mHeavyRecommendBean.getHeavy_recommendation().size();
            } else {
                return mShowMaxCount;
            }
        }
    }

    /**
     * getItem and getItemId return placeholders; rows read their data straight from the bean by
     * position.
     */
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.leso_heavy_item_recommend_video, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = ((ViewHolder) convertView.getTag());
        }

        fillVideoInfo(viewHolder, position);
        return convertView;
    }

    private void fillVideoInfo(ViewHolder holder, int position) {
        // Any failure, such as a null entry or a position past the list, is only logged, and a
        // recycled row keeps what it showed before.
        try {
            String simVideoName = mHeavyRecommendBean.getHeavy_recommendation().get(position).getName();
            UIs.showText(holder.videoName, simVideoName);
            String simVideoCover = PosterUtil.getVPoster(mHeavyRecommendBean.getHeavy_recommendation().get(position).getPoster());
            GlideImageLoader.getInstance().loadImagePlaceholder(simVideoCover, holder.videoCover, ContextCompat.getDrawable(mContext, R.drawable.leso_default_image));
        } catch (Exception e) {
            LogUtil2.error("HeavyRecommendAdapter", "fill video info error!");
        }
    }

    /**
     * Sets the maximum number of items shown, depending on the screen orientation.
     *
     * @param c
     */
    private void initMaxCount(Context c) {
        // Read only at construction, so a later rotation does not change the cap unless a new
        // adapter is built.
        int ornari = c.getResources().getConfiguration().orientation;
        switch (ornari) {
            case Configuration.ORIENTATION_LANDSCAPE:
                mShowMaxCount = 10;
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                mShowMaxCount = 6;
                break;

        }
    }

    private class ViewHolder {
        ImageView videoCover;
        TextView videoName;

        public ViewHolder(View view) {
            videoCover = ((ImageView) view.findViewById(R.id.sim_video_cover));
            videoName = ((TextView) view.findViewById(R.id.tv_video_name));
        }

    }
}
