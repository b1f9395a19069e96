package app.account;

/**
 * 修改结果回调
 */
public class ModifyCallback {
    /**
     * The outcome passed to onModifyResult along with its info string.
     */
    public enum ModifyResult {
        MODIFYSUCCESS,
        MODIFYFAILURE
    }

    /**
     * 修改结果回调
     * @param result 修改结果
     * @param info 修改信息
     */
    public void onModifyResult(ModifyResult result, String info) {
    }
}
