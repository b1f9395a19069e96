/*
 * Shows a title and subtitle above a horizontal pager of clips whose items zoom as they pass the
 * centre. onFinishInflate looks up the child views, forwards touches on the container to the
 * pager, and registers a page-change listener. That listener rescales the current item and its
 * neighbours on every scroll step. Whenever an item's on-screen centre falls inside the central
 * slot, updateTitleIfCentered calls setTitle with the item's tag, and setTitle colours and fills
 * the title pair from metaDataList; onPageSelected also calls setTitle directly. Callers set
 * metaDataList, and optionally lightTheme, forceDefaultColor and channel, before paging; a tap on
 * the title opens the current item.
 */
package com.letv.android.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.letv.core.utils.LogInfo;
import com.letv.android.client.commonlib.utils.EpisodeTitleUtils;
import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.android.home.R;
import com.letv.android.home.adapter.ClipAdapter;
import com.letv.core.bean.ChannelListBean;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.PlayUtils;
import com.letv.core.utils.UIsUtils;

import java.util.List;

public class SingleLineZoomScrollView extends RelativeLayout {
    private Context context;
    private SingleLineZoomViewPager viewPager;
    private ClipAdapter clipAdapter;

	/**
	 * Width of a normal side item: the shorter screen side less 28 dp, split into three columns.
	 * For example, a 1080 px side at density 3 gives (1080 - 84) / 3 = 332.
	 */
	private int itemWidth = (UIsUtils.getMinScreen() - UIsUtils.dipToPx(28)) / 3;
	/**
	 * The derived widths use integer arithmetic; with itemWidth 332 they give itemWidthWide 442,
	 * itemWidthCenter 415 and itemWidthMax 552.
	 */
	private int itemWidthWide = itemWidth * 4 /3;
	private int itemWidthCenter = itemWidth * 5 /4;
	private int itemWidthMax = itemWidthWide * 5 /4;

	/**
	 * Horizontal centre of the shorter screen side, 540 in the example, used as the centre-slot
	 * reference and as the title width.
	 */
	private int screenCenterX = UIsUtils.getMinScreen() / 2;
	/**
	 * Screen x that separates the left-neighbour slot from the slot further left: centre minus
	 * half a centre item, minus one side item, minus 4 dp. In the example this is 540 - 207 - 332
	 * - 12 = -11.
	 */
	private int leftMaxX = screenCenterX - itemWidthCenter /2  - itemWidth
			- UIsUtils.dipToPx(4) ;

	/**
	 * Reads the view's current screen x. A view left of leftMaxX that is not already at minScale
	 * may only be scaled when alpha is at or below minScale. Otherwise the view is scaled only if
	 * it lies right of leftMaxX, so a view exactly at leftMaxX, or one left of it that already
	 * sits at minScale, returns false.
	 */
	public boolean shouldScale(View leftView,float alpha){
		int[] location = new int[2];
		leftView.getLocationOnScreen(location);
		int xp = location[0];  //获取视图相对屏幕坐标的X值
		Log.e("abc","x "+  xp + ",leftMax --> " + leftMaxX + ",view.getScaleX() -- > " + leftView.getScaleX());
		if (xp < leftMaxX && leftView.getScaleX() != minScale){
			return alpha <= minScale ;
		}
		return xp > leftMaxX;

	}

	private LinearLayout containLayout;
    private TextView titleView;
    private TextView subtitleView;

	private View titleLayout ;


	private int groupPosition;

	/**
	 * Resting scale of the side items and the starting value of scaleAlpha2 in the scroll
	 * listener.
	 */
	private float minScale = 0.8f;

	public boolean lightTheme = false; // 为 true 时标题使用白色字体
	/**
	 * Supplies theme colours for setTitle only when lightTheme and forceDefaultColor are both
	 * false.
	 */
	public ChannelListBean.Channel channel;
	public boolean forceDefaultColor; // 强制使用黑色字体
	
	public SingleLineZoomScrollView(Context context) {
		this(context,null);
	}

	public SingleLineZoomScrollView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public SingleLineZoomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

    /**
     * Backs both the titles and the title click. setTitle reduces the page position modulo its
     * size, so pager positions may run past the list length.
     */
    public List<HomeMetaData> metaDataList;

    private int videoType;
    private String channelId;

