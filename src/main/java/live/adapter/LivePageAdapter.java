/*
 * Builds one list adapter from LiveSectionAdapter sections laid end to end. Each section owns a
 * contiguous range of global positions, starting at the total count of the sections added before
 * it. setLiveData and setPageData rebuild the section list from a data bean, then either notify or
 * reapply the stored filter; setPageData follows a dash-separated sort order and takes card
 * sections from the adapter created by setCardData. getCount, getItemViewType and getView send
 * each global position to the section whose range contains it. The filter set and the card adapter
 * are kept across rebuilds, while clearAllSections empties the sections and the item lists.
 */
package live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.letv.android.client.live.bean.LivePageBean;
import com.letv.core.bean.LiveBeanLeChannelProgramList;
import com.letv.core.bean.LiveRemenListBean;
import com.letv.core.bean.LiveRemenListBean.LivePageOrderBean;
import com.letv.core.bean.PageCardListBean;
import com.letv.core.bean.ProgramEntity;
import com.letv.core.utils.BaseTypeUtils;

import app.util.ChannelIconMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"rawtypes", "unchecked"})
public class LivePageAdapter extends BaseAdapter {

    private Context context;
    // Sections in display order. Each one records its start position when it is built, so the
    // order of adds fixes where its rows appear.
    private ArrayList<LiveSectionAdapter> sections;
    // Read only by getViewTypeCount in item-list mode, where each non-empty list adds one view
    // type; emptied by clearItems and clearAllSections.
    private List<LiveRemenListBean.LiveRemenBaseBean> firstItems = new ArrayList<>();
    private List<LiveRemenListBean.LiveRemenBaseBean> secondItems = new ArrayList<>();
    private List<LiveRemenListBean.LiveRemenBaseBean> thirdItems = new ArrayList<>();
    // Last filter passed to setFilter, kept so that every rebuild reapplies it to the new
    // sections.
    private Set<String> filterSet;
    // Created by setCardData; supplies sections for sort keys that match no built-in key, plus
    // extra view types.
    private LivePageCardAdapter cardAdapter;
    private LivePageBean pageBean;
    // Set only by the two-argument constructor; switches getViewTypeCount to counting the item
    // lists.
    private boolean itemListMode;

    public LivePageAdapter(Context context) {
        this.context = context;
        sections = new ArrayList<>();
    }

    // Section order is fixed: live now, coming soon, a placeholder upcoming section, then replays.
    // Each section gets the current getCount() as its start, so if the live section counts 4 rows,
    // the next section starts at position 4.
    public void setLiveData(LiveRemenListBean bean, int type) {
        sections.clear();
        if (!isEmptyList(bean.mLiveData)) {
            sections.add(new LiveBookAdapter2(context, bean.mLiveData, getCount(), "正在直播", type));
        }
        if (!isEmptyList(bean.mOrderData)) {
            // Flattens the order groups into one mixed list in which each group's date, when
            // present, comes just before that group's entries.
            ArrayList objects = new ArrayList();
            for (int j = 0; j < bean.mOrderData.size(); j++) {
                LivePageOrderBean livePageOrderBean = new LivePageOrderBean();
                livePageOrderBean.datas = bean.mOrderData.get(j).datas;
                livePageOrderBean.date = bean.mOrderData.get(j).date;
                if (livePageOrderBean.date != null) {
                    objects.add(livePageOrderBean.date);
                }
                objects.addAll(livePageOrderBean.datas);
            }
            sections.add(new LiveRemenComingSoonAdapter(context, objects, getCount(), "即将播放", true, type));
        }
        // The upcoming placeholder is added only when there is live data but no order data. It
        // gets no items, plus a flag saying whether the replay section will be absent.
        if (!isEmptyList(bean.mLiveData) && isEmptyList(bean.mOrderData)) {
            sections.add(new LiveUpcomingSectionAdapter(context, null, getCount(), "即将播放", type, isEmptyList(bean.mFantasticData)));
        }
        if (!isEmptyList(bean.mFantasticData)) {
            sections.add(new LiveRemenFantasticAdapter(context, bean.mFantasticData, getCount(), "精彩重温", type));
        }
        // setFilter ends with notifyDataSetChanged, so either branch notifies exactly once.
        if (this.filterSet == null) {
            notifyDataSetChanged();
        } else {
            setFilter(this.filterSet);
        }
    }

    private boolean isEmptyList(List<?> list) {
        return list == null || list.size() <= 0;
    }

    @Override
    public int getCount() {
        // Sum of the section counts. While sections are being built it also gives the start
        // position for the next one.
        int count = 0;
        for (LiveSectionAdapter section : sections) {
            count += section.getCount();
        }
        return count;
    }

    @Override
    public Object getItem(int str) {
        return null;
    }

