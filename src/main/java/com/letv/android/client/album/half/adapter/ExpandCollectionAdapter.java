/*
 * Binds a list of collection items into rows of a RecyclerView, each showing a title, a 16:9 image
 * and up to four optional text lines that are hidden when their field is empty. When the source
 * code inherited from EpisodeRecyclerAdapter is "111", each row also shows a 1-based rank badge.
 * The caller sets the items, the source code, the tab info and a listener before the rows are
 * bound. Each bind reports an exposure to the listener, and a click on the row reports the item
 * with its position and the tab info.
 */
package com.letv.android.client.album.half.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.album.R;
import com.letv.android.client.commonlib.adapter.EpisodeRecyclerAdapter;
import com.letv.core.bean.CollectionListBean;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.BaseTypeUtils;

public class ExpandCollectionAdapter extends EpisodeRecyclerAdapter<CollectionListBean.CollectionBean> {

    /**
     * Tab title and index passed back unchanged with every exposure and click, so the listener can
     * tell which page an event came from.
     */
    public String tabTitle;
    public int tabIndex = 0;
    protected ItemClickListener itemListener;
    private Context context;
    /**
     * Set by the controller from its black-mode flag; when true, titles are drawn white.
     */
    private boolean numberVisible;

    public ExpandCollectionAdapter(Context context) {
        this.context = context;
    }


    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final CollectionListBean.CollectionBean item, final int i) {
        CollectionViewHolder viewHolder = (CollectionViewHolder) holder;
        viewHolder.titleView.setText(item.nameCn);
        if (numberVisible) {
            viewHolder.titleView.setTextColor(Color.WHITE);
        }
        // The placeholder drawable shows until the 16:9 picture is loaded into the view.
        ImageDownloader.getInstance().download(viewHolder.imageView, item.pic169, R.drawable.placeholder_no_corner, ImageView.ScaleType.FIT_XY, true,true);

        // The badge number is the adapter position plus one, and only ranks 1 to 3 get their own
        // backgrounds: i=0 shows "1" on back1_shape, i=2 shows "3" on back3_shape, and i=5 shows
        // "6" on the shared back4_shape.
        if (isNumStyle()) {
            viewHolder.numLayout.setVisibility(View.VISIBLE);
            int index = i + 1;
            viewHolder.numView.setText(String.valueOf(index));
            if(index==1){
                viewHolder.numBack.setBackgroundResource(R.drawable.back1_shape);
            }else if(index==2){
                viewHolder.numBack.setBackgroundResource(R.drawable.back2_shape);
            }else if(index==3){
                viewHolder.numBack.setBackgroundResource(R.drawable.back3_shape);
            }else{
                viewHolder.numBack.setBackgroundResource(R.drawable.back4_shape);
            }
        } else {
            viewHolder.numLayout.setVisibility(View.GONE);
        }
        // Each optional line is shown only when its field is non-empty, and hidden otherwise, so a
        // recycled row never keeps text from an earlier item.
        if (!TextUtils.isEmpty(item.subTitle)) {
            viewHolder.subTitleView.setVisibility(View.VISIBLE);
            viewHolder.subTitleView.setText(item.subTitle);
        } else {
            viewHolder.subTitleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.subCategory)) {
            viewHolder.subCategoryView.setVisibility(View.VISIBLE);
            viewHolder.subCategoryView.setText("类型:" + item.subCategory);
        } else {
            viewHolder.subCategoryView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.actor)) {
            viewHolder.actorView.setVisibility(View.VISIBLE);
            viewHolder.actorView.setText("导演:" + item.actor);
        } else {
            viewHolder.actorView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.starring)) {
            viewHolder.starringView.setVisibility(View.VISIBLE);
            viewHolder.starringView.setText("主演:" + item.starring);
        } else {
            viewHolder.starringView.setVisibility(View.GONE);
        }

        // The exposure fires on every bind, so an item that scrolls out and back in is reported
        // again.
        if (itemListener != null) {
            itemListener.onItemExpose(item, i, tabTitle, tabIndex);
        }
        // The click handler captures the item and position from this bind, so a rebind replaces it
        // with the row's new data.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.onItemClick(item, i, tabTitle, tabIndex);
                }
            }
        });


    }


    public void setTabInfo(String title, int index) {
        tabTitle = title;
        tabIndex = index;
    }


    @Override
    public int getItemCount() {
        // A null or empty item list counts as zero rows.
        return BaseTypeUtils.isListEmpty(items) ? 0 : items.size();
    }

    public boolean isNumStyle() {
        // Calls equals on sourceCode, so sourceCode must be non-null before any row is bound; the
        // controller assigns it from the page's style when the page loads.
        return this.sourceCode.equals("111");
    }

    public void setNumberVisible(boolean visible) {
        numberVisible = visible;
    }

    public void setItemListener(ItemClickListener listener) {
        this.itemListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching to the parent, because RecyclerView attaches the row itself.
        CollectionViewHolder holder = new CollectionViewHolder(inflater.inflate(R.layout.collection_item_layout, viewGroup, false));
        return holder;
    }

    public interface ItemClickListener<T> {
        void onItemClick(T mdl, int i, String tabTitle, int tabIndex);
         void onItemExpose(T mdl, int i, String tabTitle, int tabIndex);
    }

    /**
     * Looks up every row view once by id from collection_item_layout, so binding does no view
     * lookups.
     */
    class CollectionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView subTitleView;
        public TextView numView;
        public TextView subCategoryView;
        public TextView actorView;
        public TextView starringView;
        public ImageView imageView;
        public View numLayout;
        public View numBack;


        public CollectionViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            subTitleView = (TextView) itemView.findViewById(R.id.sub_title);
            numView = (TextView) itemView.findViewById(R.id.num);
            subCategoryView = (TextView) itemView.findViewById(R.id.sub_category);
            actorView = (TextView) itemView.findViewById(R.id.actor);
            starringView = (TextView) itemView.findViewById(R.id.starring);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            numLayout = itemView.findViewById(R.id.num_layout);
            numBack = itemView.findViewById(R.id.num_back);

        }
    }
}
