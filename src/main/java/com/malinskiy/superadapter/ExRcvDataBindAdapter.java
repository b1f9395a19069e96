/*
 * A RecyclerView adapter that joins several DataBinders, kept in an Integer-keyed map, into one
 * flattened list, with an optional header before them and an optional footer after them. Content
 * binders sit under keys 0, 1, 2 and so on, and the header and footer sit under -1 and -2. To find
 * the binder for a flattened position, the code first checks the header and footer, then walks the
 * content keys in order and adds up their item counts. getItemViewType, getDataBinder and
 * getBinderPosition all rely on that walk, while getPosition goes the other way, from a binder and
 * a local index to a flattened position.
 */
package com.malinskiy.superadapter;

import app.log.LogUtil2;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.HashMap;
import java.util.Map;

public abstract class ExRcvDataBindAdapter extends DataBindAdapter{
    /**
     * Holds every binder, header and footer included; the position walks fetch content binders by
     * index, one key at a time from 0 upward.
     */
    private Map<Integer,DataBinderWrapper> mBinderMap = new HashMap<Integer,DataBinderWrapper>();

    /**
     * Map keys for the header and footer wrappers; they are negative so they stay apart from the
     * content keys, which count up from 0.
     */
    protected  int headerKey = new Integer(-1);
    protected  int footerKey = new Integer(-2);

    /**
     * View types for the header and footer; the grid span lookup compares against them, so a
     * content binder should not use the same numbers.
     */
    private int TYPE_HEADER = 99930;
    private int TYPE_FOOTER = 99931;

    protected View mHeaderView = null;
    protected View mFooterView = null;

    /**
     * Kept so setFulSpan can check for a staggered grid when a header or footer is set.
     */
    private final RecyclerView.LayoutManager mLayoutManager;