	/**
	 * Returns without change if any of the three views is null. Otherwise it limits both text
	 * views to one line and writes empty text in place of null or empty strings. titleLayout is
	 * only checked for null.
	 */
	public static void bindTitleText(String title, View titleLayout, TextView titleView , String subtitle, TextView subtitleView) {
		if(titleView == null || subtitleView == null || titleLayout == null){
			return;
		}
		titleView.setMaxLines(1);
		subtitleView.setMaxLines(1);
		if(TextUtils.isEmpty(title)){
			title = "";
		}
		if(TextUtils.isEmpty(subtitle)){
			subtitle = "";
		}
		titleView.setText(title);
		subtitleView.setText(subtitle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Cached for resource lookups in setTitle and for navigation from the title click.
		context = getContext();
		titleView = (TextView) findViewById(R.id.title);
		subtitleView = (TextView) findViewById(R.id.subtitle);
		titleLayout = findViewById(R.id.title_layout);
		viewPager = (SingleLineZoomViewPager) findViewById(R.id.viewpager);

		containLayout = (LinearLayout) findViewById(R.id.contain_layout);

		// 将触摸事件传递给 viewPager
		containLayout.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return viewPager.dispatchTouchEvent(event);
			}
		});

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// The adapter is fetched on every callback, so the listener always works on
				// whatever adapter the pager holds at that moment.
				clipAdapter = (ClipAdapter) viewPager.getAdapter();
				// Neighbour views are looked up by pager position in the adapter's itemViews; the
				// null checks below cover positions that have no stored view.
				View leftVideoItemImage = clipAdapter.itemViews.get(position-1);
				View centerImage = clipAdapter.itemViews.get(position);
				View rightImage = clipAdapter.itemViews.get(position+1);
				View rightImage2 = clipAdapter.itemViews.get(position+2);
				LogInfo.log("abc","11111111111111111position  --> " + position +
						"  ,positionOffset  --> " + positionOffset );
				if (positionOffset >= 0f) {

					// The centre item shrinks from 1.0 at rest toward 0.8 as the offset nears 1;
					// an offset of 0.5 gives 0.9.
					float  scaleAlpha1 = 1.0f - positionOffset / 5;

					// Neighbours grow from minScale 0.8 toward 1.0 over the same range, so at an
					// offset of 0.5 both the centre item and its neighbours sit at 0.9.
					float  scaleAlpha2 = minScale + positionOffset / 5;

					LogInfo.log("abc","position  --> " + position +
							"  ,positionOffset  --> " + positionOffset
							+ "scaleAlpha1 --> " + scaleAlpha1 + "  ,scaleAlpha2 --> " + scaleAlpha2);
					centerImage.setScaleX(scaleAlpha1);
					centerImage.setScaleY(scaleAlpha1);

					// Once it is rescaled, each item is tested against the centre slot, so the
					// title follows whichever item is now centred.
					updateTitleIfCentered(centerImage);

					// The left neighbour is scaled only when shouldScale allows it for its current
					// screen position.
					if (leftVideoItemImage != null && shouldScale(leftVideoItemImage, scaleAlpha2)) {
						LogInfo.log("abc", "leftImage  --> " + scaleAlpha2);
						leftVideoItemImage.setScaleX(scaleAlpha2);
						leftVideoItemImage.setScaleY(scaleAlpha2);

						updateTitleIfCentered(leftVideoItemImage);
                    }
					if (rightImage != null) {
                    	rightImage.setScaleX(scaleAlpha2);
                    	rightImage.setScaleY(scaleAlpha2);

						updateTitleIfCentered(rightImage);
					}
				} else {
                    // Neighbours snap back to minScale only while the centre item is fully opaque.
                    if (leftVideoItemImage != null && centerImage.getAlpha() == 1.0f) {
						LogInfo.log("abc", "222222leftImage--> " + leftVideoItemImage.getTag());
						leftVideoItemImage.setScaleX(minScale);
						leftVideoItemImage.setScaleY(minScale);
                    }
                    if (rightImage != null && centerImage.getAlpha() == 1.0f) {
						LogInfo.log("abc", "222222rightImage --> " + rightImage.getTag());
						rightImage.setScaleX(minScale);
						rightImage.setScaleY(minScale);
                    }
                }
			}

			@Override
			public void onPageSelected(int position) {
				Log.e("abc", "onPageSelected -------> " + "position  --> " + position );
				setTitle(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		// Title and subtitle are sized to half the screen width, with top margins of 6 dp and 1
		// dp. LinearLayout params are used because both views sit in a LinearLayout.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.width = screenCenterX;
		layoutParams.topMargin = UIsUtils.dipToPx(6);
		titleView.setLayoutParams(layoutParams);

		LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams1.width = screenCenterX;
		layoutParams1.topMargin = UIsUtils.dipToPx(1);
		subtitleView.setLayoutParams(layoutParams1);

		titleLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The pager's current index is used directly as the list index. Nothing happens
				// while the list is empty.
				int currentItem = viewPager.getCurrentItem();
				if(!BaseTypeUtils.isListEmpty(metaDataList)){
					HomeMetaData data = metaDataList.get(currentItem);
					UIControllerUtils.gotoActivity(context, data, PlayUtils.getVideoType(videoType, data.isPanorama()), channelId);
		        }
			}
		});
	}

	public int getGroupPosition() {
		return groupPosition;
	}

	/**
	 * Does nothing for an empty list. Otherwise the position wraps by list size; for example,
	 * position 7 with 5 items shows item 2. The colour choice runs first: white tones for
	 * lightTheme; else, unless black is forced, the channel theme colours; black tones in every
	 * other case. The text is bound afterwards.
	 */
	public void setTitle(int position) {
		if (!(metaDataList.size() == 0)) {

			position = position % metaDataList.size();
			HomeMetaData metaData1 = metaDataList.get(position);
			if (lightTheme) {
				titleView.setTextColor(context.getResources().getColor(R.color.letv_color_ffffff));
				subtitleView.setTextColor(context.getResources().getColor(R.color.letv_color_80ffffff));
			} else {
				if (!forceDefaultColor) { //如果有channel 对象 --> 通过频道的配置来使用
					if (channel != null) {
						// getIntColor returning -100 is treated as no usable colour. Both theme
						// values must pass, or the black defaults are used for both.
						if (channel.channelTheme != null
								&& EpisodeTitleUtils.getIntColor(channel.channelTheme.navigationColorValue) != -100
								&& EpisodeTitleUtils.getIntColor(channel.channelTheme.navUnSelColorValue) != -100) {
							titleView.setTextColor(EpisodeTitleUtils.getIntColor(channel.channelTheme.navigationColorValue));
							subtitleView.setTextColor(EpisodeTitleUtils.getIntColor(channel.channelTheme.navUnSelColorValue));
						} else {
							titleView.setTextColor(context.getResources().getColor(com.letv.android.client.commonlib.R.color.letv_color_000000));
							subtitleView.setTextColor(context.getResources().getColor(com.letv.android.client.commonlib.R.color.letv_color_80000000));
						}
					} else {
						titleView.setTextColor(context.getResources().getColor(com.letv.android.client.commonlib.R.color.letv_color_000000));
						subtitleView.setTextColor(context.getResources().getColor(com.letv.android.client.commonlib.R.color.letv_color_80000000));
					}
				} else { // 强制黑色
					titleView.setTextColor(context.getResources().getColor(com.letv.android.client.commonlib.R.color.letv_color_000000));
					subtitleView.setTextColor(context.getResources().getColor(com.letv.android.client.commonlib.R.color.letv_color_80000000));
				}
			}
			bindTitleText(metaData1.nameCn,titleLayout, titleView,metaData1.subTitle,subtitleView);
		}
	}

	/**
	 * 当Item View 在屏幕中间位置 -->更新title
	 * @param view
	 */
	public void updateTitleIfCentered(View view){
		// Takes the view's left x plus half a centre-item width as its centre, and checks that
		// this centre lies strictly inside screenCenterX ± itemWidthCenter/2. With 540 and 415,
		// the centre must fall between 333 and 747 exclusive, so xp must fall between 126 and 540.
		// The tag must be an Integer item index.
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int xp = location[0];  //获取视图相对屏幕坐标的X值
		if (xp + (0 + itemWidthCenter /2) > screenCenterX - itemWidthCenter/2 && xp + (0 + itemWidthCenter /2) < screenCenterX + itemWidthCenter/2){
			Log.e("abc", "view.getTag() " + view.getTag());
			if (view.getTag() != null) {
				setTitle((Integer) view.getTag());
			}
		}
	}

}
