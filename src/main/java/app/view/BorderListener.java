/*
 * Three callbacks, one for each of the left, top and right borders a control bar reaches.
 */
package app.view;

/**
 * 控制条边界状态监听器
 */
public interface BorderListener {

    void onBorderLeft();
    void onBorderTop();
    void onBorderRight();

}
