/*
 * Creates an AccountServiceImpl on the first getService call and returns the stored instance on
 * later calls.
 */
package account;

/**
 * Account service holder.
 * 获取AccountService的接口
 */
public class AccountServiceHolder {

    private static volatile AccountService instance = null;

    /**
     * Gets service.
     *
     */
    public static AccountService getService() {
        if(instance==null){
            instance = new AccountServiceImpl();
        }
        return instance;
    }

}
