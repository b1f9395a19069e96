package com.letv.android.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.core.bean.HomeBlock;
import com.letv.core.utils.UIsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import v6.DraggableHolder;
import v6.SwapAdapter;

/**
 * The home page's blocks in the order the user sorts them (FirstPageCustomActivity): one row a block
 * with its name and a handle; touching the handle starts a drag, and each swap on the way changes
 * the order. The save button is lit once the order changed.
 */
public class FirstPageCustomAdapter extends RecyclerView.Adapter<FirstPageCustomAdapter.BlockHolder> implements SwapAdapter {
    private final Context context;
    private final ItemTouchHelper helper;
    private final List<HomeBlock> blocks;
    private final TextView saveButton;
    private final RecyclerView recyclerView;
    private boolean changed;
    private boolean editing;

    public FirstPageCustomAdapter(Context context, ItemTouchHelper helper, List<HomeBlock> blocks, TextView saveButton,
            RecyclerView recyclerView) {
        this.context = context;
        this.helper = helper;
        this.blocks = blocks == null ? new ArrayList<HomeBlock>() : blocks;
        this.saveButton = saveButton;
        this.recyclerView = recyclerView;
        updateSaveButton();
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
        updateSaveButton();
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public List<HomeBlock> getBlocks() {
        return blocks;
    }

    private void updateSaveButton() {
        if (saveButton != null) {
            saveButton.setEnabled(changed);
            saveButton.setAlpha(changed ? 1f : 0.5f);
        }
    }

    @Override
    public void onItemSwap(int fromPosition, int toPosition) {
        if (fromPosition < 0 || toPosition < 0 || fromPosition >= blocks.size() || toPosition >= blocks.size()) {
            return;
        }
        Collections.swap(blocks, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        editing = true;
        setChanged(true);
    }

    @Override
    public BlockHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int padding = UIsUtils.dipToPx(15);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(context);
        name.setTextColor(Color.BLACK);
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView handle = new TextView(context);
        handle.setText("≡");
        handle.setTextColor(Color.GRAY);
        row.addView(handle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BlockHolder(row, name, handle);
    }

    @Override
    public void onBindViewHolder(final BlockHolder holder, int position) {
        HomeBlock block = blocks.get(position);
        holder.name.setText(block == null ? "" : block.blockname);
        holder.handle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && helper != null) {
                    helper.startDrag(holder);
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return blocks.size();
    }

    static class BlockHolder extends RecyclerView.ViewHolder implements DraggableHolder {
        final TextView name;
        final TextView handle;

        BlockHolder(View itemView, TextView name, TextView handle) {
            super(itemView);
            this.name = name;
            this.handle = handle;
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
