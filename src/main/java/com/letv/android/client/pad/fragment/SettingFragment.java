/*
 * Shows a settings page with two pairs of rows that exclude each other (playH/playM and
 * downloadH/downloadyM) and a use3G checkbox, keeping the choices in the "letv_setting" shared
 * preferences. onCreate opens the preferences and one editor. onCreateView inflates the layout,
 * binds the views and attaches the listeners. onActivityCreated then reads the stored values and
 * sets the check images and the checkbox. A tap on a row switches which of the pair's two images
 * is visible and saves the choice: the play rows save through Preferences.setPlayHd, while the
 * download rows and the checkbox commit through spEditor.
 */
package com.letv.android.client.pad.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.letv.android.client.pad.R;
import com.letv.android.client.pad.preference.Preferences;

public class SettingFragment extends Fragment {

	/**
	 * A single editor is made in onCreate and reused by every write. Each put is followed by
	 * commit, which writes to storage before returning.
	 */
	private SharedPreferences.Editor spEditor;
	private SharedPreferences spPreferences;
	private ImageView myletv_page_setting_layout_playH_img;
	private ImageView myletv_page_setting_layout_playM_img;
	private ImageView myletv_page_setting_layout_downloadH_img;
	private ImageView myletv_page_setting_layout_downloadM_img;
	private CheckBox myletv_page_setting_layout_use3G_checkbox;
	private LinearLayout myletv_page_setting_layout_downloadyM;
	private LinearLayout myletv_page_setting_layout_downloadH;
	private LinearLayout myletv_page_setting_layout_use3G;
	private LinearLayout myletv_page_setting_layout_playH;
	private LinearLayout myletv_page_setting_layout_playM;

	/**
	 * Attaches no arguments Bundle, so every instance builds its state only from the stored
	 * preferences.
	 */
	public static SettingFragment newInstance() {
		SettingFragment fragment = new SettingFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Opened here because onCreate runs before onActivityCreated and before any listener can
		// fire, and both rely on spPreferences and spEditor being set. MODE_PRIVATE keeps the file
		// to this app.
		spPreferences = this.getActivity().getSharedPreferences("letv_setting",
				Context.MODE_PRIVATE);
		spEditor = spPreferences.edit();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.myletv_page_setting, container,
				false);

		myletv_page_setting_layout_playH = (LinearLayout) v
				.findViewById(R.id.myletv_page_setting_layout_playH);
		myletv_page_setting_layout_playH_img = (ImageView) v
				.findViewById(R.id.myletv_page_setting_layout_playH_img);
		myletv_page_setting_layout_playM = (LinearLayout) v
				.findViewById(R.id.myletv_page_setting_layout_playM);
		myletv_page_setting_layout_playM_img = (ImageView) v
				.findViewById(R.id.myletv_page_setting_layout_playM_img);
		myletv_page_setting_layout_downloadH = (LinearLayout) v
				.findViewById(R.id.myletv_page_setting_layout_downloadH);
		myletv_page_setting_layout_downloadH_img = (ImageView) v
				.findViewById(R.id.myletv_page_setting_layout_downloadH_img);
		myletv_page_setting_layout_downloadyM = (LinearLayout) v
				.findViewById(R.id.myletv_page_setting_layout_downloadyM);
		myletv_page_setting_layout_downloadM_img = (ImageView) v
				.findViewById(R.id.myletv_page_setting_layout_downloadM_img);

		myletv_page_setting_layout_use3G = (LinearLayout) v
				.findViewById(R.id.myletv_page_setting_layout_use3G);
		myletv_page_setting_layout_use3G_checkbox = (CheckBox) v
				.findViewById(R.id.myletv_page_setting_layout_use3G_checkbox);

		// Both rows of each pair share one listener, which tells them apart by view id.
		myletv_page_setting_layout_playH.setOnClickListener(clickListener);
		myletv_page_setting_layout_playM.setOnClickListener(clickListener);
		myletv_page_setting_layout_downloadH.setOnClickListener(clickListener);
		myletv_page_setting_layout_downloadyM
				.setOnClickListener(clickListener);
		// This listener is registered before onActivityCreated calls setChecked. If the restored
		// value differs from the checkbox's current state, onCheckedChanged fires and commits that
		// same value again.
		myletv_page_setting_layout_use3G_checkbox
				.setOnCheckedChangeListener(checkedChangeListener);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 播放默认高清
		boolean playH = spPreferences.getBoolean("letv_setting_play_h", true);
		// All three keys default to true when absent, so a fresh install shows the playH and
		// downloadH images and a checked use3G box. This runs after onCreateView, so the image
		// fields are already bound.
		if (playH) {
			changePlayState(true);
		} else {
			changePlayState(false);
		}
		boolean downloadH = spPreferences.getBoolean("letv_setting_download_h",
				true);
		if (downloadH) {
			changeDownloadState(true);
		} else {
			changeDownloadState(false);
		}

		boolean use3gH = spPreferences.getBoolean(
				"letv_setting_use3g", true);
		myletv_page_setting_layout_use3G_checkbox.setChecked(use3gH);
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Only the four row ids are handled; any other id matches no case and does nothing.
			// Example: tapping playM calls changePlayState(false), which shows playM_img and hides
			// playH_img, then passes false to Preferences.setPlayHd.
			switch (v.getId()) {
			case R.id.myletv_page_setting_layout_playH:
				changePlayState(true);
				Preferences.setPlayHd(true);
				break;
			case R.id.myletv_page_setting_layout_playM:
				changePlayState(false);
				Preferences.setPlayHd(false);
				break;
			case R.id.myletv_page_setting_layout_downloadH:
				changeDownloadState(true);
				// Stored under the same key that onActivityCreated reads, so the download choice
				// is restored the next time the view is built.
				spEditor.putBoolean("letv_setting_download_h", true);
				spEditor.commit();
				break;
			case R.id.myletv_page_setting_layout_downloadyM:
				changeDownloadState(false);
				spEditor.putBoolean("letv_setting_download_h", false);
				spEditor.commit();
				break;
			}
		}
	};

	// 改变播放清晰度状态
	private void changePlayState(boolean isHd) {

		// Keeps exactly one of the two play images visible: isHd true shows playH_img and hides
		// playM_img, and false does the reverse. GONE also removes the hidden image's layout
		// space.
		myletv_page_setting_layout_playM_img
				.setVisibility(isHd ? View.GONE
						: View.VISIBLE);
		myletv_page_setting_layout_playH_img
				.setVisibility(isHd ? View.VISIBLE
						: View.GONE);
	}

	// 改变下载清晰度状态
	private void changeDownloadState(boolean isHd) {

		// Follows the same one-of-two rule as changePlayState, for the downloadH and downloadM
		// images.
		myletv_page_setting_layout_downloadH_img
				.setVisibility(isHd ? View.VISIBLE
						: View.GONE);

		myletv_page_setting_layout_downloadM_img
				.setVisibility(isHd ? View.GONE
						: View.VISIBLE);
	}

	private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// Saves every check change at once, including changes caused by setChecked in
			// onActivityCreated.
			spEditor.putBoolean("letv_setting_use3g", isChecked);
			spEditor.commit();
		}
	};
}
