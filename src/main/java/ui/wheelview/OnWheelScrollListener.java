package ui.wheelview;

import com.letv.loginsdk.datepicker.wheelview.WheelView;

/**
 * Wheel scrolled listener interface.
 * <p>The onScrollStart() method is called whenever wheel view is started scrolling
 * <p>The onScrollEnd() method is called whenever wheel view performed scrolling
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     *
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollStart(WheelView wheel);

    /**
     * Callback method to be invoked when scrolling ended.
     *
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollEnd(WheelView wheel);

}
