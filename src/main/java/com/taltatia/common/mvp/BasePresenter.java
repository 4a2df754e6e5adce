package com.taltatia.common.mvp;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds its view between attach and detach. Requests added to the disposable are disposed on
 * detach, so no callback reaches a view that is gone.
 */
public class BasePresenter<V> {
    private V view;
    private final CompositeDisposable disposable = new CompositeDisposable();

    public void attach(V view) {
        this.view = view;
    }

    public void detach() {
        disposable.dispose();
        view = null;
    }

    public V getView() {
        return view;
    }

    public CompositeDisposable getDisposable() {
        return disposable;
    }
}
