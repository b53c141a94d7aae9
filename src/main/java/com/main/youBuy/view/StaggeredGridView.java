/*
 * Wraps the caller's adapter in RowAdapter, which packs COLUMNS items into each list row, and
 * keeps the caller's adapter in mItems. Clicks and scroll reports are then translated from list
 * rows back to item positions through firstItemOfRow. Item clicks come from listeners set on each
 * cell in RowAdapter.getView, not from ListView's row clicks, because setOnItemClickListener never
 * reaches the superclass.
 */
package com.main.youBuy.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Space;

/**
 * A two-column grid under full-width header views, built on ListView: each list row holds two of
 * the adapter's items. Towards its listeners it speaks in item positions, as a grid would: a header
 * counts as one position and each item as one, in item clicks and in onScroll's first, visible and
 * total counts. Headers take no item clicks.
 */
public class StaggeredGridView extends ListView {
    private static final int COLUMNS = 2;
    private ListAdapter mItems;
    private AdapterView.OnItemClickListener mItemClickListener;

    public StaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rows sit flush, so any spacing between cells has to come from the cells themselves.
        setDivider(null);
        setDividerHeight(0);
    }

    @Override
    public void addHeaderView(View v) {
        // Passing isSelectable false makes ListView treat the header as neither clickable nor
        // selectable.
        super.addHeaderView(v, null, false);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // mItems must be set before the RowAdapter is built, because its constructor registers an
        // observer on it.
        mItems = adapter;
        super.setAdapter(adapter == null ? null : new RowAdapter());
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public void setOnScrollListener(final AbsListView.OnScrollListener listener) {
        super.setOnScrollListener(listener == null ? null : new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                listener.onScrollStateChanged(StaggeredGridView.this, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Counts in item positions: 1 header and 5 items give 6.
                int total = getHeaderViewsCount() + (mItems == null ? 0 : mItems.getCount());
                int first = firstItemOfRow(firstVisibleItem);
                int lastRow = firstVisibleItem + visibleItemCount - 1;
                // Example with 1 header and 5 items (list rows 0 for the header, then 1 to 3):
                // firstVisibleItem 1 and visibleItemCount 3 give lastRow 3. firstItemOfRow(3) is
                // 5, and min(5 + 2, 6) - 1 is 5, so the last row's empty cell is not counted.
                int last = lastRow < getHeaderViewsCount() ? lastRow
                        : Math.min(firstItemOfRow(lastRow) + COLUMNS, total) - 1;
                // With no rows visible, the count is 0 rather than the difference of the two
                // bounds.
                listener.onScroll(StaggeredGridView.this, first, visibleItemCount == 0 ? 0 : last - first + 1, total);
            }
        });
    }

    /**
     * Item position of the first item in list row {@code row}.
     */
    private int firstItemOfRow(int row) {
        int headers = getHeaderViewsCount();
        // Headers keep their row number; each later row adds COLUMNS items, so row 3 after 1
        // header starts at 1 + 2 * 2 = 5.
        return row < headers ? row : headers + (row - headers) * COLUMNS;
    }

    /**
     * Rows of COLUMNS cells over the adapter's items; a Space fills a short last row.
     */
    private class RowAdapter extends BaseAdapter {

        RowAdapter() {
            // Forwards the caller's data changes so that ListView re-reads the row count and
            // rebinds the rows.
            mItems.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            // Rounds up: 5 items make 3 rows, and 0 items make 0.
            return (mItems.getCount() + COLUMNS - 1) / COLUMNS;
        }

        @Override
        public Object getItem(int row) {
            return null;
        }

        @Override
        public long getItemId(int row) {
            return row;
        }

        @Override
        public View getView(int row, View convertView, ViewGroup parent) {
            // Only rows this method built come back as convertView, so the cast to LinearLayout
            // holds.
            LinearLayout rowView = (LinearLayout) convertView;
            View[] cells = new View[COLUMNS];
            if (rowView == null) {
                rowView = new LinearLayout(parent.getContext());
                rowView.setOrientation(LinearLayout.HORIZONTAL);
            } else {
                for (int c = 0; c < COLUMNS; c++) {
                    View old = rowView.getChildAt(c);
                    // Old cells are offered back to the same column for reuse; Space fillers are
                    // dropped so the caller's adapter never receives one as convertView.
                    cells[c] = old instanceof Space ? null : old;
                }
                // Children are detached first, because mItems.getView may hand back the very view
                // it was given, and addView rejects a view that still has a parent.
                rowView.removeAllViews();
            }
            for (int c = 0; c < COLUMNS; c++) {
                // row counts from 0 after the headers, so row 1, column 0 is item 2.
                final int item = row * COLUMNS + c;
                View cell;
                if (item < mItems.getCount()) {
                    cell = mItems.getView(item, cells[c], rowView);
                    // The listener is replaced on every bind so it carries the cell's current
                    // item. The reported position adds the header count, matching firstItemOfRow's
                    // numbering.
                    cell.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mItemClickListener != null) {
                                mItemClickListener.onItemClick(StaggeredGridView.this, v,
                                        getHeaderViewsCount() + item, mItems.getItemId(item));
                            }
                        }
                    });
                } else {
                    // Filler for a short last row, so a lone last item keeps its column width.
                    cell = new Space(parent.getContext());
                }
                // Zero width with weight 1 splits the row into equal columns.
                rowView.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            return rowView;
        }
    }
}
