/*
 * Collects user feedback through a segmented row of five types, a content box limited to 200
 * characters, and optional phone and email fields. Tapping a type updates feedback_type and
 * repaints the segments through changeTypeBg, while a text watcher keeps a live character counter.
 * On commit, onClick checks the inputs in order and stops at the first problem with a toast. If
 * all checks pass, doSubmit runs a background task that sends the type code and texts through
 * HttpApiImpl, reports success or failure, and clears the inputs on success.
 */
package com.letv.android.client.pad.fragment;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.letv.android.client.pad.HttpApiImpl;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.error.LetvVideoException;
import com.letv.android.client.pad.error.LetvVideoParseException;
import com.letv.android.client.pad.utils.Utils;
import com.letv.android.client.pad.widget.Toast;

import java.io.IOException;

public class FeedbackFragment extends Fragment implements OnClickListener {

	/**
	 * Latest submission task; doSubmit cancels it before starting another.
	 */
	private SubmitFeedbackThread submitFeedbackThread;
	
	private TextView myletv_page_feedback_type_fault,
			myletv_page_feedback_type_suggestion,
			myletv_page_feedback_type_requirement,
			myletv_page_feedback_type_consulting,
			myletv_page_feedback_type_others, myletv_page_feedback_txtCount;

	private EditText myletv_page_feedback_content, 
				     myletv_page_feedback_phone, 
				     myletv_page_feedback_email;

	private Button myletv_page_feedback_commit;

	// 默认选中的类型与初始高亮的"故障"一致
	private String feedback_type = TYPE_CODE_FAULT;

	/**
	 * Type codes sent as the first value to feedBack; each segment in onClick sets one of them.
	 */
	private static final String TYPE_CODE_FAULT = "1";
	private static final String TYPE_CODE_SUGGESTION = "2";
	private static final String TYPE_CODE_REQUIREMENT = "3";
	private static final String TYPE_CODE_CONSULTING = "4";
	private static final String TYPE_CODE_OTHERS = "5";

	public static FeedbackFragment newInstance() {
		FeedbackFragment f = new FeedbackFragment();
		return f;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v =  inflater.inflate(R.layout.myletv_page_feedback, container, false);
		
		myletv_page_feedback_type_fault = (TextView) v
				.findViewById(R.id.myletv_page_feedback_type_fault);
		myletv_page_feedback_type_suggestion = (TextView) v
				.findViewById(R.id.myletv_page_feedback_type_suggestion);
		myletv_page_feedback_type_requirement = (TextView) v
				.findViewById(R.id.myletv_page_feedback_type_requirement);
		myletv_page_feedback_type_consulting = (TextView) v
				.findViewById(R.id.myletv_page_feedback_type_consulting);
		myletv_page_feedback_type_others = (TextView) v
				.findViewById(R.id.myletv_page_feedback_type_others);
		myletv_page_feedback_txtCount = (TextView) v
				.findViewById(R.id.myletv_page_feedback_txtCount);

		myletv_page_feedback_content = (EditText) v
				.findViewById(R.id.myletv_page_feedback_content);
		myletv_page_feedback_phone = (EditText) v
				.findViewById(R.id.myletv_page_feedback_phone);
		myletv_page_feedback_email = (EditText) v
				.findViewById(R.id.myletv_page_feedback_email);
		myletv_page_feedback_commit = (Button) v
				.findViewById(R.id.myletv_page_feedback_commit);

		myletv_page_feedback_type_fault.setOnClickListener(this);
		myletv_page_feedback_type_suggestion.setOnClickListener(this);
		myletv_page_feedback_type_requirement.setOnClickListener(this);
		myletv_page_feedback_type_consulting.setOnClickListener(this);
		myletv_page_feedback_type_others.setOnClickListener(this);
		myletv_page_feedback_commit.setOnClickListener(this);

		// The watcher only updates the counter; typing past 200 characters is not blocked here.
		myletv_page_feedback_content.addTextChangedListener(new TextWatcher() {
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

				// Counts characters after each edit: 150 gives "150/200" and 201 gives the
				// over-limit text. The same limit of 200 blocks submission in onClick.
				int count = s.length();
				if (count > 200) {
					myletv_page_feedback_txtCount.setText("已超出字数范围");
				} else {
					myletv_page_feedback_txtCount.setText(count + "/200");
				}
			}
		});
		
