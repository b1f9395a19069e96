/*
 * Fetches a third-party ad configuration over the network and reports the result to the one
 * listener given at construction. loadAd builds a network-only GET request whose body is parsed by
 * an AdParser set up with parseFlag. On SUCCESS the parsed AdBodyBean goes to onLoadSuccess, and
 * each of the listed failure states goes to onLoadFailed.
 */
package ad.third;

import app.melratia.ThirdPartyAdClient;
import com.letv.android.client.letvadthird.http.parser.AdParser;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.melraTia.AdBodyBean;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.utils.LogInfo;

public class MelraTiaLoader {

    private ThirdPartyAdClient.AdNetwork listener;

    public MelraTiaLoader(ThirdPartyAdClient.AdNetwork listener) {
        this.listener = listener;
    }

    public void loadAd(String url, final boolean parseFlag) {
        new LetvRequest<AdBodyBean>(AdBodyBean.class).setUrl(LetvUrlMaker.getMelraTiaUrl(url)).setParser(new AdParser(parseFlag)).setTag("AdFlow").setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setHttpMethod(VolleyRequest.HttpRequestMethod.GET).setCallback(new SimpleResponse<AdBodyBean>() {
            @Override
            public void onNetworkResponse(VolleyRequest<AdBodyBean> request, AdBodyBean result, DataHull hull, VolleyResponse.NetworkResponseState state) {
                // Only SUCCESS delivers a result. The other listed states all share one callback
                // that carries no detail, so the listener cannot tell a network loss from a bad
                // response.
                switch (state) {
                    case SUCCESS:
                        LogInfo.log("devtag1", "广告配置请求从服务器拿到");
                        // parseFlag is passed back so the listener knows which parse mode produced
                        // this result.
                        listener.onLoadSuccess(result, parseFlag);
                        break;
                    case RESULT_NOT_UPDATE:
                    case RESULT_ERROR:
                    case NETWORK_ERROR:
                    case NETWORK_NOT_AVAILABLE:
                    case PRE_FAIL:
                        listener.onLoadFailed();
                        LogInfo.log("devtagad", "apiadError");
                        break;
                }
            }
        }).add();
    }
}
