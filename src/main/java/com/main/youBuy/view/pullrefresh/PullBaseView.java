/*
 * Stacks the header and the content vertically; the header starts at height 0 and the content
 * takes the rest by weight. onInterceptTouchEvent watches each gesture and takes it over once a
 * downward move passes the touch slop while the content is ready. onTouchEvent then sizes the
 * header from the drag and decides on release whether to refresh. mRefreshing blocks new pulls
 * until onPullRefreshCompleted clears it.
 */
package com.main.youBuy.view.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Pull-to-refresh base: a header LoadingLayout above the refreshable content view. When the
 * content is at its top, a downward drag opens the header; letting go past the trigger keeps it
 * open and calls the refresh listener until onPullRefreshCompleted.
 */
public abstract class PullBaseView<T extends View> extends LinearLayout implements IPullAction<T> {
    private LoadingLayout mHeaderLayout;
    private T mContentView;
    private OnRefreshListener<T> mRefreshListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mRefreshing;
    private boolean mPulling;
    private float mDownY;
    private final int mTouchSlop;

    public PullBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // These abstract factories run inside this constructor, before any subclass constructor
        // body, so they can rely only on their arguments.
        mHeaderLayout = createHeaderLoadingLayout(context, attrs);
        mContentView = createContentView(context, attrs);
        // The header is hidden at height 0 until pulled.
        addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(mContentView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract T createContentView(Context context, AttributeSet attrs);

    protected abstract LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs);

    /**
     * Pulling up to load is not offered by this base; subclasses here return no footer.
     */
    protected abstract LoadingLayout createFooterLoadingLayout(Context context, AttributeSet attrs);

    /**
     * True when the content shows its top, so a downward drag opens the header.
     */
    protected abstract boolean isReadyForRefresh();

    protected abstract boolean isReadyForLoad();

    protected int getRefreshTrigger() {
        // This class's own trigger, 60 dp (120 px at density 2), is the one onTouchEvent uses; the
        // header's getRefreshTrigger is not consulted here.
        return (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    public T getContentView() {
        return mContentView;
    }

    @Override
    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mRefreshListener = listener;
    }

    @Override
    public void onPullRefreshCompleted() {
        // Clearing the flag lets onInterceptTouchEvent accept pulls again.
        mRefreshing = false;
        setHeaderHeight(0);
        mHeaderLayout.setState(LoadingLayout.STATE_PULL);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            // Each gesture starts unclaimed.
            mPulling = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && mPullRefreshEnabled && !mRefreshing
                && ev.getY() - mDownY > mTouchSlop && isReadyForRefresh()) {
            mPulling = true;
            // The origin restarts at the takeover point, so the header grows from 0 instead of
            // jumping by the slop.
            mDownY = ev.getY();
        }
        // Returning true takes the rest of the gesture away from the content, so its later events
        // arrive in onTouchEvent.
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mPulling) {
            return super.onTouchEvent(ev);
        }
        // The header moves at half the finger's speed: a 300 px drag gives 150 px. Dragging back
        // above the origin clamps it to 0.
        int height = (int) Math.max(0, (ev.getY() - mDownY) / 2);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                setHeaderHeight(height);
                mHeaderLayout.setState(height >= getRefreshTrigger()
                        ? LoadingLayout.STATE_RELEASE : LoadingLayout.STATE_PULL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPulling = false;
                // Only a lift can refresh; a cancel always collapses the header. At density 2 the
                // trigger is 120 px, so a 250 px drag (header height 125) refreshes.
                if (height >= getRefreshTrigger() && ev.getAction() == MotionEvent.ACTION_UP) {
                    mRefreshing = true;
                    // While refreshing, the header holds at exactly the trigger height.
                    setHeaderHeight(getRefreshTrigger());
                    mHeaderLayout.setState(LoadingLayout.STATE_REFRESHING);
                    if (mRefreshListener != null) {
                        mRefreshListener.onRefresh(mContentView);
                    }
                } else {
                    setHeaderHeight(0);
                }
                break;
        }
        return true;
    }

    private void setHeaderHeight(int height) {
        // Writing the height back through setLayoutParams is what makes the layout re-run.
        LayoutParams params = (LayoutParams) mHeaderLayout.getLayoutParams();
        params.height = height;
        mHeaderLayout.setLayoutParams(params);
    }
}
