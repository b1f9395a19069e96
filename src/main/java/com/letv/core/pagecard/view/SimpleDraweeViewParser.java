/*
 * Builds a plain ImageView for a layout element and configures it from attribute pairs passed to
 * parseAtts. Scale type and maximum size are applied to the view at once, while the bitmap style,
 * corner radius and placeholder flag are held in fields. createView then bundles those three into
 * an ImageDownloader.CustomConfig tag on the view, so they must be parsed before createView runs.
 * fetchView hands back the same ImageView.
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

public class SimpleDraweeViewParser extends BaseViewParser {
    // imageView
    protected ImageView mImageView;
    public static final String SCALE_TYPE = "scaleType";
    public static final String MAX_WIDTH = "maxWidth";
    public static final String MAX_HEIGHT = "maxHeight";
    public static final String STYLE = "style";
    public static final String STYLE_NEW = "imageStyle";
    public static final String CORNER_RADIUS = "cornerRadius";
    public static final String PLACEHOLD_KEEP_INTACT = "placeholdKeep";

    private ImageDownloader.BitmapStyle mStyle;
    private int mCornerRadius;
    private boolean mPlaceHolderKeepIntact = false;

    public SimpleDraweeViewParser(Context context, LayoutParser layoutParser) {
        super(context, layoutParser);
        mImageView = new ImageView(context);
    }

    /**
     * Succeeds only with a non-null parent and a successful base creation. The config tag is
     * attached only when a round or corner style was parsed, so a cornerRadius given alone leaves
     * no tag.
     */
    @Override
    public boolean createView(XmlPullParser parser, View parentView) {
        if (parentView != null && super.createView(parser, parentView)) {
            if (mStyle != null) {
                mImageView.setTag(R.id.custom_image,
                        new ImageDownloader.CustomConfig(mStyle, mCornerRadius, mPlaceHolderKeepIntact));
            }
            return true;
        }
        return false;
    }

    @Override
    public void parseAtts(String key, String value) {
        // The base class sees every key first; the branches below add image-specific keys, matched
        // without regard to case.
        super.parseAtts(key, value);
        // Scale type values are also compared ignoring case; an unknown value leaves the current
        // scale type unchanged.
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
            mImageView.setMaxWidth(mLayoutParser.getExpressionResult(value));
        } else if (key.equalsIgnoreCase(MAX_HEIGHT)) {
            mImageView.setMaxHeight(mLayoutParser.getExpressionResult(value));
        } else if (key.equalsIgnoreCase(STYLE) || key.equalsIgnoreCase(STYLE_NEW)) {
            // Only round and corner are recognised; any other value leaves an earlier style in
            // place.
            if (value.equalsIgnoreCase("round")) {
                mStyle = ImageDownloader.BitmapStyle.ROUND;
            } else if (value.equalsIgnoreCase("corner")) {
                mStyle = ImageDownloader.BitmapStyle.CORNER;
            }
        } else if (key.equalsIgnoreCase(CORNER_RADIUS)) {
            mCornerRadius = mLayoutParser.getExpressionResult(value);
        } else if (key.equalsIgnoreCase(PLACEHOLD_KEEP_INTACT)) {
            // Only the exact string 1 enables the flag; any other value, including true, clears
            // it.
            mPlaceHolderKeepIntact = TextUtils.equals(value, "1");
        }
    }

    @Override
    public View fetchView() {
        return mImageView;
    }
}