    @Override
    public long getItemId(int anInt) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The first section whose range holds the position decides the type; a position outside
        // every section gets type 0.
        for (LiveSectionAdapter section : sections) {
            if (section.containsPosition(position)) {
                return section.getItemViewType(position);
            }
        }
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Starts at one, adds the type counts of every section that is not a card child, then
        // subtracts one for each section beyond the first. For example, two ordinary sections
        // reporting 6 types each give 1 + 12 - 1 = 12. Card child sections are skipped in the sum,
        // and cardAdapter's child type count is added instead.
        int ret = 1;
        if (!itemListMode) {
            for (LiveSectionAdapter section : sections) {
                boolean isLunboAdapter = (section instanceof LivePageCardAdapter.LivePageCardChildAdapter);
                if (!isLunboAdapter) {
                    ret += section.getViewTypeCount();
                }
            }
            ret -= (sections.size() - 1);
            if (cardAdapter != null) {
                ret = ret + cardAdapter.getChildTypeCount();
            }
        } else {
            // Item-list mode: one base type plus one for each non-empty item list, so zero to
            // three extra types.
            if (itemListMode) {
                if (firstItems.size() > 0) {
                    ret = ret + 1;
                }
                if (thirdItems.size() > 0) {
                    ret = ret + 1;
                }
                if (secondItems.size() > 0) {
                    ret = ret + 1;
                }
            }
        }
        return ret;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveSectionAdapter sectionAdapter = null;
        // Linear scan for the owning section; if no section matches, the recycled view is returned
        // unchanged.
        for (LiveSectionAdapter section : sections) {
            if (section.containsPosition(position)) {
                sectionAdapter = section;
                break;
            }
        }
        return (sectionAdapter != null) ? sectionAdapter.getView(position, convertView, parent) : convertView;
    }

    // Only coming-soon, book and card child sections receive the filter. The filter is stored
    // first so that later rebuilds reapply it.
    public void setFilter(Set<String> filterSet) {
        this.filterSet = filterSet;
        for (LiveSectionAdapter section : sections) {
            if (section instanceof LiveRemenComingSoonAdapter || section instanceof LiveBookAdapter2 || section instanceof LivePageCardAdapter.LivePageCardChildAdapter) {
                section.setFilter(filterSet);
            }
        }
        notifyDataSetChanged();
    }

    public LivePageAdapter(Context context, boolean z) {
        this.context = context;
        sections = new ArrayList<>();
        // True turns on item-list mode for counting view types.
        itemListMode = z;
    }


    // Rebuilds the sections from the bean. An empty sort string falls back to
    // buildDefaultSections, as does one that splits to nothing, such as "-" (split drops trailing
    // empty strings). Otherwise each dash-separated key adds at most one section, in the key's
    // order.
    public void setPageData(LivePageBean data) {
        pageBean = data;
        sections.clear();
        if (TextUtils.isEmpty(data.sort)) {
            buildDefaultSections();
        } else {
            String[] split = data.sort.split("-");
            if (BaseTypeUtils.isArrayEmpty(split)) {
                buildDefaultSections();
            } else {
                // Card blocks are set before the loop so that card child sections created below
                // can see them; this relies on setCardData having run earlier.
                if (data.mLiveBlockData != null && cardAdapter != null) {
                    cardAdapter.setBlocks(data.mLiveBlockData);
                }
                for (int i = 0; i < split.length; i++) {
                    LiveSectionAdapter liveSectionAdapterLOCAL = null;
                    String key = split[i];
                    // A hidden key adds nothing. A known key whose data is null falls through to
                    // the card adapter lookup, and if that lookup returns null no section is
                    // added.
                    if (!key.equals(ChannelIconMapper.SORT_HIDDEN)) {
                        if (key.equals(ChannelIconMapper.SORT_ORDER) && data.mOrderData != null) {
                            ArrayList objects = new ArrayList();
                            for (int j = 0; j < data.mOrderData.size(); j++) {
                                LivePageOrderBean livePageOrderBean = data.mOrderData.get(j);
                                if (livePageOrderBean.date != null) {
                                    objects.add(livePageOrderBean.date);
                                }
                                objects.addAll(livePageOrderBean.datas);
                            }
                            liveSectionAdapterLOCAL = new LiveRemenComingSoonAdapter(context, objects, getCount(), data.mHotTrailerDisplayName);
                        } else if (key.equals(ChannelIconMapper.SORT_SPECIAL) && data.mLiveSpeciaData != null) {
                            liveSectionAdapterLOCAL = new LiveBookAdapter2(context, data.mLiveSpeciaData, getCount(), data.mLiveSpeciaDisplayName);
                        } else if (key.equals(ChannelIconMapper.SORT_LUNBO) && data.mLunboData != null) {
                            liveSectionAdapterLOCAL = new LunboChannelAdapter(context, data.mLunboData, getCount(), true, data.mCarouselDisplayName);
                        } else if (key.equals(ChannelIconMapper.SORT_WEISHI) && data.mWeiShiData != null) {
                            liveSectionAdapterLOCAL = new LunboChannelAdapter(context, data.mWeiShiData, getCount(), false, pageBean.mSatelliteDisplayName);
                        } else if (key.equals(ChannelIconMapper.SORT_FANTASTIC) && data.mFantasticData != null) {
                            liveSectionAdapterLOCAL = new LiveRemenFantasticAdapter(context, data.mFantasticData, getCount(), pageBean.mLookBackDisplayName);
                        } else if (cardAdapter != null) {
                            liveSectionAdapterLOCAL = cardAdapter.getChildAdapter(key, getCount());
                        }
                    }
                    if (liveSectionAdapterLOCAL != null) {
                        // The section position is the key's index in the sort string, so skipped
                        // keys leave gaps in the numbering.
                        liveSectionAdapterLOCAL.setSectionPosition(i);
                        sections.add(liveSectionAdapterLOCAL);
                    }
                }
            }
        }
        if (this.filterSet == null) {
            notifyDataSetChanged();
        } else {
            setFilter(this.filterSet);
        }
    }

    // Replaces any earlier card adapter; call it before setPageData so that its child sections and
    // blocks are used.
    public void setCardData(PageCardListBean bean) {
        cardAdapter = new LivePageCardAdapter(context);
        cardAdapter.setPageCard(bean);
    }

    // Each LunboChannelAdapter whose lunbo mode equals isLunbo receives a map from channel id to
    // programs. If a channel id appears twice, the programs listed last win, and the map is
    // rebuilt for every matching section.
    public void updateChannelPrograms(boolean isLunbo, LiveBeanLeChannelProgramList data) {
        for (LiveSectionAdapter section : sections) {
            if (section instanceof LunboChannelAdapter && section.isLunboMode() == isLunbo) {
                HashMap<String, ArrayList<ProgramEntity>> map = new HashMap<String, ArrayList<ProgramEntity>>();
                for (int j = 0; j < data.mLiveLunboProgramListBean.size(); j++) {
                    map.put(data.mLiveLunboProgramListBean.get(j).channelId, data.mLiveLunboProgramListBean.get(j).programs);
                }
                section.setProgramMap(map);
            }
        }
        notifyDataSetChanged();
    }

    // Appends sections in a fixed order (special, order, lunbo, weishi, replay) without clearing
    // first, so the caller must clear, as setPageData does. A null pageBean adds nothing, and
    // setSectionPosition is not called here.
    public void buildDefaultSections() {
        if (pageBean == null) {
            return;
        }
        if (pageBean.mLiveSpeciaData != null) {
            sections.add(new LiveBookAdapter2(context, pageBean.mLiveSpeciaData, getCount(), pageBean.mLiveSpeciaDisplayName));
        }
        if (pageBean.mOrderData != null) {
            ArrayList objects = new ArrayList();
            for (int j = 0; j < pageBean.mOrderData.size(); j++) {
                LivePageOrderBean livePageOrderBean = pageBean.mOrderData.get(j);
                if (livePageOrderBean.date != null) {
                    objects.add(livePageOrderBean.date);
                }
                objects.addAll(livePageOrderBean.datas);
            }
            sections.add(new LiveRemenComingSoonAdapter(context, objects, getCount(), pageBean.mHotTrailerDisplayName));
        }
        if (pageBean.mLunboData != null) {
            sections.add(new LunboChannelAdapter(context, pageBean.mLunboData, getCount(), true, pageBean.mCarouselDisplayName));
        }
        if (pageBean.mWeiShiData != null) {
            sections.add(new LunboChannelAdapter(context, pageBean.mWeiShiData, getCount(), false, pageBean.mSatelliteDisplayName));
        }
        if (pageBean.mFantasticData != null) {
            sections.add(new LiveRemenFantasticAdapter(context, pageBean.mFantasticData, getCount(), pageBean.mLookBackDisplayName));
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Each section is notified first, then the observers of this adapter.
        for (LiveSectionAdapter section : sections) {
            section.notifyDataSetChanged();
        }
        super.notifyDataSetChanged();
    }

    // Empties the item-mode lists and refreshes, which lowers the view type count in item-list
    // mode.
    public void clearItems() {
        thirdItems.clear();
        firstItems.clear();
        secondItems.clear();
        notifyDataSetChanged();
    }

    // Drops the sections and item lists and releases the card adapter. It sends no change
    // notification and keeps the released cardAdapter reference.
    public void clearAllSections() {
        if (sections != null) {
            sections.clear();
        }

        if (thirdItems != null) {
            thirdItems.clear();
        }

        if (firstItems != null) {
            firstItems.clear();
        }

        if (secondItems != null) {
            secondItems.clear();
        }

        if (cardAdapter != null) {
            cardAdapter.release();
        }

    }
}
