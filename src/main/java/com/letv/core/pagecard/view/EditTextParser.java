/*
 * Builds an EditText by replacing the inherited text view, so every text attribute the parent
 * parses is applied to an editable field.
 */
package com.letv.core.pagecard.view;

import android.content.Context;
import android.widget.EditText;

import com.letv.core.pagecard.LayoutParser;

public class EditTextParser extends TextViewParser{
	
	public EditTextParser(Context context, LayoutParser layoutParser) {
		super(context, layoutParser);
		mTextView = new EditText(context);
	}

}
