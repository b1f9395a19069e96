package com.letv.core.constant;

/**
 * 悬浮窗的相关常量;
 */
public class FloatingWindowConstant {

    /** 悬浮窗显示的广播注册 */
    public static final String INTENT_FLOATING_WINDOW_SHOW = "com.letv.android.client.floatingwindow.show";
    /** 悬浮窗关闭的广播注册 */
    public static final String INTENT_FLOATING_WINDOW_CLOSE = "com.letv.android.client.floatingwindow.close";

}
