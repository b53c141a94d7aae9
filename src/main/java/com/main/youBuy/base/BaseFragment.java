/*
 * Inflates the layout given by setLayoutId, binds its views, and registers with EventBus when the
 * class carries @BindEventBus. It then calls initUI, initListener and initData in that order; each
 * of these hooks is optional. The view bindings are released in onDestroyView, but the EventBus
 * registration lasts until onDestroy, so events can still arrive while the fragment has no view.
 */
package com.main.youBuy.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.main.youBuy.util.BindEventBus;
import com.main.youBuy.util.EventBusUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A tab or a list page: inflates its layout, binds its views, registers it with EventBus when it carries
 * @BindEventBus, then runs initUI, initListener and initData.
 */
public abstract class BaseFragment extends Fragment {

    private View root;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(setLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, root);
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBusUtils.register(this);
        }
        initUI();
        initListener();
        initData();
        return root;
    }

    protected View findId(int id) {
        // Valid only after onCreateView has set root.
        return root.findViewById(id);
    }

    protected abstract int setLayoutId();

    protected void initUI() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBusUtils.unregister(this);
        }
    }
}