		// Highlights the fault segment at start so the screen matches the default feedback_type.
		changeTypeBg(myletv_page_feedback_type_fault);
		
		return v;
	}

	/**
	 * Repaints the segment row. All five segments are first reset to a transparent background and
	 * gray text, so only the tapped one stays highlighted. The first and last segments take their
	 * own selected drawables and any other takes the middle one, then the chosen text turns red. v
	 * must be one of the five TextViews, since it is cast for the text color.
	 */
	private void changeTypeBg(View v) {

		myletv_page_feedback_type_fault.setBackgroundColor(Color.TRANSPARENT);
		myletv_page_feedback_type_suggestion.setBackgroundColor(Color.TRANSPARENT);
		myletv_page_feedback_type_requirement.setBackgroundColor(Color.TRANSPARENT);
		myletv_page_feedback_type_consulting.setBackgroundColor(Color.TRANSPARENT);
		myletv_page_feedback_type_others.setBackgroundColor(Color.TRANSPARENT);
		
		myletv_page_feedback_type_fault.setTextColor(getActivity().getResources().getColor(R.color.gray));
		myletv_page_feedback_type_suggestion.setTextColor(getActivity().getResources().getColor(R.color.gray));
		myletv_page_feedback_type_requirement.setTextColor(getActivity().getResources().getColor(R.color.gray));
		myletv_page_feedback_type_consulting.setTextColor(getActivity().getResources().getColor(R.color.gray));			
		myletv_page_feedback_type_others.setTextColor(getActivity().getResources().getColor(R.color.gray));

		if (v == myletv_page_feedback_type_fault) {
			myletv_page_feedback_type_fault.setBackgroundResource(R.drawable.myletv_segment_first_selected);
		} else if (v == myletv_page_feedback_type_others) {
			myletv_page_feedback_type_others.setBackgroundResource(R.drawable.myletv_segment_last_selected);
		} else {
			v.setBackgroundResource(R.drawable.myletv_segment_select);
		}

		((TextView) v).setTextColor(getActivity().getResources().getColor(R.color.myletv_colloec_edit_red));
	}

	@Override
	public void onClick(View v) {
		// Each type segment stores its code and repaints; the commit button runs the checks below.
		switch (v.getId()) {
		case R.id.myletv_page_feedback_type_fault:
			feedback_type = TYPE_CODE_FAULT;
			changeTypeBg(v);
			break;

		case R.id.myletv_page_feedback_type_suggestion:
			feedback_type = TYPE_CODE_SUGGESTION;
			changeTypeBg(v);
			break;

		case R.id.myletv_page_feedback_type_requirement:
			feedback_type = TYPE_CODE_REQUIREMENT;
			changeTypeBg(v);
			break;

		case R.id.myletv_page_feedback_type_consulting:
			feedback_type = TYPE_CODE_CONSULTING;
			changeTypeBg(v);
			break;

		case R.id.myletv_page_feedback_type_others:
			feedback_type = TYPE_CODE_OTHERS;
			changeTypeBg(v);
			break;

		// Checks run in this order: network, empty content, length, phone, email. The first
		// failure shows a toast and returns without submitting.
		case R.id.myletv_page_feedback_commit:
			// 判断网络是否可用
			if (!Utils.netWorkAvailabe(this.getActivity())) {
				Toast.makeText(getActivity(), R.string.msg_network_content, Toast.LENGTH_SHORT).show();
				return;
			}

			// 判断内容是否为空
			if (Utils.isEmpty(myletv_page_feedback_content.getText().toString())) {
				Toast.makeText(getActivity(), R.string.feedback_error_empty, Toast.LENGTH_SHORT).show();
				return;
			}

			// 判断内容的长度是否正确
			if (myletv_page_feedback_content.getText().length() > 200) {
				Toast.makeText(getActivity(), "内容字数超出范围", Toast.LENGTH_SHORT).show();
				return;
			}

			// 判断手机号
			if (myletv_page_feedback_phone.getText().toString() != null 
					&& !"".equals(myletv_page_feedback_phone.getText().toString())) {
				// Reached only for a non-empty phone, so a blank phone is allowed; the email check
				// below works the same way.
				if (!Utils.isMobileNO(myletv_page_feedback_phone.getText().toString())) {
					Toast.makeText(getActivity(), "手机号码有误", Toast.LENGTH_SHORT).show();
					return;
				}
			}

			// 判断email
			if (myletv_page_feedback_email.getText().toString() != null && !"".equals(myletv_page_feedback_email.getText().toString())) {
				if (!Utils.isEmailFormat(myletv_page_feedback_email.getText().toString())) {
					Toast.makeText(getActivity(), "邮箱格式有误", Toast.LENGTH_SHORT).show();
					return;
				}
			}

			// 提交反馈意见
			doSubmit(feedback_type, myletv_page_feedback_content.getText().toString(), 
					myletv_page_feedback_email.getText().toString(), 
					myletv_page_feedback_phone.getText().toString());

			break;
		}
	}

	// 收到结果清空输入框
	public void clearContent() {
		// Clearing the content also fires the text watcher, which resets the counter to "0/200".
		myletv_page_feedback_content.setText("");
		myletv_page_feedback_email.setText("");
		myletv_page_feedback_phone.setText("");
	}

	public void doSubmit(String type, String content, String email, String phone) {
		// A still-running earlier submission is cancelled, and AsyncTask then skips its
		// onPostExecute, so repeated taps report a result only for the latest submission.
		if(submitFeedbackThread != null) {
			 submitFeedbackThread.cancel(true);
		}
		submitFeedbackThread = new SubmitFeedbackThread();
		// doInBackground passes them to feedBack() by index.
		submitFeedbackThread.execute(new String[]{type, content, email, phone});
	}
	
	
	/**
	 * Sends one feedback and maps the outcome to GET_SUCCEED or GET_FAIL for the result toast.
	 */
	class SubmitFeedbackThread extends AsyncTask<String, Integer, String> {
		private static final String GET_SUCCEED = "succeed";
		private static final String GET_FAIL = "fail";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the main thread before the request starts, so the sending message appears at
			// once.
			Toast.makeText(FeedbackFragment.this.getActivity(), "正在提交反馈意见", Toast.LENGTH_SHORT).show();
		}

		@Override
		protected String doInBackground(String... params) {
			// Starts as failure, so any of the three caught exceptions leaves GET_FAIL; only a
			// call to feedBack that returns normally marks success.
			String result = SubmitFeedbackThread.GET_FAIL;
			try {
				HttpApiImpl.httpApiImpl.feedBack(params[0], params[1], params[2], params[3]);
				result = GET_SUCCEED;
			} catch (LetvVideoParseException e) {
				e.printStackTrace();
			} catch (LetvVideoException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Inputs are cleared only on success, so the user's text is kept after a failure.
			// The texts go as ids to the shared toast, built in onPreExecute, so a page left before
			// the answer still reports it without its activity.
			if (result.equals(GET_SUCCEED)) {
				Toast.makeText(FeedbackFragment.this.getActivity(), 
						R.string.tj_succeed, Toast.LENGTH_SHORT).show();
				clearContent();
			} else if (result.equals(GET_FAIL)) {
				Toast.makeText(FeedbackFragment.this.getActivity(), 
						R.string.tj_fail, Toast.LENGTH_SHORT).show();
			}
		}

	}

}
