package com.letv.android.client.collect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.letv.core.bean.FavouriteBean;
import com.letv.core.bean.FavouriteBeanList;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the favourites list; in edit mode a tap marks a row for deletion.
 */
public class CollectListAdapter extends BaseAdapter {

    /** What the favourites list does on a change of the edit mode or the selection. */
    public interface CollectListCallback {
        void onEditModeChanged();

        void onSelectAll();

        void onSelectionChanged(boolean isAll);
    }

    private final Context context;
    private final CollectListCallback callback;
    private final FavouriteBeanList list = new FavouriteBeanList();
    private final List<FavouriteBean> selectedItems = new ArrayList<FavouriteBean>();
    private boolean editMode;

    public CollectListAdapter(Context context, CollectListCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void setList(FavouriteBeanList beans) {
        list.clear();
        selectedItems.clear();
        if (beans != null) {
            list.addAll(beans);
        }
        notifyDataSetChanged();
    }

    public void addList(FavouriteBeanList beans) {
        if (beans != null) {
            list.addAll(beans);
        }
        notifyDataSetChanged();
    }

    public List<FavouriteBean> getSelectedItems() {
        return selectedItems;
    }

    public void setAllSelected(boolean allSelected) {
        selectAll(allSelected);
    }

    /** Marks every row, or none. */
    public void selectAll(boolean isAll) {
        selectedItems.clear();
        if (isAll) {
            selectedItems.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Shows the rows' marks again. */
    public void refreshSelection() {
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!editMode) {
            selectedItems.clear();
        }
        notifyDataSetChanged();
    }

    /** Takes the marked rows out of the list. */
    public void removeSelected() {
        list.removeAll(selectedItems);
        selectedItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FavouriteBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.collect_list_item, parent, false);
        }
        final FavouriteBean bean = list.get(position);
        CheckBox check = (CheckBox) convertView.findViewById(R.id.collect_item_check);
        check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        check.setChecked(selectedItems.contains(bean));
        ((TextView) convertView.findViewById(R.id.collect_item_title)).setText(bean.nameCn);
        ((TextView) convertView.findViewById(R.id.collect_item_episode)).setText(bean.getAboutEpisode());
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!editMode) {
                    return;
                }
                if (selectedItems.contains(bean)) {
                    selectedItems.remove(bean);
                } else {
                    selectedItems.add(bean);
                }
                notifyDataSetChanged();
                if (context instanceof MyCollectActivity) {
                    ((MyCollectActivity) context).updateDeleteButton(selectedItems.size());
                    ((MyCollectActivity) context).setAllSelected(selectedItems.size() == list.size());
                }
            }
        });
        return convertView;
    }
}
