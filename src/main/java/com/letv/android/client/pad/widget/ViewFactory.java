/*
 * Builds the feedback and about screens for a host activity and sends the feedback form.
 * getFeedbackLayout inflates the form, keeps its widgets in fields, and wires five segment buttons
 * to set typeCode and their backgrounds. A TextWatcher caps the content at MAX_COUNTS characters
 * and updates a counter. Submitting checks the network, content, phone and email in that order,
 * then runs SubmitFeedbackThread, which posts the four values through HttpApiImpl off the UI
 * thread and reports by toast. getFeedbackLayout must run before any getter or submit, since they
 * read its widget fields.
 */
package com.letv.android.client.pad.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.android.client.pad.AppSetting;
import com.letv.android.client.pad.HttpApiImpl;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.error.LetvVideoException;
import com.letv.android.client.pad.error.LetvVideoParseException;
import com.letv.android.client.pad.utils.Utils;

import java.io.IOException;

public class ViewFactory {
	/**
	 * Segment backgrounds given to setFeedbackBtnBackground: rounded first and last ends, plain
	 * middles, each in normal and selected forms.
	 */
	private final int firstNormal = R.drawable.segment_first_normal;
	private final int firstSelected = R.drawable.segment_first_selected;
	private final int middleNormal = R.drawable.segment_normal;
	private final int middleSelected = R.drawable.segment_selected;
	private final int lastNormal = R.drawable.segment_last_normal;
	private final int lastSelected = R.drawable.segment_last_selected;

	private Activity activity = null;
	private int counts = 0;

	/** widges */

	private Button feedback_btnBug = null;
	private Button feedback_btnImproveAdvise = null;
	private Button feedback_btnContentNeed = null;
	private Button feedback_btnNewRefer = null;
	private Button feedback_btnOther = null;
	private EditText feedback_editContent = null;
	private EditText feedback_editPhone = null;
	private EditText feedback_editEmail = null;
	private Button feedback_btnSubmit = null;
	private TextView feedback_txtCount = null;
	private TextView txtcode = null;
	private int selectionStart;
	private int selectionEnd;

	/** views */
	private View viewFeedback = null;
	private View viewAbout = null;

	/** vars */
	private LinearLayout feedback_linearPrgrebar = null;
	private SubmitFeedbackThread submitThread = null;

	/**
	 * Starts equal to CURR_FEEDBACK_TYPE; here it is only read and written through getType and
	 * setType.
	 */
	private int selectType = 101;
	/**
	 * The default matches TYPE_CODE_IMPROVE, which agrees with the improve button being drawn
	 * selected when the form is built.
	 */
	private String typeCode = "2";
	/**
	 * Results returned by doInBackground and compared in onPostExecute.
	 */
	private final static String GET_SUCCEED = "succeed";
	private final static String GET_FAIL = "fail";

	/**
	 * One code per segment button, sent as the first argument of feedBack.
	 */
	private final static String TYPE_CODE_BUG = "1";
	private final static String TYPE_CODE_IMPROVE = "2";
	private final static String TYPE_CODE_NEED = "3";
	private final static String TYPE_CODE_NEW = "4";
	private final static String TYPE_CODE_OTHER = "5";

	/**
	 * about
	 */
	public static final int CURR_ABOUT_TYPE = 102;
	public static final int CURR_FEEDBACK_TYPE = 101;

	/**
	 * Maximum content length; the counter shows it as "n/200".
	 */
	private final static int MAX_COUNTS = 200;

