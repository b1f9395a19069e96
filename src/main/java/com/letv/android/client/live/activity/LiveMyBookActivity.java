/*
 * Runs a tabbed pager of booked items with an edit mode that the nav bar's right-hand text turns
 * on and off. Entering or leaving edit mode sets the flag on the pager, the tab indicator and the
 * current page's fragment, shows or hides the bottom select and delete bar, and pads the content.
 * Select-all and delete are passed to the fragment at currentPage. Counts come back through
 * updateSelectState. Turning to another page resets edit state and hides the edit entry when that
 * page has no items.
 */
package com.letv.android.client.live.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.live.R;
import com.letv.android.client.live.adapter.LiveMyBookPageAdapter;
import com.letv.android.client.live.fragment.LiveMyBookFragment;
import com.letv.android.client.live.view.LiveBookTabPageIndicator;
import com.letv.android.client.live.view.MyBookViewPager;
import com.letv.core.utils.UIsUtils;

public class LiveMyBookActivity extends LetvBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**顶部 标题栏*/
    private TextView   navTitle, navRightText;
    private ImageView  navLeft;
    /**指示器*/
    private LiveBookTabPageIndicator tabIndicator;
    /**ViewPager*/
    private MyBookViewPager viewPager;
    private Button     selectButton, deleteButton;
    /**底部全选删除栏*/
    private View       deleteAndSelectLayout;
    /**
     * Null until init runs, and getCurrentFragment returns null in that case.
     */
    private LiveMyBookPageAdapter pageAdapter;
    /**当前页签*/
    private int 					currentPage;
    /**标题是否全选*/
    private boolean       			allSelected; 
    /**标题是否进入编辑状态*/
    private boolean           		editMode;

    /**
     * Gets 50 dp of bottom padding while the bottom bar shows, and none otherwise.
     */
    private LinearLayout contentLayout;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityName() {
        return this.getClass().getName();
    }

    @Override
    public String[] getAllFragmentTags() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_book_layout);
        initViews();
        // Must run after initViews, because it uses viewPager and tabIndicator, which initViews
        // looks up.
        init();
    }

    private void initViews() {
        navTitle = (TextView) findViewById(R.id.common_nav_title);
        navTitle.setText(R.string.mine_book);

        navLeft = (ImageView)findViewById(R.id.common_nav_left);
        navLeft.setOnClickListener(this);
        
        selectButton = (Button) findViewById(R.id.common_button_select);
        selectButton.setOnClickListener(this);

        deleteButton = (Button) findViewById(R.id.common_button_delete);
        deleteButton.setOnClickListener(this);

        tabIndicator = (LiveBookTabPageIndicator)findViewById(R.id.live_indicator);
        viewPager = (MyBookViewPager)findViewById(R.id.live_viewpager);

        navRightText = (TextView)findViewById(R.id.common_nav_right_text);
        navRightText.setText(R.string.btn_text_edit);
        navRightText.setVisibility(View.VISIBLE);
        navRightText.setOnClickListener(this);

        deleteAndSelectLayout = findViewById(R.id.layout_delete_and_select);
        contentLayout = (LinearLayout) findViewById(R.id.cn_layout);
    }

    private void init(){
        pageAdapter = new LiveMyBookPageAdapter(getSupportFragmentManager(),mContext);
        viewPager.setAdapter(pageAdapter);
        tabIndicator.setFrom(true);
        tabIndicator.setViewPager(viewPager);
        tabIndicator.refreshTabs();
        tabIndicator.setOnPageChangeListener(this);
    }

    private LiveMyBookFragment getCurrentFragment(){
        if(pageAdapter == null) return null;
        // Picks the fragment at currentPage from the adapter, so currentPage must be set before
        // this is called.
        return (LiveMyBookFragment) pageAdapter.getItem(currentPage);
    }

    /**重置标题状态*/
    private void resetEditState(){
    	// Clears only the flags and the edit state of the pager and indicator. The nav text,
    	// padding, bottom bar and fragment are left as they are.
    	allSelected = false;
        editMode = false;
        viewPager.setIsEdit(false);
        tabIndicator.setIsEdit(false);
    }

    /**更新标题删除按钮*/
    private void updateDeleteButton(int selectNum) {
        // With nothing selected the button is disabled and loses its listener. With 3 selected it
        // is enabled, shows the delete_with_number format filled with 3, and listens again.
        if(selectNum == 0){
            deleteButton.setEnabled(false);
            deleteButton.setText(R.string.btn_text_delete);
            deleteButton.setOnClickListener(null);
        }else{
            deleteButton.setEnabled(true);
            String text = String.format(getString(R.string.delete_with_number), selectNum);
            deleteButton.setText(text);
            deleteButton.setOnClickListener(this);
        }
    }

    private void updateBottomLayoutVisibility(){
        deleteAndSelectLayout.setVisibility(editMode ? View.VISIBLE:View.GONE);
    }

    private void updateSelectAllText(){
        selectButton.setText(allSelected ? R.string.btn_text_cancel_all : R.string.btn_text_pick_all);
    }

    public void setEditEntryVisible(boolean visible){
            navRightText.setVisibility(visible?View.VISIBLE : View.GONE);
            // Resets edit state on both paths. The bottom bar is hidden only when the edit entry
            // is hidden.
            resetEditState();
            if(!visible) {
                deleteAndSelectLayout.setVisibility(View.GONE);
            }
    }
    /**编辑按钮*/
    public void toggleEditMode(){
        // Flips the mode first, and every later step reads the new value.
        editMode = !editMode;
        viewPager.setIsEdit(editMode);
        tabIndicator.setIsEdit(editMode);
        updateBottomLayoutVisibility();
        navRightText.setText(editMode ? R.string.cancel : R.string.btn_text_edit);
        if (editMode) {
            // The 50 is in dp and is turned into pixels before it is used as padding.
            contentLayout.setPadding(0, 0, 0, UIsUtils.dipToPx(50));
        } else {
            contentLayout.setPadding(0, 0, 0, 0);
        }
        // Both branches pass 0 and false, so each toggle clears the delete count and the
        // select-all label.
        updateSelectState(editMode ? 0 : 0,false);
        if(getCurrentFragment()!=null) {
        	getCurrentFragment().setEditMode(editMode);
        }
    }

    /**全选 取消全选*/
    private void toggleSelectAll(){
        // The flag is flipped here before the fragment acts. The delete button then shows the
        // count the fragment returns.
        allSelected = !allSelected;
        updateSelectAllText();
        if(getCurrentFragment()!=null) {
        	int selectNum = getCurrentFragment().toggleSelectAll();
        	updateDeleteButton(selectNum);
        }
    }

    /**删除选中的条目*/
    private void deleteSelected() {
        if(getCurrentFragment()!=null) {
        	getCurrentFragment().deleteSelected();
        }
    }
    /**更新选中数*/
    public void updateSelectState(int selectNum,boolean isSelectAll) {
        // Overwrites allSelected with the caller's flag, so what the fragment reports wins over
        // the local toggle.
        updateDeleteButton(selectNum);
    	this.allSelected = isSelectAll;
        updateSelectAllText();
    }

    @Override
    public void onClick(View v) {
    	if(v.getId() == R.id.common_nav_right_text) { //编辑按钮
        	toggleEditMode();
        } else if(v.getId() == R.id.common_nav_left) {
        	 finish();
        } else if(v.getId() == R.id.common_button_select) {
        	toggleSelectAll();
        } else if(v.getId() == R.id.common_button_delete) {
        	 deleteSelected();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while editing only leaves edit mode and consumes the key. Otherwise the base class
        // handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK && editMode) {
            toggleEditMode();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stored before getCurrentFragment so the lookup uses the new page. An empty page hides
        // the edit entry and any other page shows it, and both cases reset edit state.
        currentPage = position;
        if (getCurrentFragment() != null) {
            int bookCount = getCurrentFragment().getItemCount();
            setEditEntryVisible(bookCount != 0 ? true:false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
