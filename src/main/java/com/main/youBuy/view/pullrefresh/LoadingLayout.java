package com.main.youBuy.view.pullrefresh;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The strip shown above the content while it is pulled; PullBaseView sets its height and state.
 */
public abstract class LoadingLayout extends FrameLayout {

    public static final int STATE_PULL = 0;
    public static final int STATE_RELEASE = 1;
    public static final int STATE_REFRESHING = 2;

    public LoadingLayout(Context context) {
        super(context);
    }

    /**
     * Pull distance in pixels past which letting go starts a refresh; also the strip's height while
     * refreshing.
     */
    public abstract int getRefreshTrigger();

    /**
     * Shows one of STATE_PULL, STATE_RELEASE, STATE_REFRESHING.
     */
    public abstract void setState(int state);
}
