/*
 * Binds a list of live-program beans into cards with a title, a live label, a start time, an
 * online-viewer count and a cover, and turns a tap on a card into a PlayItemEvent posted on RxBus.
 * setBeans swaps the whole list and redraws. Binding and the click path both index that same list,
 * so the click path checks the tapped position against the current size before reading it.
 */
package com.letv.android.client.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.live.R;
import com.letv.core.bean.LiveRemenListBean;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;

import event.PlayItemEvent;

import java.util.ArrayList;
import java.util.List;

public class HalfPlayingLiveAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Public, and replaced by setBeans with the caller's list reference rather than a copy, so
     * later changes to that list show up here without a notify.
     */
    public List<LiveRemenListBean.LiveRemenBaseBean> beans = new ArrayList<>();

    public HalfPlayingLiveAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the given list and redraws every row. getItemCount reports 0 whenever isListEmpty
     * says so.
     */
    public void setBeans(List<LiveRemenListBean.LiveRemenBaseBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.half_related_live_item, parent, false);
        return new HalfPlayingLiveViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LiveRemenListBean.LiveRemenBaseBean bean = beans.get(position);

        // A null entry returns early, so a recycled holder keeps whatever it showed before.
        if (bean == null) {
            return;
        }

        HalfPlayingLiveViewHolder viewHolder = (HalfPlayingLiveViewHolder) holder;

        // Sports-channel entries flagged isVS "1" join level2, home, "VS" and guest with no
        // spaces. For example, "Cup ", "Reds" and "Blues" give "Cup RedsVSBlues". All other
        // entries use the plain title.
        if (TextUtils.equals(bean.ch, "letv_live_sports")) {
            if (TextUtils.equals(bean.isVS, "1")) {
                viewHolder.title.setText(bean.level2 + bean.home + "VS" + bean.guest);
            } else {
                viewHolder.title.setText(bean.title);
            }
        } else {
            viewHolder.title.setText(bean.title);
        }

        // The live label is shown on every row this adapter binds.
        viewHolder.liveStatus.setVisibility(View.VISIBLE);

        String time = bean.getFullPlayDate();
        // The time view is hidden when the date is empty, so a recycled row never shows an old
        // time.
        if (!TextUtils.isEmpty(time)) {
            viewHolder.time.setVisibility(View.VISIBLE);
            viewHolder.time.setText(time);
        } else {
            viewHolder.time.setVisibility(View.GONE);
        }

        // The online-user count goes through getPlayCountsToStr and is then placed into the
        // player_count format string.
        viewHolder.count.setText(context.getString(R.string.player_count, StringUtils.getPlayCountsToStr(bean.userOnlineNum)));

        // The image is requested only for a non-empty URL. Otherwise the recycled cover stays as
        // it was.
        if (!TextUtils.isEmpty(bean.focusPic)) {
            ImageDownloader.getInstance().download(viewHolder.cover, bean.focusPic);
        }
    }

    @Override
    public int getItemCount() {
        return BaseTypeUtils.isListEmpty(beans) ? 0 : beans.size();
    }

    class HalfPlayingLiveViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView cover;
        TextView count;
        TextView liveStatus;
        TextView time;

        public HalfPlayingLiveViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            cover = itemView.findViewById(R.id.cover);
            count = itemView.findViewById(R.id.count);
            liveStatus = itemView.findViewById(R.id.live_status);
            time = itemView.findViewById(R.id.time);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns -1 while the holder is being removed, and
                    // onItemClick's negative check drops that case.
                    onItemClick(getAdapterPosition(), v);
                }
            });
        }
    }

    private void onItemClick(int position, View v) {
        // Guards against taps that arrive after the list shrank or was replaced.
        if (BaseTypeUtils.isListEmpty(beans) || position >= beans.size() || position < 0) {
            return;
        }

        LiveRemenListBean.LiveRemenBaseBean bean = beans.get(position);

        play(bean);
    }

    /**
     * Checks run in order. When offline, the net_no tip is shown and nothing is sent. An item with
     * no id shows the no-resource toast. Only an item that passes both checks is posted as a
     * PlayItemEvent.
     */
    private void play(LiveRemenListBean.LiveRemenBaseBean item) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(context, TipUtils.getTipMessage("1201", R.string.net_no));
            return;
        }

        if (item == null || TextUtils.isEmpty(item.id)) {
            ToastUtils.showToast(context, context.getString(R.string.live_play_error_no_resource));
            return;
        }

        RxBus.getInstance().send(new PlayItemEvent(item));
    }
}
