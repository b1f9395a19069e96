package com.letv.lesophoneclient.base.presenter;

/**
 * Base of the module's presenters.
 */
public abstract class BasePresenter<V> extends StubPresenter<V> {
}
