/*
 * Drives registration by phone number with four input fields, an agreement checkbox and two
 * AsyncTasks. The code button checks the number and starts TimeTimer. TimeTimer asks the server
 * for an SMS code in the background, then counts down 30 seconds on the button while
 * isFetchingCode blocks new requests. The register button checks all fields in a fixed order and
 * runs RegisterTask; error code "0" saves the returned uid and reopens LoginFrameActivity. Before
 * opening the agreement page, the field text is stored on LoginFrameActivity, and onCreateView
 * reads it back and clears it. The shared builder is only created in onCreateView.
 */
package com.letv.android.client.pad.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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

public class RegisterByPhoneFragment extends Fragment {

	/**
	 * 手机号输入框
	 */
	EditText etPhone;

	/**
	 * 验证码输入框
	 */
	EditText etVCode;

	/**
	 * 密码输入框
	 */
	EditText etPwd;

	/**
	 * 密码确认输入框
	 */
	EditText etPwdConfirm;

	/**
	 * 确认协议
	 */
	CheckBox cbAgree;

	/**
	 * 协议链接
	 */
	TextView tvAgree;

	/**
	 * 注册按钮
	 */
	Button btnRegister;

	/**
	 * 获取验证码按钮
	 */
	Button btnGetCode;

	/**
	 * 注册task
	 */
	RegisterTask task = null;

	/**
	 * 提示信息框
	 */
	AlertDialog.Builder builder = null;

	/**
	 * loading View
	 */
	View loadingView;

	/**
	 * Icon drawn at the right end of any non-empty field; loaded in onCreateView and shared by
	 * every MyTextWatcher.
	 */
	private Drawable mClearIcon;

	/**
	 * 计时定时器
	 */
	private TimeTimer timeTimer;

	/**
	 * fragment初始化
	 */
	public static RegisterByPhoneFragment newInstance() {
		return new RegisterByPhoneFragment();
	}

