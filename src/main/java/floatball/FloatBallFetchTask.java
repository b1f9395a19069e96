package floatball;

import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.FloatBallBeanList;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.parser.FloatBallBeanListParser;

/**
 * Message 500: fetches the float balls of all pages and answers the callback in the message with
 * a response 500 holding the list, or holding null when the request failed. The float balls shown
 * on the screens are then told that their content changed.
 */
public class FloatBallFetchTask implements LeMessageTask.TaskRunnable {

    @Override
    public LeResponseMessage run(LeMessage message) {
        if (!LeMessage.checkMessageValidity(message, LeMessageTask.AsyncResponseCallback.class)) {
            return null;
        }
        final LeMessageTask.AsyncResponseCallback callback = (LeMessageTask.AsyncResponseCallback) message.getData();
        new LetvRequest<FloatBallBeanList>().setUrl(LetvUrlMaker.getFloatBallUrl())
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .setParser(new FloatBallBeanListParser())
                .setCallback(new SimpleResponse<FloatBallBeanList>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<FloatBallBeanList> request, FloatBallBeanList result,
                            DataHull hull, VolleyResponse.NetworkResponseState state) {
                        boolean ok = state == VolleyResponse.NetworkResponseState.SUCCESS && result != null;
                        callback.callback(new LeResponseMessage(500, ok ? result : null));
                        if (ok) {
                            FloatBallFacade.notifyChanged();
                        }
                    }
                }).add();
        return null;
    }
}
