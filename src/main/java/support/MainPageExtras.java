package support;

import com.letv.android.client.commonlib.config.MainActivityConfig;

/**
 * Extras of the intents that open a page of MainActivity from a link: the page by its fragment's
 * name (the extra MainActivity reads as its tag), its index and the id of the channel or item.
 */
public class MainPageExtras {

    public static final String EXTRA_FRAGMENT_NAME = MainActivityConfig.TAG;

    public static final String EXTRA_PAGE_INDEX = "pageIndex";

    public static final String EXTRA_ID = "channelId";
}
