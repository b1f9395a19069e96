/*
 * Lets an owner take the BorderListener that will receive its border callbacks.
 */
package app.view;

/**
 * 控制条边界状态监听器持有者
 */
public interface BorderListenerHolder {

    void setOnBorderListener(BorderListener onBorderListener);
}
