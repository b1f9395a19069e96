/*
 * Loads a system ID provider class by reflection at construction, keeping an instance and Method
 * handles, and getOaid later invokes its OAID method. A failed step leaves its field null, and
 * invokeStringMethod maps a null instance or method, a thrown call or a null result to an empty
 * string. That string, empty or not, goes to DeviceInfo2.saveValue before being returned.
 */
package oaid;

import android.content.Context;

import java.lang.reflect.Method;

import device.DeviceInfo2;

public class XiaomiIdProvider {
    private Context context;

    public XiaomiIdProvider(Context context) {
        this.context = context;
        // 通过反射加载系统的ID提供者实现
        try {
            providerClass = Class.forName("com.android.id.impl.IdProviderImpl");
            providerInstance = providerClass.newInstance();
        } catch (Exception e) {

        }

        // Each lookup sits in its own try, so one missing method leaves the others set; if the
        // class failed to load, providerClass is null and that exception is caught here.
        try {
            getDefaultUdidMethod = providerClass.getMethod("getDefaultUDID", Context.class);
        } catch (Exception e) {

        }

        try {
            getOaidMethod = providerClass.getMethod("getOAID", Context.class);
        } catch (Exception e) {

        }

        try {
            getVaidMethod = providerClass.getMethod("getVAID", Context.class);
        } catch (Exception e) {

        }

        try {
            getAaidMethod = providerClass.getMethod("getAAID", Context.class);
        } catch (Exception e) {

        }
    }

    private Class providerClass;
    private Object providerInstance;
    private Method getDefaultUdidMethod, getOaidMethod, getVaidMethod, getAaidMethod;

    private String invokeStringMethod(Context context, Method method) {
        String defaultValue = "";

        if (providerInstance == null ||
                method == null) {
            return defaultValue;
        }

        try {
            String value = (String) method.invoke(providerInstance, context);
            return value != null ? value : defaultValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public String getOaid() {
        try {
            String oaid = invokeStringMethod(context, getOaidMethod);
            DeviceInfo2.saveValue(context, "XIAOMI", "oaid", oaid);
            return oaid;
        } catch (Exception e) {
        }
        return "";
    }
}
