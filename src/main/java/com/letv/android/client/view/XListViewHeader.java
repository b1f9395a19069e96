/*
 * A header for the pull-to-refresh list whose inner container starts at height 0, so its visible
 * height equals how far the user has pulled. Gravity BOTTOM keeps the content at the bottom as the
 * container grows. setState swaps the arrow and the progress bar and rotates the arrow when
 * crossing into or out of the ready state. XListView drives both height and state during drags and
 * scroll-back animations.
 */
package com.letv.android.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.android.client.pad.R;

public class XListViewHeader extends LinearLayout {

    private LinearLayout container;// header容器
    private ImageView arrowImage; // 拉伸图片
    private ProgressBar progressBar; // 加载数据进度条
    private TextView hintView; // 提示标语文本框
    /**
     * Holds the last applied state so setState can skip repeats and choose the arrow animation.
     */
    private int state = STATE_NORMAL; // 滑动到什么位置——滑动到这个数值，会引起箭头或者文本的变化

    private Animation rotateUpAnim; // 向上拉伸动画
    private Animation rotateDownAnim; // 向下拉伸动画

    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_REFRESHING = 2;

    private final int rotateDuration = 180; // 动画旋转时间

    public XListViewHeader(Context context) {
        super(context);
        initView(context);
    }

    public XListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Starting at height 0 keeps the header hidden until it is pulled.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
        addView(container, lp);
        setGravity(Gravity.BOTTOM);

        arrowImage = (ImageView) findViewById(R.id.xlistview_header_arrow);
        hintView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
        progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);

        rotateUpAnim = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnim.setDuration(rotateDuration);
        // setFillAfter keeps the arrow at the final angle after each rotation ends.
        rotateUpAnim.setFillAfter(true);
        rotateDownAnim = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnim.setDuration(rotateDuration);
        rotateDownAnim.setFillAfter(true);
    }

    /**
     * 设置header状态
     * 
     * @param state
     */
    public void setState(int state) {
        // Repeated calls with the same state do nothing, so a drag that stays past the threshold
        // does not restart the rotation.
        if (state == this.state)
            return;

        if (state == STATE_REFRESHING) { // header处于刷新状态
            arrowImage.clearAnimation();
            arrowImage.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else { // header处于非刷新状态
            arrowImage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }

        switch (state) {
            
            case STATE_NORMAL: // normal status，正常状态
                // The arrow rotates back down only when leaving READY; leaving REFRESHING clears
                // any rotation instead.
                if (this.state == STATE_READY) { // 上一个状态表明临界值已经越过了——相反操作——旋转到默认的角度
                    arrowImage.startAnimation(rotateDownAnim);
                }
                if (this.state == STATE_REFRESHING) {
                    arrowImage.clearAnimation();
                }
                hintView.setText(R.string.xlistview_header_hint_normal);
                break;
                
            case STATE_READY: // ready status，准备状态
                // Always true here because equal states returned early; the arrow then rotates
                // 180° to point up.
                if (this.state != STATE_READY) {
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(rotateUpAnim);
                    hintView.setText(R.string.xlistview_header_hint_ready);
                }
                break;
                
            case STATE_REFRESHING:// refreshing status，刷新状态
                hintView.setText(R.string.xlistview_header_hint_loading);
                break;
                
            default:
        }

        // Saved last, because the switch above compares the new state with the previous one.
        this.state = state;
    }

    /**
     * 设置header高度
     * 
     * @param height
     */
    public void setVisiableHeight(int height) {
        // Clamps negative heights to 0, for example when the user pushes the header back past
        // closed.
        if (height < 0)
            height = 0;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
        lp.height = height;
        container.setLayoutParams(lp);
    }

    /**
     * 获取header高度
     * 
     * @return
     */
    public int getVisiableHeight() {
        // Returns the laid-out height, which lags a value just set by setVisiableHeight until the
        // next layout pass.
        return container.getHeight();
    }
}
