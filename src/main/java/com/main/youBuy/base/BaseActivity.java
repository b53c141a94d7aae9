/*
 * Runs a fixed start-up sequence for each subclass and adds a swipe-to-close gesture. onCreate
 * sets the layout passed to the constructor, binds views with ButterKnife, and registers with
 * EventBus only for classes annotated @BindEventBus. It then calls findViews, init and
 * setListeners in that order, so init can use the views already found and listeners are attached
 * last. onDestroy undoes the registration and the binding.
 */
package com.main.youBuy.base;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.main.youBuy.util.BindEventBus;
import com.main.youBuy.util.EventBusUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every screen but the splash and the tabs: sets its layout, binds its views, registers it with EventBus when it
 * carries @BindEventBus, then runs findViews, init and setListeners. A swipe to the right closes the screen,
 * unless the screen swipes its own content sideways and turns that off with setmCanFinsh(false).
 */
public abstract class BaseActivity extends FragmentActivity {

    protected Context mContext;

    private final int layoutResId;
    /**
     * True by default; setmCanFinsh(false) turns the swipe off.
     */
    private boolean mCanFinsh = true;
    private Unbinder unbinder;
    private GestureDetector gestureDetector;

    public BaseActivity(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResId);
        mContext = this;
        unbinder = ButterKnife.bind(this);
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBusUtils.register(this);
        }
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Example on a screen 1080 pixels wide: the finger must travel more than 360
                // pixels to the right, and the vertical drift must be under half the horizontal
                // distance. e1 is checked because it can be null.
                if (mCanFinsh && e1 != null && e2.getX() - e1.getX() > getResources().getDisplayMetrics().widthPixels / 3f
                        && Math.abs(e2.getY() - e1.getY()) < Math.abs(e2.getX() - e1.getX()) / 2) {
                    finish();
                    return true;
                }
                return false;
            }
        });
        findViews();
        init();
        setListeners();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes through the detector first. When the detector closes the screen, the
        // event is consumed and child views never see it.
        if (gestureDetector != null && gestureDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setmCanFinsh(boolean canFinsh) {
        mCanFinsh = canFinsh;
    }

    protected View findView(int id) {
        return findViewById(id);
    }

    protected abstract void findViews();

    protected abstract void init();

    protected abstract void setListeners();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same annotation check as onCreate, so only screens that registered unregister.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBusUtils.unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
