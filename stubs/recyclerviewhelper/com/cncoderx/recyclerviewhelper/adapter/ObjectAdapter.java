// Stand-in for cncoderx recyclerviewhelper's ObjectAdapter: one row of a given layout per item.
package com.cncoderx.recyclerviewhelper.adapter;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class ObjectAdapter<T> extends BaseAdapter {
    private final int layoutId;
    private final List<T> list = new ArrayList<>();

    public ObjectAdapter(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
    }

    public ObjectAdapter(@LayoutRes int layoutId, T... dataSet) {
        this(layoutId, Arrays.asList(dataSet));
    }

    public ObjectAdapter(@LayoutRes int layoutId, Collection<? extends T> dataSet) {
        this.layoutId = layoutId;
        list.addAll(dataSet);
    }

    public abstract void onBindViewHolder(BaseViewHolder holder, T item, int position);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        onBindViewHolder(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
