/*
 * Abstract data source for a navigator. Subclasses supply the tab count, title views, indicator,
 * page count and title widths. The base class keeps a DataSetObservable, and observers registered
 * through it are notified when notifyDataSetChanged runs. navigator stays null until setNavigator
 * is called.
 */
package indicator.navigator;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

import com.letv.android.client.commonlib.view.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 通用式指示器导航适配器的抽象类
 */
public abstract class CommonNavigatorAdapter {
    private final DataSetObservable dataSetObservable = new DataSetObservable();
    protected CommonNavigator navigator;

    public abstract PositionSelectListener getTitleView(Context context, int index);

    public abstract PageChangeListener getIndicator(Context context);

    public abstract int getCount();

    public float getPageWidth(Context context, int index) {
        return 1;
    }

    /**
     * The observer methods are final, so subclasses cannot bypass the shared observable.
     */
    public final void notifyDataSetChanged() {
        dataSetObservable.notifyChanged();
    }

    public final void registerDataSetObserver(DataSetObserver observer) {
        dataSetObservable.registerObserver(observer);
    }

    public void setNavigator(CommonNavigator navigator) {
        this.navigator = navigator;
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }

    public abstract int getPageCount();

    public abstract int getPageTitleWidth(int position);
}
