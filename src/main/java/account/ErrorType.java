package account;

/**
 * 回调错误的基本类型
 */
public enum ErrorType {

    //无网络
    NETWORK_NOT_AVAILABLE,

    //网络错误
    NETWORK_ERROR,

    //数据解析错误
    RESULT_ERROR,

    //返回结果异常
    SERVER_RESPONSE_ERROR,

    //其他错误
    UNKNOWN_ERROR


}
