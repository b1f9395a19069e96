/*
 * Shows a card whose ViewFlipper rotates through one text line for each titled item of a
 * HomeBlock. bindBlock stores the block and its context values, drops entries without a title, and
 * rebuilds one line per remaining entry. It starts timed flipping when there are at least two
 * lines. Flipping is driven by mRunnable, posted on this view every 4 s; updateRunning keeps at
 * most one pending post by comparing mStarted with mRunning. Attaching resumes flipping and
 * detaching cancels it. currentChild is shared by the runnable and the card's click listener, so a
 * tap opens the line currently shown; onFinishInflate must run before bindBlock so that
 * textFlipper is set.
 */
package com.letv.android.home.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.android.home.R;
import com.letv.core.bean.HomeBlock;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.PlayUtils;
import com.letv.core.utils.UIsUtils;

import home.HomeStatistics;

public class TodayHotView extends RelativeLayout{

	private Context context;

    private TodayHotView itemRoot;
    private TextView titleView;
    private TextView shortIntroView;
    private TextView introView;
    private View spaceView;
    private TextView showBtnView;
    private ImageView imageView;
    private ViewFlipper textFlipper;

    /**
     * Card width is the shorter screen side less 20 dp, and height is 16:9 of that; for example,
     * 1020 px wide gives 573 px high.
     */
    private int itemWidth = UIsUtils.getMinScreen() - UIsUtils.dipToPx(20);
    private int itemHeight = itemWidth * 9 / 16;

    private int groupPosition;
    private HomeBlock block;
    private int videoType;
    private String channelId;

    public TodayHotView(Context context) {
        this(context, null);
    }

    public TodayHotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TodayHotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getGroupPosition() {
        return groupPosition;
    }
    
