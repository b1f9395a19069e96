package com.letv.android.client.live.fragment.half;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.android.client.live.R;
import com.letv.android.client.live.view.HalfLivePlayingView;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.RxBus;

import event.LiveRemenListEvent;
import playlist.request.PlaylistFetcher;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * The carousel and satellite pages' first half-screen tab: the lives playing now
 * (PlaylistFetcher's live list), in a HalfLivePlayingView.
 */
public class HalfLivePlayingFragment extends LetvLiveBaseFragment {
    private HalfLivePlayingView playingView;
    private final PlaylistFetcher fetcher = new PlaylistFetcher();
    private CompositeSubscription subscriptions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        playingView = (HalfLivePlayingView) inflater.inflate(R.layout.half_live_playing_view, container, false);
        playingView.initView();
        subscriptions = new CompositeSubscription();
        subscriptions.add(RxBus.getInstance().toObserverable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof LiveRemenListEvent) {
                            playingView.setData(((LiveRemenListEvent) event).remenList);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogInfo.log("RxBus", throwable.getMessage());
                    }
                }));
        return playingView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        subscriptions.unsubscribe();
    }

    @Override
    public void requestRelated() {
        fetcher.requestLiveRemenList();
    }
}
