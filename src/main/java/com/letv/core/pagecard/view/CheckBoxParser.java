/*
 * Builds a CheckBox by replacing the Button made by ButtonParser, then layers two extra attributes
 * on top of the inherited text attributes: the checked state and the button drawable.
 */
package com.letv.core.pagecard.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;

import com.letv.core.pagecard.LayoutParser;
import com.letv.core.pagecard.ViewResLoader;

public class CheckBoxParser extends ButtonParser{
	
	public static final String CHECKED ="checked";
	public static final String BUTTON ="button";

	public CheckBoxParser(Context context, LayoutParser layoutParser) {
		super(context, layoutParser);
		// This replaces the Button from the super constructor, so the cleared background set there
		// belongs to the discarded Button and not to this CheckBox.
		mTextView = new CheckBox(context);
	}
	
	@Override
	public void parseAtts(String key, String value) {
		super.parseAtts(key, value);
		// Keys match case-insensitively, but checked becomes true only for the exact lowercase
		// value "true"; "True" or "1" give unchecked.
		if (key.equalsIgnoreCase(CHECKED)) {
			((CheckBox)mTextView).setChecked(TextUtils.equals(value, "true"));
		} else if (key.equalsIgnoreCase(BUTTON)) {
			ViewResLoader.setButton(((CheckBox)mTextView), key, value);
		}
	}

}
