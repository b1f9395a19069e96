/*
 * Keeps a filter panel pinned above a list and slides it open or closed as the user scrolls. A
 * spacer header inside the list is kept at the panel's measured height, so the first rows start
 * below the panel. The owner must forward its scroll callbacks to onScroll, which picks shrink or
 * stretch, and animateFilter runs the slide and fade while the compact textView stands in for the
 * closed panel. containerParams.height doubles as state: it is pinnedHeight when open and 0 after
 * a collapse ends, and animating blocks overlapping runs. Nothing animates until a first layout
 * pass has measured the panel.
 */
package app.channel.filter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.letv.android.client.commonlib.view.refresh.PullToRefreshExpandableListView;
import com.letv.android.home.R;
import com.letv.mobile.core.utils.Utils;

public class PinnedHeaderController {
    private final static String TAG = "c";
    private ViewGroup pinnedContainer;
    private View spacerView;
    private PullToRefreshExpandableListView pullView;


    /**
     * Holds the start offset while scrolling and the distance of the last gesture once idle.
     */
    private int scrollDistance = 0;

    // 筛选miniview
    private View textView;
    private ViewGroup.LayoutParams containerParams;
    private ViewGroup.LayoutParams textParams;
    private final static int STATE_SHRUNK = 1;
    private final static int STATE_STRECH = 2;
    /**
     * 0 until the first shrink or stretch call, then STATE_SHRUNK or STATE_STRECH.
     */
    private int filterState = 0;

    // 动画
    private AnimatorSet expandAnimator;
    private AnimatorSet collapseAnimator;

    private float offset = 0;


    /**
     * Set by the first height change of the panel. animateFilter does nothing before that.
     */
    private boolean heightKnown = false;
    private boolean ready = false;
    /**
     * Set when an animator set starts and cleared when it ends or is cancelled, so expand and
     * collapse never overlap.
     */
    private boolean animating = false;
    private int textHeight;

    /**
     * Height the panel content wants at the current width. The container and the spacer are both
     * kept at this value.
     */
    private int pinnedHeight;

    /**
     * Index of the first visible row at the last scroll event that crossed rows. It starts at 0.
     */
    private int lastFirstVisible;

    private int threshold;
    /**
     * Top of the first visible row at the previous scroll event, compared with the current top to
     * find the direction.
     */
    private int lastTopOffset;
    private ListView listView;
    private AbsListView.LayoutParams spacerParams;

    public interface HeightListener {
        void onHeightChanged();
    }

