package app.cache;

import app.listener.ResponseListener;
import app.model.Bean;

/**
 * Declares no members; subclasses supply everything ResponseListener requires.
 */
public abstract class BaseRequestListener<T extends Bean> implements ResponseListener<T> {
}
