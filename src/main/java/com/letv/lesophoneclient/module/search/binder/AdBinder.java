/*
 * Binds search ad entries from a SearchMixResult into rows of an advertise layout, one row per
 * AdBean. The constructor reads the ad list from the result once, and getItemCount sizes the rows
 * from it. bindViewHolder hands each bean to the inner ViewHolder, which loads the cover, renders
 * the title and registers a report id with the adapter. Clicks go to SearchReportUtil with the
 * row's position counted after the adapter's header rows.
 */
package com.letv.lesophoneclient.module.search.binder;

import app.log.GlideImageLoader;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.binder.BaseDataBinder;
import com.letv.lesophoneclient.module.search.adapter.SearchResultAdapter;
import com.letv.lesophoneclient.module.search.model.AdBean;
import com.letv.lesophoneclient.module.search.model.SearchMixResult;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.letv.lesophoneclient.module.search.utils.SearchReportUtil;
import com.letv.lesophoneclient.widget.RoundCornerScaleImageView;

import java.util.ArrayList;

public class AdBinder extends BaseDataBinder<AdBinder.ViewHolder> {
    private static final String TAG = "AdBinder";
    private SearchResultAdapter mAdapter;
    private SearchResultActivity mActivity;
    private SearchMixResult mResult;
    private ArrayList<AdBean> mAdSearchList;

    /**
     * Non-static so that binding and clicks can reach the binder's adapter, activity and result.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private ImageView mAdCover;
        private TextView mAdText;
        private AdBean mAdBean;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            // Cast to RoundCornerScaleImageView but held as a plain ImageView.
            mAdCover=(RoundCornerScaleImageView) itemView.findViewById(R.id.iv_ad_img);
            mAdText=(TextView) itemView.findViewById(R.id.tv_advertise_content);
        }

        void bindData(AdBean adBean){
            mAdBean=adBean;
            // A null URL loads an empty string; otherwise every "sum" in the URL is replaced with
            // "240x240" before loading.
            GlideImageLoader.getInstance().loadImage(adBean.url != null ? adBean.url.replace("sum","240x240") : "", mAdCover);
            // The title is parsed as HTML, so markup in it is rendered rather than shown as text.
            mAdText.setText(Html.fromHtml(adBean.title));
            // The id is built only from the query, so every ad row bound for the same query adds
            // the same "ads_" id.
            mAdapter.addReportGid("ads_"+mActivity.getQueryString().hashCode());
            mActivity.getDataReportHandler().post(new Runnable() {

                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onClick(View v) {
            // Counts the row after the headers, e.g. adapter position 3 with one header row gives
            // 2.
            SearchReportUtil.reportAdvertiseClick(mActivity,getAdapterPosition()-mAdapter.getHeaderCount(),mResult);
        }
    }

    public AdBinder(SearchResultAdapter adapter,SearchResultActivity activity,SearchMixResult result){
        super(adapter);
        mAdapter=adapter;
        mActivity=activity;
        mResult=result;
        // Read once here; getItemCount treats a null list as zero rows.
        mAdSearchList=result.getAdBeans();
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.leso_advertise_item,parent,false));
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        holder.bindData(mAdSearchList.get(position));
    }

    @Override
    public int getItemCount() {
        return mAdSearchList == null ? 0 : mAdSearchList.size();
    }
}
