/*
 * Builds a borderless Button: the inherited text-view parsing is kept, but the view it fills is
 * swapped for a Button whose background drawable is cleared.
 */
package com.letv.core.pagecard.view;

import android.content.Context;
import android.widget.Button;

import com.letv.core.pagecard.LayoutParser;

public class ButtonParser extends TextViewParser{

	public ButtonParser(Context context, LayoutParser layoutParser) {
		super(context, layoutParser);
		mTextView = new Button(context);
		mTextView.setBackgroundDrawable(null);
	}

}
