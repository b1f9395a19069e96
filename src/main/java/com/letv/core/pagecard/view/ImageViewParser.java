/*
 * Builds an ImageView from layout attributes: scale type, maximum width and height, and an
 * optional round or corner bitmap style. The style, corner radius and placeholder flag are only
 * stored during parsing. createView then packs them into a CustomConfig and tags the view with it,
 * so the image loader can later find the settings. An element with no parent is rejected.
 */
package com.letv.core.pagecard.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.letv.base.R;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.pagecard.BaseViewParser;
import com.letv.core.pagecard.LayoutParser;

import org.xmlpull.v1.XmlPullParser;

public class ImageViewParser extends BaseViewParser{

	public static final String STYLE = "style";
	public static final String STYLE_NEW = "imageStyle";
	public static final String SCALE_TYPE = "scaleType";
	public static final String MAX_WIDTH = "maxWidth";
	public static final String MAX_HEIGHT = "maxHeight";
	public static final java.lang.String CORNER_RADIUS = "cornerRadius";
	public static final java.lang.String PLACEHOLD_KEEP_INTACT = "placeholdKeep";

	/**
	 * Protected so that subclasses can reuse or replace the image view that fetchView returns.
	 */
	protected ImageView mImageView;
	/**
	 * Stays null unless a style or imageStyle attribute is "round" or "corner", and that gates the
	 * whole CustomConfig tag.
	 */
	private ImageDownloader.BitmapStyle mStyle;
	private int mCornerRadius;
	private boolean mPlaceHolderKeepIntact = false;
	public ImageViewParser(Context context,LayoutParser parser) {
		super(context,parser);
		mImageView = new ImageView(context);
	}
	
	@Override
	public boolean createView(XmlPullParser parser, View parent) {
		// A null parent short-circuits the check, so a root-level image returns false and the base
		// createView never runs.
		boolean result = parent != null && super.createView(parser, parent);
		if (!result) {
			return false;
		}

		// Corner radius and placeholdKeep are attached only together with a style, so without one
		// they are parsed and then dropped.
		if (mStyle != null) {
			mImageView.setTag(R.id.custom_image, new ImageDownloader.CustomConfig(mStyle, mCornerRadius, mPlaceHolderKeepIntact));
		}

		return true;
	}

	@Override
	public void parseAtts(String key, String value) {
		super.parseAtts(key, value);
		// Values are matched case-insensitively; any unlisted value, for example "fitWidth",
		// leaves the scale type as it was.
		if (key.equalsIgnoreCase(SCALE_TYPE)) {
			if (value.equalsIgnoreCase("matrix")) {
				mImageView.setScaleType(ImageView.ScaleType.MATRIX);
			} else if (value.equalsIgnoreCase("fitXY")) {
				mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
			} else if (value.equalsIgnoreCase("fitStart")) {
				mImageView.setScaleType(ImageView.ScaleType.FIT_START);
			} else if (value.equalsIgnoreCase("fitCenter")) {
				mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			} else if (value.equalsIgnoreCase("fitEnd")) {
				mImageView.setScaleType(ImageView.ScaleType.FIT_END);
			} else if (value.equalsIgnoreCase("center")) {
				mImageView.setScaleType(ImageView.ScaleType.CENTER);
			} else if (value.equalsIgnoreCase("centerCrop")) {
				mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			} else if (value.equalsIgnoreCase("centerInside")) {
				mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			}

		} else if (key.equalsIgnoreCase(MAX_WIDTH)) {
			// getExpressionResult turns the attribute text into an int; the same conversion gives
			// the maximum height and the corner radius.
			mImageView.setMaxWidth(mLayoutParser.getExpressionResult(value));
		} else if (key.equalsIgnoreCase(MAX_HEIGHT)) {
			mImageView.setMaxHeight(mLayoutParser.getExpressionResult(value));
		} else if (key.equalsIgnoreCase(STYLE) || key.equalsIgnoreCase(STYLE_NEW)) {
			if (value.equalsIgnoreCase("round")) {
				mStyle = ImageDownloader.BitmapStyle.ROUND;
			} else if (value.equalsIgnoreCase("corner")) {
				mStyle = ImageDownloader.BitmapStyle.CORNER;
			}
		} else if (key.equalsIgnoreCase(CORNER_RADIUS)) {
			mCornerRadius = mLayoutParser.getExpressionResult(value);
		} else if (key.equalsIgnoreCase(PLACEHOLD_KEEP_INTACT)) {
			// Only the exact string "1" turns this on; "true" leaves it false.
			mPlaceHolderKeepIntact = TextUtils.equals(value, "1");
		}

	}
	
	@Override
	public View fetchView() {
		return mImageView;
	}

}
