package com.main.youBuy.view.pullrefresh;

import android.view.View;

/**
 * What a pull-to-refresh view offers its users.
 */
public interface IPullAction<T extends View> {

    void setPullRefreshEnabled(boolean enabled);

    void setPullAutoLoadEnabled(boolean enabled);

    boolean isPullAutoLoadEnabled();

    void setOnRefreshListener(OnRefreshListener<T> listener);

    /**
     * Ends a refresh: the header closes and a new pull may start.
     */
    void onPullRefreshCompleted();

    T getContentView();

    interface OnRefreshListener<V extends View> {
        /**
         * Called once the user pulls the header past its trigger and lets go.
         */
        void onRefresh(V refreshView);
    }
}
