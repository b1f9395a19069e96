/*
 * Shows the user's profile cards in a vertical list that can be reordered by dragging, and saves
 * the new order when the right-hand title text is tapped. The cards come from
 * MineCardSortManager.getHomeBlock() and go to ManagerCardAdapter, which receives the
 * ItemTouchHelper and reports whether the order changed. Saving joins each card's type with
 * underscores into a preference and marks the cards as edited. It then pushes the list back into
 * MineCardSortManager and closes the screen with result 1004.
 */
package com.letv.android.client.letvmine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.letvmine.R;
import com.letv.android.client.letvmine.adapter.ManagerCardAdapter;
import com.letv.android.client.letvmine.listener.ItemDragHelperCallback;
import com.letv.android.client.letvmine.utils.MineCardSortManager;
import com.letv.core.bean.MyProfileListBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.ToastUtils;

import java.util.List;

/**
 * 管理我的卡片
 */
public class ManagerCardActivity extends LetvBaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView rightTextView;
    private RecyclerView cardList;

    private List<MyProfileListBean.MyProfileBean> cards;
    private ManagerCardAdapter adapter;

    /**
     * Does nothing for a null context; the screen is opened with startActivity, so no request code
     * is attached.
     */
    public static void start(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, ManagerCardActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_card);
        // The cards are loaded before the views are bound, and bindViews must run before init
        // because init uses cardList and rightTextView.
        cards = MineCardSortManager.getHomeBlock();
        bindViews();
        init();
    }

    // 初始化可拖拽排序的卡片列表
    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        cardList.setLayoutManager(layoutManager);

        ItemDragHelperCallback itemDragHelperCallback = new ItemDragHelperCallback();
        ItemTouchHelper touchHelper = new ItemTouchHelper(itemDragHelperCallback);
        // Attaching the helper gives the list drag gestures driven by ItemDragHelperCallback; the
        // same helper is then passed to the adapter.
        touchHelper.attachToRecyclerView(cardList);

        adapter = new ManagerCardAdapter(this, touchHelper, cards, rightTextView, cardList);
        cardList.setAdapter(adapter);
    }

    // 绑定控件并设置点击监听
    private void bindViews() {
        cardList = (RecyclerView) findViewById(R.id.list_card);

        backButton = this.findViewById(R.id.nav_left);
        backButton.setOnClickListener(this);
        rightTextView = this.findViewById(R.id.nav_right_text);
        rightTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.nav_left) {
            finish();
        } else if (id == R.id.nav_right_text) {
            saveCardOrder();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String[] getAllFragmentTags() {
        return null;
    }

    @Override
    public String getActivityName() {
        return ManagerCardActivity.class.getName();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    private void saveCardOrder() {
        try {
            // When the adapter reports no reordering, nothing is written and the screen stays
            // open.
            if (!adapter.getSortChanged()) {
                return;
            }
            StringBuilder stringBuilder = new StringBuilder();
            List<MyProfileListBean.MyProfileBean> myProfileBeans = adapter.getItems();
            if (BaseTypeUtils.isListEmpty(myProfileBeans)) {
                return;
            }
            for (MyProfileListBean.MyProfileBean myProfileBean : myProfileBeans) {
                // A null item ends the method here, before the edited flag, toast and result are
                // set.
                if (myProfileBean == null) {
                    return;
                }
                stringBuilder.append(myProfileBean.type);
                stringBuilder.append("_");
                String neworder = stringBuilder.toString();
                if (!TextUtils.isEmpty(neworder)) {
                    // The preference is rewritten on every pass with the trailing underscore
                    // dropped, so the last pass leaves the full order: for types 3, 1, 2 the
                    // writes are "3", "3_1", then "3_1_2".
                    PreferencesManager.getInstance().setMineCardSort(neworder.substring(0, neworder.length() - 1));
                }
            }
            PreferencesManager.getInstance().setHasEditMineCard(true);
            // Clearing the flag keeps a repeated tap from saving again before the screen closes.
            adapter.setSortChanged(false);
            ToastUtils.showToast(this, R.string.mine_manager_card_complete);
            MineCardSortManager.updateList(myProfileBeans);
            setResult(1004);
            finish();
        } catch (Exception e) {
            // An exception anywhere in saving is only printed, and the screen stays open.
            e.printStackTrace();
        }
    }
}
