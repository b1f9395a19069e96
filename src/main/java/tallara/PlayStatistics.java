/*
 * Sends playback statistics events (launch, init, play, timed ticks, drag, end and percentage
 * checkpoints) built from the shared PlayStatInfo. A ProgressTimer drives the tick and end events
 * through progressListener: onPlayReady resets it, startTimer and pauseTimer control it, and
 * onResume resumes it once a play event has gone out. info.playState moves through 0 at launch, 1
 * at play and 2 at end. In FOCUS mode, launch and every reportPlayAction event are skipped, but
 * checkpoints are not.
 */
package tallara;

import android.content.Context;
import android.text.TextUtils;

import com.letv.core.BaseApplication;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.ThreadManager;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.datastatistics.DataStatistics;
import com.letv.datastatistics.bean.StatisticsPlayInfo;
import com.letv.datastatistics.constant.PageIdConstant;
import com.letv.datastatistics.util.DataUtils;

import app.syrenex.PlaybackController;
import logging.DebugLog2;

import java.util.HashSet;

public class PlayStatistics {

    /**
     * Replaced by resetInfo, so a reference held from before the reset misses later updates.
     */
    public PlayStatInfo info = new PlayStatInfo();
    public PlaybackController.ViewMode playMode;

    private Context context;
    /**
     * Ids 1 to 4 stand for the 5, 50, 75 and 95 percent checkpoints already sent; nothing here
     * clears the set, so each checkpoint goes out at most once per instance, even across
     * resetInfo.
     */
    private HashSet<Integer> reportedProgress = new HashSet<>();
    private ProgressTimer progressTimer;
    /**
     * Turns timer ticks into time events with the tick as pt, and the timer's end into an end
     * event.
     */
    private ProgressListener progressListener = new ProgressListener() {

        @Override
        public void onTimeTick(int time) {
            reportPlayAction("time", time, null);
        }

        @Override
        public void onEnd() {
            reportAction("end");
        }
    };

    public interface ProgressListener {

        void onTimeTick(int time);

        void onEnd();
    }

    public PlayStatistics() {
        this.context = BaseApplication.getInstance();
        progressTimer = new ProgressTimer(progressListener);
    }

    /**
     * Sends one checkpoint action carrying point=pos plus the from, channel and source ids, each
     * passed through DataUtils.getData.
     */
    private void reportPoint(int pos) {
        String fId = DataUtils.getData(info.fromId);
        String chId = DataUtils.getData(info.channelId);
        String sId = DataUtils.getData(info.sourceId);

        StatisticsUtils.statisticsActionInfo(context, PageIdConstant.brateNixPage, "72", "", "", -1,
                "point=" + pos, fId + "", chId + "", sId + "", null, null);
    }

    /**
     * Only the exact values 5, 50, 75 and 95 count; a jump from 49 to 51 skips the 50 checkpoint
     * here, though onDragPercent's threshold checks would still send it.
     */
    public void onPlayPercent(int per) {
        switch (per) {
            case 5:
                if (!reportedProgress.contains(1)) {
                    reportedProgress.add(1);
                    reportPoint(1);
                }
                break;
            case 50:
                if (!reportedProgress.contains(2)) {
                    reportedProgress.add(2);
                    reportPoint(2);
                }
                break;
            case 75:
                if (!reportedProgress.contains(3)) {
                    reportedProgress.add(3);
                    reportPoint(3);
                }
                break;
            case 95:
                if (!reportedProgress.contains(4)) {
                    reportedProgress.add(4);
                    reportPoint(4);
                }
                break;
        }
    }

    /**
     * The thresholds let one jump send every checkpoint it passes, in order; a drag to 80 sends
     * points 1, 2 and 3 unless they were already sent.
     */
    public void onDragPercent(int per) {
        DebugLog2.log("alice", "drag percentage:" + per);
        if (per >= 5 && !reportedProgress.contains(1)) {
            reportedProgress.add(1);
            reportPoint(1);
        }
        if (per >= 50 && !reportedProgress.contains(2)) {
            reportedProgress.add(2);
            reportPoint(2);
        }
        if (per >= 75 && !reportedProgress.contains(3)) {
            reportedProgress.add(3);
            reportPoint(3);
        }
        if (per >= 95 && !reportedProgress.contains(4)) {
            reportedProgress.add(4);
            reportPoint(4);
        }
    }

