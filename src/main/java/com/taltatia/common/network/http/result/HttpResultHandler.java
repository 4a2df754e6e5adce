package com.taltatia.common.network.http.result;

import com.taltatia.common.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class HttpResultHandler {

    /**
     * Runs the request on io and calls back on the main thread with the raw emitted item. The
     * subscription joins the presenter's disposables, so nothing arrives after its view is
     * detached. onComplete follows only a success.
     */
    public static <T> void handleHttpResult(BasePresenter presenter, int blockId, Observable<T> observable, ResponseCallback callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        presenter.getDisposable().add(d);
                    }

                    @Override
                    public void onNext(T t) {
                        callback.onSuccess(blockId, t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFail(blockId, HttpExceptionHandler.handleException(e));
                    }

                    @Override
                    public void onComplete() {
                        callback.onComplete(blockId);
                    }
                });
    }
}
