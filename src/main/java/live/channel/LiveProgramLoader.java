package live.channel;

import com.letv.core.api.LetvRequest;
import com.letv.core.api.LiveApi;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.LiveLunboProgramListBean;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.parser.LiveLunboProgramListParser;
import com.letv.core.utils.RxBus;

import liveevent.ProgramListEvent;

/**
 * A channel's programme list for the programme panel: the programmes around the one playing, then
 * more after or before the list as it scrolls; each answer goes on the bus as a ProgramListEvent.
 */
public class LiveProgramLoader {

    private static final String TAG = "LiveProgramLoader";

    /** The programmes before and after the one playing on the channel (type 0). */
    public void loadCurrent(String channelId) {
        load(LiveApi.getInstance().getLiveNearPrograms(channelId), 0);
    }

    /** More programmes from programId on: type 1 those after it, 2 those before it. */
    public void loadMore(int type, String programId) {
        load(LiveApi.getInstance().getLiveProgramsInc(type, programId), type);
    }

    private void load(String url, final int type) {
        new LetvRequest<LiveLunboProgramListBean>(LiveLunboProgramListBean.class)
                .setTag(TAG)
                .setUrl(url)
                .setParser(new LiveLunboProgramListParser())
                .setCache(new VolleyNoCache())
                .setCallback(new SimpleResponse<LiveLunboProgramListBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<LiveLunboProgramListBean> request, LiveLunboProgramListBean result,
                                                  DataHull dataHull, VolleyResponse.NetworkResponseState state) {
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                            RxBus.getInstance().send(new ProgramListEvent(result, type));
                        }
                    }
                }).add();
    }
}
