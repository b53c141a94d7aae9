/*
 * Supplies the pull-to-refresh header with a single centred line of text whose words follow the
 * state reported by the pull layout. It also gives the pull distance that arms a refresh.
 */
package com.main.youBuy.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.main.youBuy.R;
import com.main.youBuy.view.pullrefresh.LoadingLayout;

/**
 * Pull-to-refresh header: one line of words telling what letting go will do.
 */
public class HeaderLoadingLayout extends LoadingLayout {
    private final TextView mText;

    public HeaderLoadingLayout(Context context) {
        super(context);
        mText = new TextView(context);
        mText.setTextColor(getResources().getColor(R.color.grey_text));
        mText.setTextSize(13);
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        // Starts in the pull state so that the text is set before the first drag.
        setState(STATE_PULL);
    }

    @Override
    public int getRefreshTrigger() {
        // 60 dp in pixels, e.g. 180 px at density 3.0.
        return (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setState(int state) {
        if (state == STATE_REFRESHING) {
            mText.setText("正在刷新…");
        } else if (state == STATE_RELEASE) {
            mText.setText("松开刷新");
        } else {
            mText.setText("下拉刷新");
        }
    }
}
