/*
 * Zero-based page number plus the service entries shown on that page.
 */
package app.home.banner;

import com.letv.core.bean.HomeMetaData;

import java.util.ArrayList;

public class ServicePage {
    public int index = 0;
    public ArrayList<HomeMetaData> items = new ArrayList<HomeMetaData>();
}
