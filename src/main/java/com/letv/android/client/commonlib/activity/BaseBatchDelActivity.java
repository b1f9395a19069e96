/*
 * Drives a batch-delete edit mode for list screens: the right nav text switches between browsing
 * and editing, and a bottom bar offers select-all and delete. The list belongs to the subclass,
 * which answers the BatchActionCallback methods for emptiness, selected count, check refresh,
 * select-all and delete. This class keeps editMode, allSelected and editEnabled and redraws the
 * nav, bar and buttons from them. View references are looked up in onResume, so the helpers that
 * touch views work only after the first onResume, while the loading dialog exists from onCreate
 * onward.
 */
package com.letv.android.client.commonlib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.letv.android.client.commonlib.R;
import com.letv.android.client.commonlib.view.LoadingDialog;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.UIsUtils;

public abstract class BaseBatchDelActivity extends WrapActivity implements
		View.OnClickListener, WrapActivity.BatchActionCallback {
	/**
	 * True while the list is in edit mode. The nav text and back flip it, and clearEditMode and
	 * exitEditMode clear it.
	 */
	private boolean editMode = false;
	private boolean allSelected = false;
	/**
	 * Once false, updateEditView, clearEditMode and exitEditMode stop changing the right nav text;
	 * only setRightNavVisible sets it false.
	 */
	private boolean editEnabled = true;
	private LoadingDialog loadingDialog;
	private View bottomBar, navLeft;
	private TextView deleteButton, rightNavText, selectButton;

	/**
	 * Clicks are dropped whenever LetvUtils.checkClickEvent(200L) returns false; otherwise the
	 * view id picks the edit toggle, delete, or the select-all toggle.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (!LetvUtils.checkClickEvent(200L)) {
				return;
			}
			int id = v.getId();
			if (id == R.id.common_nav_right_text) {
				Log.d("batchDebug", "In BaseBatchDelActivity - onClick() 编辑被点击");
				if (isEditBlocked()) {
					return;
				}
				editMode = !editMode;
				// Check states are refreshed before the nav and bar are redrawn, so updateEditView
				// runs with the list already in the new mode.
				refreshCheckStates();
				updateEditView();
			} else if (id == R.id.common_button_delete) {
				onDelete();
			} else if (id == R.id.common_button_select) {
				// updateSelection at the end sets the final delete-button state from the count the
				// subclass reports, not from the colour set in either branch; e.g. cancelling
				// select-all with 0 selected leaves delete disabled.
				allSelected = !allSelected;
				if (allSelected) {
					selectButton.setText(R.string.btn_text_cancel_all);
					deleteButton.setTextColor(getResources().getColor(
							R.color.letv_color_ffe42112));
					onSelectAll();
				} else {
					deleteButton.setTextColor(getResources().getColor(
							R.color.letv_color_7fE42112));
					selectButton.setText(R.string.btn_text_pick_all);
					refreshCheckStates();
				}
				updateSelection(getSelectedCount(), allSelected);
			}
		}
	};

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (UIsUtils.isLockLandscape) {
			UIsUtils.setScreenLandscape(this);
		}
		loadingDialog = new LoadingDialog(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		initBatchDelView2();

	}

	/**
	 * 初始化控件
	 */
	public void initBatchDelView2() {
		// Runs on every resume, so views are found again and listeners attached again each time;
		// the three TextView ids must exist in the layout because their lookups are dereferenced
		// at once.
		Log.d("batchDebug", "In BaseBatchDelActivity - initBatchDelView()");
		bottomBar = findViewById(R.id.bottom_delete);
		deleteButton = (TextView) findViewById(R.id.common_button_delete);
		deleteButton.setOnClickListener(clickListener);
		rightNavText = (TextView) findViewById(R.id.common_nav_right_text);
		rightNavText.setOnClickListener(clickListener);
		selectButton = (TextView) findViewById(R.id.common_button_select);
		selectButton.setOnClickListener(clickListener);
		navLeft = findViewById(R.id.common_nav_left);
	}

	/**
	 * Updates only the flag and the select button text; the delete button is left as it is.
	 */
	public void setAllSelected(boolean isSelected) {
		allSelected = isSelected;
		updateSelectButtonText();
	}

	private void updateSelectButtonText() {
		selectButton.setText(allSelected ? R.string.btn_text_cancel_all
				: R.string.btn_text_pick_all);
	}

	public boolean isEditMode() {
		return editMode;
	}

	public boolean isAllSelected() {
		return allSelected;
	}

	/**
	 * Hook that returns false here; when it returns true, the edit toggle and back while in edit
	 * mode both do nothing.
	 */
	public boolean isEditBlocked() {
		return false;
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public String getActivityName() {
		return null;
	}

	/**
	 * 设置右侧导航按钮是否显示
	 */
	public void setRightNavVisible(boolean b) {
		// editEnabled goes false whatever b is, so from now on the visibility set here is no
		// longer changed by the edit-mode helpers.
		editEnabled = false;
		this.rightNavText.setVisibility(b ? View.VISIBLE : View.GONE);
	}

	private void updateEditView() {
		// Every redraw starts with select-all cleared, matching the delete button reset to its
		// zero state at the end.
		allSelected = false;
		boolean isEmpty = isEmpty();
		// With editing allowed there are three outcomes: a non-empty list in edit mode shows
		// Cancel, the select button and the bottom bar; a non-empty list otherwise shows Edit and
		// hides the bar; an empty list hides both the nav text and the bar.
		if (editEnabled) {
			if (!isEmpty && editMode) {
				rightNavText.setVisibility(View.VISIBLE);
				selectButton.setVisibility(View.VISIBLE);
				bottomBar.setVisibility(View.VISIBLE);
				rightNavText.setText(R.string.cancel);
				showEditMode();
			} else {
				if (!isEmpty) {
					rightNavText.setVisibility(View.VISIBLE);
					bottomBar.setVisibility(View.GONE);
					navLeft.setVisibility(View.VISIBLE);
					rightNavText.setText(R.string.btn_text_edit);
					showEditEntry();
				} else {
					rightNavText.setVisibility(View.GONE);
					bottomBar.setVisibility(View.GONE);
				}
			}
		}
		updateDeleteButton(0);
		updateSelectButtonText();
	}

	private void updateDeleteButton(int count) {
		// Zero means disabled, with the plain delete label and the faded colour; any other count
		// enables the button and formats delete_with_number, so a count of 3 fills 3 into that
		// label.
		if (count == 0) {
			deleteButton.setEnabled(false);
			deleteButton.setText(R.string.btn_text_delete);
			deleteButton.setTextColor(getResources().getColor(
					R.color.letv_color_7fE42112));
		} else {
			deleteButton.setEnabled(true);
			String deleteText = String.format(
					getString(R.string.delete_with_number), count);
			deleteButton.setText(deleteText);
			deleteButton.setTextColor(getResources().getColor(
					R.color.letv_color_ffe42112));
		}
	}

	public void dismissDialog() {
		// Any exception from the dialog is caught and printed, so dismissing never passes an error
		// on to the caller.
		try {
			if (loadingDialog != null && loadingDialog.isShowing())
				loadingDialog.cancel();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 刷新选中数量
	 */
	public void updateSelection(int count, boolean isAllSelected) {
		updateDeleteButton(count);
		setAllSelected(isAllSelected);
	}

	/**
	 * Shows the dialog if it is hidden and cancels it if it is shown; exceptions are printed, not
	 * thrown.
	 */
	public void toggleDialog() {
		try {
			if (!loadingDialog.isShowing()) {
				loadingDialog.show();
			} else {
				loadingDialog.cancel();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Leaves edit mode without calling showEditEntry or showing the left nav, unlike exitEditMode,
	 * so the subclass rows are not told to redraw for browsing.
	 */
	public void clearEditMode() {
		editMode = false;
		allSelected = false;
		updateSelectButtonText();
		updateDeleteButton(0);
		if (editEnabled) {
			if (!isEmpty()) {
				rightNavText.setVisibility(View.VISIBLE);
				rightNavText.setText(R.string.btn_text_edit);
			} else {
				rightNavText.setVisibility(View.GONE);
			}
		}
		// The bar is hidden even when editEnabled is false.
		bottomBar.setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		// In edit mode, back leaves edit mode the way the Cancel text does instead of closing the
		// activity; if editing is blocked, back does nothing.
		if (isEditMode()) {
			if (isEditBlocked()) {
				return;
			}
			editMode = !editMode;
			refreshCheckStates();
			updateEditView();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Same reset as clearEditMode, plus showing the left nav and calling showEditEntry so the
	 * subclass redraws its rows for browsing.
	 */
	public void exitEditMode() {
		editMode = false;
		allSelected = false;
		updateSelectButtonText();
		updateDeleteButton(0);
		if (editEnabled) {
			if (!isEmpty()) {
				rightNavText.setVisibility(View.VISIBLE);
				rightNavText.setText(R.string.btn_text_edit);
			} else {
				rightNavText.setVisibility(View.GONE);
			}
		}
		navLeft.setVisibility(View.VISIBLE);
		showEditEntry();
		bottomBar.setVisibility(View.GONE);
	}
}
