/*
 * Shows a two-sided vote as two bars whose widths split the available width by the left and right
 * counts, together with flags, counts, subtitles and a tip line. bindVote fills the view from a
 * CommentVoteBean without animation, and the first global layout fixes totalWidth and animates the
 * bars in from their minimum width. A click approved by the VoteListener first saves the current
 * state in a snapshot. It then toggles the selection, moves one count by one, animates the bars
 * and reports a VoteAction; restoreState can roll this back. voteState, leftNum, rightNum and
 * totalWidth are shared by every bar and state method.
 */
package com.letv.android.client.album.half.vote;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.letv.android.client.album.R;
import com.letv.core.BaseApplication;
import com.letv.core.bean.CommentVoteBean;
import com.letv.core.bean.VoteBean;
import com.letv.core.bean.VoteOptionBean;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.UIsUtils;

/**
 * 投票控件
 */
public class VoteView extends FrameLayout implements View.OnClickListener {
    /**
     * Each bar is clamped to at least this width, and updateBars does nothing until totalWidth
     * exceeds it.
     */
    private static final int MIN_SIDE_WIDTH = UIsUtils.dipToPx(50);
    private long leftNum;
    private long rightNum;
    /**
     * Width shared by both bars: the view width minus 100dp, captured once at the first layout. It
     * is zero before that, so earlier bar updates are skipped.
     */
    private int totalWidth;
    private boolean laidOut;
    private View leftView;
    private View rightView;
    private TextView titleView;
    private TextView leftNumView;
    private TextView rightNumView;
    private TextView leftSubtitleView;
    private TextView rightSubtitleView;
    private View redFlagView;
    private View blueFlagView;
    private TextView tipsView;
    private ObjectAnimator barAnimator;
    private VoteListener voteListener;
    /**
     * Current selection. Changing it has no visible effect until updateBars runs refreshState.
     */
    private VoteSelection voteState = VoteSelection.UN_SELECT;
    /**
     * Holds the selection and counts as they were just before the last approved click.
     */
    private VoteSnapshot snapshot = new VoteSnapshot();

    public VoteView(Context context) {
        this(context, null);
    }

