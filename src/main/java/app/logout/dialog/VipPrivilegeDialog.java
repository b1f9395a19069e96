/*
 * Shows up to three membership privileges fetched from the server, with buttons to cancel or
 * confirm logout. onCreate sets the layout, bindViews looks up the row views and wires both
 * buttons, and requestPrivileges then starts the fetch. Its callbacks pass the parsed list to
 * showPrivileges, which fills one row per item. Confirming sends two messages on the message bus
 * and closes the dialog. Both buttons first log a statistics action, 1 for confirm and 2 for
 * cancel.
 */
package app.logout.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.client.letvsetting.R;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.PlayRecordApi;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.VipPrivilegeListBean;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.parser.VipPrivilegeBeanDataParser;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

/**
 * Vip特权的对话框
 */
public class VipPrivilegeDialog extends Dialog implements View.OnClickListener {
    private Context context;

    private TextView topItemText;
    private TextView middleItemText;
    private TextView bottomItemText;

    private ImageView topItemImage;
    private ImageView middleItemImage;
    private ImageView bottomItemImage;

    private TextView leftButton;
    private TextView rightButton;

    public VipPrivilegeDialog(Context context) {
        super(context, R.style.viplogout_dialog_with_corner);
        this.context = context;
    }

    private void requestPrivileges() {
        // The request uses the privilege URL, its parser, GET, and the network-fail-then-cache
        // manner. Its cache and network callbacks both render the result, each only when its state
        // is SUCCESS, so a source that fails leaves the rows as they are. If both succeed,
        // showPrivileges runs twice and the later result overwrites the earlier.
        LetvRequest<VipPrivilegeListBean> request = new LetvRequest<VipPrivilegeListBean>(VipPrivilegeListBean.class)
                .setUrl(PlayRecordApi.getInstance().getVipPrivilegeUrl())
                .setParser(new VipPrivilegeBeanDataParser())
                .setRequestType(VolleyRequest.RequestManner.NETWORK_FAIL_THEN_CACHE)
                .setHttpMethod(VolleyRequest.HttpRequestMethod.GET)
                .setCallback(new SimpleResponse<VipPrivilegeListBean>() {
                    @Override
                    public void onCacheResponse(VolleyRequest<VipPrivilegeListBean> request, VipPrivilegeListBean result, DataHull dataHull, VolleyResponse.CacheResponseState responseState) {
                        if (responseState == VolleyResponse.CacheResponseState.SUCCESS) {
                            showPrivileges(result);
                        }
                    }

                    @Override
                    public void onNetworkResponse(VolleyRequest<VipPrivilegeListBean> request, VipPrivilegeListBean result, DataHull dataHull, VolleyResponse.NetworkResponseState responseState) {
                        if (responseState == VolleyResponse.NetworkResponseState.SUCCESS) {
                            showPrivileges(result);
                        }
                    }
                });

        // add() queues the request. Results arrive later through the callbacks above, after
        // bindViews has set the fields that showPrivileges uses.
        request.add();
    }

    private void bindViews() {
        topItemText = (TextView) findViewById(R.id.privilege_top_item_content);
        topItemImage = (ImageView) findViewById(R.id.privilege_top_item_img);

        middleItemText = (TextView) findViewById(R.id.privilege_middle_item_content);
        middleItemImage = (ImageView) findViewById(R.id.privilege_middle_item_img);

        bottomItemText = (TextView) findViewById(R.id.privilege_bottom_item_content);
        bottomItemImage = (ImageView) findViewById(R.id.privilege_bottom_item_img);

        leftButton = (TextView) findViewById(R.id.vip_logout_left_bt);
        rightButton = (TextView) findViewById(R.id.vip_logout_right_bt);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    private void showPrivileges(VipPrivilegeListBean listBean) {
        // A null result or an empty list changes nothing, leaving the rows as the layout declared
        // them.
        if (listBean == null || BaseTypeUtils.isListEmpty(listBean.privilegeBeanList)) {
            return;
        }

        for (int i = 0; i < listBean.privilegeBeanList.size(); i++) {
            VipPrivilegeListBean.PrivilegeBean bean = listBean.privilegeBeanList.get(i);
            // The index picks the row: 0 is the top, 1 the middle and 2 the bottom. Items from
            // index 3 on match no case and are skipped. Each row that is used is made visible, so
            // with two items the bottom row keeps its layout visibility.
            switch (i) {
                //只显示最多三个
                case 0:
                    findViewById(R.id.privilege_top_item).setVisibility(View.VISIBLE);
                    topItemText.setText(bean.description);
                    ImageDownloader.getInstance().download(topItemImage, bean.imgUrl);
                    break;

                case 1:
                    findViewById(R.id.privilege_middle_item).setVisibility(View.VISIBLE);
                    middleItemText.setText(bean.description);
                    ImageDownloader.getInstance().download(middleItemImage, bean.imgUrl);
                    break;
                case 2:
                    findViewById(R.id.privilege_bottom_item).setVisibility(View.VISIBLE);
                    bottomItemText.setText(bean.description);
                    ImageDownloader.getInstance().download(bottomItemImage, bean.imgUrl);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The right button confirms and the left button cancels. The two statistics calls differ
        // only in the action value, 1 versus 2.
        if (id == R.id.vip_logout_right_bt) {

            StatisticsUtils.statisticsActionInfo(context.getApplicationContext(), PageIdConstant.myInfoPage,"0",
                    "q01", "quit", 1,"quittype=0");
            // This is the same message pair, in the same order, that the captcha dialog sends on a
            // matched code.
            LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(15010));
            LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(1912));
            dismiss();
        } else if (id == R.id.vip_logout_left_bt) {
            StatisticsUtils.statisticsActionInfo(context.getApplicationContext(), PageIdConstant.myInfoPage, "0",
                    "q01", "quit", 2,"quittype=0");
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_logout_dialog_layout);
        bindViews();

        // This runs after bindViews so the views are bound before any result can be shown.
        requestPrivileges();
    }
}
