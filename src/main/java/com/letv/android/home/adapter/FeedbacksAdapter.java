package com.letv.android.home.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.home.R;
import com.letv.android.home.view.RecWaterFallFeedBackBean;
import com.letv.core.event.RecWaterFallEvent;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.UIsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The reasons of the waterfall's feedback popup, two a row. Tapping one sends event type 2 with
 * its value and title; FirstPageFragment sends the feedback for the remembered album.
 */
public class FeedbacksAdapter extends RecyclerView.Adapter<FeedbacksAdapter.ItemHolder> {
    private Context context;
    private List<RecWaterFallFeedBackBean.FeedBackBean> feedBacks = new ArrayList<RecWaterFallFeedBackBean.FeedBackBean>();

    public FeedbacksAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<RecWaterFallFeedBackBean.FeedBackBean> feedBacks) {
        this.feedBacks = feedBacks != null ? feedBacks : new ArrayList<RecWaterFallFeedBackBean.FeedBackBean>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return feedBacks.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setTextColor(context.getResources().getColor(R.color.letv_color_000000));
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIsUtils.dipToPx(40)));
        return new ItemHolder(textView);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final RecWaterFallFeedBackBean.FeedBackBean feedBack = feedBacks.get(position);
        holder.titleView.setText(feedBack.title);
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecWaterFallEvent event = new RecWaterFallEvent(2);
                event.mFeedBackType = feedBack.enumValue;
                event.mTitle = feedBack.title;
                RxBus.getInstance().send(event);
            }
        });
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView titleView;

        ItemHolder(TextView itemView) {
            super(itemView);
            titleView = itemView;
        }
    }
}
