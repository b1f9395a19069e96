/*
 * Shows a login form whose button, once both fields hold text, starts a background task that sends
 * the entered name and password through HttpApiImpl and gets back a UserInfo. On the main thread,
 * a null result shows a network-error dialog. A result whose error code is "0" saves the user
 * through Preferences, records statistics, returns RESULT_OK with an intent whose action is
 * refeshDetail and finishes the activity, and any other code shows the server's message. The
 * register and find-password links replace this fragment inside the activity's fragment_container.
 * Each field shows a clear icon while it holds text, and a tap near its right edge empties it.
 * Typing '@' in the name field offers completions built from a fixed list of mail domains.
 */
package com.letv.android.client.pad.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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
import android.widget.Toast;

import com.letv.android.client.pad.AppSetting;
import com.letv.android.client.pad.HttpApiImpl;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.domain.UserInfo;
import com.letv.android.client.pad.preference.Preferences;
import com.letv.android.client.pad.utils.StatisticsUtils;

public class LoginFragment extends Fragment {

    public static Context context;

    /**
     * 用户名 EditText
     */
    AutoCompleteTextView etUsername;
    /**
     * 密码 EditText
     */
    EditText etPassword;
    /**
     * 自动登录 CheckBox
     */
    CheckBox cbLoginAuto;

    /**
     * 登录时等待
     */
    View loadingView;

    /**
     * Replaced by a new task on each login tap that passes the empty-field check, and cancelled in
     * onStop if it is not already cancelled.
     */
    LoginTask task = null;

    /**
     * Built once per view with a title and a single button that dismisses; each use only swaps the
     * message, and each show creates a new dialog.
     */
    AlertDialog.Builder builder = null;

