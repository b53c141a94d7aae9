package com.main.youBuy.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over a data source that may be null: subclasses name the row layout, build the row's holder in
 * initView (run on every row, guarded by the row's tag) and fill it in bindView.
 */
public abstract class EfficientAdapter<T> extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<T> dataSource;

    public EfficientAdapter(Context context, List<T> dataSource) {
        this.inflater = LayoutInflater.from(context);
        this.dataSource = dataSource;
    }

    public void setDataSource(List<T> dataSource) {
        this.dataSource = dataSource;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataSource == null ? 0 : dataSource.size();
    }

    @Override
    public T getItem(int position) {
        return dataSource == null ? null : dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(getItemLayout(), parent, false);
        }
        initView(convertView, position);
        bindView(convertView, getItem(position), position);
        return convertView;
    }

    protected abstract int getItemLayout();

    protected abstract void initView(View convertView, int position);

    protected abstract void bindView(View convertView, T data, int position);
}
