/*
 * Shows a list of VIP film cards, each a 16:9 poster with a title, and opens the film's page when
 * a card is tapped. setFilmList replaces the shown list by reference and refreshes.
 * onBindViewHolder gives every card the same size, adds a 16dp left margin to the first card, and
 * on a tap logs a click statistic whose tag depends on the page id passed at construction.
 */
package com.letv.android.client.vip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.android.client.vip.R;
import com.letv.core.BaseApplication;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.List;

@SuppressWarnings("rawtypes")
public class VipFilmAdapter extends RecyclerView.Adapter {
    /**
     * Poster width. The height is 9/16 of it, so 564px at 3x density gives 317px after integer
     * division.
     */
    public static final int filmWidth = UIsUtils.dipToPx(188);
    public static final int filmHeight = filmWidth * 9 / 16;
    private List<HomeMetaData> filmList;
    private String pageId;
    private Context context;

    public VipFilmAdapter(Context context, String pageId) {
        this.context = context;
        this.pageId = pageId;
    }

    @Override
    public int getItemCount() {
        if (!BaseTypeUtils.isListEmpty(filmList)) {
            return filmList.size();
        }
        return 0;
    }

    public void setFilmList(List<HomeMetaData> filmList) {
        this.filmList = filmList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.vip_film_item_layout, parent, false);
        FilmViewHolder viewHolder = new FilmViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        FilmViewHolder filmViewHolder = (FilmViewHolder) holder;
        if (position < 0)
            return;
        bindFilmItem(position, filmViewHolder);
    }

    private void bindFilmItem(final int position, FilmViewHolder filmViewHolder) {
        // The item root is a filmWidth-by-filmWidth square, while the poster layout inside it is
        // filmWidth by filmHeight.
        ViewGroup.LayoutParams iconLp = filmViewHolder.itemRoot.getLayoutParams();
        iconLp.width = filmWidth;
        iconLp.height = iconLp.width;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) filmViewHolder.iconLayout.getLayoutParams();
        layoutParams.width = filmWidth;
        layoutParams.height = filmHeight;
        // Margins are reset to 0 before the position-0 check, so a recycled holder that was first
        // in the list does not keep its 16dp margin at another position.
        layoutParams.leftMargin = UIsUtils.dipToPx(0);
        if (position == 0) {
            layoutParams.leftMargin = UIsUtils.dipToPx(16);
        }

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) filmViewHolder.filmTitle.getLayoutParams();
        layoutParams2.width = filmWidth;
        layoutParams2.leftMargin = UIsUtils.dipToPx(0);
        if (position == 0) {
            layoutParams2.leftMargin = UIsUtils.dipToPx(16);
        }

        // The sizing above runs even without data; text, image and click listener are set only for
        // an index inside the list.
        if (filmList != null && position < filmList.size() && position >= 0) {
            final HomeMetaData meta = filmList.get(position);
            // Requests the picture stored under "pic169", stretched with FIT_XY to fill the
            // poster.
            ImageDownloader.getInstance().download(filmViewHolder.filmIcon, meta.getPic("pic169"), R.drawable.placeholder_corner,
                    ImageView.ScaleType.FIT_XY);
            filmViewHolder.filmTitle.setText(meta.nameCn);
            filmViewHolder.itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the VIP page and page "138" log a statistic, each with its own tag and
                    // the 1-based rank position + 1. Any other page id just navigates.
                    if (PageIdConstant.vipPage.equals(pageId)) {
                        StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), pageId, "0", "b37", "会员专享电影", position + 1, null);
                    } else if ("138".equals(pageId)) {
                        StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), pageId, "0", "b43", "会员影片", position + 1, null);
                    }

                    UIControllerUtils.gotoActivity(context, meta);
                }
            });
        }

    }

    class FilmViewHolder extends RecyclerView.ViewHolder {

        View itemRoot;
        View iconLayout;
        ImageView filmIcon;
        TextView filmTitle;

        public FilmViewHolder(View itemView) {
            super(itemView);
            itemRoot = itemView;
            iconLayout = itemView.findViewById(R.id.vip_film_icon_layout);
            filmIcon = itemView.findViewById(R.id.vip_film_icon);
            filmTitle = itemView.findViewById(R.id.vip_film_title);
        }
    }


}
