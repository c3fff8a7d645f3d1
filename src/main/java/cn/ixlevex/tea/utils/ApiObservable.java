/*
 * Wraps an Observable so that each subscribe call runs the source on the io scheduler and delivers
 * every event to the observer on Android's main thread.
 */
package cn.ixlevex.tea.utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 网络请求包装：在 IO 线程请求，在主线程回调
 */
public class ApiObservable<T> {

    private final Observable<T> observable;

    public ApiObservable(Observable<T> observable) {
        this.observable = observable;
    }

    public void subscribe(Observer<? super T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
