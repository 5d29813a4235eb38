package com.priraren.health.base.api;

import j.e_2;
import j.g.a_2;
import j.h.c_2;
import j.k;

/**
 * 数据仓库基类
 */
public class BaseRepository {
    public c_2 mCompositeSubscription;

    /**
     * Subscribes on schedulers.c, delivers on androidSchedulers.b, and keeps the subscription in
     * the composite for onUnsubscribe.
     */
    public void addSubscription(e_2 observable, k subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new c_2();
        }
        // Get the shared scheduler holder, creating it on first use
        a_2 schedulers;
        // If another thread installs a holder first, the spare one gets a() and the loop reads the
        // winner.
        while (true) {
            schedulers = a_2.a.get();
            if (schedulers != null) {
                break;
            }
            schedulers = new a_2();
            if (a_2.a.compareAndSet(null, schedulers)) {
                break;
            }
            schedulers.a();
        }
        e_2 subscribedObservable = observable.b(schedulers.c);
        j.a.b.a_2 androidSchedulers;
        // Same race as above, but the losing spare is simply discarded.
        do {
            androidSchedulers = j.a.b.a_2.a.get();
            if (androidSchedulers != null) {
                break;
            }
            androidSchedulers = new j.a.b.a_2();
        } while (!j.a.b.a_2.a.compareAndSet(null, androidSchedulers));
        mCompositeSubscription.a(subscribedObservable
                .a(androidSchedulers.b)
                .a(subscriber));
    }

    /**
     * Unsubscribes only when a() on the composite is true, then drops it so the next
     * addSubscription creates a new one.
     */
    public void onUnsubscribe() {
        if (mCompositeSubscription != null && mCompositeSubscription.a()) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }
}
