/*
 * Indicator contract: it receives page selection, scroll offset and scroll state events, plus the
 * list of title positions it tracks.
 */
package indicator.navigator;

import java.util.List;

import indicator.IndicatorPosition;

/**
 * 指示器导航接口
 */
public interface PageChangeListener {
    void onPageSelected(int position);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageScrollStateChanged(int state);

    void setPositionDataList(List<IndicatorPosition> dataList);
}
