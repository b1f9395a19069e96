package com.letv.android.client.letvmine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.letvmine.R;
import com.letv.android.client.letvmine.utils.MineItemJumpUtils;
import com.letv.core.bean.MyProfileListBean;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.BaseTypeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The interest centre block of the "mine" page (style "635", or "635-CHANNEL" for the unnamed
 * channel grid): picture, title and subtitle a cell; a click opens the entry through
 * MineItemJumpUtils with that style.
 */
public class MineInterestCenterAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final String style;
    private final List<MyProfileListBean.MyProfileBean> items = new ArrayList<>();
    private MyProfileListBean.MyProfileBlockBean blockBean;

    public MineInterestCenterAdapter(Context context, String style) {
        this.context = context;
        this.style = style;
    }

    public void setBlockBean(MyProfileListBean.MyProfileBlockBean blockBean) {
        this.blockBean = blockBean;
    }

    public void setItems(List<MyProfileListBean.MyProfileBean> list) {
        items.clear();
        if (!BaseTypeUtils.isListEmpty(list)) {
            items.addAll(list);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.mine_interest_center_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        ItemHolder holder = (ItemHolder) viewHolder;
        final MyProfileListBean.MyProfileBean item = BaseTypeUtils.getElementFromList(items, position);
        if (item == null) {
            return;
        }
        holder.title.setText(item.name);
        holder.subtitle.setText(item.subname);
        holder.subtitle.setVisibility(TextUtils.isEmpty(item.subname) ? View.GONE : View.VISIBLE);
        ImageDownloader.getInstance().download(holder.image, TextUtils.isEmpty(item.picRight) ? item.pic : item.picRight);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineItemJumpUtils.getInstance().doItemClick(context, item, position, blockBean, style);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView subtitle;

        ItemHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.mine_interest_center_item_img);
            title = (TextView) view.findViewById(R.id.mine_interest_center_item_title);
            subtitle = (TextView) view.findViewById(R.id.mine_interest_center_item_subtitle);
        }
    }
}
