package com.letv.core.bean;

/**
 * 作用：请求数据时，所进行的逻辑操作(setAPIState,DMSState等），错误原因，errorInfo,返回数据Json,报错Json等
 */
public class DataHull {
    /**
     * Stays 0 until the request logic sets it.
     */
    public int apiState; // 请求API携带的参数总数

    public int dataType; // 获取数据的细节标识位

    public String sourceData = ""; // 请求到的Json数据

    public String message = ""; // 解析后的数据实体

    public int errMsg; // 错误原因

    public int DMSState; // 请求后，DMS启动状态标志位

    public String markId = ""; // 用于图片标识的字符串

    public String reportErrorString = ""; // 需要统计提交的错误或者报警信息

    public final String[] errorInfo = new String[3]; // 记录错误信息

    public String mServerTime = ""; //时间

    public int httpResponseCode = 200; //网络返回码

    /**
     * 增加错误信息
     *
     * @param index
     * @param err
     */
    public void addErrorInfo(int index, String err) {
        // Indexes outside 0 to 2 are silently ignored.
        if (index < errorInfo.length && index >= 0) {
            errorInfo[index] = err;
        }
    }

    /**
     * 获取错误信息
     *
     * @return String[]
     */
    public final String[] getErrorInfo() {
        // Returns the live array, not a copy, so a caller's writes change this hull.
        return errorInfo;
    }

    /**
     * Error codes stored in dataType, kept in the 0x01xx range. After 0x0109 the next is 0x0110,
     * which skips 0x010A to 0x010F.
     */
    public interface DataType {

        /** 数据返回为Null的情况 */
        int DATA_IS_NULL = 0x0100;

        /** 数据解析异常 */
        int DATA_PARSE_EXCEPTION = 0x0101;

        /** Http异常 */
        int CONNECTION_FAIL = 0x0102;

        /** 数据完整性校验为0 */
        int DATA_IS_INTEGRITY = 0x0103;

        /** 参数未添加 */
        int PARAMS_IS_NULL = 0x0104;

        /** RequestMethod错误 */
        int REQUESTMETHOD_IS_ERR = 0x0105;

        /** 解析器未挂载 */
        int DATA_PARSER_IS_NULL = 0X0106;

        /** 数据解析能力【设计】 */
        int DATA_CAN_NOT_PARSE = 0X0107;

        /** 数据返回-1 */
        int DATA_IS_ERR = 0X0108; // 适用于接口已经起用数据结果返回-1的情况

        /** 数据无更新处理 */
        int DATA_NO_UPDATE = 0X0109; // 适用于接口结构返回的是304 not modify

        /** token失效 */
        int TOKEN_LOSE = 0X0110;
    }
}