	public ViewFactory(Activity activity) {
		this.activity = activity;

	}

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String code) {
		this.typeCode = code;
	}

	public int getType() {
		return selectType;
	}

	public void setType(int type) {
		this.selectType = type;
	}

	/**
	 * These getters read widgets bound in getFeedbackLayout and trim them, so surrounding spaces
	 * are neither validated nor sent.
	 */
	public String getEditContent() {
		return feedback_editContent.getText().toString().trim();
	}

	public String getEditPhone() {
		return feedback_editPhone.getText().toString().trim();
	}

	public String getEditEmail() {
		return feedback_editEmail.getText().toString().trim();
	}

	/**
	 * Expects exactly five drawables in button order: bug, improve, content need, new, other.
	 */
	private void setFeedbackBtnBackground(int... pics) {
		feedback_btnBug.setBackgroundResource(pics[0]);
		feedback_btnImproveAdvise.setBackgroundResource(pics[1]);
		feedback_btnContentNeed.setBackgroundResource(pics[2]);
		feedback_btnNewRefer.setBackgroundResource(pics[3]);
		feedback_btnOther.setBackgroundResource(pics[4]);
	}

	/**
	 * Each call inflates a new view and rebinds every field, so only the most recently built form
	 * is tied to the getters and submit.
	 */
	public View getFeedbackLayout() {
		viewFeedback = (LinearLayout) LayoutInflater.from(activity).inflate(
				R.layout.feedback, null);
		feedback_btnBug = (Button) viewFeedback
				.findViewById(R.id.feedback_btnBug);
		feedback_btnImproveAdvise = (Button) viewFeedback
				.findViewById(R.id.feedback_btnImproveAdvise);
		feedback_btnContentNeed = (Button) viewFeedback
				.findViewById(R.id.feedback_btnContentNeed);
		feedback_btnNewRefer = (Button) viewFeedback
				.findViewById(R.id.feedback_btnNewRefer);
		feedback_btnOther = (Button) viewFeedback
				.findViewById(R.id.feedback_btnother);
		feedback_editContent = (EditText) viewFeedback
				.findViewById(R.id.feedback_editContent);

		feedback_editPhone = (EditText) viewFeedback
				.findViewById(R.id.feedback_editPhone);
		
		feedback_editEmail = (EditText) viewFeedback
				.findViewById(R.id.feedback_editEmail);
		feedback_btnSubmit = (Button) viewFeedback
				.findViewById(R.id.feedback_btnSubmit);
		feedback_linearPrgrebar = (LinearLayout) viewFeedback
				.findViewById(R.id.feedback_linearPrgrebar);
		feedback_txtCount = (TextView) viewFeedback
				.findViewById(R.id.feedback_txtCount);
		feedback_txtCount.setText("0/" + MAX_COUNTS);
		// Initial highlight pairs with the default typeCode "2".
		feedback_btnImproveAdvise.setBackgroundResource(R.drawable.segment_selected);
		
		feedback_editContent.addTextChangedListener(textWatcher);

		feedback_btnBug.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTypeCode(TYPE_CODE_BUG);
				setFeedbackBtnBackground(firstSelected, middleNormal,
						middleNormal, middleNormal, lastNormal);
			}
		});

		feedback_btnImproveAdvise.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setTypeCode(TYPE_CODE_IMPROVE);
				setFeedbackBtnBackground(firstNormal, middleSelected,
						middleNormal, middleNormal, lastNormal);

			}
		});

		feedback_btnContentNeed.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setTypeCode(TYPE_CODE_NEED);
				setFeedbackBtnBackground(firstNormal, middleNormal,
						middleSelected, middleNormal, lastNormal);
			}
		});

		feedback_btnNewRefer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setTypeCode(TYPE_CODE_NEW);
				setFeedbackBtnBackground(firstNormal, middleNormal,
						middleNormal, middleSelected, lastNormal);
			}
		});

		feedback_btnOther.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setTypeCode(TYPE_CODE_OTHER);
				setFeedbackBtnBackground(firstNormal, middleNormal,
						middleNormal, middleNormal, lastSelected);
			}
		});

		feedback_btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openSubmitThread();
			}
		});

		return viewFeedback;
	}

	public View getAboutLayout() {
		viewAbout = (LinearLayout) LayoutInflater.from(activity).inflate(
				R.layout.about, null);
		txtcode = (TextView) viewAbout.findViewById(R.id.txt_code);
		if (activity != null) {
			txtcode.setText(activity.getString(R.string.about_top)
					+ AppSetting.CLIENT_VERSION
					+ activity.getString(R.string.about_v));
		}

		return viewAbout;
	}
	
	/**
	 * Only afterTextChanged acts; it runs after each edit of the content field.
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {	
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Example: with 200 characters and the cursor at the end, typing one more gives counts
			// 201 and a selection of 201. delete(200, 201) then removes the character just typed.
			counts = s.length();
			feedback_txtCount.setText(counts + "/" + MAX_COUNTS);
			selectionStart = feedback_editContent.getSelectionStart();
			selectionEnd = feedback_editContent.getSelectionEnd();
			// over the limit: drop the character just typed
			if (counts > MAX_COUNTS) {
				showToast(activity,activity.getString(R.string.feedback_zs));
				s.delete(selectionStart - 1, selectionEnd);
				int tempSelection = selectionEnd;
				// setText runs this watcher again on the shortened text; at 200 characters it only
				// refreshes the counter.
				feedback_editContent.setText(s);
				feedback_editContent.setSelection(tempSelection);
			}
		}
	};

	/**
	 * Retry re-enters openSubmitThread, which checks the network again and can show this dialog
	 * again; cancel only dismisses it.
	 */
	private void netWorKNotDialog(final Activity activity, int msg) {
		new AlertDialog.Builder(activity)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(R.string.exit_msg_title)
				.setMessage(msg)
				.setPositiveButton(R.string.anew,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								openSubmitThread();
							}
						})
				.setNeutralButton(R.string.cancle,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).show();
	}

	private void clearText() {
		feedback_editContent.setText("");
		feedback_editPhone.setText("");
		feedback_editEmail.setText("");
	}

	/**
	 * Uses this package's Toast, so messages share its single centred view; gravity is then moved
	 * to the right with the given offsets.
	 */
	private void showToast(Activity activity, String msg) {
		Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.RIGHT, 120, 250);
		toast.show();
	}

	/**
	 * The first failing check shows its toast and stops. A task starts only when the network is
	 * up, content, phone and email are present, and phone and email pass the Utils format checks.
	 */
	public void openSubmitThread() {
		if (!Utils.netWorkAvailabe(activity)) {
			netWorKNotDialog(activity, R.string.msg_network_content);
		} else {
			if (Utils.isEmpty(getEditContent())) {
				showToast(activity,
						activity.getString(R.string.feedback_error_empty));
			} else if (Utils.isEmpty(getEditPhone())) {
				showToast(activity,
						activity
								.getString(R.string.feedback_error_mobile_blank));
			} else if(!Utils.isMobileNO(getEditPhone())){
				showToast(activity,
						activity.getString(R.string.feedback_error_mobile));
			} else if(Utils.isEmpty(getEditEmail())){
				showToast(activity,
						activity.getString(R.string.feedback_error_email_blank));
			} else if (!Utils.isEmailFormat(getEditEmail())) {
				showToast(activity,
						activity.getString(R.string.feedback_error_email));
			} else {
				submitThread = new SubmitFeedbackThread();
				// The argument order matches params[0] to params[3] in doInBackground.
				submitThread.execute(getTypeCode(),
						getEditContent(),
						getEditPhone(),
						getEditEmail());
			}
		}
	}

	/**
	 * Runs the upload off the UI thread. The progress bar and submit button swap visibility on
	 * start, finish and cancel.
	 */
	public class SubmitFeedbackThread extends AsyncTask<String, Integer, String> {

		protected void onPreExecute() {
			super.onPreExecute();
			feedback_linearPrgrebar.setVisibility(View.VISIBLE);
			feedback_btnSubmit.setVisibility(View.GONE);
		}

		/**
		 * Any of the three caught exceptions yields GET_FAIL; other exceptions are not caught
		 * here.
		 */
		protected String doInBackground(String... params) {
			try {
				HttpApiImpl.httpApiImpl.feedBack(params[0], params[1],
						params[2], params[3]);
				return GET_SUCCEED;
			} catch (LetvVideoParseException e1) {
				e1.printStackTrace();
			} catch (LetvVideoException e1) {
				e1.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return GET_FAIL;
		}

		/**
		 * Fields are cleared only on success, so a failed send keeps the text for another try.
		 */
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			feedback_linearPrgrebar.setVisibility(View.GONE);
			feedback_btnSubmit.setVisibility(View.VISIBLE);
			if (result.equals(GET_SUCCEED)) {
				showToast(activity, activity.getString(R.string.tj_succeed));
				clearText();
			} else if (result.equals(GET_FAIL)) {
				showToast(activity, activity.getString(R.string.tj_fail));
			}

		}

		/**
		 * AsyncTask does not call onPostExecute after cancel, so the submit button and progress
		 * bar are restored here.
		 */
		protected void onCancelled() {
			super.onCancelled();
			if (feedback_btnSubmit.getVisibility() == View.GONE) {
				feedback_btnSubmit.setVisibility(View.VISIBLE);
			}
			if (feedback_linearPrgrebar.getVisibility() == View.VISIBLE) {
				feedback_linearPrgrebar.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * cancel(true) may interrupt the running upload; nulling the field makes a second call do
	 * nothing.
	 */
	public void closedAsyncTask() {
		if (submitThread != null && !submitThread.isCancelled()) {
			submitThread.cancel(true);
			submitThread = null;
		}
	}

}
