package ui.wheelview;

import com.letv.loginsdk.datepicker.wheelview.WheelView;

/**
 * Wheel select listener interface.
 */
public interface OnWheelSelectListener {
    /**
     * Callback method to be invoked when current item selected
     *
     * @param wheel the wheel view whose state has changed
     * @param index the index of current item
     */
    void onSelected(WheelView wheel, int index);
}
