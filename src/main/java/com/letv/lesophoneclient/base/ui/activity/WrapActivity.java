/*
 * Activity base that adds a layout and an optional presenter to the parameter handling inherited
 * from StubActivity. onCreate sets the layout from getLayoutResID, then calls initData,
 * initPresenter and onBindUIView in that order, then the presenter's onCreate. A subclass must
 * assign presenter inside one of those hooks for it to get lifecycle calls. Pause, resume and
 * destroy are passed on to the presenter when one is set. A touch outside a focused text field
 * also hides the soft keyboard.
 */
package com.letv.lesophoneclient.base.ui.activity;

import app.log.LogUtil2;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.letv.lesophoneclient.base.presenter.Presenter;
import com.letv.lesophoneclient.utils.KeyBoardUtils;

import java.lang.reflect.Field;

/**
 * 封装的 Activity 基类 负责处理系统回调部分，其余生命周期由模板类处理
 *
 */
public abstract class WrapActivity<P extends Presenter> extends StubActivity {

    /**
     * Null unless a subclass assigns it, and each forwarding call checks for null.
     */
    protected P presenter;

    /**
     * 初始化数据
     */
    protected void initData() {
        // 留给子类,实现
    }

    /**
     * 初始化Presenter
     */
    protected void initPresenter() {
        // 留给子类,实现
    }

    /**
     * 绑定View & 设置ClickListener
     */
    protected void onBindUIView() {
        // 留给子类,实现
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first so the theme chosen by StubActivity is set before the layout is inflated.
        super.onCreate(savedInstanceState);
        int layoutResID = getLayoutResID();
        setContentView(layoutResID);
        initData();
        initPresenter();
        onBindUIView();
        if (presenter != null) {
            presenter.onCreate();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The touch is dispatched first and its result is returned unchanged, so hiding the
        // keyboard never consumes the event.
        boolean superResult = super.dispatchTouchEvent(ev);
        //防止点击键盘外区域，键盘不隐藏
        View currentFocus = getActivity().getCurrentFocus();
        // These are screen coordinates, compared against a screen-based rect.
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        if (currentFocus instanceof EditText) {
            currentFocus = getActivity().getCurrentFocus();
            if (ev.getAction() == MotionEvent.ACTION_DOWN) { // 点击事件发生
                // 需要隐藏键盘
                if (!getLocationOnScreen(currentFocus).contains(x, y)) {
                    // For a field spanning screen (0, 100) to (720, 180), a tap at (10, 10) is
                    // outside, so the keyboard closes; a tap at (10, 120) leaves it open.
                    KeyBoardUtils.hideSoftkeyboard(getActivity());
                }
            }
        }
        return superResult;
    }

    /**
     * Builds the view's bounds in screen pixels from its on-screen origin plus its current size,
     * matching the raw touch coordinates.
     */
    private Rect getLocationOnScreen(View mEditText) {
        Rect mRect = new Rect();
        int[] location = new int[2];

        mEditText.getLocationOnScreen(location);

        mRect.left = location[0];
        mRect.top = location[1];
        // Rect.contains counts the left and top edges as inside but not the right and bottom.
        mRect.right = location[0] + mEditText.getWidth();
        mRect.bottom = location[1] + mEditText.getHeight();
        return mRect;
    }

    /**
     * 提供ResID给子类调用
     */
    protected abstract int getLayoutResID();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil2.info(TAG, getClass().getSimpleName() + " onDestroy() ");
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil2.info(TAG, getClass().getSimpleName() + " onRestart() ");

    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil2.info(TAG, getClass().getSimpleName() + " onResume() ");

        if (presenter != null) {
            presenter.onResume();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        LogUtil2.info(TAG, getClass().getSimpleName() + " onStart() ");
    }

    @Override
    protected void onStop() {
        // Logged before super.onStop, so this line comes before StubActivity's acEnd report.
        LogUtil2.info(TAG, getClass().getSimpleName() + " onStop() ");

        super.onStop();
    }

    /**
     * 解决InputMethodManager内存泄漏问题
     *
     * @param destContext
     */
    public static void fixInputMethodManagerLeak(Context destContext) {

        // Clears view references the input method manager keeps for the given context, so that
        // context can be garbage-collected.
        if (null == destContext) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null == imm) {
            return;
        }

        // The fields are looked up by name through reflection. A field missing on a platform
        // release throws inside the try, the trace is printed, and the loop moves on.
        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field f = null;
        Object obj_get = null;
        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try {
                f = imm.getClass().getDeclaredField(param);
                if (!f.isAccessible()) {
                    f.setAccessible(true); // 使 mCurRootView 可访问
                }
                obj_get = f.get(imm); // 获取 imm 中属性 mCurRootView 的值
                // A null field or a value that is not a View is skipped and the loop continues.
                if (null != obj_get && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    if (v_get.getContext() == destContext) { // 被InputMethodManager持有引用的context是想要目标销毁的
                        f.set(imm, null); // 置空，破坏掉path to gc节点
                    } else {
                        break; // 不是想要目标销毁的，即为又进了另一层界面了，不要处理，避免影响原逻辑,也就不用继续for循环了
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }

        }

    }
}
