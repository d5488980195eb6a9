// Stand-in for XFragment (com.xiaochao.lcrapiddeveloplibrary), not served by Maven: only the members this app calls.
package com.xiaochao.lcrapiddeveloplibrary.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;

import butterknife.ButterKnife;

/**
 * MVP fragment base. onAttach sets context (the host activity); onCreateView inflates getLayoutId()
 * (if > 0), ButterKnife.bind(this, view), adds the status bar height as top padding when
 * setStateBarHeight(); onViewCreated registers with BusProvider when useEventBus(), then calls
 * init(), initView(), initListener(), initData(savedInstanceState).
 */
public abstract class XFragment<P> extends Fragment {
    protected Activity context;
    private P p;
    private RxPermissions rxPermissions;
    private final LifecycleHelper lifecycle = new LifecycleHelper();

    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);
        if (ctx instanceof Activity) {
            context = (Activity) ctx;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        lifecycle.emit(LifecycleHelper.CREATE);
        if (getLayoutId() <= 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        if (setStateBarHeight()) {
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int h = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + h, view.getPaddingRight(), view.getPaddingBottom());
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (useEventBus()) {
            BusProvider.getBus().register(this);
        }
        init();
        initView();
        initListener();
        initData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        lifecycle.emit(LifecycleHelper.DESTROY);
        if (useEventBus()) {
            BusProvider.getBus().unregister(this);
        }
        super.onDestroy();
    }

    public abstract int getLayoutId();

    public abstract P newP();

    public abstract void initData(Bundle savedInstanceState);

    public void init() {
    }

    public void initView() {
    }

    public void initListener() {
    }

    public boolean useEventBus() {
        return false;
    }

    protected boolean setStateBarHeight() {
        return false;
    }

    @SuppressWarnings("unchecked")
    public P getP() {
        if (p == null) {
            p = newP();
            if (p instanceof XPresent) {
                ((XPresent<Object>) p).attachV(this);
            }
        }
        return p;
    }

    public RxPermissions getRxPermissions() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(getActivity());
        }
        return rxPermissions;
    }

    /** Ends the stream (unsubscribes) when this fragment is destroyed. */
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return lifecycle.bind();
    }
}
