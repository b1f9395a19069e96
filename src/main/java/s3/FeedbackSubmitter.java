package s3;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.letv.component.core.http.task.LetvHttpApi;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.UrlConstdata;
import com.letv.core.bean.FeedBackBean;
import com.letv.core.config.LetvConfig;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.toolbox.ParameterBuilder;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.parser.LetvMobileParser;
import com.letv.core.utils.LetvUtils;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends a complaint or a feedback to the server (ctl=feedback, LetvHttpApi.FEEDBACK_PARAMETERS):
 * the text, the album it is about, the contact and the reason chosen, with the device's model and
 * system.
 */
public class FeedbackSubmitter {

    public static VolleyRequest<FeedBackBean> submit(Context context, String albumId, String content, String contact,
                                                     String reasonId, String reasonType, SimpleResponse<FeedBackBean> callback) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair(UrlConstdata.PUBLIC_PARAMETERS.MOD_KEY, LetvHttpApi.FEEDBACK_PARAMETERS.MOD_VALUE));
        params.add(new BasicNameValuePair(UrlConstdata.PUBLIC_PARAMETERS.CTL_KEY, LetvHttpApi.FEEDBACK_PARAMETERS.CTL_VALUE));
        params.add(new BasicNameValuePair(UrlConstdata.PUBLIC_PARAMETERS.ACT_KEY, LetvHttpApi.FEEDBACK_PARAMETERS.ACT_VALUE));
        params.add(new BasicNameValuePair(LetvHttpApi.FEEDBACK_PARAMETERS.FEEDBACK_KEY, content));
        params.add(new BasicNameValuePair("pid", albumId));
        if (!TextUtils.isEmpty(contact)) {
            params.add(new BasicNameValuePair(LetvHttpApi.FEEDBACK_PARAMETERS.NAME_KEY, contact));
        }
        if (!TextUtils.isEmpty(reasonId)) {
            params.add(new BasicNameValuePair("reasonid", reasonId));
        }
        if (!TextUtils.isEmpty(reasonType)) {
            params.add(new BasicNameValuePair(LetvHttpApi.FEEDBACK_PARAMETERS.TYPE_KEY, reasonType));
        }
        params.add(new BasicNameValuePair(LetvHttpApi.FEEDBACK_PARAMETERS.MODEL_KEY, Build.MODEL));
        params.add(new BasicNameValuePair(LetvHttpApi.FEEDBACK_PARAMETERS.SYSNAME_KEY, "android"));
        params.add(new BasicNameValuePair(LetvHttpApi.FEEDBACK_PARAMETERS.SYSVER_KEY, Build.VERSION.RELEASE));
        params.add(new BasicNameValuePair(UrlConstdata.PUBLIC_PARAMETERS.PCODE_KEY, LetvConfig.getPcode()));
        params.add(new BasicNameValuePair(UrlConstdata.PUBLIC_PARAMETERS.VERSION_KEY, LetvUtils.getClientVersionName()));
        return new LetvRequest<FeedBackBean>().setUrl(ParameterBuilder.getQueryUrl(params, UrlConstdata.getDynamicUrl()))
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setParser(new FeedBackParser()).setCallback(callback).add();
    }

    /** The server's answer: the text it gives back for the user. */
    private static class FeedBackParser extends LetvMobileParser<FeedBackBean> {
        @Override
        protected FeedBackBean parse(JSONObject data) throws Exception {
            FeedBackBean bean = new FeedBackBean();
            bean.content = data == null ? "" : data.optString("content");
            return bean;
        }
    }
}
