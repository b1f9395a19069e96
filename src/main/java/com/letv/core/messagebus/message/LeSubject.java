/*
 * Pairs an integer id with an RxJava Subject and keeps the Subscription created by subscribe,
 * which destroy releases; the static-loader flag is stored for callers and not read here.
 */
package com.letv.core.messagebus.message;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.Subject;

public class LeSubject {
    private int id;
    private Subject subject;
    private boolean mIsStaticLoader;
    private Subscription mSubscription;

    public LeSubject(int id,Subject subject){
        this.id = id;
        this.subject = subject;
    }

    /**
     * Skips a subscription that is absent or already ended, so calling it again does nothing.
     */
    public void destroy(){
        if (mSubscription != null && !mSubscription.isUnsubscribed()){
            mSubscription.unsubscribe();
        }
    }

    /**
     * Backpressure keeps only the newest pending item when the action falls behind, and errors are
     * printed rather than rethrown; a later call replaces the stored subscription, and a null
     * subject makes this a no-op.
     */
    public LeSubject subscribe(Action1<LeResponseMessage> action){
        if (subject != null){
            mSubscription = subject.onBackpressureLatest().subscribe(action, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    throwable.printStackTrace();
                }
            });
        }
        return this;
    }

    public int getId() {
        return id;
    }

    public Subject getSubject() {
        return subject;
    }

    public boolean isStaticLoader() {
        return mIsStaticLoader;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsStaticLoader(boolean isStaticLoader) {
        mIsStaticLoader = isStaticLoader;
    }

    public void setSubject(Subject subject) {
        this.subject = subject;
    }
}
