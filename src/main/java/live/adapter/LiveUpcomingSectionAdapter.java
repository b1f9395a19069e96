package live.adapter;

import android.content.Context;

import java.util.List;

/**
 * The coming-up section of a live type page that has programmes live now but none to book
 * (LivePageAdapter.setLiveData): only its title row, whose "more" opens the bookings screen
 * (getType 100) at the page's type.
 */
public class LiveUpcomingSectionAdapter extends LiveSectionAdapter {

    private final String title;
    private final int pageIndex;

    /**
     * @param noReplays whether the page has no replays section after this one
     */
    public LiveUpcomingSectionAdapter(Context context, List items, int startPosition, String title, int pageIndex,
                                      boolean noReplays) {
        super(context, items, startPosition, title);
        this.title = title;
        this.pageIndex = pageIndex;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getType() {
        return 100;
    }

    @Override
    public boolean isHighlighted() {
        return true;
    }

    @Override
    public boolean hasMoreEntry() {
        return true;
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }

    @Override
    public int getPageCount() {
        return pageIndex;
    }
}
