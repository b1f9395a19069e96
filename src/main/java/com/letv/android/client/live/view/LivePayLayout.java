package com.letv.android.client.live.view;

import android.content.Context;
import android.widget.RelativeLayout;

import com.letv.core.bean.LivePriceBean;
import com.letv.core.bean.LiveRemenListBean;

/**
 * The live player's pay panel. LivePayData is what it shows for a programme that must be paid
 * for: the page it was opened from, the title, the price, the start time and the tickets left.
 */
public class LivePayLayout extends RelativeLayout {

    public LivePayLayout(Context context) {
        super(context);
    }

    public static class LivePayData {
        public int launchMode;
        public String title;
        public LivePriceBean priceInfo;
        public String startTime;
        public int canPayCount;
        public LiveRemenListBean.LiveRemenBaseBean remenItem;

        public LivePayData(int launchMode, String title, LivePriceBean priceInfo, String startTime, int canPayCount,
                LiveRemenListBean.LiveRemenBaseBean remenItem) {
            this.launchMode = launchMode;
            this.title = title;
            this.priceInfo = priceInfo;
            this.startTime = startTime;
            this.canPayCount = canPayCount;
            this.remenItem = remenItem;
        }
    }
}
