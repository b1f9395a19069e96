/*
 * Declares an activity that only runs the base onCreate and sets no content view.
 */
package com.letv.yys.flow.activity;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 
		super.onCreate(savedInstanceState);
	}
}
