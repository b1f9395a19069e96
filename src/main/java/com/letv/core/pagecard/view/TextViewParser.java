/*
 * Turns layout attributes into a configured TextView, or into a LeTouchTextView when editing is
 * requested. parseAtts handles one key at a time: most keys are applied to the view immediately,
 * while shadow parts and compound drawables are stored in fields because the platform setters take
 * them together. createView, after a successful base creation, applies gravity and those stored
 * values in one pass, so they must be parsed before it. Keys are matched ignoring case except
 * line, while enumerated values such as ellipsize and inputType are matched exactly.
 */
package com.letv.core.pagecard.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.letv.base.R;
import com.letv.core.BaseApplication;
import com.letv.core.pagecard.BaseViewParser;
import com.letv.core.pagecard.LayoutParser;
import com.letv.core.pagecard.ViewResLoader;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.view.LeTouchTextView;

import java.lang.reflect.Field;

import org.xmlpull.v1.XmlPullParser;

public class TextViewParser extends BaseViewParser {
	// textView
	protected TextView mTextView;
	public static final String TEXT = "text";
	public static final String TEXT_SIZE = "textSize";
	public static final String TEXT_SIZE_NEW = "size";
	public static final String TEXT_COLOR = "textColor";
	public static final String TEXT_COLOR_NEW = "color";
	public static final String TEXT_STYLE = "textStyle";
	public static final String LINES = "lines";
	public static final String LINE = "line";
	public static final String SINGLE_LINE = "singleLine";
	public static final String SINGLE_LINE_NEW = "aSingleLine";
	public static final String MIN_LINES = "minLines";
	public static final String MAX_LINES = "maxLines";
	public static final String MAX_WIDTH = "maxWidth";
	public static final String MAX_HEIGHT = "maxHeight";
	public static final String ELLIPSIZE = "ellipsize";
	public static final String ELLIPSIZE_NEW = "aEllipsize";
	public static final String SHADOW_COLOR = "shadowColor";
	public static final String SHADOW_COLOR_NEW = "shadow";
	public static final String SHADOW_DX = "shadowDx";
	public static final String SHADOW_DY = "shadowDy";
	public static final String SHADOW_RADIUS = "shadowRadius";
	public static final String DRAWABLE_LEFT = "drawableLeft";
	public static final String DRAWABLE_TOP = "drawableTop";
	public static final String DRAWABLE_RIGHT = "drawableRight";
	public static final String DRAWABLE_BOTTOM = "drawableBottom";
	public static final String DRAWABLE_PADDING = "drawablePadding";
	public static final String HINT = "hint";
	public static final String HINT_COLOR = "textColorHint";
    public static final String INPUT_TYPE = "inputType";
	public static final String CURSOR_VISIBLE = "cursorVisible";
    public static final String NUMERIC = "numeric";
	public static final String TEXT_CURSOR_DRAWABLE = "textCursorDrawable";
	
	/**
	 * Shadow parts gathered from separate attributes, since setShadowLayer needs all four at once;
	 * the -1 color is the unset marker checked in createView.
	 */
	private float mShadowDx;
	private float mShadowDy;
	private float mShadowRadius;
	private int mShadowColor = -1;
	/**
	 * Compound drawables for each side, gathered so that one call sets them together; a side left
	 * null gets no drawable.
	 */
	private Drawable mDrawableLeft;
	private Drawable mDrawableTop;
	private Drawable mDrawableRight;
	private Drawable mDrawableBottom;

	public TextViewParser(Context context, LayoutParser layoutParser) {
		this(context, layoutParser, null);
	}

	public TextViewParser(Context context, LayoutParser layoutParser, String isEdit) {
		super(context, layoutParser);
		// Only the exact string 1 selects LeTouchTextView; null, which the two-argument
		// constructor passes, gives a plain TextView.
		mTextView = TextUtils.equals(isEdit, "1") ? new LeTouchTextView(mContext) : new TextView(context);
	}

	@Override
	public boolean createView(XmlPullParser parser, View parentView) {
		if (parentView == null || !super.createView(parser, parentView)) {
			return false;
		}

		// A gravity of -1 is treated as unset, leaving the view's default.
		if (mGravity != -1) {
			mTextView.setGravity(mGravity);
		}

		// The layer is applied only if the radius or an offset is positive or the color is above
		// -1. For example, dx of -2 with everything else at its default is skipped.
		if (mShadowRadius > 0 || mShadowDx > 0 || mShadowDy > 0 || mShadowColor > -1) {
			mTextView.setShadowLayer(mShadowRadius, mShadowDx, mShadowDy, mShadowColor);
		}

		if (mDrawableLeft != null || mDrawableTop != null || mDrawableRight != null || mDrawableBottom != null) {
			mTextView.setCompoundDrawablesWithIntrinsicBounds(mDrawableLeft, mDrawableTop, mDrawableRight,
					mDrawableBottom);
		}
		return true;
	}

