/*
 * Builds a map of query parameters for one statistics request and sends it through ReportRequest's
 * HTTP service. obtain reads the entry "from" value for the activity's task. Chained add calls
 * fill the map, and report adds uid, imei, device id, version and time before sending it
 * asynchronously. The RxJava subscription is kept in a CompositeSubscription that the callbacks
 * clear when the request ends.
 */
package com.letv.lesophoneclient.module.stats;

import app.log.DeviceInfoUtil;
import app.log.LogUtil2;

import android.text.TextUtils;

import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.common.route.OuterRouteLeSo;
import com.letv.lesophoneclient.common.route.OuterRouteLeSoUtil;
import com.letv.lesophoneclient.http.NetParamsUtil;
import com.letv.lesophoneclient.http.api.CommonParams;
import com.letv.letvframework.util.LetvSystemUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DataReport {

    private final String TAG = "DataReport";
    /**
     * Created on first use in addSubscription; it is unsubscribed by onUnsubscribe.
     */
    private CompositeSubscription mCompositeSubscription;
    private String mFrom;
    /**
     * One map shared by every add call and by getParam, so keys written later replace earlier
     * ones.
     */
    private Map<String, String> params;
    private WrapActivity mWrapActivity;

    /**
     * When the activity's task has a recorded entrance with a non-empty from, that value seeds
     * "from"; otherwise "from" starts as "".
     */
    private DataReport(WrapActivity wrapActivity) {
        mWrapActivity = wrapActivity;
        params = new HashMap<>();
        mFrom = "";
        if (wrapActivity != null) {
            OuterRouteLeSo outerRouteLeSo = OuterRouteLeSoUtil.getEntrance(wrapActivity.getTaskId());
            if (outerRouteLeSo != null && !TextUtils.isEmpty(outerRouteLeSo.from)) {
                mFrom = outerRouteLeSo.from;
            }
        }
        putParams(params, "from", mFrom);
    }

    /**
     * The request runs on the io scheduler and its callbacks arrive on the Android main thread.
     */
    private void addSubscription(Observable observable, Subscriber subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        Subscription subscription = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        this.mCompositeSubscription.add(subscription);
    }

    /**
     * Fills the per-send fields just before sending. Without an activity, or once report has
     * cleared it, uid, imei, device_id and version are sent as empty strings.
     */
    private Map<String, String> getParam() {
        if (mWrapActivity != null && mWrapActivity.getActivity() != null) {
            putParams(params, "uid", CommonParams.getUid(mWrapActivity.getActivity()));
        } else {
            putParams(params, "uid", "");
        }

        // A "from" that is still empty, even one set with addFrom(""), is replaced by
        // AgnesReportUtil.getFrom().
        if (TextUtils.isEmpty(params.get("from"))) {
            putParams(params, "from", AgnesReportUtil.getFrom());
        }

        if (mWrapActivity != null) {
            putParams(params, "imei", LetvSystemUtil.getIMEI(mWrapActivity.getApplicationContext()));
            putParams(params, "device_id", DeviceInfoUtil.getImei(mWrapActivity.getApplicationContext()));
            putParams(params, "version", NetParamsUtil.getVersionName(mWrapActivity.getContext()));
        } else {
            putParams(params, "imei", "");
            putParams(params, "device_id", "");
            putParams(params, "version", "");
        }
        // Always set last, so any value given to addTime is replaced by the current time in
        // milliseconds.
        putParams(params, "time", System.currentTimeMillis() + "");
        return params;
    }

    /**
     * Skips a null map or an empty key, and stores a null or empty value as "".
     */
    private void putParams(Map<String, String> map, String key, String value) {
        if (map != null && !TextUtils.isEmpty(key)) {
            if (!TextUtils.isEmpty(value)) {
                map.put(key, value);
            } else {
                map.put(key, "");
            }
        }
    }

    /**
     * Unlike putParams, this does not check the key, so any key, including null, is stored; an
     * empty value becomes "".
     */
    public DataReport addParams(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        } else {
            params.put(key, "");
        }
        return this;
    }

    public DataReport addActionCode(String value) {
        putParams(params, "action_code", value);
        return this;
    }

    /**
     * 视频合集长串gid
     */
    public DataReport addAggregateGids(String value) {
        putParams(params, "aggregate_gids", value);
        return this;
    }

    public DataReport addAggregateType(String value) {
        putParams(params, "aggregate_type", value);
        return this;
    }

    public DataReport addAlbumCount(String value) {
        putParams(params, "album_count", value);
        return this;
    }

    public DataReport addArea(String value) {
        putParams(params, "area", value);
        return this;
    }

    public DataReport addBigCardFilming(String value) {
        putParams(params, "big_card_video", value);
        return this;
    }

    public DataReport addBigCardStarring(String value) {
        putParams(params, "big_card_starring", value);
        return this;
    }

    public DataReport addBucket(String value) {
        putParams(params, "bucket", value);
        return this;
    }

    /**
     * 该参数表示搜索词类别
     */
    public DataReport addCategory(String value) {
        putParams(params, "category", value);
        return this;
    }

    public DataReport addChildCategory(String value) {
        putParams(params, "child_category", value);
        return this;
    }

    public DataReport addChildGid(String value) {
        putParams(params, "child_gid", value);
        return this;
    }

    public DataReport addChildPosition(String value) {
        putParams(params, "child_position", value);
        return this;
    }

    public DataReport addClickArea(String value) {
        putParams(params, "click_area", value);
        return this;
    }

    public DataReport addContent(String value) {
        putParams(params, "content", value);
        return this;
    }

    /**
     * 搜索词纠错词
     */
    public DataReport addCorrectedKey(String value) {
        putParams(params, "correctedKey", value);
        return this;
    }

    public DataReport addDataCount(String value) {
        putParams(params, "data_count", value);
        return this;
    }

    public DataReport addDataType(String value) {
        putParams(params, "dataType", value);
        return this;
    }

    public DataReport addEC(String value) {
        putParams(params, "ec", value);
        return this;
    }

    /**
     * 事件ID 统计专用
     */
    public DataReport addEid(String value) {
        putParams(params, "eid", value);
        return this;
    }

    public DataReport addEntrance(String value) {
        putParams(params, "entrance", value);
        return this;
    }

    public DataReport addExperimentBucketStr(String value) {
        putParams(params, "experiment_bucket_str", value);
        return this;
    }

    /**
     * 实验ID
     */
    public DataReport addExperimentId(String value) {
        putParams(params, "experiment_id", value);
        return this;
    }

    public DataReport addExposeList(String value) {
        putParams(params, "expose_list", value);
        return this;
    }

    /**
     * Setting an empty value here still lets getParam fill "from" from AgnesReportUtil.
     */
    public DataReport addFrom(String value) {
        putParams(params, "from", value);
        return this;
    }

    public DataReport addGid(String value) {
        putParams(params, "gid", value);
        return this;
    }

    /**
     * gids
     */
    public DataReport addGids(String value) {
        putParams(params, "gids", value);
        return this;
    }

    public DataReport addIsDefaultQuery(String value) {
        putParams(params, "is_default_query", value);
        return this;
    }

    public DataReport addIsTrigger(String value) {
        putParams(params, "is_trigger", value);
        return this;
    }

    public DataReport addIsVip(String value) {
        putParams(params, "is_vip", value);
        return this;
    }

    public DataReport addLivingType(String value) {
        putParams(params, "living_type", value);
        return this;
    }

    /**
     * 该参数表示模块
     */
    public DataReport addModule(String value) {
        putParams(params, "module", value);
        return this;
    }

    public DataReport addOSversion(String value) {
        putParams(params, "OSVersion", value);
        return this;
    }

    public DataReport addParent_eid(String value) {
        putParams(params, "parent_eid", value);
        return this;
    }

    public DataReport addPlayType(String value) {
        putParams(params, "play_type", value);
        return this;
    }

    public DataReport addPosition(String value) {
        putParams(params, "position", value);
        return this;
    }

    /**
     * mobile搜索词
     */
    public DataReport addQuery(String value) {
        putParams(params, "query", value);
        return this;
    }

    public DataReport addReid(String value) {
        putParams(params, "reid", value);
        return this;
    }

    public DataReport addRelation_Query(String value) {
        putParams(params, "relation_query", value);
        return this;
    }

    public DataReport addSourceQuery(String value) {
        putParams(params, "source_query", value);
        return this;
    }

    /**
     * 该参数表示状态
     */
    public DataReport addStatus(String value) {
        putParams(params, "status", value);
        return this;
    }

    /**
     * 片位的position
     */
    public DataReport addSubPosition(String value) {
        putParams(params, "sub_position", value);
        return this;
    }

    public DataReport addSubsrc(String value) {
        putParams(params, "sub_src", value);
        return this;
    }

    /**
     * suggest_text
     */
    public DataReport addSuggestText(String value) {
        putParams(params, "suggest_text", value);
        return this;
    }

    /**
     * getParam overwrites this with the current time when report runs.
     */
    public DataReport addTime(String value) {
        putParams(params, "time", value);
        return this;
    }

    public DataReport addTriggerStr(String value) {
        putParams(params, "trigger_str", value);
        return this;
    }

    /**
     * 视频id
     */
    public DataReport addVid(String value) {
        putParams(params, "vid", value);
        return this;
    }

    public DataReport addVideoType(String value) {
        putParams(params, "videoType", value);
        return this;
    }

    /**
     * 取消订阅
     */
    public void onUnsubscribe() {
        // An RxJava 1 CompositeSubscription that has been unsubscribed cancels any subscription
        // added later, so a second report on the same instance would be cancelled at once.
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * Meant to be called once per instance. The map is built first, then the activity reference is
     * cleared, then the request is subscribed.
     */
    public void report() {
        Observable<String> report = ReportRequest.getReportService().report(getParam());
        // Cleared after getParam has read it; any later getParam call would send empty device
        // fields.
        this.mWrapActivity = null;
        addSubscription(report, new Subscriber() {
            @Override
            public void onCompleted() {
                // Completion and error both end the composite subscription; onNext only logs the
                // response body.
                onUnsubscribe();
                LogUtil2.info(TAG, "report data Success ");
            }

            @Override
            public void onError(Throwable e) {
                onUnsubscribe();
                LogUtil2.info(TAG, "report data onError " + e.toString());
            }

            @Override
            public void onNext(Object o) {
                if (o != null) {
                    LogUtil2.info(TAG, "report data onNext " + o.toString());
                }
            }
        });
    }

    /**
     * Each call returns a new instance with its own map. The argument may be null, and then the
     * activity fields are sent empty.
     */
    public static DataReport obtain(WrapActivity wrapActivity) {
        return new DataReport(wrapActivity);
    }
}
