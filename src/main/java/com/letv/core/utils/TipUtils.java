package com.letv.core.utils;

import android.text.TextUtils;

import com.letv.core.BaseApplication;
import com.letv.core.bean.TipMapBean;

/**
 * The texts of tips and dialogs by id. The server's tip list (TipBeanListParser) overrides them;
 * without it each caller's default stands.
 */
public class TipUtils {
    private static TipMapBean sTipMapBean;

    /** Hands in the tip list that the server sent. */
    public static void setTipMapBean(TipMapBean tipMapBean) {
        sTipMapBean = tipMapBean;
    }

    public static TipMapBean.TipBean getTipBean(String id) {
        if (sTipMapBean == null || sTipMapBean.map == null || id == null) {
            return null;
        }
        return sTipMapBean.map.get(id);
    }

    public static String getTipMessage(String id) {
        return getTipMessage(id, "");
    }

    public static String getTipMessage(String id, String defaultMessage) {
        TipMapBean.TipBean bean = getTipBean(id);
        if (bean == null || TextUtils.isEmpty(bean.message)) {
            return defaultMessage;
        }
        return bean.message;
    }

    public static String getTipMessage(String id, int defaultResId) {
        TipMapBean.TipBean bean = getTipBean(id);
        if (bean == null || TextUtils.isEmpty(bean.message)) {
            return BaseApplication.getInstance().getString(defaultResId);
        }
        return bean.message;
    }

    public static String getTipTitle(String id, String defaultTitle) {
        TipMapBean.TipBean bean = getTipBean(id);
        if (bean == null || TextUtils.isEmpty(bean.title)) {
            return defaultTitle;
        }
        return bean.title;
    }

    public static String getTipTitle(String id, int defaultResId) {
        TipMapBean.TipBean bean = getTipBean(id);
        if (bean == null || TextUtils.isEmpty(bean.title)) {
            return BaseApplication.getInstance().getString(defaultResId);
        }
        return bean.title;
    }
}
