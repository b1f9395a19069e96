/*
 * Wraps another RecyclerView adapter and adds optional loading rows: a header at position 0 and a
 * footer at the last position. When a loading row is bound, the matching LoadListener callback is
 * posted to the main looper. A loading flag keeps later binds from firing that callback again
 * until finishRefresh or finishLoadMore clears it, and those finish calls decide from their
 * success argument whether the row stays. All other positions are shifted by toDataPosition and
 * handed to the wrapped adapter.
 */
package com.letv.android.client.commonlib.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.commonlib.R;

import java.util.concurrent.atomic.AtomicBoolean;

public class EndlessRecyclerViewAdapter extends RecyclerViewAdapterWrapper {
    private EndlessRecyclerViewAdapter.LoadListener loadListener;
    /**
     * The enabled flags decide whether a loading row exists; the loading flags mark a callback
     * that has fired and not yet been finished.
     */
    private AtomicBoolean footerEnabled;
    private AtomicBoolean footerLoading;
    private AtomicBoolean headerEnabled;
    private AtomicBoolean headerLoading;
    private final Context context;
    private final int loadingLayoutRes;
    /**
     * Zero or less keeps the height of the inflated layout.
     */
    private int loadingHeight;

    public EndlessRecyclerViewAdapter(Context context, RecyclerView.Adapter adapter) {
        this(context, adapter, R.layout.item_loading, false, false);
    }

    public EndlessRecyclerViewAdapter(Context context, @LayoutRes int loadingViewRes, RecyclerView.Adapter adapter) {
        this(context, adapter, loadingViewRes, false, false);
    }

    public EndlessRecyclerViewAdapter(Context context, RecyclerView.Adapter adapter, @LayoutRes int loadingLayoutRes, boolean footerEnabled, boolean headerEnabled) {
        super(adapter);
        this.context = context;
        this.loadingLayoutRes = loadingLayoutRes;
        this.footerEnabled = new AtomicBoolean(footerEnabled);
        this.headerEnabled = new AtomicBoolean(headerEnabled);
        this.footerLoading = new AtomicBoolean(false);
        this.headerLoading = new AtomicBoolean(false);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(this.toDataPosition(position));
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is checked first. View types 999 and 888 are taken by the loading rows, so
        // the wrapped adapter must not use them, or onCreateViewHolder would turn its rows into
        // loading views.
        if (this.footerEnabled.get() && position == this.getItemCount() - 1) {
            return 999;
        } else if (this.headerEnabled.get() && position == 0) {
            return 888;
        }
        return super.getItemViewType(toDataPosition(position));

    }

    /**
     * Clears the loading flag and keeps the footer only when success is true; e.g. with the footer
     * on, a failed load (false) differs from the current state, so a data-set change is raised and
     * the footer drops out of getItemCount.
     */
    public void finishLoadMore(boolean success) {
        this.footerLoading.set(false);
        if ((this.footerEnabled.get()) != success) {
            this.getWrappedAdapter().notifyDataSetChanged();
        }
        this.setFooterEnabled(success);
    }

    public void finishRefresh(boolean success) {
        this.headerLoading.set(false);
        if (this.headerEnabled.get() != success) {
            this.getWrappedAdapter().notifyDataSetChanged();
        }
        this.setHeaderEnabled(success);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 999 && viewType != 888) {
            return super.onCreateViewHolder(parent, viewType);
        }
        return new LoadingViewHolder(this.createLoadingView(parent));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 999) {
            this.applyLoadingHeight(holder);
            if (this.footerLoading.get()) {
                return;
            }
            // The flag is set before the listener check, so with no listener it stays set, and no
            // later bind fires onFooterLoad until finishLoadMore clears it.
            this.footerLoading.set(true);
            if (this.loadListener == null) {
                return;
            }
            // Posting defers the callback until after the current bind pass, so the listener does
            // not run inside RecyclerView's layout.
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    EndlessRecyclerViewAdapter.this.loadListener.onFooterLoad();
                }
            });
        } else if (getItemViewType(position) == 888) {
            this.applyLoadingHeight(holder);
            if (this.headerLoading.get()) {
                return;
            }
            this.headerLoading.set(true);
            if (loadListener == null) {
                return;
            }
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    loadListener.onHeaderLoad();
                }
            });
        } else {
            // With a header, adapter position 3 binds wrapped item 2.
            super.onBindViewHolder(holder, toDataPosition(position));
        }
    }

    public void setLoadListener(EndlessRecyclerViewAdapter.LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public boolean hasHeader() {
        return this.headerEnabled.get();
    }

    @Override
    public int getItemCount() {
        // Example: 10 wrapped items with both rows on gives 12, with the header at 0, the footer
        // at 11 and data at 1 to 10.
        return super.getItemCount() + ((this.footerEnabled.get()) ? 1 : 0) + (this.headerEnabled.get() ? 1 : 0);
    }

    private View createLoadingView(ViewGroup parent) {
        return LayoutInflater.from(this.context).inflate(this.loadingLayoutRes, parent, false);
    }

    public void setFooterEnabled(boolean footerEnabled) {
        this.footerEnabled.set(footerEnabled);
    }

    public void setHeaderEnabled(boolean headerEnabled) {
        this.headerEnabled.set(headerEnabled);
    }

    public void setLoadingHeight(int loadingHeight) {
        this.loadingHeight = loadingHeight;
    }

    private void applyLoadingHeight(RecyclerView.ViewHolder holder) {
        if (this.loadingHeight > 0) {
            // -2 is WRAP_CONTENT for the width; the height is forced to loadingHeight.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(-2, this.loadingHeight));
        }

    }

    private int toDataPosition(int position) {
        return this.headerEnabled.get() ? position - 1 : position;
    }

    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Each callback fires once per loading cycle; the owner ends the cycle with finishLoadMore or
     * finishRefresh, which clears the flag.
     */
    public interface LoadListener {
        void onFooterLoad();

        void onHeaderLoad();
    }
}
