/*
 * A horizontal scroll strip that reports when the user drags left while its trailing "more" item
 * is fully in view. onLayout picks that item out of the LinearLayout child, and onTouchEvent
 * records where a drag started and where it last was. On release or cancel, those two points and
 * isMoreViewVisible decide whether to call the listener.
 */
package com.main.youBuy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class Floor33011HorizontalSV extends HorizontalScrollView {


    /**
     * The x where the current drag started; it is compared with curX on release.
     */
    private float lastX = 0;
    private float curX;
    /**
     * Set on the first move of a gesture, so lastX is fixed only once per drag.
     */
    private boolean isDown = false;
    private onMoveListener moveListener;
    private View moreView;

    public Floor33011HorizontalSV(Context context) {
        super(context);
    }

    public Floor33011HorizontalSV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Floor33011HorizontalSV(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Expects the first child to be a LinearLayout. Its last child counts as the "more" view
        // only when there are at least two children, so a lone item never does.
        LinearLayout linearLayout = (LinearLayout) this.getChildAt(0);
        int childCount = linearLayout.getChildCount();
        if (childCount > 1){
            moreView = linearLayout.getChildAt(childCount - 1);
        }
    }

    @Override
    public void setOverScrollMode(int overScrollMode) {
        // Ignores the argument, so over-scroll stays off whatever mode a caller asks for.
        super.setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //获取手按下时的x坐标点
                lastX = ev.getX();
                // A tap with no move then ends where it began, not where an earlier drag ended.
                curX = lastX;
                break;
            case MotionEvent.ACTION_MOVE:
                //获取手移动时的x坐标点
                curX = ev.getX();
                // If the down event never reached this method, the first move becomes the starting
                // point of the drag.
                if (!isDown){
                    lastX = curX;
                    isDown = true;
                }

                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isDown = false;

                boolean isMoreViewVisible = isMoreViewVisible();
                // A smaller x than at the start means the finger moved left, pulling the content
                // toward its end.
                boolean isMovedLeft = curX < lastX;
                if (isMoreViewVisible && isMovedLeft && moveListener != null) {
                    moveListener.onMoveTopListener();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 监听view是否出现
     */
    private boolean isMoreViewVisible(){

        if (moreView == null){
            return false;
        }

        // True once the visible window's right edge reaches the right edge of the "more" view. For
        // example, scrollX 500, width 1080 and more width 200 give 1380, which meets an x of 1380.
        return getScrollX() + getWidth() - moreView.getWidth() >= moreView.getX();
    }

    public void setOnMoveListener(onMoveListener listener) {
        this.moveListener = listener;
    }

    public interface onMoveListener{
        void onMoveTopListener();
    }
}
