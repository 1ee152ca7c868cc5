package com.cyratro.library.base;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Runs a presenter's requests (on io, answered on the main thread) and drops them all on clear().
 */
public class RxManager {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public <T> void subscribe(Flowable<T> flowable, DisposableSubscriber<? super T> subscriber) {
        disposables.add(flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber));
    }

    public void clear() {
        disposables.clear();
    }
}
