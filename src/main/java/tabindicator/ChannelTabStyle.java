package tabindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.letv.android.client.commonlib.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.letv.core.utils.UIsUtils;

import java.util.ArrayList;
import java.util.List;

import indicator.IndicatorPosition;
import indicator.navigator.CommonNavigatorAdapter;
import indicator.navigator.ContentPositionDataProvider;
import indicator.navigator.PageChangeListener;
import indicator.navigator.PositionSelectListener;

/**
 * Channel tabs over a pager: one title a page of the bound pager (its page titles), drawn in the
 * normal (unselected) or selected colour, optionally with a short line under the selected title. The
 * titles share the navigator's width (getNavigatorWidth) when fitted to it, else each
 * takes its text's width.
 */
public class ChannelTabStyle extends CommonNavigatorAdapter {
    private ViewPager viewPager;
    private int normalColor = 0xff9b9b9b;
    private int selectedColor = 0xffffffff;
    private boolean hasTheme;
    private boolean showIndicator;
    private int selectedIndex;
    /** The titles' text size in pixels. */
    private float textSize = UIsUtils.dipToPx(16);
    /** Whether a tap on a title turns the pager to its page. */
    private boolean titleEnabled = true;
    private boolean fitWidth;
    /** The width the titles were last shared out over (getPageCount); 0 when they weren't. */
    private int sharedWidth;

    public void bindViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (viewPager != null) {
            selectedIndex = viewPager.getCurrentItem();
        }
        notifyDataSetChanged();
    }

    public void setViewPager(ViewPager viewPager) {
        bindViewPager(viewPager);
    }

    public void setTitleEnabled(Boolean titleEnabled) {
        this.titleEnabled = titleEnabled == null || titleEnabled;
    }

    public void setFitWidth(boolean fitWidth) {
        this.fitWidth = fitWidth;
    }

    public void setTextSize(float textSizePx) {
        this.textSize = textSizePx;
        notifyDataSetChanged();
    }

    public void setUnSelectedColor(int color) {
        setNormalColor(color);
    }

    /** The width the titles share: the navigator's once it is laid out, else the screen's. */
    public int getNavigatorWidth() {
        return navigator != null && navigator.getWidth() > 0 ? navigator.getWidth() : UIsUtils.getScreenWidth();
    }

    @Override
    public void setNavigator(CommonNavigator navigator) {
        super.setNavigator(navigator);
        // titles shared out before the navigator had its width are shared out again over it
        navigator.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (sharedWidth > 0 && sharedWidth != getNavigatorWidth()) {
                    sharedWidth = 0;
                    v.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    public void setHasTheme(boolean hasTheme) {
        this.hasTheme = hasTheme;
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void onPageSelected(int position) {
        selectedIndex = position;
    }

    private CharSequence getTitle(int index) {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        CharSequence title = adapter == null ? null : adapter.getPageTitle(index);
        return title == null ? "" : title;
    }

    @Override
    public PositionSelectListener getTitleView(Context context, final int index) {
        TitleView titleView = new TitleView(context);
        titleView.setText(getTitle(index));
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null && titleEnabled) {
                    viewPager.setCurrentItem(index, false);
                }
            }
        });
        return titleView;
    }

    @Override
    public PageChangeListener getIndicator(Context context) {
        return showIndicator ? new LineIndicator(context) : null;
    }

    @Override
    public int getCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public int getPageCount() {
        sharedWidth = getNavigatorWidth();
        return sharedWidth;
    }

    @Override
    public int getPageTitleWidth(int position) {
        if (fitWidth && getCount() > 0) {
            return getNavigatorWidth() / getCount();
        }
        // the widest title's width for each: titles share the width evenly only where none is cut
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        float widest = 0;
        for (int i = 0; i < getCount(); i++) {
            widest = Math.max(widest, paint.measureText(getTitle(i).toString()));
        }
        return (int) widest + 2 * UIsUtils.dipToPx(6);
    }

    private class TitleView extends TextView implements ContentPositionDataProvider {
        TitleView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setSingleLine();
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            int padding = UIsUtils.dipToPx(6);
            setPadding(padding, 0, padding, 0);
            setTextColor(normalColor);
        }

        @Override
        public void onSelected(int index, int totalCount) {
            selectedIndex = index;
            setTextColor(selectedColor);
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            setTextColor(normalColor);
        }

        @Override
        public void onEnter(int index, int totalCount, float leavePercent, boolean leftToRight) {
        }

        @Override
        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        }

        private int textWidth() {
            Rect bounds = new Rect();
            getPaint().getTextBounds(getText().toString(), 0, getText().length(), bounds);
            return bounds.width();
        }

        @Override
        public int getContentLeft() {
            return getLeft() + (getWidth() - textWidth()) / 2;
        }

        @Override
        public int getContentTop() {
            return getTop();
        }

        @Override
        public int getContentRight() {
            return getLeft() + (getWidth() + textWidth()) / 2;
        }

        @Override
        public int getContentBottom() {
            return getBottom();
        }
    }

    /** A short line of the selected colour under the selected title, moving with the pager. */
    private class LineIndicator extends View implements PageChangeListener {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private List<IndicatorPosition> positions = new ArrayList<>();
        private float lineCenter = -1;

        LineIndicator(Context context) {
            super(context);
        }

        @Override
        public void setPositionDataList(List<IndicatorPosition> dataList) {
            positions = dataList;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (positions == null || positions.isEmpty()) {
                return;
            }
            IndicatorPosition current = positions.get(Math.min(Math.max(position, 0), positions.size() - 1));
            IndicatorPosition next = positions.get(Math.min(Math.max(position + 1, 0), positions.size() - 1));
            float center = (current.contentLeft + current.contentRight) / 2f;
            float nextCenter = (next.contentLeft + next.contentRight) / 2f;
            lineCenter = center + (nextCenter - center) * positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (lineCenter < 0) {
                return;
            }
            paint.setColor(selectedColor);
            float halfWidth = UIsUtils.dipToPx(8);
            float height = UIsUtils.dipToPx(2);
            canvas.drawRect(lineCenter - halfWidth, getHeight() - height * 2, lineCenter + halfWidth, getHeight() - height, paint);
        }
    }
}
