/*
 * Adds write-only user ID and signature fields to the device details filled in by DeviceInfo2's
 * constructor.
 */
package sdk.info;

public class SdkRequestInfo  extends DeviceInfo2 {

    /**
     * 接入商用户ID
     */
    private String userId ;

    /**
     * 签名信息
     */
    private String sign ;

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
