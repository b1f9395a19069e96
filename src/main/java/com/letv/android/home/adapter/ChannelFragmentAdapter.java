package com.letv.android.home.adapter;

import androidx.recyclerview.widget.RecyclerView;

import v6.MovableAdapter;

/**
 * Base of the channel lists sorted by dragging: the user's channels come first, then a tag, then the
 * other channels; only the items after the tag move (ItemDragHelperCallback reads the tag's place
 * as the top bound of a move).
 */
public abstract class ChannelFragmentAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements MovableAdapter {
    /** The place of the tag in the list. */
    protected int tagPosition;

    public int getTagPosition() {
        return tagPosition;
    }
}
