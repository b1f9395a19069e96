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
 * The entries of one function block of the "mine" page ("486", "487", "561" and "432" with its
 * "690" form): icon, name and subtitle; a click opens the entry through MineItemJumpUtils with
 * the block's style. With a block set (a "690" block cut to its first entries), a last "all"
 * entry (type 1000) opens the whole block.
 */
public class MineFunctionBlockAdapter extends RecyclerView.Adapter {

    /** The type of the "all" entry, which MineItemJumpUtils opens as the block's full list. */
    private static final int TYPE_MORE = 1000;

    private final Context context;
    private final String style;
    private final List<MyProfileListBean.MyProfileBean> items = new ArrayList<>();
    private MyProfileListBean.MyProfileBlockBean blockBean;

    public MineFunctionBlockAdapter(Context context, String style) {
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
        if (blockBean != null) {
            MyProfileListBean.MyProfileBean more = new MyProfileListBean.MyProfileBean();
            more.type = TYPE_MORE;
            more.name = context.getString(R.string.mine_function_block_all);
            items.add(more);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.mine_function_block_item, parent, false));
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
        if (!TextUtils.isEmpty(item.pic)) {
            ImageDownloader.getInstance().download(holder.icon, item.pic);
        } else {
            holder.icon.setImageResource(R.drawable.icon_settings);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineItemJumpUtils.getInstance().doItemClick(context, item, position,
                        item.type == TYPE_MORE ? blockBean : null, style);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView subtitle;

        ItemHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.mine_operation_item_img);
            title = (TextView) view.findViewById(R.id.mine_personalservice_item_title);
            subtitle = (TextView) view.findViewById(R.id.mine_interest_center_item_subtitle);
        }
    }
}
