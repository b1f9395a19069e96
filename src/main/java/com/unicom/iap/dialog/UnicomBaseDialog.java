/*
 * Base for the SDK's dialogs: a titleless dialog with a transparent background that outside
 * touches do not close, plus one lazily created spinner that subclasses show and close around
 * server calls.
 */
package com.unicom.iap.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

import com.unicom.iap.utils.UICommonUtils;

public class UnicomBaseDialog extends Dialog {

	protected ProgressDialog myProgressDialog;
	
	public UnicomBaseDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		this.setCanceledOnTouchOutside(false);
		// Subclasses look up layouts and views through UICommonUtils right after super(), so the
		// ids must be ready here.
		UICommonUtils.initResourcesID(context);
	}

	protected void closeProgress(){
		try {
			if(myProgressDialog != null && myProgressDialog.isShowing()){
				myProgressDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected void showProgress(String text){
		// The message is set only when the spinner is first created; later calls with other text
		// keep the first message.
		if(myProgressDialog == null){
			myProgressDialog = new ProgressDialog(getContext());
			myProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			myProgressDialog.setMessage(text);
			myProgressDialog.setCancelable(false);
			myProgressDialog.setCanceledOnTouchOutside(false);
		}
		
		if(!myProgressDialog.isShowing()){
			myProgressDialog.show();
		}
	}
}
