package com.taltatia.common.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment counterpart of BaseActivity. The views and the presenter live from onCreateView to
 * onDestroyView.
 */
public abstract class BaseFragment<P> extends Fragment {

    protected P presenter;
    private Unbinder unbinder;

    public abstract P newPresenter();

    public abstract int getContentLayoutId();

    public abstract void setEventListener();

    public abstract void initView(Intent intent, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = newPresenter();
        if (presenter instanceof BasePresenter) {
            ((BasePresenter) presenter).attach(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(requireActivity().getIntent(), savedInstanceState);
        setEventListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (presenter instanceof BasePresenter) {
            ((BasePresenter) presenter).detach();
        }
        presenter = null;
    }
}
