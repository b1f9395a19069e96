/*
 * Drives the "My Letv" page, where six side entries (personal, favorites, settings, recommended
 * apps, feedback, about) each swap a fragment into the myletv_page_detail container and highlight
 * themselves. init binds the views and opens the starting entry. Every later click goes through
 * onClick, which calls changeLayout only when the tapped entry differs from currentLayout.
 * changeLayout first resets all six entries to their normal look, so at most one stays
 * highlighted. The activity registers itself with ActivityManager on create and start and clears
 * itself on destroy, and it holds VIP, recharge and consumption lists that clearData resets.
 */
package com.letv.android.client.pad.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.pad.ActivityManager;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.domain.Consume;
import com.letv.android.client.pad.domain.Group;
import com.letv.android.client.pad.domain.Rechange;
import com.letv.android.client.pad.domain.VipProduct;
import com.letv.android.client.pad.fragment.AboutFragment;
import com.letv.android.client.pad.fragment.CollectFragment;
import com.letv.android.client.pad.fragment.FeedbackFragment;
import com.letv.android.client.pad.fragment.PersonalInfoFragment;
import com.letv.android.client.pad.fragment.PersonalUnloginFragment;
import com.letv.android.client.pad.fragment.SettingFragment;
import com.letv.android.client.pad.fragment.SoftwareFragment;
import com.letv.android.client.pad.preference.Preferences;
import com.letv.android.client.pad.utils.FlurryUtil;
import com.letv.android.client.pad.widget.TabBarController;

