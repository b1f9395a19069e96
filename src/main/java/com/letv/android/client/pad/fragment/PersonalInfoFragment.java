/*
 * Shows the signed-in user's profile and lets them edit phone, email and password. onCreateView
 * inflates the layout and starts GetUserInfoTask, which fetches the profile, balance and cancel
 * time with the stored token; its onPostExecute keeps them in fields, and fillUserInfo copies them
 * into the views. The update button toggles isEdit: entering edit mode makes the fields typeable
 * and attaches MyTextWatcher instances that show a clear icon, and leaving it validates input
 * against mUserInfo, may start UpdateUserInfoTask, then locks the fields and empties the password
 * ones. MyOnTouchListener clears a field when its right edge is tapped while editing, and
 * ShowPosswordEvent folds the password section open and shut.
 */
package com.letv.android.client.pad.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.android.client.pad.AppSetting;
import com.letv.android.client.pad.HttpApiImpl;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.activity.MyLetvActivity;
import com.letv.android.client.pad.domain.BalanceData;
import com.letv.android.client.pad.domain.Basedomain;
import com.letv.android.client.pad.domain.CancelData;
import com.letv.android.client.pad.domain.UserInfo;
import com.letv.android.client.pad.preference.Preferences;
import com.letv.android.client.pad.utils.StatisticsUtils;
import com.letv.android.client.pad.utils.Utils;
import com.letv.android.client.pad.widget.Toast;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PersonalInfoFragment extends BaseFragment {

	ImageView ivUser;
	ImageView ivIsVip;
	TextView tvUsername;
	TextView tvPoint;
	EditText etPhone;
	EditText etMail;
	EditText etOldPwd;
	EditText etNewPwd;
	EditText etNewPwdConfirm;
	Button btnLogout;
	Button btnUpdate;
	TextView tvCancelTime;
	View loadingView;

	DisplayImageOptions options;

	/**
	 * Current profile load. onStop cancels it, and onStart starts a fresh one only if it was
	 * cancelled and no profile was stored.
	 */
	GetUserInfoTask task = null;
	UpdateUserInfoTask updateTask = null;
	/**
	 * True while the fields are editable. updateClickListener reads it to choose between
	 * validating and entering edit mode, and MyOnTouchListener clears a field only while it is
	 * true.
	 */
	boolean isEdit = false;

	/**
	 * Set only by a GetUserInfoTask whose response has error code "0". The edit path and
	 * UpdateUserInfoTask read it without a null check, so they assume a profile has loaded.
	 */
	UserInfo mUserInfo;
	/**
	 * Both come from the last successful load; balance becomes "0" when the server returns it
	 * blank, and a blank cancelTime hides its label.
	 */
	String balance;
	String cancelTime;

	/**
	 * Copied from the fields on the UI thread before the update starts, because
	 * changeInputEdit(false) empties those fields right after the task is launched, while
	 * doInBackground still needs the values.
	 */
	private String oldPwd;
	private String newPwd;
	private String newPwdConfirm;

	/**
	 * One builder shared by every validation error: each check sets its own message and shows it,
	 * and the single button only dismisses.
	 */
	AlertDialog.Builder builder = null;

	// 下拉标题
	private ImageView passordTitleTipImage;
	// 内容布局
	private LinearLayout passwordContentLayout;
	// 标题布局
	private LinearLayout passwordTitleLayout;
	// 标题一下的线
	private ImageView passwordTitleLineImage;

	/**
	 * Visible only when the profile supplies an avatar URL.
	 */
	ImageView imageViewSubject;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// default_user is drawn while an avatar loads and when its URI is empty; loaded images are
		// cached in memory and on disk.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_user).showImageForEmptyUri(R.drawable.default_user).cacheInMemory().cacheOnDisc().build();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_personal_info, container, false);
		initHeader(v);
		setCurrent(tvPersonalInfo);
		initView(v);

		// Runs after initView because onPreExecute disables btnUpdate and btnLogout, which must
		// already be bound.
		task = new GetUserInfoTask();
		task.execute();

		// 输入错误提示框
		builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("提示");
		builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		// Loaded before any changeInputEdit(true) can use it; initView's earlier
		// changeInputEdit(false) only removes drawables, so it does not need the icon yet.
		mClearIcon = getResources().getDrawable(R.drawable.cleardata_search);
		return v;
	}

	public static Fragment newInstance() {
		PersonalInfoFragment f = new PersonalInfoFragment();
		return f;
	}

	@Override
	public void onStop() {
		super.onStop();
		// Cancelling with interruption means onPostExecute is skipped, so a load cut off here
		// leaves mUserInfo null, which is what onStart checks.
		if (task != null && !task.isCancelled()) {
			task.cancel(true);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// A load that finished with a network or server error is not cancelled, so it is not
		// retried here.
		if (task != null && task.isCancelled() && mUserInfo == null) {
			task = new GetUserInfoTask();
			task.execute();
		}
	}

	/**
	 * Binds the views, gives all five fields the clear-tap listener and the password title its
	 * fold toggle, and ends in view mode.
	 */
	private void initView(View v) {
		ivUser = (ImageView) v.findViewById(R.id.imageView1);
		tvUsername = (TextView) v.findViewById(R.id.tv_username);
		ivIsVip = (ImageView) v.findViewById(R.id.iv_vip);
		tvPoint = (TextView) v.findViewById(R.id.tv_point);

		etPhone = (EditText) v.findViewById(R.id.et_personal_phone);
		etMail = (EditText) v.findViewById(R.id.et_personal_mail);
		etOldPwd = (EditText) v.findViewById(R.id.et_old_pwd);
		etNewPwd = (EditText) v.findViewById(R.id.et_new_pwd);
		etNewPwdConfirm = (EditText) v.findViewById(R.id.et_password_confirm);

		tvCancelTime = (TextView) v.findViewById(R.id.tv_cancel_time);

		imageViewSubject = (ImageView) v.findViewById(R.id.imageViewSubject);

		btnLogout = (Button) v.findViewById(R.id.btn_logout);
		btnLogout.setOnClickListener(logoutClickListener);

		btnUpdate = (Button) v.findViewById(R.id.btn_update);
		btnUpdate.setOnClickListener(updateClickListener);

		passwordTitleLayout = (LinearLayout) v.findViewById(R.id.personal_password_modify_title);
		passwordContentLayout = (LinearLayout) v.findViewById(R.id.personal_password_modify_content);
		passordTitleTipImage = (ImageView) v.findViewById(R.id.personal_modify_tip_img);
		passwordTitleLineImage = (ImageView) v.findViewById(R.id.personal_password_line);

		loadingView = v.findViewById(R.id.pb_login);
		etMail.setOnTouchListener(new MyOnTouchListener(etMail));
		etPhone.setOnTouchListener(new MyOnTouchListener(etPhone));
		etOldPwd.setOnTouchListener(new MyOnTouchListener(etOldPwd));
		etNewPwd.setOnTouchListener(new MyOnTouchListener(etNewPwd));
		etNewPwdConfirm.setOnTouchListener(new MyOnTouchListener(etNewPwdConfirm));

		passwordTitleLayout.setOnClickListener(new ShowPosswordEvent());

		// Starts read-only: no input type, empty password fields and no clear icons.
		changeInputEdit(false);
	}

	/**
	 * After confirmation it clears the login flag, records a statistics event, has MyLetvActivity
	 * clear its data and swaps the detail pane for PersonalUnloginFragment. The cast assumes the
	 * host is MyLetvActivity.
	 */
	OnClickListener logoutClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("提示");
			builder.setMessage("确认注销吗？");
			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Preferences.setLogin(false);
					MyLetvActivity activity = (MyLetvActivity) PersonalInfoFragment.this.getActivity();
					StatisticsUtils.statisticsLoginAndEnv(activity, 3, true);
					activity.clearData();
					getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.myletv_page_detail, PersonalUnloginFragment.newInstance()).commit();
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.show();
		}

	};
	/**
	 * Checks run in the order phone, email, password. The first failure shows the dialog and
	 * returns while still in edit mode, so the user can correct the input without retyping the
	 * rest.
	 */
	OnClickListener updateClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (isEdit) {
				boolean updateMobile = false;
				boolean updateMail = false;
				boolean updatePassword = false;
				String phone = etPhone.getText().toString().trim();
				String mail = etMail.getText().toString().trim();
				oldPwd = etOldPwd.getText().toString().trim();
				newPwd = etNewPwd.getText().toString().trim();
				newPwdConfirm = etNewPwdConfirm.getText().toString().trim();
				// A phone counts as changed when the stored value is empty or "null" and the input
				// is not, or when a stored value differs from the input. For example, stored
				// "null" with input "" means no change, while a stored number with the input
				// cleared is a change that must then pass isMobileNO.
				if ((isEmpty(mUserInfo.getMobile()) && !isEmpty(phone)) || (!isEmpty(mUserInfo.getMobile()) && !mUserInfo.getMobile().equals(phone))) {
					if (!com.letv.android.client.pad.utils.Utils.isMobileNO(phone)) {
						builder.setMessage("请输入正确的手机号");
						builder.show();
						return;
					}
					updateMobile = true;
				}
				if ((isEmpty(mUserInfo.getEmail()) && !isEmpty(mail)) || (!isEmpty(mUserInfo.getEmail()) && !mUserInfo.getEmail().equals(mail))) {
					if (!Utils.isEmailFormat(mail)) {
						builder.setMessage("请输入正确的邮箱");
						builder.show();
						return;
					}
					updateMail = true;
				}
				// The password block runs if any of the three fields has text: old password, then
				// new password must be non-empty, the confirmation must equal the new one, and the
				// new one must pass passwordFormat.
				if (!TextUtils.isEmpty(oldPwd) || !TextUtils.isEmpty(newPwd) || !TextUtils.isEmpty(newPwdConfirm)) {
					if (TextUtils.isEmpty(oldPwd)) {
						builder.setMessage("旧密码不能为空");
						builder.show();
						return;
					}

					if (TextUtils.isEmpty(newPwd)) {
						builder.setMessage("新密码不能为空");
						builder.show();
						return;
					}

					if (!newPwd.equals(newPwdConfirm)) {
						builder.setMessage("确认密码不正确");
						builder.show();
						return;
					}

					if (!Utils.passwordFormat(newPwd)) {
						builder.setMessage("密码必须为6-16位数字/字母");
						builder.show();
						return;
					}
					updatePassword = true;
				}

				// The flags go in the order mobile, mail, password, matching params[0], params[1]
				// and params[2] in UpdateUserInfoTask.
				if (updateMobile || updateMail || updatePassword) {
					updateTask = new UpdateUserInfoTask();
					updateTask.execute(updateMobile, updateMail, updatePassword);
				}
				// Edit mode is left even when nothing changed; this clears the password fields,
				// which is why their text was copied into fields above.
				isEdit = false;
				btnUpdate.setBackgroundResource(R.drawable.btn_edit);

				changeInputEdit(isEdit);
			} else {
				isEdit = true;
				btnUpdate.setBackgroundResource(R.drawable.btn_finish);

				changeInputEdit(isEdit);
			}
		}
	};

	/**
	 * Treats the literal "null" in any letter case as empty, so "NULL" returns true just like ""
	 * or null.
	 */
	private boolean isEmpty(String str) {
		return TextUtils.isEmpty(str) || str.equalsIgnoreCase("null") ? true : false;
	}

	private void changeInputEdit(boolean isEdit) {
		if (isEdit) {
			etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
			etMail.setInputType(InputType.TYPE_CLASS_TEXT);
			etOldPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			etNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			etNewPwdConfirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			// A new watcher is added on every entry into edit mode and removed again when editing
			// is switched off, so each field has at most one.
			etPhone.addTextChangedListener(phoneWatcher = new MyTextWatcher(etPhone));
			// Fields that already hold text get the icon now, because the watcher reacts only to
			// later edits.
			if (!TextUtils.isEmpty(etPhone.getText())) {
				etPhone.setCompoundDrawablesWithIntrinsicBounds(null, null, mClearIcon, null);
			}
			etMail.addTextChangedListener(mailWatcher = new MyTextWatcher(etMail));
			if (!TextUtils.isEmpty(etMail.getText())) {
				etMail.setCompoundDrawablesWithIntrinsicBounds(null, null, mClearIcon, null);
			}
			etOldPwd.addTextChangedListener(oldPwdWatcher = new MyTextWatcher(etOldPwd));
			if (!TextUtils.isEmpty(etOldPwd.getText())) {
				etOldPwd.setCompoundDrawablesWithIntrinsicBounds(null, null, mClearIcon, null);
			}
			etNewPwd.addTextChangedListener(newPwdWatcher = new MyTextWatcher(etNewPwd));
			if (!TextUtils.isEmpty(etNewPwd.getText())) {
				etNewPwd.setCompoundDrawablesWithIntrinsicBounds(null, null, mClearIcon, null);
			}
			etNewPwdConfirm.addTextChangedListener(newPwdConfirmWatcher = new MyTextWatcher(etNewPwdConfirm));
			if (!TextUtils.isEmpty(etNewPwdConfirm.getText())) {
				etNewPwdConfirm.setCompoundDrawablesWithIntrinsicBounds(null, null, mClearIcon, null);
			}
		} else {
			// Watchers are removed before the password fields are emptied so setText("") does not
			// trigger them; the icons are then removed directly.
			etPhone.removeTextChangedListener(phoneWatcher);
			etMail.removeTextChangedListener(mailWatcher);
			etOldPwd.removeTextChangedListener(oldPwdWatcher);
			etNewPwd.removeTextChangedListener(newPwdWatcher);
			etNewPwdConfirm.removeTextChangedListener(newPwdConfirmWatcher);
			// TYPE_NULL makes the field non-editable while the stored text stays visible.
			etPhone.setInputType(InputType.TYPE_NULL);
			etMail.setInputType(InputType.TYPE_NULL);
			etOldPwd.setText("");
			etOldPwd.setInputType(InputType.TYPE_NULL);
			etNewPwd.setText("");
			etNewPwd.setInputType(InputType.TYPE_NULL);
			etNewPwdConfirm.setText("");
			etNewPwdConfirm.setInputType(InputType.TYPE_NULL);
			etPhone.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			etMail.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			etOldPwd.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			etNewPwd.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			etNewPwdConfirm.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
	}

	/**
	 * Reads mUserInfo, balance and cancelTime, so it must run after GetUserInfoTask has stored
	 * them.
	 */
	private void fillUserInfo() {
		updateHeader();
		String picture = mUserInfo.getPicture();
		if (picture != null) {
			// The picture is a comma-separated list, and the second entry is used only when there
			// are at least three. For example, "a,b,c" shows "b", while "a,b" shows nothing and
			// hides imageViewSubject. A null picture leaves both views untouched.
			String[] iconArr = picture.split(",");
			String icon = "";
			if (iconArr.length > 2) {
				icon = iconArr[1];
			}
			if (!TextUtils.isEmpty(icon)) {
				ImageLoader.getInstance().displayImage(icon, ivUser, options);
				imageViewSubject.setVisibility(View.VISIBLE);
			} else {
				imageViewSubject.setVisibility(View.GONE);
			}
		}
		String isvip = mUserInfo.getIsvip();
		// A real nickname wins; otherwise the name falls back to a generic member or user label
		// chosen by the VIP flag.
		if (!TextUtils.isEmpty(mUserInfo.getNickname()) && !mUserInfo.getNickname().equals("null")) {
			tvUsername.setText(mUserInfo.getNickname());
		} else if (!TextUtils.isEmpty(isvip)) {
			if (isvip.equals("1")) {
				tvUsername.setText("乐视会员");
			} else {
				tvUsername.setText("乐视用户");
			}
		}
		if (!TextUtils.isEmpty(isvip)) {
			if (isvip.equals("1")) {
				ivIsVip.setVisibility(View.VISIBLE);
			} else {
				ivIsVip.setVisibility(View.GONE);
			}
		}
		if (!TextUtils.isEmpty(cancelTime)) {
			tvCancelTime.setVisibility(View.VISIBLE);
			tvCancelTime.setText("有效时间：" + Utils.timeStringShort(cancelTime));
		} else {
			tvCancelTime.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(balance)) {
			tvPoint.setText(balance);
		}
		// Phone and email are only overwritten when the server has a real value, so "null" never
		// appears in the fields.
		if (!TextUtils.isEmpty(mUserInfo.getMobile()) && !mUserInfo.getMobile().equals("null")) {
			etPhone.setText(mUserInfo.getMobile());
		}
		if (!TextUtils.isEmpty(mUserInfo.getEmail()) && !mUserInfo.getEmail().equals("null")) {
			etMail.setText(mUserInfo.getEmail());
		}
	}

	/**
	 * Makes three requests in sequence: the profile by token, then balance and cancel time by
	 * username. Any exception, including a null profile, makes the result null and triggers the
	 * network error toast.
	 */
	class GetUserInfoTask extends AsyncTask<String, Void, UserInfo> {

		CancelData cd;
		BalanceData bd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			btnUpdate.setEnabled(false);
			btnLogout.setEnabled(false);
		}

		@Override
		protected UserInfo doInBackground(String... params) {
			UserInfo userInfo = null;
			try {
				// 取会员信息
				String tk = Preferences.getUserInfo().getTk();
				// Logs only whether a token exists, not the token itself.
				Log.e("LL", "uid in sp: " + !TextUtils.isEmpty(tk));
				userInfo = HttpApiImpl.httpApiImpl.getUserInfoByTk(tk);
				bd = HttpApiImpl.httpApiImpl.getBalance(userInfo.getUsername(), AppSetting.PCODE, AppSetting.CLIENT_VERSION);
				cd = HttpApiImpl.httpApiImpl.getCancelTime(userInfo.getUsername());
			} catch (Exception e) {
				e.printStackTrace();
				userInfo = null;
			}
			return userInfo;
		}

		@Override
		protected void onPostExecute(UserInfo result) {
			super.onPostExecute(result);
			btnUpdate.setEnabled(true);
			btnLogout.setEnabled(true);
			if (result == null) {
				Toast.makeText(getActivity(), "网络异常，请重试", Toast.LENGTH_SHORT).show();
			} else if (result.getErrorCode().equals("0")) {
				// A VIP flag of "1" is kept only while the current time in milliseconds has not
				// passed canceltime. For example, a canceltime smaller than
				// System.currentTimeMillis() turns isvip into "0".
				if (result.getIsvip().equals("1")) {
					if (System.currentTimeMillis() > Long.valueOf(cd.getCanceltime())) {
						result.setIsvip("0");
					} else {
						result.setIsvip("1");
					}
				}
				mUserInfo = result;
				balance = bd.getBalance();
				if (TextUtils.isEmpty(balance)) {
					balance = "0";
				}
				cancelTime = cd.getCanceltime();
				// Saved after the expiry check, so the stored profile and activity.isVip agree
				// with what fillUserInfo shows.
				Preferences.saveUserInfo(result);
				if (getActivity() instanceof MyLetvActivity) {
					MyLetvActivity activity = (MyLetvActivity) getActivity();
					if (result.getIsvip().equals("1")) {
						activity.isVip = true;
					} else {
						activity.isVip = false;
					}
				}
				fillUserInfo();
			} else {
				Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Returns one slot per requested change, with 1 meaning success. Server messages for rejected
	 * changes collect in errorMsg for the final toast.
	 */
	class UpdateUserInfoTask extends AsyncTask<Boolean, Void, Integer[]> {

		StringBuffer errorMsg = new StringBuffer();
		boolean isChangePhone = false;
		boolean isChangeEmail = false;
		boolean isChangePassword = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (loadingView != null) {
				loadingView.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected Integer[] doInBackground(Boolean... params) {
			Integer[] results = { 0, 0, 0 };
			if (params[0]) {

			}
			if (params[1]) {

			}
			if (params[2]) {
				isChangePassword = true;
				try {
					// Sends the profile uid, the copied old and new passwords and the stored
					// token. A non-"0" error code leaves the slot at 0 and adds the server
					// message.
					Basedomain domain = HttpApiImpl.httpApiImpl.modifyPassword(mUserInfo.getUid(), oldPwd, newPwd, Preferences.getUserInfo().getTk());
					if (domain.getErrorCode().equals("0")) {
						results[2] = 1;
					} else {
						errorMsg.append(domain.getMessage()).append(" ");
					}
				} catch (Exception e) {
					results[2] = 0;
					e.printStackTrace();
				}
			}
			return results;
		}

		@Override
		protected void onPostExecute(Integer[] result) {
			super.onPostExecute(result);
			if (loadingView != null) {
				loadingView.setVisibility(View.GONE);
			}
			// When no slot succeeded it shows the collected errors and restores phone and email
			// from mUserInfo, undoing what the user typed in those fields.
			if (result[0] == 0 && result[1] == 0 && result[2] == 0) {
				Toast.makeText(getActivity(), "修改失败:" + errorMsg.toString(), Toast.LENGTH_SHORT).show();
				if (!TextUtils.isEmpty(mUserInfo.getMobile()) && !mUserInfo.getMobile().equals("null")) {
					etPhone.setText(mUserInfo.getMobile());
				}
				if (!TextUtils.isEmpty(mUserInfo.getEmail()) && !mUserInfo.getEmail().equals("null")) {
					etMail.setText(mUserInfo.getEmail());
				}
			} else if (result[0] == 1 && result[1] == 1 && result[2] == 1) {
				if (result[1] == 1) {
					Toast.makeText(getActivity(), "修改成功,请登录新的邮箱进行激活 " + errorMsg.toString(), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getActivity(), "修改成功 " + errorMsg.toString(), Toast.LENGTH_SHORT).show();
				}
			} else {
				// On partial success it lists each change that went through, followed by any
				// server errors.
				StringBuffer sb = new StringBuffer();
				if (result[0] == 1) {
					sb.append("修改手机号成功").append(" ");
				}
				if (result[1] == 1) {
					sb.append("修改邮箱成功,请登录新的邮箱进行激活").append(" ");
				}
				if (result[2] == 1) {
					sb.append("修改密码成功").append(" ");
				}
				Toast.makeText(getActivity(), sb.toString() + " " + errorMsg.toString(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Clears a field's text on ACTION_UP in its rightmost 60 px, where the clear icon sits, but
	 * only in edit mode and when there is text. For example, with width 400, a tap at x=350 passes
	 * 350 > 340 and clears the field.
	 */
	class MyOnTouchListener implements OnTouchListener {

		EditText mEditText;

		public MyOnTouchListener(EditText editText) {
			mEditText = editText;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			boolean returnValue = false;
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				// 点击右侧清除图标区域时清空输入
				int curX = (int) event.getX();
				if (curX > v.getWidth() - 60 && !TextUtils.isEmpty(mEditText.getText()) && isEdit) {
					mEditText.setText("");
					// The up event is passed to the field while its input type is TYPE_NULL, and
					// the saved type is then restored; returning true consumes the touch.
					int cacheInputType = mEditText.getInputType();
					mEditText.setInputType(InputType.TYPE_NULL);
					mEditText.onTouchEvent(event);
					mEditText.setInputType(cacheInputType);
					returnValue = true;
				}
				break;
			default:
				break;
			}
			return returnValue;
		}
	}

	/**
	 * Shown at the right end of non-empty fields in edit mode; it is shared by changeInputEdit and
	 * every MyTextWatcher.
	 */
	private Drawable mClearIcon;

	/**
	 * Kept so changeInputEdit(false) can remove the exact instances it added.
	 */
	private MyTextWatcher phoneWatcher, mailWatcher, oldPwdWatcher, newPwdWatcher, newPwdConfirmWatcher;

	/**
	 * isnull records whether the field was empty at the last check, so the icon changes only on
	 * empty/non-empty transitions. Typing "a" into an empty field shows it once, typing "b"
	 * changes nothing, and deleting both letters hides it.
	 */
	class MyTextWatcher implements TextWatcher {

		EditText mEditText;
		boolean isnull;

		/**
		 * The initial state matches the icon that changeInputEdit sets right after creating the
		 * watcher.
		 */
		public MyTextWatcher(EditText mEditteText) {
			mEditText = mEditteText;
			if (TextUtils.isEmpty(mEditteText.getText().toString())) {
				isnull = true;
			} else
				isnull = false;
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

		}

	}

	/**
	 * show starts false, so the first click opens the content, hides the title line and flips the
	 * arrow up. Closing uses INVISIBLE, so the content keeps its space.
	 */
	private class ShowPosswordEvent implements OnClickListener {
		private boolean show;

		public ShowPosswordEvent() {

		}

		@Override
		public void onClick(View v) {
			if (show) {
				passwordTitleLineImage.setVisibility(View.VISIBLE);
				passwordContentLayout.setVisibility(View.INVISIBLE);
				passordTitleTipImage.setImageResource(R.drawable.personal_modify_password_tip_down);
			} else {
				passwordTitleLineImage.setVisibility(View.GONE);
				passwordContentLayout.setVisibility(View.VISIBLE);
				passordTitleTipImage.setImageResource(R.drawable.personal_modify_password_tip_up);
			}
			show = !show;
		}
	}
}
