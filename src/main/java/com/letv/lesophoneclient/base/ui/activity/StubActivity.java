/*
 * Base activity that reads launch parameters, picks a black or white theme, locks landscape and
 * reports start and end stats. onCreate parses the intent and saves the result under the task id
 * through OuterRouteLeSoUtil. It then fills a still-missing theme or source from that per-task
 * record, and only after that applies the theme. Other activities in the same task read and update
 * the same record. onDestroy discards it for this task.
 */
package com.letv.lesophoneclient.base.ui.activity;

import app.log.LogUtil2;
import app.log.StringUtil2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.model.LeSoTheme;
import com.letv.lesophoneclient.common.route.OuterRouteLeSo;
import com.letv.lesophoneclient.common.route.OuterRouteLeSoUtil;
import com.letv.lesophoneclient.http.api.Parameters;
import com.letv.lesophoneclient.module.stats.AgnesReportUtil;
import com.letv.lesophoneclient.module.stats.AgnesStatsEvent;
import com.letv.lesophoneclient.utils.ActivitiesManager;
import com.letv.lesophoneclient.utils.LesoInitData;
import com.letv.tracker2.enums.EventType;
import com.letv.tracker2.enums.Key;

/**
 * 作为Activity基类，主要为{@link WrapActivity}提供一些接口方法，处理系统回调外，其他都交由模板类处理
 *
 */
public abstract class StubActivity extends FragmentActivity {

    protected final String TAG = getClass().getName();

    public String mFrom;
    public String mKeyWord;
    public String mOrientation;
    public String mEntrance = "0";
    /**
     * -1 means no theme chosen yet, which tells initOutRouteParams to consult the task record; 1
     * selects black.
     */
    private int mTheme = -1;

    private void setAppTheme() {
        // Every value other than 1, including the unset -1, gives the white theme, and the static
        // LeSoTheme.background records which one was chosen.
        if (mTheme == 1) {
            // 黑色主题
            setTheme(R.style.LesoTheme_Black);
            LeSoTheme.background = 1;
        } else {
            setTheme(R.style.LesoTheme_White);
            LeSoTheme.background = 0;
        }
    }

    @Override
    public void finish() {
        super.finish();
        LogUtil2.info(TAG, getClass().getSimpleName() + " finish() ");
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return getActivity();
    }

    /**
     * Does a lookup only to fill gaps: it runs when the theme is still -1 or mFrom is empty.
     * Entrance and theme are copied only when non-empty, while from and orientation are
     * overwritten even with null. A non-numeric theme makes Integer.parseInt throw; the catch logs
     * it, and from and orientation are then left as they were.
     */
    protected void initOutRouteParams() {
        try {
            if (mTheme == -1 || StringUtil2.isEmpty(mFrom)) {
                OuterRouteLeSo outerRouteLeSo = OuterRouteLeSoUtil.getEntrance(getActivity().getTaskId());
                if (outerRouteLeSo != null) {
                    if (!TextUtils.isEmpty(outerRouteLeSo.entrance)) {
                        mEntrance = outerRouteLeSo.entrance;
                    }
                    if (!TextUtils.isEmpty(outerRouteLeSo.theme)) {
                        mTheme = Integer.parseInt(outerRouteLeSo.theme);
                    }
                    mFrom = outerRouteLeSo.from;
                    mOrientation = outerRouteLeSo.orientation;
                }
            }
        } catch (Exception e) {
            LogUtil2.error(TAG, "initOutRouteParams");
        }
    }

    /**
     * Resets the entrance to "0" in both the task record and this activity, but only when this
     * task has a record.
     */
    public void invalidateEntrance() {
        OuterRouteLeSo outerRouteParams = OuterRouteLeSoUtil.getEntrance(getTaskId());
        if (outerRouteParams != null) {
            outerRouteParams.entrance = "0";
            mEntrance = "0";
        }
    }

    /**
     * Copies the task's recorded source into mFrom and the static AgnesReportUtil.FROM, and a null
     * source leaves both alone. Runs at create and at each resume, so a source changed in the
     * shared record is picked up on return.
     */
    private void initFrom() {
        String from = null;
        OuterRouteLeSo outerRouteLeSo = OuterRouteLeSoUtil.getEntrance(getTaskId());
        if (outerRouteLeSo != null) {
            from = outerRouteLeSo.from;
            if (from != null) {
                AgnesReportUtil.FROM = from;
                mFrom = from;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initOutRouteParams, whose gap check depends on the theme and source the
        // intent already supplied.
        parseIntentParameter();
        initOutRouteParams();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Applied after both parameter steps so a theme from the intent or the task record takes
        // effect.
        setAppTheme();

        LogUtil2.info(TAG, getClass().getSimpleName() + " onCreate() ");

        initFrom();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil2.info(TAG, getClass().getSimpleName() + " onDestroy() ");
        // The entrance this screen saved for its task goes with it.
        OuterRouteLeSoUtil.destoryEntrance(getTaskId(), TAG);

        // 如果当前只有一个MainActivity存在的情况下，onDestroy，清空网络初始化缓存数据
        if (ActivitiesManager.getInstance().isMainActivityOnly()) {
            LesoInitData.clear();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initFrom();
        // Paired with the acEnd event in onStop, so each visible period reports one start and one
        // end.
        AgnesStatsEvent.obtain("", EventType.acStart).addProp("app_id", "Le Search").report();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AgnesStatsEvent.obtain("", EventType.acEnd).addProp("app_id", "Le Search").report();
    }


    public void onBack() {
        LogUtil2.info(TAG, getClass().getSimpleName() + " finish() ");
    }


    /**
     * Intents with a data URI are parsed as a URI; all others are parsed from extras. A parsed
     * result is saved under the task id so other activities in the same task can read it. A
     * non-numeric theme reads as 0, the white theme.
     */
    protected void parseIntentParameter() {
        Intent intent = getActivity().getIntent();
        if (intent != null) {

            Uri uri = intent.getData();
            OuterRouteLeSo outerRouteParams = null;

            if (uri == null) {
                outerRouteParams = OuterRouteLeSo.parseLetvParams(intent, TAG);
            } else {
                outerRouteParams = OuterRouteLeSo.parseParams(uri, TAG);
            }

            if (outerRouteParams != null) {
                // Saved first, so the initOutRouteParams call that follows in onCreate finds this
                // record under the same task id.
                OuterRouteLeSoUtil.saveEntrance(getActivity().getTaskId(), outerRouteParams);
                mFrom = outerRouteParams.from;
                mKeyWord = outerRouteParams.keyWord;
                // A missing theme keeps mTheme at -1, which lets initOutRouteParams try the task
                // record next.
                if (outerRouteParams.theme != null) {
                    mTheme = StringUtil2.parseInt(outerRouteParams.theme);
                }
                mOrientation = outerRouteParams.orientation;

                // Reported once per parsed launch, even when mFrom is null.
                AgnesStatsEvent.obtain("", EventType.Invoke).addProp(Key.From, mFrom).report();
            }
        }
    }

    /**
     * Takes this activity's FROM extra as the entrance and writes it to both the task record and
     * mEntrance. An empty extra or a missing record changes nothing.
     */
    public void saveEntrance() {
        OuterRouteLeSo outerRouteParams = OuterRouteLeSoUtil.getEntrance(getTaskId());
        if (outerRouteParams != null) {
            String entrance = getIntent().getStringExtra(Parameters.FROM);
            if (!TextUtils.isEmpty(entrance)) {
                outerRouteParams.entrance = entrance;
                mEntrance = entrance;
            }
        }
    }

}