public class MyLetvActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Entry currently shown as selected. init sets it before the first changeLayout and onClick
	 * replaces it, so it is non-null whenever a click arrives.
	 */
	View currentLayout;
	private RelativeLayout myletv_page_collect_relativelayout;
	 RelativeLayout myletv_page_personal_relativelayout;
	private RelativeLayout myletv_page_jingpin_relativelayout;
	private RelativeLayout myletv_page_setting_relativelayout;
	private RelativeLayout myletv_page_feedback_relativelayout;
	private RelativeLayout myletv_page_about_relativelayout;
	
	private ImageView myletv_page_collect_img;
	private ImageView myletv_page_personal_img;
	private ImageView myletv_page_jingpin_img;
	private ImageView myletv_page_setting_img;
	private ImageView myletv_page_feedback_img;
	private ImageView myletv_page_about_img;
	/**
	 * Read from the "isJingpin" extra in onCreate before init runs: init opens the recommended-apps
	 * entry when it is set, else the personal entry.
	 */
	boolean isJingpin = false;
	public boolean isVip = false;
	
	/**
	 * Public lists for VIP products, recharges and consumptions. Nothing in this class fills them,
	 * and clearData sets all three back to null.
	 */
	public Group<VipProduct> vipProducts = null;
	public Group<Rechange> rechanges = null;
	public Group<Consume> consumes = null;

	/**
	 * Loads the layout, reads the start flag and registers with ActivityManager as unfinished and
	 * active, then builds the entries. The title text is set last, after init has bound the views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myletv_page);
		
		isJingpin = getIntent().getBooleanExtra("isJingpin", false);
		ActivityManager.unFinishActivitys.add(this);
		ActivityManager.setmActiveActivity(this);
		// Turns on verbose FragmentManager logging for the whole process, not just for this
		// screen.
		FragmentManager.enableDebugLogging(true);
		init();
		((TextView) findViewById(R.id.titlebar_title)).setText("我的乐视");
		
	}

	/**
	 * Binds the six entry layouts and their icons, makes this activity the click handler of each
	 * layout, and opens the starting entry. It must run after setContentView, since every
	 * findViewById here needs the inflated myletv_page layout.
	 */
	private void init() {
		myletv_page_personal_relativelayout = (RelativeLayout) findViewById(R.id.myletv_page_personal_relativelayout);
		myletv_page_personal_img = (ImageView) findViewById(R.id.myletv_page_personal_img);
		myletv_page_collect_relativelayout = (RelativeLayout) findViewById(R.id.myletv_page_collect_relativelayout);
		myletv_page_collect_img = (ImageView) findViewById(R.id.myletv_page_collect_img);
		myletv_page_setting_relativelayout = (RelativeLayout) findViewById(R.id.myletv_page_setting_relativelayout);
		myletv_page_setting_img = (ImageView) findViewById(R.id.myletv_page_setting_img);
		myletv_page_jingpin_relativelayout = (RelativeLayout) findViewById(R.id.myletv_page_jingpin_relativelayout);
		myletv_page_jingpin_img = (ImageView) findViewById(R.id.myletv_page_jingpin_img);
		myletv_page_feedback_relativelayout = (RelativeLayout) findViewById(R.id.myletv_page_feedback_relativelayout);
		myletv_page_feedback_img = (ImageView) findViewById(R.id.myletv_page_feedback_img);
		myletv_page_about_relativelayout = (RelativeLayout) findViewById(R.id.myletv_page_about_relativelayout);
		myletv_page_about_img = (ImageView) findViewById(R.id.myletv_page_about_img);
		myletv_page_personal_relativelayout.setOnClickListener(this);
		myletv_page_collect_relativelayout.setOnClickListener(this);
		myletv_page_setting_relativelayout.setOnClickListener(this);
		myletv_page_jingpin_relativelayout.setOnClickListener(this);
		myletv_page_feedback_relativelayout.setOnClickListener(this);
		myletv_page_about_relativelayout.setOnClickListener(this);
		// Defaults to personal, and the jingpin branch overrides it, so currentLayout always
		// matches the entry that changeLayout opens.
		currentLayout = myletv_page_personal_relativelayout;
		if (isJingpin) {
			currentLayout = myletv_page_jingpin_relativelayout;
			changeLayout(R.id.myletv_page_jingpin_relativelayout);
		} else {
			changeLayout(R.id.myletv_page_personal_relativelayout);
		}
	}

	/**
	 * Resets every icon to its normal drawable and clears every row background (resource 0 removes
	 * it). It then gives the entry whose id matches its selected icon and slip background, and
	 * replaces the detail fragment. An id that matches no case leaves all six entries
	 * unhighlighted and the detail pane unchanged.
	 */
	private void changeLayout(int id){
		myletv_page_personal_img.setBackgroundResource(R.drawable.myletv_personal_normal);
		myletv_page_personal_relativelayout.setBackgroundResource(0);
		myletv_page_collect_img.setBackgroundResource(R.drawable.myletv_fav_right_normal);
		myletv_page_collect_relativelayout.setBackgroundResource(0);
		myletv_page_setting_img.setBackgroundResource(R.drawable.myletv_setting_right_normal);
		myletv_page_setting_relativelayout.setBackgroundResource(0);
		myletv_page_feedback_img.setBackgroundResource(R.drawable.myletv_feedback_right_normal);
		myletv_page_feedback_relativelayout.setBackgroundResource(0);
		myletv_page_about_img.setBackgroundResource(R.drawable.myletv_about_right_normal);
		myletv_page_about_relativelayout.setBackgroundResource(0);
		myletv_page_jingpin_img.setBackgroundResource(R.drawable.myletv_jingpin_right_normal);
		myletv_page_jingpin_relativelayout.setBackgroundResource(0);
		switch(id){
		case R.id.myletv_page_personal_relativelayout:
			myletv_page_personal_img.setBackgroundResource(R.drawable.myletv_personal_selected);
			myletv_page_personal_relativelayout.setBackgroundResource(R.drawable.myletv_slip_right_bg);
			// Login state is checked each time this entry opens, so after logging in, switching
			// away and back shows the info fragment instead of the logged-out one.
			boolean isLogin = Preferences.isLogin();
			if (isLogin){
				// Each replace commits a fresh fragment instance without addToBackStack, so Back
				// leaves the activity rather than returning to the previous entry.
				getSupportFragmentManager().beginTransaction().replace(R.id.myletv_page_detail, PersonalInfoFragment.newInstance()).commit();
			} else {
				getSupportFragmentManager().beginTransaction().replace(R.id.myletv_page_detail, PersonalUnloginFragment.newInstance()).commit();
			}
			break;
		case R.id.myletv_page_collect_relativelayout:
			myletv_page_collect_img.setBackgroundResource(R.drawable.myletv_fav_right_selected);
			myletv_page_collect_relativelayout.setBackgroundResource(R.drawable.myletv_slip_right_bg);
			getSupportFragmentManager().beginTransaction().replace(R.id.myletv_page_detail, CollectFragment.newInstance()).commit();
			break;
		case R.id.myletv_page_setting_relativelayout:
			myletv_page_setting_img.setBackgroundResource(R.drawable.myletv_setting_right_selected);
			myletv_page_setting_relativelayout.setBackgroundResource(R.drawable.myletv_slip_right_bg);
			getSupportFragmentManager().beginTransaction().replace(R.id.myletv_page_detail, SettingFragment.newInstance()).commit();
			break;
		case R.id.myletv_page_jingpin_relativelayout:
			myletv_page_jingpin_img.setBackgroundResource(R.drawable.myletv_jingpin_right_selected);
			myletv_page_jingpin_relativelayout.setBackgroundResource(R.drawable.myletv_slip_right_bg);
			getSupportFragmentManager().beginTransaction().replace(R.id.myletv_page_detail, SoftwareFragment.newInstance()).commit();
			break;
		case R.id.myletv_page_feedback_relativelayout:
			myletv_page_feedback_img.setBackgroundResource(R.drawable.myletv_feedback_right_selected);
			myletv_page_feedback_relativelayout.setBackgroundResource(R.drawable.myletv_slip_right_bg);
			getSupportFragmentManager().beginTransaction().replace(R.id.myletv_page_detail, FeedbackFragment.newInstance()).commit();
			break;
		case R.id.myletv_page_about_relativelayout:
			myletv_page_about_img.setBackgroundResource(R.drawable.myletv_about_right_selected);
			myletv_page_about_relativelayout.setBackgroundResource(R.drawable.myletv_slip_right_bg);
			getSupportFragmentManager().beginTransaction().replace(R.id.myletv_page_detail, AboutFragment.newInstance()).commit();
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		// Hides the soft keyboard before switching, using the focused view's window token. This is
		// skipped when no view has focus, since getCurrentFocus would return null.
		if(getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// Compares ids rather than views. Tapping the entry that is already selected, e.g.
		// personal right after start, does nothing, and its fragment is not rebuilt.
		if(v.getId() != currentLayout.getId()){
			currentLayout = v;
			changeLayout(v.getId());
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}
	
	/**
	 * Marks this as the active activity again and highlights the myletvtab button before
	 * super.onStart, then starts the Flurry session. onStop ends that session after super.onStop.
	 */
	@Override
	protected void onStart() {
		ActivityManager.setmActiveActivity(this);
		TabBarController.updateButtonBar(this, R.id.myletvtab);
		super.onStart();
		FlurryUtil.onStart(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		FlurryUtil.onStop(this);
	}
	
	/**
	 * Clears the active-activity slot in ActivityManager that onCreate and onStart set to this
	 * activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityManager.clearActiveActivity(this);
	}

	/**
	 * Opens the app's Play Store listing through an ACTION_VIEW intent, and the View argument is
	 * not used. If no installed app can handle the link, startActivity throws
	 * ActivityNotFoundException.
	 */
	public void addComment(View v){
		String url = "https://play.google.com/store/apps/details?id=com.letv.android.client.pad";
	    Intent intent = new Intent(Intent.ACTION_VIEW);
	    intent.setData(Uri.parse(url));
	    startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("LL", "MyLetvActivity: "+resultCode);
		// Only the result code is checked. Any RESULT_OK, whatever its request code, swaps the
		// detail pane to PersonalInfoFragment without changing which entry is highlighted. Other
		// codes leave the page as it is.
		switch (resultCode) {
		case Activity.RESULT_OK:/*登录成功 返回resultcode*/
			getSupportFragmentManager().beginTransaction().replace(R.id.myletv_page_detail, PersonalInfoFragment.newInstance()).commit();
			break;
		}
	}

	/**
	 * Drops the references to the three lists. isVip is left unchanged.
	 */
	public void clearData(){
		vipProducts = null;
		rechanges = null;
		consumes = null;
	}

}
