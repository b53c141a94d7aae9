/*
 * Wraps a StaggeredGridView in the pull-to-refresh base and supplies the header layout and the
 * edge tests that decide when a pull may start. createContentView and createHeaderLoadingLayout
 * fill the mListView and mHeaderLayout fields, and the edge tests and getRefreshTrigger read those
 * fields. A refresh pull is allowed only when the grid sits at its very top. No footer layout is
 * created, and the auto-load flag is only stored and returned.
 */
package com.main.youBuy.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.main.youBuy.view.pullrefresh.LoadingLayout;
import com.main.youBuy.view.pullrefresh.PullBaseView;

public class CWaterPullView extends PullBaseView<StaggeredGridView> {

    /**
     * Null until createContentView runs, which is why both edge tests check it first.
     */
    private StaggeredGridView mListView;
    private boolean isPullAutoLoadEnabled = false;
    private HeaderLoadingLayout mHeaderLayout;

    public CWaterPullView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected StaggeredGridView createContentView(Context context, AttributeSet attrs) {
        mListView = new StaggeredGridView(context, attrs);

        return mListView;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Passes null instead of the given state, so whatever was saved for this view is not
        // reapplied after a restore.
        super.onRestoreInstanceState(null);
    }

    @Override
    protected boolean isReadyForRefresh() {
        return isFirstItemVisible();
    }

    @Override
    protected boolean isReadyForLoad() {
        // Unlike the refresh test, a missing or empty grid counts as not ready here.
        if (null == mListView) {
            return false;
        }
        int count = mListView.getChildCount();
        if (0 == count) {
            return false;
        }
        // If the adapter has items past the last visible one, the grid is not at its end. For
        // example, 20 items with last visible position 18 gives 18 < 19, so this returns false.
        if (mListView.getLastVisiblePosition() < (mListView.getCount() - 1)) {
            return false;
        }
        View view = mListView.getChildAt(count - 1);
        // The last child's top plus its height plus the top padding must reach the grid height.
        // For example, with top 900, height 200, padding 16 and grid height 1100, the sum 1116 is
        // at least 1100, so the test passes.
        boolean isTop = view.getTop() + view.getHeight() + mListView.getPaddingTop() >= mListView.getHeight() ? true
                : false;
        if (!isTop) {
            return false;
        }
        // The last child's bottom edge plus the bottom padding must also fit within the grid
        // height, so the final item is fully shown.
        return view.getBottom() + mListView.getPaddingBottom() <= mListView.getHeight() ? true : false;
    }

    @Override
    protected LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {
        mHeaderLayout = new HeaderLoadingLayout(context);
        return mHeaderLayout;
    }

    @Override
    protected int getRefreshTrigger() {
        // Uses the header's own trigger distance once the header exists, and falls back to the
        // base value before that.
        if(null != mHeaderLayout) {
            return mHeaderLayout.getRefreshTrigger();
        }

        return super.getRefreshTrigger();
    }

    @Override
    protected LoadingLayout createFooterLoadingLayout(Context context, AttributeSet attrs) {
        // No footer is supplied for pull-up loading.
        return null;
    }

    @Override
    public void setPullAutoLoadEnabled(boolean enable) {
        this.isPullAutoLoadEnabled = enable;
    }

    @Override
    public boolean isPullAutoLoadEnabled() {
        return this.isPullAutoLoadEnabled;
    }

    /**
     * 是否显示顶部数据
     */
    private boolean isFirstItemVisible() {
        // A missing or empty grid counts as being at the top, so a refresh can start on an empty
        // list.
        if (null == mListView) {
            return true;
        }
        int count = mListView.getChildCount();
        if (0 == count) {
            return true;
        }

        final int firstVisiblePosition = mListView.getFirstVisiblePosition();
        // The first child is scrolled above the top padding. For example, a top of 10 with padding
        // 16 gives -6, so the grid is not at its top.
        if (mListView.getChildAt(0).getTop() - mListView.getPaddingTop() < 0) {
            return false;
        }
        if (firstVisiblePosition != 0) {
            return false;
        }

        return true;
    }

}