    /**
     * Builds a single-line, end-ellipsised 14 dp line for one item. Its click first reports the
     * statistic with the line's index, then opens the item through the two-argument gotoActivity.
     */
    private TextView createTextView(final HomeMetaData metaData, final int index) {
        TextView tv = new TextView(getContext());
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        tv.setLayoutParams(lParams);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setEllipsize(TruncateAt.END);
        tv.setSingleLine();
        tv.setText(metaData.nameCn);
        tv.setTextColor(Color.parseColor("#FF0B0B0B"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeStatistics.reportIndexItemClick(context, metaData, block, index, false, groupPosition, false);
                UIControllerUtils.gotoActivity(context, metaData);
            }
        });
        return tv;
    }

    public void bindBlock(HomeBlock block, int videoType, String channelId, int groupPosition) {

        // A null block or an empty list hides the card and leaves the previously bound state and
        // lines in place.
        if (block == null || BaseTypeUtils.isListEmpty(block.list)) {
            setVisibility(View.GONE);
            return;
        }

        this.block = block;
        this.videoType = videoType;
        this.channelId = channelId;
        this.groupPosition = groupPosition;

        // Entries are removed in place from the caller's block list. The i-- re-checks the entry
        // that shifted into the removed slot; for [A, "", B], removing index 1 makes the next
        // check land on B.
        for (int i = 0; i < this.block.list.size(); i++) {// 去除没有标题的
            if (TextUtils.isEmpty(this.block.list.get(i).nameCn)) {
                this.block.list.remove(i);
                i--;
            }
        }
        
        // Rebuilding resets currentChild to 0 so that the runnable and the click handler index the
        // first line again.
        textFlipper.removeAllViews();
        currentChild = 0;
        if (!BaseTypeUtils.isListEmpty(this.block.list)) {
            for (int i = 0; i < this.block.list.size(); i++) {
                // Old lines are removed above, so each child matches its list index.
                textFlipper.addView(createTextView(this.block.list.get(i), i));
            }
        }
        if (textFlipper.getChildCount() > 1) {
            startFlipping();
        } else {
            stopFlipping();
        }
        setVisibility(View.VISIBLE);
    }
    
    /**
     * Delay between flips in milliseconds; each slide animation lasts 1000 ms of it.
     */
    private final int flipInterval = 4000;
    /**
     * Passing true makes the running state equal mStarted.
     */
    public void refreshFlipping() {
        updateRunning(true);
    }
    
    public void startFlipping() {
        mStarted = true;
        refreshFlipping();
    }

    public void stopFlipping() {
        mStarted = false;
        refreshFlipping();
    }
    
    private boolean mStarted = false;
    private boolean mRunning = false;
    /**
     * Posts or cancels only when the computed state changes, so repeated calls never stack posts.
     * For example, start while attached posts once, detach removes the post, and attach posts
     * again because mStarted is kept.
     */
    public void updateRunning(boolean flush) {
        // textFlipper is null until onFinishInflate has run.
        if (textFlipper == null) {
            return;
        }
        LogInfo.log("devlog", "updateRunning, isFlip: " + flush + " mStarted: " + mStarted + " isShown: " + textFlipper.isShown());
        boolean running = flush && mStarted;
        if (running != mRunning) {
            if (running) {
                postDelayed(mRunnable, flipInterval);
            } else {
                removeCallbacks(mRunnable);
            }
            mRunning = running;
        }
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshFlipping();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending flip before detaching but keeps mStarted, so the next attach
        // resumes.
        updateRunning(false);
        super.onDetachedFromWindow();
        LogInfo.log("devlog", "onDetachedFromWindow     ---->");
    }
    
    private int currentChild = 0;
    /**
     * Advances currentChild modulo the list size (0, 1, 2, 0 for three items) and reposts itself
     * only while there are at least two. It stops as soon as mRunning is false or the block is
     * empty.
     */
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mRunning && textFlipper != null && block != null && !BaseTypeUtils.isListEmpty(block.list)) {
                int size = block.list.size();
                currentChild = ((currentChild + 1) % size);
                LogInfo.log("devlog", "mRunnable     curChild---->" +  currentChild);
                if (currentChild >= 0 && currentChild < size) {
                    textFlipper.setDisplayedChild(currentChild);
                    if (size > 1) {
                        postDelayed(mRunnable, flipInterval);
                    }
                }
            }
        }
    };
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        context = getContext();
        itemRoot = (TodayHotView) findViewById(R.id.item_root);
        titleView = (TextView) findViewById(R.id.title);
        shortIntroView = (TextView) findViewById(R.id.short_intro);
        introView = (TextView) findViewById(R.id.intro);
        spaceView = findViewById(R.id.space);
        showBtnView = (TextView) findViewById(R.id.show_btn);
        imageView = (ImageView) findViewById(R.id.image);
        textFlipper = (ViewFlipper) findViewById(R.id.text_flipper);

        // The incoming line slides up from one own-height below into place, while the outgoing
        // line slides up by its own height.
        TranslateAnimation in = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        in.setDuration(1000);
        TranslateAnimation out = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        out.setDuration(1000);
        textFlipper.setInAnimation(in);
        textFlipper.setOutAnimation(out);
        itemRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shown item with the video type derived from its panorama flag, then
                // reports the click. Any exception during navigation or reporting is caught and
                // printed.
                if (currentChild >= 0 && currentChild < block.list.size()) {
                    try {
                        LogInfo.log(logTag, "setOnClickListener curChild     ----> " + currentChild);
                        int realPosition = currentChild % block.list.size();
                        HomeMetaData metaData = block.list.get(realPosition);
                        if(metaData != null){
                            UIControllerUtils.gotoActivity(context, metaData , PlayUtils.getVideoType(videoType,metaData.isPanorama()), channelId);
                            HomeStatistics.reportIndexItemClick(context, metaData, block, realPosition, false, groupPosition, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    
    /**
     * Tag for the card click log.
     */
    private final String logTag = "devlog";
}
