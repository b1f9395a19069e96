package app.cache;

import app.listener.Cache;
import app.model.Bean;

/**
 * Declares no members; subclasses supply everything Cache requires.
 */
public abstract class BaseBeanCache<T extends Bean> implements Cache<T> {
}
