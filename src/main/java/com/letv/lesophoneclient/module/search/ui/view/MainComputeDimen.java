/*
 * Computes pixel sizes for the hot recommendation grid: cell width from the screen width, grid
 * height at a 3:4 ratio, and list height from a row count plus a tab.
 */
package com.letv.lesophoneclient.module.search.ui.view;

import app.log.ScreenUtil;

import android.app.Activity;

import com.letv.lesophoneclient.R;

public class MainComputeDimen {
    public static int getHotRecommendGridCellWidth(Activity activity) {
        ScreenUtil.getInstance().updateScreenMetrics(activity);
        int screenWidth = ScreenUtil.getScreenWidth();
        int spaceValue = (int) activity.getResources().getDimension(R.dimen.main_hot_recommend_cell_gap);//空隙的大小
        // Three columns share the width left after two side margins and two gaps; e.g. 1080 minus
        // 2×30 minus 2×15 is 990, giving 330 per cell.
        return (screenWidth - (int) activity.getResources().getDimension(R.dimen.dimen10) * 2 - spaceValue * (3 - 1)) / 3;

    }

    public static int getHotRecommendGridHeight(Activity activity) {
        // 330 × 4 / 3 gives 440; integer division truncates any remainder.
        return (getHotRecommendGridCellWidth(activity) * 4) / 3;
    }

    //rowCount表式几排
    public static int getHotRecommendHeight(Activity activity,int rowCount) {
        return activity.getResources().getDimensionPixelSize(R.dimen.main_recommend_list_height) * rowCount + activity.getResources()
                .getDimensionPixelSize(R.dimen.tab_height);
    }
}
