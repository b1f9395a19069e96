package com.letv.android.client.commonlib.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A list row's views, found once by id and kept on the row (its tag) for reuse.
 */
public class ViewHolder {

    private final View mConvertView;
    /** The layout the row was inflated from: a row of another layout is not reused for this one. */
    private int mLayoutId;
    private final SparseArray<View> mViews = new SparseArray<View>();
    private final SparseArray<ViewHolder> mChildren = new SparseArray<ViewHolder>();
    /** What the row is bound to now (the adapter compares it with what plays). */
    public Object bindObj;

    private ViewHolder(View convertView) {
        mConvertView = convertView;
    }

    /**
     * The holder of convertView, or a new row inflated from layoutId when there is none to reuse
     * (no row, or a row of another layout).
     */
    public static ViewHolder get(Context context, View convertView, int layoutId) {
        if (convertView != null && convertView.getTag() instanceof ViewHolder
                && ((ViewHolder) convertView.getTag()).mLayoutId == layoutId) {
            return (ViewHolder) convertView.getTag();
        }
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(layoutId, null));
        holder.mLayoutId = layoutId;
        holder.mConvertView.setTag(holder);
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * The view of the id, as the type the caller assigns it to.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = mConvertView.findViewById(id);
            mViews.put(id, view);
        }
        return (T) view;
    }

    /**
     * The view childId inside the included part parentId, for layouts that include one part twice.
     */
    public View getView(int parentId, int childId) {
        ViewHolder child = mChildren.get(parentId);
        if (child == null) {
            View parent = getView(parentId);
            if (parent == null) {
                return null;
            }
            child = new ViewHolder(parent);
            mChildren.put(parentId, child);
        }
        return child.getView(childId);
    }
}
