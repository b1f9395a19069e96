package com.letv.android.client.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.letv.android.client.pad.R;
import com.letv.core.BaseApplication;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.bean.DataHull;
import com.letv.core.download.image.GlideRoundTransform;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.utils.LogInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class LetvWidgetProvider extends AppWidgetProvider {

    /**
     * Used as the log tag and also as the network request tag.
     */
    public static final String logTag = LetvWidgetProvider.class.getSimpleName();

    /**
     * Runs when the first instance of this provider is placed; it reports one widgets event
     * carrying the same card label that click events use for widget_appstart_from.
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        LogInfo.log(logTag, "onEnabled");
        Map<String, Object> mapData = new HashMap<>();
        mapData.put("widget_exp", "中卡");
        LogInfo.log(logTag, "onEnabled" + mapData);
        MobclickAgent.onEventObject(context, "widgets", mapData);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class first dispatches standard widget broadcasts such as updates to onUpdate
        // and the other callbacks; the custom click actions then reach the checks below.
        super.onReceive(context, intent);
        LogInfo.log(logTag, "onReceive：" + intent.getAction());
        Map<String, Object> mapData = new HashMap<>();
        // Search clicks carry no extra, so they are handled before the card branch, which requires
        // one.
        if ("com.letv.android.client.search.onclick".equals(intent.getAction())) {
            mapData.put("widget_cli_m", "搜索");
            mapData.put("widget_appstart_from", "中卡");
            LogInfo.log(logTag, "onReceive" + mapData);
            MobclickAgent.onEventObject(context, "widgets", mapData);
            BaseApplication.getInstance().isAllowedJumpout = true;
            Intent intent_video = new Intent(Intent.ACTION_VIEW);
            // The receiver's context is not an Activity, so a new task flag is required for
            // startActivity to succeed here.
            intent_video.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            LogInfo.log(logTag, "intent_video url pid:" + "letvclient://msiteAction?actionType=32" + "&vid=" + "&pid=" + "&sid=" + "&zid=" + "&from=40" + "&back=" + "&version=2.0");
            // The search link leaves every id empty and differs from the card link built below
            // only in actionType, 32 here versus 10 there.
            intent_video.setData(Uri.parse("letvclient://msiteAction?actionType=32" + "&vid=" + "&pid=" + "&sid=" + "&zid=" + "&from=40" + "&back=" + "&version=2.0"));
            context.startActivity(intent_video);
        } else {
            // Card clicks act only when the letv_widget_data extra is present; intents bound in
            // onUpdate carry none, so a tap before refreshFourWidget has run does nothing beyond
            // the log line.
            if (intent.getSerializableExtra("letv_widget_data") != null) {
                // The action only selects the click label for the event; an unmatched action that
                // still has the extra is logged and launched without widget_cli_m.
                if ("com.letv.android.client.widget1.onclick".equals(intent.getAction())) {
                    mapData.put("widget_cli_m", "数据1");
                } else if ("com.letv.android.client.widget2.onclick".equals(intent.getAction())) {
                    mapData.put("widget_cli_m", "数据2");
                } else if ("com.letv.android.client.widget3.onclick".equals(intent.getAction())) {
                    mapData.put("widget_cli_m", "数据3");
                } else if ("com.letv.android.client.widget4.onclick".equals(intent.getAction())) {
                    mapData.put("widget_cli_m", "数据4");
                }
                mapData.put("widget_appstart_from", "中卡");
                LogInfo.log(logTag, "onReceive" + mapData);
                MobclickAgent.onEventObject(context, "widgets", mapData);

                // The cast relies on the extra being the bean that refreshFourWidget stored under
                // this key.
                LetvWidgetCardBean data = (LetvWidgetCardBean) intent.getSerializableExtra("letv_widget_data");
                BaseApplication.getInstance().isAllowedJumpout = true;
                Intent intent_video = new Intent(Intent.ACTION_VIEW);
                intent_video.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String url = "letvclient://msiteAction?actionType=10" + "&vid=" + data.getVid() + "&pid=" + data.getPid() + "&sid=" + "&zid=" + "&from=40" + "&back=" + "&version=2.0";
                LogInfo.log(logTag, "intent_video url pid:" + url);
                intent_video.setData(Uri.parse(url));
                context.startActivity(intent_video);
            }
        }
    }

    /**
     * The options, delete and disable callbacks only defer to the base class; the provider keeps
     * no instance state, so there is nothing to clear.
     */
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        LogInfo.log(logTag, "onUpdate");
        for (int i = 0; i < appWidgetIds.length; i++) {
            int appWidgetId = appWidgetIds[i];
            // A fresh RemoteViews replaces the whole widget view, so titles and images fall back
            // to the layout defaults until refreshFourWidget pushes data again.
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_letv_big);
            Intent intent = new Intent(context, LetvWidgetProvider.class);
            intent.setAction("com.letv.android.client.search.onclick");
            // All click PendingIntents use request code 0 with FLAG_UPDATE_CURRENT and differ only
            // by action. Whichever intent for an action is registered last decides its extras, so
            // these plain intents clear the card data set by an earlier refresh until the next
            // one.
            remoteViews.setOnClickPendingIntent(R.id.widget_letv_search, PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));

            Intent intent1 = new Intent(context, LetvWidgetProvider.class);
            intent1.setAction("com.letv.android.client.widget1.onclick");
            remoteViews.setOnClickPendingIntent(R.id.widget_letv_rl_1, PendingIntent.getBroadcast(context, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT));

            Intent intent2 = new Intent(context, LetvWidgetProvider.class);
            intent2.setAction("com.letv.android.client.widget2.onclick");
            remoteViews.setOnClickPendingIntent(R.id.widget_letv_rl_2, PendingIntent.getBroadcast(context, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT));

            Intent intent3 = new Intent(context, LetvWidgetProvider.class);
            intent3.setAction("com.letv.android.client.widget3.onclick");
            remoteViews.setOnClickPendingIntent(R.id.widget_letv_rl_3, PendingIntent.getBroadcast(context, 0, intent3, PendingIntent.FLAG_UPDATE_CURRENT));

            Intent intent4 = new Intent(context, LetvWidgetProvider.class);
            intent4.setAction("com.letv.android.client.widget4.onclick");
            remoteViews.setOnClickPendingIntent(R.id.widget_letv_rl_4, PendingIntent.getBroadcast(context, 0, intent4, PendingIntent.FLAG_UPDATE_CURRENT));

            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        /* 更新中卡 */
        requestWidgetCardData(context);
    }

    private void requestWidgetCardData(final Context context) {
        LogInfo.log(logTag, "initWidgetCardData");
        // The request is network-only and high priority, and its response is parsed by
        // LetvWidgetCardParser. The callback runs asynchronously after onUpdate has returned,
        // using the captured context.
        new LetvRequest<LetvWidgetCardList>().setUrl(LetvUrlMaker.getWidgetCardUrl("4"))
                .setParser(new LetvWidgetCardParser()).setTag(logTag).setPriority(VolleyRequest.RequestPriority.HIGH)
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .setCallback(new SimpleResponse<LetvWidgetCardList>() {

                    @Override
                    public void onNetworkResponse(VolleyRequest<LetvWidgetCardList> request, LetvWidgetCardList result, DataHull dataHull,
                                                  VolleyResponse.NetworkResponseState state) {
                        super.onNetworkResponse(request, result, dataHull, state);
                        LogInfo.log(logTag, "initWidgetCardData", state, ",request=", request, "result=", result);
                        // Only SUCCESS with a non-null list of at least four items redraws. For
                        // example, three items, a null result or any error state leave the widget
                        // as onUpdate left it, while six items draw the first four.
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                            if (result != null && result.getList() != null) {
                                LogInfo.log(logTag, "initWidgetCardData---" + result.getList().size());
                                if (result.getList().size() >= 4) {
                                    refreshFourWidget(context, result);
                                }
                            }
                        } else if (state == VolleyResponse.NetworkResponseState.RESULT_ERROR
                                || state == VolleyResponse.NetworkResponseState.NETWORK_NOT_AVAILABLE
                                || state == VolleyResponse.NetworkResponseState.NETWORK_ERROR) {
                            // error states are not handled
                        }
                    }

                }).add();
    }

    /**
     * 刷新4个item的小插件
     */
    private void refreshFourWidget(final Context context, LetvWidgetCardList result) {
        // Callers must ensure the list has at least four items, because get(0) through get(3)
        // below have no bounds check.
        LogInfo.log(logTag, "refreshFourWidget");
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // The component name targets every instance of this provider at once, unlike onUpdate,
        // which updates one id at a time.
        final ComponentName component = new ComponentName(context, LetvWidgetProvider.class);
        final LetvWidgetCardBean wedg1 = result.getList().get(0);
        final LetvWidgetCardBean wedg2 = result.getList().get(1);
        final LetvWidgetCardBean wedg3 = result.getList().get(2);
        final LetvWidgetCardBean wedg4 = result.getList().get(3);
        // This single RemoteViews is shared by the four image callbacks and the final update, so
        // each push sends the text and any images set on it so far.
        final RemoteViews views = new RemoteViews(context.getPackageName(),
                R.layout.widget_letv_big);
        Intent intent = new Intent(context, LetvWidgetProvider.class);
        intent.setAction("com.letv.android.client.search.onclick");
        // The search click is bound again because pushing this view replaces everything that
        // onUpdate set.
        views.setOnClickPendingIntent(R.id.widget_letv_search, PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        // 点击 item
        Intent intent_v = new Intent(context, LetvWidgetProvider.class);
        Bundle bundle = new Bundle();
        // The bean travels as a Serializable extra under the key that onReceive reads back.
        bundle.putSerializable("letv_widget_data", wedg1);
        intent_v.putExtras(bundle);
        intent_v.setAction("com.letv.android.client.widget1.onclick");
        views.setOnClickPendingIntent(R.id.widget_letv_rl_1, PendingIntent.getBroadcast(context, 0, intent_v, PendingIntent.FLAG_UPDATE_CURRENT));
        Intent intent_v2 = new Intent(context, LetvWidgetProvider.class);
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("letv_widget_data", wedg2);
        intent_v2.putExtras(bundle2);
        intent_v2.setAction("com.letv.android.client.widget2.onclick");
        views.setOnClickPendingIntent(R.id.widget_letv_rl_2, PendingIntent.getBroadcast(context, 0, intent_v2, PendingIntent.FLAG_UPDATE_CURRENT));
        Intent intent_v3 = new Intent(context, LetvWidgetProvider.class);
        Bundle bundle3 = new Bundle();
        bundle3.putSerializable("letv_widget_data", wedg3);
        intent_v3.putExtras(bundle3);
        intent_v3.setAction("com.letv.android.client.widget3.onclick");
        views.setOnClickPendingIntent(R.id.widget_letv_rl_3, PendingIntent.getBroadcast(context, 0, intent_v3, PendingIntent.FLAG_UPDATE_CURRENT));
        Intent intent_v4 = new Intent(context, LetvWidgetProvider.class);
        Bundle bundle4 = new Bundle();
        bundle4.putSerializable("letv_widget_data", wedg4);
        intent_v4.putExtras(bundle4);
        intent_v4.setAction("com.letv.android.client.widget4.onclick");
        views.setOnClickPendingIntent(R.id.widget_letv_rl_4, PendingIntent.getBroadcast(context, 0, intent_v4, PendingIntent.FLAG_UPDATE_CURRENT));
        // 加载 item1
        Glide.with(context).asBitmap().override(300, 400).transform(new CenterCrop(), new GlideRoundTransform(context, 4)).load(wedg1.getPic34()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                views.setImageViewBitmap(R.id.widget_letv_iv_1, resource);
                // Every finished bitmap pushes the whole view again, so a refresh makes up to five
                // updates and images appear in whatever order their loads complete.
                appWidgetManager.updateAppWidget(component, views);
            }
        });

        // 加载 item2
        Glide.with(context).asBitmap().override(300, 400).transform(new CenterCrop(), new GlideRoundTransform(context, 4)).load(wedg2.getPic34()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                views.setImageViewBitmap(R.id.widget_letv_iv_2, resource);
                appWidgetManager.updateAppWidget(component, views);
            }
        });
        // 加载 item3
        Glide.with(context).asBitmap().override(300, 400).transform(new CenterCrop(), new GlideRoundTransform(context, 4)).load(wedg3.getPic34()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                views.setImageViewBitmap(R.id.widget_letv_iv_3, resource);
                appWidgetManager.updateAppWidget(component, views);
            }
        });
        // 加载 item4
        Glide.with(context).asBitmap().override(300, 400).transform(new CenterCrop(), new GlideRoundTransform(context, 4)).load(wedg4.getPic34()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                views.setImageViewBitmap(R.id.widget_letv_iv_4, resource);
                appWidgetManager.updateAppWidget(component, views);
            }
        });
        // 更新title
        views.setTextViewText(R.id.widget_letv_tv_1, wedg1.getTitle());
        views.setTextViewText(R.id.widget_letv_tv_2, wedg2.getTitle());
        views.setTextViewText(R.id.widget_letv_tv_3, wedg3.getTitle());
        views.setTextViewText(R.id.widget_letv_tv_4, wedg4.getTitle());
        appWidgetManager.updateAppWidget(component, views);
    }
}