    /**
     * Positions are milliseconds truncated to whole seconds; a drag from 65500 to 125000 appends
     * &dr=65_125.
     */
    public void reportDrag(long source, long target) {
        long from = source / 1000;
        long to = target / 1000;
        reportPlayAction("drag", 0, "&dr=" + from + "_" + to);
    }

    public void onResume() {
        // The timer resumes only after a play event has been accepted, since that is what sets
        // playStarted.
        if (info.playStarted) {
            progressTimer.resume();
        }
    }

    /**
     * Builds the vc query string, then picks the sender by acode: init, play, or any other code.
     * vip is 2 for super VIP, 1 for VIP and 0 otherwise; ispay and pay are 1 when paid and 2
     * otherwise. Push fields are added only when info.isPush is set. Any Exception is caught and
     * printed, so a failed report never reaches the caller.
     */
    public void reportPlayAction(String acode, long pt, String extra) {
        if (playMode == PlaybackController.ViewMode.FOCUS)
            return;
        LogInfo.log("ydd", "statisticsPlayActions acode==" + acode);
        try {
            StringBuilder vc = new StringBuilder();
            vc.append("&time=").append(StringUtils.timeClockString("yyyyMMdd_HH:mm:ss"));
            vc.append("&replaytype=" + info.replayType);
            vc.append("&vip=").append((PreferencesManager.getInstance().isVip() ?
                    (PreferencesManager.getInstance().isSViP() ? 2 : 1) : 0));
            vc.append("&ispay=").append(info.isPaid ? "1" : "2");
            vc.append("&pay=").append(info.isPaid ? "1" : "2");
            if (info.isPush) {
                vc.append("&push=1");
                vc.append("&type=").append(StatisticsUtils.sStatisticsPushData.mContentType);
                vc.append("&pushtype=").append(StatisticsUtils.sStatisticsPushData.mType);
                vc.append("&pushmsg=").append(StatisticsUtils.sStatisticsPushData.mAllMsg);
            }
            if (!TextUtils.isEmpty(info.rvid)) {
                vc.append("&rvid=" + info.rvid);
            }
            if (!TextUtils.isEmpty(extra))
                vc.append(extra);

            // With the default videoId of -1, the page id ends in "_h215_-1".
            String pageid = PageIdConstant.brateNixPage + "_h215_" + info.videoId;

            String streamId = "";
            // streamId stays empty unless the application and its CDE helper both exist; only the
            // init event sends it.
            if (BaseApplication.getInstance() != null) {
                if (BaseApplication.getInstance().getCdeHelper() != null) {
                    streamId = BaseApplication.getInstance().getCdeHelper().getServiceVersion();
                }
            }

            StatisticsPlayInfo info1 = new StatisticsPlayInfo();
            info1.setcTime(System.currentTimeMillis());
            info1.setIpt(info.ipt);
            String uid = info.getUniqueId(context);
            if (TextUtils.equals(acode, "init")) {
                DataStatistics.getInstance().sendPlayInfoInitAction(context, "0", "0", acode, "0",
                        "-", "-", LetvUtils.getUID(), uid, info.fromId, info.sourceId,
                        info.channelId, "-", "-", "0", "13", info.cid, pageid, vc.toString(), null,
                        null, LetvUtils.getPcode(), null, "-", streamId, "3000", 1, "letv", info1);

            } else if (TextUtils.equals(acode, "play")) {
                // A repeat play is dropped while playState is 1; accepting one sets playStarted,
                // which onResume relies on, and moves playState to 1.
                if (info.playState == 1)
                    return;
                info.playStarted = true;
                info1.setPay(info.isPaid ? 1 : 2);
                DataStatistics.getInstance().sendPlayInfoPlayAction(context, "0", "0", acode, "0",
                        "-", "-", LetvUtils.getUID(), uid, info.fromId, info.sourceId,
                        info.channelId, "-", "-", "0", "13", info.cid, pageid, vc.toString(), null,
                        null, LetvUtils.getPcode(), null, "-", "-", "-", -1, 1, "letv", info1);
                info.playState = 1;

            } else {
                String pt_ = "-";
                if (TextUtils.equals(acode, "time")) {
                    // Ticks of zero or less are dropped and values above 180 are clamped, so a
                    // tick of 250 is sent as pt "180".
                    if (pt <= 0)
                        return;
                    if (pt > 180) { // 时长统计上限
                        LogInfo.log("ydd", "time pt exception:" + pt);
                        pt = 180;
                    }
                    pt_ = String.valueOf(pt);
                    // While StatisticsUtils.mIsHomeClicked is set, a tick also sets playState to
                    // 2.
                    if (StatisticsUtils.mIsHomeClicked)
                        info.playState = 2;

                } else if (TextUtils.equals(acode, "end")) {
                    info.playState = 2;
                } else if (TextUtils.equals(acode, "block") || TextUtils.equals(acode, "eblock")) {
                    // Block events get the extra player flags appended after any caller-supplied
                    // extra.
                    vc.append("&isplayer=1&bype=-");
                }
                DataStatistics.getInstance().sendPlayInfoOtherAction(context, "0", "0", acode, "0",
                        pt_, "-", LetvUtils.getUID(), uid, info.fromId, info.sourceId,
                        info.channelId, "-", "-", "0", "13", info.cid, pageid, vc.toString(), null,
                        null, LetvUtils.getPcode(), null, "-", 1, "letv", info1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unless playback has ended (playState 2), marks a report as pending and resets the timer with
     * true; after an end it resets with false and leaves reportPending as it was.
     */
    public void onPlayReady() {
        int statInd = info.playState;
        if (statInd != 2)
            info.reportPending = true;
        progressTimer.reset(statInd != 2);
    }

    public void resetInfo() {
        info = new PlayStatInfo();
    }

    public void pauseTimer() {
        progressTimer.pause();
    }

    public void startTimer() {
        progressTimer.start();
    }

    /**
     * Both init and launch are sent from a ThreadManager task instead of the calling thread.
     */
    public void reportInit() {
        ThreadManager.getInstance().startRun(new Runnable() {

            @Override
            public void run() {
                reportAction("init");
            }
        });
    }

    public void reportLaunchAsync() {
        ThreadManager.startRun(new Runnable() {

            @Override
            public void run() {
                reportLaunch();
            }
        });
    }

    /**
     * Sets playState to 0 before sending; in FOCUS mode it returns first and leaves the state
     * unchanged. vip is sent as a string here, and utype and rvid are added only when set.
     */
    private void reportLaunch() {
        if (playMode == PlaybackController.ViewMode.FOCUS)
            return;
        info.playState = 0;

        StatisticsPlayInfo info1 = new StatisticsPlayInfo();
        info1.setcTime(System.currentTimeMillis());

        StringBuilder vc = new StringBuilder();
        if (!TextUtils.isEmpty(StatisticsUtils.sMStartType)) {
            vc.append("&utype=" + StatisticsUtils.sMStartType);
        }
        if (!TextUtils.isEmpty(info.rvid)) {
            vc.append("&rvid=" + info.rvid);
        }
        String pageid = PageIdConstant.brateNixPage + "_h215_" + info.videoId;

        vc.append("&vip=").append((PreferencesManager.getInstance().isVip() ?
                (PreferencesManager.getInstance().isSViP() ? "2" : "1") : "0"));

        DataStatistics.getInstance().sendPlayInfoOtherAction(context, "0", "0", "launch", "0",
                "0", "-", LetvUtils.getUID(), info.getUniqueId(context), info.fromId,
                info.sourceId, info.channelId, null, null, "0", "13", null, pageid, vc.toString(),
                null, null, LetvUtils.getPcode(), null, null, 1, "letv", info1);
    }

    /**
     * Sends with pt 0 and no extra, so a time event sent this way is always dropped.
     */
    public void reportAction(String acode) {
        reportPlayAction(acode, 0, null);
    }

}
