/*
 * Shows the first item of a home block as one card. The card has a 16:9 image sized to the narrow
 * screen edge less 20dp, a title, and a description that is cut short with an expand button when
 * long. bindBlock stores the theme inputs, finds the child views and sets click handlers through
 * initViews, then loads the image and sets text, visibility and colors. Tapping the card opens the
 * item and reports the click. Tapping the button shows the full text and records this on the item,
 * so later binds of that item stay expanded.
 */
package com.letv.android.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.letv.android.client.commonlib.R;
import com.letv.android.client.commonlib.utils.EpisodeTitleUtils;
import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.core.bean.ChannelListBean;
import com.letv.core.bean.HomeBlock;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.PlayUtils;
import com.letv.core.utils.UIsUtils;

import home.HomeStatistics;

public class SingleLineIntroScrollView extends RelativeLayout {

	private Context context;
	/**
	 * Example: if the narrow screen edge is 1080px and 20dp is 60px, width is 1020 and height is
	 * 1020 * 9 / 16 = 573 in integer math.
	 */
	private int width = UIsUtils.getMinScreen() - UIsUtils.dipToPx(20);
	private int height = width * 9 / 16;
	
	/** 这是该控件在整个控件序列中的第几组 */
	private int groupPosition;

	/**
	 * videoType, sourceName, homeBlock and metaData are set by bindBlock and read by the click
	 * listeners, so a click always acts on the most recently bound item.
	 */
	private int videoType;
	private String sourceName;

	private RelativeLayout layout;
	private SingleLineIntroScrollView itemRoot;

	private TextView titleView;
	private TextView shortIntroView;
	private TextView introView;
	private TextView showButton;
	private View spaceView;
	private ImageView imageView;

	private HomeBlock homeBlock;
	/**
	 * First item of the bound block; every view in the card shows only this item.
	 */
	HomeMetaData metaData;

	public boolean isDarkTheme = false;
	public ChannelListBean.Channel channel;
	public boolean ignoreChannelTheme;

	/** 构造器 */
	public SingleLineIntroScrollView(Context context) {
		this(context, null);
	}

