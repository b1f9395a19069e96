/*
 * Shows a list of strings as single-select rows in a RecyclerView. The row at selectedIndex gets
 * the highlight color. Tapping a row moves the selection there, rebinds every row, then reports
 * the tapped text and position to the optional ItemClickListener. Callers configure it through
 * setItems, setSelectedIndex and setUseWhiteText. These setters only store values, so their effect
 * appears on the next bind.
 */
package com.letv.android.client.share.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.share.R;
import com.letv.core.utils.BaseTypeUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomPopupListAdapter extends
        RecyclerView.Adapter<CustomPopupListAdapter.ItemViewHolder> {
    private Context context;

    private LayoutInflater inflater;

    private List<String> items = new ArrayList<>();

    private ItemClickListener itemClickListener;
    /**
     * Starts at 0, so the first row is highlighted until setSelectedIndex says otherwise; a value
     * outside the list's range matches no position and highlights no row.
     */
    private int selectedIndex;
    /**
     * When true, unselected rows are drawn white instead of in the dark default color; the
     * selected row keeps the highlight either way.
     */
    private boolean useWhiteText;

    public CustomPopupListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        if (BaseTypeUtils.isListEmpty(items)) {
            return;
        }
        final String item = items.get(position);
        holder.titleView.setText(item);

        if (position == selectedIndex) {
            holder.titleView.setTextColor(Color.parseColor("#E42112"));
        } else {
            holder.titleView.setTextColor(Color.parseColor("#0E1219"));
            if (useWhiteText) {
                holder.titleView.setTextColor(Color.WHITE);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is what gets stored. Example: with row 2
                // selected, tapping row 0 sets selectedIndex to 0, and the full rebind paints row
                // 0 highlighted and row 2 back in the normal color.
                selectedIndex = position;
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.item_popupview, parent, false);
        return new ItemViewHolder(convertView);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setUseWhiteText(boolean useWhiteText) {
        this.useWhiteText = useWhiteText;
    }

    public void setItems(List<String> items) {
        // The list reference is kept as passed, and the rows change only after the adapter is
        // notified of the new data.
        this.items = items;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(String title, int index);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        ItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_video_title);
        }
    }


}