    /**
     * 投票柱状图动画
     */
    public static class VoteInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float x) {
            // Three quadratic pieces that bounce. At x = 2/3 the first gives 2.25 × 0.444 = 1.0,
            // so the bar reaches its target early. The second falls to about 0.75 at x = 5/6. The
            // third climbs back from 0.75 to 1.0 at x = 1.
            if (x <= 0.6666667f) {
                return 2.25f * x * x;
            } else if (x <= 0.8333333f) {
                return -1 * x * x + 1.4444444f;
            } else {
                return 0.8181818f * x * x + 0.1818182f;
            }
        }
    }

    /**
     * 投票数变化动画
     */
    private class VoteBarPair {
        private View leftBar;
        private View rightBar;
        private boolean leftShrinks;

        public VoteBarPair(View left, View right) {
            this.leftBar = left;
            this.rightBar = right;
            // True when the left target is wider than half of totalWidth. In that case the
            // animator drives the left bar; otherwise it drives the right bar, and the other bar
            // follows.
            this.leftShrinks = (getLeftWidth() - totalWidth / 2 > 0);
        }

        // called by the animator through the "width" property
        public void setWidth(int width) {
            if (leftShrinks) {
                leftBar.getLayoutParams().width = width;
                leftBar.requestLayout();
                // 按比例尝试减少右边的柱状图
                rightBar.getLayoutParams().width = (int) ((float) width * (totalWidth - getTargetWidth())) / getTargetWidth();
                rightBar.requestLayout();
            } else {
                rightBar.getLayoutParams().width = width;
                rightBar.requestLayout();
                leftBar.getLayoutParams().width = (int) ((float) width * (totalWidth - getTargetWidth())) / getTargetWidth();
                leftBar.requestLayout();
            }
        }

        /**
         * Always the wider of the two final widths, or exactly half when they are equal.
         */
        public int getTargetWidth() {
            if (leftShrinks) {
                return getLeftWidth();
            } else {
                return totalWidth - getLeftWidth();
            }
        }

        /**
         * Snaps both bars to their exact final widths. This skips rounding left over from
         * intermediate frames.
         */
        public void applyTargetWidth() {
            setWidth(getTargetWidth());
        }
    }

    /**
     * 保存修改前的投票信息
     */
    private class VoteSnapshot {
        private VoteSelection selection;
        private long leftNum;
        private long rightNum;

        public void update(VoteSelection selection, long leftNum, long rightNum) {
            this.selection = selection;
            this.leftNum = leftNum;
            this.rightNum = rightNum;
        }

    }

    /**
     * 投票状态
     */
    public enum VoteSelection {
        LEFT, // 左投票
        RIGHT, // 右投票
        UN_SELECT // 未投票
    }

    /**
     * 跟页面交互
     */
    public interface VoteListener {
        boolean shouldHandleClick(View view);

        void onVoteAction(VoteAction action);
    }


    public enum VoteAction {
        ADD_LEFT_VOTE,
        CANCEL_LEFT_VOTE,
        ADD_RIGHT_VOTE,
        CANCEL_RIGHT_VOTE;
    }

    /**
     * 脉冲式View动画
     */
    private void pulseView(View view) {
        // 1->1.2->1
        Animator a = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.0f,
                1.2f, 1.0f});
        // The X and Y animations are independent 300 ms animators started together, so the view
        // grows and shrinks uniformly.
        a.setDuration(300).start();
        Animator a1 = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.0f,
                1.2f, 1.0f});
        a1.setDuration(300).start();

    }

    /**
     * The chosen side stays enabled and the other is disabled. The pulse runs only when the change
     * comes from an animated update.
     */
    private void applyLeftState(boolean animate) {
        leftNumView.setEnabled(true);
        leftSubtitleView.setEnabled(true);
        rightNumView.setEnabled(false);
        rightSubtitleView.setEnabled(false);
        leftView.setEnabled(true);
        rightView.setEnabled(false);
        tipsView.setText(BaseApplication.getInstance().getString(R.string.vote_tips_agree_left));
        if (animate) {
            pulseView(redFlagView);
            pulseView(leftNumView);
            pulseView(leftSubtitleView);
        }
    }

    private void applyRightState(boolean animate) {

        leftNumView.setEnabled(false);
        leftSubtitleView.setEnabled(false);
        rightNumView.setEnabled(true);
        rightSubtitleView.setEnabled(true);
        leftView.setEnabled(false);
        rightView.setEnabled(true);
        tipsView.setText(BaseApplication.getInstance().getString(R.string.vote_tips_agree_right));
        if (animate) {
            pulseView(blueFlagView);
            pulseView(rightNumView);
            pulseView(rightSubtitleView);
        }
    }

    private void applyUnselectedState() {

        leftNumView.setEnabled(true);
        leftSubtitleView.setEnabled(true);
        rightNumView.setEnabled(true);
        rightSubtitleView.setEnabled(true);
        leftView.setEnabled(true);
        rightView.setEnabled(true);
        // With no selection, both sides are enabled and the tip text is cleared.
        tipsView.setText("");

    }

    /**
     * Any state other than UN_SELECT or LEFT takes the right-hand branch.
     */
    private void refreshState(boolean animate) {
        if (voteState == VoteSelection.UN_SELECT) {
            applyUnselectedState();
        } else if (voteState == VoteSelection.LEFT) {
            applyLeftState(animate);
        } else {
            applyRightState(animate);
        }
    }

    /**
     * Selection visuals are also applied only inside this check, so state bound before the first
     * layout appears once updateBars(true) runs from the layout listener.
     */
    private void updateBars(boolean animate) {
        if (totalWidth > MIN_SIDE_WIDTH) {
            if (barAnimator != null) {
                // Cancels a running animation so two animators do not fight over the bar widths.
                // The cancel callback makes the view clickable again.
                barAnimator.cancel();
            }
            // The pair reads the counts now, so they have to be updated before this call.
            final VoteBarPair pair = new VoteBarPair(leftView, rightView);
            if (animate) {
                // 开始将柱形图设置成最小长度
                leftView.getLayoutParams().width = MIN_SIDE_WIDTH;
                rightView.getLayoutParams().width = MIN_SIDE_WIDTH;
                leftView.requestLayout();
                rightView.requestLayout();
                // 再跳到目标长度
                startBarAnimation(pair);
            } else {
                pair.applyTargetWidth();
            }
            refreshState(animate);
        }
    }

    /**
     * 根据左右投票数确定柱状图长度
     */
    private int getLeftWidth() {
        // Equal counts, including 0 and 0, split the width in half, which also avoids dividing by
        // zero. With totalWidth 600, a 150 px minimum and counts 10 and 90, the raw width is 600 ×
        // 10 / 100 = 60, which is clamped up to 150. Counts 90 and 10 give 540, which is clamped
        // down to 450.
        int leftWidth = 0;
        if (leftNum == rightNum) {
            leftWidth = totalWidth / 2;
        } else {
            leftWidth = (int) ((long) totalWidth * leftNum / (leftNum + rightNum));
            if (leftWidth < MIN_SIDE_WIDTH) {
                leftWidth = MIN_SIDE_WIDTH;
            } else if (leftWidth > totalWidth - MIN_SIDE_WIDTH) {
                leftWidth = totalWidth - MIN_SIDE_WIDTH;
            }
        }
        return leftWidth;
    }

    private void startBarAnimation(final VoteBarPair pair) {
        final int target = pair.getTargetWidth();
        // Drives the pair's setWidth through the "width" property towards the target width.
        barAnimator = ObjectAnimator.ofInt(pair, "width", target);
        barAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                // Only this container's clickable flag is changed here. It is cleared while the
                // bars move and restored on end or cancel.
                setClickable(false);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Snaps to the exact final widths because the last interpolated frame may be off
                // by rounding.
                pair.applyTargetWidth();
                setClickable(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                setClickable(true);
            }
        });
        // A 500 ms run shaped by the bouncing interpolator above.
        barAnimator.setInterpolator(new VoteInterpolator());
        barAnimator.setDuration(500);
        barAnimator.start();
    }

    public VoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // onGlobalLayout fires on every layout pass. laidOut makes only the first non-zero
                // width count, so later resizes do not change totalWidth.
                if (!laidOut && getWidth() > 0) {
                    laidOut = true;
                    totalWidth = getWidth() - UIsUtils.dipToPx(100);
                    updateBars(true);
                }
            }
        });
    }


    private void initViews(Context context) {
        // The layout is inflated directly into this FrameLayout before the child views are looked
        // up.
        LayoutInflater.from(context).inflate(R.layout.album_half_comment_vote_layout, this);
        leftView = findViewById(R.id.left_view);
        rightView = findViewById(R.id.right_view);
        titleView = (TextView) findViewById(R.id.vote_title);
        leftNumView = (TextView) findViewById(R.id.vote_left_num);
        rightNumView = (TextView) findViewById(R.id.vote_right_num);
        leftSubtitleView = (TextView) findViewById(R.id.vote_left_subtitle);
        rightSubtitleView = (TextView) findViewById(R.id.vote_right_subtitle);
        redFlagView = findViewById(R.id.red_flag);
        blueFlagView = findViewById(R.id.blue_flag);
        tipsView = (TextView) findViewById(R.id.vote_tips);

        redFlagView.setOnClickListener(this);
        blueFlagView.setOnClickListener(this);
        leftNumView.setOnClickListener(this);
        rightNumView.setOnClickListener(this);
        leftSubtitleView.setOnClickListener(this);
        rightSubtitleView.setOnClickListener(this);
        leftView.setOnClickListener(this);
        rightView.setOnClickListener(this);
    }

    /**
     * Only stores the state; the views change on the next updateBars.
     */
    public void setVoteState(VoteSelection state) {
        this.voteState = state;
    }


    /**
     * 恢复之前的投票状态
     */
    public void restoreState() {
        // Puts back the state from before the last approved click. The setters clamp the counts
        // and refresh their text. There is no animation and no VoteAction callback.
        setVoteState(snapshot.selection);
        setLeftNum(snapshot.leftNum);
        setRightNum(snapshot.rightNum);
        updateBars(false);
    }

    private void setLeftNum(long n) {
        // Negative counts are shown and stored as 0.
        if (n < 0) {
            n = 0;
        }
        leftNum = n;
        leftNumView.setText(String.valueOf(n));
    }

    private void setRightNum(long v) {
        if (v < 0) {
            v = 0;
        }
        rightNum = v;
        rightNumView.setText(String.valueOf(v));
    }


    public void bindVote(CommentVoteBean commentVoteBean) {
        if (commentVoteBean != null) {
            VoteBean vote = commentVoteBean.voteBean;
            // Resets to no selection before reading isVote. If both sides report isVote 1, RIGHT
            // wins because it is checked last.
            setVoteState(VoteSelection.UN_SELECT);
            if (vote != null) {
                titleView.setText(vote.title);
                VoteOptionBean leftVoteBean = commentVoteBean.leftBean;
                if (leftVoteBean != null) {
                    //红旗
                    if (!TextUtils.isEmpty(leftVoteBean.img)) {
                        // The flag image loads only for a non-empty URL; otherwise the flag keeps
                        // whatever it already shows.
                        ImageDownloader.getInstance().download(redFlagView, leftVoteBean.img, new ImageDownloader.CustomConfig(ImageDownloader.BitmapStyle.ROUND, 0));
                    }
                    //左边文案
                    leftSubtitleView.setText(leftVoteBean.title);
                    //左边投票总数
                    setLeftNum(leftVoteBean.num);
                    //判断是否投过票
                    if (1 == leftVoteBean.isVote) {
                        setVoteState(VoteSelection.LEFT);
                    }
                }
                VoteOptionBean rightBean = commentVoteBean.rightBean;
                if (rightBean != null) {
                    //蓝旗
                    if (!TextUtils.isEmpty(rightBean.img)) {
                        ImageDownloader.getInstance().download(blueFlagView, rightBean.img, new ImageDownloader.CustomConfig(ImageDownloader.BitmapStyle.ROUND, 0));
                    }
                    //右边文案
                    rightSubtitleView.setText(rightBean.title);
                    //右边总票数
                    setRightNum(rightBean.num);
                    //判断是否投过票
                    if (1 == rightBean.isVote) {
                        setVoteState(VoteSelection.RIGHT);
                    }
                }
            }
            // Runs even when voteBean is null. In that case the counts keep their previous values
            // and only the selection is reset.
            updateBars(false);
        }
    }

    @Override
    public void onClick(View view) {
        // Without a listener, or when the listener declines, clicks change nothing and no snapshot
        // is taken.
        if (voteListener != null && voteListener.shouldHandleClick(view)) {
            // Captured before any change so restoreState can undo exactly this click.
            snapshot.update(voteState, leftNum, rightNum);
            int id = view.getId();
            if (id == R.id.vote_left_subtitle || id == R.id.vote_left_num
                    || id == R.id.red_flag || id == R.id.left_view) {
                // A left click while RIGHT is selected changes nothing; the right vote has to be
                // cancelled first.
                if (voteState == VoteSelection.UN_SELECT) {
                    setVoteState(VoteSelection.LEFT);
                    addLeftVote();
                } else if (voteState == VoteSelection.LEFT) {
                    setVoteState(VoteSelection.UN_SELECT);
                    cancelLeftVote();
                }
            } else if (id == R.id.vote_right_subtitle || id == R.id.vote_right_num
                    || id == R.id.blue_flag || id == R.id.right_view) {
                if (voteState == VoteSelection.UN_SELECT) {
                    setVoteState(VoteSelection.RIGHT);
                    addRightVote();
                } else if (voteState == VoteSelection.RIGHT) {
                    setVoteState(VoteSelection.UN_SELECT);
                    cancelRightVote();
                }
            }
            // 更新票数
            leftNumView.setText(String.valueOf(leftNum));
            // The counts are rewritten here because the add and cancel methods change the fields
            // directly, not through the setters.
            rightNumView.setText(String.valueOf(rightNum));
        }

    }


    private void addLeftVote() {
        // The count changes before updateBars so the new ratio drives the animation. The listener
        // is told after the animation has started.
        leftNum++;
        updateBars(true);
        if (voteListener!=null) {
            voteListener.onVoteAction(VoteAction.ADD_LEFT_VOTE);
        }
    }

    private void addRightVote() {
        rightNum++;
        updateBars(true);
        if (voteListener!=null) {
            voteListener.onVoteAction(VoteAction.ADD_RIGHT_VOTE);
        }
    }

    private void cancelLeftVote() {
        // Cancelling at 0 keeps the count at 0 instead of going negative.
        leftNum--;
        if (leftNum < 0) {
            leftNum = 0;
        }
        updateBars(true);
        if (voteListener!=null) {
            voteListener.onVoteAction(VoteAction.CANCEL_LEFT_VOTE);
        }
    }

    private void cancelRightVote() {
        rightNum--;
        if (rightNum < 0) {
            rightNum = 0;
        }
        updateBars(true);
        if (voteListener!=null) {
            voteListener.onVoteAction(VoteAction.CANCEL_RIGHT_VOTE);
        }
    }


    public void setVoteListener(VoteListener voteListener) {
        this.voteListener = voteListener;
    }

    /**
     * Toggles the eight child views that carry click listeners. This is separate from the
     * container flag that the animation switches.
     */
    public void setClickAble(boolean clickAble){
        leftView.setClickable(clickAble);
        rightView.setClickable(clickAble);
        redFlagView.setClickable(clickAble);
        blueFlagView.setClickable(clickAble);
        leftNumView.setClickable(clickAble);
        rightNumView.setClickable(clickAble);
        leftSubtitleView.setClickable(clickAble);
        rightSubtitleView.setClickable(clickAble);
    }
}