	public SingleLineIntroScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SingleLineIntroScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Runs on each bindBlock rather than at inflation, so the views are looked up and the
	 * listeners set again on every bind. It also fixes the card layout to the computed width and
	 * height.
	 */
	private void initViews() {
		this.context = this.getContext();
		layout = (RelativeLayout) findViewById(R.id.layout);
		itemRoot = (SingleLineIntroScrollView) findViewById(R.id.item_root);
		titleView = (TextView) findViewById(R.id.title);
		shortIntroView = (TextView) findViewById(R.id.short_intro);
		introView = (TextView) findViewById(R.id.intro);
		spaceView = findViewById(R.id.space);
		showButton = (TextView) findViewById(R.id.show_btn);
		imageView = (ImageView) findViewById(R.id.image);

		layout.setLayoutParams(new LayoutParams(new LayoutParams(width, height)));

		// Opens the item with a video type adjusted for panorama, then reports the click with
		// index 0, since the card shows only one item.
		itemRoot.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (metaData == null) {
					return;
				}
				UIControllerUtils.gotoActivity(context, metaData, PlayUtils.getVideoType(videoType, metaData.isPanorama()), sourceName);
				HomeStatistics.reportBlockClick(context, metaData, homeBlock, 0, videoType, sourceName, groupPosition);
			}
		});

		// Expands the description in place and sets mHasShowed on the item; bindBlock reads that
		// flag to keep the text expanded and the button hidden.
		showButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (metaData == null) {
					return;
				}
				introView.setVisibility(View.VISIBLE);
				showButton.setVisibility(View.GONE);
				spaceView.setVisibility(View.VISIBLE);
				metaData.mHasShowed = true;
				shortIntroView.setVisibility(View.GONE);

			}
		});
	}

	/** 绑定block数据并显示 */
	public void bindBlock(HomeBlock block, int videoType, String detailsPage, int groupPosition, boolean mIsCustom, ChannelListBean.Channel mChannelBean, boolean mStyleIgnoreTheme) {

		// With no block or no items, the card is hidden and initViews does not run.
		if (block == null || BaseTypeUtils.isListEmpty(block.list)) {
			this.setVisibility(View.GONE); //设置为不可见
			return;
		}
		this.isDarkTheme = mIsCustom;
		this.channel = mChannelBean;
		this.ignoreChannelTheme = mStyleIgnoreTheme;
		// Must run before any child view is used below.
		this.initViews();

		homeBlock = block;
		metaData = block.list.get(0);
		this.videoType = videoType;
		this.sourceName = detailsPage;
		this.groupPosition = groupPosition;

		String imgPath = metaData.pic169;

		// Paths ending in .gif are loaded through Glide as animated images, with a 300ms
		// cross-fade and resource disk caching. All other paths, including null and empty ones, go
		// to ImageDownloader with the same placeholder.
		if(!TextUtils.isEmpty(imgPath) && imgPath.endsWith(".gif")){
			DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
			RequestBuilder<GifDrawable> s = Glide.with(context).asGif().load(imgPath).diskCacheStrategy(DiskCacheStrategy.RESOURCE).transition(DrawableTransitionOptions.with(factory));

			s.placeholder(R.drawable.placeholder_no_corner).into(imageView);

		}else{
			ImageDownloader.getInstance().download(this.imageView, imgPath, R.drawable.placeholder_no_corner, ImageView.ScaleType.FIT_XY, true, true); //设置图片的路径和占位图
		}

		//判断是否显示展开按钮
		if (metaData != null) {
			// The button shows only when the text is over 120 characters and not yet expanded. For
			// example, 150 characters shows it, 120 does not, and an expanded item hides it at any
			// length. The space view is shown whenever the button is hidden.
			boolean needShowButton = false;
			if (!TextUtils.isEmpty(metaData.shorDesc)) {
				if (metaData.shorDesc.length() > 120 && !metaData.mHasShowed) {
					needShowButton = true;
				}
			}
			if (needShowButton) {
				showButton.setVisibility(View.VISIBLE);
				spaceView.setVisibility(View.GONE);
			} else {
				showButton.setVisibility(View.GONE);
				spaceView.setVisibility(View.VISIBLE);
			}

			String shortContent = "";
			if (!TextUtils.isEmpty(metaData.shorDesc)) {
				// Text over 120 characters is cut to its first 116 characters plus three dots, 119
				// in all. For example, a 150-character description shows characters 0 to 115
				// followed by the dots; text of 120 or fewer characters is shown whole.
				if (metaData.shorDesc.length() > 120) {
					shortContent = metaData.shorDesc.substring(0, 116) + "...";
				} else {
					shortContent = metaData.shorDesc;
				}
			}
			titleView.setText(metaData.nameCn);
			shortIntroView.setText(shortContent);

			// mHasShowed picks which one of the short and full text views is visible; the full
			// view always receives the whole text.
			if (!metaData.mHasShowed) {
				shortIntroView.setVisibility(View.VISIBLE);
				introView.setVisibility(View.GONE);
			} else {
				shortIntroView.setVisibility(View.GONE);
				introView.setVisibility(View.VISIBLE);
			}
			introView.setText(metaData.shorDesc);

			// 设置文字颜色
			if (isDarkTheme) {
				titleView.setTextColor(context.getResources().getColor(R.color.letv_color_ffffff));
				introView.setTextColor(context.getResources().getColor(R.color.letv_color_80ffffff));
				shortIntroView.setTextColor(context.getResources().getColor(R.color.letv_color_80ffffff));
			} else {
				// Falls back to the fixed colors when the theme is ignored or absent, or when
				// getIntColor returns -100 for either color value. Otherwise the title takes the
				// navigation color and both description views take the unselected color.
				if (ignoreChannelTheme || channel == null
						|| channel.channelTheme == null || EpisodeTitleUtils.getIntColor(channel.channelTheme.navigationColorValue)==-100
						|| EpisodeTitleUtils.getIntColor(channel.channelTheme.navUnSelColorValue)==-100){
					titleView.setTextColor(context.getResources().getColor(R.color.letv_color_000000));
					introView.setTextColor(context.getResources().getColor(R.color.letv_color_80000000));
					shortIntroView.setTextColor(context.getResources().getColor(R.color.letv_color_80000000));
				}else{
					titleView.setTextColor(EpisodeTitleUtils.getIntColor(channel.channelTheme.navigationColorValue));
					introView.setTextColor(EpisodeTitleUtils.getIntColor(channel.channelTheme.navUnSelColorValue));
					shortIntroView.setTextColor(EpisodeTitleUtils.getIntColor(channel.channelTheme.navUnSelColorValue));
				}
			}
		}

		this.setVisibility(View.VISIBLE); //设置为可见
	}

	/**
	 * Group index from the last bindBlock that passed the empty check.
	 */
	public int getGroupPosition() {
		return groupPosition;
	}
}
