/*
 * Gives each subclass shared handles to the API manager and application singletons and a fixed
 * setup sequence run on every view creation.
 */
package com.pelrolor.jzj.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.pelrolor.jzj.app.ApiManager;
import com.pelrolor.jzj.app.BgdApplication;

/**
 * Base of the tab fragments: inflates getLayoutId(), binds its views, then runs initView,
 * initData and initListener.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Both handles come from getInstance once per fragment instance and are shared with
     * subclasses.
     */
    protected ApiManager _apiManager = ApiManager.getInstance();
    protected BgdApplication _mApplication = BgdApplication.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding first means the @BindView fields are set by the time initView, initData and
        // initListener use them; moving any hook above this line would leave those fields null.
        ButterKnife.bind(this, view);
        initView();
        initData();
        initListener();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();
}
