package com.letv.android.client.live.parser;

import com.letv.core.bean.PushBookLive;
import com.letv.core.parser.LetvMobileParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Parses the booking server's list of the device's bookings (ctl booklive, act getBooklivelist):
 * the "list" array, one booking a row with the fields it was booked with (LiveApi.getAddBookLive).
 */
public class LiveMyBookListParser extends LetvMobileParser<ArrayList<PushBookLive>> {

    @Override
    protected ArrayList<PushBookLive> parse(JSONObject data) throws Exception {
        ArrayList<PushBookLive> list = new ArrayList<PushBookLive>();
        JSONArray rows = getJSONArray(data, "list");
        if (rows != null) {
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = getJSONObject(rows, i);
                PushBookLive book = new PushBookLive();
                book.programName = getString(row, "p_name");
                book.play_time = getString(row, "play_time");
                book.channelName = getString(row, "channel_name");
                book.code = getString(row, "channel_code");
                book.id = getString(row, "live_id");
                list.add(book);
            }
        }
        return list;
    }
}
