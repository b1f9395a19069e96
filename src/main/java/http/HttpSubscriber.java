package http;

import com.letv.lesophoneclient.http.parser.HttpResultParser;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Hands a request's outcome on to its HttpCallback: a refused result keeps the server's status,
 * an HTTP error its status code, any other error (no network, bad JSON) gives -1.
 */
public class HttpSubscriber<T> extends Subscriber<T> {

    private final HttpCallback<T> mCallback;

    public HttpSubscriber(HttpCallback<T> callback) {
        mCallback = callback;
    }

    @Override
    public void onNext(T t) {
        mCallback.onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        int code = -1;
        if (e instanceof HttpResultParser.ResultException) {
            code = ((HttpResultParser.ResultException) e).code;
        } else if (e instanceof HttpException) {
            code = ((HttpException) e).code();
        }
        mCallback.onFailure(code, e.getMessage());
    }

    @Override
    public void onCompleted() {
        mCallback.onCompleted();
    }
}
