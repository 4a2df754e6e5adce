package com.taltatia.common.network.http.base;

import com.taltatia.common.mvp.BaseActivity;
import com.taltatia.common.mvp.BaseFragment;

/**
 * The two outcomes of an envelope reply, bound to the page that asked. Subclasses are anonymous
 * classes inside presenters, so this class declares no getView, getActivity or getDisposable.
 */
public abstract class HttpEventHandle<T> {

    private BaseActivity activity;
    private BaseFragment fragment;

    public HttpEventHandle(BaseActivity activity) {
        this.activity = activity;
    }

    public HttpEventHandle(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * False once the activity is finishing or destroyed, or the fragment is no longer added.
     */
    public boolean isHostAlive() {
        if (fragment != null) {
            return fragment.isAdded();
        }
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    public abstract void onSuccess();

    public abstract void onError();
}
