package http;

/**
 * Result of one request of the search module: the parsed data, or the failure's code and message.
 */
public interface HttpCallback<T> {

    void onSuccess(T data);

    void onFailure(int code, String msg);

    void onCompleted();
}
