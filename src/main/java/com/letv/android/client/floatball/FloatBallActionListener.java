/*
 * Contract a float-ball host implements so selection code can pass it the chosen ball's data and
 * ask it to show, hide or report the ball.
 */
package com.letv.android.client.floatball;

import com.letv.core.bean.FloatBallBean;

public interface FloatBallActionListener {
    public void notifyDataSetChanged(FloatBallBean mFloatball);

    public void hideFloat();

    public void showFloat();

    public void showFloat(String pic_url, String url, String position);

    public void showFloat(String pic_url, String url);

    public void showFloat(String pic_url, String url, String activityId, String position);

    public boolean isFloatShow();

}
