package com.letv.core.utils;

import java.util.Observable;

/**
 * An Observable whose every notifyObservers call reaches the observers: it marks itself changed
 * first.
 */
public class LetvBaseObservable extends Observable {

    @Override
    public void notifyObservers(Object data) {
        setChanged();
        super.notifyObservers(data);
    }

    @Override
    public void notifyObservers() {
        notifyObservers(null);
    }
}
