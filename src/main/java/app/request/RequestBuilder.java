package app.request;

import java.util.Map;

import app.dispatch.ApiCall;
import app.listener.RequestListener;
import app.listener.Cache;
import app.model.Bean;
import app.parser.AbstractResponseParser;

/**
 * Builds an account api request (an ApiCall of the bean's class) by chained setters; execute()
 * queues it.
 */
public class RequestBuilder<T extends Bean> extends ApiCall<T> {

    private final Class<T> mBeanClass;

    public RequestBuilder(Class<T> beanClass) {
        mBeanClass = beanClass;
    }

    public Class<T> getBeanClass() {
        return mBeanClass;
    }

    @Override
    public RequestBuilder<T> setUrl(String url) {
        super.setUrl(url);
        return this;
    }

    @Override
    public RequestBuilder<T> setApiName(String apiName) {
        super.setApiName(apiName);
        return this;
    }

    @Override
    public RequestBuilder<T> setCachePolicy(CachePolicy policy) {
        super.setCachePolicy(policy);
        return this;
    }

    @Override
    public RequestBuilder<T> setCacheMode(CacheMode cacheMode) {
        super.setCacheMode(cacheMode);
        return this;
    }

    public RequestBuilder<T> setCacheRequest(CacheMode cacheMode) {
        return setCacheMode(cacheMode);
    }

    @Override
    public RequestBuilder<T> setCache(Cache<?> cache) {
        super.setCache(cache);
        return this;
    }

    @Override
    public RequestBuilder<T> setBody(String body) {
        super.setBody(body);
        return this;
    }

    @Override
    public RequestBuilder<T> addParam(String key, String value) {
        super.addParam(key, value);
        return this;
    }

    public RequestBuilder<T> setParams(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                super.addParam(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    @Override
    public RequestBuilder<T> setParser(AbstractResponseParser<T, ?> parser) {
        super.setParser(parser);
        return this;
    }

    public RequestBuilder<T> setHttpResponse(AbstractResponseParser<T, ?> parser) {
        return setParser(parser);
    }

    @Override
    public RequestBuilder<T> setListener(RequestListener<T> listener) {
        super.setListener(listener);
        return this;
    }

    public RequestBuilder<T> setRequestListener(RequestListener<T> listener) {
        return setListener(listener);
    }
}
