/*
 * Lazily creates and caches a LoginApiImpl behind LoginApi, and lists how strictly login requires
 * binding a phone number.
 */
package account.bind;

public class LoginApiHolder {
    private static volatile LoginApi instance;


    public static LoginApi getInstance() {
        if (instance == null) {
            instance = new LoginApiImpl();
        }

        return instance;
    }

    public enum BindPhoneType {
        COMPULSION_BIND_PHONE,//强制绑定手机号码
        NON_COMPULSION_BIND_PHONE,//非强制绑定手机号码
        NOT_BIND_PHONE//无需绑定手机号码
    }

}