	/**
	 * 返回注册方式的监听接口
	 */
	View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The keyboard is hidden only when some view holds focus, because the window token
			// comes from that view.
			if (getActivity().getCurrentFocus() != null) {
				InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
				manager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, RegisterSelectFragment.newInstance()).commit();
		}
	};

	/**
	 * 点击协议的回调
	 */
	View.OnClickListener goToAgreeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (getActivity() instanceof LoginFrameActivity) {
				LoginFrameActivity activity = (LoginFrameActivity) getActivity();
				// Stores the four field values on the activity, where onCreateView reads them back
				// when this fragment is rebuilt after the agreement page; with any other host the
				// input is not kept.
				activity.storePhoneRegisterContent(
						etPhone.getText().toString(),
						etVCode.getText().toString(),
						etPwd.getText().toString(),
						etPwdConfirm.getText().toString()
				);
			}
			getActivity().getSupportFragmentManager().beginTransaction()
					.replace(R.id.fragment_container, AgreementFragment.newInstance(1)).commit();
		}
	};

	/**
	 * 获取验证码定时器状态，默认未执行
	 */
	boolean isFetchingCode = false;

	/**
	 * 获取验证码按钮监听接口
	 */
	View.OnClickListener getCodeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// While a countdown runs, a new dialog is shown instead of another request. The flag
			// is set in TimeTimer.onPreExecute and cleared in its onPostExecute or in
			// onDestroyView.
			if (isFetchingCode) {
				//定时器未完成，不再获取验证码
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle("提示");
				builder.setMessage("您的验证码已发送，30秒内请勿重复提交");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.show();
			} else {
				//定时器完成，执行获取验证码操作
				String phone = etPhone.getText().toString();
				// The empty check comes before the format check. Both reuse the shared builder, so
				// each message replaces whatever was set on it last.
				if (TextUtils.isEmpty(phone)) {
					builder.setMessage("手机号码不能为空");
					builder.show();
				} else if (!Utils.isMobileNO(phone)) {
					builder.setMessage("请输入正确的手机号");
					builder.show();
				} else {
					// The toast appears as soon as the task starts, before the server answers; a
					// failed send is reported later by TimeTimer.onPostExecute.
					startTimeTimer(phone);
					Toast.makeText(getActivity(), "已经给您发送验证码短信，请查收", Toast.LENGTH_LONG).show();
				}
			}
		}
	};

	/**
	 * A replacement listener only reaches tvAgree if it is set before onCreateView, which reads
	 * this field when wiring the view.
	 */
	public void setGoToAgreeClickListener(View.OnClickListener goToAgreeClickListener) {
		this.goToAgreeClickListener = goToAgreeClickListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_register_by_phone, container, false);
		etPhone = (EditText) v.findViewById(R.id.et_phone_number);
		etVCode = (EditText) v.findViewById(R.id.et_register_code);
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
		btnGetCode = (Button) v.findViewById(R.id.btn_get_register_code);
		btnGetCode.setOnClickListener(getCodeClickListener);
		// One builder serves every validation and result message. Callers set a message and then
		// call show, which builds a new dialog each time.
		builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("提示");
		builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		//页面重新创建时恢复数据
		if (savedInstanceState != null) {
			etPhone.setText(savedInstanceState.getString("phone"));
			etVCode.setText(savedInstanceState.getString("vcode"));
			etPwd.setText(savedInstanceState.getString("password"));
			etPwdConfirm.setText(savedInstanceState.getString("password_confirm"));
		}
		//从协议页面回来后
		if (getActivity() instanceof LoginFrameActivity) {
			LoginFrameActivity activity = (LoginFrameActivity) getActivity();
			etPhone.setText(activity.phone_phone);
			etVCode.setText(activity.phone_vcode);
			etPwd.setText(activity.phone_pwd);
			etPwdConfirm.setText(activity.phone_pwd_confirm);
			// Clearing right after reading means the stored values are applied once, on the first
			// view creation after the agreement page.
			activity.clearPhoneRegisterContent();
		}
		//设置手机输入框的清除按钮触发删除操作
		mClearIcon = getResources().getDrawable(R.drawable.cleardata_search);
		etPhone.addTextChangedListener(new MyTextWatcher(etPhone));
		etPhone.setOnTouchListener(new MyOnTouchListener(etPhone));
		//设置注册码输入框的清除按钮触发删除操作
		etVCode.addTextChangedListener(new MyTextWatcher(etVCode));
		etVCode.setOnTouchListener(new MyOnTouchListener(etVCode));
		//设置密码输入框的清除按钮触发删除操作
		etPwd.addTextChangedListener(new MyTextWatcher(etPwd));
		etPwd.setOnTouchListener(new MyOnTouchListener(etPwd));
		//设置密码确认输入框的清除按钮触发删除操作
		etPwdConfirm.addTextChangedListener(new MyTextWatcher(etPwdConfirm));
		etPwdConfirm.setOnTouchListener(new MyOnTouchListener(etPwdConfirm));
		//设置推挤的键盘模式
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		return v;
	}

	/**
	 * 开始定时器计时
	 */
	private void startTimeTimer(String phone) {
		// The previous countdown is cancelled first, so at most one TimeTimer is referenced at a
		// time.
		closeTimeTimer();
		timeTimer = new TimeTimer();
		timeTimer.execute(phone);
	}

	/**
	 * 手动关闭定时器线程
	 */
	private void closeTimeTimer() {
		if (timeTimer != null) {
			if (!timeTimer.isCancelled()) {
				// cancel(true) interrupts the worker thread. A cancelled AsyncTask runs
				// onCancelled instead of onPostExecute, so isFetchingCode is not reset by the task
				// itself.
				timeTimer.cancel(true);
			}
			timeTimer = null;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (task != null) {
			// cancel(false) lets a request already in flight finish but skips onPostExecute, so no
			// dialog or activity start is tried for a destroyed view.
			task.cancel(false);
			task = null;
		}
		closeTimeTimer();
		// Reset by hand because a cancelled timer never reaches the onPostExecute that clears this
		// flag.
		isFetchingCode = false;
	}

	/**
	 * 注册task（调用注册接口）
	 */
	class RegisterTask extends AsyncTask<Void, Void, Basedomain> {
		private String phone;
		private String pwd;
		private String vcode;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The values are copied here, so edits made while the request runs do not change what
			// is sent.
			phone = etPhone.getText().toString();
			pwd = etPwd.getText().toString();
			vcode = etVCode.getText().toString();
			if (loadingView != null) {
				loadingView.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected Basedomain doInBackground(Void... params) {
			Basedomain data = null;
			try {
				// The field text is read on the UI thread in onPreExecute. Any exception is swallowed and
				// leaves data null, which onPostExecute reports as a generic failure.
				data = HttpApiImpl.httpApiImpl.registerUser("",
						phone, pwd, "", "0", "mapp",
						vcode, AppSetting.PCODE, AppSetting.CLIENT_VERSION);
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
			//调用注册接口，处理返回结果
			if (result == null) {
				builder.setMessage("注册失败，请重试");
				builder.show();
			} else {
				// Error code "0" is success. "1012" and "1010" get fixed local messages, and any
				// other code shows the server's own message text.
				if (result.getErrorCode().equals("0")) {
					Toast.makeText(getActivity(), "注册成功", Toast.LENGTH_SHORT).show();
					UserInfo user = new UserInfo();
					user.setUid(result.getUid());
					// Only the uid is set on the new UserInfo before it is saved,
					// LoginFrameActivity is started and the current activity is finished.
					Preferences.saveUserInfo(user);
					Intent intent = new Intent(getActivity(), LoginFrameActivity.class);
					startActivityForResult(intent, 0);
					getActivity().finish();
				} else if (result.getErrorCode().equals("1012")) {
					builder.setMessage("该号码已被抢注，请更换手机号");
					builder.show();
				} else if (result.getErrorCode().equals("1010")) {
					builder.setMessage("邮箱已被占用，请更换邮箱");
					builder.show();
				} else {
					builder.setMessage(result.getMessage());
					builder.show();
				}
			}
		}
	}

	/**
	 * 定时器Task
	 */
	class TimeTimer extends AsyncTask<String, Integer, Basedomain> {
		/**
		 * 计时时长
		 */
		private int times = 30;

		/**
		 * The countdown length, times, starts at 30 seconds. The flag is raised on the UI thread
		 * before any background work, so a second click during the request is already blocked.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			//定时器开始执行，isFetchingCode设置为true
			isFetchingCode = true;
		}

		@Override
		protected Basedomain doInBackground(String... params) {
			Basedomain data = null;
			//开始获取验证码
			try {
				// The countdown begins only after the code request returns or throws, with the
				// exception swallowed; a slow server delays the first number shown.
				data = HttpApiImpl.httpApiImpl.getVCode(params[0], AppSetting.PCODE, AppSetting.CLIENT_VERSION);
			} catch (Exception e) {
				e.printStackTrace();
			}
			//开始倒数计时，每秒显示1次
			while (times != 0) {
				publishProgress(times);
				try {
					Thread.currentThread().sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				times--;
			}
			return data;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			// The number shown is read from the shared times field rather than from values.
			super.onProgressUpdate(values);
			//将获取验证码按钮上的文字设置为秒数
			btnGetCode.setText(String.valueOf(times));
		}

		@Override
		protected void onPostExecute(Basedomain result) {
			super.onPostExecute(result);
			//定时器执行完毕，isFetchingCode设置为false
			isFetchingCode = false;
			//将获取验证码按钮上的文字设置为“获取验证码”
			btnGetCode.setText("获取验证码");
			// A null result means the request threw. A result whose code is anything other than
			// "200" is also reported as a failed send.
			if (result == null) {
				Toast.makeText(getActivity(), "验证码发送失败，请重试", Toast.LENGTH_SHORT).show();
			} else {
				String code = result.getCode();
				Log.e("LL", "phone code: " + code);
				if (!code.equals("200")) {
					Toast.makeText(getActivity(), "验证码发送失败，请重试", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * 注册EditText的TextWatcher接口，当EditText内容的有无发生变化时，删除按钮的背景自动变动
	 */
	class MyTextWatcher implements TextWatcher {
		EditText mEditText;
		/**
		 * Records whether the field was empty at the last change, so the icon is only touched when
		 * emptiness flips.
		 */
		boolean isnull;

		public MyTextWatcher(EditText mEditteText) {
			super();
			this.mEditText = mEditteText;
			// The flag starts from the text present when the watcher is built, so the first
			// afterTextChanged compares against the real starting state.
			if (TextUtils.isEmpty(mEditteText.getText().toString())) {
				isnull = true;
			} else {
				isnull = false;
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// The drawable changes only on an empty/non-empty transition. For example, typing a
			// second character leaves the icon as it is.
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
	}

	/**
	 * 注册EditText的OnTouchListener接口，当删除按钮背景更改为可见时，该接口用来处理删除按钮被点击的情景。
	 */
	class MyOnTouchListener implements View.OnTouchListener {
		EditText mEditText;

		public MyOnTouchListener(EditText editText) {
			super();
			this.mEditText = editText;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			boolean res = false;
			switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					int curX = (int) event.getX();
					// A release within 60 pixels of the right edge counts as a tap on the clear
					// icon; the margin is in raw pixels, not dp.
					if (curX > v.getWidth() - 60) {
						if (!TextUtils.isEmpty(mEditText.getText())) {
							mEditText.setText("");
							// The input type is set to TYPE_NULL while the event is passed on, so
							// the field takes the touch without opening the keyboard; the saved
							// type is then restored.
							int cacheInputType = mEditText.getInputType();
							mEditText.setInputType(InputType.TYPE_NULL);
							mEditText.onTouchEvent(event);
							mEditText.setInputType(cacheInputType);
							// Returning true consumes the event. Other actions, releases elsewhere
							// and releases on an empty field return false and fall through to the
							// field's own handling.
							res = true;
						}
					}
					break;
			}
			return res;
		}
	}

	/**
	 * 点击注册按钮的回调
	 */
	View.OnClickListener registerClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String phone = etPhone.getText().toString();
			String vcode = etVCode.getText().toString();
			String pwd = etPwd.getText().toString();
			String pwdConfirm = etPwdConfirm.getText().toString();
			// All four fields must be non-empty. Checks then run in order (number format,
			// agreement, password format, match) and only the first failure is shown.
			if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(vcode) && !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(pwdConfirm)) {
				//检查所有数据输入无误
				if (!Utils.isMobileNO(phone)) {
					builder.setMessage("手机号码不符合要求");
					builder.show();
				} else if (!cbAgree.isChecked()) {
					builder.setMessage("请同意《乐视服务使用协议》");
					builder.show();
				} else if (!Utils.passwordFormat(pwd)) {
					builder.setMessage("密码必须为6-16位数字/字母");
					builder.show();
				} else if (!pwd.equals(pwdConfirm)) {
					builder.setMessage("确认密码不正确");
					builder.show();
				} else {
					// A valid click starts a new RegisterTask only when no earlier one is still running.
					if (task == null || task.getStatus() == AsyncTask.Status.FINISHED) {
						task = new RegisterTask();
						task.execute();
					}
				}
			}else{
				builder.setMessage("注册信息不能为空");
				builder.show();
			}
		}
	};
}