    public static LoginFragment newInstance() {
        LoginFragment f = new LoginFragment();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_login, container, false);
        loadingView = v.findViewById(R.id.pb_login);
        etUsername = (AutoCompleteTextView) v.findViewById(R.id.et_login_name);
        etPassword = (EditText) v.findViewById(R.id.et_login_pwd);
        cbLoginAuto = (CheckBox) v.findViewById(R.id.cb_login_auto);
        Button btnLogin = (Button) v.findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(loginClickListener);
        Button btnBack = (Button) v.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(closeClickListener);
        Button btnRegister = (Button) v.findViewById(R.id.btn_register);
        btnRegister.setOnClickListener(registerClickListener);
        TextView tvFindPwd = (TextView) v.findViewById(R.id.tv_forget_pwd);
        tvFindPwd.setOnClickListener(findPwdClickListener);
        etUsername.addTextChangedListener(mTextWatcher);
        etUsername.setOnTouchListener(new MyOnTouchListener(etUsername));
        etPassword.addTextChangedListener(mTextWatcher1);
        etPassword.setOnTouchListener(new MyOnTouchListener(etPassword));
        builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });
        // Loaded here, while both fields are still empty, because both text watchers put it on the
        // fields once text appears.
        mClearIcon = getResources().getDrawable(R.drawable.cleardata_search);
        return v;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen mid-request discards the result; onCancelled then hides the spinner,
        // and onPostExecute does not run.
        if (task != null && !task.isCancelled())
            task.cancel(true);
    }

    /**
     * 登录
     */
    class LoginTask extends AsyncTask<String, Void, UserInfo> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (loadingView != null)
                loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            if (loadingView != null)
                loadingView.setVisibility(View.GONE);
        }

        @Override
        protected UserInfo doInBackground(String... params) {
            UserInfo userInfo = null;
            try {
                // execute is called with no arguments, so the name and password are read straight
                // from the fields here; any exception leaves userInfo null, which onPostExecute
                // reports as a network error.
                userInfo = HttpApiImpl.httpApiImpl.login(getActivity(), etUsername.getText().toString(), etPassword
                        .getText().toString(), "1", "mapp", AppSetting.PCODE,AppSetting.CLIENT_VERSION);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return userInfo;

        }

        @Override
        protected void onPostExecute(UserInfo result) {
            super.onPostExecute(result);
            if (loadingView != null)
                loadingView.setVisibility(View.GONE);
            if (result == null) {
                builder.setMessage("网络异常，请重试");
                builder.show();
            } else {
                // A non-empty vipday shows a one-time long toast and is then blanked on the result
                // before saveUserInfo below, so the saved user does not carry it.
                if (!TextUtils.isEmpty(result.getVipday())) {
                    Toast.makeText(getActivity(), "尊贵的三星 GALAXY_Tab_S的用户，您已经成功获得Letv尊享会员三个月，请在个人中心查看.", Toast.LENGTH_LONG).show();
                    result.setVipday("");

                }
                String errorCode = result.getErrorCode();
                // Only the exact string "0" counts as success; a null or any other code falls
                // through to the message dialog.
                if (errorCode != null && errorCode.equals("0")) {
                    StatisticsUtils.statisticsLoginAndEnv(getActivity(), 2, true);
                    StatisticsUtils.statisticsLoginAndEnv(getActivity(), 2, false);
                    Preferences.saveUserInfo(result);
                    // Auto-login is only ever switched on here; an unchecked box leaves any
                    // earlier setting as it was.
                    if (cbLoginAuto.isChecked()) {

                        Preferences.setLogin(true);
                    }
                    Intent mIntent = new Intent("refeshDetail");
                    getActivity().setResult(Activity.RESULT_OK, mIntent);
                    getActivity().finish();
                    // finish only schedules the close, so getActivity still returns the activity
                    // here, and a keyboard left open by the fields is hidden.
                    if (getActivity().getCurrentFocus() != null) {
                        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                                        InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                } else {
                    builder.setMessage(result.getMessage());
                    builder.show();
                }
            }
        }
    }

    View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An empty name or password shows the dialog instead, so this button never starts
            // LoginTask with an empty field.
            if (!TextUtils.isEmpty((etUsername.getText().toString()))
                    && !TextUtils.isEmpty(etPassword.getText().toString())) {
                task = new LoginTask();
                task.execute();
            } else {
                builder.setMessage("登录名和密码不能为空");
                builder.show();
            }
        }
    };

    View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getActivity().finish();
        }
    };

    View.OnClickListener registerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The keyboard is hidden before the swap, because the focused field is about to be
            // removed.
            if (getActivity().getCurrentFocus() != null) {
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
            }
            // The replace is committed without addToBackStack, so Back does not return to this
            // form.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, RegisterSelectFragment.newInstance()).commit();
        }
    };

    View.OnClickListener findPwdClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, FindPwdSelectFragment.newInstance()).commit();
        }
    };

    private Drawable mClearIcon;

    private TextWatcher mTextWatcher = new TextWatcher() {
        // Records whether the clear icon is currently absent, so the drawables are set only when
        // the field switches between empty and non-empty.
        boolean isnull = true;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Suggestions appear only when the text is longer than one character and ends with
            // '@'; for example, "ab@" yields "ab@" followed by each mailPostfix entry, in order.
            if (s.length() > 1) {
                if (s.charAt(s.length() - 1) == '\u0040') {
                    String[] mails = new String[mailPostfix.length];
                    String mailSuffix = etUsername.getText().toString();
                    for (int i = 0; i < mailPostfix.length; ++i) {
                        mails[i] = mailSuffix + mailPostfix[i];
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.mail_fill, mails);

                    etUsername.setAdapter(adapter);
                } else {
                    // Any other text installs an empty adapter, which clears earlier suggestions.
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                            android.R.layout.simple_dropdown_item_1line, new String[] {});
                    etUsername.setAdapter(adapter);
                }
            } else {
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_dropdown_item_1line, new String[] {});
                etUsername.setAdapter(adapter);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) {
                if (!isnull) {
                    etUsername.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    isnull = true;
                }
            } else {
                if (isnull) {
                    etUsername.setCompoundDrawablesWithIntrinsicBounds(null, null, mClearIcon, null);
                    isnull = false;
                }
            }

        }
    };
    private TextWatcher mTextWatcher1 = new TextWatcher() {
        // The same empty-state flag as in the name watcher, kept separately for the password
        // field.
        boolean isnull = true;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) {
                if (!isnull) {
                    etPassword.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    isnull = true;
                }
            } else {
                if (isnull) {
                    etPassword.setCompoundDrawablesWithIntrinsicBounds(null, null, mClearIcon, null);
                    isnull = false;
                }
            }

        }
    };

    /**
     * Lets a tap on a field's clear icon empty that field.
     */
    class MyOnTouchListener implements View.OnTouchListener {
        EditText mEditText;

        public MyOnTouchListener(EditText editText) {
            mEditText = editText;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean z = false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    int curX = (int) event.getX();
                    // An ACTION_UP in the last 60 pixels of a non-empty field's width clears it;
                    // on a field 400 pixels wide, x = 350 clears it and x = 300 does not.
                    if (curX > v.getWidth() - 60 && !TextUtils.isEmpty(mEditText.getText())) {
                        mEditText.setText("");
                        int cacheInputType = mEditText.getInputType();// backup the input type
                        mEditText.setInputType(InputType.TYPE_NULL);// disable soft input
                        mEditText.onTouchEvent(event);// call native handler
                        mEditText.setInputType(cacheInputType);// restore input type
                        // Returning true consumes the event, so the view's own handler, already
                        // called above, does not run a second time.
                        z = true;
                    }
                    break;
            }
            return z;
        }
    }

    /**
     * The domain suffixes added after a typed '@'; each entry becomes one suggestion, in this
     * order.
     */
    public static final String[] mailPostfix = {"163.com","sina.com","qq.com","sohu.com","126.com","gmail.com","hotmail.com","yahoo.com"};

}
