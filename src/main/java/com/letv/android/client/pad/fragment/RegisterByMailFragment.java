/*
 * Runs an email registration form as a frameless dialog fragment. A tap on register checks the
 * fields in a fixed order, then RegisterTask sends the mail and password, and on success saves the
 * returned uid, opens LoginFrameActivity and finishes the current activity. Typed values are
 * parked on LoginFrameActivity while the agreement page replaces this fragment, then restored and
 * cleared when the form is rebuilt. Each input gets a MyTextWatcher that shows a clear icon only
 * while text is present and a MyOnTouchListener that empties the field when its right edge is
 * tapped. The mail watcher also offers domain completions after '@'.
 */
package com.letv.android.client.pad.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.letv.android.client.pad.AppSetting;
import com.letv.android.client.pad.HttpApiImpl;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.activity.LoginFrameActivity;
import com.letv.android.client.pad.domain.Basedomain;
import com.letv.android.client.pad.domain.UserInfo;
import com.letv.android.client.pad.preference.Preferences;
import com.letv.android.client.pad.utils.Utils;
import com.letv.android.client.pad.widget.Toast;

public class RegisterByMailFragment extends DialogFragment {

	AutoCompleteTextView etMail;
	EditText etPwd, etPwdConfirm;
	CheckBox cbAgree;
	TextView tvAgree;
	Button btnRegister;
	View loadingView;
	RegisterTask task = null;
	/**
	 * One shared builder serves every error; each setMessage then show pops a new dialog with that
	 * text.
	 */
	AlertDialog.Builder builder = null;

	// for auto complete mail
	public static final String[] mailPostfix = { "163.com", "sina.com", "qq.com", "sohu.com", "126.com", "gmail.com", "hotmail.com", "yahoo.com" };

