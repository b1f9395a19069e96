/*
 * Reuses all LinearLayout parsing but puts a RadioGroup in place of the plain layout, so
 * orientation, weights and padding apply to the group.
 */
package com.letv.core.pagecard.view;

import android.content.Context;
import android.widget.RadioGroup;

import com.letv.core.pagecard.LayoutParser;

public class RadioGroupParser extends LinearLayoutParser{

	public RadioGroupParser(Context context, LayoutParser layoutParser) {
		super(context, layoutParser);
		mLayout = new RadioGroup(context);
	}

}
