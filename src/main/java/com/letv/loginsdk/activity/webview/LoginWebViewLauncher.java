/*
 * Starts ZenroMexLoginWebViewActivity in one of several modes, chosen by the integer extra
 * "TAG_WHAT": 0 modify password, 1 open a URL, 2 bind phone, 3 find password, 5 login record. Each
 * entry point builds its intent with createIntent and its bundle with createBundle, then adds
 * mode-specific extras such as a token, a title string, the title-bar flag or a login type. Bind
 * and modify flows start for a result, with request code 0 or 1; find password and login record
 * start without one. The static fields pass state outside the intent, and later calls overwrite
 * it.
 */
package com.letv.loginsdk.activity.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.letv.loginsdk.R;

import app.account.BindCallback;
import app.account.AccountSession;

public class LoginWebViewLauncher {

  /**
   * Only startThirdBindPhone sets this, to true; nothing in this class sets it back to false.
   */
  public static boolean isThirdBinding;

  /**
   * Set only by startBindPhoneWithCallback; a later call replaces the earlier callback.
   */
  public static BindCallback resultCallback;

  /**
   * Every bundle begins with the mode code, so callers only add the extras for that mode.
   */
  private static Bundle createBundle(int tag) {
    Bundle extras = new Bundle();
    extras.putInt("TAG_WHAT", tag);
    return extras;
  }

  public static void openUrl(Activity activity, String url) {
    Intent intent = createIntent(activity);
    Bundle extras = createBundle(1);
    extras.putBoolean("TAG_HAS_TITLE_BAR", true);
    extras.putString("TAG_URL", url);
    intent.putExtras(extras);
    activity.startActivityForResult(intent, 0);
  }

  /**
   * A null activity returns silently; a null token is still passed on, unlike the callback variant
   * below.
   */
  public static void startBindPhone(Activity activity, String ssoToken, int loginType) {
    if (activity == null) return;
    Intent intent = createIntent(activity);
    Bundle extras = createBundle(2);
    extras.putString("TAG_SSOTOKEN", ssoToken);
    extras.putBoolean("TAG_HAS_TITLE_BAR", true);
    extras.putString("TAG_TITLE_TEXT", activity.getString(R.string.bind_phone_title));
    extras.putInt("LOGIN_TYPE", loginType);
    intent.putExtras(extras);
    activity.startActivityForResult(intent, 0);
  }

  public static void startBindPhoneWithCallback(Activity activity, String ssoToken, BindCallback callback) {
    // If either argument is null it returns before storing the callback, so any earlier callback
    // stays in place.
    if (activity == null || ssoToken == null) return;
    resultCallback = callback;
    Intent intent = createIntent(activity);
    Bundle extras = createBundle(2);
    extras.putString("TAG_SSOTOKEN", ssoToken);
    extras.putBoolean("TAG_HAS_TITLE_BAR", true);
    extras.putString("TAG_TITLE_TEXT", activity.getString(R.string.bind_phone_title));
    intent.putExtras(extras);
    activity.startActivityForResult(intent, 0);
  }

  /**
   * Started with startActivity, so the caller gets no onActivityResult for this flow.
   */
  public static void startFindPassword(Activity activity) {
    Intent intent = createIntent(activity);
    Bundle extras = createBundle(3);
    extras.putBoolean("TAG_HAS_TITLE_BAR", true);
    extras.putString("TAG_TITLE_TEXT", activity.getString(R.string.personalinfo_find_password));
    intent.putExtras(extras);
    activity.startActivity(intent);
  }

  /**
   * The token comes from the AccountSession singleton at call time rather than from a parameter.
   */
  public static void startLoginRecord(Activity activity) {
    Intent intent = createIntent(activity);
    Bundle extras = createBundle(5);
    extras.putBoolean("TAG_HAS_TITLE_BAR", true);
    extras.putString("TAG_SSOTOKEN", AccountSession.getInstance().getSsoToken());
    extras.putString("TAG_TITLE_TEXT", activity.getString(R.string.zenromex_login_record));
    intent.putExtras(extras);
    activity.startActivity(intent);
  }

  public static void startModifyPassword(Activity activity, String ssoToken) {
    Intent intent = createIntent(activity);
    Bundle extras = createBundle(0);
    extras.putString("TAG_SSOTOKEN", ssoToken);
    extras.putBoolean("TAG_HAS_TITLE_BAR", true);
    extras.putString("TAG_TITLE_TEXT", activity.getString(R.string.personalinfo_modify_password));
    intent.putExtras(extras);
    activity.startActivityForResult(intent, 0);
  }

  /**
   * 第三方登录绑定手机号
   */
  public static void startThirdBindPhone(Activity activity, String ssoToken, int loginType) {
    if (activity == null) return;
    isThirdBinding = true;
    Intent intent = createIntent(activity);
    Bundle extras = createBundle(2);
    // The third-party token goes under TAG_THIRDTOKEN, not TAG_SSOTOKEN, so the activity can tell
    // the two bind flows apart.
    extras.putString("TAG_THIRDTOKEN", ssoToken);
    extras.putBoolean("TAG_HAS_TITLE_BAR", true);
    extras.putString("TAG_TITLE_TEXT", activity.getString(R.string.bind_phone_title));
    extras.putInt("LOGIN_TYPE", loginType);
    intent.putExtras(extras);
    // Request code 1 lets the caller's onActivityResult separate this flow from the other bind and
    // modify flows, which use 0.
    activity.startActivityForResult(intent, 1);
  }

  private static Intent createIntent(Activity activity) {
    return new Intent(activity, ZenroMexLoginWebViewActivity.class);
  }

}
