package account;

import app.model.Bean;

/**
 * The interface Common callback.
 * callback类
 *
 * @param <T> the type parameter
 */
public interface ApiCallback<T extends Bean> {
    /**
     * On success.
     *
     * @param bean the bean
     */
    void onSuccess(T bean);

    /**
     * On failure.
     *
     * @param errorType the errorType
     * @param errorInfo the errorInfo
     */
    void onFailure(ErrorType errorType, ErrorInfo errorInfo);
}
