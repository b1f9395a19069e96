/*
 * Draws watching-focus markers as small image buttons over a seek bar and shows a floating
 * description tip for a marker. setItems parses each item's time, records it in the time map and
 * the sorted time set, and places a dot at the x given by timeToX. Progress changes arrive through
 * onSeekChanged, which looks for a dot within the hot zone and shows its tip through
 * showTipHandler, while pressing a dot shows the tip directly. The tip is inflated into the
 * container given to setItems, seeks playback when clicked, and fades out 5 seconds after a dot is
 * released. setItems must come before seeking or touches, and showTip does nothing until setPlayer
 * has supplied a player.
 */
package com.letv.android.client.album.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.letv.android.client.album.R;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.core.bean.VideoBean;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

import album.ui.ProgressBarController;

public class WatchingFocusRelativeLayout extends RelativeLayout {
    /**
     * The raw value 20 is used twice: converted from dp to pixels for each dot's padding, and
     * divided by the seek bar's pixel width in getHotSize.
     */
    private final int hotZoneWidth = 20; // DIP
    private final int progressMax = 100;
    private List<VideoBean.WatchingFocusItem> items;
    // K: time
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, VideoBean.WatchingFocusItem> itemsByTime = new HashMap<Integer, VideoBean.WatchingFocusItem>();
    /**
     * Sorted dot times; findNearestDot probes it with contains for each progress value in the hot
     * window.
     */
    private TreeSet<Integer> dotTimes = new TreeSet<Integer>();
    private ProgressBarController progressController;
    /**
     * pendingTip and pendingTime hand a tip over to showTipHandler; clearing pendingTip before the
     * message is handled cancels that show.
     */
    private boolean pendingTip = false;
    /**
     * Overlap of the thumb and a dot, written by onSeekChanged and by each dot's touch listener;
     * the touch listener's return value reads it.
     */
    private boolean insideThumb = false;
    private int pendingTime = -1;
    private boolean enabled = true;

