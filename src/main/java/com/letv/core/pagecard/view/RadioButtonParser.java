/*
 * Builds a RadioButton in place of the inherited Button and handles the same checked and button
 * attributes as CheckBoxParser, using its keys.
 */
package com.letv.core.pagecard.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RadioButton;

import com.letv.core.pagecard.LayoutParser;
import com.letv.core.pagecard.ViewResLoader;

public class RadioButtonParser extends ButtonParser{
	public RadioButtonParser(Context context, LayoutParser layoutParser) {
		super(context, layoutParser);
		mTextView = new RadioButton(context);
	}

	public void parseAtts(String key, String value) {
		super.parseAtts(key, value);
		// Only the exact value "true" checks the button; keys are matched case-insensitively.
		if (key.equalsIgnoreCase(CheckBoxParser.CHECKED)) {
			((RadioButton)mTextView).setChecked(TextUtils.equals(value, "true"));
		} else if (key.equalsIgnoreCase(CheckBoxParser.BUTTON)) {
			ViewResLoader.setButton(((RadioButton)mTextView), key, value);
		}
	};
	
}
