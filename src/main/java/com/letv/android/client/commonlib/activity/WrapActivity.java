/*
 * Base activity that reports no fragment tags and defines BatchActionCallback, the list hooks a
 * batch-delete screen implements to enter, leave and act on edit mode.
 */
package com.letv.android.client.commonlib.activity;

public abstract class WrapActivity extends LetvBaseActivity {
	@Override
	public String[] getAllFragmentTags() {
		return null;
	}

	/**
	 * 所有的编辑事件回调
	 */
	public interface BatchActionCallback {
		/**
		 * 进入编辑模式
		 */
		void showEditMode();

		/**
		 * 退出编辑模式
		 */
		void showEditEntry();

		/**
		 * 刷新选中
		 */
		void refreshCheckStates();

		/**
		 * 选中个数
		 */
		int getSelectedCount();

		/**
		 * table为空
		 */
		boolean isEmpty();

		/**
		 * 按下全选
		 */
		void onSelectAll();

		/**
		 * 按下删除
		 */
		void onDelete();

	}
}
