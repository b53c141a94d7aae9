/*
 * Builds one styled, clickable TextView per word and places the words in rows. onMeasure and
 * onLayout walk the children with the same wrapping rule: each word goes after the previous one
 * plus a margin, and a new row starts when the word would pass the right padding. The two walks
 * must stay identical, or the laid-out rows will not match the measured height.
 */
package com.main.youBuy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.main.youBuy.R;
import com.main.youBuy.util.StringUtils;

import java.util.List;

/**
 * Words laid out left to right, wrapping to new lines. Each word is a TextView whose tag is the
 * word; the click listener set on this view is given to every word.
 */
public class MultipleTextView extends ViewGroup {
    /**
     * 10 dp gap, used both between words in a row and between rows.
     */
    private final int mMargin;
    /**
     * Kept so that words added later by setDataSource get the same listener.
     */
    private OnClickListener mListener;

    public MultipleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMargin = StringUtils.dip2px(context, 10f);
    }

    public void setDataSource(List<String> words) {
        // Each call replaces the words; null leaves the view empty.
        removeAllViews();
        if (words == null) {
            return;
        }
        int padH = StringUtils.dip2px(getContext(), 12f);
        int padV = StringUtils.dip2px(getContext(), 5f);
        for (String word : words) {
            TextView tv = new TextView(getContext());
            tv.setText(word);
            tv.setTag(word);
            tv.setTextSize(13);
            tv.setTextColor(getResources().getColor(R.color.black));
            tv.setBackgroundResource(R.drawable.browse_search_bg);
            tv.setPadding(padH, padV, padH, padV);
            // Words take whatever listener is current, so the listener can be set before or after
            // the data.
            tv.setOnClickListener(mListener);
            addView(tv);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        mListener = l;
        // The listener is also handed to words already present.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(l);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view takes the full width it is offered; only its height depends on the words.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int maxRight = width - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Measured with no limit, so each word keeps its natural one-line width and is never
            // shrunk.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // A word only wraps when it is not first in its row, so a word wider than the row
            // stays alone and runs past the right padding. E.g. with width 300, no padding, a 30
            // px margin and three 120 px words: the first leaves x at 150, the second fits (150 +
            // 120 = 270) and leaves x at 300, and the third would end at 420, so it starts a new
            // row at y + row height + 30.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mMargin;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + mMargin;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Height is the last row's top plus its tallest word plus the bottom padding; with no
        // words it is just the two paddings.
        setMeasuredDimension(width, y + lineHeight + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the laid-out width, so rows break as they did in onMeasure when the parent keeps
        // the measured width.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mMargin;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mMargin;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
