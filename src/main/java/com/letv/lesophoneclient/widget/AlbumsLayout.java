/*
 * Lays out a fixed album card inflated from a layout resource: a poster, optional corner tags and
 * bottom-right badges drawn over the poster, then a title and an info row holding area and year.
 * The constructor inflates the children and keeps references to them, so onMeasure and onLayout
 * place those eight views by hand rather than iterating children. onMeasure must run first,
 * because onLayout uses only the measured sizes it leaves behind. Children hidden with GONE are
 * skipped in both passes. The title row and info row stack down from the poster's bottom, and the
 * card's height is that stack plus vertical padding.
 */
package com.letv.lesophoneclient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.lesophoneclient.R;

public class AlbumsLayout extends ViewGroup {

    /**
     * References found by id after inflation; the measure and layout passes use these directly, so
     * every id must exist in the inflated layout.
     */
    ImageView mPoster;
    ImageView mLeftTag;
    ImageView mRightTag;
    ImageView mMovieLength;
    ImageView mEpisode;
    TextView mTitle;
    TextView mArea;
    TextView mYear;

    public AlbumsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this view makes the layout's children direct children of this ViewGroup,
        // which is what the by-hand placement expects.
        LayoutInflater.from(context).inflate(R.layout.leso_item_star_works_album_grid, this, true);
        mPoster = (ImageView) findViewById(R.id.poster);
        mLeftTag = (ImageView) findViewById(R.id.album_left_tag);
        mRightTag = (ImageView) findViewById(R.id.album_right_tag);
        mMovieLength = (ImageView) findViewById(R.id.movie_length);
        mEpisode = (ImageView) findViewById(R.id.episode);
        mTitle = (TextView) findViewById(R.id.title);
        mArea = (TextView) findViewById(R.id.area);
        mYear = (TextView) findViewById(R.id.year);
    }

    /**
     * Gives children inflated from XML margin-aware params, which the casts in the helpers below
     * rely on.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Height plus top and bottom margins, used to advance the running top offset in both passes.
     */
    private int getMeasuredHeightWithMargins(View v) {
        final MarginLayoutParams lp = (MarginLayoutParams) v.getLayoutParams();
        return v.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    private int getMeasuredWidthWithMargins(View v) {
        final MarginLayoutParams lp = (MarginLayoutParams) v.getLayoutParams();
        return v.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    /**
     * Offsets by the left and top margins only; the right and bottom margins take effect solely
     * through the with-margins helpers used to advance or align positions.
     */
    private void layoutView(View view, int left, int top, int width, int height) {
        final MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
        final int l = left + lp.leftMargin;
        final int t = top + lp.topMargin;
        final int r = l + width;
        final int b = t + height;
        view.layout(l, t, r, b);
    }

    /**
     * These three overrides keep every child's params a MarginLayoutParams, whether added in code
     * or converted from other params.
     */
    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childLeft = getPaddingLeft();
        int childTop = getPaddingTop();

        // The poster always sits at the top-left padding corner; the left tag overlaps its
        // top-left.
        layoutView(mPoster, childLeft, childTop, mPoster.getMeasuredWidth(), mPoster.getMeasuredHeight());
        if (mLeftTag.getVisibility() != View.GONE) {
            layoutView(mLeftTag, childLeft, childTop, mLeftTag.getMeasuredWidth(), mLeftTag.getMeasuredHeight());
        }

        if (mRightTag.getVisibility() != View.GONE) {
            // Flush with the card's right edge, where the right padding does not apply.
            int rightTagLeft = getMeasuredWidth() - mRightTag.getMeasuredWidth();
            layoutView(mRightTag, rightTagLeft, childTop, mRightTag.getMeasuredWidth(), mRightTag.getMeasuredHeight());
        }

        if (mMovieLength.getVisibility() != View.GONE) {
            int movieLengthLeft = getMeasuredWidth() - mMovieLength.getMeasuredWidth();
            // Bottom-aligned with the poster's bottom edge, at the right edge.
            int movieLengthTop = childTop + mPoster.getMeasuredHeight() - mMovieLength.getMeasuredHeight();
            layoutView(mMovieLength, movieLengthLeft, movieLengthTop, mMovieLength.getMeasuredWidth(), mMovieLength.getMeasuredHeight());
        }

        if (mEpisode.getVisibility() != View.GONE) {
            int episodeLeft = getMeasuredWidth() - mEpisode.getMeasuredWidth();
            int episodeTop = childTop + mPoster.getMeasuredHeight() - mEpisode.getMeasuredHeight();
            layoutView(mEpisode, episodeLeft, episodeTop, mEpisode.getMeasuredWidth(), mEpisode.getMeasuredHeight());
        }

        // Title starts below the poster including its margins, then the info row below the title.
        childTop += getMeasuredHeightWithMargins(mPoster);
        layoutView(mTitle, childLeft, childTop, mTitle.getMeasuredWidth(), mTitle.getMeasuredHeight());
        childTop += getMeasuredHeightWithMargins(mTitle);
        if (mArea.getVisibility() != View.GONE) {
            layoutView(mArea, childLeft, childTop, mArea.getMeasuredWidth(), mArea.getMeasuredHeight());

        }

        if (mYear.getVisibility() != View.GONE) {
            // Right-aligned inside the padding; e.g. width 300, right padding 10, year 40 wide
            // with 2 px margins each side gives 300-10-44=246, and the left margin places it at
            // 248 to 288.
            int yearLeft = getMeasuredWidth() - getPaddingRight() - getMeasuredWidthWithMargins(mYear);
            childLeft = yearLeft;
            layoutView(mYear, childLeft, childTop, mYear.getMeasuredWidth(), mYear.getMeasuredHeight());
        }
    }


    /**
     * Uses the full width from the spec regardless of its mode, and sums row heights for the
     * height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int availableWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Overlay tags and badges are measured against the whole spec and never add to the height.
        measureChildWithMargins(mPoster, widthMeasureSpec, 0, heightMeasureSpec, 0);
        if (mLeftTag.getVisibility() != View.GONE) {
            measureChildWithMargins(mLeftTag, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        if (mRightTag.getVisibility() != View.GONE) {
            measureChildWithMargins(mRightTag, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }

        if (mMovieLength.getVisibility() != View.GONE) {
            measureChildWithMargins(mMovieLength, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }

        if (mEpisode.getVisibility() != View.GONE) {
            measureChildWithMargins(mEpisode, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }

        int childTop = getMeasuredHeightWithMargins(mPoster);
        // Passing the running top as height used limits each lower row to the space left under the
        // rows above.
        measureChildWithMargins(mTitle, widthMeasureSpec, 0, heightMeasureSpec, childTop);
        childTop += getMeasuredHeightWithMargins(mTitle);

        boolean mAreaVisibility = false;
        // This flag records whether the year is showing, so the area can share its row.
        if (mYear.getVisibility() != View.GONE) {
            mAreaVisibility = true;
            measureChildWithMargins(mYear, widthMeasureSpec, 0, heightMeasureSpec, childTop);
            childTop += getMeasuredHeightWithMargins(mYear);
        }

        // area shares the year's row, so it only adds height when the year is hidden
        if (mArea.getVisibility() != View.GONE) {
            // With the year visible, the area is measured in the width the year leaves free.
            int widthUsed = mAreaVisibility ? getMeasuredWidthWithMargins(mYear) : 0;
            measureChildWithMargins(mArea, widthMeasureSpec, widthUsed, heightMeasureSpec, childTop);

            if (!mAreaVisibility) {
                childTop += getMeasuredHeightWithMargins(mArea);
            }

        }

        // E.g. poster 200, title 30, info row 20, padding 5 top and 5 bottom gives 260.
        int height = childTop + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(availableWidth, height);
    }

}
