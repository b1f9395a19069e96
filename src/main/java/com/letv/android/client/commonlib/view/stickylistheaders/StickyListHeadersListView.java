package com.letv.android.client.commonlib.view.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.melratia.list.StickyListHeadersAdapter;

/**
 * A list whose rows are grouped under headers: the adapter gives each row's header id
 * (getHeaderId) and header view (getHeaderView); the header is shown above the first row of each group.
 */
public class StickyListHeadersListView extends ListView {

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(StickyListHeadersAdapter adapter) {
        super.setAdapter(new HeaderAdapter(adapter));
    }

    private static class HeaderAdapter extends BaseAdapter {
        private final StickyListHeadersAdapter delegate;

        HeaderAdapter(StickyListHeadersAdapter delegate) {
            this.delegate = delegate;
            delegate.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return delegate.getCount();
        }

        @Override
        public Object getItem(int position) {
            return delegate.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return delegate.getItemId(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : null;
            View header = null;
            View item = null;
            if (row != null && row.getChildCount() == 2) {
                header = row.getChildAt(0);
                item = row.getChildAt(1);
            }
            if (row == null) {
                row = new LinearLayout(parent.getContext());
                row.setOrientation(LinearLayout.VERTICAL);
            }
            row.removeAllViews();
            View newHeader = delegate.getHeaderView(position, header, row);
            View newItem = delegate.getView(position, item, row);
            boolean first = position == 0 || delegate.getHeaderId(position) != delegate.getHeaderId(position - 1);
            newHeader.setVisibility(first ? View.VISIBLE : View.GONE);
            row.addView(newHeader);
            row.addView(newItem);
            return row;
        }
    }
}
