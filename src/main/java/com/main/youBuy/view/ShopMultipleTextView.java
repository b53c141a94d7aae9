/*
 * Lays out one clickable text chip per spec inside a RelativeLayout, wrapping chips row by row by
 * giving each one left and top margins. The constructor reads the text color, size and padding
 * from styled attributes. It then takes the usable width as layout_width minus 16dp on each side.
 * setDataSource measures each chip, starts a new row when the next chip would pass that width, and
 * adds the chips in row order. A chip click passes the TextView, which carries its GoodsAttrBean
 * as tag, to the single listener.
 */
package com.main.youBuy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.main.youBuy.R;
import com.main.youBuy.home.entity.GoodsAttrBean;
import com.main.youBuy.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopMultipleTextView extends RelativeLayout {
    private int layout_width;
    private Context context;
    private int textColor;
    private float textSize;
    /**
     * The single receiver of chip taps. While it is null, taps are ignored.
     */
    OnSingleTouchListener onSingleTouchListener;
    private int wordMargin;
    private int lineMargin;
    private int textPaddingLeft;
    private int textPaddingRight;
    private int textPaddingTop;
    private int textPaddingBottom;


    public ShopMultipleTextView(Context context) {
        this(context, null);
    }


    public ShopMultipleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        //获取自定义参数值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MultipleView);
        //获取自定义构造参数
        this.textColor = typedArray.getColor(R.styleable.MultipleView_textColor, getResources().getColor(R.color.second_black));
        // The text size is in pixels, 15sp by default.
        this.textSize = typedArray.getDimensionPixelSize(R.styleable.MultipleView_textSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        // The gaps between chips and between rows are fixed at 16dp and are not read from
        // attributes.
        this.wordMargin = StringUtils.dip2px(context, 16f);
        this.lineMargin = StringUtils.dip2px(context, 16f);

        // Each padding defaults to 20 pixels.
        this.textPaddingLeft = typedArray.getDimensionPixelSize(R.styleable.MultipleView_textPaddingLeft, 20);
        this.textPaddingRight = typedArray.getDimensionPixelSize(R.styleable.MultipleView_textPaddingRight, 20);
        this.textPaddingTop = typedArray.getDimensionPixelSize(R.styleable.MultipleView_textPaddingTop, 20);
        this.textPaddingBottom = typedArray.getDimensionPixelSize(R.styleable.MultipleView_textPaddingBottom, 20);

        typedArray.recycle();

        // Reads framework layout attributes by position. Only index 2, the width, is used.
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.id,//0
                android.R.attr.background,//1
                android.R.attr.layout_width,//2
                android.R.attr.layout_height,//3
                android.R.attr.layout_marginLeft,//4
                android.R.attr.layout_marginRight,//5
        });

        // A width that is not a dimension, such as match_parent, makes this read throw, and the
        // screen width is used instead, as it is when no width is given.
        try {
            layout_width = ta.getDimensionPixelSize(2, this.getResources().getDisplayMetrics().widthPixels);//获取相对布局的宽度
        } catch (Exception e) {
            DisplayMetrics dm = this.getResources().getDisplayMetrics();
            layout_width = dm.widthPixels;
        }
        // The side margins are always 16dp each, whatever layout_marginLeft and layout_marginRight
        // say. If 16dp is 48px, a width of 1080px becomes 984px.
        layout_width -= StringUtils.dip2px(context, 16f);//减去左边距
        layout_width -= StringUtils.dip2px(context, 16f);//减去右边距

        ta.recycle();
    }

    public void setDataSource(List<GoodsAttrBean> dataSource) {
        // A null or empty list removes the chips already shown and adds none.
        if (dataSource == null || dataSource.size() == 0) {
            this.removeAllViews();
            return;
        }
        this.removeAllViews();

        // rightPosition is the x where the next chip starts, belowPosition is the y of the current
        // row, textViewCol is the current row index, and rows groups the chips by row.
        int rightPosition = 0;
        int belowPosition = 0;
        int textViewCol = 0;
        Map<Integer, List<TextView>> rows = new HashMap<Integer, List<TextView>>();
        List<TextView> firstList = new ArrayList<TextView>();
        rows.put(0, firstList);

        for (int i = 0; i < dataSource.size(); i++) {
            final TextView tv = new TextView(context);
            GoodsAttrBean attr = dataSource.get(i);
            // Null entries are skipped; they add no chip and take no space.
            if (attr != null) {
                tv.setText(attr.getName());
                tv.setTag(attr);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                // A selected spec is drawn with the c1AAE68 text color and the selected
                // background. Any other spec is drawn in black on the unselected background.
                if(!attr.isSelect()) {
                    tv.setTextColor(context.getResources().getColor(R.color.black));
                    tv.setBackgroundResource(R.drawable.dialog_un_select_bg);
                } else {
                    tv.setTextColor(context.getResources().getColor(R.color.c1AAE68));
                    tv.setBackgroundResource(R.drawable.dialog_select_bg);
                }
                tv.setPadding(textPaddingLeft, textPaddingTop, textPaddingRight, textPaddingBottom);
                tv.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (onSingleTouchListener != null) {
                            onSingleTouchListener.onSingleTouch(tv);
                        }
                    }
                });

                // Measuring with unspecified specs gives the chip's natural size before it is
                // attached, which the wrap test needs.
                tv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                int addTextViewHeight = tv.getMeasuredHeight();
                int addTextViewWidth = getMeasuredWidth(tv);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);

                // The test uses the chip's right edge and leaves out the gap after it. With width
                // 984, a 48px gap and 300px chips, the first two chips sit at x 0 and 348, and the
                // third, which would end at 996, starts a new row.
                if (rightPosition + addTextViewWidth > layout_width) {
                    // The new row's top moves down by the height of the chip that wrapped plus
                    // lineMargin.
                    belowPosition = belowPosition + addTextViewHeight + lineMargin;
                    textViewCol++;
                    rows.put(textViewCol, new ArrayList<TextView>());

                    rightPosition = 0;
                }

                params.leftMargin = rightPosition;
                params.topMargin = belowPosition;
                rightPosition += (addTextViewWidth + wordMargin);

                tv.setLayoutParams(params);

                rows.get(textViewCol).add(tv);
            }
        }

        // Chips are added row by row in the order they were placed. Their position comes from the
        // margins, not from the order in which they are added.
        for (int row = 0; row <= textViewCol; row++) {
            int currentRowCount = rows.get(row).size();

            for (int index = 0; index < currentRowCount; index++) {
                TextView tv = rows.get(row).get(index);
                // Sets each padding to its current value, so the padding is left as it is.
                tv.setPadding(tv.getPaddingLeft(), tv.getPaddingTop(),
                        tv.getPaddingRight(), tv.getPaddingBottom());
                this.addView(tv);
            }
        }
    }

    public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
        this.onSingleTouchListener = onSingleTouchListener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    /**
     * Returns the width from the chip's last measure pass, which is what the wrap test compares.
     */
    public int getMeasuredWidth(View v) {
        return v.getMeasuredWidth();
    }


    public interface OnSingleTouchListener {
        void onSingleTouch(TextView tv);
    }
}