    /**
     * The list's context must be an Activity that contains R.id.pinned_container, or the cast and
     * the lookup fail.
     */
    public PinnedHeaderController(PullToRefreshExpandableListView pullView, ListView listView, final ViewGroup pinnedView, final ViewGroup textView, final HeightListener listener) {
        this.pullView = pullView;
        this.listView = listView;
        this.textView = textView;
        final Activity activity = (Activity) listView.getContext();

        spacerView = new LinearLayout(activity);
        spacerParams = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        spacerView.setLayoutParams(spacerParams);
        // If a pull container header already exists, it is removed and added back, so the spacer
        // comes first and the pull container sits below it.
        if (this.listView.getHeaderViewsCount() > 0) {
            View pullContainerView = listView.findViewById(R.id.linearLayout_pull_container);
            if (pullContainerView != null) {
                this.listView.removeHeaderView(pullContainerView);
                this.listView.addHeaderView(spacerView);
                this.listView.addHeaderView(pullContainerView);
            } else {
                this.listView.addHeaderView(spacerView);
            }
        }else {
            this.listView.addHeaderView(spacerView);
        }


        pinnedContainer = (ViewGroup) activity.findViewById(R.id.pinned_container);
        RelativeLayout.LayoutParams pinnedParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pinnedParams.setMargins(0, 0, 0, 0);
        pinnedContainer.addView(pinnedView, pinnedParams);
        containerParams = pinnedContainer.getLayoutParams();
        textParams = textView.getLayoutParams();

        // Each real height change (the height the pinned view wants, as its rows come) is copied
        // into both the container and the spacer, so the two always have the same height. The
        // listener is told before heightKnown is set.
        pinnedContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Measuring with the exact width and an unspecified height gives the height the
                // content wants, not the container's current height, which can be 0 after a
                // collapse.
                pinnedView.measure(View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
                int realHeight = pinnedView.getMeasuredHeight();
                Log.d(TAG, "pined layout height:" + realHeight);
                // setLayoutParams triggers another layout pass. This equality check ends the cycle
                // once the heights agree.
                if (pinnedHeight != realHeight) {
                    Log.d(TAG, "set pined layout height:" + realHeight);
                    pinnedHeight = realHeight;


                    containerParams.height = pinnedHeight;
                    spacerParams.height = pinnedHeight;
                    pinnedContainer.setLayoutParams(containerParams);
                    spacerView.setLayoutParams(spacerParams);

                    if (listener != null)
                        listener.onHeightChanged();
                    heightKnown = true;

                }
            }
        });

        textView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int realHeight = bottom - top;
                Log.d(TAG, "pined text height:" + realHeight);
                if (textHeight != realHeight) {
                    Log.d(TAG, "set pined text height:" + realHeight);
                    textHeight = realHeight;
                    textParams.height = textHeight;

                }
            }
        });

        // Starts with the panel open and the compact text hidden.
        textView.setVisibility(View.GONE);
        pinnedContainer.setVisibility(View.VISIBLE);


        // The minimum change in the top of the first row, 3 dp in pixels, before onScroll reacts.
        threshold = Utils.dip2px(this.listView.getContext(), 3);
    }

    /**
     * Estimates the pixels scrolled, assuming every row has the height of the first visible child.
     * With position 3, height 100 and top -40, it returns 3*100 + 40 = 340.
     */
    private int computeScrollOffset() {
        View firstView = listView.getChildAt(0);
        if (firstView == null)
            return 0;

        int firstPos = listView.getFirstVisiblePosition();
        return firstPos * firstView.getHeight()
                + -firstView.getTop();

    }

    /**
     * Returns 0 when there are no children. It is negative when the first visible row is partly
     * above the top edge.
     */
    private int getTopItemScrollY() {
        if (listView == null || listView.getChildAt(0) == null)
            return 0;
        return listView.getChildAt(0).getTop();
    }


    private void stretch() {
        filterState = STATE_STRECH;
        updateFilterView();
    }

    private void shrink() {
        filterState = STATE_SHRUNK;
        updateFilterView();
    }

    /**
     * Stretch acts only on a collapsed container (height 0), and shrink only on an open one
     * (height equal to pinnedHeight). Both pass topOnly true.
     */
    private void updateFilterView() {
        int currentHeight = containerParams.height;
        if (filterState == STATE_STRECH) {
            Log.d(TAG, "currentHeight:" + currentHeight + ",should strech filterView!");
            if (currentHeight == 0)
                animateFilter(true, true);
        } else {
            if (currentHeight == pinnedHeight) {
                Log.d(TAG, "currentHeight:" + currentHeight + ",should shrink filterview");
                animateFilter(false, true);
            }
        }
    }

    /**
     * 控制筛选框伸展动画
     *
     * @param expand true伸展，false收起
     * @param topOnly true只在滑至列表顶部时执行动画，false无论在任何位置执行动画
     */
    public void animateFilter(final boolean expand, final boolean topOnly) {
        // Returns before the first measurement, because pinnedHeight would still be 0.
        if (!heightKnown) {
            return;
        }


        final int visibility = pinnedContainer.getVisibility();
        if (expand) {
            Log.d(TAG, "check mListView.getTopItemScrollY=" + getTopItemScrollY() + ",scrollY=" + getTopItemScrollY()
                    + ",before strech anim,firstvisible=" + listView.getFirstVisiblePosition());


            // With topOnly set, the panel opens only when row 0 is the first visible row.
            if (topOnly && listView.getFirstVisiblePosition() != 0) {
                return;
            }

            // Expands only from the collapsed, GONE state, and never during another animation.
            if (visibility != View.GONE || animating) {
                return;
            }

            listView.getFirstVisiblePosition();

            // The height is restored before the container is shown, because a finished collapse
            // left it at 0.
            containerParams.height = pinnedHeight;
            pinnedContainer.setLayoutParams(containerParams);
            pinnedContainer.setVisibility(View.VISIBLE);
            // The panel slides down from above by its height minus the text strip. With
            // pinnedHeight 300 and textHeight 60, it starts 240 px up while fading in, and the
            // text fades out.
            ObjectAnimator translateAnim = ObjectAnimator
                    .ofFloat(pinnedContainer, "translationY", new float[]{(-(pinnedHeight - textHeight)), 0f});
            translateAnim.setDuration(500);
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(pinnedContainer, "alpha",
                    new float[]{0f, 1.0f});
            alphaAnim.setDuration(500);

            ObjectAnimator alphaAnim2 = ObjectAnimator.ofFloat(textView, "alpha",
                    new float[]{1f, 0f});
            alphaAnim2.setDuration(500);

            expandAnimator = new AnimatorSet();

            expandAnimator.play(translateAnim).with(alphaAnim).with(alphaAnim2);
            expandAnimator.setDuration(500);
            expandAnimator.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                    animating = true;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Resets the text alpha to 1 before hiding it, because collapse later shows
                    // the text without animating its alpha.
                    float translationY = pinnedContainer.getTranslationY();
                    Log.d(TAG, "current translationY=" + translationY);
                    textView.setAlpha(1.0f);
                    textView.setVisibility(View.GONE);
                    animating = false;


                    Log.d(TAG,
                            "check mListView3.getTopItemScrollY=" + getTopItemScrollY() + ",scrollY=" + getTopItemScrollY()
                                    + ",before strech anim,firstvisible=" + listView.getFirstVisiblePosition());
                    // If the top row ended partly scrolled off, the list jumps to position 0.
                    if (topOnly && getTopItemScrollY() < 0) {
                        listView.setSelection(0);
                    }
                }

                // Cancel clears only the flag. Visibility and height stay as they were at that
                // moment.
                @Override
                public void onAnimationCancel(Animator animation) {
                    animating = false;

                }
            });
            expandAnimator.start();

            // translate在动画结束时将translationY设为0,需要将listview也重去定位
            if (!topOnly) {
                listView.post(new Runnable() {

                    @Override
                    public void run() {
                        // A negative distance scrolls toward the top by the amount the panel
                        // grows, 240 px in the example above, over 400 ms.
                        listView.smoothScrollBy(-(pinnedHeight - textHeight), 400);
                    }
                });
            } else {
                listView.post(new Runnable() {

                    @Override
                    public void run() {
                        Log.d(TAG,
                                "check mListView2.getTopItemScrollY=" + getTopItemScrollY() + ",scrollY=" + getTopItemScrollY()
                                        + ",before strech anim,firstvisible=" + listView.getFirstVisiblePosition());
                        // With topOnly set, the list scrolls to the top of row 0 instead of moving
                        // by a fixed distance.
                        listView.smoothScrollToPositionFromTop(0, 0, 400);
                    }
                });
            }
            return;
        } else {
            // is collapse
            if (visibility != View.VISIBLE || animating) {
                return;
            }

            // The text is shown at once. The panel then slides up by pinnedHeight minus textHeight
            // and fades out, which leaves only the text strip.
            textView.setVisibility(View.VISIBLE);
            ObjectAnimator translateAnim = ObjectAnimator
                    .ofFloat(pinnedContainer, "translationY", new float[]{0f, -(pinnedHeight - textHeight)});
            translateAnim.setDuration(500);
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(pinnedContainer, "alpha",
                    new float[]{1.0f, 0f});
            alphaAnim.setDuration(500);

            collapseAnimator = new AnimatorSet();
            collapseAnimator.play(translateAnim).with(alphaAnim);
            collapseAnimator.setDuration(500);
            collapseAnimator.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                    animating = true;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    float translationY = pinnedContainer.getTranslationY();
                    Log.d(TAG, "current translationY=" + translationY);
                    // Height 0 and GONE are the state that the expand guard and updateFilterView's
                    // height check look for.
                    containerParams.height = 0;
                    pinnedContainer.setLayoutParams(containerParams);
                    pinnedContainer.setVisibility(View.GONE);
                    animating = false;

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    animating = false;

                }
            });
            collapseAnimator.start();

            listView.post(new Runnable() {

                @Override
                public void run() {
                    // A positive distance moves the rows up by the same amount the panel gives
                    // back, so the content follows it.
                    listView.smoothScrollBy(pinnedHeight - textHeight, 400);

                }
            });
            return;
        }
    }

    /**
     * True while the container height equals pinnedHeight. Expand sets that height, and the end of
     * a collapse sets it to 0.
     */
    public boolean isShrunk() {
        return containerParams.height == pinnedHeight;
    }

    /**
     * Does nothing for an empty list, a list that fits on screen, or while the pull-to-refresh
     * header is visible.
     */
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        if (totalItemCount == 0)
            return;

        if (totalItemCount <= visibleItemCount)
            return;
        // no scroll

        Log.d(TAG, "pullview head visible:" + (pullView != null && pullView.isHeaderVisible()));
        if (pullView != null && pullView.isHeaderVisible())
            return;

        if (isFirstItem(firstVisibleItem)) {
            int top = getTopItemScrollY(); //may be negative

            // Calling for every pixel scroll wastes cpu cycles, so here
            // we only proceed with the calculations once the scroll has exceeded
            // at least a threshold value.
            boolean exceedThreshold = Math.abs(lastTopOffset - top) > threshold;
            // The move is compared with the previous event only. With a threshold of 6 px, a top
            // moving from -10 to -20 (a change of 10) shrinks the panel, while a slow drag of at
            // most 6 px per event never triggers.
            if (exceedThreshold) {
                if (lastTopOffset > top) {
                    shrink();

                } else if (lastTopOffset < top) {
                    stretch();
                }
            }
            // Updated on every event in this branch, including events below the threshold.
            lastTopOffset = top;
        } else if (firstVisibleItem > lastFirstVisible) {
            // A later first row means scrolling down, so the panel shrinks. An earlier first row
            // stretches it. Both update the stored row and top.
            shrink();
            lastTopOffset = getTopItemScrollY();
            lastFirstVisible = firstVisibleItem;
        } else if (firstVisibleItem < lastFirstVisible) {
            stretch();
            lastTopOffset = getTopItemScrollY();
            lastFirstVisible = firstVisibleItem;
        }
    }


    /**
     * A non-idle state records the start offset, and idle turns it into end minus start. For
     * example, a start of 200 and an end of 520 give 320. A touch scroll followed by a fling
     * resets the start when the fling begins.
     */
    public void onScrollStateChanged(AbsListView listView, int scrollState) {
        Log.d(TAG, "onScrollStateChanged:scrollState=" + scrollState);

        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            int offset = computeScrollOffset();
            scrollDistance = offset - scrollDistance;
            Log.d(TAG, "onScrollStateChanged to idle,dist=" + scrollDistance);
        } else {
            int offset = computeScrollOffset();
            scrollDistance = offset;
        }
    }

    /**
     * True while the first visible row is still the one seen at the last row change.
     */
    private boolean isFirstItem(int firstVisibleItem) {
        return firstVisibleItem == lastFirstVisible;
    }

}