	public static RegisterByMailFragment newInstance() {
		return new RegisterByMailFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ContentOverlay2);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_register_by_mail, container, false);
		etMail = (AutoCompleteTextView) v.findViewById(R.id.et_register_mail);
		etPwd = (EditText) v.findViewById(R.id.et_password);
		etPwdConfirm = (EditText) v.findViewById(R.id.et_password_confirm);
		cbAgree = (CheckBox) v.findViewById(R.id.cb_agree);
		tvAgree = (TextView) v.findViewById(R.id.tv_agree);
		loadingView = v.findViewById(R.id.pb_login);
		Button btnBack = (Button) v.findViewById(R.id.btn_back);
		btnBack.setOnClickListener(backClickListener);
		tvAgree.setOnClickListener(goToAgreeClickListener);
		btnRegister = (Button) v.findViewById(R.id.btn_register);
		btnRegister.setOnClickListener(registerClickListener);

		// init alert dialog
		builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("提示");
		// The only button just dismisses the dialog, whatever its label.
		builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		// Restores what goGoToAgree saved, then clears the stored copy so later openings start
		// empty.
		if (getActivity() instanceof LoginFrameActivity) {
			LoginFrameActivity a = (LoginFrameActivity) getActivity();
			etMail.setText(a.mail_mail);
			etPwd.setText(a.mail_pwd);
			etPwdConfirm.setText(a.mail_pwd_confirm);
			a.clearMailRegisterContent();
		}

		// Watchers are attached after the restored text is set, so each one starts from the
		// field's current emptiness and is not fired by the restore.
		mClearIcon = getResources().getDrawable(R.drawable.cleardata_search);
		etMail.addTextChangedListener(new MyTextWatcher(etMail));
		etMail.setOnTouchListener(new MyOnTouchListener(etMail));
		etPwd.addTextChangedListener(new MyTextWatcher(etPwd));
		etPwd.setOnTouchListener(new MyOnTouchListener(etPwd));
		etPwdConfirm.addTextChangedListener(new MyTextWatcher(etPwdConfirm));
		etPwdConfirm.setOnTouchListener(new MyOnTouchListener(etPwdConfirm));

		return v;
	}

	View.OnClickListener backClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
			// The keyboard is hidden only when a view holds focus, because getCurrentFocus can be
			// null.
			if (getActivity().getCurrentFocus() != null) {
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, RegisterSelectFragment.newInstance()).commit();

		}
	};

	View.OnClickListener goToAgreeClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (getActivity() instanceof LoginFrameActivity) {
				LoginFrameActivity a = (LoginFrameActivity) getActivity();
				// Replacing the fragment destroys this form, so the inputs are saved first for
				// onCreateView to restore.
				a.storeMailRegisterContent(etMail.getText().toString(), etPwd.getText().toString(), etPwdConfirm.getText().toString());
			}
			getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, AgreementFragment.newInstance(2)).commit();
		}
	};

	View.OnClickListener registerClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String mail = etMail.getText().toString();
			String pwd = etPwd.getText().toString();
			String pwdConfirm = etPwdConfirm.getText().toString();

			// check param
			if (TextUtils.isEmpty(mail) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwdConfirm)) {
				builder.setMessage("注册信息不能为空");
				builder.show();
				return;
			}
			if (!Utils.isEmailFormat(mail)) {
				builder.setMessage("请输入正确的邮箱");
				builder.show();
				return;
			}
			if (!cbAgree.isChecked()) {
				builder.setMessage("请同意《乐视服务使用协议》");
				builder.show();
				return;
			}
			if (!Utils.passwordFormat(pwd)) {
				builder.setMessage("密码必须为6-16位数字/字母");
				builder.show();
				return;
			}
			if (!pwd.equals(pwdConfirm)) {
				builder.setMessage("确认密码不正确");
				builder.show();
				return;
			}

			// register
			task = new RegisterTask();
			task.mail = mail;
			task.pwd = pwd;
			task.execute();
		}
	};

	@Override
	public void onDestroyView() {
		// Cancelling here stops onPostExecute from touching views that are being destroyed.
		if (task != null) {
			task.cancel(true);
		}
		super.onDestroyView();
	}

	class RegisterTask extends AsyncTask<Void, Void, Basedomain> {
		String mail, pwd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The null check guards against the view not being created.
			if (loadingView != null) {
				loadingView.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected Basedomain doInBackground(Void... params) {
			Basedomain data = null;
			try {
				// The values validated at click time are sent.
				data = HttpApiImpl.httpApiImpl.registerUser(mail, "", pwd, "", "0", "mapp", "", AppSetting.PCODE, AppSetting.CLIENT_VERSION);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return data;
		}

		@Override
		protected void onPostExecute(Basedomain result) {
			super.onPostExecute(result);
			if (loadingView != null) {
				loadingView.setVisibility(View.GONE);
			}

			// Null comes from a network failure or any exception caught in doInBackground.
			if (result == null) {
				builder.setMessage("网络异常，请重试");
				builder.show();
			} else if (result.getErrorCode().equals("0")) {
				Toast.makeText(getActivity(), "注册成功", Toast.LENGTH_SHORT).show();
				UserInfo user = new UserInfo();
				user.setUid(result.getUid());
				// Only the uid is stored; the login page is left to complete the rest of the
				// user's details.
				Preferences.saveUserInfo(user);

				// go to login page
				Intent intent = new Intent(getActivity(), LoginFrameActivity.class);
				startActivityForResult(intent, 0);
				// The host activity is finished, so the login screen replaces it in the back
				// stack.
				getActivity().finish();
			} else if (result.getErrorCode().equals("1010")) {
				builder.setMessage("邮箱已被占用，请更换邮箱");
				builder.show();
			} else {
				builder.setMessage(result.getMessage());
				builder.show();
			}
		}

	}

	/**
	 * 用来设置EditText右侧的按钮和被删除的信息
	 */
	private Drawable mClearIcon;

	/**
	 * isnull records whether the field was empty after the last change, so the icon is swapped
	 * only on empty-to-text transitions. Typing "a" into an empty field adds the icon; typing "ab"
	 * next changes nothing.
	 */
	class MyTextWatcher implements TextWatcher {
		EditText mEditText;
		boolean isnull;

		public MyTextWatcher(EditText mEditteText) {
			this.mEditText = mEditteText;
			if (TextUtils.isEmpty(mEditteText.getText().toString())) {
				isnull = true;
			} else {
				isnull = false;
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (TextUtils.isEmpty(s)) {
				if (!isnull) {
					mEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
					isnull = true;
				}
			} else {
				if (isnull) {
					mEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, mClearIcon, null);
					isnull = false;
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// password fields are not logged
			if (mEditText == etMail) {
				Log.e("LL", "textchanged: " + s);
			}
			if (mEditText != etMail) {
				return;
			}
			if (s.length() > 1) {
				if (s.charAt(s.length() - 1) == '@') {
					String[] mails = new String[mailPostfix.length];
					// Only the mail field's watcher reaches here, so suggestions are built from
					// the mail text.
					String mailSuffix = etMail.getText().toString();
					for (int i = 0; i < mailPostfix.length; i++) {
						mails[i] = mailSuffix + mailPostfix[i];
					}
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.mail_fill, mails);
					etMail.setAdapter(adapter);
				} else {
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, new String[] {});
					etMail.setAdapter(adapter);
				}
			} else {
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, new String[] {});
				etMail.setAdapter(adapter);
			}
		}
	};

	/**
	 * 自定义EditText右侧按钮响应事件
	 */
	class MyOnTouchListener implements View.OnTouchListener {
		EditText mEditText;

		public MyOnTouchListener(EditText editText) {
			this.mEditText = editText;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returns true only when the clear zone is tapped, consuming that touch; all other
			// touches fall through to normal editing.
			boolean isOK = false;
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				int curX = (int) event.getX();
				// The clear zone is the rightmost 60 raw pixels. For a 400-pixel field, an
				// ACTION_UP at x greater than 340 clears the field if it has text.
				if (curX > v.getWidth() - 60 && !TextUtils.isEmpty(mEditText.getText())) {
					mEditText.setText("");
					int cacheInputType = mEditText.getInputType();// backup the input type
					// Blanking the input type lets the field handle the touch, such as focus and
					// cursor, without raising the soft keyboard. The original type is then put
					// back so typing still works.
					mEditText.setInputType(InputType.TYPE_NULL);// disable soft input
					mEditText.onTouchEvent(event);// call native handler
					mEditText.setInputType(cacheInputType);// restore input type
					isOK = true;
				}
				break;
			}
			return isOK;
		}
	}
}
