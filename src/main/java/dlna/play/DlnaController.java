/*
 * Holds the casting connection state (connected flag, device info, current video) as a single
 * process-wide instance and drives a banner inside whatever host view is attached. Its constructor
 * subscribes to the RxBus on the main thread. A VideoHolder event marks connected and shows the
 * banner, a ScrollFlag event clears connected and hides it, and a HeaderFlag event hides or
 * reshows it while connected. State outlives host views, so attach must be called with each new
 * root to bind the banner views and restore the banner. Clicking the banner dispatches a request
 * that opens album play for the current video.
 */
package dlna.play;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.core.bean.VideoBean;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.RxBus;
import com.letv.letvdlnahpplaylib.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import app.event.HeaderFlag;
import app.event.ScrollFlag;
import app.event.VideoHolder;

public class DlnaController {

    private TextView stateView, nameView;
    private Context context;
    private View rootView;
    /**
     * Set by setDevice, setVideo and VideoHolder events, and cleared by reset and ScrollFlag
     * events; attach and HeaderFlag events show the banner only while it is true.
     */
    private boolean connected = false;
    private RelativeLayout contentLayout, smallLayout;
    private LinearLayout infoLayout;
    private CompositeSubscription subscriptions;
    private LelinkServiceInfo serviceInfo;
    /**
     * Written by setDevice, setVideo and VideoHolder events; showContent reads its nameCn, and the
     * banner click does nothing while it is null.
     */
    public VideoBean videoBean;

    /**
     * Looks up the banner views in the current root and installs the click handler; with no root
     * it does nothing, so the view fields keep their earlier values.
     */
    private void bindViews() {
        if (rootView != null) {
            contentLayout = rootView.findViewById(R.id.main_dlna_content);
            smallLayout = rootView.findViewById(R.id.main_dlna_small_layout);
            infoLayout = rootView.findViewById(R.id.main_dlna_info_layout);
            nameView = rootView.findViewById(R.id.main_dlna_content_name);
            stateView = rootView.findViewById(R.id.main_dlna_content_state);
            contentLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (videoBean != null) {
                        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new AlbumPlayActivityConfig(context).createFromDlna(videoBean.pid, videoBean.vid, 1, videoBean.noCopyright, videoBean.externalUrl, videoBean.needPay(), true)));
                    }
                }
            });
        }
    }

    /**
     * Clears connection state only; the banner views are left as they are, and hideContent is what
     * hides them.
     */
    public void reset() {
        connected = false;
        serviceInfo = null;
        videoBean = null;
    }

    public void hideContent() {
        // Guards on rootView rather than contentLayout, so it relies on attach having bound the
        // views for that root.
        if (rootView != null)
            contentLayout.setVisibility(View.GONE);
    }


    /**
     * Shows the expanded banner with the video name and info row, with the background on the outer
     * layout. It then schedules a collapse that moves the background to the small layout. A video
     * must be set first because its nameCn is read, and each call posts its own delayed collapse.
     */
    public void showContent() {
        if (rootView != null) {
            contentLayout.setVisibility(View.VISIBLE);
            nameView.setText(videoBean.nameCn);
            infoLayout.setVisibility(View.VISIBLE);
            contentLayout.setBackgroundResource(R.drawable.letv_dlna_main_bg);
            smallLayout.setBackgroundResource(0);

            // collapse to the small layout after 3 seconds
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    smallLayout.setBackgroundResource(R.drawable.letv_dlna_main_bg);
                    infoLayout.setVisibility(View.GONE);
                    contentLayout.setBackgroundResource(0);
                }
            }, 3000);
        }
    }

    /**
     * Rebinds to a new host root; since connection state outlives roots, a connection made while
     * no root was attached is shown here.
     */
    public void attach(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        bindViews();
        LogInfo.log("HpPlayController", "LetvDlnaController-isConnect-" + connected);
        if (connected) {
            showContent();
        }
    }

    /**
     * Called from the private constructor and from the error handler; the hasSubscriptions check
     * keeps a second subscription from being added while a live one exists.
     */
    private void registerRxBus() {
        LogInfo.log("RxBus", this.getClass().getSimpleName() + "注册RxBus");
        if (subscriptions == null)
            subscriptions = new CompositeSubscription();

        if (!subscriptions.hasSubscriptions()) {
            LogInfo.log("RxBus", this.getClass().getSimpleName() + "添加RxBus Event");
            subscriptions.add(RxBus.getInstance().toObserverable().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    LogInfo.log("RxBus", this.getClass().getSimpleName() + "RxBus Event-cibn-" + o);
                    // VideoHolder marks connected and keeps its video even with no root attached;
                    // attach later shows the banner from them.
                    if (o instanceof VideoHolder) {
                        LogInfo.log("HpPlayController", "LetvDlnaController-DlnaConnectEvent-");
                        connected = true;
                        videoBean = ((VideoHolder) o).video;
                        if (rootView != null) {
                            showContent();
                        }
                    } else if (o instanceof ScrollFlag) {
                        LogInfo.log("HpPlayController", "LetvDlnaController-DlnaUnConnectEvent-");
                        connected = false;
                        if (rootView != null) {
                            hideContent();
                        }
                    } else if (o instanceof HeaderFlag) {
                        LogInfo.log("HpPlayController", "LetvDlnaController-DlnaWindowShowtEvent-");
                        if (connected) {
                            if (rootView != null) {
                                // Header true hides the banner; false reshows it only when it is
                                // currently GONE, so a visible banner is not re-expanded and no
                                // extra collapse is posted.
                                if (((HeaderFlag) o).header) {
                                    hideContent();
                                } else {
                                    if (contentLayout != null && contentLayout.getVisibility() == View.GONE) {
                                        showContent();
                                    }
                                }
                            }
                        }
                    }
                }
            }, new Action1<Throwable>() {
                // An error ends an Rx stream, so the handler drops the dead subscription and
                // subscribes afresh to keep receiving events.
                @Override
                public void call(Throwable throwable) {
                    LogInfo.log("RxBus", "onError :" + throwable.getMessage());
                    unregisterRxBus();
                    registerRxBus();
                }
            }));
        }
    }

    /**
     * An unsubscribed CompositeSubscription unsubscribes anything later added to it, so the field
     * is nulled to make registerRxBus build a fresh one.
     */
    private void unregisterRxBus() {
        LogInfo.log("RxBus", this.getClass().getSimpleName() + "取消注册RxBus");
        if (subscriptions != null) {
            if (subscriptions.hasSubscriptions())
                subscriptions.unsubscribe();
        }
        subscriptions = null;
    }

    /**
     * Holder idiom: the instance and its RxBus subscription are created when getInstance first
     * loads this class, and class initialization runs only once.
     */
    private static class SingletonHolder {
        private static final DlnaController instance = new DlnaController();
    }

    private DlnaController() {
        registerRxBus();
    }

    public static final DlnaController getInstance() {
        return SingletonHolder.instance;
    }

    public LelinkServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    public VideoBean getVideo() {
        return videoBean;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Marks connected and stores device and video without touching any view; the banner appears on
     * a later attach, VideoHolder event or HeaderFlag event.
     */
    public void setDevice(LelinkServiceInfo serviceInfo, VideoBean videoBean) {
        this.serviceInfo = serviceInfo;
        this.videoBean = videoBean;
        connected = true;
    }

    /**
     * Keeps the current device info, replaces the video and marks connected; views are not
     * updated.
     */
    public void setVideo(VideoBean videoBean) {
        this.videoBean = videoBean;
        connected = true;
    }

}
