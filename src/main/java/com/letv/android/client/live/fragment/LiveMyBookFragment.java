package com.letv.android.client.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.android.client.commonlib.adapter.LetvBaseAdapter;
import com.letv.android.client.commonlib.adapter.ViewHolder;
import com.letv.android.client.commonlib.fragement.LetvBaseFragment;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.android.client.live.R;
import com.letv.android.client.live.activity.LiveMyBookActivity;
import com.letv.android.client.live.parser.LiveMyBookListParser;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LiveApi;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.LiveResultInfo;
import com.letv.core.bean.PushBookLive;
import com.letv.core.constant.LetvConstant;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.util.ChannelIconMapper;
import app.util.LiveBookManager;

/**
 * One page of my bookings: with the "my_book" argument the booked programmes still to come,
 * without it those whose time has passed; the list the booking server keeps for this device. In
 * edit mode (LiveMyBookActivity) a tap selects a row, and the selected bookings are cancelled.
 */
public class LiveMyBookFragment extends LetvBaseFragment {

    private final String mTag = LiveMyBookFragment.class.getName();
    private PublicLoadLayout mRootView;
    private ListView mListView;
    private MyBookAdapter mAdapter;
    private boolean mMyBook;
    private boolean mEditMode;
    private final Set<PushBookLive> mSelected = new HashSet<PushBookLive>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = PublicLoadLayout.createPage(mContext, R.layout.fragment_live_my_book, true);
        mMyBook = getArguments() != null && getArguments().getBoolean("my_book");
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView = (ListView) mRootView.findViewById(R.id.live_my_book_list);
        mAdapter = new MyBookAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PushBookLive book = mAdapter.getItem(position);
                if (!mEditMode || book == null) {
                    return;
                }
                if (!mSelected.remove(book)) {
                    mSelected.add(book);
                }
                mAdapter.notifyDataSetChanged();
                notifySelectState();
            }
        });
        mRootView.setRefreshData(new PublicLoadLayout.RefreshData() {
            @Override
            public void refreshData() {
                requestData();
            }
        });
        requestData();
    }

    private void requestData() {
        mRootView.loading(false);
        Volley.getQueue().cancelWithTag(mTag + mMyBook);
        new LetvRequest<ArrayList<PushBookLive>>().setUrl(LiveApi.getInstance().getBookLiveList(LetvConstant.Global.DEVICEID))
                .setCache(new VolleyNoCache()).setParser(new LiveMyBookListParser()).setTag(mTag + mMyBook)
                .setCallback(new SimpleResponse<ArrayList<PushBookLive>>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<ArrayList<PushBookLive>> request, ArrayList<PushBookLive> result,
                                                  DataHull hull, VolleyResponse.NetworkResponseState state) {
                        if (mRootView == null) {
                            return;
                        }
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS && result != null) {
                            bindData(result);
                        } else if (state == VolleyResponse.NetworkResponseState.NETWORK_ERROR
                                || state == VolleyResponse.NetworkResponseState.NETWORK_NOT_AVAILABLE) {
                            mRootView.netError(false);
                        } else {
                            bindData(new ArrayList<PushBookLive>());
                        }
                    }
                }).add();
    }

    /** Keeps the bookings of this page: those to come, or those whose time has passed. */
    private void bindData(ArrayList<PushBookLive> all) {
        long now = System.currentTimeMillis();
        ArrayList<PushBookLive> list = new ArrayList<PushBookLive>();
        for (PushBookLive book : all) {
            if ((ChannelIconMapper.parseTimeMillis(book.play_time) > now) == mMyBook) {
                list.add(book);
            }
        }
        mSelected.clear();
        mAdapter.setList(list);
        if (list.isEmpty()) {
            mRootView.dataNull(R.string.livemybook_empty);
        } else {
            mRootView.finish();
        }
        // the edit entry follows the page shown (the pager marks it visible)
        if (getUserVisibleHint() && getActivity() instanceof LiveMyBookActivity) {
            ((LiveMyBookActivity) getActivity()).setEditEntryVisible(!list.isEmpty());
        }
    }

    private void notifySelectState() {
        if (getActivity() instanceof LiveMyBookActivity) {
            ((LiveMyBookActivity) getActivity()).updateSelectState(mSelected.size(),
                    mSelected.size() > 0 && mSelected.size() == mAdapter.getCount());
        }
    }

    public void setEditMode(boolean editMode) {
        mEditMode = editMode;
        mSelected.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /** Selects every row, or none when all were selected; the number selected. */
    public int toggleSelectAll() {
        if (mSelected.size() == mAdapter.getCount()) {
            mSelected.clear();
        } else {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                mSelected.add(mAdapter.getItem(i));
            }
        }
        mAdapter.notifyDataSetChanged();
        return mSelected.size();
    }

    /** Cancels the selected bookings on the server; each one the server cancelled leaves the list. */
    public void deleteSelected() {
        for (final PushBookLive book : new ArrayList<PushBookLive>(mSelected)) {
            // the server finds the booking by start time | channel code | title | live id (as LiveBookTask cancels)
            LiveBookManager.getInstance().cancelBook(mContext, book.play_time, book.programName, book.code,
                    book.channelName, book.id, new LiveBookManager.CancelCallback() {
                        @Override
                        public void onResult(LiveResultInfo info) {
                            if (info == null || !LiveResultInfo.RESULT_SUCCESS.equals(info.result) || mAdapter == null) {
                                return;
                            }
                            mSelected.remove(book);
                            mAdapter.remove(book);
                            if (mAdapter.getCount() == 0 && getActivity() instanceof LiveMyBookActivity) {
                                mEditMode = false;
                                mRootView.dataNull(R.string.livemybook_empty);
                                ((LiveMyBookActivity) getActivity()).setEditEntryVisible(false);
                            } else {
                                notifySelectState();
                            }
                        }
                    });
        }
    }

    public int getItemCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    @Override
    public void onDestroy() {
        Volley.getQueue().cancelWithTag(mTag + mMyBook);
        mRootView = null;
        super.onDestroy();
    }

    @Override
    public int getContainerId() {
        return 0;
    }

    @Override
    public String getTagName() {
        return mTag;
    }

    private class MyBookAdapter extends LetvBaseAdapter<PushBookLive> {

        MyBookAdapter() {
            super(LiveMyBookFragment.this.mContext);
        }

        void remove(PushBookLive book) {
            if (mList != null && mList.remove(book)) {
                notifyDataSetChanged();
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = ViewHolder.get(mContext, convertView, R.layout.live_my_book_item);
            PushBookLive book = getItem(position);
            CheckBox check = (CheckBox) holder.getView(R.id.live_my_book_item_check);
            check.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
            check.setChecked(mSelected.contains(book));
            ((TextView) holder.getView(R.id.live_my_book_item_title)).setText(book.programName);
            ((TextView) holder.getView(R.id.live_my_book_item_info)).setText(
                    book.channelName + "  " + (book.play_time == null ? "" : book.play_time));
            return holder.getConvertView();
        }
    }
}
