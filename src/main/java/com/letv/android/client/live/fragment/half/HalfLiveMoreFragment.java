package com.letv.android.client.live.fragment.half;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.live.adapter.HalfLiveMoreAdapter;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.RxBus;

import event.LiveRemenListEvent;
import event.RelatedVideoListEvent;
import playlist.request.PlaylistFetcher;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * A live programme's second half-screen tab: the lives playing now and the videos related to the
 * programme (PlaylistFetcher), as the two rows of HalfLiveMoreAdapter.
 */
public class HalfLiveMoreFragment extends LetvLiveBaseFragment {
    private HalfLiveMoreAdapter adapter;
    private final PlaylistFetcher fetcher = new PlaylistFetcher();
    private CompositeSubscription subscriptions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView listView = new RecyclerView(inflater.getContext());
        listView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new HalfLiveMoreAdapter(inflater.getContext());
        listView.setAdapter(adapter);
        subscriptions = new CompositeSubscription();
        subscriptions.add(RxBus.getInstance().toObserverable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof LiveRemenListEvent) {
                            adapter.setRemenList(((LiveRemenListEvent) event).remenList);
                        } else if (event instanceof RelatedVideoListEvent) {
                            adapter.setAlbums(((RelatedVideoListEvent) event).videoList);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogInfo.log("RxBus", throwable.getMessage());
                    }
                }));
        return listView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        subscriptions.unsubscribe();
    }

    @Override
    public void requestRelated() {
        fetcher.requestLiveRemenList();
        // the related videos are those of the programme's album, when it has one
        if (remenBean != null && !TextUtils.isEmpty(remenBean.pid)) {
            fetcher.requestRelatedVideos(remenBean.pid, remenBean.vid);
        }
    }
}
