/*
 * Extends PositionSelectListener with the four edges of a title's content area.
 */
package indicator.navigator;

/**
 * ContentPositionDataProvider表示含有计算内容位置的接口
 */
public interface ContentPositionDataProvider extends PositionSelectListener {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