    /**
     * Fades the current tip out and removes it from the container unless it is already gone;
     * ACTION_UP on a dot queues this 5000 ms later.
     */
    private Handler hideTipHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (tipView != null && tipView.getVisibility() != View.GONE) {
                fadeOutAndRemove(tipView, (ViewGroup)container);
            }
        }
    };
    /**
     * Only message 1 is handled, and only while pendingTip is still true, so a later onSeekChanged
     * that clears it drops a queued show.
     */
    private Handler showTipHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && pendingTip) {
                showTip(pendingTime);
            }
        }
    };

    public WatchingFocusRelativeLayout(Context context) {
        this(context, null);
    }

    public WatchingFocusRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private View container;

    /**
     * Maps a progress value to pixels along the seek bar: with max 3600 and width 1000, time 900
     * gives 900 / 3600 * 1000 = 250.
     */
    private int timeToX(int time) {
        int dotX = (int)(((float)time / progressController.getMaxProgress() * getTotalWidth()));
        return dotX;
    }

    private int getTotalWidth() {
        // Zero until setItems has supplied a container, then the seek bar's current pixel width,
        // which is 0 before the bar is laid out.
        return container == null ? 0 : progressController.getSeekBar().getWidth();
    }

    private int getHotSize() {
        if (progressController == null) {
            return -1;
        }
        // Converts the hot zone into progress units: width 1000 and max 3600 give 20 / 1000 * 3600
        // = 72, so a dot within 72 units of the progress counts as near.
        return (int)((float)hotZoneWidth / getTotalWidth() * progressController.getMaxProgress());
    }

    /**
     * Button for each dot time, used to read its edges for the overlap test; when two items share
     * a time, the later button replaces the earlier one here.
     */
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, ImageButton> dotViews = new HashMap<Integer, ImageButton>();

    /**
     * 绘制点 浮层显示
     *
     * @param time
     */
    private void addDot(final int time) {
        ImageButton btn = new ImageButton(getContext());
        // Padding of 20 dp on every side widens the touch area around the small point drawable.
        int padding = UIsUtils.dipToPx(hotZoneWidth);
        btn.setPadding(padding, padding, padding, padding);
        btn.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        btn.setBackgroundResource(android.R.color.transparent);
        btn.setImageResource(R.drawable.shape_progresspoint);
        addView(btn);

        int[] wh = UIsUtils.measure(btn);
       LayoutParams params = (LayoutParams)btn.getLayoutParams();
        // Centers the button on its time: with timeToX giving 250 and a measured width of 60, the
        // left margin is 220.
        params.leftMargin = timeToX(time) - wh[0] / 2;
        btn.setLayoutParams(params);
        btn.requestLayout();

        // Not clickable, so the listener below decides what a touch does.
        btn.setClickable(false);

        btn.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                // Overlap is tested on every event by comparing the thumb drawable's bounds with
                // this dot's left and right edges.
                int final_right = dotViews.get(time).getRight();//dot的位置
                int final_left = dotViews.get(time).getLeft();
                int thumbLeft = progressController.getThumbDrawable().getBounds().left;//拖动条圆点的位置
                int thumbRight = progressController.getThumbDrawable().getBounds().right;

                if (thumbRight > final_left && thumbLeft < final_right) {
                    insideThumb = true;
                } else {
                    insideThumb = false;
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Pressing shows the tip at once and keeps the player controls visible by
                        // cancelling their auto-hide.
                        showTip(time);

                        if (player != null && player.getMediaController() != null) {
                            player.getMediaController().setControllerVisible(true);
                            player.getMediaController().cancelAutoHide();
                        }
                        //看点选中时
                        LogInfo.log("zhuqiao", "看点（进度条上）");
                        StatisticsUtils.statisticsActionInfo(getContext(), PageIdConstant.fullPlayPage, "0",
                                "c67", "0012", 6, null);
                        break;
                    case MotionEvent.ACTION_UP:
                        LogInfo.log("zhuqiao", "dot MotionEvent.ACTION_UP");
                        // Releasing restarts the controller's auto-hide and replaces any queued
                        // fade with one 5000 ms from now.
                        if (player != null && player.getMediaController() != null) {
                            player.getMediaController().scheduleAutoHide();
                        }
                        if (tipView != null) {
                            hideTipHandler.removeMessages(1);
                            hideTipHandler.sendEmptyMessageDelayed(1, 5000);
                        }
                        break;
                }
                // The event is consumed only when the thumb is off this dot and this dot is not
                // the one found near the current progress; otherwise the listener returns false.
                boolean isInterrupted;
                if (insideThumb) {
                    isInterrupted = false;
                } else {
                    if (time != findNearestDot(progressController.getProgress()))
                        isInterrupted = true;
                    else
                        isInterrupted = false;
                }
                return isInterrupted;
            }
        });
        dotViews.put(time, btn);
    }

    private boolean isSameItems(List<VideoBean.WatchingFocusItem> newItems) {
        // Lists differ when either is null or their sizes differ; otherwise they match only if
        // each pair of descriptions at the same index is equal ignoring case.
        if (items == null || newItems == null || items.size() != newItems.size()) {
            return false;
        }

        boolean sames = true;
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).desc.equalsIgnoreCase(newItems.get(i).desc)) {
                sames = false;
                break;
            }
        }
        return sames;
    }

    @Override
    public void clearFocus() {
        // Removes every child view, dots included, and empties the time map, the time set and any
        // pending tip.
        this.removeAllViews();
        items = null;
        itemsByTime.clear();
        dotTimes.clear();
        pendingTip = false;
        pendingTime = -1;
    }

    public void setItems(ProgressBarController controller, View container, List<VideoBean.WatchingFocusItem> items) {
        // A list that BaseTypeUtils reports as empty hides the whole layout; otherwise it is
        // visible in landscape and kept INVISIBLE in portrait, where it still takes up space.
        if (BaseTypeUtils.isListEmpty(items)) {
            this.setVisibility(GONE);
            return;
        }
        this.setVisibility(UIsUtils.isLandscape(context) ? VISIBLE : INVISIBLE);

        if (isSameItems(items)) {
            return;
        }

        this.items = items;
        clearFocus();
        this.container = container;
        progressController = controller;

        LogInfo.log("zhuqiao", "绘制看点");
        for (int i = 0; i < items.size(); i++) {
            VideoBean.WatchingFocusItem item = items.get(i);
            // The time string is parsed with StringUtils.stringToLong and kept as an int key;
            // items sharing a time leave the later one in the map, and the set holds that time
            // once.
            int time = StringUtils.stringToLong(item.timeDot);
            itemsByTime.put(time, item);
            dotTimes.add(time);
            addDot(time);
        }
        if (controller != null) {
            // Registers this layout with the progress bar controller.
            controller.setFocusLayout(this);
        }
    }

    /**
     * Scans upward from time minus the hot size to time plus it, clamped to 0 and the maximum, and
     * returns the first time found in dotTimes, or -1. With a hot size of 72 and time 100 it
     * checks 28 to 172, so dots at 50 and 120 yield 50.
     */
    private int findNearestDot(int time) {
        if (progressController == null)
            return -1;
        for (int i = (time - getHotSize() < 0 ? 0 : time - getHotSize()); i <= ((time + getHotSize() > progressController.getMaxProgress()) ? progressController.getMaxProgress() : time + getHotSize()); i++) {
            if (dotTimes.contains(i)) {
                return i;
            }
        }
        return -1;
    }

    private AlbumPlayManager player;

    public void onSeekChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // In portrait any queued tip is dropped and nothing else happens.
        if (!UIsUtils.isLandscape(getContext())) {
            pendingTip = false;
            return;
        }
        int nearestSeek = findNearestDot(progress);

        if (nearestSeek != -1) {

            // The button for the found time supplies the edges that are compared with the thumb
            // bounds.
            int dotRight = dotViews.get(nearestSeek).getRight();//dot的位置
            int dotLeft = dotViews.get(nearestSeek).getLeft();

            int thumbLeft = progressController.getThumbDrawable().getBounds().left;//拖动条圆点的位置
            int thumbRight = progressController.getThumbDrawable().getBounds().right;

            LogInfo.log("lb", "dotRight: " + dotRight + "dotLeft: " + dotLeft + "thumbLeft: " + thumbLeft + "thumbRight: " + thumbRight);

            if (thumbRight > dotLeft && thumbLeft < dotRight) {
                insideThumb = true;
                LogInfo.log("lb", "isInside: "  + insideThumb);
            } else {
                insideThumb = false;
                LogInfo.log("lb", "isInside: "  + insideThumb);
            }

            // Records the tip and sends message 1 so that showTipHandler shows it while
            // pendingTip is still set.
            pendingTip = true;
            pendingTime = nearestSeek;
            showTipHandler.removeMessages(1);
            showTipHandler.sendEmptyMessage(1);
        } else {
            pendingTip = false;
        }
    }

    View tipView = null;
    private Context context;

    // 浮层tip弹出
    private void showTip(final int time) {
        // Captured so the click listener below seeks on the player that was present when the tip
        // was built.
        final AlbumPlayManager currentPlayer = player;
        // No tip is shown without a player, or while the play controller shows its error tag.
        if (currentPlayer == null || (currentPlayer.getPlayController() != null && currentPlayer.getPlayController().isErrorTagShow())) {
            return;
        }
        // The time must be a key of itemsByTime. A description longer than 17 characters keeps its
        // first 17 plus three dots, so a 20-character text shows 17 of them.
        String desc = itemsByTime.get(time).desc;
        if (desc.length() > 17) {
            desc = desc.substring(0, 17) + "...";
        }

        if (null != tipView) {
            // An earlier tip is hidden and removed from its container.
            tipView.setVisibility(View.GONE);
            if (tipView.getParent() instanceof ViewGroup) {
                ((ViewGroup) tipView.getParent()).removeView(tipView);
            }
        }

        View tipView = View.inflate(getContext(), R.layout.watchfocus_tip_playerlibs, null);
        View v_top = tipView.findViewById(R.id.watchfocus_tip_top);
        View iamgeview_tip = tipView.findViewById(R.id.iamgeview_tip);

        // A fresh tip is inflated each time and stored in the field, so hideTip and hideTipHandler
        // act on the newest one.
        this.tipView = tipView;
        ((TextView) tipView.findViewById(R.id.textView_watchFocusTip)).setText(StringUtils.timeFormatter(time * 1000)
                + " " + desc);
        tipView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Clicking moves the seek bar to the dot time and, when a play mode handler
                // exists, seeks playback there.
                progressController.getSeekBar().setProgress(time);
                if (currentPlayer.getMediaController() != null && currentPlayer.getMediaController().getBottomController().getPlayModeHandler() != null) {
                    currentPlayer.getMediaController().getBottomController().getPlayModeHandler().seekTo(time);
                }

                // 看点浮层点击
                LogInfo.LogStatistics("看点浮层");
                StatisticsUtils.statisticsActionInfo(getContext(), PageIdConstant.fullPlayPage, "0",
                        "c676", null, 1, null);
            }
        });

        ((ViewGroup) container).addView(tipView);

        RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int[] wh = UIsUtils.measure(tipView);
        int left = 0;
        int leftMargin = 0;
        View v = this.container;
        int[] local = new int[2];
        WatchingFocusRelativeLayout.this.getLocationOnScreen(local);
        LogInfo.log("lb", "left" + time);

        left = timeToX(time);
        // Centers the tip on the dot in screen coordinates: a layout at screen x 40, a dot at 10
        // and a tip 200 wide give 40 + 10 - 100 = -50.
        leftMargin = local[0] + left - wh[0] / 2;
        if (leftMargin < 0) {
            // For a negative margin, the overflow becomes padding, 50 on the left of the top view
            // and 50 on the right of the image in the example, while the margin itself stays
            // negative.
            v_top.setPadding(-leftMargin, 0, 0, 0);
            iamgeview_tip.setPadding(0, 0, -leftMargin, 0);
        } else {
            // Overflow past the container's right edge gives a negative value, which is applied as
            // padding on the opposite sides.
            if (leftMargin + wh[0] > v.getWidth()) {
                v_top.setPadding(0, 0, v.getWidth() - (leftMargin + wh[0]), 0);
                iamgeview_tip.setPadding(v.getWidth() - (leftMargin + wh[0]), 0, 0, 0);
            }
        }

        params.leftMargin = leftMargin;
        // Places the tip above the layout: screen y plus an eighth of this layout's height, minus
        // the tip's measured height.
        params.topMargin = local[1] + getHeight() / 8 - wh[1];
        tipView.setLayoutParams(params);
        tipView.requestLayout();
    }

    public void hideTip() {
        if (tipView != null) {
            // Drops a queued fade and stops a running one, then hides the tip; the view stays in
            // the container until the next showTip removes it.
            hideTipHandler.removeCallbacksAndMessages(null);
            tipView.clearAnimation();
            tipView.setVisibility(View.GONE);
        }
    }

    private void fadeOutAndRemove(final View view, final ViewGroup parent) {
        AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
        // Half-second fade; fill-after keeps the view transparent until onAnimationEnd hides and
        // detaches it.
        fadeOut.setDuration(500l);
        fadeOut.setFillAfter(true);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
                parent.removeView(view);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(fadeOut);
    }

    public void setPlayer(AlbumPlayManager player) {
        this.player = player;
    }
}
