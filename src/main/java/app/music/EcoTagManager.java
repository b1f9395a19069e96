/*
 * Sends tag subscribe and unsubscribe requests and tag lookups to a content provider through the
 * inherited ContentResolver, running each query inside a LetvAsyTask built with the caller's
 * callback. Subscribe and unsubscribe build a query string from the base parameters plus the tag
 * id and go through submitRequest. That method lets only one such request run at a time and turns
 * the returned cursor into an ErrorMsgBean. Lookups by id bypass that gate and turn cursor rows
 * into LetvEcoBean objects.
 */
package app.music;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.letv.core.leprovider.LetvAsyTask;
import com.letv.core.leprovider.ProviderCallBackInf;
import com.letv.core.leprovider.bean.ErrorMsgBean;
import com.letv.core.leprovider.bean.LetvEcoBean;
import com.letv.core.utils.EUIVersionUtil;
import com.letv.core.utils.LogInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EcoTagManager extends RequestParamsBuilder {
    private static EcoTagManager instance;
    private final String logTag = "EcoResolverManager";

    private String tagIdKey = "tagid";
    private String nameKey = "name";
    private String categoriesKey = "categories";
    private String iconKey = "icon";
    private String bigIconKey = "bigicon";
    private String typeKey = "type";
    private String appKey = "app";
    private String descriptionKey = "desccription";
    private String typeNameKey = "typename";

    private String errnoKey = "errno";
    private String errmsgKey = "errmsg";

    /**
     * Set when submitRequest starts a task and cleared at the end of its doInBackground. While it
     * is set, further subscribe or unsubscribe calls are dropped and their callbacks are not given
     * to any task.
     */
    private boolean requesting = false;

    private EcoTagManager() {
    }

    /**
     * Created on the first call and returned to every later caller.
     */
    public static EcoTagManager getInstance() {
        if (instance == null) {
            instance = new EcoTagManager();
        }
        return instance;
    }

    private void submitRequest(final String uriStr, final String query, final ProviderCallBackInf cb) {
        if (requesting) {
            return;
        }
        requesting = true;
        new LetvAsyTask(cb) {
            @Override
            public Object doInBackground() {
                ErrorMsgBean errorMsgBean = null;
                try {
                    // With an empty query or no resolver nothing is queried, and the task result
                    // is null.
                    if (!TextUtils.isEmpty(query)
                            && contentResolver != null) {
                        String uri = uriStr + "?" + query;
                        LogInfo.log(logTag, "######addOrRemove:" + parseUri(uri));

                        Cursor cursor = contentResolver.query(parseUri(uri),
                                null, null, null, null);
                        // parseErrorMsg closes the cursor, so the cursor is not used after this
                        // point.
                        errorMsgBean = parseErrorMsg(cursor);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Cleared after the catch, so a failed query still lets the next request run.
                requesting = false;
                return errorMsgBean;
            }
        }.execute();
    }

    /**
     * Maps each row to a LetvEcoBean by column name. A null cursor yields null, while a cursor
     * with no rows yields an empty list. If reading a row throws, the beans read so far are
     * returned, and a non-null cursor is closed in every case.
     */
    private List<LetvEcoBean> parseEcoBeans(Cursor cursor) {
        List<LetvEcoBean> ecoBeans = null;
        if (cursor != null) {
            try {
                ecoBeans = new ArrayList<LetvEcoBean>();
                while (cursor.moveToNext()) {
                    LetvEcoBean bean = new LetvEcoBean();
                    bean.setTagid(cursor.getString(cursor
                            .getColumnIndex(tagIdKey)));
                    bean.setName(cursor.getString(cursor
                            .getColumnIndex(nameKey)));
                    bean.setIcon(cursor.getString(cursor
                            .getColumnIndex(iconKey)));
                    bean.setBigicon(cursor.getString(cursor
                            .getColumnIndex(bigIconKey)));
                    bean.setType(cursor.getString(cursor
                            .getColumnIndex(typeKey)));
                    bean.setApp(cursor.getString(cursor
                            .getColumnIndex(appKey)));
                    bean.setTypename(cursor.getString(cursor
                            .getColumnIndex(typeNameKey)));
                    ecoBeans.add(bean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return ecoBeans;
    }

    /**
     * Reads errno and errmsg from the first row only. On an empty cursor the read throws after the
     * bean is created, so the caller gets a bean with those fields unset rather than null.
     */
    private ErrorMsgBean parseErrorMsg(Cursor cursor) {
        ErrorMsgBean msgBean = null;
        if (cursor != null) {
            try {
                cursor.moveToFirst();
                msgBean = new ErrorMsgBean();
                msgBean.setErrno(cursor.getInt(cursor
                        .getColumnIndex(errnoKey)));
                msgBean.setErrmsg(cursor.getString(cursor
                        .getColumnIndex(errmsgKey)));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return msgBean;
    }

    /**
     * Returns null without querying when values is null or empty, or when there is no resolver.
     */
    private List<LetvEcoBean> queryTagsIn(String uriStr, String key, List<String> values) {
        List<LetvEcoBean> tagBeans = null;
        if (values != null && values.size() > 0 && contentResolver != null) {
            Uri uri = parseUri(uriStr);
            // One placeholder per value keeps the values out of the SQL text. For key tagid and
            // two ids this gives "tagid in (?,?)", with the ids bound in list order.
            String selection = key + " in (" + buildPlaceholders(values.size()) + ")";
            String[] selectionArgs = values.toArray(new String[values.size()]);
            Cursor cursor = contentResolver.query(uri,
                    null, selection,
                    selectionArgs, null);
            tagBeans = parseEcoBeans(cursor);
        }
        return tagBeans;
    }

    /**
     * Builds count comma-separated question marks, for example 3 gives "?,?,?" and 0 gives an
     * empty string.
     */
    private String buildPlaceholders(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                builder.append(",");
            }
            builder.append("?");
        }
        return builder.toString();
    }

    /**
     * 关注某tag id为tagId的标签
     */
    public void subscribe(String tagId, final ProviderCallBackInf cb) {
        String uri = "content://com.letv.android.eco/tags/subscribe/v1";

        Map<String, String> paramsMap = addParam(tagIdKey, tagId);
        String query = joinParams(paramsMap);

        if (!TextUtils.isEmpty(query)) {
            submitRequest(uri, query, cb);
        }
    }

    /**
     * 根据标签id数组查询标签数据
     */
    public void queryTagsByIds(final List<String> tagIds, final ProviderCallBackInf cb) {
        // Runs the lookup in its own task without touching the requesting flag, so it can overlap
        // a subscribe or unsubscribe.
        new LetvAsyTask(cb) {
            @Override
            public Object doInBackground() {
                String uri = "content://com.letv.android.eco/tags";
                return queryTagsIn(uri, tagIdKey, tagIds);
            }
        }.execute();
    }

    /**
     * 取消关注标签id为tagId的标签
     */
    public void unsubscribe(String tagId, final ProviderCallBackInf cb) {
        String uriStr = "content://com.letv.android.eco/tags/unsubscribe/v1";

        Map<String, String> paramsMap = addParam(tagIdKey, tagId);
        String query = joinParams(paramsMap);

        if (!TextUtils.isEmpty(query)) {
            submitRequest(uriStr, query, cb);
        }
    }

    /**
     * 判断当前版本号是否支持ecotag
     */
    public boolean isSupportedVersion() {
        // Passes three fixed version strings to EUIVersionUtil and returns its answer unchanged.
        return EUIVersionUtil.isSupportTheVersion("5.0.165D", "5.0.020E", "5.0.006S");
    }
}