    public ExRcvDataBindAdapter(RecyclerView.LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            // The manager's existing lookup is captured here so that content rows keep the spans
            // they had before.
            final GridLayoutManager.SpanSizeLookup spanSizeLookup =
                    gridManager.getSpanSizeLookup();
            final int spanCount = gridManager.getSpanCount();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    // Header and footer take the full row; for other positions the header count is
                    // subtracted first, so with a header, flattened position 5 is asked as 4.
                    if (type == TYPE_HEADER || type == TYPE_FOOTER) {
                        return spanCount;
                    } else {
                        return spanSizeLookup.getSpanSize(position - getHeaderCount());
                    }
                }
            });
        }
    }

    /**
     * 处理瀑布流（因为是Item布局，所以有差别）
     */
    private void setFulSpan(View headerOrFooterView) {
        // Only staggered grids need full-span layout params on the view itself; grid managers are
        // handled by the span lookup in the constructor.
        if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams p = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p.setFullSpan(true);
            headerOrFooterView.setLayoutParams(p);
        }
        // Runs for every layout manager, so setting a header or footer always triggers a full
        // refresh.
        notifyDataSetChanged();
    }


    @Override
    public int getBinderPosition(int flattenedPosition) {
        int itemCount = mBinderMap.size();
        int headerOffset = 0;
        int footerOffset = 0;

        // Header and footer each hold a single item, so their local position is 0.
        DataBinderWrapper wrapper = mBinderMap.get(headerKey);
        if (wrapper != null){
            if (flattenedPosition == 0)
                return 0;
            headerOffset = 1;
        }

        wrapper = mBinderMap.get(footerKey);
        if (wrapper != null && isFooterPosition(flattenedPosition)){
            return 0;
        }


        // Moves a [headerOffset, footerOffset) window across each content binder in key order.
        // Example: with a header, binder 0 holding 3 items and binder 1 holding 4, position 5
        // misses [1,4), falls in [4,8) and gives 5 - 4 = 1.
        int pos = -1;
        for (int i = 0; i < itemCount; i++) {
            Integer key = new Integer(i);
            DataBinder binder = mBinderMap.get(key).binder;
            footerOffset = binder.getItemCount() + headerOffset;
            if (flattenedPosition >= headerOffset && flattenedPosition < footerOffset) {
                pos = flattenedPosition - headerOffset;
                break;
            }
            headerOffset += binder.getItemCount();
        }

        LogUtil2.log("sample","getBinderPosition position:"+flattenedPosition + " pos=" + pos);

        // Stays -1 when no content window contains the position.
        return pos;
    }


    @Override
    public <T extends DataBinder> T getDataBinder(int position) {
        LogUtil2.log("sample","getDataBinder position:" + position);

        // Uses the same walk as getBinderPosition and then unwraps the binder; the cast is
        // unchecked, so the caller's T must match the real binder type.
        return (T) getDataBinderWrapper(position).binder;

    }

    @Override
    public <T extends DataBinder> T getDataBinderByViewType(int viewType) {

        // Returns the first match in HashMap order, which is unspecified, so each view type should
        // belong to one binder only; throws when none matches.
        for (DataBinderWrapper wrapper : mBinderMap.values()) {
            if (viewType == wrapper.viewType) {
                return (T)wrapper.binder;
            }
        }

        throw new IllegalArgumentException("Invalid Data Binder");
    }

    public <T extends DataBinder> T getDataBinderWithBinderPosition(int position) {

        LogUtil2.log("sample","getDataBinder:"+position);

        // Looks up by map key, not by flattened position: 0 is the default binder, and headerKey
        // and footerKey give the header and footer.
        return (T)mBinderMap.get(new Integer(position)).binder;

    }

    public  DataBinderWrapper getDataBinderWrapper(int flattenedPosition) {

        LogUtil2.log("sample","getDataBinderWrapper:"+flattenedPosition);

        int itemCount = mBinderMap.size();
        int headerOffset = 0;
        int footerOffset = 0;

        // The header is checked first, so position 0 goes to the header; the footer matches only
        // at getItemCount() - 1.
        DataBinderWrapper wrapper = mBinderMap.get(headerKey);
        if (wrapper != null){
            if (flattenedPosition == 0)
                return mBinderMap.get(headerKey);
            headerOffset = 1;
        }

        wrapper = mBinderMap.get(footerKey);
        if (wrapper != null && isFooterPosition(flattenedPosition)){
            return mBinderMap.get(footerKey);
        }

        DataBinderWrapper dBinderWrapper = null;

        // Same window walk as getBinderPosition, but it returns the wrapper; when no window
        // matches, the last wrapper visited is returned.
        for (int i = 0; i < itemCount; i++) {
            Integer key = new Integer(i);
            dBinderWrapper = mBinderMap.get(key);
            footerOffset = dBinderWrapper.binder.getItemCount() + headerOffset;
            if (flattenedPosition < footerOffset && flattenedPosition >= headerOffset)
                break;
            headerOffset += dBinderWrapper.binder.getItemCount();
        }
        LogUtil2.log("sample","getDataBinderWrapper viewType:" + dBinderWrapper.viewType+" binder"+dBinderWrapper.binder.getItemCount());

        return dBinderWrapper;
    }


    @Override
    public int getItemCount() {
        // Adds up every binder's count, including 1 each for the header and footer; for example, a
        // header, binders of 3 and 4 items and a footer give 9.
        int count = 0;
        for (DataBinderWrapper wrapper : mBinderMap.values()) {
            count += wrapper.binder.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        LogUtil2.log("sample","getItemViewType position:" + position);
        // The view type comes from the wrapper that owns the position, so all items of one binder
        // share a single view type.
        DataBinderWrapper wrapper = getDataBinderWrapper(position);

        int viewType = wrapper.viewType;
        LogUtil2.log("sample","getItemViewType viewtype:" + viewType);
        return viewType;
    }

    @Override
    public int getPosition(DataBinder binder, int flattenedPosition) {
        Integer key = null;
        // Finds the map key whose binder equals the argument; a header maps to flattened 0 and a
        // footer to the last position.
        for (Integer str : mBinderMap.keySet()) {
            if (mBinderMap.get(str).binder.equals(binder)) {
                key = str;
                break;
            }
        }
        if (key.equals(headerKey)){
            return 0;
        }

        if (key.equals(footerKey)){
            return getItemCount() - 1;
        }

        // For content binders, the result is 1 if a header is present, plus the counts of all
        // lower-keyed binders, plus the local index; for example, with a header and binder 0
        // holding 3 items, binder 1's index 2 becomes 1 + 3 + 2 = 6.
        int headerOffset = 0;
        if (mBinderMap.get(headerKey) != null){
            headerOffset = 1;
        }

        for (int i = 0; i < key; i++) {
            Integer temp = new Integer(i);
            headerOffset+= mBinderMap.get(temp).binder.getItemCount();
        }

        int offset = headerOffset + flattenedPosition;
        return offset;

    }

    @Override
    public void notifyBinderItemRangeChanged(DataBinder binder, int positionStart, int itemCount) {
        // itemCount is the number of items starting at positionStart.
        for (int i = positionStart; i < positionStart + itemCount; i++) {
            // Each local index is translated on its own and reported as a change to a single item.
            notifyItemChanged(getPosition(binder, i));
        }
    }

    @Override
    public void notifyBinderItemRangeInserted(DataBinder binder, int positionStart, int itemCount) {
        // Each local index in the loop is translated with getPosition and reported as a separate
        // insertion.
        for (int i = positionStart; i <= itemCount; i++) {
            notifyItemInserted(getPosition(binder, i));
        }
    }

    @Override
    public void notifyBinderItemRangeRemoved(DataBinder binder, int positionStart, int itemCount) {
        // Each local index in the loop is translated with getPosition and reported as a separate
        // removal.
        for (int i = positionStart; i <= itemCount; i++) {
            notifyItemRemoved(getPosition(binder, i));

        }
    }


    public void putBinderWrapper(Integer key, DataBinderWrapper binder) {
        // Replaces any wrapper already stored under the key and sends no notify, so the caller
        // must refresh the adapter.
        mBinderMap.put(key, binder);
    }

    public void putDefaultBinder(DataBinder dataBinder) {
        // Places the binder at content key 0 with view type 0.
        putBinderWrapper(new Integer(0),new DataBinderWrapper(dataBinder,0));
    }


    @Override
    public <T extends DataBinder> T getDefaultDataBinder() {
        // Throws NullPointerException if nothing has been put under key 0.
        return (T)mBinderMap.get(new Integer(0)).binder;
    }

    public Map<Integer,DataBinderWrapper> getBinderMap() {
        // Returns the live map, so changes made through it change the adapter directly.
        return mBinderMap;
    }

    /**
     * 设置头布局
     */
    public void setHeaderView(@NonNull View headerView) {
        mHeaderView = headerView;

        // Wraps the view in a one-item binder with TYPE_HEADER under headerKey; calling this again
        // replaces the earlier header.
        HeaderFooterBinder headerFooterBinder = new HeaderFooterBinder(this);
        headerFooterBinder.setView(mHeaderView);
        DataBinderWrapper wrapper = new DataBinderWrapper(headerFooterBinder,TYPE_HEADER);
        putBinderWrapper(headerKey,wrapper);
        // setFulSpan also calls notifyDataSetChanged, which brings the new header into view.
        setFulSpan(mHeaderView);
    }

    /**
     * 设置脚布局
     */
    public void setFooterView(@NonNull View footerView) {
        mFooterView = footerView;
        HeaderFooterBinder headerFooterBinder = new HeaderFooterBinder(this);
        headerFooterBinder.setView(mFooterView);
        // The footer wrapper goes under footerKey with TYPE_FOOTER, and the lookups treat it as
        // the item at getItemCount() - 1.
        DataBinderWrapper wrapper = new DataBinderWrapper(headerFooterBinder,TYPE_FOOTER);
        putBinderWrapper(footerKey,wrapper);
        setFulSpan(mFooterView);
    }

    public void removeHeaderView() {
        if (mBinderMap != null){
            DataBinderWrapper mBinderWrapper = mBinderMap.get(headerKey);
            if (mBinderWrapper != null){
                // The notify runs before the wrapper is removed, while the header entry is still
                // in the map.
                notifyItemRemoved(0);
                mBinderMap.remove(headerKey);
            }
        }
    }

    public void removeFooterView(){
        if (mBinderMap != null){
            DataBinderWrapper mBinderWrapper = mBinderMap.get(footerKey);
            if (mBinderWrapper != null){
                // The last position is computed while the footer still counts in getItemCount,
                // which is before the wrapper is removed.
                notifyItemRemoved(getItemCount() - 1);
                mBinderMap.remove(footerKey);
            }
        }
    }

    /**
     * 获取头布局个数，目前只处理1个头布局的情况
     */
    public int getHeaderCount() {
        // Counts from the binder map, so it follows removeHeaderView.
        return (mBinderMap.get(headerKey) != null) ? 1 : 0;
    }

    /**
     * 获取脚布局个数，目前只处理1个脚布局的情况
     */
    public int getFooterCount() {
        // Reads mFooterView, which setFooterView assigns.
        return (mFooterView != null) ? 1 : 0;
    }

    /**
     * 是否是脚布局的位置
     *
     * @param position 位置
     * @return true or false
     */
    private boolean isFooterPosition(int position) {

        DataBinderWrapper wrapper = mBinderMap.get(footerKey);

        // True only at the last flattened position, and only while a footer wrapper is in the map.
        if (wrapper != null && position == getItemCount() - 1) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * 是否是头布局的位置
     *
     * @param position 位置
     * @return true or false
     */
    private boolean isHeaderPosition(int position) {

        DataBinderWrapper wrapper = mBinderMap.get(headerKey);

        if (wrapper != null && position == 0) {
            return true;
        } else {
            return false;
        }
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }
}
