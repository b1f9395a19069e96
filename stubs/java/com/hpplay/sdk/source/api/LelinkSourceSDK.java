package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.bean.CastBean;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import stubs.tv.CastTv;

/**
 * Stand-in for the Lelink casting SDK (not available here), with the called members only. A
 * search finds the stand-in TVs that are switched on (stubs.tv.CastTv); connect, play, pause,
 * resume, seek, stop and volume go to the connected TV, and the TV's state comes back through the
 * listeners on the SDK's own thread, as the SDK reports it: loading and start on play, the
 * position every second while playing, completion at the media's end.
 */
public class LelinkSourceSDK {

    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();
    private static final List<CastTv> TVS = new CopyOnWriteArrayList<CastTv>();

    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "LelinkSourceSDK");
            t.setDaemon(true);
            return t;
        }
    });
    private IBrowseListener browseListener;
    private IConnectListener connectListener;
    private INewPlayerListener playerListener;
    private volatile CastTv connected;
    private ScheduledFuture<?> positionTask;

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    public static void registerTv(CastTv tv) {
        TVS.add(tv);
    }

    public static void unregisterTv(CastTv tv) {
        TVS.remove(tv);
        if (INSTANCE.connected == tv) {
            INSTANCE.connected = null;
        }
    }

    public void setBrowseResultListener(IBrowseListener listener) {
        browseListener = listener;
    }

    public void setConnectListener(IConnectListener listener) {
        connectListener = listener;
    }

    public void setNewPlayListener(INewPlayerListener listener) {
        playerListener = listener;
    }

    public void startBrowse() {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                List<LelinkServiceInfo> found = new ArrayList<LelinkServiceInfo>();
                for (CastTv tv : TVS) {
                    found.add(tv.info);
                }
                if (browseListener != null) {
                    browseListener.onBrowse(IBrowseListener.BROWSE_SUCCESS, found);
                }
            }
        });
    }

    public void stopBrowse() {
    }

    /** The TV connected to, in a list as the SDK gives it; empty when none. */
    public List<LelinkServiceInfo> getConnectInfos() {
        List<LelinkServiceInfo> list = new ArrayList<LelinkServiceInfo>();
        if (connected != null) {
            list.add(connected.info);
        }
        return list;
    }

    public void connect(final LelinkServiceInfo info) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                CastTv tv = find(info);
                if (tv == null) {
                    if (connectListener != null) {
                        connectListener.onDisconnect(info, IConnectListener.CONNECT_ERROR_FAILED, 0);
                    }
                    return;
                }
                connected = tv;
                if (connectListener != null) {
                    connectListener.onConnect(tv.info, 1);
                }
            }
        });
    }

    public boolean disConnect(LelinkServiceInfo info) {
        final CastTv tv = connected;
        if (tv == null || info == null || find(info) != tv) {
            return false;
        }
        connected = null;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                cancelPositions();
                if (connectListener != null) {
                    connectListener.onDisconnect(tv.info, IConnectListener.CONNECT_INFO_DISCONNECT, 0);
                }
            }
        });
        return true;
    }

    public void startPlayMedia(final LelinkPlayerInfo info) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                CastTv tv = connected;
                String media = info.getUrl() != null ? info.getUrl() : info.getLocalPath();
                CastBean bean = new CastBean(media, tv == null ? null : tv.info.getUid());
                if (tv == null || media == null) {
                    if (playerListener != null) {
                        playerListener.onError(bean, 210000, 210001);
                    }
                    return;
                }
                tv.play(media, info.getStartPosition());
                if (playerListener != null) {
                    playerListener.onLoading(bean);
                    playerListener.onStart(bean);
                }
                reportPositions(tv, bean);
            }
        });
    }

    public void pause() {
        command(new TvCommand() {
            @Override
            public void run(CastTv tv, CastBean bean) {
                tv.pause();
                playerListener.onPause(bean);
            }
        });
    }

    public void resume() {
        command(new TvCommand() {
            @Override
            public void run(CastTv tv, CastBean bean) {
                tv.resume();
                playerListener.onStart(bean);
            }
        });
    }

    public void seekTo(final int seconds) {
        command(new TvCommand() {
            @Override
            public void run(CastTv tv, CastBean bean) {
                tv.seek(seconds);
                playerListener.onSeekComplete(bean, seconds);
            }
        });
    }

    public void stopPlay() {
        command(new TvCommand() {
            @Override
            public void run(CastTv tv, CastBean bean) {
                cancelPositions();
                tv.stop();
                playerListener.onStop(bean);
            }
        });
    }

    public void addVolume() {
        volume(10);
    }

    public void subVolume() {
        volume(-10);
    }

    private void volume(final int delta) {
        command(new TvCommand() {
            @Override
            public void run(CastTv tv, CastBean bean) {
                playerListener.onVolumeChanged(bean, tv.changeVolume(delta) / 100f);
            }
        });
    }

    private interface TvCommand {
        void run(CastTv tv, CastBean bean);
    }

    private void command(final TvCommand command) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                CastTv tv = connected;
                if (tv != null && playerListener != null) {
                    command.run(tv, new CastBean(tv.getUrl(), tv.info.getUid()));
                }
            }
        });
    }

    private void reportPositions(final CastTv tv, final CastBean bean) {
        cancelPositions();
        positionTask = worker.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (connected != tv || playerListener == null) {
                    cancelPositions();
                    return;
                }
                if (tv.getState() == CastTv.State.STOPPED) {
                    cancelPositions();
                    if (tv.getUrl() != null) {
                        playerListener.onCompletion(bean, 0);
                    }
                    return;
                }
                playerListener.onPositionUpdate(bean, tv.getDuration(), tv.getPosition());
            }
        }, 1, 1, TimeUnit.SECONDS);
    }

    private void cancelPositions() {
        if (positionTask != null) {
            positionTask.cancel(false);
            positionTask = null;
        }
    }

    private static CastTv find(LelinkServiceInfo info) {
        for (CastTv tv : TVS) {
            if (tv.info == info || (tv.info.getUid() != null && tv.info.getUid().equals(info.getUid()))) {
                return tv;
            }
        }
        return null;
    }
}