	@Override
	public void parseAtts(String key, String value) {
		// The base class sees each key first; the chain below stops at the first matching branch.
		super.parseAtts(key, value);
		if (key.equalsIgnoreCase(TEXT)) {
			mTextView.setText(ViewResLoader.getTextByStringName(value));
		} else if (key.equalsIgnoreCase(TEXT_SIZE) || key.equalsIgnoreCase(TEXT_SIZE_NEW)) {
			// A dp suffix is stripped and the rest is read as dip, so 14dp gives 14 dip. A @dimen/
			// reference is resolved to pixels and skipped when the lookup returns -1. Any other
			// value is read as a dip number.
			if (value.contains("dp")) {
				String text = value.replace("dp", "");
				mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BaseTypeUtils.stof(text));
			} else if (value.startsWith("@dimen/")) {
				int textSize = ViewResLoader.getSizeByDimenName(value);
				if (textSize != -1) {
					mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				}
			} else {
				mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BaseTypeUtils.stof(value));
			}
		} else if (key.equalsIgnoreCase(TEXT_COLOR) || key.equalsIgnoreCase(TEXT_COLOR_NEW)) {
			ViewResLoader.setTextColor(mTextView, key, value);
		} else if (key.equalsIgnoreCase(LINES)) {
			mTextView.setLines(BaseTypeUtils.stoi(value, 1));
		} else if (key.equalsIgnoreCase(SINGLE_LINE) || key.equalsIgnoreCase(SINGLE_LINE_NEW)) {
			// Any value enables single-line mode; the value itself is never read.
			mTextView.setSingleLine(true);
		} else if (key.equalsIgnoreCase(MIN_LINES)) {
			mTextView.setMinLines(BaseTypeUtils.stoi(value, 1));
		} else if (key.equalsIgnoreCase(MAX_LINES)) {
			mTextView.setMaxLines(BaseTypeUtils.stoi(value, 1));
		} else if (key.equalsIgnoreCase("minWidth")) {
			mTextView.setMinWidth(mLayoutParser.getExpressionResult(value));
		} else if (key.equalsIgnoreCase("minHeight")) {
			mTextView.setMinHeight(mLayoutParser.getExpressionResult(value));
		} else if (key.equalsIgnoreCase(MAX_WIDTH)) {
			mTextView.setMaxWidth(mLayoutParser.getExpressionResult(value));
		} else if (key.equalsIgnoreCase(MAX_HEIGHT)) {
			mTextView.setMaxHeight(mLayoutParser.getExpressionResult(value));
		} else if (key.equalsIgnoreCase(ELLIPSIZE) || key.equalsIgnoreCase(ELLIPSIZE_NEW)) {
			// Values here are case-sensitive, unlike the key; an unknown value leaves ellipsizing
			// unchanged.
			if (value.equals("start")) {
				mTextView.setEllipsize(TextUtils.TruncateAt.START);
			} else if (value.equals("middle")) {
				mTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
			} else if (value.equals("end")) {
				mTextView.setEllipsize(TextUtils.TruncateAt.END);
			} else if (value.equals("marquee")) {
				mTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			}
		} else if (key.equalsIgnoreCase(SHADOW_COLOR) || key.equalsIgnoreCase(SHADOW_COLOR_NEW)) {
			// Shadow values are only stored here and take effect in createView.
			mShadowColor = ViewResLoader.getColor(value);
		} else if (key.equalsIgnoreCase(SHADOW_DX)) {
			mShadowDx = BaseTypeUtils.stof(value);
		} else if (key.equalsIgnoreCase(SHADOW_DY)) {
			mShadowDy = BaseTypeUtils.stof(value);
		} else if (key.equalsIgnoreCase(SHADOW_RADIUS)) {
			mShadowRadius = BaseTypeUtils.stof(value);
		} else if (key.equalsIgnoreCase(DRAWABLE_LEFT)) {
			// Drawables are only stored here; createView sets all four sides together.
			mDrawableLeft = ViewResLoader.getDrawable(value);
		} else if (key.equalsIgnoreCase(DRAWABLE_TOP)) {
			mDrawableTop = ViewResLoader.getDrawable(value);
		} else if (key.equalsIgnoreCase(DRAWABLE_RIGHT)) {
			mDrawableRight = ViewResLoader.getDrawable(value);
		} else if (key.equalsIgnoreCase(DRAWABLE_BOTTOM)) {
			mDrawableBottom = ViewResLoader.getDrawable(value);
		} else if (key.equalsIgnoreCase(DRAWABLE_PADDING)) {
			mTextView.setCompoundDrawablePadding(mLayoutParser.getExpressionResult(value));
		} else if (key.equalsIgnoreCase(HINT)) {
			mTextView.setHint(ViewResLoader.getTextByStringName(value));
		} else if (key.equalsIgnoreCase(HINT_COLOR)) {
			// Shares the text color helper, passing the key so it receives which attribute is
			// being set.
			ViewResLoader.setTextColor(mTextView, key, value);
		} else if (key.equalsIgnoreCase(CURSOR_VISIBLE)) {
			// Only the exact string true shows the cursor; any other value hides it.
			mTextView.setCursorVisible(TextUtils.equals(value, "true"));
		} else if (key.equalsIgnoreCase(NUMERIC)) {
			if (value.equals("integer")) {
				// setRawInputType replaces the whole type with the given bits, so signed and
				// decimal pass only their flag.
				mTextView.setRawInputType(InputType.TYPE_CLASS_NUMBER);
			} else if (value.equals("signed")) {
				mTextView.setRawInputType(InputType.TYPE_NUMBER_FLAG_SIGNED);
			} else if (value.equals("decimal")) {
				mTextView.setRawInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
			}
		} else if (key.equalsIgnoreCase(INPUT_TYPE)) {
            // Each value maps to a type class plus a variation. numberPassword alone goes through
            // setRawInputType, and an unknown value leaves the input type as it was.
            if (value.equals("none")) {
                mTextView.setInputType(InputType.TYPE_NULL);
            } else if (value.equals("textPassword")) {
                mTextView.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else if (value.equals("textEmailAddress")) {
                mTextView.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            } else if (value.equals("textEmailSubject")) {
                mTextView.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_EMAIL_SUBJECT);
            } else if (value.equals("textUri")) {
                mTextView.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_URI);
            } else if (value.equals("textPhonetic")) {
                mTextView.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PHONETIC);
            } else if (value.equals("numberPassword")) {
                mTextView.setRawInputType(InputType.TYPE_CLASS_NUMBER
                        | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            } else if (value.equals("text")) {
                mTextView.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if (value.equals("phone")) {
                mTextView.setInputType(InputType.TYPE_CLASS_PHONE);
            } else if (value.equals("date")) {
                mTextView.setInputType(InputType.TYPE_CLASS_DATETIME
                        | InputType.TYPE_DATETIME_VARIATION_DATE);
            } else if (value.equals("datetime")) {
                mTextView.setInputType(InputType.TYPE_CLASS_DATETIME
                        | InputType.TYPE_DATETIME_VARIATION_NORMAL);
            }
        }else if (key.equalsIgnoreCase("style")) {
			// A @style/name value is resolved by reflection to the int field of that name on
			// BaseApplication.sStyleCls and applied as the text appearance. With no class set the
			// method returns early, and a missing field or read failure is printed and ignored.
			if (value.startsWith("@style/")) {
				if (BaseApplication.sStyleCls == null) {
					return;
				}
				try {
					value = value.replace("@style/", "");
					Field f = BaseApplication.sStyleCls.getDeclaredField(value);
					mTextView.setTextAppearance(mContext, f.getInt(value));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (key.equalsIgnoreCase(TEXT_STYLE)) {
			// Bold is drawn with fake bold on the paint rather than with a bold typeface; italic
			// keeps the current typeface family and applies the italic style.
			if (TextUtils.equals(value, "bold")) {
				mTextView.getPaint().setFakeBoldText(true);
			} else if (TextUtils.equals(value, "italic")) {
				mTextView.setTypeface(mTextView.getTypeface(), Typeface.ITALIC);
			}
		} else if (key.equals(LINE)) {
			mTextView.setTag(R.id.view_line, BaseTypeUtils.stoi(value, -1));
		}
	}

	/**
	 * Returns the view built in the constructor, which a subclass such as SuperscriptViewParser
	 * may have replaced.
	 */
	@Override
	public View fetchView() {
		return mTextView;
	}
}
