/*
 * Keeps one parsed outside entry per Android task id in a static SparseArray, so later screens in
 * the same task can read where the launch came from. Entries are saved once and removed only by
 * the activity that created them. They are read through getters that turn a missing entry or field
 * into an empty string.
 */
package com.letv.lesophoneclient.common.route;

import android.text.TextUtils;
import android.util.SparseArray;

public class OuterRouteLeSoUtil {
    public static SparseArray<OuterRouteLeSo> mTaskEntranceMap = new SparseArray<>();

    public static void saveEntrance(int taskId, OuterRouteLeSo outerRoute) {
        // The first save wins: a null route is ignored, and an existing entry for the task is
        // never overwritten.
        if (outerRoute == null || mTaskEntranceMap.get(taskId) != null) {
            return;
        }
        mTaskEntranceMap.put(taskId, outerRoute);
    }

    public static void destoryEntrance(int taskId, String activitySource) {
        OuterRouteLeSo activityInfo = getEntrance(taskId);
        if (activityInfo == null) {
            return;
        }
        // Removes the entry only when both names are non-null and equal. For example, an entry
        // saved by activity "A" survives destoryEntrance(task, "B"), so another screen closing in
        // the same task keeps it.
        if (!(activityInfo.activityName == null || activitySource == null || !activityInfo.activityName.equals(activitySource))) {
            mTaskEntranceMap.remove(taskId);
        }
    }

    public static OuterRouteLeSo getEntrance(int taskId) {
        return mTaskEntranceMap.get(taskId, null);
    }

    public static String getOuterFrom(int taskId) {
        OuterRouteLeSo activityInfo = getEntrance(taskId);
        if (activityInfo == null) {
            return "";
        }
        return activityInfo.from != null ? activityInfo.from : "";
    }

    public static String getOuterAppId(int taskId) {
        OuterRouteLeSo activityInfo = getEntrance(taskId);
        if (activityInfo == null) {
            return "";
        }
        return activityInfo.displayAppId != null ? activityInfo.displayAppId : "";
    }

    public static String getOuterPlatformId(int taskId) {
        OuterRouteLeSo activityInfo = getEntrance(taskId);
        if (activityInfo == null) {
            return "";
        }
        return activityInfo.displayPlatformId != null ? activityInfo.displayPlatformId : "";
    }

    public static String getOuterSplatId(int taskId) {
        OuterRouteLeSo activityInfo = getEntrance(taskId);
        if (activityInfo == null) {
            return "";
        }
        return activityInfo.splatid != null ? activityInfo.splatid : "";
    }

    public static String getOuterumpOutCommonParam(int taskId) {
        OuterRouteLeSo activityInfo = getEntrance(taskId);
        if (activityInfo == null) {
            return "";
        }
        return activityInfo.jumpOutCommonParam != null ? activityInfo.jumpOutCommonParam : "";
    }

    public static int getTheme(int taskId) {
        OuterRouteLeSo activityInfo = getEntrance(taskId);
        if (activityInfo == null)
            return 0;
        // A missing entry or empty theme yields 0. Otherwise theme must hold a decimal integer
        // ("2" gives 2), since Integer.parseInt throws on anything else.
        if (TextUtils.isEmpty(activityInfo.theme)) {
            return 0;
        }
        return Integer.parseInt(activityInfo.theme);
    }
}
