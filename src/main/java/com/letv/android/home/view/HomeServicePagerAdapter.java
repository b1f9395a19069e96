/*
 * Pager adapter whose pages are rows that ServiceRowBuilder builds from each ServicePage.
 */
package com.letv.android.home.view;

import android.content.Context;
import android.view.View;

import com.letv.android.client.commonlib.adapter.LetvBasePagerAdapter;

import java.util.List;

import app.home.banner.ServicePage;
import app.home.banner.ServiceRowBuilder;

public class HomeServicePagerAdapter extends LetvBasePagerAdapter<ServicePage> {

    public HomeServicePagerAdapter(Context context, List<ServicePage> data) {
        super(context, data);
    }

    @Override
    protected View createItemView(ServicePage object, int position, int rawPosition) {
        // A new builder is made per page, so positions share no view.
        ServiceRowBuilder builder = new ServiceRowBuilder(context);
        builder.bindPage(object);
        return builder.getView();
    }
}
