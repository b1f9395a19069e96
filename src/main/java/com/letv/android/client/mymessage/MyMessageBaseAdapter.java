/*
 * Base for message list adapters: it holds the edit-mode flag, the context and a login flag read
 * once from PreferencesManager at construction, and declares the selection and read-marking
 * operations that each concrete adapter runs over its own items.
 */
package com.letv.android.client.mymessage;

import android.content.Context;
import android.widget.BaseAdapter;

import com.letv.core.db.PreferencesManager;

import java.util.List;

import notice.MessageStateListener;

/**
 * 消息适配器基类
 * 
 */
public abstract class MyMessageBaseAdapter extends BaseAdapter implements MessageStateListener {

    protected boolean selectMode = false; // 编辑模式
    protected boolean isLogin = false;
    // 上下文
    protected Context context;

    public MyMessageBaseAdapter(Context context) {
        this.context = context;
        isLogin = PreferencesManager.getInstance().isLogin();
    }

    /**
     * 进入选择模式刷新列表
     */
    void enterSelectMode() {
        selectMode = true;

        // Refresh so every row is bound again with selectMode now set.
        notifyDataSetChanged();
    }

    /**
     * 退出选择模式
     */
    void exitSelectMode() {
        // Only the flag is cleared here, with no refresh; MySystemMessageAdapter's override clears
        // the selections and redraws after calling this.
        selectMode = false;
    }

    /**
     * 获取当前选中消息个数
     * 
     * @return
     */
    abstract int getSelectedCount();

    /**
     * 获取选中信息记录Id
     * 
     * @return
     */
    abstract List<String> getSelectedIds();

    /**
     * 切换消息记录选中状态
     * 
     * @param index
     */
    abstract void toggleSelection(int index);

    /**
     * 标记消息记录为已读
     * 
     * @param id
     */
    abstract void markRead(int id);

    /**
     * 标记所有消息为已读
     */
    abstract void markAllRead();

}
