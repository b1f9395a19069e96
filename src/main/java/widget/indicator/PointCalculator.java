/*
 * Returns the indicator position for a tab index, extrapolating past either end of the list.
 */
package widget.indicator;

import android.annotation.TargetApi;

import java.util.List;

import indicator.IndicatorPosition;

@TargetApi(11)
public class PointCalculator {

    public static IndicatorPosition calculatePoint(List<IndicatorPosition> points, int index) {

        //越界时按首尾位置平移推算
        if (index < 0 || index > points.size() - 1) {
            IndicatorPosition point;
            int offset = index;
            if (index < 0) {
                point = points.get(0);
            } else {
                // With 3 points, index 4 gives offset 4 - 2 = 2 widths past the last point, and
                // index -1 gives -1 from the first. An empty list fails here with
                // IndexOutOfBoundsException.
                offset = index - (points.size() - 1);
                point = points.get(points.size() - 1);
            }
            IndicatorPosition result = new IndicatorPosition();
            result.left = point.left + point.width() * offset;
            result.top = point.top;
            result.right = point.right + point.width() * offset;
            result.bottom = point.bottom;
            // Content edges shift by the outer width, and top and bottom are copied unchanged.
            result.contentLeft = point.contentLeft + point.width() * offset;
            result.contentTop = point.contentTop;
            result.contentRight = point.contentRight + point.width() * offset;
            result.contentBottom = point.contentBottom;
            return result;
        }
        // In range, the list's own object is returned, not a copy.
        return points.get(index);
    }

}
